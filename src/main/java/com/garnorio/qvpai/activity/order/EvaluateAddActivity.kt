/*
 * Lets the user append a follow-up review to a transaction, with text, an anonymous toggle and up
 * to nine picked files that must be uploaded before submitting. appendBean is the request body and
 * gets its transaction id from a deep-link "id" query or an intent extra. selectedPaths feeds the
 * adapter and ends with an "add" picker tile. onActivityResult fills uploadQueue, and
 * uploadNextPending hands one path at a time to UploadService. Each PublishImageEvent reply either
 * stores the returned attachments and continues, or clears the queue.
 */
package com.garnorio.qvpai.activity.order

import request.RequestBodyBuilder
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import api.OrderApi
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garnorio.qvpai.MyApplication
import com.garnorio.qvpai.R
import com.garnorio.qvpai.activity.adapter.EvaluateApplyAdapter
import com.garnorio.qvpai.base.BaseActivity
import com.garnorio.qvpai.base.BaseCallEntity
import com.garnorio.qvpai.base.MyCallback
import com.garnorio.qvpai.databinding.ActivityEvaluateAddBinding
import com.garnorio.qvpai.entity.AttachBean
import com.garnorio.qvpai.entity.order.AddEvaluateAppendBean
import com.garnorio.qvpai.event.publish.PublishImageEvent
import com.garnorio.qvpai.photo.PhotoActivity
import com.garnorio.qvpai.photo.entity.FileEntity
import com.garnorio.qvpai.service.UploadService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Response
import org.greenrobot.eventbus.ThreadMode
import network.ApiClient
import app.util.AppUtils2
import app.util.MediaUtils
import app.util.ToastHelper

/**
 * 追加点评
 */
class EvaluateAddActivity : BaseActivity<ActivityEvaluateAddBinding>() {
    /**
     * True from handing a file to UploadService until the queue is found empty or an upload fails;
     * while true, callers leave the queue running instead of restarting it.
     */
    private var uploading = false

    private val requestCode = 100

    /**
     * Attachments from successful uploads; submit matches them to picked paths by url, the upload
     * queue by path, and entries are never removed.
     */
    private val attachments: ArrayList<AttachBean> = ArrayList()

    private val uploadQueue = ArrayList<String>()

    private val selectedPaths = ArrayList<String>()
    private val applyAdapter: EvaluateApplyAdapter by lazy {
        EvaluateApplyAdapter(selectedPaths)
    }

    private var transactionId: String = ""
    private val appendBean = AddEvaluateAppendBean()
    override fun bindLayout(): Int {
        return R.layout.activity_evaluate_add
    }

    override fun init(savedInstanceState: Bundle?) {
        setBaseBackToolbar(R.id.tool_bar_base, "追加评价")
        if (intent != null) {
            if (Intent.ACTION_VIEW == intent.action) {
                val uri: Uri = intent.data!!
                transactionId = uri.getQueryParameter("id")
                    ?: ""
            } else {
                if (intent.extras != null) {
                    transactionId = intent.getStringExtra("transactionId") ?: ""
                }
            }
        }
        appendBean.transactionId = transactionId
        EventBus.getDefault().register(this)
        // Picker tile; onItemClick treats the last entry as this tile.
        selectedPaths.add("add")
        binding.recyclerView.adapter = applyAdapter
    }

    override fun initListener() {
        binding.tvNext.setOnClickListener(this::onSubmitClick)
        binding.llAnonymous.setOnClickListener(this::onAnonymousClick)
        applyAdapter.setOnItemClickListener(this::onItemClick)
        applyAdapter.addChildClickViewIds(R.id.ivClose)
        applyAdapter.setOnItemChildClickListener(this::onItemChildClick)
    }

    override fun beforeOnCreateSuper() {

    }

    // 提交
    private fun onSubmitClick(view: View) {
        val evaluate = binding.etContent.text.toString().trim()
        if (evaluate.isEmpty()) {
            ToastHelper.showToastIfLoggedIn("请详细填写申请说明")
            return
        }
        if (AppUtils2.isFastDoubleClick()) {
            return
        }
        val urls = mutableListOf<String>()
        val result = ArrayList<AttachBean>()
        // Each real path either reuses an attachment whose url equals it or counts as still
        // pending; the "add" and "addVideo" tiles are skipped.
        for (path in selectedPaths) {
            if ("add" != path && "addVideo" != path) {
                val uploaded = attachments.find { path == it.url }
                if (uploaded != null) {
                    result.add(uploaded)
                    continue
                }
                urls.add(path)
            }
        }
        // An idle queue is refilled with only the pending paths, so a failed run resumes on the
        // next tap. Example: three picks with one matched attachment queue two uploads and return
        // without submitting.
        if (!uploading && urls.size > 0) {
            uploadQueue.clear()
            uploadQueue.addAll(urls)
            uploadNextPending()
        }
        if (urls.size > 0) {
            ToastHelper.showToastIfLoggedIn("正在上传中，请稍等")
            return
        }

        appendBean.content = evaluate
        appendBean.attachments = result
        submitEvaluate()
    }

