/*
 * Displays a list of image path strings in which the literal "add" marks a cell showing a fixed
 * add icon. Other entries are loaded as images, with the tv_cover view hidden. The adapter keeps a
 * reference to the same list it passes to the base class, so removals and reorders through images
 * change what it displays. Tapping a row's close view removes that index from both this list and
 * the application-wide selected list, and moveItem reorders entries for drag gestures.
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

/**
 * 发布  适配器
 */
public class PublishAdapter extends BaseQuickAdapter<String> {

    /**
     * Same list instance as the adapter's data, so edits made through it are what the base adapter
     * binds.
     */
    public List<String> images;

    public PublishAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
        this.images = data;
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        ImageView view = helper.getView(R.id.simpleDraweeView);
        // "add" is a marker value, not a path. equals is called on item itself, so entries must
        // not be null.
        if (item.equals("add")){
            ImageLoader.loadObjectWithPlaceholder(mContext, R.mipmap.icon_publish_item1,view);
        }else {
            helper.setVisible(R.id.tv_cover,false);
            ImageLoader.loadImage(mContext,item,view);
        }

        helper.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both lists lose the entry at the holder's current adapter position, then every
                // row is rebound.
                images.remove(helper.getAdapterPosition());
                MyApplication.getSelectedList().remove(helper.getAdapterPosition());
                notifyDataSetChanged();
            }
        });


    }
    /**
     * Moves one entry by swapping it with its neighbour step by step. For example, moving from 1
     * to 3 on [a,b,c,d] swaps (1,2) then (2,3), giving [a,c,d,b]. Swaps that would step past the
     * list end are skipped, and the final notify reports a single moved row.
     */
    public void moveItem(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            // Moving items forward
            for (int i = fromPosition; i < toPosition; i++) {
                if (i + 1 < images.size()) {
                    Collections.swap(images, i, i + 1);
                }
            }
        } else {
            // Moving items backward
            for (int i = fromPosition; i > toPosition; i--) {
                if (i < images.size() && i - 1 >= 0) {
                    Collections.swap(images, i - 1, i);
                }
            }
        }

        notifyItemMoved(fromPosition, toPosition);
    }
}
