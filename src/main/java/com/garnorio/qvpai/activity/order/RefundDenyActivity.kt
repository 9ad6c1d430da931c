/*
 * Collects a typed reason and optional photos or a video for denying a refund, then sends them
 * with the transaction id from the launching intent. Picked media paths sit in selectedPaths,
 * which the adapter displays and which always ends with the "add" and "addVideo" placeholder
 * entries. Files are uploaded one at a time: uploadNextPending starts UploadService for the head
 * of pendingPaths, and each PublishImageEvent it answers with stores the result and starts the
 * next file. The submit button only posts the request once every selected path matches a stored
 * attachment.
 */
package com.garnorio.qvpai.activity.order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.garnorio.qvpai.MyApplication
import com.garnorio.qvpai.R
import com.garnorio.qvpai.activity.adapter.RefundApplyAdapter
import com.garnorio.qvpai.base.BaseActivity
import com.garnorio.qvpai.base.BaseCallEntity
import com.garnorio.qvpai.base.MyCallback
import com.garnorio.qvpai.databinding.ActivityRefundDenyBinding
import com.garnorio.qvpai.entity.AttachBean
import com.garnorio.qvpai.entity.order.AddRefundDenyBean
import com.garnorio.qvpai.event.order.RefreshOrderListEvent
import com.garnorio.qvpai.event.publish.PublishImageEvent
import com.garnorio.qvpai.photo.PhotoActivity
import com.garnorio.qvpai.photo.entity.FileEntity
import com.garnorio.qvpai.service.UploadService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Response
import org.greenrobot.eventbus.ThreadMode
import api.OrderApi
import network.ApiClient
import request.RequestBodyBuilder
import app.util.AppUtils2
import app.util.MediaUtils
import app.util.ToastHelper

/**
 * 拒绝退款原因
 */

class RefundDenyActivity : BaseActivity<ActivityRefundDenyBinding>() {

    /**
     * True from the moment a file is handed to UploadService until the queue drains or an upload
     * fails, so a second upload chain is never started alongside the first.
     */
    private var uploading = false

    private val requestCode = 100
    /**
     * The adapter holds the same selectedPaths list, so changes to that list show up once the
     * adapter is notified.
     */
    private val adapter: RefundApplyAdapter by lazy {
        RefundApplyAdapter(
            selectedPaths
        )
    }

    /**
     * Only grows, from successful upload events; submit picks out just the entries whose url
     * matches a path still selected.
     */
    private val uploadedAttachments = ArrayList<AttachBean>()
    private val pendingPaths = ArrayList<String>()
    private val selectedPaths = ArrayList<String>()
    private val denyBean = AddRefundDenyBean()

    override fun bindLayout(): Int = R.layout.activity_refund_deny

    override fun beforeOnCreateSuper() {

    }

    override fun init(savedInstanceState: Bundle?) {
        setBaseBackToolbar(R.id.tool_bar_base, "拒绝退款原因")
        // Paired with the unregister in onDestroy; upload results reach this screen only while
        // registered.
        EventBus.getDefault().register(this)

        if (intent != null) {
            denyBean.transactionId = intent.getStringExtra("transactionId") ?: ""
        }

        // Placeholders must stay as the last two entries: the pickers count real items as size
        // minus 2 and submit skips both names.
        selectedPaths.add("add")
        selectedPaths.add("addVideo")

        binding.recyclerView.adapter = adapter
    }

