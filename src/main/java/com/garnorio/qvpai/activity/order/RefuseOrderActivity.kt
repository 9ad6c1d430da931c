/*
 * Collects a reason for refusing a transaction and submits it. The id comes from the
 * "transactionId" extra, or is empty. A text watcher keeps an "n/200" counter. Submitting checks
 * the reason, guards against double taps, posts the request and, on success, broadcasts an
 * order-list refresh and closes.
 */
package com.garnorio.qvpai.activity.order

import request.RequestBodyBuilder
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import api.OrderApi
import app.util.AppUtils2
import app.util.ToastHelper
import com.garnorio.qvpai.R
import com.garnorio.qvpai.base.BaseActivity
import com.garnorio.qvpai.base.BaseCallEntity
import com.garnorio.qvpai.base.MyCallback
import com.garnorio.qvpai.databinding.ActivityRefuseOrderBinding
import com.garnorio.qvpai.event.order.RefreshOrderListEvent
import org.greenrobot.eventbus.EventBus
import retrofit2.Response
import network.ApiClient
import java.util.HashMap

class RefuseOrderActivity : BaseActivity<ActivityRefuseOrderBinding>() {
    private var transactionId=""

    override fun beforeOnCreateSuper() {
    }

    override fun bindLayout(): Int {
        return R.layout.activity_refuse_order
    }

    override fun init(savedInstanceState: Bundle?) {
        setBaseBackToolbar(R.id.tool_bar_base, "请填写拒绝原因")
        if (intent != null) {
            transactionId = intent.getStringExtra("transactionId") ?: ""
        }
    }

    override fun initListener() {
        binding.tvNext.setOnClickListener(this::onSubmitClick)
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The count label is this watcher's only effect; it does not limit the input.
                binding.tvNum.text = "${s!!.length}/200"
            }

        })
    }

    private fun onSubmitClick(v: View?) {
        val reason = binding.etContent.text.toString()
        // Only an empty string is rejected, so whitespace-only reasons are sent.
        if (reason.isEmpty()) {
            ToastHelper.showToastIfLoggedIn("点击填写拒绝接单原因")
            return
        }
        // The check comes after validation, so taps on an empty reason always show the toast.
        if (AppUtils2.isFastDoubleClick()) {
            return
        }
        showProgressDialog()
        submitRefuse(reason)
    }

    /**
     * 拒单
     */
    private fun submitRefuse(reason: String) {
        // The body has two keys, transactionId and reason, built into a request body by
        // RequestBodyBuilder.
        val request: MutableMap<String, String> = HashMap()
        request["transactionId"] = transactionId
        request["reason"] = reason
        val body = RequestBodyBuilder.build(request)
        ApiClient.create(OrderApi::class.java).refuseTransaction(body)
                .enqueue(object : MyCallback<BaseCallEntity<Any?>>() {
                    override fun onFail(e: Throwable?) {
                        // On failure no message is shown and the screen stays open, so the user
                        // can submit again.
                        closeProgressDialog()
                    }

                    override fun onSuc(response: Response<BaseCallEntity<Any?>>) {
                        closeProgressDialog()
                        val entity = response.body()
                        if (entity != null && entity.isStatus) {
                            //刷新订单列表
                            EventBus.getDefault().post(RefreshOrderListEvent(listOf(0, 1)))
                            finish()
                        } else {
                            // Shows the server's msg when the status is false or the body is
                            // missing.
                            ToastHelper.showToastIfLoggedIn(response.body()?.msg)
                        }
                    }
                })
    }
}
