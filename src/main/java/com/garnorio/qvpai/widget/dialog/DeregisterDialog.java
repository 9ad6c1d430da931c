/*
 * Sets up a centered confirmation dialog as wide as the screen minus 57dp. showDialog fills in the
 * message and both button texts just before showing it. The buttons are exposed through getters so
 * the caller attaches listeners; the dialog handles no clicks itself.
 */
package com.garnorio.qvpai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garnorio.qvpai.R;
import app.util.ScreenUtils;

public class DeregisterDialog extends Dialog {

    TextView mContentTextView;
    TextView mOkButton;
    TextView mCancelButton;

    public DeregisterDialog(Context context) {
        this(context ,R.style.LoadingDialog);
    }

    public DeregisterDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context) {
        setContentView(R.layout.dialog_login_deregiste);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int width = ScreenUtils.getScreenWidth();
        // For example, a 1080px-wide screen where dip2px(57) gives 171 yields a 1080 - 171 = 909px
        // dialog.
        params.width = width - ScreenUtils.dip2px(57);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);

        mContentTextView = findViewById(R.id.tv_alert_message);
        mOkButton = findViewById(R.id.id_textview_popup_ok);
        mCancelButton = findViewById(R.id.id_textview_popup_cancel);
    }

    /**
     * The views are found in the constructor, so this can be called at any time; each call
     * overwrites the previous texts.
     */
    public void showDialog(String content, String okStr, String cancelStr) {
        mContentTextView.setText(content);
        mOkButton.setText(okStr);
        mCancelButton.setText(cancelStr);
        show();
    }

    public TextView getmOkButton() {
        return mOkButton;
    }

    public TextView getmCancelButton() {
        return mCancelButton;
    }
}
