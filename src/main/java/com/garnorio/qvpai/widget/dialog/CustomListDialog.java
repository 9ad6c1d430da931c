/*
 * A centred dialog that shows a list of strings in a RecyclerView with vertical dividers.
 * showDialog refills the one backing list and shows the dialog, and setOnItemClickListener passes
 * item clicks through to the adapter. Each row binds its string to a single text view.
 */
package com.garnorio.qvpai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;
import app.util.ScreenUtils;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Info:list弹窗
 */

public class CustomListDialog extends Dialog {
    private CustomListDialogAdapter mAdapter;
    private RecyclerView recyclerView;
    private BaseQuickAdapter.OnRecyclerViewItemClickListener mListener;
    private List<String> mList;

    public CustomListDialog(Context context) {
        // A theme id of 0 makes Dialog use the default dialog theme from the context.
        this(context, 0);
    }

    public CustomListDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_custom_list);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width leaves a 50 dp margin on each side: a 1080 px screen at density 3 gives 1080 −
        // 300 = 780 px.
        params.width = ScreenUtils.getScreenWidth() - ScreenUtils.dip2px(context, 100);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        recyclerView = findViewById(R.id.recyclerView);
        // The adapter is built on this one list; showDialog refills it in place and calls
        // notifyDataSetChanged instead of handing over a new list.
        mList = new ArrayList<>();
        mAdapter = new CustomListDialogAdapter(R.layout.dialog_custom_list_item, mList);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        DividerItemDecoration itemDecor = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecor.setDrawable(context.getResources().getDrawable(R.drawable.divider_ed_vertical));
        recyclerView.addItemDecoration(itemDecor);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * The listener is kept in a field and also passed to the adapter, which receives the row
     * clicks.
     */
    public void setOnItemClickListener(BaseQuickAdapter.OnRecyclerViewItemClickListener listener) {
        mListener = listener;
        mAdapter.setOnRecyclerViewItemClickListener(listener);
    }


    /**
     * A null list is ignored and the dialog stays hidden; an empty list still opens an empty
     * dialog.
     */
    public void showDialog(List<String> list) {
        if (list != null) {
            mList.clear();
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
            show();
        }
    }

    /**
     * Binds each string to the tv_content view of a row.
     */
    class CustomListDialogAdapter extends BaseQuickAdapter<String> {

        public CustomListDialogAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_content, item);
        }
    }
}
