/*
 * Runs real-name identity verification. The user picks a document type and enters a name and
 * number, the backend's identifyAdvanced returns a certify id and URL, and the Alipay verification
 * SDK is launched with them plus the bizCode read in init. The outcome returns by one of three
 * routes. The first is the SDK callback status. The second is a return Intent in onNewIntent with
 * queryResult=true, which queries the server by outerOrderNo. The third is onResume after the
 * callback set isWaitingResult, which re-reads the user profile. Every success route ends in
 * onVerifySuccess.
 */
package com.garnorio.qvpai.activity.my;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.ActivityVerifyAliBinding;
import com.garnorio.qvpai.entity.my.UserProfileEntity;
import com.garnorio.qvpai.event.pay.IdentificationEntity;
import com.garnorio.qvpai.event.publish.RefreshMyTopEvent;
import com.garnorio.qvpai.widget.BaseRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.garnorio.qvpai.widget.dialog.BottomListDialog;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import app.dialog.RealNameDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;

import api.MemberApi;

import com.alipay.mobile.android.verify.sdk.ServiceFactory;

import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;

import app.util.ToastHelper;

/**
 * 实名认证页面 - 支持身份证、港澳通行证、台湾通行证、港澳居住证、台湾居住证
 */
public class VerifyAliActivity extends BaseActivity<ActivityVerifyAliBinding> implements View.OnClickListener {

    /** 证件类型名称 */
    public static final List<String> ID_TYPE_NAMES = Arrays.asList("大陆身份证", "港澳通行证", "台湾通行证", "港澳居住证", "台湾居住证");

    /** 证件类型代码 */
    public static final List<String> ID_TYPE_CODES = Arrays.asList(
            "IDENTITY_CARD",
            "HOME_VISIT_PERMIT_HK_MC",
            "HOME_VISIT_PERMIT_TAIWAN",
            "RESIDENCE_PERMIT_HK_MC",
            "RESIDENCE_PERMIT_TAIWAN"
    );

    public Call<BaseCallEntity<IdentificationEntity>> identifyCall;
    public Call<BaseCallEntity<UserProfileEntity>> profileCall;

    public RealNameDialog helper;
    public Call<BaseCallEntity<Boolean>> checkResultCall;

    /** 认证业务码 */
    public String bizCode;
    /**
     * Starts as the first code in ID_TYPE_CODES and changes only through the type dialog.
     */
    public String selectedIdType = "IDENTITY_CARD";

    /** 标记是否正在等待认证结果（用于 onResume 回退场景） */
    public boolean isWaitingResult = false;

