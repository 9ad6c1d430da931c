/*
 * Drives a RecyclerView of orders followed by one footer row, and turns each order's status and
 * refund state into up to four action buttons. onBindViewHolder fills a row, then bindBuyerButtons
 * or bindSellerButtons (chosen by buyType) set each button's label. Taps are routed through
 * handleActionButton by the label text alone. Server actions (accept, refund, cancel, change
 * price, confirm) post a request and, on success, either patch the local row when mode is 0 or
 * only post a RefreshOrderListEvent. Callers page data in with appendOrders/replaceOrders and
 * drive the footer with setFooterState.
 */
package com.garnorio.qvpai.fragment.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.OrderApi
import request.RequestBodyBuilder
import app.dialog.CustomDialog
import app.dialog.LoadingProgressDialog
import app.dialog.MessageDialog
import app.dialog2.RefundDetailDialog
import com.garnorio.qvpai.R
import com.garnorio.qvpai.activity.home.YuePaiDetailActivity
import com.garnorio.qvpai.activity.infoflow.BaseQfDelegateAdapter
import com.garnorio.qvpai.activity.order.DeliverDetailActivity
import com.garnorio.qvpai.activity.order.DeliverWayActivity
import com.garnorio.qvpai.activity.order.EvaluateActivity
import com.garnorio.qvpai.activity.order.EvaluateDetailActivity
import com.garnorio.qvpai.activity.order.OrderDetailActivity
import com.garnorio.qvpai.activity.order.RefundApplyActivity
import com.garnorio.qvpai.activity.order.RefundCallDetailActivity
import com.garnorio.qvpai.activity.order.RefundDetailActivity
import com.garnorio.qvpai.activity.order.RefuseOrderActivity
import com.garnorio.qvpai.base.BaseCallEntity
import com.garnorio.qvpai.base.MyCallback
import com.garnorio.qvpai.entity.order.OrderListBean
import com.garnorio.qvpai.entity.order.Refund
import com.garnorio.qvpai.event.order.RefreshOrderListEvent
import com.garnorio.qvpai.widget.dialog.PriceInputDialog
import org.greenrobot.eventbus.EventBus
import retrofit2.Response
import network.ApiClient
import app.util.AmountFormatter
import app.util.ChatHelper
import app.util.ImageLoader
import util.showToast

/**
 * 订单列表适配器
 */
