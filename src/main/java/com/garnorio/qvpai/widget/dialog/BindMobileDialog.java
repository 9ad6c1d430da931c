/*
 * Shows a centered, fixed-width dialog offering mobile binding. The bind action opens
 * MobileBindActivity, and both actions close the dialog.
 */
package com.garnorio.qvpai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.my.MobileBindActivity;
import app.util.ScreenUtils;

public class BindMobileDialog extends Dialog implements View.OnClickListener {
    private Context mContext;

    public BindMobileDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public BindMobileDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        setContentView(R.layout.dialog_bind_mobile);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The fixed 275dp width is converted to pixels, and the height follows the content.
        params.width = ScreenUtils.dip2px(275);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);

        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_bind).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_bind:
                // Starts the activity from the context given at construction, before the dialog
                // closes.
                MobileBindActivity.start(mContext);
                dismiss();
                break;
        }
    }
}
