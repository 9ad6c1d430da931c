/*
 * Shows thumbnails of chosen photos and videos, plus entries "add" and "addVideo" that stand for
 * add-photo and add-video cells. Each bind first hides all four views and then shows only the ones
 * the entry needs, so a recycled row keeps nothing from its earlier item. The row at
 * selectedPosition is loaded through ImageLoader.loadImageWithTransform, while the others load
 * plainly. moveItem reorders the shared list for drag gestures.
 */
package com.garnorio.qvpai.activity.adapter;

import android.widget.ImageView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseViewHolder;

import java.util.Collections;
import java.util.List;

import app.util.ImageLoader;
import app.util.MediaUtils;

/**
 * 图片/视频适配器
 */
public class PublishQuImageAdapter extends BaseQuickAdapter<String> {

    /**
     * Starts at 0. setSelectedPosition does not refresh any rows, so the caller must notify the
     * adapter for the new highlight to appear.
     */
    public int selectedPosition = 0;
    public List<String> images;

    public PublishQuImageAdapter(List<String> data) {
        super(R.layout.item_publish_image, data);
        this.images = data;
    }

    @Override
    public void convert(final BaseViewHolder helper, String item) {
        ImageView view = helper.getView(R.id.simpleDraweeView);
        helper.setVisible(R.id.simpleDraweeView,false);
        helper.setVisible(R.id.tvPhoto,false);
        helper.setVisible(R.id.tvVideo,false);
        helper.setVisible(R.id.ivPlayer,false);
        if (item.equals("add")){
            helper.setVisible(R.id.tvPhoto,true);
        }else if (item.equals("addVideo")){
            helper.setVisible(R.id.tvVideo,true);
        }else {
            helper.setVisible(R.id.simpleDraweeView,true);

            // Video paths also get the player icon shown over the thumbnail.
            if (MediaUtils.isVideoPath(item)){
                helper.setVisible(R.id.ivPlayer,true);
            }

            // Compared with the layout position, which is the position as currently drawn.
            if (selectedPosition == helper.getLayoutPosition()) {
                ImageLoader.loadImageWithTransform(mContext, item, view,12,"#ffffff",2) ;
            } else {
                ImageLoader.loadImage(mContext, item, view) ;

            }
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    /**
     * 移动
     */
    public void moveItem(int fromPosition, int toPosition) {
        // Same neighbour-swapping move as in PublishAdapter. For example, moving from 3 to 0 on
        // [a,b,c,d] swaps (2,3), (1,2) and (0,1), giving [d,a,b,c]; the final notify reports one
        // moved row.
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
