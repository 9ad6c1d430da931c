/*
 * Screen where a seller (buyType 0) or a buyer (any other buyType) submits evidence for an order.
 * It shows the order passed in the intent, lets the user change the refund amount, write a
 * description and pick images or one video, then posts the proof. selectedPaths backs the media
 * grid and always ends with the two marker entries "add" and "addVideo". Picked files are queued
 * in pendingPaths and sent to UploadService one at a time. Each PublishImageEvent adds its results
 * to uploadedAttachments and starts the next upload. MyApplication.selectedPaths passes selections
 * to and from PhotoActivity.
 */
package com.garnorio.qvpai.activity.order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import api.OrderApi
import network.ApiClient
import com.garnorio.qvpai.MyApplication
import com.garnorio.qvpai.R
import com.garnorio.qvpai.activity.adapter.RefundApplyAdapter
import com.garnorio.qvpai.base.BaseActivity
import com.garnorio.qvpai.base.BaseCallEntity
import com.garnorio.qvpai.base.MyCallback
import com.garnorio.qvpai.databinding.ActivityRefundCallApplyBinding
import com.garnorio.qvpai.entity.AttachBean
import com.garnorio.qvpai.entity.order.AddRefundBean
import com.garnorio.qvpai.entity.order.OrderListBean
import com.garnorio.qvpai.event.order.RefreshOrderListEvent
import com.garnorio.qvpai.event.publish.PublishImageEvent
import com.garnorio.qvpai.photo.PhotoActivity
import com.garnorio.qvpai.photo.entity.FileEntity
import com.garnorio.qvpai.service.UploadService
import com.garnorio.qvpai.widget.dialog.PriceInputDialog
import retrofit2.Response
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import request.RequestBodyBuilder
import app.util.AmountFormatter
import app.util.AppUtils2
import app.util.ImageLoader
import app.util.MediaUtils
import app.util.ToastHelper

/**
 * 申请维权
 */
class RefundCallApplyActivity : BaseActivity<ActivityRefundCallApplyBinding>()  {
    /**
     * Set in init from the "transaction" extra; every later method reads it.
     */
    lateinit var mOrderBean: OrderListBean
    /**
     * Selects the toolbar and label wording in init, and is passed on to the detail screen after a
     * successful submit.
     */
    private var buyType = 0
    /**
     * True while a queued file is out at UploadService, so new picks join the queue instead of
     * starting a second upload chain.
     */
    private var  uploading = false
    /**
     * Shared by the image and video picker launches and checked in onActivityResult.
     */
    private val requestCode = 100

    /**
     * Upload results. onSubmitClick matches them to selected paths by url, and uploadNext matches
     * them by path.
     */
    private val uploadedAttachments = ArrayList<AttachBean>()
    /**
     * FIFO queue of local paths still to upload; the head is removed once its upload has been
     * started.
     */
    private val pendingPaths = ArrayList<String>()
    /**
     * The adapter holds this same list, so every change here needs a notify call on refundAdapter.
     */
    private val selectedPaths = ArrayList<String>()
    /**
     *  定义申请实体类
     */
    private val refundBean = AddRefundBean()

    private val refundAdapter: RefundApplyAdapter by lazy {
        RefundApplyAdapter(selectedPaths)
    }

    override fun beforeOnCreateSuper() {
    }

    override fun bindLayout(): Int = R.layout.activity_refund_call_apply


    override fun init(savedInstanceState: Bundle?) {
        if (intent != null) {
            mOrderBean = intent.getSerializableExtra("transaction") as OrderListBean
            buyType = intent.getIntExtra("buyType", 0)
        }
        if (buyType == 0) {
            setBaseBackToolbar(R.id.tool_bar_base, "卖家提交举证")
            binding.tvMoneyTitle.text = "可退金额"
            binding.etContent.hint = "点击填写情况说明"
        } else {
            setBaseBackToolbar(R.id.tool_bar_base, "买家提交举证")
            binding.tvMoneyTitle.text = "申请退款金额"
            binding.etContent.hint = "必填，请详细填写举证内容"
        }
        EventBus.getDefault().register(this)
        // The refund starts out as the full paid amount. The first cover thumbnail is shown, or an
        // empty string when there is no cover.
        refundBean.transactionId = mOrderBean.transaction_id
        var cover: String? = ""
        if (mOrderBean.cover != null && !mOrderBean.cover.isNullOrEmpty()) {
            cover = mOrderBean.cover!![0].thumbUrl
        }
        ImageLoader.loadImage(mContext, cover, binding.ivImage)

        binding.tvTitle.text = mOrderBean.content
        binding.tvType.text = mOrderBean.specs_name
        binding.tvNumber.text = "订单号：${mOrderBean.order_sn}"

        binding.tvMoney.text = "实付款 ¥${AmountFormatter.formatTrimmedLong(mOrderBean.amount)}"
        binding.tvRefundMoney.text = "¥${AmountFormatter.formatTrimmedLong(mOrderBean.amount)}"

        binding.tvMaxMoney.text = "修改金额，最多${AmountFormatter.formatTrimmedLong(mOrderBean.amount)}元"
        refundBean.amount = mOrderBean.amount
        // These markers must stay the last two entries: onItemClick counts real media as size - 2.
        selectedPaths.add("add")
        selectedPaths.add("addVideo")
        binding.recyclerView.adapter = refundAdapter
    }

