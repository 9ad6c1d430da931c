/*
 * A bottom-anchored dialog takes a typed account string, sends it under the key wx_account through
 * MemberApi, and reports the outcome. The commit handler checks the input, shows a lazily created
 * loading dialog and enqueues the request. Both callbacks hide the loader. On a positive status
 * the session is updated, the registered OnBindListener is told, and the dialog closes. Callers
 * register the listener before the user commits, and presetContent can fill in the text and open
 * the dialog.
 */
package ui.bind

import request.RequestBodyBuilder
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import api.MemberApi
import app.dialog.LoadingProgressDialog
import com.garnorio.qvpai.R
import com.garnorio.qvpai.base.BaseCallEntity
import com.garnorio.qvpai.base.MyCallback
import com.garnorio.qvpai.databinding.DialogInputWxBinding
import retrofit2.Response
import network.ApiClient
import app.util.LoginSession
import app.util.ToastHelper

/**
 * JvmOverloads gives Java callers a one-argument constructor that falls back to the LoadingDialog
 * theme.
 */
class BindWxDialog @JvmOverloads constructor(context: Context, themeResId: Int = R.style.LoadingDialog) : Dialog(context, themeResId) {
    private val binding: DialogInputWxBinding
    private var loadingDialog: LoadingProgressDialog? = null
    private var listener: OnBindListener? = null

    init {
        // Inflated with no parent, so the binding root becomes the whole content view.
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.dialog_input_wx, null, false)
        setContentView(binding.root)
        val window = window
        // The window is assumed to be non-null here; the dialog spans the full width, wraps its
        // height, sits at the bottom and uses the slide animation.
        val attributes = window!!.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.dialog_slide_up_down)
        binding.tvCommit.setOnClickListener {
            // Trimming means input made only of whitespace counts as empty and is rejected before
            // any request is sent.
            val content = binding.editText.text.toString().trim()
            if (content.isEmpty()) {
                ToastHelper.showToastIfLoggedIn( "请输入内容")
                return@setOnClickListener
            }
            showLoading()
            val map = hashMapOf<String, String>()
            map["wx_account"] = content
            ApiClient.create(MemberApi::class.java)
                    .setWxAccount(RequestBodyBuilder.build(map))
                    .enqueue(object : MyCallback<BaseCallEntity<Any>>() {
                        // On failure only the loader is hidden; the dialog stays open with its
                        // text so the user can retry.
                        override fun onFail(e: Throwable?) {
                            dismissLoading()
                        }

                        override fun onSuc(response: Response<BaseCallEntity<Any>>?) {
                            dismissLoading()
                            // Comparing with true treats a missing response or body the same as a
                            // false status.
                            if (response?.body()?.isStatus() == true) {
                                ToastHelper.showToastIfLoggedIn( "绑定成功")
                                // The session stores the submitted content before the listener
                                // runs, so listeners see the updated binding.
                                LoginSession.getInstance().updateBinding(1, content, "")
                                listener?.onBind(content)
                                dismiss()
                            } else if (response != null)
                                ToastHelper.showToastIfLoggedIn( response.body()!!.getMsg())
                        }
                    })
        }
    }

    fun presetContent(content: String) {
        // Changes the commit button label before filling the text and showing the dialog.
        binding.tvCommit.text = "确定"
        binding.editText.setText(content)
        show()
    }

    fun showLoading() {
        // Created on first use and reused on later submits.
        if (loadingDialog == null)
            loadingDialog = LoadingProgressDialog(context)
        loadingDialog?.show()
    }

    fun dismissLoading() {
        // Does nothing when the loader was never created or is already hidden.
        loadingDialog?.run { if (isShowing) dismiss() }
    }

    /**
     * Replaces any earlier listener; passing null stops success notifications.
     */
    fun setOnItemClickListener(l: OnBindListener?) {
        listener = l
    }

    interface OnBindListener {
        fun onBind(content: String)
    }
}
