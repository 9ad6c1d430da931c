/*
 * Lets the user pick photos or a video for an order, uploads each picked file in the background,
 * and submits the uploaded attachments as the delivery. selectedPaths drives the grid and begins
 * with the two placeholder entries add and addVideo; after each picker result it is rebuilt from
 * the application-wide selected-path list. Paths wait in pendingPaths and go to UploadService one
 * at a time, with the next starting only when a DeliverImageEvent reports on the previous one.
 * Submission opens only when every picked path matches an uploaded attachment's url, and success
 * posts DeliverSuccessEvent and closes the screen.
 */
package com.garnorio.qvpai.activity.order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garnorio.qvpai.MyApplication
import com.garnorio.qvpai.R
import com.garnorio.qvpai.activity.adapter.RefundApplyAdapter
import com.garnorio.qvpai.base.BaseActivity
import com.garnorio.qvpai.base.BaseCallEntity
import com.garnorio.qvpai.base.MyCallback
import com.garnorio.qvpai.databinding.ActivityDeliverPhotoBinding
import com.garnorio.qvpai.entity.AttachBean
import com.garnorio.qvpai.entity.order.DeliverImageBean
import com.garnorio.qvpai.event.order.DeliverImageEvent
import com.garnorio.qvpai.event.order.DeliverSuccessEvent
import com.garnorio.qvpai.photo.PhotoActivity
import com.garnorio.qvpai.photo.entity.FileEntity
import com.garnorio.qvpai.service.UploadService
import request.RequestBodyBuilder
import api.OrderApi
import app.dialog.MessageDialog
import app.util.AppUtils2
import app.util.MediaUtils
import app.util.ToastHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Response
import org.greenrobot.eventbus.ThreadMode
import network.ApiClient

class DeliverPhotoActivity : BaseActivity<ActivityDeliverPhotoBinding>() {

    /**
     * True from the moment uploadNextImage starts a file until it finds the queue empty; it stops
     * a second upload chain from starting and keeps the commit button locked.
     */
    var uploading = false
    val requestCode = 100
    /**
     * Filled from successful DeliverImageEvents; commit and button logic match it to picked paths
     * by url, while uploadNextImage matches by path.
     */
    private val uploadedAttachments = mutableListOf<AttachBean>()
    /**
     * Queue of local paths not yet handed to UploadService; the head is removed as soon as its
     * upload starts.
     */
    private val pendingPaths = mutableListOf<String>()

    protected var transactionId = ""
    protected val selectedPaths = ArrayList<String>()
    val adapter  by lazy {
        RefundApplyAdapter(selectedPaths)
    }

    override fun beforeOnCreateSuper() {

    }

    override fun bindLayout(): Int {
        return R.layout.activity_deliver_photo
    }

    override fun init(savedInstanceState: Bundle?) {
        setBaseBackToolbar(R.id.tool_bar_base, "交付订单")
        EventBus.getDefault().register(this)
        if (null != intent) {
            transactionId = intent.getStringExtra("transactionId") ?: ""
        }
        // The placeholders occupy indices 0 and 1, so a size of 2 means nothing is picked and
        // counts of picked files subtract 2.
        selectedPaths.add("add")
        selectedPaths.add("addVideo")
        binding.recyclerView.adapter = adapter
    }