    override fun initListener() {
        binding.tvNext.setOnClickListener {
            onSubmitClick()
        }
        binding.llMoney.setOnClickListener {
            onAmountClick()
        }
        refundAdapter.setOnItemClickListener { _, _, position ->
            onItemClick(position)
        }
        refundAdapter.addChildClickViewIds(R.id.ivClose)
        refundAdapter.setOnItemChildClickListener { _, view, position ->
            onChildClick(view, position)
        }
    }

    /**
     * Example: selected [a, b, add, addVideo] where only a matches an attachment url. b is queued,
     * the toast asks the user to wait, and a later tap after b's event can go through.
     */
    private fun onSubmitClick() {
        val desc = binding.etContent.text.toString().trim()
        if (desc.isEmpty()) {
            ToastHelper.showToastIfLoggedIn("请详细填写申请说明")
            return
        }
        // Runs after the description check, so the empty-description toast still shows on fast
        // repeated taps.
        if (AppUtils2.isFastDoubleClick()) return
        val attachments = ArrayList<AttachBean>()
        val toUpload = ArrayList<String>()
        for (path in selectedPaths) {
            if ("add" == path || "addVideo" == path) continue
            val matched = uploadedAttachments.firstOrNull { path == it.url }
            if (matched != null) {
                attachments.add(matched)
            } else {
                toUpload.add(path)
            }
        }
        // If an upload chain is already running, the queue is left alone and only the toast is
        // shown.
        if (!uploading && toUpload.size > 0) {
            pendingPaths.clear()
            pendingPaths.addAll(toUpload)
            uploadNext()
        }
        if (toUpload.size > 0) {
            ToastHelper.showToastIfLoggedIn("正在上传中，请稍等")
            return
        }
        refundBean.desc = desc
        refundBean.attachments = attachments
        submitRefund()
    }

    private fun onAmountClick() {

        val dialog = PriceInputDialog(mContext)
        // The dialog's limit is the order amount, so the refund cannot exceed what was paid.
        dialog.showWithLimit("","申请金额 (元)",8,mOrderBean.amount)


        dialog.setOnClickListener {

                amount->
            run {

                applyAmount(amount)

            }


        }


    }

    /**
     * Converts yuan text to cents. "12.34" times 100 gives 1233.999…, which rounds to 1234. Text
     * that does not parse returns early and leaves the amount unchanged.
     */
    private fun applyAmount(amount: String){
        // yuan to cents, rounded to avoid floating point truncation
        val money = Math.round((amount.toDoubleOrNull() ?: return) * 100)

        refundBean.amount = money

        binding.tvRefundMoney.text = "¥${AmountFormatter.formatTrimmedLong(money)}"

    }

    /**
     * Example: 9 images plus 2 markers gives size 11, so lastPosition is 9 and the limit toast
     * fires. Otherwise the current real items are handed to PhotoActivity through
     * MyApplication.selectedPaths.
     */
    private fun onItemClick(position: Int) {
        val path = refundAdapter.getItem(position)
        if (AppUtils2.isFastDoubleClick()) return
        if ("add" == path) {
            val tempPaths = ArrayList<String>()
            val lastPosition = selectedPaths.size - 2
            for (i in 0 until lastPosition) {
                tempPaths.add(selectedPaths[i])
            }
            if (tempPaths.size == 9) {
                ToastHelper.showToastIfLoggedIn("最多只能选择9张")
                return
            }
            MyApplication.selectedPaths.clear()
            MyApplication.selectedPaths.addAll(tempPaths)
            PhotoActivity.start(this@RefundCallApplyActivity, 9, requestCode)
        } else if ("addVideo" == path) {

            val tempPaths = ArrayList<String>()
            // A picked video is inserted at index 0, so a video already present is always the
            // first entry.
            val isVideo = MediaUtils.isVideo(selectedPaths[0])
            val lastPosition = selectedPaths.size - 2
            for (i in 0 until lastPosition) {
                tempPaths.add(selectedPaths[i])
            }
            if (tempPaths.size == 9) {
                ToastHelper.showToastIfLoggedIn("最多只能选择9张")
                return
            }
            if (isVideo) {
                ToastHelper.showToastIfLoggedIn("最多只能选择1个视频")
                return
            }
            // Cleared so that on return the shared list holds only the newly picked video.
            MyApplication.selectedPaths.clear()
            PhotoActivity.startVideo(this@RefundCallApplyActivity, 1, true, requestCode)
        }
    }

