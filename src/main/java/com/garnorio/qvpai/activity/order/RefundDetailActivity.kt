/*
 * Shows the refund log for one transaction and picks the bottom action buttons from the newest log
 * entry. The screen opens in one of two ways. A view intent carries only an id, so loadOrder
 * fetches the transaction and works out buyType before loadRefundDetails runs. Extras carry the
 * serialized order and buyType directly. loadRefundDetails refills the shared data list behind the
 * adapter and then calls updateActionButtons. The button texts set there are what
 * handleActionButton matches on, so a button's label decides which dialog or screen opens.
 */
package com.garnorio.qvpai.activity.order

import android.content.Intent
import android.os.Bundle
import android.view.View
import api.OrderApi
import app.dialog.MessageDialog
import app.util.LoginSession
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garnorio.qvpai.R
import com.garnorio.qvpai.activity.adapter.RefundDetailAdapter
import com.garnorio.qvpai.base.BaseActivity
import com.garnorio.qvpai.base.BaseCallEntity
import com.garnorio.qvpai.base.MyCallback
import com.garnorio.qvpai.databinding.ActivityRefundDetailBinding
import com.garnorio.qvpai.entity.order.OrderListBean
import com.garnorio.qvpai.entity.order.RefundDetailBean
import retrofit2.Response
import network.ApiClient
import java.text.SimpleDateFormat

class RefundDetailActivity : BaseActivity<ActivityRefundDetailBinding>() {
    /**
     * Stays null until it comes from the extras or from loadOrder; onResume reloads only once it
     * is set.
     */
    private var order: OrderListBean? = null
    /**
     * 1 when the logged-in user is the buyer, as set in loadOrder; 0 otherwise, which is also the
     * default when the extra is missing.
     */
    private var buyType: Int = 0
    /**
     * The adapter keeps this list, so it is cleared and refilled in place rather than replaced.
     */
    private val data: ArrayList<RefundDetailBean> = ArrayList()
    /**
     * The key for every API call here, and for the deny screen.
     */
    private var transaction_id: String = ""
    /**
     * Formats millisecond values; auto_pass_at is multiplied by 1000 before it reaches this.
     */
    private val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
    private val adapter by lazy {
        RefundDetailAdapter(mContext, data)
    }

    override fun beforeOnCreateSuper() {
    }

    override fun bindLayout(): Int {
        return R.layout.activity_refund_detail
    }

    override fun init(savedInstanceState: Bundle?) {
        setBaseBackToolbar(R.id.tool_bar_base, "售后详情")

        if (intent != null) {
            if (Intent.ACTION_VIEW == intent.action) {
                val uri = intent.data
                // Deep-link path: a missing "id" parameter leaves an empty id, while a view intent
                // with no data throws on the !!.
                transaction_id = uri!!.getQueryParameter("id")?:""
            } else if (intent.extras != null) {
                // Extras path: the cast throws if "transaction" is absent, because a null cannot
                // be cast to the non-null type.
                order = intent.getSerializableExtra("transaction") as OrderListBean
                buyType = intent.getIntExtra("buyType", 0)
                transaction_id = order!!.transaction_id
            }
        }

        binding.recyclerView.setAdapter(adapter)

        // Without an order, buyType is unknown, so the transaction is fetched first and the refund
        // log is loaded after it.
        if (order == null) {
            mLoadingView?.showLoading()
            loadOrder()
        } else {
            loadRefundDetails()
        }
    }

    override fun initListener() {
        binding.tvCommit.setOnClickListener(this::onCommitClick)
        binding.tvReApply.setOnClickListener(this::onReApplyClick)
        binding.tvCallCenter.setOnClickListener(this::onCallCenterClick)
        adapter.setOnItemClickListener(this::onRefundItemClick)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the log when returning from the apply, deny or call screens started here.
        if (order != null) {
            loadRefundDetails()
        }
    }

    private fun onCommitClick(v: View) {
        // The label, not the view, picks the action; see handleActionButton.
        val btn = binding.tvCommit.text.toString()
        handleActionButton(btn)
    }

    private fun onReApplyClick(v: View) {
        val btn = binding.tvReApply.text.toString()
        handleActionButton(btn)
    }

    private fun onCallCenterClick(v: View) {
        val btn = binding.tvCallCenter.text.toString()
        handleActionButton(btn)
    }

