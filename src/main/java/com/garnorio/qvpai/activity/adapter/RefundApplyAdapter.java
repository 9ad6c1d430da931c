/*
 * Shows a list of strings in which the entries add and addVideo become photo and video add
 * buttons, and any other string is shown as a removable media thumbnail.
 */
package com.garnorio.qvpai.activity.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnorio.qvpai.R;

import java.util.List;

import app.util.ImageLoader;
import app.util.MediaUtils;

public class RefundApplyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RefundApplyAdapter(List<String> data) {
        super(R.layout.item_refund_apply, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        // All five views are hidden first because holders are recycled; each branch then shows
        // only the views its entry needs.
        ImageView imageView = helper.getView(R.id.simpleDraweeView);
        helper.setVisible(R.id.simpleDraweeView, false);
        helper.setVisible(R.id.tvPhoto, false);
        helper.setVisible(R.id.tvVideo, false);
        helper.setVisible(R.id.ivPlayer, false);
        helper.setVisible(R.id.ivClose, false);
        if (item.equals("add")) {
            helper.setVisible(R.id.tvPhoto, true);
        } else if (item.equals("addVideo")) {
            helper.setVisible(R.id.tvVideo, true);
        } else {
            helper.setVisible(R.id.simpleDraweeView, true);
            helper.setVisible(R.id.ivClose, true);
            // Paths that MediaUtils.isVideo accepts also get the play icon over the thumbnail.
            if (MediaUtils.isVideo(item)) {
                helper.setVisible(R.id.ivPlayer, true);
            }
            ImageLoader.loadImage(imageView.getContext(), item, imageView);
        }
    }
}
