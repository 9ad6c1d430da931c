/*
 * Shows a transaction's attachments as thumbnails in a grid with multi-selection and a download
 * marker. selectedAttachments records picks in order, and convert turns each item's place in that
 * list into its numbered badge. convert also checks storage for a saved file named after the last
 * URL segment, under a folder per transaction. When a file finishes saving, refreshItemByUrl
 * rebinds that row so its marker updates.
 */
package com.garnorio.qvpai.fragment.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garnorio.qvpai.R
import com.garnorio.qvpai.entity.AttachBean
import config.StoragePaths
import app.util.MediaUtils
import app.util.PhotoFileUtils
import image.ImageBinder
import java.io.File

class ViewPhotoAdapter(private val transactionId: String, data: ArrayList<AttachBean>) :
    BaseQuickAdapter<AttachBean, BaseViewHolder>(R.layout.item_view_photo, data) {


    /**
     * 选中的附件列表
     */
    val selectedAttachments = ArrayList<AttachBean>()


    override fun convert(viewHolder: BaseViewHolder, attach: AttachBean) {
        val simpleDraweeView: ImageView = viewHolder.getView(R.id.simpleDraweeView)
        //是否是视频
        viewHolder.setVisible(R.id.ivPlayer, false)
        if (MediaUtils.isVideo(attach)) {
            viewHolder.setVisible(R.id.ivPlayer, true)
        }

        ImageBinder.loadThumb(simpleDraweeView, attach.thumbUrl)

        // Found with indexOf, so matching relies on AttachBean equality. The second item picked
        // shows "2".
        val index = selectedAttachments.indexOf(attach)
        if (index >= 0) {
            viewHolder.setVisible(R.id.ivSelect, false)
            viewHolder.setVisible(R.id.tvSelect, true)
            viewHolder.setText(R.id.tvSelect, (index + 1).toString())
        } else {
            viewHolder.setVisible(R.id.ivSelect, true)
            viewHolder.setVisible(R.id.tvSelect, false)
        }

        viewHolder.setText(R.id.tvDown, "")
        // For a url of "a/b/c.jpg", the local file is c.jpg inside baseDir/trans/<transactionId>/.
        val urls = attach.url.split("/")
        if (urls.isNotEmpty()) {
            val fileName = urls[urls.size - 1]
            //判断是否下载
            val dir: String = StoragePaths.baseDir + "trans" + File.separator + transactionId + File.separator
            val file = File(dir + fileName)
            if (file.exists()) {
                viewHolder.setText(R.id.tvDown, "已下载")
            } else {
                viewHolder.setText(R.id.tvDown, PhotoFileUtils.formatSize(attach.size))
            }
        } else {
            viewHolder.setText(R.id.tvDown, PhotoFileUtils.formatSize(attach.size))
        }
    }

    val selectedCount: Int
        get() = selectedAttachments.size


    /**
     * Appends the item at this adapter position to the end of the selection, so it takes the next
     * badge number.
     */
    fun selectItem(position: Int) {
        selectedAttachments.add(getItem(position))
        notifyItemChanged(position)
    }

    /**
     * Passing false empties the selection.
     */
    fun selectAll(selected: Boolean) {
        //添加或者则全部移除
        selectedAttachments.clear()
        if (selected) {
            // With selected true, the selection order follows the data order.
            selectedAttachments.addAll(data)
        }
        notifyDataSetChanged()
    }

    //取消选择
    fun deselectItem(attach: AttachBean) {
        selectedAttachments.remove(attach)
        notifyDataSetChanged()
    }


    /**
     * Only the first item whose url matches is rebound; an unknown url does nothing.
     */
    fun refreshItemByUrl(url: String) {
        val index = data.indexOfFirst {
            it.url == url
        }
        if (index >= 0) {
            notifyItemChanged(index)

        }
    }

}
