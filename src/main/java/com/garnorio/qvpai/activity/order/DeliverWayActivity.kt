/*
 * Lets the user choose how to deliver an order: the send option opens DeliverPhotoActivity for the
 * order's transaction id, and the cloud option shows a dialog for the same id. init reads the
 * order from the transaction extra, so both options depend on init having run. The screen is
 * registered on EventBus from init until onDestroy, and a DeliverSuccessEvent reports the order as
 * delivered through the chat helper and closes the screen.
 */
package com.garnorio.qvpai.activity.order

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.garnorio.qvpai.MyApplication
import com.garnorio.qvpai.R
import com.garnorio.qvpai.base.BaseActivity
import com.garnorio.qvpai.databinding.ActivityDeliverWayBinding
import com.garnorio.qvpai.entity.order.OrderListBean
import com.garnorio.qvpai.event.order.DeliverSuccessEvent
import app.dialog2.DeliverCloudDialog
import app.util.ChatHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DeliverWayActivity : BaseActivity<ActivityDeliverWayBinding>() {

    private val deliverCloudDialog by lazy {
        DeliverCloudDialog(mContext)
    }
    var transactionId = ""
    var orderBean: OrderListBean? = null

    override fun beforeOnCreateSuper() {

    }

    override fun bindLayout(): Int {
        return R.layout.activity_deliver_way
    }

    override fun init(savedInstanceState: Bundle?) {
        setBaseBackToolbar(R.id.tool_bar_base, "")
        EventBus.getDefault().register(this)
        if (null != intent) {
            // The extra must hold an OrderListBean, because the cast fails otherwise.
            orderBean = intent.getSerializableExtra("transaction") as OrderListBean
            transactionId = orderBean!!.transaction_id
        }
    }

    override fun initListener() {
        binding.llSend.setOnClickListener { onSendClick(it) }
        binding.llCloud.setOnClickListener { onCloudClick(it) }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun onSendClick(view: View) {
        // The photo screen rebuilds its picks from this application-wide list, so clearing it
        // first keeps files from an earlier delivery out of the new one.
        MyApplication.getSelectedPaths().clear()
        Intent(mContext, DeliverPhotoActivity::class.java).apply {
            putExtra("transactionId", transactionId)
            mContext.startActivity(this)
        }
    }

    private fun onCloudClick(view: View) {
        deliverCloudDialog.showForTransaction(transactionId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DeliverSuccessEvent) {
        ChatHelper.ChatRouterImpl.onOrderDelivered(this, orderBean)
        finish()
    }

}
