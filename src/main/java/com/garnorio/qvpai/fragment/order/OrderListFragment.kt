/*
 * Shows a paged list of orders and lets the user resume payment on one item. Orders come from the
 * bought or the sold endpoint depending on buyType, and are filtered by the status type. Every
 * fetch goes through loadList: pull-to-refresh, EventBus events and scrolling to the end set page
 * and call it, and only the latest Call stored in request is honoured. Payment runs from the
 * adapter's continue-pay callback through queryTransaction to a background payOrder, whose result
 * comes back as a Message to ActivityHandler and ends in markPaid.
 */
package com.garnorio.qvpai.fragment.order

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.garnorio.qvpai.R
import com.garnorio.qvpai.base.BaseCallEntity
import com.garnorio.qvpai.base.BaseFragment
import com.garnorio.qvpai.base.MyCallback
import com.garnorio.qvpai.databinding.FragmentOrderListBinding
import com.garnorio.qvpai.entity.order.OrderListBean
import com.garnorio.qvpai.event.order.DeliverSuccessEvent
import com.garnorio.qvpai.event.order.RefreshOrderListEvent
import com.garnorio.qvpai.event.pay.PayResult
import com.garnorio.qvpai.fragment.adapter.OrderListAdapter
import request.RequestBodyBuilder
import api.OrderApi
import app.util.ToastHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Response
import org.greenrobot.eventbus.ThreadMode
import network.ApiClient
import java.lang.ref.WeakReference

class OrderListFragment : BaseFragment<FragmentOrderListBinding>() {

    /**
     * Built on the first getAdapter call and captures type and buyType at that moment, so both
     * must be read from the arguments before that call, as init does.
     */
    private val mAdapter: OrderListAdapter by lazy { OrderListAdapter(mContext,type,buyType) }
    /**
     * Latest list call; both callbacks compare against it to drop replies from calls it has
     * replaced, and onDestroy cancels it.
     */
    private var request: Call<BaseCallEntity<List<OrderListBean>>>? = null
    private var layoutManager: LinearLayoutManager? = null

    private var total = 0
    /**
     * Zero-based page sent to the API; 0 makes the reply replace the list instead of appending to
     * it.
     */
    private var page = 0
    /**
     * Set when a scroll-triggered load starts and cleared by either callback, so further scrolling
     * cannot request another page meanwhile.
     */
    private var loading = false

    private var type = 0 //0 全部 1 新订单 2 已接单 3 待确认 4 已完成
    private var buyType = 0

    /**
     * Adapter position of the order being paid, kept across the async payment steps so markPaid
     * knows which row to update; -1 means none.
     */
    private var selectedPosition = -1

    companion object {
        fun newInstance(buyType:Int, type: Int): OrderListFragment {
            val args = Bundle()
            val fragment = OrderListFragment()
            args.putInt("buyType",buyType)
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }
    }

    private val PAY_TYPE = 1 // 支付回调
    /**
     * Receives the payment result message posted from the background payment thread.
     */
    private val handler = ActivityHandler(this)

    override fun bindLayout(): Int {
        return R.layout.fragment_order_list
    }

    override fun init(bundle: Bundle?) {
        type = requireArguments().getInt("type", 0)
        buyType = requireArguments().getInt("buyType", 0)
        EventBus.getDefault().register(this)
        binding.swipeRefreshLayout.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
        layoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = getAdapter()


        loadList()
    }

