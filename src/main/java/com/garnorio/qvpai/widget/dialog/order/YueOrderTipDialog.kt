/*
 * Shows a centred, three-page carousel that introduces the order feature. The page-change listener
 * records the page index and rewrites the title, body, note, button label and counter for that
 * page. The next button uses the recorded index either to move the banner forward or, on the last
 * page, to close the dialog. The last page's body contains a clickable span that checks login
 * before opening MerchantCenterActivity.
 */
package com.garnorio.qvpai.widget.dialog.order

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.garnorio.qvpai.R
import com.garnorio.qvpai.activity.order.MerchantCenterActivity
import com.garnorio.qvpai.databinding.DialogYueOrderTipBinding
import com.garnorio.qvpai.widget.adpter.YueOrderTipAdapter
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener
import app.util.AppUtils2
import app.util.LogUtils
import app.util.LoginSession
import app.util.ScreenUtils
import app.util.TextLinks

/**
 * 约单功能引导弹窗，轮播三页介绍
 */
class YueOrderTipDialog @JvmOverloads constructor(
    private val dialogContext: Context,
    themeResId: Int = R.style.LoadingDialog
) : Dialog(dialogContext, themeResId) {

    /**
     * The page count of three is also fixed in the when branches, in the modulo in the next
     * handler and in the last-page check, so changing this list means changing those as well.
     */
    private val images = listOf(
        R.mipmap.bg_yue_order_tip1,
        R.mipmap.bg_yue_order_tip2,
        R.mipmap.bg_yue_order_tip3
    )
    private val adapter by lazy { YueOrderTipAdapter(dialogContext, images) }

    /**
     * Changed only in onPageSelected, so it stays 0 until the banner reports a page selection.
     */
    private var currentIndex = 0

    private val binding: DialogYueOrderTipBinding = DataBindingUtil.inflate(
        LayoutInflater.from(dialogContext),
        R.layout.dialog_yue_order_tip,
        null,
        false
    )

    init {
        setContentView(binding.root)
        val dialogWindow = window
        val lp = dialogWindow!!.attributes
        // The width is the screen width minus 60dp, which leaves the dialog 30dp from each side.
        lp.width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(60f)
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialogWindow.setGravity(Gravity.CENTER)

        // Attached so that touches on the span set by buildAgreementText on the last page are
        // passed to its click handling.
        binding.tvContent.setOnTouchListener(TextLinks.LinkTouchListener())

        binding.banner
            .setAdapter(adapter)
            .setIndicator(CircleIndicator(dialogContext))

        binding.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                currentIndex = position
                // Any position other than 0 or 1, including 2, gets the last page's text.
                when (position) {
                    0 -> {
                        binding.tvTitle.text = "可以赚钱啦！"
                        binding.tvContent.text = "部分约拍商品支持交易、在线返图、评价啦"
                        binding.tvDesc.text = "[终于有诚信体系啦，坚决不能让您踩坑！]"
                        binding.tvAdd.text = "继续"
                        binding.tvNumber.text = "1/3"
                    }
                    1 -> {
                        binding.tvTitle.text = "站内交易有保障"
                        binding.tvContent.text = "100%资金保障、24H客服介入保障"
                        binding.tvDesc.text = "[开发代价好大，免费供您使用]"
                        binding.tvAdd.text = "继续"
                        binding.tvNumber.text = "2/3"
                    }
                    else -> {
                        binding.tvTitle.text = "开通后，您也可添加商品"
                        binding.tvContent.text = buildAgreementText()
                        binding.tvDesc.text = "[建议先开通哦，安全合规无风险]"
                        binding.tvAdd.text = "知道了"
                        // The counter is cleared on the last page, where the button reads "知道了".
                        binding.tvNumber.text = ""
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        binding.ivClose.setOnClickListener { dismiss() }
        binding.llNext.setOnClickListener {
            LogUtils.log("mCurrentIndex = $currentIndex")
            // 停止自动轮播
            binding.banner.stop()

            if (currentIndex == 2) {
                // 最后一页，点击关闭弹窗
                dismiss()
            } else {
                // 切换到下一张（实现循环）
                val nextIndex = (currentIndex + 2) % 3
                binding.banner.setCurrentItem(nextIndex)
            }
            binding.banner.start()
        }
    }

    private fun buildAgreementText(): SpannableString {
        val text = "限时免费开通3分钟开始赚钱"
        val spannable = SpannableString(text)

        // Only the first six characters, "限时免费开通", are clickable; the rest of the text stays
        // plain.
        spannable.setSpan(agreementSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }


    /**
     * This is initialised after init has run, so buildAgreementText must only be called after
     * construction, as the page callback does; a call from inside init would read it before it is
     * assigned.
     */
    private val agreementSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            // 防重复点击
            if (AppUtils2.isFastDoubleClick()) {
                return
            }


            // 检查登录状态
            if (!LoginSession.getInstance().restoreLoginState()) {
                AppUtils2.checkNetworkForOneKeyLogin(dialogContext)
                return
            }

            val intent = Intent(dialogContext, MerchantCenterActivity::class.java)
            dialogContext.startActivity(intent)
        }

        // Draws the clickable part in color_105cff with an underline.
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(dialogContext, R.color.color_105cff)
            ds.isUnderlineText = true
        }
    }
}
