/*
 * Account deregistration screen with a back toolbar titled "注销". Tapping the image opens a
 * DeregisterDialog that is built once and reused. In that dialog the view returned by
 * getCancelView dismisses it and starts requestLogout, while the getOkView view only dismisses.
 * requestLogout calls AccountApi.deregister behind a progress dialog. A true status toasts a
 * notice, runs LogoutHelper.logout, opens main on tab 0 from the current activity and finishes;
 * otherwise the server message or the error text is toasted.
 */
package com.garnorio.qvpai.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garnorio.qvpai.MainActivity;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.ActivityLoginoutBinding;

import app.dialog.DeregisterDialog;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;

import api.AccountApi;

import app.util.ActivityHolder;
import app.util.LogoutHelper;
import app.util.ToastHelper;

public class LoginoutActivity extends BaseActivity<ActivityLoginoutBinding> {

    public Call<BaseCallEntity> logoutCall;
    public DeregisterDialog dialog;


    @Override
    public int bindLayout() {
        return R.layout.activity_loginout;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseBackToolbar(R.id.tool_bar_base, "注销");

    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public void initListener() {
        binding.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogoutDialog();
            }
        });
    }

    public final void showLogoutDialog() {
        // Built on the first tap only, so the listeners are attached once and later taps show the
        // same dialog.
        if (dialog == null) {
            dialog = new DeregisterDialog(mContext);
            dialog.getOkView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // This listener, not the ok view's, is the one that proceeds with deregistration.
            dialog.getCancelView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed first, then the request starts with its own progress
                    // dialog.
                    dialog.dismiss();
                    requestLogout();
                }
            });
        }
        dialog.show();
    }

    public final void requestLogout() {
        showProgressDialog();
        logoutCall = ApiClient.create(AccountApi.class).deregister();
        logoutCall.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onFail(Throwable t) {
                closeProgressDialog();
                ToastHelper.showToastIfLoggedIn(t.getMessage() + "");
            }

            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                closeProgressDialog();
                // When the body is null, the progress dialog closes and the screen stays without a
                // message.
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        ToastHelper.showToastIfLoggedIn("已提交提交注销申请");
                        LogoutHelper.logout();
                        // Main is started from ActivityHolder's current activity rather than this
                        // screen's context, and it is passed tab 0 and false.
                        MainActivity.startWithTab(ActivityHolder.getCurrentActivity(), 0, false);
                        finish();
                    } else {
                        ToastHelper.showToastIfLoggedIn(response.body().getMsg() + "");
                    }
                }
            }

        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginoutActivity.class);
        context.startActivity(intent);
    }
}
