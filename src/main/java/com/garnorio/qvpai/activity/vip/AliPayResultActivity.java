package com.garnorio.qvpai.activity.vip;

import android.os.Bundle;
import android.view.View;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.databinding.ActivityAliPayResultBinding;
import com.garnorio.qvpai.entity.gold.IxvoTroBean;
import com.garnorio.qvpai.event.pay.MemberShipEvent;

import org.greenrobot.eventbus.EventBus;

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
        action = getIntent().getStringExtra("do");
        if (action == null) {
            action = getIntent().getStringExtra("query");
        }
        external = getIntent().getStringExtra("external");
        if (getIntent().getSerializableExtra("unlockBean") instanceof IxvoTroBean) {
            unlockBean = (IxvoTroBean) getIntent().getSerializableExtra("unlockBean");
        }
        binding.tvResult.setText("支付完成");
        if ("query".equals(action)) {
            IxvoTroManager.getInstance().loadMembershipInfo();
            IxvoTroManager.getInstance().loadPrePublishIfNotMember();
            EventBus.getDefault().post(new MemberShipEvent());
        }
    }

    @Override
    public void initListener() {
        binding.rlFinish.setOnClickListener(this);
        binding.tvCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_commit && unlockBean != null) {
            IxvoTroManager.getInstance().openChat(this, UserProfileHelper.stripUserPrefix(unlockBean.getUserIdentify()),
                    unlockBean.getUsername(), unlockBean.getAvatar(), false);
        }
        finish();
    }
}
