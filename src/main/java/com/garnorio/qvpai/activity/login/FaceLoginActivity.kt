/*
 * Runs a face verification step and then confirms it with the server. On start it reads a business
 * code from the verification SDK and loads the identification data and merchant name. Tapping
 * verify hands the url, certify id and code to the SDK. The outcome comes back as an intent whose
 * query parameters decide whether bindAccount asks the server, and a positive server answer
 * finishes the screen. The waitingForResult flag links startAuth, onNewIntent and onResume:
 * resuming while still waiting shows a failure dialog that offers logout.
 */
package com.garnorio.qvpai.activity.login

import android.content.Intent
import android.os.Bundle
import com.alibaba.fastjson.JSONObject
import app.dialog.MessageDialog
import api.AccountApi
import network.ApiClient
import api.OrderApi
import com.garnorio.qvpai.R
import com.garnorio.qvpai.base.BaseActivity
import com.garnorio.qvpai.base.BaseCallEntity
import com.garnorio.qvpai.base.MyCallback
import com.garnorio.qvpai.databinding.ActivityFaceLoginBinding
import com.garnorio.qvpai.entity.login.IdentificationLoginBean
import com.garnorio.qvpai.entity.order.MerchantProfileBean
import app.util.ActivityStack
import app.util.LoginSession
import app.util.ToastHelper
import retrofit2.Response
import com.alipay.mobile.android.verify.sdk.ServiceFactory

open class FaceLoginActivity : BaseActivity<ActivityFaceLoginBinding>() {

    override fun beforeOnCreateSuper() {
    }

    /**
     * Created on first use and shared by every failure prompt. Its button listeners are reassigned
     * each time it is shown.
     */
    protected val dialog: MessageDialog by lazy {
        MessageDialog(this)
    }

    /**
     * Set by the 9001 status in startAuth and cleared by a returning result intent. onResume turns
     * a leftover true into the failure dialog.
     */
    private var waitingForResult = false
    private var identificationBean: IdentificationLoginBean? = null
    private var bizCode: String = ""

    override fun bindLayout(): Int {
        return R.layout.activity_face_login
    }

    override fun init(savedInstanceState: Bundle?) {
        bizCode = ServiceFactory.build().getBizCode(this)
    }

    override fun initListener() {
        loadIdentification()
        loadMerchantProfile()

        binding.tvVerify.setOnClickListener {
            startAuth()
        }
    }

    /**
     * Closes the progress dialog on every outcome. A status of true finishes the screen, and false
     * shows the server message and the failure dialog. A null body only closes the progress.
     */
    private fun bindAccount(outerOrderNo: String) {
        ApiClient.create(AccountApi::class.java).checkFaceLogin(outerOrderNo).enqueue(object :
            MyCallback<BaseCallEntity<Boolean>>() {
            override fun onFail(e: Throwable) {
                closeProgressDialog()
                ToastHelper.showToastIfLoggedIn("" + e.message)
            }

            override fun onSuc(response: Response<BaseCallEntity<Boolean>>) {
                closeProgressDialog()
                response.body()?.let {
                    if (it.isStatus) {
                        ToastHelper.showToastIfLoggedIn("绑定成功")
                        finish()
                    } else {
                        ToastHelper.showToastIfLoggedIn("" + it.msg)
                        showVerifyFailDialog()
                    }
                }
            }

        })
    }

    private fun loadMerchantProfile() {
        ApiClient.create(OrderApi::class.java).getMerchantProfile()!!.enqueue(object :
            MyCallback<BaseCallEntity<MerchantProfileBean>>() {
            override fun onSuc(response: Response<BaseCallEntity<MerchantProfileBean>>) {
                response.body()?.data?.let {
                    binding.tvName.setText(
                        it.name
                    )
                }
            }

            // Failure is ignored, so tvName keeps its layout value.
            override fun onFail(e: Throwable) {
            }

        })
    }

    private fun loadIdentification() {
        ApiClient.create(AccountApi::class.java).getIdentificationLogin().enqueue(object :
            MyCallback<BaseCallEntity<IdentificationLoginBean>>() {
            override fun onSuc(response: Response<BaseCallEntity<IdentificationLoginBean>>) {
                response.body()?.data?.let {
                    identificationBean = it
                }
            }

            override fun onFail(e: Throwable) {
                ToastHelper.showToastIfLoggedIn("" + e.message)
            }

        })
    }

    /**
     * Ends the session the same way as the dialog's logout button, before the default back
     * handling runs.
     */
    override fun onBackPressedSupport() {
        LoginSession.getInstance().logout()
        ApiClient.reset()
        super.onBackPressedSupport()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Android calls onNewIntent before onResume, so a result intent clears waitingForResult first
     * and keeps onResume from showing the failure dialog.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntentResult(intent)
    }

    override fun onResume() {
        super.onResume()
        if (waitingForResult) {
            waitingForResult = false
            showVerifyFailDialog()
        }
    }

    /**
     * An intent without data is ignored. If queryResult is "true", the server check starts and
     * outerOrderNo must be present, or the !! throws. Any other or missing value shows the failure
     * dialog.
     */
    private fun handleIntentResult(intent: Intent?) {
        intent?.data?.let {
            val queryResult = it.getQueryParameter("queryResult")
            val outerOrderNo = it.getQueryParameter("outerOrderNo")
            if ("true" == queryResult) {
                waitingForResult = false
                dialog.dismiss()
                ToastHelper.showToastIfLoggedIn("正在查询结果请稍等")
                showProgressDialog()
                bindAccount(outerOrderNo!!)
            } else {
                showVerifyFailDialog()
            }
        }
    }

    private fun showVerifyFailDialog() {
        dialog.showMessage("未验证成功，是否退出登录?", "返回", "退出登录")
        dialog.cancelView.setOnClickListener {
            dialog.dismiss()
        }

        // Logs out, resets the client and finishes this screen.
        dialog.okView.setOnClickListener {
            LoginSession.getInstance().logout()
            ApiClient.reset()

            dialog.dismiss()
            finish()
        }
    }

    private fun startAuth() {
        // A tap before loadIdentification has stored a bean does nothing.
        val identification = identificationBean ?: return
        val jsonObject = JSONObject()
        jsonObject["url"] = identification.url
        jsonObject["certifyId"] = identification.certify_id
        jsonObject["bizCode"] = bizCode
        val topActivity = ActivityStack.top()
        // Only 9001 sets waitingForResult. Other codes just show a toast and leave the outcome to
        // the returning intent.
        ServiceFactory.build().startService(topActivity, jsonObject) { result ->
            val resultStatus = result["resultStatus"] as String?
            if ("9001" == resultStatus) {
                waitingForResult = true
                ToastHelper.showToastIfLoggedIn("正在查询结果请稍等")
            } else if ("9000" == resultStatus) {
                ToastHelper.showToastIfLoggedIn("认证通过")
            } else {
                ToastHelper.showToastIfLoggedIn("认证失败")
            }
        }
    }
}
