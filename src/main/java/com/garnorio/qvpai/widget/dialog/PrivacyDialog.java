/*
 * Presents the privacy consent prompt as a centred dialog that neither a back press nor an outside
 * tap can close. Two ranges of the prompt text are coloured and made clickable, each opening a web
 * page for the user agreement or the privacy policy. Declining hides this dialog and shows a
 * PrivacyNextDialog. The accept button is exposed through getTv_commit so the caller can attach
 * its own handler, as none is set here.
 */
package com.garnorio.qvpai.widget.dialog;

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
import com.garnorio.qvpai.utils.MatcherStringUtils;
import com.garnorio.qvpai.utils.Utils;

public class PrivacyDialog extends Dialog implements View.OnClickListener {

    public TextView getTv_commit() {
        return tv_commit;
    }

    private TextView tv_content, tv_commit;

    public PrivacyDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialog);
    }

    private Context mContext;

    /**
     * Created on the first decline and reused afterwards.
     */
    private PrivacyNextDialog nextDialog;

    public PrivacyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_privacy);
        this.mContext = context;
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        tv_content = findViewById(R.id.tv_content);
        tv_commit = findViewById(R.id.tv_commit);
        String str = "为了你更好地使用去拍，请充分阅读并理解「去拍用户协议」及「去拍隐私政策」：\n1、我们会遵循隐私政策收集与使用信息，但不会因您同意了隐私协议而捆绑收集信息；\n2、相机、麦克风、相册、通讯录、定位等敏感权限均不会默认开启，只在经您明示授权后才会为实现功能或服务时使用；\n3、未经您的授权同意，我们不会将您的信息共享给第三方或您未授权的其他用途。\n对以上有任何疑问，可发送邮件至service@mail.example与我们联系。\n如果您同意，请点击下面的按钮以接收我们的服务。\n\n为了给你提供更好的服务，我们向你申请权限：";
        SpannableString spannableString = new SpannableString(str);

        // Offsets are character indices into str: 19 to 27 covers the bracketed agreement title
        // and 28 to 36 the bracketed policy title, so editing the text means recounting them.
        // clickableSpan1 is already set here because field initializers run after super returns
        // and before the rest of this constructor.
        spannableString.setSpan(clickableSpan1, 19, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFD110")), 19, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(clickableSpan2, 28, 36, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFD110")), 28, 36, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_content.setText(spannableString);
        // No movement method is set on tv_content, so this touch listener is what handles taps on
        // the linked text.
        tv_content.setOnTouchListener(new MatcherStringUtils.LinkMovementMethodOverride());

        findViewById(R.id.tv_cancel).setOnClickListener(this);
        // Neither a back press nor an outside tap closes it, so the user has to pick a button.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private ClickableSpan clickableSpan1 = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            // A tap arriving too soon after the previous one is ignored, so one tap opens only one
            // page.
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
            case R.id.tv_cancel:
                if (nextDialog == null) {
                    nextDialog = new PrivacyNextDialog(mContext);
                }
                // The follow-up dialog is shown before this one is dismissed.
                nextDialog.show();
                dismiss();
                break;
        }
    }
}