class OrderListAdapter(
    private val context: Context,
    private var mode: Int,
    private val buyType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for every row except the footer; adapter position N maps to orders[N] for N <
     * orders.size.
     */
    private val orders: ArrayList<OrderListBean> = ArrayList()
    /**
     * Created once from the constructor context and reused for both row layouts in
     * onCreateViewHolder.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Created on the first showLoading call and reused afterwards; null until then.
     */
    private var loadingDialog: LoadingProgressDialog? = null

    // 页脚状态
    private var footerState = 1103
    /**
     * Set through setOnFooterClickListener; only the retry state (1106) calls it, passing 1106.
     */
    private var footerClickListener: BaseQfDelegateAdapter.OnFooterClickListener? = null
    /**
     * Receives "继续付款" taps; when it is null, that button does nothing.
     */
    private var itemListener: OnContinuePayListener? = null

    /**
     * Called with the tapped order's transaction_id and its adapter position when it was bound.
     */
    interface OnContinuePayListener {
        fun onContinuePay(transactionId: String, position: Int)
    }

    /** 退款详情弹窗（懒加载） */
    private val refundDialog: RefundDetailDialog by lazy {
        // Built on the first "查看退款去向" tap and then shared by every row, so one dialog instance
        // shows whichever order was tapped last.
        RefundDetailDialog(context)
    }

    /**
     * Sets the OnContinuePayListener; passing null turns off the "继续付款" action.
     */
    fun setOnItemClickListener(listener: OnContinuePayListener?) {
        this.itemListener = listener
    }

    // view holder for order
    class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Every lookup is forced with !!, so item_order_list must contain all of these ids or
         * creating the holder throws a NullPointerException.
         */
        var image: ImageView = itemView.findViewById<ImageView>(R.id.ivImage)!!
        var avatar: ImageView = itemView.findViewById<ImageView>(R.id.ivAvatar)!!
        var title: TextView = itemView.findViewById<TextView>(R.id.tvTitle)!!
        var name: TextView = itemView.findViewById<TextView>(R.id.tvName)!!
        var status: TextView = itemView.findViewById<TextView>(R.id.tvStatus)!!
        var number: TextView = itemView.findViewById<TextView>(R.id.tvNumber)!!
        var money: TextView = itemView.findViewById<TextView>(R.id.tvMoney)!!
        var changeButton: TextView = itemView.findViewById<TextView>(R.id.tvChange)!!
        var cancelButton: TextView = itemView.findViewById<TextView>(R.id.tvCancel)!!
        var item2Button: TextView = itemView.findViewById<TextView>(R.id.tvItem2)!!
        var item3Button: TextView = itemView.findViewById<TextView>(R.id.tvItem3)!!
    }

    // view holder for footer
    inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The five footer views are switched on and off by bindFooter according to footerState;
         * item_footer must contain every id.
         */
        var footerLayout: LinearLayout = itemView.findViewById<LinearLayout>(R.id.ll_footer)!!
        var progressBar: ProgressBar = itemView.findViewById<ProgressBar>(R.id.pro_footer)!!
        var noMoreText: TextView = itemView.findViewById<TextView>(R.id.tv_footer_nomore)!!
        var againText: TextView = itemView.findViewById<TextView>(R.id.tv_footer_again)!!
        var loadMoreText: TextView = itemView.findViewById<TextView>(R.id.tv_footer_loadmore)!!
    }

    /**
     * 金额文字样式
     */
    private fun formatPriceText(priceText : String) : SpannableString {
        // 金额部分文字颜色
        val spannableString = SpannableString(priceText)
        // Index 4 assumes a three-character tag plus a space before "¥", which holds for both tags
        // onBindViewHolder passes. For "待付款 ¥12.50" (length 10), the color runs over "¥12.50", "¥"
        // is 10sp, "12." (indices 5 to 8) is 18sp and "50" is 14sp.
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#212121")),
            4, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // “¥”符号取小尺寸
        spannableString.setSpan(
            AbsoluteSizeSpan(10, true),
            4, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // 金额数字放大
        spannableString.setSpan(
            AbsoluteSizeSpan(18, true),
            5, spannableString.length - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // 末两位取小尺寸
        spannableString.setSpan(
            AbsoluteSizeSpan(14, true),
            spannableString.length - 2, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The text must end in at least two characters after the digits being enlarged, or the
        // length - 2 bounds fall before index 5 and setSpan throws.
        return spannableString
    }

    /**
     * Returns the live backing list rather than a copy, so callers see later appends, replacements
     * and status edits.
     */
    fun getOrderList(): List<OrderListBean> {
        return orders
    }

    // status text of an order
    private fun getStatusText(bean: OrderListBean): String {
        // Maps the order status to a fixed label; any status not listed here, including 8, gives
        // an empty string.
        return when (bean.status) {
            0 -> "已拍下，待付款"
            1 -> "已付款，待接单"
            // The label depends on the refund too: only a refund whose status is 5 adds the
            // refund-success suffix to the closed label.
            9 -> if (bean.refund != null && bean.refund!!.status == 5) "订单关闭，退款成功" else "订单关闭"
            10 -> "合作成功"
            21 -> "已接单，待交付"
            22 -> "已交付，待确认"
            23 -> "卖家拒绝接单，已退款"
            else -> ""
        }
    }

    // add list to end of the orders
    fun appendOrders(newOrders: List<OrderListBean>?) {
        // A null or empty page changes nothing and sends no notification.
        if (!newOrders.isNullOrEmpty()) {
            // New rows go in before the footer. With 10 orders and a page of 5, this notifies an
            // insert at positions 10 to 14, and the footer moves from 10 to 15.
            val start = this.orders.size
            this.orders.addAll(newOrders)
            notifyItemRangeInserted(start, newOrders.size)
        }
    }

    // replace orders with new list
    fun replaceOrders(newOrders: List<OrderListBean>?) {
        // A null list leaves the adapter showing only the footer.
        this.orders.clear()
        if (newOrders != null) {
            this.orders.addAll(newOrders)
        }
        // Rebinds everything, footer included, since positions can shift arbitrarily.
        notifyDataSetChanged()
    }

    // clear all orders
    fun clearOrders() {
        // Empties the backing list without any notify call, so the view updates only on the next
        // notification such as replaceOrders or setFooterState.
        this.orders.clear()
    }

    /**
     * Always at least 1. With no orders, position 0 is the footer.
     */
    override fun getItemCount(): Int {
        // footer + orders
        return this.orders.size + 1
    }

    /**
     * Only the last position is the footer (1203); every earlier position is an order row (1204).
     * onCreateViewHolder branches on these two values.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            itemCount - 1 -> 1203 // footer
            else -> 1204 // order item
        }
    }

    /**
     * Only the footer view type is checked explicitly; any other value produces an order row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1203) {
            val view = this.inflater.inflate(R.layout.item_footer, parent, false)
            FooterViewHolder(view)
        } else {
            val view = this.inflater.inflate(R.layout.item_order_list, parent, false)
            OrderViewHolder(view)
        }
    }

    /**
     * The holder's runtime class, rather than the view type, picks the branch, so the two must
     * stay paired in onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is OrderViewHolder) {
            // Safe to index because only positions below orders.size produce an OrderViewHolder.
            val item = orders[position]
            // Uses the first cover's thumbnail, or an empty string when there is no cover list or
            // it is empty; ImageLoader then decides what to show.
            val picture = if (item.cover != null && item.cover.isNotEmpty()) {
                item.cover[0].thumbUrl
            } else ""
            ImageLoader.loadImageSized(context, picture, holder.image, R.mipmap.icon_logo_error, R.mipmap.icon_logo_error)

            // title
            holder.title.text = item.content.replace("\n", "")

            // 规格名称（商品属性）
            holder.number.text = item.specs_name

            // money（金额单位为分，需转为元显示）
            val priceTag = if (item.pay_at == 0L) "待付款" else "实付款"
            // The tag is "待付款" while pay_at is 0, otherwise "实付款". amount is converted from cents
            // to yuan before formatPriceText styles it.
            holder.money.text = this.formatPriceText("$priceTag ¥${AmountFormatter.formatCentsLongToYuan(item.amount)}")

            // status text
            holder.status.text = item.status_hint

            // name & avatar
            if (buyType == 1) { // 我买的
                // buyType 1 shows the seller, any other value shows the buyer. The avatar lookup
                // tolerates a missing party, but the username line uses !! and throws if that
                // party is null.
                ImageLoader.loadAvatar(context, item.seller?.avatar, holder.avatar)
                holder.name.text = item.seller!!.username
            } else { // 我卖的
                ImageLoader.loadAvatar(context, item.buyer?.avatar, holder.avatar)
                holder.name.text = item.buyer!!.username
            }

            // initial hide all buttons
            holder.item2Button.visibility = View.GONE
            // Holders are recycled and the bind functions only ever make buttons visible, so every
            // button is reset to GONE first; without this, buttons from a previously bound order
            // would remain.
            holder.cancelButton.visibility = View.GONE
            holder.changeButton.visibility = View.GONE
            holder.item3Button.visibility = View.GONE

            // configure buttons by buyType
            if (buyType == 1) {
                // Each bind function assigns labels that handleActionButton matches verbatim, so
                // any label change must be made in both places.
                bindBuyerButtons(item, holder)
            } else {
                bindSellerButtons(item, holder)
            }

            // button click listeners
            holder.changeButton.setOnClickListener {
                // Each tap reads the button's current text and the position captured at bind time,
                // then lets handleActionButton choose the action.
                handleActionButton(holder.changeButton.text.toString(), position)
            }
            holder.cancelButton.setOnClickListener {
                handleActionButton(holder.cancelButton.text.toString(), position)
            }
            holder.item2Button.setOnClickListener {
                handleActionButton(holder.item2Button.text.toString(), position)
            }
            holder.item3Button.setOnClickListener {
                handleActionButton(holder.item3Button.text.toString(), position)
            }

            // 点击进入订单详情
            holder.itemView.setOnClickListener {
                // Tapping anywhere else on the row opens OrderDetailActivity with the
                // transaction_id extra.
                val intent = Intent(context, OrderDetailActivity::class.java)
                intent.putExtra("transactionId", item.transaction_id)
                context.startActivity(intent)
            }
         } else if (holder is FooterViewHolder) {
            // Reached only for the last position; the footer's look comes entirely from
            // footerState.
            bindFooter(holder)
        }
    }

    /**
     * bind buyer(My purchase) buttons
     */
    private fun bindBuyerButtons(item: OrderListBean, holder: OrderViewHolder) {
        // Buyer-side rules: the order status picks the case, then refund presence, refund status,
        // refund times and rate refine the labels. Statuses not listed leave all buttons hidden.
        when (item.status) {
            0 -> { // 待付款
                holder.cancelButton.visibility = View.VISIBLE
                holder.cancelButton.text = "取消订单"
                holder.changeButton.visibility = View.VISIBLE
                holder.changeButton.text = "继续付款"
            }
            1 -> { // 已付款，待接单
                holder.cancelButton.visibility = View.VISIBLE
                holder.cancelButton.text = "极速退款"
            }
            // Status 8 appears only here; getStatusText gives it no label, yet the buyer still
            // gets refund-destination and reorder buttons.
            8 -> {
                holder.changeButton.visibility = View.VISIBLE
                holder.changeButton.text = "查看退款去向"
                holder.item2Button.visibility = View.VISIBLE
                holder.item2Button.text = "重新下单"
            }
            9 -> { // 订单关闭
                holder.changeButton.visibility = View.VISIBLE
                holder.changeButton.text = "重新下单"
                // Without a refund, a closed order shows only "重新下单". With one, refund status 5
                // shows intervention details when times > 0 and refund destination when times is
                // 0; any other refund status shows after-sales details.
                if (item.refund != null) {
                    holder.item2Button.visibility = View.VISIBLE
                    if (item.refund!!.status == 5) {
                        if (item.refund!!.times > 0) {
                            holder.item2Button.text = "客服介入详情"
                        } else {
                            holder.item2Button.text = "查看退款去向"
                        }
                    } else {
                        holder.item2Button.text = "售后详情"
                    }
                }
            }
            10 -> { // 合作成功
                // Refund status 2 or 5 returns before any button is made visible, so such a
                // completed order shows no actions.
                if (item.refund != null && item.refund!!.status == 2) {
                    return
                }
                if (item.refund != null && item.refund!!.status == 5) {
                    return
                }
                holder.changeButton.visibility = View.VISIBLE
                holder.item2Button.visibility = View.VISIBLE
                holder.item2Button.text = "查看交付"
                // Buyer rate 0 gives evaluate plus reorder, 2 gives evaluate plus view evaluation,
                // and any other value gives view evaluation plus reorder. The seller branch tests
                // rate 1 instead of 2.
                if (item.rate == 0) {
                    holder.changeButton.text = "评价"
                    holder.item3Button.visibility = View.VISIBLE
                    holder.item3Button.text = "再来一单"
                } else if (item.rate == 2) {
                    holder.changeButton.text = "评价"
                    holder.item3Button.visibility = View.VISIBLE
                    holder.item3Button.text = "查看评价"
                } else {
                    holder.changeButton.text = "查看评价"
                    holder.item3Button.visibility = View.VISIBLE
                    holder.item3Button.text = "再来一单"
                }
            }
            // With a refund, refund status 6 or 7 gives intervention details and any other status
            // gives after-sales details. With no refund, a "退款" button appears, which
            // handleActionButton turns into a refund application.
            21, 23 -> { // 已接单待交付 / 卖家拒绝接单
                if (item.refund != null) {
                    if (item.refund!!.status == 7 || item.refund!!.status == 6) {
                        holder.changeButton.visibility = View.VISIBLE
                        holder.changeButton.text = "客服介入详情"
                    } else {
                        holder.changeButton.visibility = View.VISIBLE
                        holder.changeButton.text = "售后详情"
                    }
                } else {
                    holder.cancelButton.visibility = View.VISIBLE
                    holder.cancelButton.text = "退款"
                }
            }
            22 -> { // 已交付，待确认
                holder.item2Button.visibility = View.VISIBLE
                holder.changeButton.visibility = View.VISIBLE
                // Refund statuses 1, 5, 6 and 7 hide the confirm action and leave only "查看交付" in
                // item2. Other refund statuses move confirm into item2 and "查看交付" into item3.
                if (item.refund != null) {
                    if (item.refund!!.status == 7 || item.refund!!.status == 6) {
                        holder.changeButton.text = "客服介入详情"
                    } else {
                        holder.changeButton.text = "售后详情"
                    }
                    // Worked case: refund status 3 fails this test, so item2 becomes "确认完成订单" and
                    // item3 "查看交付", next to "售后详情" in changeButton.
                    if (item.refund!!.status == 1 || item.refund!!.status == 7 || item.refund!!.status == 5 || item.refund!!.status == 6) {
                        holder.item2Button.text = "查看交付"
                    } else {
                        holder.item2Button.text = "确认完成订单"
                        holder.item3Button.visibility = View.VISIBLE
                        holder.item3Button.text = "查看交付"
                    }
                } else {
                    holder.item2Button.text = "查看交付"
                    holder.changeButton.text = "确认完成订单"
                    holder.cancelButton.visibility = View.VISIBLE
                    holder.cancelButton.text = "退款"
                }
            }
        }
    }

    /**
     * bind seller(My sale) buttons
     */
    private fun bindSellerButtons(item: OrderListBean, holder: OrderViewHolder) {
        // Seller-side rules keyed on the same order status values; statuses 8 and any unlisted
        // value show no buttons.
        when (item.status) {
            0 -> { // 待付款
                holder.changeButton.visibility = View.VISIBLE
                holder.changeButton.text = "点击改价"
            }

            1 -> { // 已付款，待接单
                holder.item2Button.visibility = View.VISIBLE
                holder.changeButton.visibility = View.VISIBLE
                holder.changeButton.text = "接单"
                holder.item2Button.text = "拒绝接单"
            }

            9 -> { // 订单关闭
                // A closed order shows after-sales details only when a refund exists and its
                // status is not 5. Without a refund, or with status 5, nothing is shown.
                if (item.refund != null && item.refund!!.status != 5) {
                    holder.changeButton.visibility = View.VISIBLE
                    holder.changeButton.text = "售后详情"
                }
            }

            10 -> { // 合作成功
                // As on the buyer side, refund status 2 or 5 leaves the completed order with no
                // buttons.
                if (item.refund != null && item.refund!!.status == 2) {
                    return
                }
                if (item.refund != null && item.refund!!.status == 5) {
                    return
                }
                holder.changeButton.visibility = View.VISIBLE
                holder.item2Button.visibility = View.VISIBLE
                holder.item2Button.text = "查看交付"
                // Seller rate 0 gives evaluate plus reorder, 1 gives evaluate plus view
                // evaluation, and any other value gives only view evaluation.
                if (item.rate == 0) {
                    holder.changeButton.text = "评价"
                    holder.item3Button.visibility = View.VISIBLE
                    holder.item3Button.text = "再来一单"
                } else if (item.rate == 1) {
                    holder.changeButton.text = "评价"
                    holder.item3Button.visibility = View.VISIBLE
                    holder.item3Button.text = "查看评价"
                } else {
                    holder.changeButton.text = "查看评价"
                }
            }

            // Statuses 21 and 23 always offer "交付订单". Any refund adds a second button, showing
            // intervention details for refund status 6 or 7 and after-sales details otherwise.
            21, 23 -> { // 已接单待交付 / 卖家拒绝接单
                holder.changeButton.visibility = View.VISIBLE
                holder.changeButton.text = "交付订单"
                if (item.refund != null) {
                    if (item.refund!!.status == 7 || item.refund!!.status == 6) {
                        holder.item2Button.visibility = View.VISIBLE
                        holder.item2Button.text = "客服介入详情"
                    } else {
                        holder.item2Button.visibility = View.VISIBLE
                        holder.item2Button.text = "售后详情"
                    }
                }
            }

            22 -> { // 已交付待确认
                holder.item2Button.visibility = View.VISIBLE
                holder.item2Button.text = "查看交付"
                // "查看交付" is always shown for status 22; a refund adds intervention or after-sales
                // details by the same 6/7 test as above.
                if (item.refund != null) {
                    if (item.refund!!.status == 7 || item.refund!!.status == 6) {
                        holder.changeButton.visibility = View.VISIBLE
                        holder.changeButton.text = "客服介入详情"
                    } else {
                        holder.changeButton.visibility = View.VISIBLE
                        holder.changeButton.text = "售后详情"
                    }
                }
            }
        }
    }

    /**
     * Dispatches on the visible label, so two buttons with the same label always do the same
     * thing. An unmatched label falls through and does nothing.
     */
    private fun handleActionButton(buttonText: String, position: Int) {
        when (buttonText) {
            "接单" -> {
                // Asks for confirmation; acceptOrder runs only after the OK button, and the dialog
                // is then dismissed.
                val item = orders[position]
                val customDialog = CustomDialog(context)
                customDialog.showMessage("确定接单？", "确定", "取消")
                customDialog.okButton.setOnClickListener {
                    acceptOrder(item.transaction_id, position)
                    customDialog.dismiss()
                }
            }
            "交付订单" -> {
                val item = orders[position]
                val intent = Intent(context, DeliverWayActivity::class.java)
                intent.putExtra("transaction", item)
                context.startActivity(intent)
            }
            "退款" -> {
                val item = orders[position]
                // Status 1 refunds directly after confirmation. The buyer-side bind shows "退款"
                // only for statuses 21, 22 and 23, so from those rows the later branches are
                // taken: the application screen when there is no refund, or the refund detail
                // screen.
                if (item.status == 1) {
                    val customDialog = CustomDialog(context)
                    customDialog.showMessage("确定退款？", "确定", "取消")
                    customDialog.okButton.setOnClickListener {
                        refundOrder(item.transaction_id, position)
                        customDialog.dismiss()
                    }
                } else if (item.refund == null) {
                    val intent = Intent(context, RefundApplyActivity::class.java)
                    intent.putExtra("transaction", item)
                    context.startActivity(intent)
                } else {
                    val detailIntent = Intent(context, RefundDetailActivity::class.java)
                    detailIntent.putExtra("transaction", item)
                    detailIntent.putExtra("buyType", buyType)
                    context.startActivity(detailIntent)
                }
            }
            "极速退款" -> {
                val item = orders[position]
                val customDialog = CustomDialog(context)
                customDialog.showMessage("确定退款？", "确定", "取消")
                customDialog.okButton.setOnClickListener {
                    refundOrder(item.transaction_id, position)
                    customDialog.dismiss()
                }
            }
            "取消订单" -> {
                val item = orders[position]
                val customDialog = CustomDialog(context)
                customDialog.showMessage("确定取消订单？", "确定", "取消")
                customDialog.okButton.setOnClickListener {
                    cancelOrder(item.transaction_id, position)
                    customDialog.dismiss()
                }
            }
            "继续付款" -> {
                val item = orders[position]
                // Does nothing when no OnContinuePayListener is set.
                itemListener?.onContinuePay(item.transaction_id, position)
            }
            "查看退款去向" -> {
                val item = orders[position]
                // Reuses the lazily created refundDialog and hands it the tapped order.
                refundDialog.showOrder(item)
            }
            "拒绝接单" -> {
                val item = orders[position]
                val intent = Intent(context, RefuseOrderActivity::class.java)
                intent.putExtra("transactionId", item.transaction_id)
                context.startActivity(intent)
            }
            "评价" -> {
                val item = orders[position]
                val intent = Intent(context, EvaluateActivity::class.java)
                intent.putExtra("transactionId", item.transaction_id)
                context.startActivity(intent)
            }
            "重新下单", "再来一单" -> {
                val item = orders[position]
                // Both reorder labels reopen the original listing by publish_id instead of copying
                // the order.
                YuePaiDetailActivity.start(context, item.publish_id)
            }
            "确认完成订单" -> {
                val item = orders[position]
                val customDialog = MessageDialog(context)
                val content = "确认后钱款将打入卖家账户，且无法再发起退款、客服介入等售后申请，是否确认完成订单？"
                val spannableString = SpannableString(content)
                // Both red spans use fixed character offsets into content: 3 to 12 covers
                // "钱款将打入卖家账户" and 13 to 26 covers "且无法再发起退款、客服介入". Editing the sentence requires
                // moving these offsets.
                spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FF2E47")), 3, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FF2E47")), 13, 26, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                customDialog.showSpannableMessage(spannableString, "确认完成订单", "返回")
                // MessageDialog exposes its confirm view as okView, unlike CustomDialog's
                // okButton; confirmComplete runs only from there.
                customDialog.okView.setOnClickListener {
                    confirmComplete(item.transaction_id, position)
                    customDialog.dismiss()
                }
            }
            "售后详情" -> {
                val item = orders[position]
                val detailIntent = Intent(context, RefundDetailActivity::class.java)
                detailIntent.putExtra("transaction", item)
                detailIntent.putExtra("buyType", buyType)
                context.startActivity(detailIntent)
            }
            "客服介入详情" -> {
                val item = orders[position]
                val callIntent = Intent(context, RefundCallDetailActivity::class.java)
                callIntent.putExtra("transaction", item)
                callIntent.putExtra("buyType", buyType)
                context.startActivity(callIntent)
            }
            "查看评价" -> {
                val item = orders[position]
                val intent = Intent(context, EvaluateDetailActivity::class.java)
                intent.putExtra("transactionId", item.transaction_id)
                context.startActivity(intent)
            }
            "点击改价" -> {
                val item = orders[position]
                val priceDialog = PriceInputDialog(context)
                // Input is entered in yuan and converted to cents below, because changePrice sends
                // the amount in cents.
                priceDialog.showWithUnit("", "填写新价格(元)", 8)
                // Non-numeric or null input exits without a request. Math.round is used rather
                // than truncating: "9.99" gives 998.999… after multiplying by 100, which rounds to
                // 999 cents instead of 998.
                priceDialog.setOnClickListener { price ->
                    val priceCents = Math.round((price?.toDoubleOrNull() ?: return@setOnClickListener) * 100)
                    changePrice(item.transaction_id, priceCents, position)
                }
            }
            "查看交付" -> {
                val item = orders[position]
                val intent = Intent(context, DeliverDetailActivity::class.java)
                intent.putExtra("transactionId", item.transaction_id)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Hands the order at this position to ChatHelper.openOrder. Called after a successful accept
     * or confirm.
     */
    fun navigateToOrder(position: Int) {
        val item = orders[position]
        ChatHelper.openOrder(context, item)
    }

    private fun acceptOrder(transactionId: String, position: Int) {
        // The body holds only transactionId and is built through RequestBodyBuilder; cancelOrder
        // and refundOrder follow the same shape.
        val requestBody = HashMap<String, Any>()
        requestBody["transactionId"] = transactionId
        ApiClient.create(OrderApi::class.java)
            .acceptTransaction(RequestBodyBuilder.build(requestBody))
            .enqueue(object : MyCallback<BaseCallEntity<Any>>() {
                override fun onSuc(result: Response<BaseCallEntity<Any>>) {
                    val resp = result.body()
                    // Success needs both a parsed body and isStatus true; otherwise the server's
                    // msg, if any, is shown as a toast.
                    if (resp != null && resp.isStatus) {
                        // In mode 0 the row is patched in place to status 21 and other lists are
                        // asked to refresh with [1, 2]. In any other mode the row is left
                        // unchanged and the event carries [0, 1, 2].
                        if (mode == 0) {
                            orders[position].status = 21
                            notifyItemChanged(position)
                            EventBus.getDefault().post(
                                RefreshOrderListEvent(listOf(1, 2), buyType)
                            )
                        } else {
                            EventBus.getDefault().post(
                                RefreshOrderListEvent(listOf(0, 1, 2), buyType)
                            )
                        }
                        // Runs in both modes, after the list update and event post.
                        navigateToOrder(position)
                    } else {
                        // A missing body makes msg null, and the null is passed to showToast.
                        result.body()?.msg.showToast()
                    }
                }

                override fun onFail(exception: Throwable?) {}
            })
    }

    /**
     * Used by both "极速退款" and the status-1 path of "退款"; either path shows a confirmation dialog
     * first.
     */
    private fun refundOrder(transactionId: String, position: Int) {
        val requestBody = HashMap<String, Any>()
        requestBody["transactionId"] = transactionId
        ApiClient.create(OrderApi::class.java)
            .refundTransaction(RequestBodyBuilder.build(requestBody))
            .enqueue(object : MyCallback<BaseCallEntity<Any>>() {
                override fun onSuc(result: Response<BaseCallEntity<Any>>) {
                    val resp = result.body()
                    if (resp != null && resp.isStatus) {
                        if (mode == 0) {
                            // In mode 0 the row becomes status 9 with refund status 5, so
                            // getStatusText reads as refund success and the seller bind hides
                            // after-sales details, without reloading.
                            orders[position].status = 9
                            if (orders[position].refund == null) {
                                orders[position].refund = Refund()
                            }
                            // A Refund is created first when missing, so this assignment cannot
                            // hit a null refund.
                            orders[position].refund!!.status = 5
                            notifyItemChanged(position)
                            EventBus.getDefault().post(
                                RefreshOrderListEvent(listOf(1), buyType)
                            )
                        } else {
                            EventBus.getDefault().post(
                                RefreshOrderListEvent(listOf(0, 1), buyType)
                            )
                        }
                    } else {
                        result.body()?.msg.showToast()
                    }
                }

                override fun onFail(exception: Throwable?) {}
            })
    }

    /**
     * Same request pattern as refundOrder, but only the status is set to 9. The refund object is
     * left as is.
     */
    private fun cancelOrder(transactionId: String, position: Int) {
        val requestBody = HashMap<String, Any>()
        requestBody["transactionId"] = transactionId
        ApiClient.create(OrderApi::class.java)
            .cancelTransaction(RequestBodyBuilder.build(requestBody))
            .enqueue(object : MyCallback<BaseCallEntity<Any>>() {
                override fun onSuc(result: Response<BaseCallEntity<Any>>) {
                    val resp = result.body()
                    // In mode 0 the event carries [1]; otherwise it carries [0, 1].
                    if (resp != null && resp.isStatus) {
                        if (mode == 0) {
                            orders[position].status = 9
                            notifyItemChanged(position)
                            EventBus.getDefault().post(
                                RefreshOrderListEvent(listOf(1), buyType)
                            )
                        } else {
                            EventBus.getDefault().post(
                                RefreshOrderListEvent(listOf(0, 1), buyType)
                            )
                        }
                    } else {
                        result.body()?.msg.showToast()
                    }
                }

                override fun onFail(exception: Throwable?) {}
            })
    }

    /**
     * price is already in cents, matching the amount field that onBindViewHolder formats with
     * formatCentsLongToYuan.
     */
    private fun changePrice(transactionId: String, price: Long, position: Int) {
        val requestBody = HashMap<String, Any>()
        requestBody["transactionId"] = transactionId
        // The server receives the new amount in cents under "amount".
        requestBody["amount"] = price
        ApiClient.create(OrderApi::class.java)
            .changeTransactionPrice(RequestBodyBuilder.build(requestBody))
            .enqueue(object : MyCallback<BaseCallEntity<Any>>() {
                override fun onSuc(result: Response<BaseCallEntity<Any>>) {
                    val resp = result.body()
                    if (resp != null && resp.isStatus) {
                        if (mode == 0) {
                            // Writing the same cents value locally lets the rebind show the new
                            // price straight away in mode 0.
                            orders[position].amount = price
                            notifyItemChanged(position)
                            EventBus.getDefault().post(RefreshOrderListEvent(listOf(1), buyType))
                        } else {
                            EventBus.getDefault().post(RefreshOrderListEvent(listOf(0, 1), buyType))
                        }
                        "改价完成".showToast()
                    } else {
                        result.body()?.msg.showToast()
                    }
                }

                override fun onFail(exception: Throwable?) {}
            })
    }

    /**
     * Unlike the other calls, the transaction id is passed directly rather than in a built request
     * body.
     */
    private fun confirmComplete(transactionId: String, position: Int) {
        ApiClient.create(OrderApi::class.java)
            .confirmTransaction(transactionId)
            .enqueue(object : MyCallback<BaseCallEntity<Any>>() {
                override fun onSuc(result: Response<BaseCallEntity<Any>>) {
                    val resp = result.body()
                    // The success toast appears before any list update; the row becomes status 10
                    // only in mode 0.
                    if (resp != null && resp.isStatus) {
                        "确认订单成功".showToast()
                        if (mode == 0) {
                            orders[position].status = 10
                            notifyItemChanged(position)
                            EventBus.getDefault().post(
                                RefreshOrderListEvent(listOf(3), buyType)
                            )
                        } else {
                            EventBus.getDefault().post(
                                RefreshOrderListEvent(listOf(0, 3), buyType)
                            )
                        }
                        // As with accepting, the order is handed to navigateToOrder after every
                        // successful confirmation.
                        navigateToOrder(position)
                    } else {
                        result.body()?.msg.showToast()
                    }
                }

                override fun onFail(exception: Throwable?) {}
            })
    }

    // footer functions
    fun setOnFooterClickListener(listener: BaseQfDelegateAdapter.OnFooterClickListener?) {
        // Stored for the retry state; it is consulted only when the retry text is tapped.
        footerClickListener = listener
    }

    /**
     * The footer is always the last position, so itemCount - 1 rebinds just that row, even with an
     * empty list.
     */
    fun setFooterState(state: Int) {
        footerState = state
        notifyItemChanged(itemCount - 1)
    }

    /**
     * True only in state 1104, the "可以加载更多" state in bindFooter.
     */
    val isLoadMoreState: Boolean
        get() = footerState == 1104

    /**
     * The cast throws if anything other than a FooterViewHolder is passed; onBindViewHolder passes
     * only footer holders.
     */
    private fun bindFooter(holder: RecyclerView.ViewHolder) {
        val footerHolder = holder as FooterViewHolder
        // Each known state shows at most one of the four footer views and hides the rest. An
        // unknown state leaves the views as they were last bound.
        when (footerState) {
            1103 -> { // 正在加载
                footerHolder.progressBar.visibility = View.VISIBLE
                footerHolder.loadMoreText.visibility = View.GONE
                footerHolder.noMoreText.visibility = View.GONE
                footerHolder.againText.visibility = View.GONE
            }
            1104 -> { // 可以加载更多
                footerHolder.progressBar.visibility = View.GONE
                footerHolder.loadMoreText.visibility = View.VISIBLE
                footerHolder.noMoreText.visibility = View.GONE
                footerHolder.againText.visibility = View.GONE
            }
            1105 -> { // 加载到底
                footerHolder.loadMoreText.visibility = View.GONE
                footerHolder.progressBar.visibility = View.GONE
                footerHolder.noMoreText.visibility = View.VISIBLE
                footerHolder.againText.visibility = View.GONE
            }
            1106 -> { // 点击重试
                footerHolder.loadMoreText.visibility = View.GONE
                footerHolder.progressBar.visibility = View.GONE
                footerHolder.noMoreText.visibility = View.GONE
                footerHolder.againText.visibility = View.VISIBLE
                // Only the retry state attaches a listener. In other states the retry text is
                // hidden, so a listener left over from an earlier bind cannot be tapped.
                footerHolder.againText.setOnClickListener {
                    footerClickListener?.onFooterClick(1106)
                }
            }
            // State 1107 hides every footer view, leaving the footer row blank.
            1107 -> {
                footerHolder.progressBar.visibility = View.GONE
                footerHolder.loadMoreText.visibility = View.GONE
                footerHolder.noMoreText.visibility = View.GONE
                footerHolder.againText.visibility = View.GONE
            }
        }
    }

    // loading dialog control
    fun showLoading() {
        // Built once and reused, so repeated calls show the same dialog.
        if (loadingDialog == null) {
            loadingDialog = LoadingProgressDialog(context)
        }
        loadingDialog!!.show()
    }

    fun dismissLoading() {
        // Does nothing if showLoading was never called or the dialog is already hidden.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }
}
