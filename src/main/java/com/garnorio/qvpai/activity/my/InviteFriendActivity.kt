/*
 * Shows an invite-friends screen with a flipping marquee of fixed reward lines, a pulsing invite
 * button and three tabs that switch one count label. The invite button shares a mini program page
 * that carries the logged-in uid through WXUtil. init fills the marquee, schedules the button
 * animation and starts the MembershipApi request. A successful response writes the coin total and
 * the total-invites count (tab 0's value) and stores the bean in memberInvite. The tab handlers
 * read memberInvite, so before the response arrives a tab click only restyles the tabs.
 */
package com.garnorio.qvpai.activity.my

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import android.widget.TextView

import com.garnorio.qvpai.R
import com.garnorio.qvpai.base.BaseActivity
import com.garnorio.qvpai.base.BaseCallEntity
import com.garnorio.qvpai.base.MyCallback
import com.garnorio.qvpai.databinding.ActivityInviteFriendBinding
import com.garnorio.qvpai.entity.gold.MemberInviteBean

import retrofit2.Call
import retrofit2.Response

import api.MembershipApi

import network.ApiClient

import app.util.LoginSession
import com.garnorio.qvpai.utils.WXUtil


class InviteFriendActivity : BaseActivity<ActivityInviteFriendBinding>() {

    /**
     * Each entry becomes one TextView child in init, so the list order is the order in which the
     * lines flip.
     */
    val marqueeItems = listOf(
        "@摄**子 累计获得1230拍币",
        "@女****z 累计获得930拍币",
        "@岛**爱 累计获得6200拍币",
        "@妹**摄 累计获得980拍币",
        "@拍*****妆 累计获得880拍币",
        "@花*******手 累计获得2300拍币",
        "@写**人 累计获得5020拍币",
        "@小***花 累计获得1300拍币",
        "@離****』 累计获得2300拍币",
        "@拍*****悉 累计获得210拍币",
        "@食***定 累计获得280拍币",
        "@ミ***樱 累计获得350拍币",
        "@喜****云 累计获得490拍币",
        "@有***年 累计获得630拍币",
        "@笑*下 累计获得2700拍币",
        "@═**儿 累计获得1060拍币",
        "@拍***难 累计获得2120拍币",
        "@影***情 累计获得70拍币",
        "@C*****坏 累计获得140拍币",
        "@能***么 累计获得210拍币",
        "@不***- 累计获得410拍币",
        "@我***？ 累计获560拍币",
        "@两***师 累计获得410拍币",
        "@颜***拍 累计获得900拍币",
        "@妹******く 累计获得750拍币",
        "@尼****情 累计获得1800拍币",
        "@索***摄 累计获得2060拍币",
        "@妹***师 累计获得2300拍币",
        "@-****影 累计获得1200拍币",
        "@面***别 累计获得4200拍币",
        "@最********つ 累计获得5500拍币",
        "@酒***╮ 累计获得2300拍币",
        "@远***真 累计获得700拍币",
        "@花****同 累计获得900拍币",
        "@从*******心 累计获得1100拍币",
        "@-*****爱 累计获得280拍币",
        "@想***沫 累计获得210拍币",
        "@哎**つ 累计获得140拍币",
        "@___**题 累计获得3400拍币")

    override fun init(savedInstanceState: Bundle?) {
        // The marquee is a ViewFlipper: one line of text per item, flipped in turn.
        marqueeItems.forEach { item -> binding.marqueeView.addView(TextView(this).apply { text = item; setTextColor(getColor(R.color.white)) }) }
        binding.marqueeView.startFlipping()
        // The view's message queue runs startScaleAnimation about 1200 ms later on the main
        // thread, well after init returns.
        binding.ivInvite.postDelayed(this::startScaleAnimation, 1200)
        loadMemberInvite()
    }

    override fun bindLayout(): Int {
        return R.layout.activity_invite_friend
    }

    override fun beforeOnCreateSuper() {
    }

    override fun initListener() {
        binding.tvInviteSuccess.setOnClickListener(this::onInviteSuccessTabClick)
        binding.tvInviteActive.setOnClickListener(this::onInviteActiveTabClick)
        binding.tvBuyVip.setOnClickListener(this::onBuyVipTabClick)
        binding.ivInvite.setOnClickListener(this::onInviteShareClick)
    }

