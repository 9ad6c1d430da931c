/*
 * Shows an order-review form where the user picks a star rating, writes text, toggles anonymity
 * and attaches photos or a video, then submits the review for the transactionId taken from the
 * launching intent. Chosen media paths live in paths, alongside "add" or "addVideo" placeholder
 * tiles. startUpload sends them one at a time to UploadService. Each PublishImageEvent either
 * appends its AttachBean results and starts the next upload, or clears the queue on failure. The
 * submit button sends the review only once every real path matches an uploaded attachment's url.
 * Otherwise it restarts the upload queue and asks the user to wait.
 */
package com.garnorio.qvpai.activity.order

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import api.OrderApi
import com.garnorio.qvpai.MyApplication
import com.garnorio.qvpai.R
import com.garnorio.qvpai.activity.adapter.EvaluateApplyAdapter
import com.garnorio.qvpai.activity.adapter.EvaluateStarAdapter
import com.garnorio.qvpai.base.BaseActivity
import com.garnorio.qvpai.base.BaseCallEntity
import com.garnorio.qvpai.base.MyCallback
import com.garnorio.qvpai.databinding.ActivityEvaluateBinding
import com.garnorio.qvpai.entity.AttachBean
import com.garnorio.qvpai.entity.order.AddEvaluateBean
import com.garnorio.qvpai.entity.order.OrderListBean
import com.garnorio.qvpai.event.order.RefreshOrderListEvent
import com.garnorio.qvpai.event.publish.PublishImageEvent
import com.garnorio.qvpai.photo.PhotoActivity
import com.garnorio.qvpai.photo.entity.FileEntity
import com.garnorio.qvpai.service.UploadService
import network.ApiClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import request.RequestBodyBuilder
import retrofit2.Call
import retrofit2.Response
import app.util.AppUtils2
import app.util.MediaUtils
import app.util.ToastHelper

class EvaluateActivity : BaseActivity<ActivityEvaluateBinding>() {
    private val requestCode = 100
    private val starAdapter = EvaluateStarAdapter()
    /**
     * AttachBean results from finished uploads; submit matches them to paths by url and
     * startUpload matches them by path.
     */
    private val attachments:ArrayList<AttachBean> = arrayListOf()
    /**
     * Upload queue consumed from the front by startUpload, one path per UploadService start.
     */
    private val pendingUploads: ArrayList<String> = arrayListOf()
    /**
     * Lazy so the adapter is built on first use in init, after paths has been initialized; an
     * eager initializer here would run before paths is assigned.
     */
    private val photoAdapter by lazy { EvaluateApplyAdapter(paths) }
    private val paths: ArrayList<String> = arrayListOf()
    private val evaluate: AddEvaluateBean = AddEvaluateBean()
    private var order: OrderListBean? = null
    /**
     * Empty when the intent carries no id, in which case loadOrder and submit use the empty
     * string.
     */
    private var transactionId: String = ""

    /**
     * True from the first upload until startUpload finds the queue empty or an upload fails; it
     * stops a second queue run from starting concurrently.
     */
    private var uploading = false
    override fun beforeOnCreateSuper() {}
    override fun bindLayout(): Int {
        return R.layout.activity_evaluate
    }
    override fun init(savedInstanceState: Bundle?) {
        setBaseBackToolbar(R.id.tool_bar_base, "评价")
        if (intent != null) {
            if (Intent.ACTION_VIEW == intent.action) {
                // Deep-link launches carry the id as the "id" query parameter; other launches pass
                // it as the "transactionId" extra.
                transactionId = intent.data!!.getQueryParameter("id") ?: ""
            } else if (intent.extras != null) {
                transactionId = intent.getStringExtra("transactionId") ?: ""
            }
        }
        evaluate.transactionId = transactionId
        // Paired with the unregister in onDestroy; needed to receive PublishImageEvent in
        // onMessageEvent.
        EventBus.getDefault().register(this)
        binding.recyclerViewStar.adapter = starAdapter
        // Starts the grid with only the add tile; onActivityResult keeps it as the last entry for
        // image picks.
        paths.add("add")
        binding.recyclerView.adapter = photoAdapter
        loadOrder()
    }