    override fun initListener() {
        binding.tvCommit.setOnClickListener { onCommitClick(it) }
        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        adapter.addChildClickViewIds(R.id.ivClose)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter,view,position)
        }
    }

    private fun onCommitClick(view: View) {
        if (AppUtils2.isFastDoubleClick())
            return

        if (selectedPaths.size == 2) {
            ToastHelper.showToastIfLoggedIn("请选择图片")
            return
        }

        // Example: [add, addVideo, a, b] with an attachment whose url is a gives attachments [a]
        // and images [b].
        val attachments = mutableListOf<AttachBean>()
        val images = mutableListOf<String>()
        for (path in selectedPaths) {
            if ("add" != path && "addVideo" != path) {
                // 查找已上传的图片
                var uploaded = false
                for (attachment in uploadedAttachments) {
                    if (path == attachment.url) {
                        uploaded = true
                        attachments.add(attachment)
                        break
                    }
                }
                if (!uploaded) {
                    images.add(path)
                }
            }
        }

        // Starts a new chain with only the unmatched paths when none is running; a running chain
        // is left as it is.
        if (!uploading && images.size > 0) {
            pendingPaths.clear()
            pendingPaths.addAll(images)
            uploadNextImage()
        }

        // Any unmatched path blocks submission, so the confirm dialog appears only once every
        // picked file has an attachment.
        if (images.size > 0) {
            ToastHelper.showToastIfLoggedIn("正在上传中，请稍等")
            return
        }

        val dialog = MessageDialog(mContext)
        dialog.showMessage("提交后不可更改，是否提交？", "提交", "取消")
        dialog.okView.setOnClickListener {
            uploadAttachments(attachments)
            dialog.dismiss()
        }


    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val path = this.adapter.getItem(position)
        if (AppUtils2.isFastDoubleClick())
            return

        // All three cases use the same request code; only addVideo asks for video, and tapping a
        // picked file opens the ordinary picker.
        if ("add" == path) {
            PhotoActivity.startForResult(this, -1, requestCode)
        } else if ("addVideo" == path) {
            PhotoActivity.startForVideo(this, -1, true, requestCode)
        } else {
            PhotoActivity.startForResult(this, -1, requestCode)
        }
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.ivClose) {
            // position indexes selectedPaths directly, placeholders included; removing the path
            // from the application-wide list keeps the next picker result from restoring it, while
            // uploadedAttachments and pendingPaths are not changed.
            val path = selectedPaths[position]
            selectedPaths.removeAt(position)
            this.adapter.notifyItemRemoved(position)
            MyApplication.getSelectedPaths().remove(path)
        }
    }

    private fun uploadAttachments(list: List<AttachBean>) {
        val body = HashMap<String, Any>().also{
            it["method"] = 1
            it["transactionId"] = transactionId
            // Exactly the attachments matched in onCommitClick are sent.
            it["attachments"] = list
        }
        val requestBody = RequestBodyBuilder.fromMap(body)
        ApiClient.create(OrderApi::class.java).deliverTransaction(requestBody).enqueue(object :
            MyCallback<BaseCallEntity<Any>>() {
            override fun onSuc(response: Response<BaseCallEntity<Any>>) {
                if (response.body() != null && response.body()!!.isStatus) {
                    // DeliverWayActivity finishes on this event, so both screens close after a
                    // successful delivery.
                    EventBus.getDefault().post(DeliverSuccessEvent())
                    ToastHelper.showToastIfLoggedIn("交付成功")
                    finish()
                } else {
                    // The screen stays open on a rejected submission, so the user can submit
                    // again.
                    ToastHelper.showToastIfLoggedIn(response.body()?.msg)
                }
            }

            override fun onFail(t: Throwable) {
                ToastHelper.showToastIfLoggedIn("提交失败，请重试")
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (this.requestCode == requestCode && resultCode == Activity.RESULT_OK) {
            if (null != data) {
                val fileEntity =
                    data.getParcelableExtra<FileEntity>("fileEntity")
                if (null != fileEntity) {
                    MediaUtils.handleFilePath(fileEntity.path)
                }
            }

            // The list is rebuilt instead of appended to, so the application-wide list is what
            // keeps the user's picks across picker launches.
            selectedPaths.clear()
            selectedPaths.add("add")
            selectedPaths.add("addVideo")
            selectedPaths.addAll(MyApplication.getSelectedPaths())

            // Posting defers the refresh to a later main-thread message instead of running it
            // inside the result callback.
            binding.recyclerView.post {
                this@DeliverPhotoActivity.adapter.notifyDataSetChanged()
            }
            // Every selected path is appended, not only new ones; uploadNextImage skips any whose
            // path already matches an uploaded attachment.
            pendingPaths.addAll(MyApplication.getSelectedPaths())
            if (!uploading) uploadNextImage()
            updateCommitButton()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DeliverImageEvent) {
        // A success stores the returned attachments and moves the chain forward. A failure drops
        // the rest of the queue and clears uploading, so a later commit or picker result can start
        // a new chain.
        if (event.isSuccess) {
            uploadedAttachments.addAll(event.bean)
            uploadNextImage()
        } else {
            ToastHelper.showToastIfLoggedIn("" + event.msg)
            pendingPaths.clear()
            uploading = false
        }
        updateCommitButton()
    }

    private fun updateCommitButton() {
        val attachments = mutableListOf<AttachBean>()
        // Excludes the two placeholders. For example, 5 entries with 1 matched attachment show
        // "上传中(1/3)" and disable the button while uploading.
        val total = selectedPaths.size - 2
        for (path in selectedPaths) {
            if ("add" != path && "addVideo" != path) {
                // 查找已上传的图片
                for (attachment in uploadedAttachments) {
                    if (path == attachment.url) {
                        attachments.add(attachment)
                        break
                    }
                }
            }
        }

        // All three conditions are needed to lock the button. Once a chain ends or fails,
        // uploading is false and the button unlocks even with unmatched paths, and a commit then
        // queues those paths again.
        if (attachments.size < total && total > 0 && uploading) {
            binding.tvCommit.setText("上传中(" + attachments.size + "/" + total + ")，请等待…")
            binding.tvCommit.setEnabled(false)
            binding.tvCommit.setBackgroundResource(R.drawable.corner_373737_30)
            binding.tvCommit.setTextColor(resources.getColor(R.color.white))
        } else {
            binding.tvCommit.setText("提交")
            binding.tvCommit.setEnabled(true)
            binding.tvCommit.setBackgroundResource(R.drawable.corner_ffd100_25)
            binding.tvCommit.setTextColor(resources.getColor(R.color.color_212121))
        }
    }

    private fun uploadNextImage() {
        // A chain ends only here; for a running chain this is reached from onMessageEvent after
        // the last upload reports back.
        if (pendingPaths.size == 0) {
            uploading = false
            return
        }
        uploading = true
        val path: String = pendingPaths[0]
        var uploaded = false
        // Attachments with an empty path never count as a match.
        for (attachment in uploadedAttachments) {
            if (!TextUtils.isEmpty(attachment.path)) {
                if (attachment.path == path) {
                    uploaded = true
                    break
                }
            }
        }
        // Each head that was already uploaded is skipped by recursing, one call per skipped path.
        if (uploaded) {
            pendingPaths.removeAt(0)
            uploadNextImage()
            return
        }
        val bean = DeliverImageBean(transactionId, path)
        val intent = Intent(mContext, UploadService::class.java)
        intent.putExtra("type", 16)
        intent.putExtra("dataEntity", bean)
        // startService returns at once; uploading stays true until this file's DeliverImageEvent
        // reaches onMessageEvent.
        mContext.startService(intent)
        pendingPaths.removeAt(0)
    }

}
