/*
 * A centred confirmation dialog with a title, a message and two buttons, built from the
 * popup_confirm layout. showDialog sets all four texts and then shows it. As in Custom2Dialog, the
 * buttons have no handlers of their own; callers get them through the getters and decide what each
 * click does.
 */
package com.garnorio.qvpai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garnorio.qvpai.R;
import app.util.ScreenUtils;

/**
 * Info:两个按钮的弹窗
 */

public class CustomDialog extends Dialog {
    TextView mTitleView;
    TextView mOkButton;
    TextView mCancelButton;
    TextView mContentTextView;

    public CustomDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public CustomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context) {
        setContentView(R.layout.popup_confirm);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width leaves a 45 dp margin on each side: a 1080 px screen at density 3 gives 1080 −
        // 270 = 810 px.
        params.width = ScreenUtils.getScreenWidth() - ScreenUtils.dip2px(90);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        mTitleView = findViewById(R.id.id_textview_popup_title);
        mContentTextView = findViewById(R.id.tv_alert_message);
        mOkButton = findViewById(R.id.id_textview_popup_ok);
        mCancelButton = findViewById(R.id.id_textview_popup_cancel);
    }


    /**
     * Sets every text before show(), so a reused instance never shows labels from an earlier call.
     */
    public void showDialog(String title, String content, String okText, String cancelText) {
        mTitleView.setText(title);
        mContentTextView.setText(content);
        mOkButton.setText(okText);
        mCancelButton.setText(cancelText);
        show();
    }

    /**
     * Callers attach click handlers here, including any dismissal.
     */
    public TextView getmOkButton() {
        return mOkButton;
    }

    public TextView getmCancelButton() {
        return mCancelButton;
    }

}
