/*
 * Draws one attachment thumbnail per item from thumbUrl through ImageBinder, and turns on the play
 * icon only when MediaUtils.isVideo reports the item as a video.
 */
package com.garnorio.qvpai.activity.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garnorio.qvpai.R
import com.garnorio.qvpai.entity.AttachBean
import image.ImageBinder
import app.util.MediaUtils

/**展示附件图片的adapter，视频附件显示播放图标
 */

class ShowImageAdapter(list: ArrayList<AttachBean>) : BaseQuickAdapter<AttachBean, BaseViewHolder>(R.layout.item_show_image, list) {

    override fun convert(holder: BaseViewHolder, item: AttachBean) {
        val draweeView = holder.getView<ImageView>(R.id.simpleDraweeView)
        // Reset first, because the holder may be recycled from a video item.
        holder.setVisible(R.id.ivPlayer, false)
        if(MediaUtils.isVideo(item)) {
            holder.setVisible(R.id.ivPlayer, true)
        }
        ImageBinder.bindImage(draweeView, item.thumbUrl)
    }
}
