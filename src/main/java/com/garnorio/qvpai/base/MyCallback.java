/*
 * Retrofit callback base that hands every response to onSuc and every failure to onFail, then
 * applies app-wide handling. A body code of 1008 opens a real-name dialog, and the HTTP status
 * from the raw response picks a toast, an attention dialog or the re-login flow. Dialogs attach to
 * the activity returned by ActivityStack.top(), where BaseActivity instances register, and are
 * skipped when that is null.
 */
package com.garnorio.qvpai.base;

import android.view.View;
import android.widget.Toast;

import com.garnorio.qvpai.MainActivity;
import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.widget.dialog.order.RealNamePhoneDialog;

import app.dialog.BindAttentionDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.util.ActivityHolder;
import app.util.ActivityStack;
import app.util.AppUtils2;
import app.util.LoginSession;
import app.util.LogoutHelper;

public abstract class MyCallback<T> implements Callback<T> {

    public abstract void onSuc(Response<T> response);

    public abstract void onFail(Throwable t);

    @Override
    public void onResponse(Call<T> call, final Response<T> response) {
        // Runs before any status check, so subclasses see error responses too and the shared
        // handling comes after.
        onSuc(response);
        int code = response.raw().code();
        // The body code and the HTTP status are checked independently. For example, a 200 response
        // whose body code is 1008 shows the real-name dialog and no toast.
        if (response.body() != null && response.body() instanceof BaseCallEntity) {
            handleCode((BaseCallEntity) response.body());
        }
        switch (code) {
            case 200://请求正常
                break;
            case 1001://请绑定手机
                Toast.makeText(MyApplication.getAppContext(), "1001请绑定手机", Toast.LENGTH_SHORT).show();
                break;
            case 1003:
                break;
            case 1004:
            case 10051:
                showAttentionDialog(code);
                break;
            case 401://重新登录
                if (ActivityHolder.getCurrentActivity() != null) {
                    // When restoreLoginState returns false, a repeat inside the fast-double-click
                    // window is dropped and the one-key login network check starts. Otherwise the
                    // user is logged out and sent to tab 0 of MainActivity.
                    if (!LoginSession.getInstance().restoreLoginState()) {
                        if (AppUtils2.isFastDoubleClick()) return;
                        AppUtils2.checkNetworkForOneKeyLogin(ActivityHolder.getCurrentActivity());
                    } else {
                        LogoutHelper.logout();
                        MainActivity.startWithTab(ActivityHolder.getCurrentActivity(), 0, false);
                    }
                }
                break;
            case 2001:
                break;
            // Any unlisted status, for example 500, shows 接口请求失败500, while 1003 and 2001 pass
            // silently.
            default://默认为弹窗弹出接口请求失败
                Toast.makeText(MyApplication.getAppContext(), "接口请求失败" + code, Toast.LENGTH_SHORT).show();
                break;

        }
    }

    /**
     * 处理特定 Code
     *
     * @param baseEntity 收到的实体类
     */
    private void handleCode(BaseCallEntity baseEntity) {
        int code = baseEntity.getCode();
        switch (code) {
            case 1008://请实名认证
                showRealNameDialog();
                break;
        }
    }

    /**
     * 显示关注dialog并监听事件
     *
     * @param type 返回的状态码
     */
    private void showAttentionDialog(int type) {
        if (ActivityStack.top() != null) {
            BindAttentionDialog dialog = new BindAttentionDialog(ActivityStack.top());
            dialog.showBindMessage(type);
            dialog.getCommitView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * 显示实名认证dialog并监听事件
     */
    private void showRealNameDialog() {
        if (ActivityStack.top() != null) {
            RealNamePhoneDialog realNamePhoneDialog = new RealNamePhoneDialog(ActivityStack.top());
            realNamePhoneDialog.show();
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFail(t);
    }
}