    override fun initListener() {
        binding.tvNext.setOnClickListener {
            val content = binding.etContent.text.toString().trim()
            if (content.isEmpty()) {
                ToastHelper.showToastIfLoggedIn("请详细填写申请说明")
                return@setOnClickListener
            }
            // A level of 0 means no star has been tapped, since the star listener always sets
            // position + 1.
            if (evaluate.level == 0) {
                ToastHelper.showToastIfLoggedIn("请选择评分")
                return@setOnClickListener
            }
            if (AppUtils2.isFastDoubleClick()) {
                return@setOnClickListener
            }
            val list =
                arrayListOf<AttachBean>()
            val pendingUploadList :ArrayList<String> = arrayListOf()
            // Split selected media into already uploaded and still pending, e.g. paths [a.jpg,
            // b.jpg, add] with one attachment of url a.jpg gives list [a] and pending [b.jpg], so
            // b.jpg is uploaded and submission waits.
            for (path in paths) {
                if ("add" == path || "addVideo" == path) {
                    continue
                }
                // A path without an uploaded attachment still has to be uploaded
                var uploaded = false
                for (attach in attachments){
                    if (path == attach.url){
                        list.add(attach)
                        uploaded = true
                        break
                    }
                }
                if (!uploaded){
                    pendingUploadList.add(path)
                }
            }
            // Only rebuild the queue when no upload is running, so an in-flight chain is not
            // interrupted; either way a non-empty pending list blocks submission.
            if (!uploading){
                if (pendingUploadList.size > 0){
                    pendingUploads.clear()
                    pendingUploads.addAll(pendingUploadList)
                    startUpload()
                }
            }
            if (pendingUploadList.size > 0){
                ToastHelper.showToastIfLoggedIn("正在上传中，请稍等")
                return@setOnClickListener
            }
            evaluate.content = content
            evaluate.attachments = list
            submitEvaluate()
        }
        binding.llAnonymous.setOnClickListener {
            // Toggles between 1 (anonymous, selected icon) and 2; any other starting value becomes
            // 1 on the first tap.
            if (evaluate.anonymous == 1){
                evaluate.anonymous = 2
            }else{
                evaluate.anonymous = 1
            }
            if (evaluate.anonymous == 1){
                binding.ivImage.setImageResource(R.mipmap.icon_comment_select)
            }else{
                binding.ivImage.setImageResource(R.mipmap.icon_comment_normal)
            }
        }
        photoAdapter.setOnItemClickListener { _, _, position ->
            val item = photoAdapter.getItem(position)
            if (AppUtils2.isFastDoubleClick()) {
                return@setOnItemClickListener
            }
            if ("add" == item) {
                val picked: MutableList<String?> = mutableListOf<String?>()
                // Counts every entry except the trailing add tile, so nine real items block
                // further picking; the current picks seed the shared selection before the picker
                // opens.
                for (i in 0 until paths.size - 1) picked.add(paths[i])
                if (picked.size == 9) {
                    ToastHelper.showToastIfLoggedIn("最多只能选择9张")
                    return@setOnItemClickListener
                }
                MyApplication.getSelectedPaths().clear()
                MyApplication.getSelectedPaths().addAll(picked)
                PhotoActivity.startPickPhotos(this@EvaluateActivity, 9, requestCode)
            } else if ("addVideo" == item) {
                val  picked: MutableList<String?> =mutableListOf<String?>()
                val isVideo = MediaUtils.isVideo(paths[0])
                // Excludes the last two entries, which this branch treats as placeholder tiles.
                for (i in 0 until paths.size - 2) picked.add(paths[i])
                if (picked.size == 9) {
                    ToastHelper.showToastIfLoggedIn("最多只能选择9张")
                    return@setOnItemClickListener
                }
                // A chosen video is kept at index 0 (onActivityResult inserts it there), so
                // checking paths[0] limits the list to one video.
                if (isVideo) {
                    ToastHelper.showToastIfLoggedIn("最多只能选择1个视频")
                    return@setOnItemClickListener
                }
                MyApplication.getSelectedPaths().clear()
                PhotoActivity.startPickVideo(this@EvaluateActivity, 1, true, requestCode)
            }
        }
        photoAdapter.addChildClickViewIds(R.id.ivClose)
        photoAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.ivClose) {
                // Removing from the shared selection keeps the next picker launch from restoring
                // the deleted item; its attachment, if any, is simply never matched again at
                // submit.
                val path = paths[position]
                paths.removeAt(position)
                photoAdapter.notifyItemRemoved(position)
                MyApplication.getSelectedPaths().remove(path)
            }
        }
        starAdapter.setOnItemClickListener { _, _, position ->
            starAdapter.setSelectedPosition(position)
            // Adapter positions are 0-based, so the first star gives level 1.
            evaluate.level = position + 1
        }
    }


    private fun refreshPhotos() {
        photoAdapter.notifyDataSetChanged()
    }

    private fun loadOrder() {
        val call: Call<BaseCallEntity<OrderListBean>> = ApiClient.create(OrderApi::class.java).getOrderDetail(transactionId)
        call.enqueue(object : MyCallback<BaseCallEntity<OrderListBean>>() {
            override fun onFail(t: Throwable) {
                mLoadingView?.showFailed()
                // Failure leaves a retry hook that shows loading and repeats the same request.
                mLoadingView?.setOnFailedClickListener {
                    mLoadingView.showLoading()
                    loadOrder()
                }
            }

            override fun onSuc(response: Response<BaseCallEntity<OrderListBean>>) {
                val body = response.body()
                if (body != null && body.data != null) {
                    mLoadingView?.dismissLoadingView()
                    order = body.data
                } else {
                    mLoadingView?.showEmpty("订单不存在")
                }
            }
        })
    }

    private fun submitEvaluate() {
        val requestBody = RequestBodyBuilder.create(evaluate)
        val call: Call<BaseCallEntity<Any>> = ApiClient.create(OrderApi::class.java).addEvaluate(requestBody)
        call.enqueue(object : MyCallback<BaseCallEntity<Any>>() {
            override fun onSuc(response: Response<BaseCallEntity<Any>>?) {
                val body = response?.body()
                if (body != null && body.isStatus) {
                    ToastHelper.showToastIfLoggedIn("提交成功")
                    // Two refresh events with the same status list differ only in the second
                    // argument, 0 and 1.
                    EventBus.getDefault().post(RefreshOrderListEvent(listOf(0, 4), 0))
                    EventBus.getDefault().post(RefreshOrderListEvent(listOf(0, 4), 1))
                    val intent = Intent(mContext, EvaluateDetailActivity::class.java)
                    intent.putExtra("transactionId", transactionId)
                    startActivity(intent)
                    // Closing this screen after opening the detail page keeps the user from
                    // submitting the same review twice.
                    finish()
                } else {
                    ToastHelper.showToastIfLoggedIn(body?.msg)
                }
            }

            override fun onFail(t: Throwable?) {
                ToastHelper.showToastIfLoggedIn("提交失败，请检查网络后重试")
            }
        })
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            val fileEntity: FileEntity?
            if (data != null) {
                fileEntity = data.getParcelableExtra("fileEntity")
            } else {
                fileEntity = null
            }
            val isVideo = fileEntity != null && MediaUtils.isVideo(fileEntity.getPath())
            // A video result is prepended to the existing paths; an image result replaces the
            // whole list with the picker's selection plus a fresh add tile.
            if (isVideo) {
                paths.addAll(0, MyApplication.getSelectedPaths())
                binding.recyclerView.scrollToPosition(0)
            } else {
                paths.clear()
                paths.addAll(MyApplication.getSelectedPaths())
                paths.add("add")
            }
            binding.recyclerView.post(Runnable { this.refreshPhotos() })
            if (!isVideo) {
                // Image picks return the full selection, so the old queue is discarded; video
                // picks only add to it.
                pendingUploads.clear()
            }
            pendingUploads.addAll(MyApplication.getSelectedPaths())
            if (!uploading) startUpload()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PublishImageEvent?) {
        if (null == event) {
            return
        }
        if (event.isSuccess) {
            attachments.addAll(event.bean)
            // Chains the next queued upload; the upload flow only advances when such an event
            // arrives.
            startUpload()
        } else {
            ToastHelper.showToastIfLoggedIn("" + event.msg)
            // Clearing the queue and the flag lets the next submit tap rebuild the pending list
            // and retry.
            pendingUploads.clear()
            uploading = false
        }
    }
    private fun startUpload() {
        if (pendingUploads.size == 0) {
            uploading = false
            return
        }
        uploading = true
        val path = pendingUploads[0]
        var exist = false
        for (bean in attachments) {
            // Paths already uploaded are dropped from the head and the next one is tried
            // recursively, so an empty queue ends with uploading false.
            if (!TextUtils.isEmpty(bean.path) && bean.path == path) {
                exist = true
                break
            }
        }
        if (exist) {
            pendingUploads.removeAt(0)
            startUpload()
            return
        }
        val list :ArrayList<String> = arrayListOf()
        list.add(path)
        val intent = Intent(mContext, UploadService::class.java)
        intent.putExtra("type", 17)
        intent.putExtra("dataEntity", list)
        mContext.startService(intent)
        // The path is dequeued as soon as its upload is started, so a later failure does not leave
        // it in the queue; submit rediscovers it by url matching.
        pendingUploads.removeAt(0)
    }

}
