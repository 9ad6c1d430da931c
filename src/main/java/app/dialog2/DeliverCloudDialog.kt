/*
 * Collects a cloud-storage link for one transaction in a bottom sheet and submits it as a
 * delivery. showForTransaction stores the transaction id and shows the sheet. The add button opens
 * a MessageDialog whose OK view runs submitDeliver and then closes that prompt. submitDeliver
 * sends the id and the link through OrderApi.deliverTransaction. Only a response body whose status
 * is true posts DeliverSuccessEvent and closes the sheet; every other outcome shows a toast and
 * leaves the sheet open.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import api.OrderApi
import app.dialog.MessageDialog
import com.garnorio.qvpai.R
import com.garnorio.qvpai.base.BaseCallEntity
import com.garnorio.qvpai.base.MyCallback
import com.garnorio.qvpai.databinding.DialogDeliverCloudBinding
import com.garnorio.qvpai.event.order.DeliverSuccessEvent
import org.greenrobot.eventbus.EventBus
import retrofit2.Response
import network.ApiClient
import request.RequestBodyBuilder
import app.util.ToastHelper

class DeliverCloudDialog @JvmOverloads constructor(
    private val context: Context,
    themeResId: Int = R.style.LoadingDialog
) : Dialog(context, themeResId) {

    private val binding: DialogDeliverCloudBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_deliver_cloud,
            null,
            false
        )

    // 交易ID
    private var transactionId: String = ""

    init {
        setContentView(binding.root)

        // The window is full width and as tall as its content, anchored at the bottom with a slide
        // animation, so it appears as a bottom sheet.
        val window = window!!
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.dialog_slide_up_down)

        binding.tvAdd.setOnClickListener {
            onAddClicked(it)
        }

        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // This only dims the add button. The button stays clickable, so empty input is
                // caught by submitDeliver instead, which shows a toast and sends nothing.
                binding.tvAdd.alpha =
                    if (s!!.length > 0) 1.0f else 0.2f
            }
        })
    }

    // ---------- 点击事件 ----------

    private fun onAddClicked(view: View) {
        val msgDialog = MessageDialog(context)
        msgDialog.showMessage("提交后不可更改，是否提交？", "提交", "取消")

        msgDialog.getOkView().setOnClickListener {
            onConfirmClicked(msgDialog, it)
        }
    }

    private fun onConfirmClicked(
        messageDialog: MessageDialog,
        view: View
    ) {
        // The prompt closes as soon as submitDeliver returns, whether it queued the request or
        // stopped on empty input. The request's result arrives later in its callback.
        submitDeliver()
        messageDialog.dismiss()
    }

    // ---------- 网络请求 ----------

    private fun submitDeliver() {
        val cloudStorage = binding.etContent.text.toString()
        if (cloudStorage.isEmpty()) {
            ToastHelper.showToastIfLoggedIn("请黏贴下载链接")
            return
        }

        // method is always 2. cloudStorage is the field text without trimming, so a field of
        // spaces passes the empty check above.
        val params: MutableMap<String, Any> = HashMap()
        params["method"] = 2
        params["transactionId"] = transactionId
        params["cloudStorage"] = cloudStorage

        val api: OrderApi =
            ApiClient.create(OrderApi::class.java)

        val call = api.deliverTransaction(
            RequestBodyBuilder.build(params)
        )!!

        call.enqueue(object : MyCallback<BaseCallEntity<Any>?>() {

            override fun onSuc(
                response: Response<BaseCallEntity<Any>?>
            ) {
                // A null body or a false isStatus goes to the else branch. That branch shows the
                // body's msg, which may be null, and keeps the sheet open.
                if (response.body() != null
                    && response.body()!!.isStatus
                ) {
                    EventBus.getDefault()
                        .post(DeliverSuccessEvent())

                    ToastHelper.showToastIfLoggedIn("交付成功")
                    dismiss()
                } else {
                    ToastHelper.showToastIfLoggedIn(
                        response.body()?.msg
                    )
                }
            }

            // A network failure only shows a toast, so the sheet stays open for another try.
            override fun onFail(t: Throwable) { ToastHelper.showToastIfLoggedIn("交付失败，请检查网络后重试") }
        })
    }

    // ---------- 对外方法 ----------

    fun showForTransaction(transactionId: String) {
        // Call this rather than plain show() so the request carries this transaction's id. A later
        // call on the same instance replaces the id.
        this.transactionId = transactionId
        show()
    }
}