    public static void start(Context context) {
        Intent intent = new Intent(context, VerifyAliActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void beforeOnCreateSuper() {
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_verify_ali;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Read once here, then sent both to identifyAdvanced and inside the SDK bizData, so both
        // calls carry the same code.
        bizCode = ServiceFactory.build().getBizCode(this);
    }

    @Override
    public void initListener() {
        binding.flType.setOnClickListener(this);
        binding.llCommit.setOnClickListener(this);
    }

    /**
     * 查询用户实名认证状态
     */
    public final void checkIdentified() {
        // Profile-based check used after returning from the SDK. Only an identified profile leads
        // to success. A failed call or an unidentified profile just closes the dialog with no
        // message.
        profileCall = ApiClient.create(MemberApi.class).getProfile("");
        profileCall.enqueue(new MyCallback<BaseCallEntity<UserProfileEntity>>() {
            @Override
            public void onFail(Throwable err) {
                closeProgressDialog();
            }

            @Override
            public void onSuc(Response<BaseCallEntity<UserProfileEntity>> response) {
                closeProgressDialog();
                if (response.body() != null && response.body().getData() != null && response.body().getData().isIdentified()) {
                    ToastHelper.show("认证通过");
                    onVerifySuccess();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.flType) {
            showIdTypeDialog();
        } else if(id == R.id.llCommit) {
            validateAndCommit();
        }
    }

    /**
     * 处理新的 Intent（认证回跳 App 时触发）
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reached when the verification flow returns to this existing instance; handleResultIntent
        // ignores intents whose data URI lacks queryResult=true.
        handleResultIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 回退场景：用户返回且未通过 onNewIntent 回调
        if (isWaitingResult) {
            isWaitingResult = false;
            checkIdentified();
        }
    }

    /**
     * 认证成功后的统一处理：更新用户状态、发送刷新事件、跳转结果页
     */
    public final void onVerifySuccess() {
        // The cached user is marked identified before RefreshMyTopEvent is posted, so it already
        // reads as identified when the event is handled.
        MyApplication.getUserInfo().set_identified(true);
        EventBus.getDefault().post(new RefreshMyTopEvent());
        RealNameResultActivity.launch(mContext, true, "");
        // Finishing after opening the result screen keeps Back from returning to this form.
        finish();
    }

    /**
     * 提交实名认证
     */
    public final void submitIdentity(String name, String cardNo) {
        // Disabled to block duplicate submissions while the request is pending; both callbacks
        // enable it again first.
        binding.llCommit.setEnabled(false);
        identifyCall = ApiClient.create(MemberApi.class).identifyAdvanced(selectedIdType, name, cardNo, bizCode);
        identifyCall.enqueue(new MyCallback<BaseCallEntity<IdentificationEntity>>() {
            @Override
            public void onFail(Throwable err) {
                binding.llCommit.setEnabled(true);
                ToastHelper.show(err.getMessage());
            }

            @Override
            public void onSuc(Response<BaseCallEntity<IdentificationEntity>> response) {
                binding.llCommit.setEnabled(true);
                if (response.body() != null) {
                    // Only a true status starts the SDK. A false status shows the server message,
                    // and a null body does nothing.
                    if (response.body().isStatus()) {
                        IdentificationEntity entity = response.body().getData();
                        startAlipayAuth(entity);
                    } else {
                        ToastHelper.show(response.body().getMsg());
                    }
                }
            }
        });
    }

    /**
     * 校验输入并提交
     */
    public final void validateAndCommit() {
        String name = binding.etName.getText().toString();
        // Upper-cased before the checks and submission, so "abc123" is sent as "ABC123".
        String cardNo = binding.etCode.getText().toString().toUpperCase();

        if (TextUtils.isEmpty(name)) {
            ToastHelper.show("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(cardNo)) {
            ToastHelper.show("请输入身份证号码");
            return;
        }

        submitIdentity(name, cardNo);
        // The analytics event is logged as soon as the request is enqueued, whatever its later
        // outcome.
        MobclickAgent.onEvent(mContext, "quasi_event_home_real_alert_1", "点击实名确认弹窗");
    }

    // ==================== 支付宝认证相关 ====================

    /**
     * 处理认证返回的 Intent
     */
    public void handleResultIntent(Intent intent) {
        if (null != intent) {
            Uri uri = intent.getData();
            if (null != uri) {
                String queryFlag = uri.getQueryParameter("queryResult");
                String bizId = uri.getQueryParameter("outerOrderNo");
                // Any other queryResult value, or none, leaves isWaitingResult untouched, so
                // onResume may still run the profile check.
                if ("true".equals(queryFlag)) {
                    isWaitingResult = false;
                    ToastHelper.show("正在查询结果请稍等");
                    showProgressDialog();
                    queryVerifyResult(bizId);
                }
            }
        }
    }

    /**
     * 查询实名验证结果
     */
    public final void queryVerifyResult(String bizId) {
        checkResultCall = ApiClient.create(MemberApi.class).queryCertifyResult(bizId);
        checkResultCall.enqueue(new MyCallback<BaseCallEntity<Boolean>>() {
            @Override
            public void onFail(Throwable err) {
                closeProgressDialog();
                // Network failures are reported to the user the same way as a rejected
                // verification.
                ToastHelper.show("认证失败");
            }

            @Override
            public void onSuc(Response<BaseCallEntity<Boolean>> response) {
                closeProgressDialog();
                if (response.body() != null) {
                    // Boolean.TRUE.equals treats null data as failure instead of unboxing it; a
                    // null body just closes the dialog.
                    if (Boolean.TRUE.equals(response.body().getData())) {
                        ToastHelper.show("认证通过");
                        onVerifySuccess();
                    } else {
                        ToastHelper.show("认证失败");
                    }
                }
            }
        });
    }

    // ==================== 证件类型选择 ====================

    /**
     * 显示证件类型选择对话框
     */
    public final void showIdTypeDialog() {
        BottomListDialog dialog = new BottomListDialog(mContext);
        dialog.showItems(ID_TYPE_NAMES);
        dialog.setOnItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes both lists, which rely on ID_TYPE_NAMES and ID_TYPE_CODES
                // sharing order and length (five each). For example, position 1 gives
                // "HOME_VISIT_PERMIT_HK_MC" with the label "港澳通行证".
                selectedIdType = ID_TYPE_CODES.get(position);
                binding.tvType.setText(ID_TYPE_NAMES.get(position));
                // 切换证件类型时清空证号输入框
                binding.etCode.setText("");
            }
        });
    }

    // ==================== 支付宝认证内部方法 ====================

    /**
     * 启动支付宝认证
     */
    public final void startAlipayAuth(IdentificationEntity entity) {
        // The url and certifyId come from the backend response, and bizCode from init; together
        // they form the SDK's startService payload.
        JSONObject bizData = new JSONObject();
        bizData.put("url", entity.getUrl());
        bizData.put("certifyId", entity.getCertify_id());
        bizData.put("bizCode", bizCode);

        ServiceFactory.build().startService(this, bizData, new ICallback() {
            @Override
            public void onResponse(Map<String, String> result) {
                String resultStatus = result.get("resultStatus");
                // "9000" counts as immediate success and "9001" defers to the profile check in
                // onResume. Any other status, including a missing one, shows failure.
                if ("9001".equals(resultStatus)) {
                    isWaitingResult = true;
                    ToastHelper.show("正在查询结果请稍等");
                }else if ("9000".equals(resultStatus)) {
                    // 同步认证成功
                    ToastHelper.show("认证通过");
                    onVerifySuccess();
                    // finish() does not stop this method, so the success event is still logged
                    // after onVerifySuccess.
                    MobclickAgent.onEvent(VerifyAliActivity.this.mContext, "quasi_event_home_real_success_1", "提交实名成功的");
                }else {
                    ToastHelper.show("认证失败");
                }
            }
        });
    }
}
