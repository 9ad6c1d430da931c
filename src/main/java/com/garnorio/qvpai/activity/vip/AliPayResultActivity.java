/*
 * Shows the result of an Alipay payment by asking the server for the current membership. Only when
 * the action is "query" does init start that request, call loadPrePublishIfNotMember and post a
 * MemberShipEvent; the response then sets the result text and MyApplication's membership info.
 */
package com.garnorio.qvpai.activity.vip;

import android.os.Bundle;
import android.view.View;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.databinding.ActivityAliPayResultBinding;
import com.garnorio.qvpai.entity.gold.IxvoTroBean;
import com.garnorio.qvpai.event.pay.MemberShipEvent;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;

import api.MembershipApi;
import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.gold.MembershipInfoBean;
import network.ApiClient;
import retrofit2.Response;

import app.util.UserProfileHelper;
import ixvotro.IxvoTroManager;

/**
 * 支付宝支付结果页。"do"/"query" 为 "query" 时刷新会员信息并通知各页；
 * 带 "unlockBean"（解锁私信时付款）时，完成后继续打开与该用户的私信
 */
public class AliPayResultActivity extends BaseActivity<ActivityAliPayResultBinding> implements View.OnClickListener {

    public String action;
    public String external;
    public IxvoTroBean unlockBean;

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_ali_pay_result;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The action may come under the key "do" or, if that is absent, under "query"; any other
        // value or none leaves the waiting text unchanged and sends no request.
        action = getIntent().getStringExtra("do");
        if (action == null) {
            action = getIntent().getStringExtra("query");
        }
        external = getIntent().getStringExtra("external");
        // The instanceof check also skips a null or wrongly typed extra, leaving unlockBean null
        // so the confirm button only closes the page.
        if (getIntent().getSerializableExtra("unlockBean") instanceof IxvoTroBean) {
            unlockBean = (IxvoTroBean) getIntent().getSerializableExtra("unlockBean");
        }
        binding.tvResult.setText("正在查询支付结果");
        if ("query".equals(action)) {
            queryMembership();
            IxvoTroManager.getInstance().loadPrePublishIfNotMember();
            // Posted right after the request is enqueued, so listeners run before this page knows
            // the query result.
            EventBus.getDefault().post(new MemberShipEvent());
        }
    }

    /** Shows the membership the server holds now: the order is paid once it is active. */
    private void queryMembership() {
        ApiClient.create(MembershipApi.class).getMembershipInfo(null).enqueue(new MyCallback<BaseCallEntity<MembershipInfoBean>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<MembershipInfoBean>> response) {
                // A missing body, missing data or a false status flag all count as a failed query.
                if (response.body() == null || response.body().getData() == null || !response.body().isStatus()) {
                    binding.tvResult.setText("查询失败");
                    return;
                }
                MembershipInfoBean info = response.body().getData();
                MyApplication.setMembershipInfo(info);
                // expire_at is read as seconds; multiplying by 1000L gives the milliseconds Date
                // expects, computed in long arithmetic.
                binding.tvResult.setText(info.is_membership() ? String.format("会员已开通，有效期至%s",
                        new SimpleDateFormat("yyyy.MM.dd").format(new Date(info.getExpire_at() * 1000L))) : "支付未完成，会员未开通");
            }

            @Override
            public void onFail(Throwable t) {
                binding.tvResult.setText("查询失败");
            }
        });
    }

    @Override
    public void initListener() {
        binding.rlFinish.setOnClickListener(this);
        binding.tvCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both the close button and the confirm button finish the page; only confirm with an
        // unlockBean first opens the chat, passing the user id with its prefix stripped.
        if (v.getId() == R.id.tv_commit && unlockBean != null) {
            IxvoTroManager.getInstance().openChat(this, UserProfileHelper.stripUserPrefix(unlockBean.getUserIdentify()),
                    unlockBean.getUsername(), unlockBean.getAvatar(), false);
        }
        finish();
    }
}
