/*
 * A post-signup screen for the deposit account: it shows a gradient title and an agreement link,
 * and keeps one action button (tvName) hidden at first. If the login state can be restored, init
 * starts loadUserProfile. When that reply reports a deposit status other than 1, the button is
 * shown. Tapping the button uses the fetched userProfile to choose between the result page and the
 * account-opening page, and then closes this screen. userProfile is shared between the network
 * callback and the click handler and stays null until a usable reply arrives.
 */
package com.garnorio.qvpai.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.webview.WebviewActivity;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.ActivityDepositSuccessBinding;
import com.garnorio.qvpai.entity.my.UserProfileEntity;

import api.MemberApi;

import network.ApiClient;

import retrofit2.Call;
import retrofit2.Response;

import app.util.AppUtils2;
import app.util.GradientText;
import app.util.LoginSession;

//存管开户签约成功后的页面
public class DepositSuccessActivity extends BaseActivity<ActivityDepositSuccessBinding> {

    /**
     * Holds the most recent profile request; each loadUserProfile call replaces it.
     */
    public Call<BaseCallEntity<UserProfileEntity>> profileCall;

    public static void start(Context context) {
        Intent intent = new Intent(context, DepositSuccessActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_deposit_success;
    }

    /**
     * Null until a reply with non-null data arrives; the tvName click handler treats null like any
     * status other than 3 or 4.
     */
    public UserProfileEntity userProfile;


    @Override
    public void init(Bundle savedInstanceState) {
        GradientText.applyGradient(binding.tvTitle, "#38dbff", "#1ab4ff");
        binding.tvXieYi.setText(Html.fromHtml("完整内容请阅读<font color='#ffffff'>「约拍保障服务协议」</font>"));
        // Hidden from the start so the button only appears once the profile reply says so; it
        // stays hidden when not logged in or when the request fails.
        binding.tvName.setVisibility(View.GONE);

        //如果已经是登录状态，去查询用户的存管信息
        if (LoginSession.getInstance().restoreLoginState()) {
            loadUserProfile();
        }
    }

    @Override
    public void initListener() {

        binding.tvXieYi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops rapid repeat taps so the agreement page is not opened twice.
                if (AppUtils2.isFastDoubleClick()) {
                    return;
                }
                WebviewActivity.start(mContext, "https://api.app.example/wap/agreement/deregister");
            }
        });

        binding.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked again at tap time, not taken from init.
                if (LoginSession.getInstance().restoreLoginState()) {

                    //存管状态为3或4时进入开户结果页，否则进入开户页
                    if (userProfile != null && (userProfile.getDepositStatus() == 3
                            || userProfile.getDepositStatus() == 4)) {
                        // Example: status 3 or 4 opens DepositResultActivity; status 2, or a
                        // profile not yet loaded, falls through to DepositActivity.
                        DepositResultActivity.start(mContext);
                    } else {
                        DepositActivity.start(mContext);
                    }
                    // Runs after either route, so this success page is not left behind on the back
                    // stack.
                    finish();
                } else {
                    // When not logged in, the tap goes to the network-checked one-key login flow
                    // instead of either deposit page.
                    AppUtils2.checkNetworkForOneKeyLogin(mContext);
                }

            }
        });

        binding.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //获取存管信息
    public final void loadUserProfile() {
        profileCall = ApiClient.create(MemberApi.class).getUserProfile("");
        profileCall.enqueue(new MyCallback<BaseCallEntity<UserProfileEntity>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<UserProfileEntity>> rsp) {
                // A null body or null data leaves both userProfile and the button visibility
                // unchanged.
                if (rsp.body() != null && rsp.body().getData() != null) {
                    userProfile = rsp.body().getData();

                    //存管状态为1时隐藏，否则显示
                    if (userProfile.getDepositStatus() == 1) {
                        binding.tvName.setVisibility(View.GONE);
                    } else {
                        binding.tvName.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Failures are ignored, so the button simply stays hidden.
            @Override
            public void onFail(Throwable t) {

            }
        });
    }



}
