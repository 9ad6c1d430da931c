/*
 * Supplies lifecycle and layout callbacks for a login authorization screen driven by
 * OxAuthLoginActivityCallbacks. The host activity given at construction shows and closes the
 * progress dialog. onActivityCreated builds the LoginDialog from the auth screen and applies the
 * stored orientation. onLayoutCompleted then wires the number, two third-party and back views,
 * each of which can close the auth screen through OxClientEntry.finishAuthActivity. Loading start
 * and stop toggle the host's progress dialog, and start, destroy and layout errors close it. The
 * host must be a BaseActivity, because every dialog call casts to it.
 */
package app.util;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.dialog.LoginDialog;
import org.ox.base.OxAuthLoginActivityCallbacks;
import org.ox.face.OxClientEntry;

public class OneKeyLoginCallbacks extends OxAuthLoginActivityCallbacks {
    /**
     * Host activity from the constructor, separate from the auth activity passed into each
     * callback.
     */
    public Activity activity;
    /**
     * Stays -1 until setOrientation runs, and is passed unchanged to setRequestedOrientation in
     * onActivityCreated.
     */
    public int orientation = -1;
    public View mobileNumberView;
    /**
     * Null until onActivityCreated; the third-party click handlers read it through getLoginHelper.
     */
    public LoginDialog loginHelper;

    public OneKeyLoginCallbacks(Activity activity) {
        this.activity = activity;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public void onActivityCreated(final Activity activity) {
        // The parameter shadows the field, so this helper is bound to the auth screen, not the
        // host.
        loginHelper = new LoginDialog(activity);
        // On API 26 exactly, the orientation goes to the host activity; on every other level it
        // goes to the auth screen.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            this.activity.setRequestedOrientation(orientation);
        } else {
            activity.setRequestedOrientation(orientation);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);
        ((BaseActivity) this.activity).closeProgressDialog();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ((BaseActivity) this.activity).closeProgressDialog();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);
    }

    @Override
    public void onClickLoginListener() {
    }

    @Override
    public void onLayoutError(String msg, Exception e) {
        Log.e(this.getClass().getSimpleName(), "onLayoutError: ", e);
        ((BaseActivity) this.activity).closeProgressDialog();
    }

    @Override
    public void onLayoutCompleted(Activity activity, View contentView) {
        // Each view may be missing from the layout; only views that are found get a listener.
        mobileNumberView = contentView.findViewById(R.id.umcsdk_mobile_number);
        View wxView = contentView.findViewById(R.id.ivWx);
        View qqView = contentView.findViewById(R.id.ivQQ);
        CheckBox checkBox = contentView.findViewById(R.id.umcsdk_service_checkbox);
        View ivBack = contentView.findViewById(R.id.ivBack);
        if (mobileNumberView != null) {
            mobileNumberView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike the third-party buttons, this builds a new LoginDialog on the host
                    // activity before closing the auth screen.
                    LoginDialog loginHelper = new LoginDialog(getActivity(OneKeyLoginCallbacks.this));
                    loginHelper.showIfNotLoggedIn();
                    OxClientEntry.finishAuthActivity();
                }
            });
        }
        if (wxView != null) {
            wxView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An unchecked agreement box stops with a toast, and the screen stays open; a
                    // missing box does not block.
                    if (checkBox != null && !checkBox.isChecked()) {
                        ToastHelper.showToastIfLoggedIn("请先勾选同意哦");
                        return;
                    }
                    // Here activity is the onLayoutCompleted parameter, the auth screen. If the
                    // app is not installed, only a toast appears.
                    if (AppInstallUtils.isWeixinInstalled(activity)) {
                        LoginDialog loginHelper = getLoginHelper(OneKeyLoginCallbacks.this);
                        loginHelper.authorizeThirdParty(SHARE_MEDIA.WEIXIN);
                        OxClientEntry.finishAuthActivity();
                    } else {
                        ToastHelper.showToastIfLoggedIn("请安装微信");
                    }
                }
            });
        }
        if (qqView != null) {
            qqView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (checkBox != null && !checkBox.isChecked()) {
                        ToastHelper.showToastIfLoggedIn("请先勾选同意哦");
                        return;
                    }
                    if (AppInstallUtils.isQqInstalled(activity)) {
                        LoginDialog loginHelper = getLoginHelper(OneKeyLoginCallbacks.this);
                        loginHelper.authorizeThirdParty(SHARE_MEDIA.QQ);
                        OxClientEntry.finishAuthActivity();
                    } else {
                        ToastHelper.showToastIfLoggedIn("请安装QQ");
                    }
                }
            });
        }
        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OxClientEntry.finishAuthActivity();
                }
            });
        }
    }

    @Override
    public boolean onStartLoginLoading(Activity activity) {
        Log.e("oneKeyDelegate", "onStartLoginLoading....");
        ((BaseActivity) this.activity).showProgressDialog();
        return true;
    }

    @Override
    public boolean onStopLoginLoading() {
        Log.e("oneKeyDelegate", "onStopLoginLoading....");
        ((BaseActivity) this.activity).closeProgressDialog();
        return true;
    }

    /**
     * Static accessors through which the anonymous listeners read the outer instance's fields.
     */
    public static Activity getActivity(OneKeyLoginCallbacks callbacks) {
        return callbacks.activity;
    }

    public static LoginDialog getLoginHelper(OneKeyLoginCallbacks callbacks) {
        return callbacks.loginHelper;
    }
}
