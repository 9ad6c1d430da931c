/*
 * Shows the customer-service intervention screen for an order's refund: it resolves a transaction
 * id, gets the order, then fetches the service log and fills both the list and a bottom status
 * panel. The id comes from a deep-link "id" query parameter, or from an order passed in the intent
 * extras together with buyType. When no order arrives, loadOrder fetches it and then calls
 * loadRefundCallDetail. When an order was passed in, onResume does the log fetch instead, and it
 * refetches on every resume once an order is set.
 */
package com.garnorio.qvpai.activity.order

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.garnorio.qvpai.R
import com.garnorio.qvpai.activity.adapter.RefundCallDetailAdapter
import com.garnorio.qvpai.base.BaseActivity
import com.garnorio.qvpai.base.BaseCallEntity
import com.garnorio.qvpai.base.MyCallback
import com.garnorio.qvpai.databinding.ActivityRefundCallDetailBinding
import api.OrderApi
import network.ApiClient
import com.garnorio.qvpai.entity.order.OrderListBean
import com.garnorio.qvpai.entity.order.RefundCallDetailBean
import com.garnorio.qvpai.entity.order.RefundDetailBean
import app.util.LoginSession

import java.text.SimpleDateFormat
import java.util.Date

import retrofit2.Response

class RefundCallDetailActivity : BaseActivity<ActivityRefundCallDetailBinding>() {

    private var order: OrderListBean? = null
    private var buyType = 0
    /**
     * Formats close_at, which the server gives in seconds. It is multiplied by 1000 before being
     * wrapped in a Date.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm")
    private val refundDetails = arrayListOf<RefundDetailBean>()
    /**
     * Stays empty when the deep link has no "id" parameter; the requests are still sent with the
     * empty id.
     */
    private var transactionId = ""
    /**
     * The adapter wraps refundDetails, so the list and the adapter share one backing list.
     */
    private val adapter: RefundCallDetailAdapter by lazy {
        RefundCallDetailAdapter(mContext, refundDetails)
    }

    override fun beforeOnCreateSuper() {}

    override fun bindLayout(): Int {
        return R.layout.activity_refund_call_detail
    }

    override fun init(bundle: Bundle?) {
        setBaseBackToolbar(R.id.tool_bar_base, "客服介入")
        if (intent != null) {
            // A deep link carries only the id. The order object is left null here, which sends
            // init down the loadOrder path below.
            if (intent.action == Intent.ACTION_VIEW) {
                transactionId = intent.data!!.getQueryParameter("id") ?: ""
            } else {
                val bundle = intent.extras
                if (bundle != null) {
                    // Only this branch sets order before the first layout, so only intents with
                    // extras skip the network fetch of the order.
                    order = intent.getSerializableExtra("transaction") as OrderListBean
                    buyType = intent.getIntExtra("buyType", 0)
                    transactionId = order!!.transaction_id
                }
            }
        }
        // The footer is added before the adapter is attached, so it shows while the log is still
        // empty.
        adapter.addFooterView(createEmptyView())
        binding.recyclerView.adapter = adapter
        // With no order, the loading view is shown and loadOrder runs; its success callback then
        // fetches the log. With an order, the header is drawn at once and onResume fetches the
        // log.
        if (order == null) {
            mLoadingView?.showLoading()
            loadOrder()
        } else {
            adapter.showOrder(order)
        }
    }