    override fun initListener() {
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the current length against 200; s is assumed non-null here.
                binding.tvNum.text = "${s!!.length}/200"
            }

        })
        binding.tvNext.setOnClickListener {
            val content = binding.etContent.text.toString().trim()
            if (content.isEmpty()) {
                ToastHelper.showToastIfLoggedIn("请点击填写拒绝退款原因")
                return@setOnClickListener
            }
            if (AppUtils2.isFastDoubleClick()) {
                return@setOnClickListener
            }

            //申请图上传
            val imgAttachments = ArrayList<AttachBean>()
            //等待上传的列表
            val pending = ArrayList<String>()

            // Example: with [a.jpg, b.jpg, add, addVideo] and only a.jpg matching an attachment
            // url, imgAttachments gets that attachment and pending gets b.jpg.
            selectedPaths.forEach { imgUrl ->
                if (imgUrl == "add" || imgUrl == "addVideo") return@forEach

                var exists = false
                //检查其中的imgUrl是否已经上传
                for (attach in uploadedAttachments) {
                    if (imgUrl == attach.url) {
                        imgAttachments.add(attach)
                        exists = true
                        break
                    }
                }
                if (exists == false) {
                    pending.add(imgUrl)
                }
            }

            //去上传
            if (uploading == false && pending.size > 0) {
                pendingPaths.clear()
                pendingPaths.addAll(pending)
                uploadNextPending()
            }

            // Any path still unmatched blocks submission, so the user has to tap again after
            // uploads finish.
            if (pending.size > 0) {
                ToastHelper.showToastIfLoggedIn("正在上传中，请稍等")
                return@setOnClickListener
            }

            denyBean.description = content
            denyBean.attachments = imgAttachments
            submitDeny()
        }

        adapter.setOnItemClickListener { _, _, position ->
            val imgPath = adapter.getItem(position)
            if (AppUtils2.isFastDoubleClick()) {
                return@setOnItemClickListener
            }
            when {
                //点击添加图片
                "add" == imgPath -> {
                    val pathList = ArrayList<String>()
                    // Copies every entry except the two trailing placeholders; with 11 entries
                    // that gives 9 real items and the limit message.
                    for (index in 0 until selectedPaths.size - 2) {
                        pathList.add(selectedPaths[index])
                    }
                    if (pathList.size == 9) {
                        ToastHelper.showToastIfLoggedIn("最多只能选择9张")
                        return@setOnItemClickListener
                    }
                    // The shared photo list is pre-filled with the current selection, so the photo
                    // picker result replaces the whole selection in onActivityResult.
                    MyApplication.getPhotoList().clear()
                    MyApplication.getPhotoList().addAll(pathList)
                    PhotoActivity.selectPhotos(this, 9, requestCode)
                }
                //点击添加视频
                "addVideo" == imgPath -> {
                    val pathList = ArrayList<String>()
                    // A chosen video is put at index 0, so a video at the head means one is
                    // already selected.
                    val isVideo = MediaUtils.isVideo(selectedPaths[0])
                    for (index in 0 until selectedPaths.size - 2) {
                        pathList.add(selectedPaths[index])
                    }
                    if (pathList.size == 9) {
                        ToastHelper.showToastIfLoggedIn("最多只能选择9张")
                        return@setOnItemClickListener
                    }
                    if (isVideo) {
                        ToastHelper.showToastIfLoggedIn("最多只能选择1个视频")
                        return@setOnItemClickListener
                    }
                    // Cleared before the video picker, so its result holds only the new video,
                    // which is then put in front of the existing items.
                    MyApplication.getPhotoList().clear()
                    PhotoActivity.selectVideo(this, 1, true, requestCode)
                }
            }
        }
    }


    private fun submitDeny() {
        ApiClient.create(OrderApi::class.java)
            .addRefundDeny(RequestBodyBuilder.build(denyBean))
            .enqueue(object : MyCallback<BaseCallEntity<Any?>>() {
                override fun onSuc(response: Response<BaseCallEntity<Any?>>) {
                    if (response.body() != null && response.body()!!.isStatus) {
                        ToastHelper.showToastIfLoggedIn("提交成功")
                        // On success, posts a RefreshOrderListEvent with fixed arguments before
                        // closing; any other body shows the server message instead.
                        EventBus.getDefault().post(RefreshOrderListEvent(arrayListOf(0, 2, 3), 1))
                        finish()
                    } else ToastHelper.showToastIfLoggedIn(response.body()?.msg)
                }

                override fun onFail(error: Throwable?) {
                    ToastHelper.showToastIfLoggedIn("提交失败，请检查网络后重试")
                }
            })
    }

    private fun refreshItems() {
        adapter.notifyDataSetChanged()
    }

    //顺序执行上传文件
    private fun uploadNextPending() {
        // An empty queue ends the chain and clears the flag, so the next result or tap can start a
        // new one.
        if (pendingPaths.size == 0) {
            uploading = false
            return
        }
        uploading = true
        val file = pendingPaths[0]
        //检查是否已经有了
        for (attachment in uploadedAttachments) {
            // Files whose local path is already among the stored attachments are skipped without
            // uploading, and the loop moves straight to the next path.
            if (!TextUtils.isEmpty(attachment.path) && attachment.path == file) {
                pendingPaths.removeAt(0)
                uploadNextPending()
                return
            }
        }
        val dataList = ArrayList<String>()
        dataList.add(file)
        val intentService = Intent(mContext, UploadService::class.java)
        // Each service start carries a single-element list, which keeps uploads strictly one after
        // another.
        intentService.putExtra("type", 15)
        intentService.putExtra("dataEntity", dataList)
        mContext.startService(intentService)
        // The head is removed as soon as the upload starts; the next step waits for the matching
        // PublishImageEvent.
        pendingPaths.removeAt(0)
    }

    //获取选择照片的地址
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Qualified because the parameter shadows the field of the same name.
        if (requestCode == this@RefundDenyActivity.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                val fileEntity = data?.getParcelableExtra<FileEntity>("fileEntity")
                val isVideo = fileEntity != null && MediaUtils.isVideo(fileEntity.path)
                if (isVideo) {
                    // Video branch: the new paths are put in front and the earlier photos and
                    // placeholders stay.
                    selectedPaths.addAll(0, MyApplication.getPhotoList())
                    binding.recyclerView.scrollToPosition(0)
                } else {
                    selectedPaths.clear()
                    selectedPaths.addAll(MyApplication.getPhotoList())
                    selectedPaths.add("add")
                    selectedPaths.add("addVideo")
                }
                // The refresh runs later through the view's message queue, not inside this
                // callback.
                binding.recyclerView.post {
                    refreshItems()
                }
                // A photo result already holds the whole selection, so the queue is rebuilt from
                // it; paths uploaded earlier are dropped again by the path check in
                // uploadNextPending.
                if (!isVideo) {
                    pendingPaths.clear()
                }
                pendingPaths.addAll(MyApplication.getPhotoList())
                if (!uploading) uploadNextPending()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread, so the queue and flag are only changed on the same thread as the
     * click handlers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PublishImageEvent?) {
        if (event != null) {
            if (event.isSuccess) {
                //上传的文件列表
                val uploadBeans = event.bean
                uploadedAttachments.addAll(uploadBeans)
                // Continues the chain with the next queued path, or ends it if none remain.
                uploadNextPending()
            } else {
                ToastHelper.showToastIfLoggedIn("" + event.msg)
                // A failure drops the rest of the queue; the next submit tap rebuilds it from the
                // paths that still have no attachment.
                pendingPaths.clear()
                uploading = false
            }
        }
    }
}
