/*
 * Shows a list of string items, each either the literal "add" tile or a media path loaded into an
 * image view. The first media row is marked as the cover, and video paths get a play icon. The
 * close button removes the row's entry by index from both items and
 * MyApplication.getSelectedItems(), so those two lists must stay aligned. moveItem reorders items
 * in place.
 */
package com.garnorio.qvpai.activity.adapter;

import android.view.View;
import android.widget.ImageView;

import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseViewHolder;

import java.util.Collections;
import java.util.List;

import app.util.ImageLoader;
import app.util.MediaUtils;

public class PublishQuPaiAdapter extends BaseQuickAdapter<String> {
    /**
     * The list passed to the constructor; removals and moves edit it directly before notifying the
     * adapter.
     */
    public List<String> items;

    public PublishQuPaiAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
        items = data;
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        ImageView simpleDraweeView = holder.getView(R.id.simpleDraweeView);
        // Holders are reused, so both badges are hidden first; otherwise a recycled row would keep
        // the cover label or play icon of an earlier item.
        holder.setVisible(R.id.tv_cover,false);
        holder.setVisible(R.id.ivPlayer,false);
        // Only the exact string "add" marks the add tile; item must not be null.
        if (item.equals("add")) {
            ImageLoader.loadObjectWithPlaceholder(mContext,R.mipmap.icon_publish_item1,simpleDraweeView);
        } else {
            // The cover label goes only on position 0, and only when that row holds media rather
            // than the add tile.
            if (holder.getAdapterPosition() == 0){
                holder.setVisible(R.id.tv_cover,true);
            }
            if (MediaUtils.isVideoPath(item)){
                holder.setVisible(R.id.ivPlayer,true);
            }
            ImageLoader.loadImage(mContext,item,simpleDraweeView);
        }
        holder.setOnClickListener2(R.id.iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both removals read the same position, since it does not change until the adapter
                // is notified.
                items.remove(holder.getAdapterPosition());
                MyApplication.getSelectedItems().remove(holder.getAdapterPosition());
                notifyDataSetChanged();
            }
        });

    }

    // Moves an item by swapping it step by step with its neighbours.
    public void moveItem(int fromPosition, int toPosition) {
        // Moving 0 to 3 swaps (0,1), (1,2), (2,3), leaving the item at 3 and shifting the others
        // down by one; swaps past the list end are skipped.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++)
                if (i + 1 < items.size())
                    Collections.swap(items, i, i + 1);

        } else {
            for (int i = fromPosition; i > toPosition; i--)
                if (i < items.size() && i - 1 >= 0)
                    Collections.swap(items, i, i - 1);

        }

        notifyItemMoved(fromPosition, toPosition);

    }
}
