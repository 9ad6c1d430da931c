package com.garnorio.qvpai.activity.order

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import request.RequestBodyBuilder
import api.OrderApi
import app.util.AppUtils2
import app.util.AmountFormatter
import app.util.ImageLoader
import app.util.MediaUtils
import app.util.ToastHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garnorio.qvpai.MyApplication
import com.garnorio.qvpai.R
import com.garnorio.qvpai.activity.adapter.RefundApplyAdapter
import com.garnorio.qvpai.base.BaseActivity
import com.garnorio.qvpai.base.BaseCallEntity
import com.garnorio.qvpai.base.MyCallback
import com.garnorio.qvpai.databinding.ActivityRefundApplyBinding
import com.garnorio.qvpai.entity.AttachBean
import com.garnorio.qvpai.entity.order.AddRefundBean
import com.garnorio.qvpai.entity.order.OrderListBean
import com.garnorio.qvpai.event.order.RefreshOrderListEvent
import com.garnorio.qvpai.event.publish.PublishImageEvent
import com.garnorio.qvpai.photo.PhotoActivity
import com.garnorio.qvpai.photo.entity.FileEntity
import com.garnorio.qvpai.service.UploadService
import com.garnorio.qvpai.widget.dialog.PriceInputDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Response
import network.ApiClient

/**
 * 退款申请
 */
class RefundApplyActivity : BaseActivity<ActivityRefundApplyBinding>() {
    /**
     * The same request code is used to launch both the image picker and the video picker;
     * onActivityResult tells them apart by checking whether the returned FileEntity path is a
     * video.
     */
    private val requestCode = 100
    /**
     * This is filled from the "transaction" extra in init or through setOrderBean, and it must be
     * set before getOrderBean is called.
     */
    private lateinit var mOrderBean: OrderListBean

    //标识是否正在上传文件
    private var isUploading = false

    /**
     * Upload results are appended here by onMessageEvent. onSubmitClick matches them against
     * mediaPaths by url, while uploadNextPending matches them by path.
     */
    private val attachBeans = ArrayList<AttachBean>()
    /**
     * This is the queue of local paths still waiting to upload. uploadNextPending removes the head
     * entry as soon as it hands that entry to UploadService.
     */
    private val pendingPaths = ArrayList<String>()
    /**
     * This list backs the adapter and normally ends with the two markers "add" and "addVideo". For
     * example, after picking two photos it reads [p1, p2, "add", "addVideo"], and a picked video
     * is inserted at index 0.
     */
    private val mediaPaths = ArrayList<String>()

    /**
     * This object collects transactionId, amount, desc and attachments, and submitRefund
     * serialises it into the request body.
     */
    private val refundBean = AddRefundBean()

    override fun init(bundle: Bundle?) {
        if (intent != null) mOrderBean = intent.getSerializableExtra("transaction") as OrderListBean
        setBaseBackToolbar(R.id.tool_bar_base, "退款申请")

        EventBus.getDefault().register(this)

        // The order's own fields fill the header, and the refund amount starts at the full paid
        // amount until the dialog changes it.
        refundBean.transactionId = getOrderBean().transaction_id

        // The cover image is the first cover's thumbUrl, or "" when the cover list is null or
        // empty.
        val cover = if (getOrderBean().cover.isNullOrEmpty()) "" else getOrderBean().cover!![0].thumbUrl
        ImageLoader.loadImage(mContext, cover, binding.ivImage)
        binding.tvTitle.text = getOrderBean().content
        binding.tvType.text = getOrderBean().specs_name
        binding.tvNumber.text = "订单号：" + getOrderBean().order_sn
        binding.tvMoney.text = "实付款 ¥" + AmountFormatter.formatTrimmedLong(getOrderBean().amount)
        binding.tvRefundMoney.text = "¥" + AmountFormatter.formatTrimmedLong(getOrderBean().amount)
        binding.tvMaxMoney.text = "修改金额，最多" + AmountFormatter.formatTrimmedLong(getOrderBean().amount) + "元"
        refundBean.amount = getOrderBean().amount

        // These two markers render as the add-image and add-video cells, and the code below
        // assumes they stay as the last two entries.
        mediaPaths.add("add")
        mediaPaths.add("addVideo")
        binding.recyclerView.adapter = adapter
    }

