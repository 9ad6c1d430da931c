package com.garnorio.qvpai.activity.order

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.garnorio.qvpai.R
import com.garnorio.qvpai.base.BaseActivity
import com.garnorio.qvpai.databinding.ActivityMerchantStep3Binding
import app.util.AppInstallUtils
import app.util.ToastHelper

/**
 * 商家入驻步骤3-签约页
 */
class MerchantStep3Activity : BaseActivity<ActivityMerchantStep3Binding>() {
    override fun beforeOnCreateSuper() {}

    override fun init(savedInstanceState: Bundle?) {
        setBaseBackToolbar(R.id.tool_bar_base, "最后一步，完成签约")
    }

    override fun bindLayout(): Int {
        return R.layout.activity_merchant_step3
    }

    override fun initListener() {
        binding.ivAli.setOnClickListener(View.OnClickListener {
            // The install check comes before building the intent, so devices without Alipay only
            // get the toast.
            if (!AppInstallUtils.isAliPayInstalled(this@MerchantStep3Activity)) {
                ToastHelper.showToastIfLoggedIn("请先安装支付宝")
                return@OnClickListener
            }
            val uri: Uri =
                    Uri.parse("alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID&nbupdate=syncforce")
            val intent: Intent = Intent(Intent.ACTION_VIEW, uri)
            // Any launch exception, such as no activity handling the URI, is swallowed, and the
            // tap then does nothing.
            try {
                startActivity(intent)
            } catch (ignored: Exception) {
            }
        })
        // One-way swap: no listener ever restores `tvOpen` or hides `tvTips` again.
        binding.tvOpen.setOnClickListener(View.OnClickListener {
            binding.tvTips.setVisibility(View.VISIBLE)
            binding.tvOpen.setVisibility(View.GONE)
        })
    }
}
