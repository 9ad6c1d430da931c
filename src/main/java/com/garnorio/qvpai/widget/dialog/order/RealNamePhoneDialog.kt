/*
 * Runs a bottom-sheet dialog for real-name verification by name, ID card number, phone and SMS
 * code. Construction inflates the layout, fetches pre-publish info in the background, and wires
 * the send, verify and Alipay buttons. A shared watcher gates the verify button. sendCode gets the
 * user an SMS code to type. verify then submits all four values and, on success, updates the
 * cached user state and broadcasts events over EventBus. Each failed verify raises failCount, and
 * from the third failure on, showVerifyFailure offers the Alipay route.
 */
package com.garnorio.qvpai.widget.dialog.order

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import api.AccountApi
import api.MemberApi
import api.MembershipApi
import app.dialog.LoadingProgressDialog
import app.dialog.PublishLimitDialog
import ixvotro.IxvoTroManager
import com.garnorio.qvpai.MyApplication
import com.garnorio.qvpai.R
import com.garnorio.qvpai.activity.my.VerifyAliActivity
import com.garnorio.qvpai.base.BaseCallEntity
import com.garnorio.qvpai.base.MyCallback
import com.garnorio.qvpai.databinding.DialogRealNamePhoneBinding
import com.garnorio.qvpai.entity.gold.PrePublishBean
import com.garnorio.qvpai.event.publish.RealNameSuccessEvent
import com.garnorio.qvpai.event.publish.RefreshMyTopEvent
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import java.util.Locale
import network.ApiClient
import retrofit2.Response
import app.util.LogUtils
import app.util.ResendCountdown
import app.util.ToastHelper
import app.util.Validator

class RealNamePhoneDialog @JvmOverloads constructor(private val context: Context,themeResId: Int = R.style.LoadingDialog) : Dialog(context, themeResId) {

