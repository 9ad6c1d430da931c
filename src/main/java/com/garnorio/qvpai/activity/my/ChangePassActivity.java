/*
 * Lets the user change their password by entering the old and new ones, or open a forgot-password
 * dialog instead. Both paths end in logout through clearSession: after resetPassword reports
 * success, or when the dialog's change listener fires. Input checks run before any request is
 * built, and each failed check shows a toast and stops.
 */
package com.garnorio.qvpai.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.ActivityChangePassBinding;

import app.dialog.ForgetPasswordDialog;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;

import api.AccountApi;

import app.util.ToastHelper;
import app.util.LogoutHelper;

/**
 * 修改密码
 */

public class ChangePassActivity extends BaseActivity<ActivityChangePassBinding> implements View.OnClickListener {
    public static void start(Context context) {
        context.startActivity(new Intent(context, ChangePassActivity.class));
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_change_pass;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseBackToolbar(R.id.tool_bar_base, "修改密码");
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_forget).setOnClickListener(this);
        findViewById(R.id.tv_commit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forget:
                //忘记密码
                if (forgetPasswordDialog == null) {
                    forgetPasswordDialog = new ForgetPasswordDialog(mContext);
                    forgetPasswordDialog.setOnChangePasswordListener(new ForgetPasswordDialog.ChangePasswordListener() {
                        @Override
                        public void onClick() {
                            //修改后退出登录
                            clearSession();
                        }
                    });
                }
                forgetPasswordDialog.show();
                break;
            case R.id.tv_commit:
                //提交
                submitPasswordChange();
                break;
            default:
                break;
        }
    }

    /**
     * 退出登录
     */
    private void clearSession() {
        // Used after either kind of password change, so the user has to sign in again with the new
        // password.
        LogoutHelper.logout();
    }

    /**
     * 提交
     */
    Call<BaseCallEntity> changeCall;

    private void submitPasswordChange() {
        final String oldPass = binding.etOldPass.getText().toString();
        if (TextUtils.isEmpty(oldPass)) {
            ToastHelper.showToastIfLoggedIn("请输入旧密码");
            return;
        }
        final String newPass = binding.etPass.getText().toString();
        if (TextUtils.isEmpty(newPass)) {
            ToastHelper.showToastIfLoggedIn("请输入新密码");
            return;
        }
        // Only the 8-character minimum is checked locally. A 7-character entry stops here, while
        // an 8-character one goes to the server, which has the final say.
        if (newPass.length() < 8) {
            ToastHelper.showToastIfLoggedIn("密码为8-20位，至少包含字母/数字/符号2种组合");
            return;
        }
        // The first argument selects the old-password mode; the fourth argument is passed as an
        // empty string.
        changeCall = ApiClient.create(AccountApi.class)
                .resetPassword("by-old-password", oldPass, newPass, "");
        changeCall.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onFail(Throwable t) {

            }

            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                if (response.body() != null) {
                    // Success is read from the status flag. On failure the server message is shown
                    // and the session is kept.
                    if (response.body().isStatus()) {

                        //更新成功，退出登录
                        ToastHelper.showToastIfLoggedIn("修改密码成功");
                        clearSession();
                    } else {
                        ToastHelper.showToastIfLoggedIn(response.body().getMsg());
                    }
                }
            }
        });
    }


    /**
     * Null until the forget link is first tapped.
     */
    ForgetPasswordDialog forgetPasswordDialog;
}
