/*
 * Shows one order to either its buyer or its seller and runs the actions that order allows, from
 * paying through refunds, delivery, confirmation and reviews. The order id arrives through a deep
 * link or an intent extra. loadOrder fetches the order on every resume and after each successful
 * action, stores it in order, sets role by comparing the seller uid with the logged-in uid, and
 * then fills the status, product and order sections in that order. The action buttons take their
 * text from role and status, and one click handler dispatches on that text, so the labels and the
 * handler branches must stay in step. Payments run the Alipay PayTask on a worker thread and come
 * back through MessageHandler on the main thread, and each successful change also posts a
 * RefreshOrderListEvent.
 */
package com.garnorio.qvpai.activity.order

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import app.dialog.CustomDialog
import app.dialog.MessageDialog
import app.dialog2.RefundDetailDialog
import com.alipay.sdk.app.PayTask
import com.garnorio.qvpai.R
import com.garnorio.qvpai.activity.adapter.OrderStatusAdapter
import com.garnorio.qvpai.activity.home.YpSnapshotActivity
import com.garnorio.qvpai.activity.home.YuePaiDetailActivity
import com.garnorio.qvpai.activity.my.MyActivity
import com.garnorio.qvpai.base.BaseActivity
import com.garnorio.qvpai.base.BaseCallEntity
import com.garnorio.qvpai.base.MyCallback
import com.garnorio.qvpai.databinding.ActivityOrderDetailBinding
import com.garnorio.qvpai.entity.order.OrderListBean
import com.garnorio.qvpai.event.order.RefreshOrderListEvent
import com.garnorio.qvpai.event.pay.PayResult
import com.garnorio.qvpai.widget.dialog.PriceInputDialog
import api.OrderApi
import request.RequestBodyBuilder
import org.greenrobot.eventbus.EventBus
import retrofit2.Response
import network.ApiClient
import app.util.AmountFormatter
import app.util.ChatHelper
import app.util.AppUtils2
import app.util.ImageLoader
import app.util.LoginSession
import app.util.ToastHelper
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date

class OrderDetailActivity : BaseActivity<ActivityOrderDetailBinding>() {
    //  1 买家  0卖家
    private var role = 0
    /**
     * Holds the last order returned by loadOrder and stays null until the first response arrives.
     * The copy and publish click handlers check it, and ChatHelper.sendOrder receives whatever
     * copy is stored at the moment of the call.
     */
    private var order: OrderListBean? = null

    /**
     * Formats the four timestamps in bindOrderInfo in the device's default time zone and locale,
     * as year/month/day followed by 24-hour time.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
    /**
     * Holds the id of the order this screen shows. init sets it once and loadOrder sends it. It
     * stays empty if the intent carries neither a deep-link id nor the extra.
     */
    private var transactionId = ""

    override fun beforeOnCreateSuper() {

    }

    override fun bindLayout(): Int {
        return R.layout.activity_order_detail
    }

    /**
     * A VIEW intent is read as a deep link and takes the "id" query parameter. Any other intent
     * with extras takes the "transactionId" string extra. No data is loaded here, because onResume
     * calls loadOrder. The status adapter is attached here, so its lazy construction happens
     * during init.
     */
    override fun init(bundle: Bundle?) {
        if (intent != null) {
            if (Intent.ACTION_VIEW == intent.action) {
                transactionId = intent.data!!.getQueryParameter("id") ?: ""
            } else if (intent.extras != null) {
                transactionId = intent.getStringExtra("transactionId") ?: ""
            }
        }
        binding.recyclerViewStatus.adapter = statusAdapter
    }



    override fun initListener() {
        // Copies order_sn, which loadOrder fills from sn, so nothing is copied until an order has
        // loaded.
        binding.tvOrderNo.setOnClickListener {
            if (order != null) {
                AppUtils2.copyToClipboard(
                    order?.order_sn
                )
                ToastHelper.showToastIfLoggedIn("复制成功")
            }
        }
        binding.rlFinish.setOnClickListener {
            finish()
        }
        // peerUid is the other party's uid as written by bindProductInfo. Before the first load it
        // is empty, and the avatar and name clicks do nothing.
        binding.ivAvatar.setOnClickListener {
            if (peerUid.isNotEmpty()) {
                MyActivity.start(mContext, peerUid)
            }
        }
        binding.tvName.setOnClickListener {
            if (peerUid.isNotEmpty()) {
                MyActivity.start(mContext, peerUid)
            }
        }
        // Opens the publish this order was placed on, and is ignored until an order has loaded.
        binding.view.setOnClickListener {
            if (order != null) {
                YuePaiDetailActivity.start(mContext, order!!.publish_id)
            }
        }
    }

