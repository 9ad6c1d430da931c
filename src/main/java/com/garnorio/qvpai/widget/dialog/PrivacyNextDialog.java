/*
 * Shows a second, centred notice after the user declines the privacy prompt, stating that
 * agreement is required to continue. The two document titles in the text open the agreement and
 * policy pages. Quitting closes the dialog and finishes the host activity, while agreeing posts an
 * AgreePrivacyEvent on the default EventBus for subscribers to act on.
 */
package com.garnorio.qvpai.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.webview.WebviewActivity;
import com.garnorio.qvpai.event.home.AgreePrivacyEvent;
import com.garnorio.qvpai.utils.MatcherStringUtils;
import com.garnorio.qvpai.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class PrivacyNextDialog extends Dialog implements View.OnClickListener {

    private TextView tv_content;

    public PrivacyNextDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialog);
    }

    private Context mContext;

    public PrivacyNextDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_privacy_next);
        this.mContext = context;
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        tv_content = findViewById(R.id.tv_content);
        String str = "您需要同意《去拍用户协议》及《去拍隐私政策》才能继续使用我们的产品及服务。";
        SpannableString spannableString = new SpannableString(str);

        // Character offsets into str: 5 to 13 spans the agreement title with its brackets and 14
        // to 22 the policy title, so the ranges must be recounted if the text changes; both
        // clickable spans exist already because field initializers run before this constructor
        // body.
        spannableString.setSpan(clickableSpan1, 5, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#439aff")), 5, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(clickableSpan2, 14, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#439aff")), 14, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_content.setText(spannableString);
        // No movement method is set, so this touch listener handles taps on the linked text.
        tv_content.setOnTouchListener(new MatcherStringUtils.LinkMovementMethodOverride());

        findViewById(R.id.tv_commit).setOnClickListener(this);
        // Cancelable flags are left at their defaults here, unlike in PrivacyDialog, so a back
        // press can still close this dialog.
        findViewById(R.id.tvQuit).setOnClickListener(this);
    }

    private ClickableSpan clickableSpan1 = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            // A second tap arriving too soon after the first is ignored, so only one page opens.
            if (Utils.isFastDoubleClick()){
                return;
            }
            WebviewActivity.start(mContext, "https://api.app.example/site/user-agreement");
        }
    };

    private ClickableSpan clickableSpan2 = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            if (Utils.isFastDoubleClick()){
                return;
            }
            WebviewActivity.start(mContext, "https://api.app.example/site/privacy");
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvQuit:
                dismiss();
                ((Activity) mContext).finish();
                break;
            case R.id.tv_commit:
                // The dialog does not dismiss itself on agreement; closing it is left to whoever
                // handles the event.
                EventBus.getDefault().post(new AgreePrivacyEvent());
                break;
        }
    }
}
