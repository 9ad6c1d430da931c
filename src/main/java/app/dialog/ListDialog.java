/*
 * Bottom-anchored sheet that lists strings in a RecyclerView with custom dividers and a cancel
 * button. The dialog owns one list, items, which the adapter holds by reference. showItems refills
 * that same list and notifies the adapter before showing, so callers never swap the adapter or its
 * data. Item taps go to whatever listener was registered through setOnItemClickListener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ListDialog extends Dialog {

    public RecyclerView recyclerView;
    /**
     * Stored here as well as handed to the adapter in setOnItemClickListener.
     */
    public BaseQuickAdapter.OnRecyclerViewItemClickListener itemClickListener;
    public List<String> items;
    public ItemAdapter adapter;

    public ListDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public ListDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_custom_list);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;// 设置宽度为全屏
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;// 高度自适应

        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_slide_up_down); // 添加动画

        recyclerView = findViewById(R.id.recyclerView);
        // The adapter is given this exact list, so it must be changed in place (clear and addAll)
        // rather than reassigned, or the adapter would keep showing the old rows.
        items = new ArrayList<>();
        adapter = new ItemAdapter(R.layout.dialog_custom_list_item, items);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Draws dividers between the rows of the vertical list, using the divider_ed_vertical
        // drawable in place of the default one.
        DividerItemDecoration horizontalDividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        Drawable horizontalDivider = context.getResources().getDrawable(R.drawable.divider_ed_vertical);
        horizontalDividerItemDecoration.setDrawable(horizontalDivider);
        recyclerView.addItemDecoration(horizontalDividerItemDecoration);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Null input is ignored and the dialog is not shown. An empty list still shows the sheet, with
     * no rows. New contents replace the previous items rather than being appended to them.
     */
    public void showItems(List<String> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);

            // notifyDataSetChanged redraws every row, which is needed because the whole list was
            // replaced.
            adapter.notifyDataSetChanged();
            show();
        }
    }

    public void setOnItemClickListener(BaseQuickAdapter.OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
        // Replaces any previously registered listener.
        adapter.setOnRecyclerViewItemClickListener(listener);
    }

    /**
     * Inner adapter that binds each string to the tv_content view of one row.
     */
    public class ItemAdapter extends BaseQuickAdapter<String> {

        public ItemAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder holder, String item) {
            holder.setText(R.id.tv_content, item);
        }
    }
}