    private fun onRefundItemClick(adapter: BaseQuickAdapter<*, *>, v: View, pos: Int) {
        val item = data[pos]
        // Only log types 5 to 7 open the call detail screen; for example, a type 4 row returns
        // here.
        if (item.type < 5 || item.type > 7) {
            return
        }

        val intent = Intent(mContext, RefundCallDetailActivity::class.java)
        intent.putExtra("transaction", order)
        intent.putExtra("buyType", buyType)
        mContext.startActivity(intent)
    }

    /**
     * Type 1 shows the auto-refund time, plus "handle refund" for buyType 0 or "cancel refund" for
     * others. Types 2, 5, 6 and 7 hide everything. Types 4 and 3 hide the bottom bar and show
     * reapply and call-center only for the buyer. Any other type leaves the views as they were.
     */
    fun updateActionButtons(refundDetailBean: RefundDetailBean) {
        when (refundDetailBean.type) {
            1 -> {
                binding.tvReApply.visibility = View.GONE
                binding.tvCallCenter.visibility = View.GONE
                binding.llBottom.visibility = View.VISIBLE
                // For example, auto_pass_at 100 seconds becomes 100000 ms before it is formatted.
                binding.tvTime.text = "${sdf.format(refundDetailBean.auto_pass_at * 1000)}后卖家仍未处理售后，将自动退款"
                if (buyType === 0) {
                    binding.tvCommit.text="点击处理退款"
                    binding.tvCommit.setTextColor(resources.getColor(R.color.white))
                    binding.tvCommit.setBackgroundResource(R.drawable.corner_ff2e47_30)
                } else {
                    binding.tvCommit.text="取消退款"
                    binding.tvCommit.setTextColor(resources.getColor(R.color.color_ff2e47))
                    binding.tvCommit.setBackgroundResource(R.drawable.corner_ff2e4710_30)
                }
            }
            7, 6, 5, 2 -> {
                binding.llBottom.visibility = View.GONE
                binding.tvReApply.visibility = View.GONE
                binding.tvCallCenter.visibility = View.GONE
            }
            4 -> {
                binding.llBottom.visibility = View.GONE
                binding.tvReApply.visibility = View.GONE
                binding.tvCallCenter.visibility = View.GONE
                // Only the buyer (buyType 1) may reapply or ask for intervention after type 4.
                if (buyType === 1) {
                    binding.tvReApply.visibility = View.VISIBLE
                    binding.tvCallCenter.visibility = View.VISIBLE
                }
            }
            3 -> {
                binding.tvReApply.visibility = View.GONE
                binding.tvCallCenter.visibility = View.GONE
                binding.llBottom.visibility = View.GONE
                // Since buyType is only ever 0 or 1 here, this is the same buyer-only rule as type
                // 4.
                if (buyType != 0) {
                    binding.tvReApply.visibility = View.VISIBLE
                    binding.tvCallCenter.visibility = View.VISIBLE
                }
            }
            else -> {
            }
        }
    }

    private fun handleActionButton(btn: String) {
        // A label must match exactly; any other text does nothing.
        when (btn) {
            "点击处理退款" -> {
                val dialog = MessageDialog(mContext)
                dialog.showMessage("是否同意退款？", "同意退款", "拒绝退款")
                dialog.okView.setOnClickListener { view: View -> this.onAgreeRefundDialogClick(dialog, view) }
                dialog.cancelView.setOnClickListener { view: View -> this.onDenyRefundDialogClick(dialog, view) }
                return
            }
            "取消退款" -> {
                val cancelDialog = MessageDialog(mContext)
                cancelDialog.showMessage("是否取消退款？", "确定", "取消")
                cancelDialog.okView.setOnClickListener { view: View -> this.onCancelRefundDialogClick(cancelDialog, view) }
                cancelDialog.cancelView.setOnClickListener { view: View -> this.onDialogDismissClick(cancelDialog, view) }
                return
            }
            "申请客服介入" -> {
                val intent = Intent(mContext, RefundCallApplyActivity::class.java)
                intent.putExtra("transaction", order)
                intent.putExtra("buyType", buyType)
                mContext.startActivity(intent)
                return
            }
            "重新申请退款" -> {
                val reapplyIntent = Intent(mContext, RefundApplyActivity::class.java)
                reapplyIntent.putExtra("transaction", order)
                mContext.startActivity(reapplyIntent)
                return
            }
        }
    }

    private fun onAgreeRefundDialogClick(dialog: MessageDialog, v: View) {
        // On success, agreeRefund finishes this screen; the dialog is dismissed right away either
        // way.
        agreeRefund()
        dialog.dismiss()
    }

