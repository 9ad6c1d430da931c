/*
 * Shows the entries of a refund history, choosing a layout by itemType, with types 5, 6 and 7
 * sharing item_refund_detail_handle. convert fills fields only for types 1 to 4; rows of types 5
 * to 7 show their layout as inflated. Types 1 and 3 pass their attachments to bindAttachments,
 * which lists them in a nested ShowImageAdapter.
 */
package com.garnorio.qvpai.activity.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garnorio.qvpai.R
import com.garnorio.qvpai.entity.order.RefundDetailBean
import com.garnorio.qvpai.photo.PhotoSeeAndSaveActivity
import app.util.AmountFormatter
import app.util.MediaUtils
import java.text.SimpleDateFormat
import java.util.Date

/**退款详情的adapter
 */

class RefundDetailAdapter(context: Context, list: ArrayList<RefundDetailBean>) : BaseMultiItemQuickAdapter<RefundDetailBean, BaseViewHolder>(list) {

    val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")

    init {
        addItemType(1, R.layout.item_refund_detail_apply)
        addItemType(2, R.layout.item_refund_detail_accept)
        addItemType(3, R.layout.item_refund_detail_refuse)
        addItemType(4, R.layout.item_refund_detail_revoke)
        addItemType(5, R.layout.item_refund_detail_handle)
        addItemType(6, R.layout.item_refund_detail_handle)
        addItemType(7, R.layout.item_refund_detail_handle)
    }

    override fun convert(holder: BaseViewHolder, item: RefundDetailBean) {
        when (item.itemType) {

            1 -> {
                holder.setText(R.id.tvMoney, AmountFormatter.formatCentsLongToYuan(item.amount) + "元")
                holder.setText(R.id.tvDesc, item.description)
                // created_at is seconds; multiplying by 1000 gives the milliseconds Date expects,
                // e.g. 90 becomes 90000.
                holder.setText(R.id.tvTime, "时间：" + dateFormat.format(Date(item.created_at * 1000)))
                bindAttachments(holder, item)
            }
            // Type 2 shows amount, time without the 时间： prefix and sn, but no description or
            // attachments.
            2 -> {
                holder.setText(R.id.tvMoney, AmountFormatter.formatCentsLongToYuan(item.amount) + "元")
                holder.setText(R.id.tvTime, dateFormat.format(Date(item.created_at * 1000)))
                holder.setText(R.id.tvNum, item.sn)
            }
            3 -> {
                holder.setText(R.id.tvDesc, item.description)
                holder.setText(R.id.tvTime, "时间：" + dateFormat.format(Date(item.created_at * 1000)))
                bindAttachments(holder, item)
            }
            4 -> {
                holder.setText(R.id.tvTime, "时间：" + dateFormat.format(Date(item.created_at * 1000)))
            }
            else->{}
        }
    }

    fun bindAttachments(holder: BaseViewHolder, bean: RefundDetailBean) {
        val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
        // Null or empty attachments hide the nested list; the other branch restores VISIBLE, which
        // matters when a holder is recycled.
        if (bean.attachments == null || bean.attachments.isEmpty()) {
            recyclerView.visibility = View.GONE
        } else {
            // The video and non-video paths end with the same adapter and click handler; the loop
            // only decides which branch sets them up.
            var isVideo = false
            for (item in bean.attachments) {
                if (MediaUtils.isVideo(item)) {
                    recyclerView.visibility = View.VISIBLE
                    val videoAdapter = ShowImageAdapter(bean.attachments)
                    recyclerView.adapter = videoAdapter
                    // Tapping opens PhotoSeeAndSaveActivity on the whole attachment list, starting
                    // at the tapped index.
                    videoAdapter.setOnItemClickListener { _, _, position ->

                        PhotoSeeAndSaveActivity.launch(context, bean.attachments, position)

                    }
                    isVideo = true
                    break
                }
            }
            if (!isVideo) {
                recyclerView.visibility = View.VISIBLE
                val adapter = ShowImageAdapter(bean.attachments)
                recyclerView.adapter = adapter
                adapter.setOnItemClickListener { _, _, position ->
                    PhotoSeeAndSaveActivity.launch(context, bean.attachments, position)
                }
            }
        }
    }

}
