/*
 * Announces a new version with its name and description. The update button sends the user to a
 * store page for this app's package. Back presses and outside touches are switched off, and the
 * close icon is the only view here that dismisses the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.entity.login.VersionEntity;

import app.util.AppInstallUtils;

/**
 * 版本更新对话框
 */

public class CheckVersionDialog extends Dialog implements View.OnClickListener {

    public TextView titleView, contentView;
    public Context context;

    public CheckVersionDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public CheckVersionDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_check_version);
        this.context = context;

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        // With both flags false, the back key and touches outside the dialog leave it open.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_commit).setOnClickListener(this);
    }

    /**
     * Fills the title and body from the entity and then shows the dialog. versionEntity must not
     * be null.
     */
    public void showVersion(VersionEntity versionEntity) {
        titleView.setText("发现新版本 V" + versionEntity.getVersionName());
        // Appending an empty string passes setText a String, whatever type getDescription returns.
        contentView.setText(versionEntity.getDescription() + "");
        show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_commit:
                // If the market app with this hard-coded package is installed, the app's detail
                // page opens in it. Otherwise a browser intent opens a web page built from the
                // package name in the app_package_name resource. The dialog stays open in both
                // cases.
                if (AppInstallUtils.isAppInstalled(context, "com.tencent.android.qqdownloader")) {
                    AppInstallUtils.launchAppDetail(context, context.getString(R.string.app_package_name), "com.tencent.android.qqdownloader");
                } else {
                    Uri uri = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=" + context.getString(R.string.app_package_name));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                }
                break;
        }
    }
}
