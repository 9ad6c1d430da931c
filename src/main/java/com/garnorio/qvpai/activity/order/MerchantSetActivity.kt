/*
 * Collects the Alipay account and mobile number that complete a merchant sign-up, then submits
 * them. init starts loadProfile, which can redirect before the user types anything. Status 2 with
 * allowSign jumps to step 3 and closes this page. Status 3 with failure reasons opens step 2
 * unless the page was started with the "change" extra. The loaded name and identity code are
 * shown, and submitMerchant sends them back together with the typed account and phone. A
 * submission needs a loaded profile. The next button is enabled only while both input fields hold
 * non-blank text, and the agreement flag must be set.
 */
package com.garnorio.qvpai.activity.order

import request.RequestBodyBuilder
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import api.OrderApi
import com.garnorio.qvpai.R
import com.garnorio.qvpai.activity.webview.WebviewActivity
import com.garnorio.qvpai.base.BaseActivity
import com.garnorio.qvpai.base.BaseCallEntity
import com.garnorio.qvpai.base.MyCallback
import com.garnorio.qvpai.databinding.ActivityMerchantSetBinding
import com.garnorio.qvpai.entity.order.MerchantProfileBean
import retrofit2.Response
import network.ApiClient
import app.util.AppUtils2
import app.util.ToastHelper

class MerchantSetActivity : BaseActivity<ActivityMerchantSetBinding>() {

    override fun beforeOnCreateSuper() {

    }
    override fun bindLayout(): Int {
        return R.layout.activity_merchant_set
    }



    var profile: MerchantProfileBean? = null

    /**
     * Starts true, so a user who never taps llSelect can still submit. Each tap on llSelect flips
     * the flag and swaps the icon.
     */
    private var agreed = true

    private val agreementSpan = object : ClickableSpan() {
        override fun onClick(view: View) {
            // Ignores a rapid second tap, so two web pages are not opened.
            if (AppUtils2.isFastDoubleClick()) return
            WebviewActivity.start(
                mContext,
                "https://api.example/site/user-agreement"
            )
        }
    }

    /**
     * loadProfile is asynchronous and returns at once. updateNextButton then sets the button state
     * from whatever the fields hold at start.
     */
    override fun init(savedInstanceState: Bundle?) {
        setBaseBackToolbar(R.id.tool_bar_base, "添加个人收款信息")
        loadProfile()
        setupAgreement()
        updateNextButton()
    }


    override fun initListener() {

        binding.tvNext.setOnClickListener {
            submitMerchant()
        }
        binding.llSelect.setOnClickListener {
            agreed = !agreed
            if (agreed) binding.ivSelect.setImageResource(R.mipmap.icon_merchant_select)
            else binding.ivSelect.setImageResource(R.mipmap.icon_merchant_normal)
        }

        // Both watchers re-check the button after every edit, so enabling tracks the current text.
        binding.etAccount.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                updateNextButton()
            }
        })
        binding.etMobile.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                updateNextButton()
            }
        })

    }

    fun loadProfile() {
        ApiClient.create(OrderApi::class.java).getMerchantProfile()
                .enqueue(object : MyCallback<BaseCallEntity<MerchantProfileBean>>() {
                    override fun onSuc(response: Response<BaseCallEntity<MerchantProfileBean>>) {
                        // Dismissed first, whatever the body holds. If data is null, the fields
                        // stay empty and profile stays null.
                        mLoadingView?.dismissLoadingView()
                        response.body()?.data?.let { data ->
                            if (data.status == 2 && data.allowSign) {
                                mContext.startActivity(Intent(mContext, MerchantStep3Activity::class.java))
                                finish()
                            }else if (data.status == 3 && data.fail.isNotEmpty() && !intent.getBooleanExtra("change", false)) {
                                // Not when the review page's change button opened this page to edit the details.
                                mContext.startActivity(Intent(mContext, MerchantStep2Activity::class.java))
                            }
                            profile = data
                            binding.tvName.text = data.name
                            binding.tvCard.text = data.identityCode
                        }
                    }

                    override fun onFail(t: Throwable) {
                        mLoadingView?.dismissLoadingView()
                    }
                })
    }

    fun setupAgreement() {
        val text = "已阅读并同意《支付宝直付通二级商家入驻》（为保障资金安全，现已对接支付宝官方系统，介时收款资金将直接汇入同名支付宝账号）"
        val spannable = SpannableString(text)
        val linkText = "《支付宝直付通二级商家入驻》"
        // The link title occurs once inside the literal, so both spans cover exactly that
        // bracketed title.
        val startIndex = text.indexOf(linkText)
        spannable.setSpan(
            agreementSpan,
            startIndex,
            startIndex + linkText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(android.graphics.Color.parseColor("#FFFFFF")),
            startIndex,
            startIndex + linkText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvXieYi.text = spannable
        binding.tvXieYi.setOnTouchListener(app.util.TextLinks.LinkTouchListener())
    }

    /**
     * Empty fields are not checked here, because updateNextButton keeps tvNext disabled until both
     * fields have text.
     */
    fun submitMerchant() {
        val aliAccount = binding.etAccount.text.toString().trim()
        val aliPhone = binding.etMobile.text.toString().trim()
        if (!agreed) {
            ToastHelper.showToastIfLoggedIn("请阅读并同意《支付宝直付通二级商家入驻》")
            return
        }
        // If loadProfile has not yet delivered a profile, nothing is sent and no message appears.
        profile?.apply {
            // The typed values are written into the held profile before the request, so profile
            // reflects them even if the upload fails.
            this.account = aliAccount
            this.phone = aliPhone
            // The map is turned into the request body by RequestBodyBuilder. name and identityCode
            // come from the loaded profile, not from user input.
            val bodyMap: MutableMap<String, String?> = java.util.HashMap()
            bodyMap["alipayAccount"] = aliAccount
            bodyMap["identityCode"] = this.identityCode
            bodyMap["name"] = this.name
            bodyMap["alipayMobile"] = aliPhone
            ApiClient.create(OrderApi::class.java).uploadMerchantProfile(RequestBodyBuilder.build(bodyMap))
                .enqueue(object : MyCallback<BaseCallEntity<Any>>() {
                    // Success opens step 2 and closes this page. A false status shows the server's
                    // msg instead.
                    override fun onSuc(response: Response<BaseCallEntity<Any>>?) {
                        if (response?.body()?.isStatus == true) {
                            ToastHelper.showToastIfLoggedIn("提交成功")
                            mContext.startActivity(Intent(mContext, MerchantStep2Activity::class.java))
                            finish()
                            return
                        }
                        ToastHelper.showToastIfLoggedIn(response?.body()?.msg)
                    }

                    override fun onFail(e: Throwable?) {
                        ToastHelper.showToastIfLoggedIn("提交失败，请检查网络后重试")
                    }
                })
        }
    }

    /**
     * Trimming means text made only of spaces counts as empty. For example, account "  " with
     * mobile "138" leaves the button disabled.
     */
    private fun updateNextButton() {
        val aliAccount = binding.etAccount.text.toString().trim()
        val aliPhone = binding.etMobile.text.toString().trim()
        if (aliAccount.isNotEmpty() && aliPhone.isNotEmpty()) {
            binding.tvNext.isEnabled = true
            binding.tvNext.setBackgroundResource(R.drawable.corner_ffd100_30)
            binding.tvNext.setTextColor(resources.getColor(R.color.color_212121))
        } else {
            binding.tvNext.isEnabled = false
            binding.tvNext.setBackgroundResource(R.drawable.corner_44444430_30)
            binding.tvNext.setTextColor(resources.getColor(R.color.color_999999))
        }
    }


}
