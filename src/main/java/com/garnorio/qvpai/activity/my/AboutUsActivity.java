/*
 * Shows the about screen: a back toolbar, a version label, and rows that copy the support email,
 * open the company site in a browser, open the agreement or privacy page in WebviewActivity, or
 * show a logout dialog. All row taps go through the single id switch in onClick.
 */
package com.garnorio.qvpai.activity.my;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.login.LoginoutActivity;
import com.garnorio.qvpai.activity.webview.WebviewActivity;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.databinding.ActivityAboutUsBinding;

import app.dialog.LogoutDialog;

import app.util.ToastHelper;

/**
 * des:关于我们
 */
public class AboutUsActivity extends BaseActivity<ActivityAboutUsBinding> implements View.OnClickListener {

    public static void start(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Passes an empty title to the toolbar that the base class sets up.
        setBaseBackToolbar(R.id.tool_bar_base, "");
    }

    @Override
    public void initListener() {
        // Registers this activity for every row, so all taps reach the id switch in onClick.
        findViewById(R.id.tv_copy).setOnClickListener(AboutUsActivity.this);
        findViewById(R.id.tv_website).setOnClickListener(AboutUsActivity.this);
        findViewById(R.id.tvLogout).setOnClickListener(AboutUsActivity.this);

        findViewById(R.id.tvXieyi).setOnClickListener(AboutUsActivity.this);
        findViewById(R.id.tvYinsi).setOnClickListener(AboutUsActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //显示版本号
        binding.tvVersion.setText("version 1.6.0");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_copy:
                //获取剪贴板管理器：
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText("support@mail.example");
                ToastHelper.showToastIfLoggedIn("复制成功");
                break;
            case R.id.tv_website:
                // ACTION_VIEW hands the site to an external app rather than loading it in this
                // screen.
                Uri uri = Uri.parse("http://www.company.example");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
            case R.id.tvLogout:
                showLogoutDialog();
                break;


            case R.id.tvXieyi:
                // Agreement and privacy pages open in the app's own WebviewActivity, unlike the
                // website row.
                WebviewActivity.start(mContext, "https://api.company.example/site/user-agreement");
                break;

            case R.id.tvYinsi:
                WebviewActivity.start(mContext, "https://api.company.example/site/privacy");
                break;
        }
    }

    /**
     * Built on the first logout tap and reused afterwards, so its button listeners are attached
     * only once.
     */
    private LogoutDialog logoutDialog;

    private void showLogoutDialog() {
        if (logoutDialog == null) {
            logoutDialog = new LogoutDialog(mContext);

            logoutDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logoutDialog.dismiss();
                }
            });

            logoutDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logoutDialog.dismiss();
                    LoginoutActivity.start(mContext);
                }
            });
        }

        // Shown on every call, whether the dialog was just built or reused.
        logoutDialog.show();
    }
}