    private fun onAnonymousClick(view: View) {
        // Flips between 1 and 2; any value other than 1 becomes 1.
        if (appendBean.anonymous == 1) {
            appendBean.anonymous = 2
        } else {
            appendBean.anonymous = 1
        }
        if (appendBean.anonymous == 1) {
            binding.ivImage.setImageResource(R.mipmap.icon_comment_select)
        } else {
            binding.ivImage.setImageResource(R.mipmap.icon_comment_normal)
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = applyAdapter.getItem(position)
        if (AppUtils2.isFastDoubleClick()) {
            return
        }
        val isImage = "add" == item
        val isVideo = "addVideo" == item
        if (isImage) {
            val availablePaths = mutableListOf<String>()
            // Every entry but the last is a current pick, copied into the shared selection so the
            // picker starts with them; nine picks block opening it.
            for (i in 0 until selectedPaths.size - 1) {
                availablePaths.add(selectedPaths[i])
            }

            if (availablePaths.size == 9) {
                ToastHelper.showToastIfLoggedIn("最多只能选择9张")
                return
            }

            MyApplication.getSelectedPaths().clear()
            MyApplication.getSelectedPaths().addAll(availablePaths)

            PhotoActivity.openImagePicker(this, 9, requestCode)
        } else if (isVideo) {
            val availablePaths = mutableListOf<String>()
            // A video is looked for only at index 0, where onActivityResult prepends video picks,
            // and the last two entries are left out as tiles.
            val hasVideo = MediaUtils.isVideo(selectedPaths[0])
            for (i in 0 until selectedPaths.size - 2) {
                availablePaths.add(selectedPaths[i])
            }
            if (availablePaths.size == 9) {
                ToastHelper.showToastIfLoggedIn("最多只能选择9张")
                return
            }

            if (hasVideo) {
                ToastHelper.showToastIfLoggedIn("最多只能选择1个视频")
                return
            }
            //当前只能选择1个视频
            MyApplication.getSelectedPaths().clear()
            PhotoActivity.openVideoPicker(this, 1, true, requestCode)
        }
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.ivClose) {
            // Removes the tile from the list and the shared selection; its uploaded attachment
            // stays in attachments but is no longer matched on submit.
            val item = selectedPaths[position]
            selectedPaths.removeAt(position)
            applyAdapter.notifyItemRemoved(position)
            MyApplication.getSelectedPaths().remove(item)
        }
    }

    private fun refreshItems() {
        applyAdapter.notifyDataSetChanged()
    }

    fun submitEvaluate() {
        // Success with a true status closes the screen, a false status shows the server message,
        // and a null body does nothing.
        val call = ApiClient.create(OrderApi::class.java).postRate(RequestBodyBuilder.build(appendBean))
        call.enqueue(object : MyCallback<BaseCallEntity<Any>>() {
            override fun onSuc(response: Response<BaseCallEntity<Any>>) {
                if (response.body() != null) {
                    if (response.body()!!.isStatus) {
                        ToastHelper.showToastIfLoggedIn("提交成功")
                        finish()
                    } else {
                        ToastHelper.showToastIfLoggedIn(response.body()!!.msg)
                    }
                }
            }

            override fun onFail(t: Throwable?) {
                ToastHelper.showToastIfLoggedIn("提交失败，请检查网络后重试")
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Video picks are prepended and queued behind pending work; image picks rebuild the whole
        // list from the shared selection plus the "add" tile and replace the queue.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            val entity = data?.getParcelableExtra<FileEntity>("fileEntity")
            val isVideo = entity != null && MediaUtils.isVideo(entity.path)
            if (isVideo) {
                selectedPaths.addAll(0, MyApplication.getSelectedPaths())
                //重新滚动到第一个位置
                binding.recyclerView.scrollToPosition(0)
            } else {
                selectedPaths.clear()
                selectedPaths.addAll(MyApplication.getSelectedPaths())
                selectedPaths.add("add")
            }

            binding.recyclerView.post {
                refreshItems()
            }
            if (!isVideo) {
                uploadQueue.clear()
            }
            // Paths already uploaded are queued again here; uploadNextPending skips them by path.
            uploadQueue.addAll(MyApplication.getSelectedPaths())
            if (!uploading) uploadNextPending()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: PublishImageEvent?) {
        if (message == null) return
        if (message.isSuccess) {
            attachments.addAll(message.bean)
            uploadNextPending()
            return
        }
        ToastHelper.showToastIfLoggedIn("" + message.msg)
        uploadQueue.clear()
        uploading = false
    }

    // 逐个上传队列中的文件，已上传过的路径直接跳过
    private fun uploadNextPending() {
        if (uploadQueue.size == 0) {
            uploading = false
            return
        }
        uploading = true
        val next = uploadQueue[0]
        // A path whose non-empty path field matches an existing attachment is skipped with no
        // upload.
        val alreadyUploaded = attachments.find { !TextUtils.isEmpty(it.path) && next == it.path }
        if (alreadyUploaded != null) {
            uploadQueue.removeAt(0)
            uploadNextPending()
            return
        }
        val paths = ArrayList<String>()
        paths.add(next)
        // Sends a one-path list under type 17 and drops the head at once; uploading stays true
        // until the reply calls back in.
        val intent = Intent(mContext, UploadService::class.java)
        intent.putExtra("type", 17)
        intent.putExtra("dataEntity", paths)
        mContext.startService(intent)
        uploadQueue.removeAt(0)
    }
}
