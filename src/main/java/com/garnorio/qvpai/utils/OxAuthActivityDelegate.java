/*
 * Customizes the SDK's one-key authorization login screen by implementing its activity callbacks.
 * Once the auth layout is built, onLayoutCompleted wires the alternate-login, WeChat, QQ and back
 * buttons, each of which ends by closing the auth page. The lifecycle and loading callbacks show
 * or hide the progress dialog of the host activity passed to the constructor, so that host must be
 * a BaseActivity. onActivityCreated creates the LoginDialog used by the WeChat and QQ buttons and
 * applies the rotation from setScreenRotation, so setScreenRotation has to be called before the
 * auth activity starts.
 */
package com.garnorio.qvpai.utils;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.widget.dialog.LoginDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.ox.base.OxAuthLoginActivityCallbacks;
import org.ox.face.OxClientEntry;

public class OxAuthActivityDelegate extends OxAuthLoginActivityCallbacks {

    /**
     * Created in onActivityCreated on the auth activity; the WeChat and QQ handlers depend on that
     * callback having already run.
     */
    private LoginDialog mLoginDialog;
    private Activity mActivity;
    /**
     * -1 is the Android unspecified-orientation value, which is what gets applied if
     * setScreenRotation is never called.
     */
    private int screenRotation = -1;
    private View otherLoginBtn;

    public OxAuthActivityDelegate(Activity activity){
        mActivity = activity;
    }
    public void setScreenRotation(int screenRotation) {
        this.screenRotation = screenRotation;
    }

    @Override
    public void onLayoutCompleted(Activity activity, View authLayout) {
        // Any of these lookups returns null when the custom layout lacks that id, so each listener
        // below is attached only when its view exists.
        otherLoginBtn = authLayout.findViewById(R.id.umcsdk_mobile_number);
        View wxBtn = authLayout.findViewById(R.id.ivWx);
        View qqBtn = authLayout.findViewById(R.id.ivQQ);
        CheckBox checkbox = authLayout.findViewById(R.id.umcsdk_service_checkbox);
        View backBtn = authLayout.findViewById(R.id.ivBack);

        // 其他方式登录，关闭授权页
        if (otherLoginBtn != null) {
            otherLoginBtn.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A fresh dialog is built on the host activity instead of using
                            // mLoginDialog, because mLoginDialog belongs to the auth activity that
                            // the next line finishes.
                            LoginDialog loginDialog = new LoginDialog(mActivity);
                            loginDialog.showDialog();
                            OxClientEntry.finishAuthActivity();
                        }
                    });
        }

        // 微信登录
        // 关闭授权页
        if (wxBtn != null) {
            wxBtn.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The consent checkbox gates third-party login; if the layout has no
                            // checkbox, the gate is skipped.
                            if (checkbox != null && !checkbox.isChecked()){
                                ToastUtil.toast("请先勾选同意哦");
                                return;
                            }
                            // The auth page stays open when WeChat is missing, so the user can
                            // still pick another method.
                            if (MarketUtils.checkWinxinInstalled(activity)){
                                mLoginDialog.thirdLogin(SHARE_MEDIA.WEIXIN);
                                OxClientEntry.finishAuthActivity();
                            }else {
                                ToastUtil.toast("请安装微信");
                            }
                        }
                    });
        }

        // QQ登录
        // 关闭授权页
        if (qqBtn != null) {
            qqBtn.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (checkbox != null && !checkbox.isChecked()){
                                ToastUtil.toast("请先勾选同意哦");
                                return;
                            }
                            // Follows the same pattern as the WeChat handler: consent check, then
                            // install check, then login and close.
                            if (MarketUtils.checkQqInstalled(activity)){
                                mLoginDialog.thirdLogin(SHARE_MEDIA.QQ);
                                OxClientEntry.finishAuthActivity();
                            }else {
                                ToastUtil.toast("请安装QQ");
                            }
                        }
                    });
        }

        //关闭登录
        // 关闭授权页
        if (backBtn != null) {
            backBtn.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            OxClientEntry.finishAuthActivity();
                        }
                    });
        }
    }

    @Override
    public void onLayoutError(String s, Exception e) {
        // Hides the host's progress dialog so a failed layout does not leave a spinner on screen.
        Log.e(getClass().getSimpleName(), "onLayoutError: ", e);
        ((BaseActivity)mActivity).closeProgressDialog();
    }

    @Override
    public void onActivityCreated(Activity activity){
        mLoginDialog = new LoginDialog(activity);
        // On API 26 the orientation is set on the host activity; on every other level it is set on
        // the auth activity.
        if (Build.VERSION.SDK_INT == 26) {
            mActivity.setRequestedOrientation(screenRotation);
        } else {
            activity.setRequestedOrientation(screenRotation);
        }
    }

    /**
     * The auth page is visible by now, so the host's loading dialog is dismissed.
     */
    @Override
    public void onActivityStarted(Activity activity){
        ((BaseActivity)mActivity).closeProgressDialog();
    }

    @Override
    public void onActivityResumed(Activity activity){
        super.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity){
        super.onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity){
        super.onActivityStopped(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity){
        // Also closes the dialog here in case the page is destroyed while loading is still
        // showing.
        super.onActivityDestroyed(activity);
        ((BaseActivity)mActivity).closeProgressDialog();
    }

    @Override
    public void onClickLoginListener() {

    }

    /**
     * Pairs with onStopLoginLoading to keep the host's progress dialog up while the SDK performs
     * the login.
     */
    @Override
    public boolean onStartLoginLoading(Activity activity){
        Log.e("oneKeyDelegate", "onStartLoginLoading....");
        ((BaseActivity)mActivity).showProgressDialog();
        return true;
    }

    @Override
    public boolean onStopLoginLoading(){
        Log.e("oneKeyDelegate", "onStopLoginLoading....");
        ((BaseActivity)mActivity).closeProgressDialog();
        return true;
    }


}
