/*
 * Shows a refund dispute as a list: one header row of type 1 for the order, then type 0 rows, each
 * holding a party's name and role, amount, description, time and attachments. showOrder and
 * showOrderWithDetails store the order and reset the data so the header always comes first.
 * bindOrderHeader reads the order field with !!, so the order must be set before a header row is
 * bound.
 */
package com.garnorio.qvpai.activity.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garnorio.qvpai.R
import com.garnorio.qvpai.entity.order.OrderListBean
import com.garnorio.qvpai.entity.order.RefundDetailBean
import com.garnorio.qvpai.photo.PhotoSeeAndSaveActivity
import app.util.AmountFormatter
import app.util.ImageLoader
import app.util.MediaUtils
import java.text.SimpleDateFormat
import java.util.Date

/**申请退款的详情
 */

class RefundCallDetailAdapter(context: Context, list: ArrayList<RefundDetailBean>) : BaseMultiItemQuickAdapter<RefundDetailBean, BaseViewHolder>(list) {

    var order: OrderListBean? = null
    val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")

    init {
        addItemType(0, R.layout.item_refund_call_detail)
        addItemType(1, R.layout.item_refund_call_header)
    }

    override fun convert(holder: BaseViewHolder, item: RefundDetailBean) {
        when (item.itemType) {

            0 -> {
                holder.setText(R.id.tvUser, item.username + "（" + getRoleName(item.role) + "）")
                holder.setText(R.id.tvMoney, AmountFormatter.formatCentsLongToYuan(item.amount) + "元")
                holder.setText(R.id.tvDesc, item.description)
                // created_at is treated as seconds and multiplied by 1000 to give the milliseconds
                // Date expects, e.g. 60 becomes 60000.
                holder.setText(R.id.tvTime, "时间：" + dateFormat.format(Date(item.created_at * 1000)))
                // Role 1 entries title the amount as the requested refund; every other role titles
                // it as the refundable amount.
                if (item.role == 1) {
                    holder.setText(R.id.tvMoneyTitle, "申请退款金额：")
                } else {
                    holder.setText(R.id.tvMoneyTitle, "可退金额：")
                }
                bindAttachments(holder, item)
            }
            1 -> {
                bindOrderHeader(holder)
            }
        }
    }

    fun bindOrderHeader(holder: BaseViewHolder) {
        // Only the first cover's thumbnail is used; a null or empty cover list gives an empty URL,
        // which is still passed to ImageLoader.
        val url = if (order!!.cover != null && order!!.cover!!.isNotEmpty()) {
            order!!.cover!![0].thumbUrl
        } else {
            ""
        }
        val draweeView = holder.getView<ImageView>(R.id.ivImage)
        ImageLoader.loadImage(context, url, draweeView)

        holder.setText(R.id.tvTitle, order!!.content)
        holder.setText(R.id.tvType, order!!.specs_name)
        holder.setText(R.id.tvNumber, "订单号：" + order!!.order_sn)
        holder.setText(R.id.tvMoney, "实付款 ¥" + AmountFormatter.formatTrimmedLong(order!!.amount))
    }

    fun bindAttachments(holder: BaseViewHolder, bean: RefundDetailBean) {
        val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
        // With no attachments the nested list is hidden so the row leaves no empty space; the
        // other branch sets it back to VISIBLE for recycled holders.
        if (bean.attachments == null || bean.attachments.isEmpty()) {
            recyclerView.visibility = View.GONE
        } else {
            // Both branches build the same ShowImageAdapter over all attachments and open the
            // viewer at the tapped position. Finding a video only ends the loop early; the nested
            // adapter draws the play icon per item.
            var isVideo = false
            for (item in bean.attachments) {
                if (MediaUtils.isVideo(item)) {
                    recyclerView.visibility = View.VISIBLE
                    val videoAdapter = ShowImageAdapter(bean.attachments)
                    recyclerView.adapter = videoAdapter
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

    fun showOrder(order: OrderListBean?) {
        this.order = order
        data.clear()
        // A bare RefundDetailBean with itemType 1 serves as the header placeholder;
        // bindOrderHeader reads only the order field, not this bean.
        data.add(RefundDetailBean(itemType = 1))
        notifyDataSetChanged()
    }

    fun showOrderWithDetails(order: OrderListBean?, list: ArrayList<RefundDetailBean>?) {
        this.order = order
        data.clear()
        data.add(RefundDetailBean(itemType = 1))
        if (list != null) {
            data.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * Unknown roles give an empty name, so the user line shows the name followed by empty
     * parentheses.
     */
    fun getRoleName(role: Int): String {
        when (role) {
            1 -> return "买家"
            2 -> return "卖家"
            3 -> return "客服"
        }
        return ""
    }
}