    /**
     * Inflated with no parent and attached by setContentView in init, so the binding's views exist
     * before any listener is set on them.
     */
    private val binding: DialogRealNamePhoneBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.dialog_real_name_phone,
        null,
        false
    )
    /**
     * Counts failed verify attempts, both transport failures and non-success responses; the shown
     * code only ever increments it, so it never drops back.
     */
    private var failCount  = 0
    /**
     * Lazy, so the loading and limit dialogs are built only when a verify request or the failure
     * prompt first needs them.
     */
    private val progressDialog by lazy { LoadingProgressDialog(context) }
    private val customDialog by lazy { PublishLimitDialog(context) }
    init {
        setContentView(binding.root)

        val window = window
        // The attributes object is edited in place to make the sheet full width and only as tall
        // as its content, pinned to the bottom.
        val params = window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.dialog_slide_up_down)
        // The dialog neither waits for nor reads this result; the call only refreshes the copy
        // held by MyApplication.
        loadPrePublish()
        binding.tvSend.setOnClickListener {
            sendCode()
        }
        binding.tvVerify.setOnClickListener {
            verify()
        }
        binding.tvAli.setOnClickListener {
            // Members open VerifyAliActivity and this dialog closes; everyone else gets the dialog
            // from IxvoTroManager, and this sheet stays open underneath.
            if (MyApplication.getUserInfo() != null && MyApplication.getUserInfo().is_membership) {
                VerifyAliActivity.start(context)
                dismiss()
            } else {
                IxvoTroManager.getInstance().showAlipayVerifyDialog(context)
            }
        }

        // One watcher instance is shared by all four fields, so typing in any of them re-checks
        // all four.
        val textWatcher = object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val verifyName = binding.etName.text.toString().trim()
                val verifyCard = binding.etCard.text.toString().trim()
                val verifyPhone = binding.etPhone.text.toString().trim()
                val verifyCode = binding.etCode.text.toString().trim()
                // Example: with name, card and phone filled but the code blank, the button stays
                // disabled at 0.3 alpha; typing one digit of code enables it at full alpha.
                // Because of trim, input made only of spaces counts as empty.
                if (verifyName.isNotEmpty() && verifyCard.isNotEmpty() && verifyPhone.isNotEmpty() && verifyCode.isNotEmpty()) {
                    // 允许点击
                    binding.tvVerify.isEnabled = true
                    binding.tvVerify.alpha = 1f
                } else {
                    // 禁止点击
                    binding.tvVerify.isEnabled = false
                    binding.tvVerify.alpha = 0.3f
                }
            }
        }

        binding.etName.addTextChangedListener(textWatcher)
        binding.etCard.addTextChangedListener(textWatcher)
        binding.etPhone.addTextChangedListener(textWatcher)
        binding.etCode.addTextChangedListener(textWatcher)
    }

    private fun loadPrePublish() {
        ApiClient.create(MembershipApi::class.java).getPrePublishInfo().enqueue(object: MyCallback<BaseCallEntity<PrePublishBean>>(){
            override fun onSuc(response: Response<BaseCallEntity<PrePublishBean>>) {
                // The bean is stored only when the body and its data are present and isStatus is
                // true; otherwise, and on onFail, the previously stored bean is kept.
                if (response.body() != null && response.body()!!.data != null) {
                    if (response.body()!!.isStatus) {
                        MyApplication.setPrePublishBean(response.body()!!.data)
                    }
                }
            }

            override fun onFail(t: Throwable) {
            }
        })
    }

    /**
     * Validates in order: name, card, phone presence, then phone format. It shows a toast for the
     * first problem and returns without making a request.
     */
    fun sendCode() {
        val verifyName = binding.etName.text.toString()
        val verifyCard = binding.etCard.text.toString()
        val verifyPhone = binding.etPhone.text.toString()
        if (TextUtils.isEmpty(verifyName)) {
            ToastHelper.showToastIfLoggedIn("请输入姓名")
            return
        }
        if (TextUtils.isEmpty(verifyCard)) {
            ToastHelper.showToastIfLoggedIn("请输入身份证号码")
            return
        }
        if (TextUtils.isEmpty(verifyPhone)) {
            ToastHelper.showToastIfLoggedIn("请输入手机号")
            return
        }
        if (!Validator.isPhoneValid(verifyPhone)) {
            ToastHelper.showToastIfLoggedIn("请输入正确的手机号")
            return
        }
        // Disabled before the request so repeated taps cannot send several SMS. onFail or a failed
        // response turns it back on; on success the countdown takes over the button.
        binding.tvSend.isEnabled = false
        ApiClient.create(AccountApi::class.java).sendIdentificationSms(verifyPhone).enqueue(object : MyCallback<BaseCallEntity<*>>() {
                override fun onFail(t: Throwable) {
                    binding.tvSend.isEnabled = true
                }

                override fun onSuc(response: Response<BaseCallEntity<*>>) {
                    // A null body and a false status both re-enable the button and toast the
                    // server message, or an empty string when there is no body.
                    if (response.body() == null || !response.body()!!.isStatus) {
                        binding.tvSend.isEnabled = true
                        ToastHelper.showToastIfLoggedIn("" + if (response.body() != null) response.body()!!.getMsg() else "")
                    }
                    if (response.body() != null) {
                        if (response.body()!!.isStatus) {
                            // Starts a countdown of 60 * 1000 ms on tvSend. Its click handler
                            // clears the code field and calls sendCode again, which repeats
                            // validation and disables the button before the new request.
                            ResendCountdown(binding.tvSend, null)
                                .setTotalMillis(60 * 1000L)
                                .setTextColors(R.color.color_999999, R.color.color_999999)
                                .setPrefixText("重新发送")
                                .setNormalText("")
                                .setOnClickListener {
                                    binding.etCode.setText("")
                                    sendCode()
                                    LogUtils.showMessage("发送成功")
                                }
                                .reset()
                        }
                    }
                }
            })
    }

    /**
     * Does nothing for the first two failures. From the third on, each call reconfigures and shows
     * customDialog, so failures 3, 4 and later each show it again.
     */
    fun showVerifyFailure() {
        if (failCount < 3) return
        customDialog.okView.setBackgroundResource(R.drawable.corner_1ab4ff_25)
        customDialog.okView.setTextColor(context.resources.getColor(R.color.white))
        customDialog.showConfirm(
            "身份核验不正确，认证失败",
            "您已连续数次认证失败，建议尝试支付宝实名认证方式进行认证",
            "支付宝认证",
            "返回"
        )
        // Uses the same member split as tvAli. Both paths close customDialog, and only the member
        // path also dismisses this sheet.
        customDialog.okView.setOnClickListener {
            if (MyApplication.getUserInfo().is_membership) {
                VerifyAliActivity.start(context)
                dismiss()
            } else {
                IxvoTroManager.getInstance().showAlipayVerifyDialog(context)
            }
            customDialog.dismiss()
        }
        customDialog.cancelView.setOnClickListener {
            customDialog.dismiss()
        }
    }

    fun verify() {
        val verifyName = binding.etName.text.toString().trim()
        // Uppercasing with Locale.ROOT gives the same result on every device locale, so a trailing
        // lowercase x in the card number is sent as X.
        val verifyCard = binding.etCard.text.toString().trim().uppercase(Locale.ROOT)
        val verifyPhone = binding.etPhone.text.toString().trim()
        val verifyCode = binding.etCode.text.toString().trim()
        if (TextUtils.isEmpty(verifyName)) {
            ToastHelper.showToastIfLoggedIn("请输入姓名")
            return
        }
        if (TextUtils.isEmpty(verifyCard)) {
            ToastHelper.showToastIfLoggedIn("请输入身份证号码")
            return
        }
        if (TextUtils.isEmpty(verifyPhone)) {
            ToastHelper.showToastIfLoggedIn("请输入手机号")
            return
        }
        if (TextUtils.isEmpty(verifyCode)) {
            ToastHelper.showToastIfLoggedIn("请输入验证码")
            return
        }
        if (!Validator.isPhoneValid(verifyPhone)) {
            ToastHelper.showToastIfLoggedIn("请输入正确的手机号")
            return
        }
        // While a request is in flight the progress dialog is showing, so repeated taps return
        // here instead of sending a second verification.
        if (progressDialog.isShowing) return
        progressDialog.show()
        ApiClient.create(MemberApi::class.java).identifyWithMobile(verifyName, verifyCard, verifyPhone, verifyCode).enqueue(object : MyCallback<BaseCallEntity<*>>(){
                // Transport failures count toward failCount just as rejected submissions do, and
                // they toast the exception message.
                override fun onFail(t: Throwable) {
                    progressDialog.dismiss()
                    ToastHelper.showToastIfLoggedIn(t.message)
                    failCount++
                    showVerifyFailure()
                }

                override fun onSuc(response: Response<BaseCallEntity<*>>) {
                    progressDialog.dismiss()
                    // On success, both cached user objects are updated, each only if non-null. The
                    // dialog then posts RefreshMyTopEvent followed by RealNameSuccessEvent, closes
                    // the sheet and records an analytics event.
                    if (response.body() != null && response.body()!!.isStatus) {
                        ToastHelper.showToastIfLoggedIn("实名认证成功")
                        MyApplication.getLoginUser()?.setIdentified(true)
                        MyApplication.getUserInfo()?.is_identified = true
                        EventBus.getDefault().post(RefreshMyTopEvent())
                        EventBus.getDefault().post(RealNameSuccessEvent())
                        dismiss()
                        MobclickAgent.onEvent(context, "quasi_event_home_real_success_1", "提交实名成功的")
                    } else {
                        // A rejected submission toasts the server message, then counts toward
                        // failCount, which may trigger the Alipay prompt.
                        ToastHelper.showToastIfLoggedIn("" + if (response.body() != null) response.body()!!.getMsg() else "")
                        failCount++
                        showVerifyFailure()
                    }
                }
            })
    }
}
