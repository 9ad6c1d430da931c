/*
 * A centred message dialog with two buttons; each showDialog call sets the message and button
 * labels. No click listeners are attached here: callers reach the buttons through getmOkButton and
 * getmCancelButton and wire up their own actions, including dismissing.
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

public class Custom2Dialog extends Dialog {
    TextView mOkButton;
    TextView mCancelButton;
    TextView mContentTextView;

    public Custom2Dialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public Custom2Dialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    private void init(Context context) {
        setContentView(R.layout.dialog_custom);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Fixed width of 275 dp in pixels (825 px at density 3).
        params.width = ScreenUtils.dip2px(275);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        mContentTextView = findViewById(R.id.tv_alert_message);
        mOkButton = findViewById(R.id.id_textview_popup_ok);
        mCancelButton = findViewById(R.id.id_textview_popup_cancel);
    }


    /**
     * Can be called again on the same instance to change the text before it is shown again.
     */
    public void showDialog(String content, String okText, String cancelText) {
        mContentTextView.setText(content);
        mOkButton.setText(okText);
        mCancelButton.setText(cancelText);
        show();
    }

    /**
     * Callers attach click handlers here; the button has none of its own.
     */
    public TextView getmOkButton() {
        return mOkButton;
    }

    public TextView getmCancelButton() {
        return mCancelButton;
    }

}