    //  开始支付
    fun startPay(orderInfo: String?) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. The true
        // argument asks the SDK to show its own loading UI. The result map is handed to the main
        // thread as a message tagged SDK_PAY_FLAG.
        val runnable = Runnable {
            val alipay = PayTask(this@OrderDetailActivity)
            val result = alipay.payV2(orderInfo, true)
            result.toString()
            // The Map returned by payV2 travels as msg.obj and is cast back in
            // MessageHandler.handleMessage.
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            handler.sendMessage(msg)
        }
        val payThread = Thread(runnable)
        payThread.start()
    }

    /**
     * Tags the message that startPay sends and MessageHandler reads. The handler reaches it
     * through the activity instance, which is why it is an instance property.
     */
    val SDK_PAY_FLAG = 1

    /**
     * Created while the activity is constructed on the main thread, so the no-argument Handler
     * binds to the main looper and handleMessage runs there.
     */
    private val handler =
        MessageHandler(this)

    /**
     * Holds the activity only weakly, so the pending payment message does not keep the activity
     * reachable. A result that arrives after the reference is cleared, or after the activity is
     * destroyed, is dropped before any view is touched.
     */
    class MessageHandler(activity: OrderDetailActivity) : Handler() {
        private val activityRef: WeakReference<OrderDetailActivity> = WeakReference(
            activity
        )

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (activityRef.get() != null) {
                val activity: OrderDetailActivity = activityRef.get()!!
                if (activity.isDestroyed) {
                    return
                }
                // The progress dialog opened by the "继续付款" action stays up through the whole
                // payment and is closed here, whatever the result.
                activity.closeProgressDialog()
                when (msg.what) {
                    activity.SDK_PAY_FLAG -> {
                        // The cast relies on payV2 returning a string map. PayResult reads
                        // resultStatus, result and memo from it.
                        val payResult = PayResult(
                            msg.obj as Map<String?, String?>
                        )
                        val resultInfo = payResult.result // 同步返回需要验证的信息
                        val resultStatus = payResult.resultStatus
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(
                                resultStatus,
                                "9000"
                            )
                        ) {
                            // On success, onPaymentSuccess reloads and notifies. Any other status
                            // shows the SDK memo and leaves the order as it is, and the next
                            // resume reload shows the server state.
                            activity.onPaymentSuccess()
                        } else {
                            // 判断resultStatus 为非"9000"则代表可能支付失败
                            ToastHelper.showToastIfLoggedIn("支付失败: " + payResult.memo)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    //  取消交易
    private fun cancelOrder(transactionId: String) {
        // Sends the id in a request body. On success it reloads this order and posts a refresh for
        // lists 0 and 1, and a false status shows the server message. onFail is empty, so a
        // network error shows nothing and leaves the screen as it was.
        val map = HashMap<String, Any>()
        map["transactionId"] = transactionId
        val call = ApiClient.create(
            OrderApi::class.java
        ).cancelOrder(RequestBodyBuilder.build(map))
        call.enqueue(object :
            MyCallback<BaseCallEntity<Any>>() {
            override fun onSuc(response: Response<BaseCallEntity<Any>>) {
                if (response.body() != null && response.body()!!
                        .isStatus
                ) {
                    loadOrder()
                    EventBus.getDefault()
                        .post(
                            RefreshOrderListEvent(
                                listOf(0, 1),
                                role
                            )
                        )
                } else {
                    ToastHelper.showToastIfLoggedIn(response.body()?.msg)
                }
            }

            override fun onFail(t: Throwable?) {

            }
        })
    }

    //  更改价格
    private fun changePrice(transactionId: String,amount:Long) {
        // amount is in cents, because the only caller multiplies the entered yuan by 100. Success
        // reloads the order, posts a refresh for lists 0 and 1, and shows a completion toast.
        val map = HashMap<String, Any>()
        map["transactionId"] = transactionId
        map["amount"] = amount
        val call = ApiClient.create(
            OrderApi::class.java
        ).changePrice(RequestBodyBuilder.build(map))
        call.enqueue(object :
            MyCallback<BaseCallEntity<Any>>() {
            override fun onSuc(response: Response<BaseCallEntity<Any>>) {
                if (response.body() != null && response.body()!!
                        .isStatus
                ) {
                    loadOrder()
                    EventBus.getDefault()
                        .post(
                            RefreshOrderListEvent(
                                listOf(0, 1),
                                role
                            )
                        )
                    ToastHelper.showToastIfLoggedIn("改价完成")
                } else {
                    ToastHelper.showToastIfLoggedIn(response.body()?.msg)
                }
            }

            override fun onFail(t: Throwable?) {

            }
        })
    }

    //  确认完成
    private fun confirmOrder(transactionId: String) {
        // Unlike the other actions, the id is passed straight to confirmOrder instead of in a
        // request body. Success reloads the order, posts a refresh for lists 0 and 3, and sends
        // the order into chat.
        val call = ApiClient.create(
            OrderApi::class.java
        ).confirmOrder(transactionId)
        call.enqueue(object :
            MyCallback<BaseCallEntity<Any>>() {
            override fun onSuc(response: Response<BaseCallEntity<Any>>) {
                if (response.body() != null && response.body()!!.isStatus) {
                    ToastHelper.showToastIfLoggedIn("确认订单成功")
                    loadOrder()
                    EventBus.getDefault()
                        .post(
                            RefreshOrderListEvent(
                                listOf(0, 3),
                                role
                            )
                        )
                    // loadOrder has only been enqueued at this point, so the order sent is the
                    // copy loaded before confirmation.
                    ChatHelper.sendOrder(mContext, order)
                } else {
                    ToastHelper.showToastIfLoggedIn(response.body()?.msg)
                }
            }

            override fun onFail(t: Throwable?) {

            }
        })
    }

    // 淡出并隐藏加载层
    private fun fadeOutLoading() {
        // Animates the loading overlay's alpha to 0 over 500 ms and removes it from layout only
        // when the animation ends. The other three callbacks are required by the interface and do
        // nothing.
        binding.clLoad.animate().setListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                binding.clLoad.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        }).setDuration(500L).alpha(0f).start()
    }

    /**
     * Expects text shaped like bindProductInfo's money string: a three-character label and a space
     * at indexes 0 to 3, then "¥" at index 4. Everything from ¥ onward is coloured #212121. ¥ is
     * 10sp, the middle is 18sp and the last two characters are 14sp. For "待付款 ¥12.50" (length 10),
     * ¥ at 4–5 is 10sp, "12." at 5–8 is 18sp and "50" at 8–10 is 14sp.
     */
    private fun formatPrice(price: String): SpannableString {
        val spannableString = SpannableString(price)
        // 从 "¥" 符号起设置文字颜色
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#212121")),
            4, // "¥" 符号的起始位置
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString
            .setSpan(
                AbsoluteSizeSpan(
                    10,
                    true
                ),
                4,
                5,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        // The end index stops two characters short, which leaves those characters to the 14sp span
        // below.
        spannableString
            .setSpan(
                AbsoluteSizeSpan(
                    18,
                    true
                ),
                5,
                spannableString.length - 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        spannableString
            .setSpan(
                AbsoluteSizeSpan(
                    14,
                    true
                ),
                spannableString.length - 2,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        return spannableString
    }

    /**
     * Fetches the order for transactionId and rebuilds the screen. It is called from onResume,
     * from the failure retry and after every successful action, so returning from the refund,
     * delivery or review screens shows fresh state.
     */
    fun loadOrder() {
        val call =
            ApiClient.create(OrderApi::class.java).getOrderDetail(transactionId)
        call.enqueue(
            object :
                MyCallback<BaseCallEntity<OrderListBean>>() {
                override fun onFail(t: Throwable) {
                    // On a network failure the loading view shows a failed state whose click shows
                    // loading again and retries. clLoad is faded out on failure as well as on
                    // success.
                    mLoadingView?.showFailed()
                    mLoadingView?.setOnFailedClickListener {
                        mLoadingView.showLoading()
                        loadOrder()
                    }
                    fadeOutLoading()
                }

                override fun onSuc(response: Response<BaseCallEntity<OrderListBean>>) {
                    if (response.body() != null && response.body()!!.data != null) {
                        val data = response.body()!!.data
                        // Copies sn and id into order_sn and transaction_id, which are the fields
                        // the copy button, the action handlers and the snapshot link read.
                        data.order_sn = data.sn
                        data.transaction_id = data.id
                        order = data
                        // role must be set before the binders run, because bindStatusDesc picks
                        // its texts by role. A seller uid that does not equal the logged-in uid
                        // gives role 1.
                        if (data.seller?.uid == LoginSession.getInstance()
                                .uid
                        ) {
                            role = 0
                        } else {
                            role = 1
                        }
                        //绑定状态
                        bindStatusDesc(data)
                        //绑定产品信息
                        bindProductInfo(data)
                        //绑定订单信息
                        bindOrderInfo(data)
                        fadeOutLoading()
                    } else {
                        // A body without data is treated as a missing order, and the empty state
                        // is shown. order and role keep their previous values.
                        mLoadingView?.showEmpty("订单不存在")
                        fadeOutLoading()
                    }
                }
            })
    }

    /**
     * Holds the other party's uid: the buyer's when the current user is the seller, otherwise the
     * seller's. bindProductInfo writes it and the avatar and name clicks read it.
     */
    private var peerUid = ""

    @SuppressLint("SetTextI18n")
    private fun bindOrderInfo(bean: OrderListBean) {
        // The "复制" suffix is part of the text, and the whole TextView is the copy target in
        // initListener. The payment method label is fixed.
        binding.tvOrderNo.text = bean.sn + "  复制"
        binding.tvPayWay.text = "支付宝"
        // Promises are joined with commas, so ["a", "b"] becomes "a,b". A null publish, a null
        // list or an empty list shows "-".
        val promiseString: String =
            if (bean.publish?.promises != null && bean.publish.promises.isNotEmpty()) {
                bean.publish.promises.joinToString(",")
            } else {
                "-"
            }
        binding.tvPromises.text = promiseString.toString()
        // Each timestamp is multiplied by 1000, so it is read as seconds and passed to Date as
        // milliseconds. A value of 0 shows "-".
        if (bean.created_at != 0L) {
            binding.tvCreateTime.text = dateFormat.format(Date(bean.created_at * 1000)).toString()
        } else {
            binding.tvCreateTime.text = "-"
        }
        if (bean.pay_at != 0L) {
            binding.tvPayTime.text = dateFormat.format(Date(bean.pay_at * 1000)).toString()
        } else {
            binding.tvPayTime.text = "-"
        }
        if (bean.deliver_at != 0L) {
            binding.tvDeliverTime.text = dateFormat.format(Date(bean.deliver_at * 1000)).toString()
        } else {
            binding.tvDeliverTime.text = "-"
        }
        if (bean.finish_at != 0L) {
            binding.tvCompleteTime.text = dateFormat.format(Date(bean.finish_at * 1000)).toString()
        } else {
            binding.tvCompleteTime.text = "-"
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindProductInfo(bean: OrderListBean) {
        // Only the first cover's thumbnail is shown. With a null or empty cover list, the loader
        // is given an empty string.
        var cover =
            ""
        if (bean.cover != null && !bean.cover.isEmpty()) {
            cover = bean.cover[0].thumbUrl
        }
        ImageLoader.loadImageSized(
            mContext,
            cover,
            binding.ivImage,
            R.mipmap.icon_logo_error,
            R.mipmap.icon_logo_error
        )
        // Newlines are stripped so the content reads as one line of title text.
        binding.tvTitle.text = bean.content.replace("\n", "")
        binding.tvNumber.text = bean.specs_name
        var money = ""
        // A pay_at of 0 labels the amount as still to pay, otherwise as paid. Both labels are
        // three characters plus a space, which keeps ¥ at index 4 where formatPrice's spans start.
        // A label of another length would shift every span.
        if (bean.pay_at == 0L) {
            money = "待付款 ¥" + AmountFormatter.formatCentsLongToYuan(bean.amount)
        } else {
            money = "实付款 ¥" + AmountFormatter.formatCentsLongToYuan(bean.amount)
        }
        // 调用方法获取格式化后的字符串
        val formattedPrice = formatPrice(money)
        binding.tvMoney.text = formattedPrice
        // The same seller check as in loadOrder decides which party is shown. The seller sees the
        // buyer, the buyer sees the seller, and peerUid follows the same choice.
        if (bean.seller?.uid == LoginSession.getInstance()
                .uid
        ) {
            ImageLoader.loadAvatar(
                mContext,
                bean.buyer?.avatar,
                binding.ivAvatar
            )
            binding.tvName.text = bean.buyer!!.username
            peerUid = bean.buyer.uid
        } else {
            ImageLoader.loadAvatar(
                mContext,
                bean.seller?.avatar,
                binding.ivAvatar
            )
            binding.tvName.text = bean.seller!!.username
            peerUid = bean.seller.uid
        }
        // Each reload first hides these four buttons, then the role-specific binder shows only
        // the ones that apply. This keeps buttons from a previous status off screen.
        binding.tvItem3.visibility = View.GONE
        binding.tvItem2.visibility = View.GONE
        binding.tvCancel.visibility = View.GONE
        binding.tvChange.visibility = View.GONE
        // This split matches the role computed in loadOrder, so each side gets its own button set
        // for the same order status.
        if (bean.seller?.uid == LoginSession.getInstance()
                .uid
        ) {
            bindSellerButtons(bean)
        } else {
            bindBuyerButtons(bean)
        }
        // The listeners are replaced on every bind and capture this bean, so a click always acts
        // on the last loaded order. Each passes its current label to onActionClick, so the text
        // the binders set decides the action.
        binding.tvChange.setOnClickListener {
            onActionClick(binding.tvChange.text.toString(), bean)
        }
        binding.tvCancel.setOnClickListener {
            onActionClick(binding.tvCancel.text.toString(), bean)
        }
        binding.tvItem2.setOnClickListener {
            onActionClick(binding.tvItem2.text.toString(), bean)
        }
        binding.tvItem3.setOnClickListener {
            onActionClick(binding.tvItem3.text.toString(), bean)
        }
        binding.tvLook.setOnClickListener {
            // The snapshot is opened by transaction_id, which loadOrder copied from id.
            YpSnapshotActivity.start(mContext, bean.transaction_id)
        }
    }

    /**
     * Built on first access in init and reused afterwards. bindStatusDesc either clears it or
     * binds the current order to it.
     */
    private val statusAdapter by lazy {
        OrderStatusAdapter(
            mContext
        )
    }

    @SuppressLint("SetTextI18n")
    private fun bindStatusDesc(bean: OrderListBean) {
        // For status 8 or 9 the timeline is cleared and one line explains how the order ended, and
        // every other status shows the timeline instead. close_type 1 to 4 each have fixed texts,
        // with seller (role 0) and buyer variants where they differ. Any other close_type falls
        // back to status and refund.
        if (bean.status == 8 || bean.status == 9) {
            statusAdapter.clearData()
            if (bean.close_type == 1) {
                binding.tvStatusDesc.text = if (role == 0) {
                    "买家关闭了订单"
                } else {
                    "如有需要可重新下单"
                }
            } else if (bean.close_type == 2) {
                binding.tvStatusDesc.text = "超时未付款，订单已关闭"
            } else if (bean.close_type == 3) {
                binding.tvStatusDesc.text = if (role == 0) {
                    "尚未接单，买家申请了退款"
                } else {
                    "钱款已原路退至您付款的支付宝账户"
                }
            } else if (bean.close_type == 4) {
                // close_type 4 shows the order's refuse_reason after the label, inserted by a
                // string template.
                binding.tvStatusDesc.text = "拒绝原因: ${bean.refuse_reason}"
            } else {
                //正常退款
                if (bean.status == 8) {
                    // With no listed close_type, status 8 always reads as money returned along the
                    // original payment path. Status 9 depends on whether a refund exists and on
                    // its status.
                    binding.tvStatusDesc.text = if (role == 0) {
                        "钱款已原路退回买家账户"
                    } else {
                        "钱款已原路退至您付款的支付宝账户"
                    }
                } else if (bean.refund != null) {
                    //有退款
                    if (bean.refund!!.status in 5..7) {
                        // Refund status 5 to 7 inclusive: with no logs the money-returned text is
                        // shown, and with logs the user is pointed to the intervention details.
                        val logs = bean.refund!!.logs
                        //有客服介入
                        binding.tvStatusDesc.text = if (logs.isNullOrEmpty()) {
                            if (role == 0) {
                                "钱款已原路退回买家账户"
                            } else {
                                "钱款已原路退至您付款的支付宝账户"
                            }
                        } else {
                            "前往介入详情可查看结果"
                        }
                    } else {
                        binding.tvStatusDesc.text = if (role == 0) {
                            "如有需要可让买家重新下单"
                        } else {
                            "如有需要可重新下单"
                        }
                    }
                } else {
                    //无退款
                    binding.tvStatusDesc.text = if (role == 0) {
                        "如有需要可让买家重新下单"
                    } else {
                        "如有需要可重新下单"
                    }
                }
            }
        } else {
            // Other statuses clear the explanation so a text from an earlier load does not remain.
            binding.tvStatusDesc.text = ""
            statusAdapter.bindOrder(bean)
        }
        // The server's status_hint is the headline in every case.
        binding.tvStatus.text = bean.status_hint
    }

    /**
     * Created on the first "查看退款去向" click and reused for later clicks.
     */
    private val refundDialog by lazy {
        RefundDetailDialog(
            mContext
        )
    }

    /**
     * Dispatches on the visible label instead of a code, so every string here must equal a text
     * set in bindBuyerButtons or bindSellerButtons. A label with no branch does nothing.
     * Confirming actions open a dialog whose OK button starts the request and dismisses the
     * dialog. Navigating actions start another screen with either the whole bean as "transaction"
     * or its id as "transactionId".
     */
    private fun onActionClick(label: String, bean: OrderListBean) {
        when (label) {
            "接单" -> {
                val dialog = CustomDialog(mContext)
                dialog.showMessage("确定接单？", "确定", "取消")
                dialog.okButton.setOnClickListener {
                    acceptOrder(bean.transaction_id)
                    dialog.dismiss()
                }
            }

            "拒绝接单" -> {
                val intent = Intent(mContext, RefuseOrderActivity::class.java)
                intent.putExtra("transactionId", bean.transaction_id)
                mContext.startActivity(intent)
            }

            "交付订单" -> {
                val intent = Intent(mContext, DeliverWayActivity::class.java)
                // The whole bean goes into the Intent, so OrderListBean has to stay a type that
                // putExtra accepts.
                intent.putExtra("transaction", bean)
                mContext.startActivity(intent)
            }

            "极速退款" -> {
                val dialog = CustomDialog(mContext)
                dialog.showMessage("确定退款？", "确定", "取消")
                dialog.okButton.setOnClickListener {
                    urgentRefund(bean.transaction_id)
                    dialog.dismiss()
                }
            }

            "取消订单" -> {
                val dialog = CustomDialog(mContext)
                dialog.showMessage("确定取消订单？", "确定", "取消")
                dialog.okButton.setOnClickListener {
                    // The chat message is sent as soon as the cancel request is enqueued, before
                    // its result is known, using the order currently stored.
                    cancelOrder(bean.transaction_id)
                    dialog.dismiss()
                    //主动私信
                    ChatHelper.sendOrder(mContext, order)
                }
            }

            "退款" -> {
                // Status 1 refunds at once after confirmation. For other statuses, a missing
                // refund opens the refund application, and an existing refund opens its details.
                if (bean.status == 1) {
                    //极速退款
                    val dialog = CustomDialog(mContext)
                    dialog.showMessage("确定退款？", "确定", "取消")
                    dialog.okButton.setOnClickListener {
                        urgentRefund(bean.transaction_id)
                        dialog.dismiss()
                    }
                } else {
                    if (bean.refund == null) {
                        //发起退款
                        val intent = Intent(mContext, RefundApplyActivity::class.java)
                        intent.putExtra("transaction", bean)
                        mContext.startActivity(intent)

                    } else {
                        //查看日志
                        val intent = Intent(mContext, RefundDetailActivity::class.java)
                        intent.putExtra("transaction", bean)
                        // buyType carries role: 0 when the current user is the seller, 1
                        // otherwise.
                        intent.putExtra("buyType", role)
                        mContext.startActivity(intent)
                    }
                }
            }

            "售后详情" -> {
                //查看日志
                val intent = Intent(mContext, RefundDetailActivity::class.java)
                intent.putExtra("transaction", bean)
                intent.putExtra("buyType", role)
                mContext.startActivity(intent)
            }

            "客服介入详情" -> {
                val intent = Intent(mContext, RefundCallDetailActivity::class.java)
                intent.putExtra("transaction", bean)
                intent.putExtra("buyType", role)
                mContext.startActivity(intent)
            }

            "查看退款去向" -> {
                refundDialog.showOrder(bean)
            }

            "确认完成订单" -> {
                val dialog = MessageDialog(mContext)
                val spannableString = SpannableString("确认后钱款将打入卖家账户，且无法再发起退款、客服介入等售后申请，是否确认完成订单？")
                // The indexes are fixed character positions. 3 to 12 covers the part about money
                // going to the seller, and 13 to 26 covers the part about losing after-sale
                // options, so rewording the sentence means moving these numbers.
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF2E47")),
                    3,
                    12,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF2E47")),
                    13,
                    26,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                dialog.showSpannableMessage(spannableString, "确认完成订单", "返回")
                dialog.okView.setOnClickListener {
                    confirmOrder(bean.transaction_id)
                    dialog.dismiss()
                }
            }

            "继续付款" -> {
                // The progress dialog opened here stays up until continuePay closes it on a failed
                // or empty reply, or until the payment result reaches MessageHandler.
                showProgressDialog()
                continuePay(bean.transaction_id)
            }

            "再来一单","重新下单"->{
                // Both labels start a new order from the same publish.
                YuePaiDetailActivity.start(
                    mContext,
                    bean.publish_id
                )
            }

            "查看交付" -> {
                val intent = Intent(mContext, DeliverDetailActivity::class.java)
                intent.putExtra("transactionId", bean.transaction_id)
                mContext.startActivity(intent)
            }

            "评价" -> {
                val intent = Intent(mContext, EvaluateActivity::class.java)
                intent.putExtra("transactionId", bean.transaction_id)
                mContext.startActivity(intent)
            }

            "查看评价" -> {
                val intent = Intent(mContext, EvaluateDetailActivity::class.java)
                intent.putExtra("transactionId", bean.transaction_id)
                mContext.startActivity(intent)
            }

            "点击改价" -> {
                PriceInputDialog(mContext).apply {
                    showWithUnit("", "填写新价格(元)", 8)
                    setOnClickListener {
                        // The input is in yuan and is sent multiplied by 100, so "12.5" becomes
                        // 1250. An empty or unreadable result from the dialog is ignored.
                        val yuan = it?.toDoubleOrNull() ?: return@setOnClickListener
                        // Math.round is used instead of truncation so floating-point error cannot
                        // cost a cent. For example, 1.15 * 100 evaluates to 114.99999999999999,
                        // which rounds to 115 but would truncate to 114.
                        changePrice(bean.transaction_id, Math.round(yuan * 100))
                    }
                }
            }


        }
    }



    // 支付成功后刷新订单
    fun onPaymentSuccess() {
        // Called from MessageHandler on the main thread, where runOnUiThread runs the block at
        // once. The chat message carries the order loaded before payment, because the reload has
        // only been enqueued.
        runOnUiThread {
            closeProgressDialog()
            loadOrder()
            EventBus.getDefault()
                .post(RefreshOrderListEvent(listOf(0, 1), role))
            //主动私信
            ChatHelper.sendOrder(mContext, order)
        }
    }

    /**
     * Reloading here covers the first load and also refreshes the screen after returning from any
     * screen opened by onActionClick.
     */
    override fun onResume() {
        super.onResume()
        loadOrder()
    }

    //   申请极速退款
    private fun urgentRefund(transactionId: String) {
        // Used both by "极速退款" and by "退款" on status 1. The success path matches cancelOrder:
        // reload, then a refresh for lists 0 and 1, with no chat message.
        val map = HashMap<String, Any>()
        map["transactionId"] = transactionId
        val call = ApiClient.create(
            OrderApi::class.java
        ).urgentRefund(RequestBodyBuilder.build(map))

        call.enqueue(object :
            MyCallback<BaseCallEntity<Any>>() {
            override fun onSuc(response: Response<BaseCallEntity<Any>>) {
                if (response.body() != null && response.body()!!
                        .isStatus
                ) {
                    loadOrder()
                    EventBus.getDefault()
                        .post(
                            RefreshOrderListEvent(
                                listOf(0, 1),
                                role
                            )
                        )
                } else {
                    ToastHelper.showToastIfLoggedIn(response.body()?.msg)
                }
            }

            override fun onFail(t: Throwable?) {

            }
        })
    }

    /**
     * On success it reloads the order, posts a refresh for lists 0, 1 and 2, and sends into chat
     * the order stored before the reload completes.
     */
    private fun acceptOrder(transactionId: String) {
        val map = HashMap<String, Any>()
        map["transactionId"] = transactionId
        val call = ApiClient.create(
            OrderApi::class.java
        ).acceptOrder(RequestBodyBuilder.build(map))
        call.enqueue(object :
            MyCallback<BaseCallEntity<Any>>() {
            override fun onSuc(response: Response<BaseCallEntity<Any>>) {
                if (response.body() != null && response.body()!!.isStatus) {
                    loadOrder()
                    EventBus.getDefault()
                        .post(
                            RefreshOrderListEvent(
                                listOf(0, 1,2),
                                role
                            )
                        )
                    ChatHelper.sendOrder(mContext, order)
                } else {
                    ToastHelper.showToastIfLoggedIn(response.body()?.msg)
                }
            }

            override fun onFail(t: Throwable?) {

            }
        })
    }

    /**
     * Maps the buyer's buttons by order status. Statuses not listed leave all four buttons hidden.
     */
    private fun bindBuyerButtons(bean: OrderListBean) {
        when (bean.status) {
            0 -> {
                binding.tvCancel.visibility = View.VISIBLE
                binding.tvChange.visibility = View.VISIBLE
                binding.tvCancel.text = "取消订单"
                binding.tvChange.text = "继续付款"
			}

            // Status 1 offers only the fast refund.
            1 -> {
                binding.tvCancel.visibility = View.VISIBLE
                binding.tvCancel.text = "极速退款"
			}

            8 -> {
                binding.tvChange.visibility = View.VISIBLE
                binding.tvChange.text = "查看退款去向"
                binding.tvItem2.visibility = View.VISIBLE
                binding.tvItem2.text = "重新下单"
			}

            // Status 9 always offers a reorder. With a refund of status 5, the second button shows
            // intervention details when logs exist and the refund destination when they do not.
            // Any other refund status shows after-sale details.
            9 -> {
                binding.tvChange.visibility = View.VISIBLE
                binding.tvChange.text = "重新下单"
				if (bean.refund != null) {
                    if (bean.refund!!.status == 5) {
                        //      客服是否介入
                        binding.tvItem2.visibility = View.VISIBLE
                        binding.tvItem2.text = if ((bean.refund!!.logs != null) && !bean.refund!!.logs!!.isEmpty()) {
                            "客服介入详情"
                        } else {
                            "查看退款去向"
                        }
                    } else {
                        //      售后详情
                        binding.tvItem2.visibility = View.VISIBLE
                        binding.tvItem2.text = "售后详情"
                    }
				}
			}

            10 -> {
                // Refund status 2 or 5 returns here and leaves every button hidden. Otherwise the
                // delivery view always shows, and rate picks the rest: 0 gives review plus
                // reorder, 2 gives review plus view review, and any other value gives view review
                // plus reorder.
                if (bean.refund != null) {
                    if (bean.refund!!.status == 2) {
                        return
                    }
                    if (bean.refund!!.status == 5) {
                        return
                    }
                }
                binding.tvChange.visibility = View.VISIBLE
                binding.tvItem2.visibility = View.VISIBLE
				binding.tvItem2.text = "查看交付"

                if (bean.rate == 0) {
                    binding.tvChange.text = "评价"
                    binding.tvItem3.visibility = View.VISIBLE
                    binding.tvItem3.text = "再来一单"
                } else if (bean.rate == 2) {
                    binding.tvChange.text = "评价"
                    binding.tvItem3.visibility = View.VISIBLE
                    binding.tvItem3.text = "查看评价"
                } else {
                    binding.tvChange.text = "查看评价"
                    binding.tvItem3.visibility = View.VISIBLE
                    binding.tvItem3.text = "再来一单"
                }
			}

            // With a refund, refund status 6 or 7 links to intervention details and the other
            // refund statuses link to after-sale details. Refund status 1, 5, 6 or 7 allows only
            // viewing delivery, while the other refund statuses also allow confirming completion.
            // Without a refund the buyer can view delivery, confirm completion or request a
            // refund.
            22 -> {
                binding.tvItem2.visibility = View.VISIBLE
                binding.tvChange.visibility = View.VISIBLE
                if (bean.refund != null) {
                    binding.tvChange.text =if (bean.refund!!.status==7 || bean.refund!!.status==6){
                        "客服介入详情"
                    }else{
                        "售后详情"
                    }
                    if (bean.refund!!.status == 1 || bean.refund!!.status == 7 || bean.refund!!.status == 5 || bean.refund!!.status == 6) {
                        binding.tvItem2.text = "查看交付"
                    } else {
                        binding.tvItem2.text = "确认完成订单"
                        binding.tvItem3.visibility = View.VISIBLE
                        binding.tvItem3.text = "查看交付"
                    }
				} else {
                    binding.tvItem2.text = "查看交付"
                    binding.tvChange.text = "确认完成订单"
                    binding.tvCancel.visibility = View.VISIBLE
                    binding.tvCancel.text = "退款"
                }
			}

            // With a refund, only the details button shows and the method returns. Without one,
            // the buyer gets the refund button.
            21, 23 -> {
                if (bean.refund != null) {
                    binding.tvChange.visibility = View.VISIBLE
                    binding.tvChange.text = if (bean.refund!!.status == 7 || bean.refund!!.status == 6) {
                        "客服介入详情"
                    } else {
                        "售后详情"
                    }
                    return
                }
                binding.tvCancel.visibility = View.VISIBLE
                binding.tvCancel.text = "退款"
			}
		}
	}

    /**
     * Maps the seller's buttons by order status. The same visibility reset applies, and statuses
     * not listed show no buttons.
     */
    private fun bindSellerButtons(bean: OrderListBean) {
        when (bean.status) {
            // Status 0 lets the seller change the price and nothing else.
            0 -> {
                binding.tvChange.visibility = View.VISIBLE
                binding.tvChange.text = "点击改价"
			}

            // Status 1 offers accepting or refusing the order.
            1 -> {
                binding.tvChange.visibility = View.VISIBLE
                binding.tvItem2.visibility = View.VISIBLE
                binding.tvChange.text="接单"
                binding.tvItem2.text = "拒绝接单"

            }

            // Status 9 shows after-sale details only for a refund whose status is not 5.
            9 -> {
                //      售后详情(status != 5)
                if (bean.refund != null && bean.refund!!.status != 5) {
                    binding.tvChange.visibility = View.VISIBLE
                    binding.tvChange.text = "售后详情"
                }
			}

            // Uses the same early return for refund status 2 and 5 as the buyer side, but rate
            // maps differently. 0 gives review plus reorder, 1 gives review plus view review, and
            // any other value gives only view review.
            10 -> {
                if (bean.refund != null) {
                    if (bean.refund!!.status == 2) {
                        return
                    }
                    if (bean.refund!!.status == 5) {
                        return
                    }
                }
                binding.tvChange.visibility = View.VISIBLE
                binding.tvItem2.visibility = View.VISIBLE
                binding.tvItem2.text = "查看交付"
                if (bean.rate == 0) {
                    binding.tvChange.text = "评价"
                    binding.tvItem3.visibility = View.VISIBLE
                    binding.tvItem3.text = "再来一单"
                } else if (bean.rate == 1) {
                    binding.tvChange.text = "评价"
                    binding.tvItem3.visibility = View.VISIBLE
                    binding.tvItem3.text = "查看评价"
                } else {
                    binding.tvChange.text = "查看评价"
                }
			}


            // The second button appears only when a refund exists, with the same split between
            // refund status 6 or 7 and the rest as on the buyer side.
            22 -> {
                binding.tvItem2.visibility = View.VISIBLE
                // 不管是什么情况都是查看交付
                binding.tvItem2.text = "查看交付"
                if (bean.refund != null) {
                    binding.tvChange.visibility = View.VISIBLE
                    binding.tvChange.text = if (bean.refund!!.status == 7 || bean.refund!!.status == 6) {
                        //      客服介入详情(status:=7, 6)
                        "客服介入详情"
                    } else {
                        "售后详情"
                    }
                }
			}

            // Statuses 21 and 23 always offer delivering the order. A refund adds a details button
            // using the same split between refund status 6 or 7 and the rest.
            21, 23 -> {
                binding.tvChange.visibility = View.VISIBLE
                binding.tvChange.text = "交付订单"
                if (bean.refund != null) {
                    binding.tvItem2.visibility = View.VISIBLE
                    binding.tvItem2.text =if (bean.refund!!.status==7||bean.refund!!.status==6){
                        "客服介入详情"
                    }else{
                        "售后详情"
                    }
                }
			}
		}
	}

    /**
     * Asks the server for the Alipay order string and hands it to startPay. This request uses the
     * key "transaction_id", unlike the "transactionId" body key of the other actions. Every path
     * that does not reach startPay closes the progress dialog opened by the caller.
     */
    private fun continuePay(transactionId: String) {
        val map = HashMap<String, Any>()
        map["transaction_id"] = transactionId
        ApiClient.create(
            OrderApi::class.java
        ).getPayInfo(RequestBodyBuilder.build(map))
            .enqueue(object :
                MyCallback<BaseCallEntity<String>>() {
                override fun onSuc(response: Response<BaseCallEntity<String>>) {
                    if (response.body() != null) {
                        // Empty data is treated as a refusal, and the server message is shown
                        // instead of starting a payment.
                        if (!TextUtils.isEmpty(response.body()!!.data)) {
                            startPay(response.body()!!.data)
                        } else {
                            ToastHelper.showToastIfLoggedIn(response.body()!!.msg)
                            closeProgressDialog()
                        }
                    } else {
                        closeProgressDialog()
                    }
                }

                override fun onFail(t: Throwable) {
                    closeProgressDialog()
                }
            })
    }
}
