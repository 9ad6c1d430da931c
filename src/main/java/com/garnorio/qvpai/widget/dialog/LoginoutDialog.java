/*
 * Centered confirmation dialog for account deregistration, with a fixed notice whose tap opens the
 * deregistration agreement page. showDialog fills the message and button labels and shows the
 * dialog. The dialog sets no listeners on the ok and cancel buttons, so callers reach them through
 * the two getters and attach their own.
 */
package com.garnorio.qvpai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.webview.WebviewActivity;
import app.util.ScreenUtils;
import com.garnorio.qvpai.utils.Utils;

public class LoginoutDialog extends Dialog {

    TextView mContentTextView;
    TextView mOkButton;
    TextView mCancelButton;

    public LoginoutDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public LoginoutDialog(final Context context, int theme) {
        super(context, theme);
        init(context);
    }

    private void init(Context context) {
        setContentView(R.layout.dialog_login_out);

        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();

        // The width is the screen width minus ScreenUtils.dip2px(57.0f), which leaves a margin
        // around the centered dialog.
        wl.width = ScreenUtils.getScreenWidth() - ScreenUtils.dip2px(57.0f);
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setGravity(Gravity.CENTER);

        mContentTextView = findViewById(R.id.tv_alert_message);
        mOkButton = findViewById(R.id.id_textview_popup_ok);
        mCancelButton = findViewById(R.id.id_textview_popup_cancel);
        TextView tvMessage = findViewById(R.id.tvMessage);
        // Html.fromHtml renders the font tag, so the agreement title inside the notice appears in
        // #ffffff.
        tvMessage.setText(Html.fromHtml("请在您申请注销您的帐号之前，充分阅读、理解<font color='#ffffff'>「去拍注销协议」</font>" +
                "若您注销流程，即表示您充分理解并同意接受本协议的全部内容。"));
        tvMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated fast taps are ignored, so only one agreement page opens.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                WebviewActivity.start(context, "https://api.service.example/wap/agreement/deregister");
            }
        });
    }

    /**
     * 显示对话框
     */
    public void showDialog(String message, String okString, String cancelString) {
        // Sets all three texts and then shows the dialog; the views exist because init ran in the
        // constructor.
        mContentTextView.setText(message);
        mOkButton.setText(okString);
        mCancelButton.setText(cancelString);
        show();
    }


    /**
     * Gives callers the ok button so they can attach the confirm action.
     */
    public TextView getmOkButton() {
        return mOkButton;
    }


    /**
     * Gives callers the cancel button so they can attach their own handling.
     */
    public TextView getmCancelButton() {
        return mCancelButton;
    }


}
