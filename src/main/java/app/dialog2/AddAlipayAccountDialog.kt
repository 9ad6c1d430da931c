/*
 * Shows a bottom-sheet form for a payout account and a real name, and sends both to the
 * `bindAlipayAccount` endpoint. When the server accepts them, it records the binding in
 * `MyApplication`, notifies the listener and closes itself. A separate loading dialog is shown for
 * the length of the request and hidden on both the success and the failure path.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import request.RequestBodyBuilder
import api.OrderApi
import app.dialog.LoadingProgressDialog
import com.garnorio.qvpai.MyApplication
import com.garnorio.qvpai.R
import com.garnorio.qvpai.base.BaseCallEntity
import com.garnorio.qvpai.base.MyCallback
import com.garnorio.qvpai.databinding.DialogAddAliAccountBinding
import network.ApiClient
import app.util.ToastHelper

class AddAlipayAccountDialog @JvmOverloads constructor(
    context: Context,
    themeResId: Int = R.style.LoadingDialog
) : Dialog(context, themeResId) {
    /**
     * Inflated with no parent and not attached; the root becomes the dialog's content in `init`.
     */
    val binding = DataBindingUtil.inflate<DialogAddAliAccountBinding>(
        LayoutInflater.from(context),
        R.layout.dialog_add_ali_account,
        null,
        false
    )!!
    /**
     * Created on the first `showLoading` call and reused for later submissions.
     */
    private var loadingDialog: LoadingProgressDialog? = null
    /**
     * Called only after the server confirms the binding, just before the dialog dismisses itself.
     */
    private var listener: OnBindListener? = null
   interface OnBindListener{
       fun onBound()
   }
    init {
        setContentView(binding.root)
        val dialogWindow = window!!
        val layoutParams = dialogWindow.attributes

        // Full width, content height and bottom gravity make the dialog a sheet that slides up
        // from the screen edge.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialogWindow.setGravity(Gravity.BOTTOM)
        dialogWindow.setWindowAnimations(R.style.dialog_slide_up_down)
        // The account is checked before the name; each empty field shows its own toast and aborts,
        // so no request is sent. Only an empty string is rejected, so text made of spaces passes.
        binding.tvCommit.setOnClickListener {
            val account = binding.etAccount.text.toString()
            val name = binding.etName.text.toString()
            if (account.isEmpty()) {
                ToastHelper.showToastIfLoggedIn("请填写支付宝收款账户")
                return@setOnClickListener
            }
            if (name.isEmpty()) {
                ToastHelper.showToastIfLoggedIn("请填写支付宝真实姓名")
                return@setOnClickListener
            }
            // The name goes first and the account second, matching the `submitAccount(realName,
            // loginName)` parameter order.
            submitAccount(name, account)

        }
    }

    fun setOnItemClickListener(listener: OnBindListener?) {
        this.listener = listener
    }
    /**
     * Sends the two values under the keys "loginname" and "realname". Every callback path hides
     * the loader first.
     */
    fun submitAccount(realName: String, loginName: String){
        showLoading()
       var map=HashMap<String,String>()
        map.put("loginname", loginName)
        map.put("realname", realName)
        var request=ApiClient.create(OrderApi::class.java).bindAlipayAccount(RequestBodyBuilder.build(map))
        request.enqueue(object: MyCallback<BaseCallEntity<Any>>(){
            // A network failure only hides the loader. No toast is shown and the dialog stays
            // open, so the user can tap again.
            override fun onFail(t: Throwable?) {
                dismissLoading()
            }

            override fun onSuc(response: retrofit2.Response<BaseCallEntity<Any>>?) {
                dismissLoading()
                if (response != null) {
                    // Success needs a non-null body with `isStatus` true. Only then are the bound
                    // flag and the account stored app-wide.
                    if(response.body()!=null&&response.body()!!.isStatus){
                        MyApplication.getInstance().setBind_alipay(true)
                        MyApplication.getInstance().setAlipay_account(loginName)
                        ToastHelper.showToastIfLoggedIn("收款账户绑定成功")
                        listener?.onBound()
                        dismiss()
                    }else{
                        // A rejected request toasts the server's message. A null body or a null
                        // response produces no message at all.
                        response.body()?.let { ToastHelper.showToastIfLoggedIn(it.msg) }
                    }
                }
            }

        })
    }
    fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingProgressDialog(context)
        }
        loadingDialog?.show()
    }

    /**
     * Dismisses only while showing, so calling it before `showLoading` or twice does nothing.
     */
    fun dismissLoading() {
        loadingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }
}