    private fun onDenyRefundDialogClick(dialog: MessageDialog, v: View) {
        // Only the id is passed, not the order or buyType.
        val refuseIntent = Intent(mContext, RefundDenyActivity::class.java)
        refuseIntent.putExtra("transactionId", transaction_id)
        mContext.startActivity(refuseIntent)
        dialog.dismiss()
    }

    private fun onCancelRefundDialogClick(dialog: MessageDialog, v: View) {
        cancelRefund()
        dialog.dismiss()
    }

    private fun onDialogDismissClick(dialog: MessageDialog, v: View) {
        dialog.dismiss()
    }

    private fun cancelRefund() {
        // On success the log is reloaded so the buttons follow the new state; failures are silent.
        ApiClient.create(OrderApi::class.java).cancelRefund(transaction_id).enqueue(object : MyCallback<BaseCallEntity<Any>>() {
            override fun onFail(e: Throwable?) {}

            override fun onSuc(response: Response<BaseCallEntity<Any>>?) {
                val entity = response?.body()
                if (entity != null && entity.isStatus) {
                    loadRefundDetails()
                }
            }
        })
    }

    private fun agreeRefund() {
        // A successful pass closes the screen instead of reloading; failures are silent.
        ApiClient.create(OrderApi::class.java).passRefund(transaction_id)
            .enqueue(object : MyCallback<BaseCallEntity<Any>>() {
                override fun onFail(e: Throwable?) {
                }

                override fun onSuc(response: Response<BaseCallEntity<Any>>?) {
                    val entity = response?.body()
                    if (entity != null && entity.isStatus) {
                        finish()
                    }
                }
            }
            )
    }

    fun loadRefundDetails() {
        // Both outcomes dismiss the loading view that init may have shown.
        ApiClient.create(OrderApi::class.java).getRefundLog(transaction_id)!!.enqueue(object : MyCallback<BaseCallEntity<List<RefundDetailBean>>>() {
            override fun onFail(e: Throwable?) {
                mLoadingView?.dismissLoadingView()
            }

            override fun onSuc(response: Response<BaseCallEntity<List<RefundDetailBean>>>) {
                mLoadingView?.dismissLoadingView()
                val entity = response.body() ?: return
                if (entity.data == null) return
                val refundLogs = entity.data as ArrayList<RefundDetailBean>
                val validLogs: MutableList<RefundDetailBean> = ArrayList()
                for (item in refundLogs) {
                    // Entries outside 1..7 are dropped from the list; itemType is copied from type
                    // for the adapter.
                    if (item.type < 1 || item.type > 7) {
                        continue
                    }
                    item.itemType = item.type
                    validLogs.add(item)
                }
                data.clear()
                data.addAll(validLogs)
                adapter.notifyDataSetChanged()

                if (refundLogs.isNotEmpty()) {
                    // Uses the last raw entry, not the filtered list. For example, logs of types
                    // [1, 9] list only the type 1 row, while 9 falls through to the else branch
                    // and leaves the buttons unchanged.
                    val refundDetailBean = refundLogs[refundLogs.size - 1]
                    updateActionButtons(refundDetailBean)
                }
            }
        })
    }

    private fun loadOrder() {
        ApiClient.create(OrderApi::class.java).getTransactionDetail(transaction_id)!!
            .enqueue(object : MyCallback<BaseCallEntity<OrderListBean?>?>() {
                override fun onFail(e: Throwable?) {
                    // Failure shows a retry state, and tapping it repeats the whole fetch.
                    mLoadingView?.showFailed()
                    mLoadingView?.setOnFailedClickListener { view: View? ->
                        mLoadingView.showLoading()
                        loadOrder()
                    }
                }

                override fun onSuc(response: Response<BaseCallEntity<OrderListBean?>?>) {
                    val entity = response.body()
                    // A missing body or missing data counts as "order does not exist" and stops
                    // before any log load.
                    if (entity == null || entity.data == null) {
                        mLoadingView?.showEmpty("订单不存在")
                        return
                    }
                    mLoadingView?.dismissLoadingView()
                    order = entity.data
                    // Copies sn and id into order_sn and transaction_id, the fields the extras
                    // path and the child screens read.
                    order?.order_sn = order!!.sn
                    order?.transaction_id = order!!.id
                    order?.apply {
                        // The user is the buyer only when buyer is present and its uid equals the
                        // session uid.
                        buyType = if (buyer != null && buyer.uid == LoginSession.getInstance().uid) {
                            1
                        } else {
                            0
                        }
                    }
                    loadRefundDetails()
                }
            })
    }

}
