/*
 * Shows a contact screen where the back arrow closes the activity, one item opens AdviceActivity
 * and another opens a chat through ChatHelper with an account id passed through
 * UserProfileHelper.addUserPrefix. initListener connects the three binding views to their click
 * handlers, and init and beforeOnCreateSuper leave the base setup unchanged. A non-cancelable
 * permission dialog is built on first use and cached. Its negative button only dismisses it, while
 * its positive button dismisses it and then opens the app settings through IntentRouter.
 */
package com.garnorio.qvpai.activity.my

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.garnorio.qvpai.R
import com.garnorio.qvpai.base.BaseActivity
import com.garnorio.qvpai.databinding.ActivityContactUsBinding

import app.util.ChatHelper
import app.util.IntentRouter
import app.util.UserProfileHelper

class ContactUsActivity : BaseActivity<ActivityContactUsBinding>() {
    /**
     * Null until showPermissionDialog first runs; after that the same dialog instance is shown
     * again instead of being rebuilt.
     */
    private var alertDialog: AlertDialog? = null

    fun onBackClick(v: View) {
        finish()
    }

    override fun init(savedInstanceState: Bundle?) {
    }

    override fun bindLayout(): Int {
        return R.layout.activity_contact_us
    }

    override fun beforeOnCreateSuper() {
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener(this::onBackClick)
        binding.ivItem2.setOnClickListener(this::onAdviceClick)
        binding.ivItem3.setOnClickListener(this::onCustomerServiceClick)
    }

    fun onAdviceClick(v: View) {
        AdviceActivity.start(mContext)
    }

    fun onCustomerServiceClick(v: View) {
        ChatHelper.startChat(
            mContext,
            UserProfileHelper.addUserPrefix("42911"),
            "去拍客服小宝",
            "",
            0
        )
    }

    /**
     * 提示去设置中开启权限的弹窗
     */
    private fun showPermissionDialog() {
        // Because of setCancelable(false), the back key and outside taps do not close the dialog,
        // so only its two buttons dismiss it.
        if (alertDialog == null) {
            alertDialog =
                AlertDialog.Builder(mContext, R.style.Translucent_NoTitle)
                    .setMessage("权限中开启获取手机信息权限，以正常登录")
                    .setCancelable(false)
                    .setPositiveButton("去设置") { dialog, which -> onGoSettingsClick(dialog, which) }
                    .setNegativeButton("取消") { dialog, which -> onCancelClick(dialog, which) }
                    .create()
        }
        alertDialog?.show()
    }

    /**
     * 关闭弹窗
     */
    private fun onCancelClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * 去系统设置界面
     */
    private fun onGoSettingsClick(dialog: DialogInterface, which: Int) {
        // Dismissing before opening settings means the dialog is already closed when the user
        // returns to this screen.
        dialog.dismiss()
        IntentRouter.openAppSettings(this)
    }

    fun start(context: Context) {
        context.startActivity(Intent(context, ContactUsActivity::class.java))
    }
}
