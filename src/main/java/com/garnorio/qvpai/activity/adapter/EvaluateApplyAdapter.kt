/*
 * Binds each slot of the evaluation upload grid. The string "add" shows the photo-add button and
 * "addVideo" shows the video-add button. Any other string is treated as a media URL, loaded as a
 * thumbnail with a close icon, plus a play icon when MediaUtils reports a video URL.
 */
package com.garnorio.qvpai.activity.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garnorio.qvpai.R
import app.util.ImageLoader
import app.util.MediaUtils

/**申请评价时添加图片、视频的adapter
 */

class EvaluateApplyAdapter(data: ArrayList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_evaluate_apply, data) {

    override fun convert(helper: BaseViewHolder, item: String) {
        val draweeView = helper.getView<ImageView>(R.id.simpleDraweeView)
        // All five views are hidden first because holders are recycled; each branch below then
        // turns on only its own views, so no icon from a previous item stays visible.
        helper.setVisible(R.id.simpleDraweeView, false)
        helper.setVisible(R.id.tvPhoto, false)
        helper.setVisible(R.id.tvVideo, false)
        helper.setVisible(R.id.ivPlayer, false)
        helper.setVisible(R.id.ivClose, false)
        if(item == "add") {
            helper.setVisible(R.id.tvPhoto, true)
        } else if(item == "addVideo") {
            helper.setVisible(R.id.tvVideo, true)
        } else {
            helper.setVisible(R.id.simpleDraweeView, true)
            helper.setVisible(R.id.ivClose, true)
            if(MediaUtils.isVideoUrl(item)) {
                helper.setVisible(R.id.ivPlayer, true)
            }
            ImageLoader.loadImage(draweeView.context, item, draweeView)
        }
    }
}
