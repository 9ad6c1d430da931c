/*
 * Shows a bottom sheet of actions for one published shoot listing: unlock, list or unlist, and
 * delete. Call showForEntity first, because it stores publishId and the target sale value that the
 * click handlers use, then shows the sheet. List/unlist and delete first ask for confirmation
 * through one shared PublishLimitDialog, then send a request through ApiClient with a loading
 * spinner on screen. On success the registered ActionListener is notified and the sheet closes;
 * otherwise the server message is toasted.
 */
package com.garnorio.qvpai.widget.dialog.order

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import api.MemberApi
import api.OrderApi
import com.garnorio.qvpai.R
import com.garnorio.qvpai.base.BaseCallEntity
import com.garnorio.qvpai.base.MyCallback
import com.garnorio.qvpai.databinding.DialogYueMoreBinding
import com.garnorio.qvpai.entity.my.YuePaiEntity
import com.garnorio.qvpai.widget.dialog.YueUnlockDialog
import app.dialog.LoadingProgressDialog
import app.dialog.PublishLimitDialog
import request.RequestBodyBuilder
import retrofit2.Response
import network.ApiClient
import app.util.ToastHelper

/**
 * 约拍更多弹窗
 * 处理：上下架、删除发布
 */
class YueMoreDialog @JvmOverloads constructor(context: Context, themeResId: Int = R.style.LoadingDialog) : Dialog(context, themeResId) {

    /**
     * Both callbacks fire only after the server answers with a non-null body whose isStatus is
     * true.
     */
    interface ActionListener {
        fun onSaleChanged(sale: Int)
        fun onPublishDeleted(publishId: String)
    }

    private val progressDialog by lazy { LoadingProgressDialog(context) }
    /**
     * Both confirmations use this one instance, and each showConfirm call rebinds okView, so the
     * confirmation opened last decides which request runs.
     */
    private val dialog by lazy { PublishLimitDialog(context) }
    private var publishId = ""
    /**
     * Holds the state to send, not the current one: an entity with sale 1 sets this to 2, and any
     * other sale sets it to 1.
     */
    private var sale = 1
    private var listener: ActionListener? = null

    fun setOnClickListener(l: ActionListener) {
        listener = l
    }

    /**
     * Declared above init so it is set up before init passes binding.root to setContentView.
     */
    private val binding: DialogYueMoreBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_yue_more, null, false)

    init {
        setContentView(binding.root)
        val dialogWindow = window
        val lp = dialogWindow!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialogWindow.setGravity(Gravity.BOTTOM)
        dialogWindow.setWindowAnimations(R.style.dialog_slide_up_down)

        binding.tvItem1.setOnClickListener {
            // Passes the publishId stored by the last showForEntity call, or "" if that was never
            // called.
            YueUnlockDialog(context).showWithMode(1, publishId)
            dismiss()
        }
        binding.tvItem2.setOnClickListener { showSaleConfirm() }
        binding.tvItem3.setOnClickListener { showDeleteConfirm() }
        binding.tvCancel.setOnClickListener { dismiss() }
    }

    /**
     * 根据约拍状态控制按钮显示
     */
    fun showForEntity(entity: YuePaiEntity) {
        publishId = entity.getPublishId()
        val status = entity.getStatus()
        // Visibility is set in both branches, so a reused sheet never keeps the buttons from a
        // previous entity.
        if (status == 1) {
            binding.tvItem1.visibility = View.VISIBLE
            binding.tvItem2.visibility = View.VISIBLE
            if (entity.getSale() == 1) {
                binding.tvItem2.text = "下架"
                sale = 2
            } else {
                binding.tvItem2.text = "上架"
                sale = 1
            }
        } else {
            // 其他状态只显示删除
            binding.tvItem1.visibility = View.GONE
            binding.tvItem2.visibility = View.GONE
        }
        show()
    }

    private fun showSaleConfirm() {
        // The prompt reuses the button label, so a button showing "下架" asks "确定下架？".
        dialog.showConfirm("提示", "确定" + binding.tvItem2.text + "？", "确定", "取消")
        dialog.okView.setOnClickListener {
            changeSale()
            dialog.dismiss()
        }
        dialog.cancelView.setOnClickListener { dialog.dismiss() }
    }

    private fun showDeleteConfirm() {
        dialog.showConfirm("提示", "确定删除？", "确定", "取消")
        dialog.okView.setOnClickListener {
            deletePublish()
            dialog.dismiss()
        }
        dialog.cancelView.setOnClickListener { dialog.dismiss() }
    }

    /**
     * 删除发布记录
     */
    private fun deletePublish() {
        progressDialog.show()
        ApiClient.create(MemberApi::class.java)
            .deletePublish(publishId)
            .enqueue(object : MyCallback<BaseCallEntity<Any?>>() {
                // A network failure only hides the spinner, leaving the sheet open with no
                // message.
                override fun onFail(error: Throwable?) {
                    progressDialog.dismiss()
                }

                override fun onSuc(response: Response<BaseCallEntity<Any?>>) {
                    progressDialog.dismiss()
                    // A null body also takes the else branch, where the toast receives a null
                    // message.
                    if (response.body() != null && response.body()!!.isStatus) {
                        listener?.onPublishDeleted(publishId)
                        dismiss()
                    } else {
                        ToastHelper.showToastIfLoggedIn(response.body()?.msg)
                    }
                }
            })
    }

    /**
     * 约拍上下架
     */
    private fun changeSale() {
        progressDialog.show()
        // The request body carries the listing id and the target sale value computed in
        // showForEntity.
        val map: MutableMap<String, Any?> = HashMap()
        map["id"] = publishId
        map["sale"] = sale
        ApiClient.create(OrderApi::class.java)
            .saleYue(RequestBodyBuilder.build(map))
            .enqueue(object : MyCallback<BaseCallEntity<Any?>>() {
                override fun onFail(error: Throwable?) {
                    progressDialog.dismiss()
                }

                override fun onSuc(response: Response<BaseCallEntity<Any?>>) {
                    progressDialog.dismiss()
                    if (response.body() != null && response.body()!!.isStatus) {
                        // Reports the value just sent, so the caller receives the new state rather
                        // than the old one.
                        listener?.onSaleChanged(sale)
                        dismiss()
                    } else {
                        ToastHelper.showToastIfLoggedIn(response.body()?.msg)
                    }
                }
            })
    }
}