    override fun initListener() {
        binding.tvCallCenter.setOnClickListener { onCallCenterClick(it) }
        adapter.addChildClickViewIds(R.id.clOrder)
        adapter.addChildClickViewIds(R.id.llRefund)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            onChildClick(adapter, view, position)
        }
    }

    /**
     * Fetches the intervention log for transactionId and hands it to the adapter with the current
     * order. It then sets the bottom panel from refund_status; statuses other than 5, 6 and 7 only
     * refresh the list.
     */
    fun loadRefundCallDetail() {
        ApiClient.create(OrderApi::class.java).getServiceLog(transactionId)
            .enqueue(object : MyCallback<BaseCallEntity<RefundCallDetailBean?>>() {
                override fun onFail(t: Throwable) {
                    mLoadingView?.dismissLoadingView()
                }

                override fun onSuc(response: Response<BaseCallEntity<RefundCallDetailBean?>>) {
                    mLoadingView?.dismissLoadingView()
                    response.body()?.data?.let {
                        adapter.showOrderWithDetails(order, it.logs)

                        // In status 7, the current time is compared with close_at. Example:
                        // close_at = 1700000000 and now = 1700000500 s means the deadline has
                        // passed, so the waiting panel is shown. If now is 1699999000, the
                        // call-center button and the deadline text are shown instead.
                        if (it.refund_status == 7) {
                            // currentTimeMillis is divided by 1000 so it is in the same seconds
                            // unit as close_at.
                            if (System.currentTimeMillis() / 1000 > it.close_at) {
                                binding.llBottom.visibility = View.VISIBLE
                                binding.tvCallCenter.visibility = View.GONE
                                binding.tvRestTime.visibility = View.GONE
                                binding.tvTitle1.text = "客服介入中，请耐心等待"
                                binding.tvDesc.text = "可能电话联系您了解更多情况，请注意接听。"
                            } else {
                                binding.llBottom.visibility = View.GONE
                                binding.tvCallCenter.visibility = View.VISIBLE
                                binding.tvRestTime.visibility = View.VISIBLE
                                binding.tvRestTime.text = "举证期截止时间为${dateFormat.format(Date(it.close_at * 1000L))}，请及时提交"
                            }
                        } else  {
                            // Statuses 5 and 6 both show the closed panel, with the server's
                            // refund_result as its text.
                            if (it.refund_status == 5 || it.refund_status == 6) {
                                binding.llBottom.visibility = View.VISIBLE
                                binding.tvCallCenter.visibility = View.GONE
                                binding.tvRestTime.visibility = View.GONE
                                binding.tvTitle1.text = "客服介入完毕，订单关闭"
                                binding.tvDesc.text = it.refund_result
                            }
                        }
                    }
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // Before loadOrder has finished, order is null, so a resume does not fetch the log twice.
        if (order != null)
            loadRefundCallDetail()
    }

    fun createEmptyView(): View {
        return View.inflate(this, R.layout.item_empty_refund_call, null)
    }

    /**
     * On failure, the loading view switches to its failed state. Its click listener shows loading
     * again and calls loadOrder again, so a retry repeats the whole chain.
     */
    fun loadOrder() {
        ApiClient.create(OrderApi::class.java).getTransactionDetail(transactionId)
            .enqueue(object : MyCallback<BaseCallEntity<OrderListBean?>>() {
                override fun onFail(t: Throwable) {
                    mLoadingView?.showFailed()
                    mLoadingView?.setOnFailedClickListener {
                        mLoadingView?.showLoading()
                        loadOrder()
                    }
                }

                override fun onSuc(response: Response<BaseCallEntity<OrderListBean?>>) {
                    val fetchedOrder = response.body()?.data
                    if (fetchedOrder != null) {
                        mLoadingView?.dismissLoadingView()
                        // Copies sn and id into order_sn and transaction_id, so an order fetched
                        // here carries the same fields that the extras path reads.
                        fetchedOrder.order_sn = fetchedOrder.sn
                        fetchedOrder.transaction_id = fetchedOrder.id
                        order = fetchedOrder
                        // 1 when the logged-in user is the buyer of this order
                        buyType =
                            if (fetchedOrder.buyer != null && fetchedOrder.buyer?.uid == LoginSession.instance.uid) 1 else 0
                        loadRefundCallDetail()
                    } else {
                        mLoadingView?.showEmpty("订单不存在")
                    }
                }
            })
    }

    private fun onCallCenterClick(view: View?) {
        val intent = Intent(mContext, RefundCallApplyActivity::class.java)
        intent.putExtra("transaction", order)
        intent.putExtra("buyType", buyType)
        mContext.startActivity(intent)
    }

    /**
     * The refund row opens its screen with the whole order and buyType, while the order row sends
     * only transactionId.
     */
    private fun onChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        when (view!!.id) {
            R.id.llRefund -> {
                val intent = Intent(mContext, RefundDetailActivity::class.java)
                intent.putExtra("transaction", order)
                intent.putExtra("buyType", buyType)
                mContext.startActivity(intent)
            }
            R.id.clOrder -> {
                val intent = Intent(mContext, OrderDetailActivity::class.java)
                intent.putExtra("transactionId", transactionId)
                mContext.startActivity(intent)
            }
        }
    }
}
