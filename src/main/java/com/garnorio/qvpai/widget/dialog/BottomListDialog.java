/*
 * Bottom-sheet dialog that lists strings in a vertical RecyclerView with dividers and hands a
 * click listener to its adapter. The dialog's items list is the same list the adapter was built
 * with, so showItems replaces its contents in place and then notifies the adapter.
 */
package com.garnorio.qvpai.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BottomListDialog extends BottomSheetDialog {
    public RecyclerView recyclerView;
    public List<String> items;
    public StringListAdapter adapter;
    public BaseQuickAdapter.OnRecyclerViewItemClickListener onItemClickListener;

    public BottomListDialog(Context context) {
        // Theme id 0 is passed on to BottomSheetDialog unchanged.
        this(context, 0);
    }

    public BottomListDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_bottom_list);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        recyclerView = findViewById(R.id.recyclerView);
        // The adapter is built with this list, so showItems edits it in place instead of assigning
        // a new one.
        items = new ArrayList<>();
        adapter = new StringListAdapter(R.layout.dialog_custom_list_item, items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        // Replaces the decoration's default divider with the app's own drawable.
        dividerItemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.divider_ed_vertical));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Returns the live list shared with the adapter; edits to it show up once the adapter is
     * notified.
     */
    public List<String> getItems() {
        return items;
    }

    public void showItems(List<String> list) {
        // The dialog is shown before the new items are set, and a null list keeps the previous
        // items.
        show();
        if (list != null) {
            items.clear();
            items.addAll(list);
            adapter.notifyDataSetChanged();
        }

    }

    public void setOnItemClickListener(BaseQuickAdapter.OnRecyclerViewItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        // The listener is kept here and handed straight to the adapter.
        adapter.setOnRecyclerViewItemClickListener(onItemClickListener);
    }

    /**
     * Binds each string to the tv_content view of one row.
     */
    public class StringListAdapter extends BaseQuickAdapter<String> {

        public StringListAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_content, item);
        }
    }
}