    /**
     * Removes the entry from both the grid list and the shared list, so the next picker launch
     * does not preselect it. pendingPaths and uploadedAttachments are not changed.
     */
    private fun onChildClick(view: View, position: Int) {
        if (view.id == R.id.ivClose) {
            val selectedPath = selectedPaths[position]
            selectedPaths.removeAt(position)
            refundAdapter.notifyItemRemoved(position)
            MyApplication.selectedPaths.remove(selectedPath)
        }
    }

    private fun refreshAdapter() {
        refundAdapter.notifyDataSetChanged()
    }

    /**
     * On success this opens the detail screen with the same order and buyType, asks order lists to
     * refresh, and closes. On a false status it shows the server message.
     */
    private fun submitRefund() {
        val baseBody = RequestBodyBuilder.build(refundBean)
        ApiClient.create(OrderApi::class.java).commitProof(baseBody)
            .enqueue(object : MyCallback<BaseCallEntity<Any>>() {
                override fun onSuc(response: Response<BaseCallEntity<Any>>) {
                    if (response.body() != null && response.body()!!.isStatus) {
                        ToastHelper.showToastIfLoggedIn("提交成功")
                        val intent = Intent(mContext, RefundCallDetailActivity::class.java)
                        intent.putExtra("transaction", mOrderBean)
                        intent.putExtra("buyType", buyType)
                        mContext.startActivity(intent)

                        EventBus.getDefault().post(RefreshOrderListEvent(listOf(0, 2, 3), 1))

                        finish()
                    } else {
                        ToastHelper.showToastIfLoggedIn(response.body()?.msg)
                    }

                }

                override fun onFail(throwable: Throwable?) {
                    ToastHelper.showToastIfLoggedIn("提交失败，请检查网络后重试")
                }
            })
    }

    /**
     * A video result is prepended to the current list, keeping the images and markers. An image
     * result replaces the list with the picker's full selection plus both markers, because the
     * picker was given the previous images.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            val fileEntity = data?.getParcelableExtra<FileEntity>("fileEntity")
            val isVideo = fileEntity != null && MediaUtils.isVideo(fileEntity.path)
            if (isVideo) {
                selectedPaths.addAll(0, MyApplication.selectedPaths)
                binding.recyclerView.scrollToPosition(0)
            } else {
                selectedPaths.clear()
                selectedPaths.addAll(MyApplication.selectedPaths)
                selectedPaths.add("add")
                selectedPaths.add("addVideo")
            }
            // Posted so the notify runs after the RecyclerView's pending layout.
            binding.recyclerView.post { refreshAdapter() }
            // An image pick re-queues the whole selection, and uploadNext skips paths already
            // uploaded. A video pick only appends.
            if (!isVideo) pendingPaths.clear()
            pendingPaths.addAll(MyApplication.selectedPaths)
            if (!uploading) uploadNext()
        }
    }


    /**
     * Paired with the register call in init.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * A success event extends the attachments and moves the chain on. A failure drops the rest of
     * the queue and clears uploading, so the next submit re-queues every unmatched path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PublishImageEvent?) {
        if (event == null) return
        if (event.isSuccess) {
            uploadedAttachments.addAll(event.bean)
            uploadNext()
        } else {
            ToastHelper.showToastIfLoggedIn("" + event.msg)
            pendingPaths.clear()
            uploading = false
        }
    }

    /**
     * Starts one file per service call and then waits for its event. Paths already present in
     * uploadedAttachments are removed recursively without uploading. An empty queue ends the
     * chain.
     */
    private fun uploadNext() {
        if (pendingPaths.size == 0) {
            uploading = false
            return
        }
        uploading = true
        val item = pendingPaths[0]
        val alreadyUploaded = uploadedAttachments.any { !it.path.isNullOrEmpty() && it.path == item }
        if (alreadyUploaded) {
            pendingPaths.removeAt(0)
            uploadNext()
            return
        }
        val list = ArrayList<String>()
        list.add(item)
        val uploadIntent = Intent(mContext, UploadService::class.java)
        uploadIntent.putExtra("type", 15)
        uploadIntent.putExtra("dataEntity", list)
        mContext.startService(uploadIntent)
        // The head is dropped only after the service start, so a new pick arriving in between
        // cannot reorder it.
        pendingPaths.removeAt(0)
    }

}