    override fun initListener() {
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The counter shows the current length out of 200, so a 15-character reason reads
                // "15/200".
                binding.tvNum.text = s!!.length.toString() + "/200"
            }
        })
        binding.tvNext.setOnClickListener { view -> onSubmitClick(view) }
        binding.llMoney.setOnClickListener { view -> onMoneyClick(view) }
        adapter.setOnItemClickListener { adapter, view, position -> onItemClick(adapter, view, position) }
        // Only ivClose is registered as a child view, so onItemChildClick only ever receives taps
        // on that view.
        adapter.addChildClickViewIds(R.id.ivClose)
        adapter.setOnItemChildClickListener { adapter, view, position -> onItemChildClick(adapter, view, position) }
    }

    private fun onSubmitClick(view: View) {
        //提交申请内容
        val content = binding.etContent.text.toString().trim()
        if (content.isEmpty()) {
            ToastHelper.showToastIfLoggedIn("请详细填写申请说明")
            return
        }

        // The double-click guard runs after the content check, so an empty description still shows
        // its toast even on rapid taps.
        if (AppUtils2.isFastDoubleClick()) {
            return
        }

        val alreadyUploaded = ArrayList<AttachBean>()
        val needUploadPaths = ArrayList<String>()

        // Each real media path is sorted into one of two groups: it is already uploaded if some
        // AttachBean's url equals it, and otherwise it still needs uploading.
        for (path in mediaPaths) {
            if (path == "add" || path == "addVideo") continue

            val uploaded = attachBeans.find { path == it.url }
            if (uploaded != null) {
                alreadyUploaded.add(uploaded)
            } else {
                needUploadPaths.add(path)
            }
        }

        // The queue is only restarted when no upload is running; if one is running, the current
        // chain keeps going.
        if (!isUploading && needUploadPaths.isNotEmpty()) {
            pendingPaths.clear()
            pendingPaths.addAll(needUploadPaths)
            uploadNextPending()
        }

        // This returns even when uploads were just started here. The user must tap again once
        // every path has a matching attachment.
        if (needUploadPaths.isNotEmpty()) {
            ToastHelper.showToastIfLoggedIn("正在上传中，请稍等")
            return
        }

        refundBean.desc = content
        refundBean.attachments = alreadyUploaded
        submitRefund()
    }

    private fun onMoneyClick(view: View) {
        val dialog = PriceInputDialog(mContext)
        // The dialog limits input to 8 digits and to the order's paid amount.
        val maxInputDigits = 8
        val maxPrice = getOrderBean().amount
        dialog.showWithLimit("", "申请金额 (元)", maxInputDigits, maxPrice)
        dialog.setOnClickListener { text -> onAmountConfirmed(text) }
    }

    private fun onAmountConfirmed(text: String?) {
        // 元转分，四舍五入避免浮点误差
        val amount = Math.round((text?.toDoubleOrNull() ?: return) * 100)
        refundBean.amount = amount
        binding.tvRefundMoney.text = "¥" + AmountFormatter.formatTrimmedLong(amount)
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val path = this.adapter.getItem(position)
        if (AppUtils2.isFastDoubleClick()) return
        if ("add" == path) {
            val tempList = ArrayList<String>()
            // Leaving out the last two entries drops the markers, so tempList holds only real
            // media. For example, seven photos plus the markers gives size 9 and a tempList of 7.
            for (i in 0 until mediaPaths.size - 2) {
                tempList.add(mediaPaths[i])
            }
            if (tempList.size == 9) {
                ToastHelper.showToastIfLoggedIn("最多只能选择9张")
                return
            }
            // The shared selection is seeded with the current media so the picker starts from it,
            // and onActivityResult rebuilds mediaPaths from this same selection.
            MyApplication.getSelectedPaths().clear()
            MyApplication.getSelectedPaths().addAll(tempList)
            PhotoActivity.selectImages(this, 9, requestCode)
        } else if ("addVideo" == path) {
            val tempList = ArrayList<String>()
            // Index 0 is checked because a picked video is always inserted at the front of
            // mediaPaths.
            val hasVideo = MediaUtils.isVideo(mediaPaths[0])
            for (i in 0 until mediaPaths.size - 2) {
                tempList.add(mediaPaths[i])
            }
            if (tempList.size == 9) {
                ToastHelper.showToastIfLoggedIn("最多只能选择9张")
                return
            } else if (hasVideo) {
                ToastHelper.showToastIfLoggedIn("最多只能选择1个视频")
                return
            }
            // The selection is cleared so that on return only the video's path is prepended to
            // mediaPaths.
            MyApplication.getSelectedPaths().clear()
            PhotoActivity.selectVideo(this, 1, true, requestCode)
        }
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.ivClose) {
            // The adapter shares mediaPaths, so removing by position updates both the list and the
            // adapter. Any AttachBean already uploaded for this path stays in attachBeans, but
            // submit no longer includes it because submit walks mediaPaths.
            val path = mediaPaths[position]
            mediaPaths.removeAt(position)
            adapter.notifyItemRemoved(position)
            MyApplication.getSelectedPaths().remove(path)
        }
    }

    private fun refreshAdapter() {
        adapter.notifyDataSetChanged()
    }

    /**
     * 申请退款
     */
    private fun submitRefund() {
        val body = RequestBodyBuilder.build(refundBean)
        ApiClient.create(OrderApi::class.java)
            .addRefund(body)
            .enqueue(object : MyCallback<BaseCallEntity<Any>>() {
                override fun onSuc(response: Response<BaseCallEntity<Any>>) {
                    // Success requires a body whose isStatus is true. On success the order list is
                    // told to refresh and the page closes; otherwise the server's msg is shown.
                    if (response.body() != null && response.body()?.isStatus!!) {
                        ToastHelper.showToastIfLoggedIn("申请成功")
                        //刷新订单列表
                        EventBus.getDefault().post(RefreshOrderListEvent(arrayListOf(0, 2, 3), 1))
                        finish()
                    } else {
                        ToastHelper.showToastIfLoggedIn(response.body()?.msg)
                    }
                }

                // A failed request shows a message and keeps the page open.
                override fun onFail(throwable: Throwable?) {
                    ToastHelper.showToastIfLoggedIn("提交失败，请检查网络后重试")
                }
            })
    }

    /**
     * The adapter holds a reference to mediaPaths itself, so the list changes made elsewhere
     * appear after a notify call.
     */
    private val adapter: RefundApplyAdapter by lazy {
        RefundApplyAdapter(this.mediaPaths)
    }

    fun getOrderBean(): OrderListBean = mOrderBean

    override fun bindLayout(): Int = R.layout.activity_refund_apply

    override fun beforeOnCreateSuper() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            // A result counts as a video only when a FileEntity comes back and its path is a
            // video. Any other result is treated as an image selection.
            val entity = data?.getParcelableExtra<FileEntity>("fileEntity")
            val isVideo = entity != null && MediaUtils.isVideo(entity.path)
            if (isVideo) {
                mediaPaths.addAll(0, MyApplication.getSelectedPaths())
                binding.recyclerView.scrollToPosition(0)
            } else {
                // The image branch replaces the whole list with the shared selection, which was
                // seeded with the existing media, and then puts the two markers back at the end.
                mediaPaths.clear()
                mediaPaths.addAll(MyApplication.getSelectedPaths())
                mediaPaths.add("add")
                mediaPaths.add("addVideo")
            }
            // Posting the refresh delays notifyDataSetChanged until the RecyclerView's next
            // message-queue pass.
            binding.recyclerView.post {
                refreshAdapter()
            }

            // A new image selection replaces the queue, while a video is appended to it. Paths
            // that already have an attachment are skipped in uploadNextPending.
            if (!isVideo) {
                pendingPaths.clear()
            }
            pendingPaths.addAll(MyApplication.getSelectedPaths())
            // If an upload is already running, the new entries are picked up when onMessageEvent
            // calls uploadNextPending.
            if (!isUploading) uploadNextPending()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here matches the register call in init, so upload events stop reaching a
        // destroyed page.
        EventBus.getDefault()?.unregister(this)
    }

    //图片上传
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PublishImageEvent?) {
        if (event != null) {
            if (event.isSuccess) {
                //上传成功
                attachBeans.addAll(event.bean)
                uploadNextPending()
            } else {
                //上传失败
                ToastHelper.showToastIfLoggedIn("" + event.msg)
                pendingPaths.clear()
                isUploading = false
            }
        }
    }

    fun setOrderBean(orderBean: OrderListBean) {
        mOrderBean = orderBean
    }

    /**
     * Files are sent one at a time to UploadService with type 15. isUploading stays true until a
     * call finds the queue empty. Entries whose path already matches an attachment are dropped by
     * a recursive call without being sent again.
     */
    private fun uploadNextPending() {
        if (pendingPaths.size == 0) {
            isUploading = false
            return
        }

        isUploading = true
        val path = pendingPaths[0]

        val uploaded = attachBeans.any {
            !TextUtils.isEmpty(it.path) && path == it.path
        }
        if (uploaded) {
            pendingPaths.removeAt(0)
            uploadNextPending()
            return
        }

        val paths = ArrayList<String>()
        paths.add(path)
        val intent = Intent(mContext, UploadService::class.java)
        intent.putExtra("type", 15)
        intent.putExtra("dataEntity", paths)
        mContext.startService(intent)
        pendingPaths.removeAt(0)
    }

}