    private fun startScaleAnimation() {
        // loadAnimation returns a plain Animation, so this cast only succeeds when R.anim.scale
        // has a single scale element at its root; a set or any other root type would throw
        // ClassCastException.
        val scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.scale) as ScaleAnimation
        binding.ivInvite.startAnimation(scaleAnimation)
    }


    /**
     * 邀请好友分享按钮点击
     */
    fun onInviteShareClick(view: View) {
        // The uid becomes the inviterUid query parameter, so the shared page carries the sharer's
        // id.
        val path = "pages/member/join?inviterUid=${LoginSession.getInstance().uid}"
        WXUtil.getInstance()
            .shareMiniProgram(path, "写真约拍，等你滴滴！", R.mipmap.share_invite_friend_mini)
    }

    /**
     * Selected tab index: 0 means total invites, 1 means kept active and 2 means bought
     * membership. Each handler returns early when its own tab is already selected.
     */
    var currentTab = 0
    /**
     * Stays null until a response arrives with a non-null body and non-null data.
     */
    var memberInvite: MemberInviteBean? = null
    fun onInviteSuccessTabClick(view: View) {
        if (currentTab != 0) {
            currentTab = 0
            // For example, totalInviteNum 12 shows as "12位".
            memberInvite?.let { binding.tvNumber.text = it.totalInviteNum.toString() + "位" }
            updateTabStyle(true, binding.tvInviteSuccess)
            updateTabStyle(false, binding.tvInviteActive)
            updateTabStyle(false, binding.tvBuyVip)
        }
    }

    fun onInviteActiveTabClick(view: View) {
        if (currentTab != 1) {
            currentTab = 1
            memberInvite?.let { binding.tvNumber.text = it.keepActiveNum.toString() + "位" }
            updateTabStyle(false, binding.tvInviteSuccess)
            updateTabStyle(true, binding.tvInviteActive)
            updateTabStyle(false, binding.tvBuyVip)
        }
    }

    fun onBuyVipTabClick(view: View) {
        if (currentTab != 2) {
            currentTab = 2
            memberInvite?.let { binding.tvNumber.text = it.buyMemberNum.toString() + "位" }
            updateTabStyle(false, binding.tvInviteSuccess)
            updateTabStyle(false, binding.tvInviteActive)
            updateTabStyle(true, binding.tvBuyVip)
        }
    }

    /**
     * The selected tab gets dark text on a rounded background, and unselected tabs get light text
     * with no background. Every handler styles all three tabs, so exactly one tab is highlighted
     * afterward.
     */
    fun updateTabStyle(selected: Boolean, tab: TextView) {
        if (selected) {
            tab.setTextColor(resources.getColor(R.color.color_212121))
            tab.setBackgroundResource(R.drawable.corner_fcf0c8_18)
        } else {
            tab.setTextColor(resources.getColor(R.color.color_fcf0c8))
            tab.setBackgroundDrawable(null)
        }

    }

    private var memberInviteCall: Call<BaseCallEntity<MemberInviteBean>>? = null
    private fun loadMemberInvite() {
        memberInviteCall = ApiClient.create(MembershipApi::class.java).getMemberInvite()
        // The non-null assertion holds because the call was assigned on the line above.
        memberInviteCall!!.enqueue(object : MyCallback<BaseCallEntity<MemberInviteBean>>() {
            override fun onSuc(response: Response<BaseCallEntity<MemberInviteBean>>) {
                // Both the body and its data must be non-null; otherwise no label changes and
                // memberInvite stays null.
                if (response.body() != null) {
                    if (response.body()!!.data != null) {
                        val memberInviteBean = response.body()!!.data
                        binding.tvGold.text = "已成功获得：${memberInviteBean.totalCoin}拍币"
                        binding.tvNumber.text = "${memberInviteBean.totalInviteNum}位"
                        // The bean is stored after the labels are written, so later tab clicks can
                        // show its three counts.
                        memberInvite = memberInviteBean
                    }
                }
            }

            // On failure the labels keep their layout text and memberInvite stays null, so tab
            // clicks only restyle the tabs.
            override fun onFail(t: Throwable) {
            }
        })
    }
}
