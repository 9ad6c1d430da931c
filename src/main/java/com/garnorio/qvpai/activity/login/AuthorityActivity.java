/*
 * Shows a screen whose next button asks for location and notification-policy permissions and then
 * opens the main screen on tab 1. Below API 23 it skips the request and goes straight to main. The
 * granted flag is never read, so onPermissionResult moves on to main the same way for a grant or a
 * denial. An activity result with request code 200 starts the request again.
 */
package com.garnorio.qvpai.activity.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.garnorio.qvpai.MainActivity;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.databinding.ActivityAuthorityBinding;

import com.tbruyelle.rxpermissions3.RxPermissions;

public class AuthorityActivity extends BaseActivity<ActivityAuthorityBinding> implements View.OnClickListener {

    public RxPermissions permissions;


    @Override
    public int bindLayout() {
        return R.layout.activity_authority;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public void initListener() {
        binding.tvNext.setOnClickListener(this);
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, AuthorityActivity.class);
        context.startActivity(intent);
    }

    public final void requestLocationPermissions() {
        // Runtime permission prompts exist only from API 23. On older systems the permissions are
        // granted at install, so there is nothing to ask.
        if (Build.VERSION.SDK_INT < 23) {
            goToMain();
        } else {
            // A new RxPermissions is built on each tap and stored in the field, replacing the
            // previous one.
            permissions = new RxPermissions(this);
            permissions.request(Manifest.permission.ACCESS_FINE_LOCATION
                    , Manifest.permission.ACCESS_COARSE_LOCATION
                    , Manifest.permission.ACCESS_NOTIFICATION_POLICY)
                    .subscribe(granted -> AuthorityActivity.this.onPermissionResult(granted));
        }
    }

    /**
     * The granted value is ignored, so a grant and a denial both lead to goToMain.
     */
    private void onPermissionResult(Boolean granted) throws Throwable {
        goToMain();
    }

    public final void goToMain() {
        // Tab index 1 is opened first, then finish removes this screen so back does not return to
        // it.
        MainActivity.startWithTab(mContext, 1);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                requestLocationPermissions();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            requestLocationPermissions();
        }
    }
}
