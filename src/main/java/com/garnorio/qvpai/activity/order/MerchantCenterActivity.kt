/*
 * Shows the merchant center and lets a merchant leave merchant status or start signing up. Each
 * onResume calls loadProfile, which fetches the profile through OrderApi, keeps it in profile, and
 * switches between the details panel and the empty panel. The loading view is shown in init and
 * dismissed by every loadProfile callback. The exit flow runs from tvNext through the shared
 * confirm dialog to exitMerchant. The open button leads either to the real-name dialog or to
 * MerchantSetActivity.
 */
package com.garnorio.qvpai.activity.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import api.OrderApi
import app.dialog.PublishLimitDialog
import com.garnorio.qvpai.MyApplication
import com.garnorio.qvpai.R
import com.garnorio.qvpai.base.BaseActivity
import com.garnorio.qvpai.base.BaseCallEntity
import com.garnorio.qvpai.base.MyCallback
import com.garnorio.qvpai.databinding.ActivityMerchantCenterBinding
import com.garnorio.qvpai.entity.order.MerchantProfileBean
import com.garnorio.qvpai.widget.dialog.order.RealNamePhoneDialog
import retrofit2.Response
import network.ApiClient
import app.util.ToastHelper

class MerchantCenterActivity : BaseActivity<ActivityMerchantCenterBinding>() {

    override fun beforeOnCreateSuper() {

    }
    override fun bindLayout(): Int {
        return R.layout.activity_merchant_center
    }



    var profile: MerchantProfileBean? = null

    /**
     * Built on first use and then reused, so each showExitDialog call sets its text, styling and
     * click listeners again on the same instance.
     */
    val dialog: PublishLimitDialog by lazy {
        PublishLimitDialog(this@MerchantCenterActivity)
    }

    override fun init(savedInstanceState: Bundle?) {
        setBaseBackToolbar(R.id.tool_bar_base, "")
        mLoadingView?.showLoading()
    }


    override fun initListener() {

        binding.tvNext.setOnClickListener {
            showExitDialog()
        }
        binding.ivOpen.setOnClickListener {
            // When getUserInfo() returns null, the condition is false and the user goes straight
            // to MerchantSetActivity. Only a known user who is not identified sees the real-name
            // dialog.
            if (MyApplication.getUserInfo() != null && !MyApplication.getUserInfo().is_identified) {
                showRealNameDialog(mContext)
            } else {
                mContext.startActivity(Intent(mContext, MerchantSetActivity::class.java))
            }
        }
    }

    fun //退出商家
            /**
             * A true isStatus in the body counts as success: it shows a toast and closes this
             * screen. Any other response shows the server's msg, and a network failure shows a
             * fixed toast.
             */
            exitMerchant() {
        val service = ApiClient.create(OrderApi::class.java)
        service.dismissMerchant()
                .enqueue(object : MyCallback<BaseCallEntity<Any>>() {
                    override fun onSuc(response: Response<BaseCallEntity<Any>>?) {
                        if (response?.body()?.isStatus == true) {
                            ToastHelper.showToastIfLoggedIn("退出商家成功")
                            finish()
                            return
                        }
                        ToastHelper.showToastIfLoggedIn(response?.body()?.msg)
                    }

                    override fun onFail(e: Throwable?) {
                        ToastHelper.showToastIfLoggedIn("退出商家失败")
                    }
                })


    }

    /**
     * Called from onResume, so coming back from MerchantSetActivity or later steps fetches the
     * profile again and redraws the panels.
     */
    fun loadProfile() {
        val service = ApiClient.create(OrderApi::class.java)
        service.getMerchantProfile()
                .enqueue(object : MyCallback<BaseCallEntity<MerchantProfileBean>>() {

                    override fun onSuc(response: Response<BaseCallEntity<MerchantProfileBean>>) {
                        // A missing body or data leaves both panels as they were, but the loading
                        // view is still dismissed below.
                        response.body()?.data?.apply {
                            profile = this

                            // Only status 1 shows the name and account. Any other value, such as 0
                            // or 2, shows the empty panel with the opening offer.
                            if (this.status == 1){
                                setBaseBackToolbar(R.id.tool_bar_base, "商家中心")
                                binding.llBack.visibility = View.VISIBLE
                                binding.flEmpty.visibility = View.GONE
                                binding.tvName.text = name
                                binding.tvCard.text = account

                            }else{
                                setBaseBackToolbar(R.id.tool_bar_base, "免费开启收款权限")
                                binding.flEmpty.visibility = View.VISIBLE
                                binding.llBack.visibility = View.GONE
                            }
                        }
                        mLoadingView?.dismissLoadingView()
                    }


                    override fun onFail(t: Throwable) {
                        mLoadingView?.dismissLoadingView()
                    }
                })

    }

    /**
     * On first launch this runs after init, so the loading view shown there is dismissed by this
     * first load.
     */
    override fun onResume() {
        super.onResume()
        loadProfile()
    }

    fun showExitDialog() {
        dialog.showConfirm("是否退出商家？", "·退出前请确保所有交易订单已结束\n·退出后将自动下架在线交易约拍", "退出商家", "返回")

        dialog.okView.setBackgroundResource(R.drawable.corner_white5_25);
        dialog.okView.setTextColor(resources.getColor(R.color.white))
        dialog.cancelView.setBackgroundResource(R.drawable.corner_ffd100_25);
        dialog.cancelView.setTextColor(resources.getColor(R.color.color_212121))
        // The dialog closes as soon as the request is queued. The result is reported only by
        // exitMerchant's toasts.
        dialog.okView.setOnClickListener {
            exitMerchant()
            dialog.dismiss()
        }
        dialog.cancelView.setOnClickListener {
            dialog.dismiss()
        }
    }



    fun showRealNameDialog(context: Context) {
        // A new dialog is built on every call, unlike the shared lazy dialog used for exit.
        val dialog: PublishLimitDialog = PublishLimitDialog(context)

        dialog.okView.setBackgroundResource(R.drawable.corner_2dffdf_25);

        dialog.showConfirm("还未实名认证", "为保障信息真实，营造积极健康向上的摄影环境，通过实名认证后才可私信", "实名认证", "返回")

        // Confirming opens the phone-based real-name dialog and closes this prompt.
        dialog.okView.setOnClickListener {
            val realNameDialog = RealNamePhoneDialog(context)

            realNameDialog.show()

            dialog.dismiss()
        }

        dialog.cancelView.setOnClickListener {
            dialog.dismiss()
        }
    }


}