    override fun initListener() {
        //添加滑动监听
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Loads more only when scrolling stops with the final adapter item visible;
                    // e.g. with 21 items, a last visible position of 20 triggers it.
                    if (layoutManager!!.findLastVisibleItemPosition() + 1 == getAdapter().itemCount) {

                        if (getAdapter().isLoadMoreState && !loading) {
                            // loading is set before page is bumped, so only one scroll-driven page
                            // request is in flight at a time.
                            loading = true
                            page += 1
                            getAdapter().setFooterState(1103)
                            //加载数据
                            loadList()
                        }
                    }
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })

        getAdapter().setOnFooterClickListener { onFooterClick(it) }
        binding.swipeRefreshLayout.setOnRefreshListener { onRefresh() }
        getAdapter().setOnItemClickListener(object :OrderListAdapter.OnContinuePayListener{
            override fun onContinuePay(id: String,position:Int) {
                // The row is remembered before the network round-trip so the success path can
                // update it later.
                selectedPosition = position
                showProgressDialog()
                queryTransaction(id)
            }

        })
    }

    private fun startPay(orderId: String?) {
        // PayTask.payV2 blocks until the payment flow returns, so it runs on its own thread
        // instead of the main thread.
        Thread { payOrder(orderId) }.start()
    }
    
    override fun onDestroy() {
        request?.cancel()
        EventBus.getDefault().unregister(this);
        super.onDestroy()
    }

    private fun loadList() {
        // buyType 1 selects bought orders and any other value selects sold orders; page and type
        // go to either endpoint.
        request = if (buyType==1){
            ApiClient.create(OrderApi::class.java).getBoughtTransactions(page,type)
        }else{
            ApiClient.create(OrderApi::class.java).getSoldTransactions(page,type)
        }

        // This call is captured so the callbacks can tell whether a newer loadList has replaced
        // it.
        val call = request!!
        call.enqueue(object : MyCallback<BaseCallEntity<List<OrderListBean>>>() {
            override fun onFail(t: Throwable) {
                // A reply from a superseded call is dropped, leaving loading, footer and rows to
                // the newer call.
                if (call !== request) return
                loading = false
                if (binding != null && binding.swipeRefreshLayout.isRefreshing) {
                    binding.swipeRefreshLayout.isRefreshing = false
                }
                // Only a failed follow-up page sets footer 1106, which onFooterClick retries with
                // the same page; a failed first page leaves the footer unchanged.
                if (page > 0) {
                    getAdapter().setFooterState(1106)
                }
            }

            override fun onSuc(response: Response<BaseCallEntity<List<OrderListBean>>>) {
                if (call !== request) return
                loading = false
                if (binding == null) return
                if (binding != null && binding.swipeRefreshLayout.isRefreshing) {
                    binding.swipeRefreshLayout.isRefreshing = false
                }
                response.body()?.let {
                    it.data?.let {
                        total = it.size
                        // Page 0 replaces the rows and later pages append to them; e.g. a refresh
                        // after reaching page 2 resets page to 0, so the reply replaces
                        // everything.
                        if (page == 0) {
                            getAdapter().replaceOrders(it)
                        } else {
                            getAdapter().appendOrders(it)
                        }
                        // A reply with more than four items sets footer 1104, otherwise 1105; e.g.
                        // 10 items give 1104 and 3 give 1105.
                        if (it.size > 4) {
                            getAdapter().setFooterState(1104)
                        } else {
                            getAdapter().setFooterState(1105)
                        }
                    }
                }
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshOrderListEvent) {
        // Reloads from the first page only if the event lists this status type and carries the
        // same buyType.
        if (event.list.contains(type)&&buyType==event.buyType){
            page = 0
            loadList()
        }
    }

    private fun onFooterClick(state: Int) {
        when (state) {
            1106 -> {
                loadList()
            }
        }
    }

    private fun onRefresh() {
        page = 0
        loadList()
    }

    fun getAdapter(): OrderListAdapter {
        return mAdapter
    }

    /**
     * Marks the paid order locally as status 1 instead of reloading, then redraws that row and
     * opens it through the adapter.
     */
    private fun markPaid() {
        closeProgressDialog()
        if (selectedPosition == -1) return
        getAdapter().getOrderList()[selectedPosition].status = 1
        getAdapter().notifyItemChanged(selectedPosition)
        getAdapter().navigateToOrder(selectedPosition)
    }

    fun onPaySuccess() {
        // Runs markPaid on the main thread, and does nothing once the fragment has no activity.
        activity?.runOnUiThread {markPaid()}
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DeliverSuccessEvent) {
        // Only lists with buyType 0 and type 0 or 2 reload after a delivery.
        if (buyType==0&&(type==0||type==2)) {
            page = 0
            loadList()
        }
    }

    fun getPayMessage(): Int {
        return PAY_TYPE
    }

    /**
     * Holds the fragment weakly, so a pending payment message does not keep a destroyed fragment
     * alive.
     */
    class ActivityHandler(activity: OrderListFragment) : Handler() {
        val activityRef: WeakReference<OrderListFragment>

        init {
            activityRef = WeakReference(activity)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (activityRef.get() != null) {
                val activity = activityRef.get()
                if (activity!!.isDetached) return
                // The progress dialog shown in onContinuePay closes for every payment result,
                // success or failure.
                activity.closeProgressDialog()
                when (msg.what) {
                    activity.getPayMessage() -> {
                        // payOrder puts the Map returned by payV2 in obj, and PayResult reads the
                        // status, the result and the memo from it.
                        val payResult = PayResult(msg.obj as Map<String?, String?>)
                        val resultInfo = payResult.getResult() // 同步返回需要验证的信息
                        val resultStatus = payResult.getResultStatus()
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            activity.onPaySuccess()
                        } else {
                            // 判断resultStatus 为非9000则代表可能支付失败
                            ToastHelper.showToastIfLoggedIn( "支付失败: " + payResult.getMemo())
                        }
                    }
                }
            }
        }
    }

    private fun queryTransaction(transaction_id:String) {
        val map = HashMap<String, String>()
        map["transaction_id"] = transaction_id
        // The transaction id is sent as the request body; a non-empty data string in the reply is
        // passed on as the order string for payV2.
        ApiClient.create(OrderApi::class.java).launchTransactionPayment(RequestBodyBuilder.build(map)).enqueue(object : MyCallback<BaseCallEntity<String>>(){
            override fun onFail(t: Throwable) {
                closeProgressDialog()
            }

            override fun onSuc(response: Response<BaseCallEntity<String>>) {
                response.body()?.let {
                    // Empty data means payment cannot start, so the server message is shown and
                    // the dialog is closed.
                    if (!TextUtils.isEmpty(it.data)){
                        startPay(it.data)
                    }else{
                        ToastHelper.showToastIfLoggedIn(it.msg)
                        closeProgressDialog()
                    }
                }
            }

        })
    }

    private fun payOrder(orderId: String?) {
        // 构造PayTask 对象
        val alipay = PayTask(activity)
        // 调用支付接口，获取支付结果
        val result: Map<String, String> = alipay.payV2(orderId, true)
        result.toString()
        val msg = Message()
        // what must equal PAY_TYPE, because handleMessage only acts on the value returned by
        // getPayMessage.
        msg.what = PAY_TYPE
        msg.obj = result
        handler.sendMessage(msg)
    }
}
