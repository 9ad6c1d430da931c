/*
 * Asks the user to accept the user agreement and privacy policy before going further. The two
 * titles in the text are colored spans that open web pages in WebviewActivity. The dialog cannot
 * be canceled. Declining opens PrivacyNextDialog, and callers attach the accept action through
 * getCommitView.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.webview.WebviewActivity;
import app.util.AppUtils2;
import app.util.TextLinks;

/**
 * 隐私政策对话框
 */
public class PrivacyDialog extends Dialog implements View.OnClickListener {

    public TextView contentView;
    public TextView commitView;
    public Context context;
    /**
     * Created on the first decline and reused after that.
     */
    public PrivacyNextDialog nextDialog;

    public PrivacyDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialog);
    }

    public PrivacyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_privacy);
        this.context = context;

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        contentView = findViewById(R.id.tv_content);
        commitView = findViewById(R.id.tv_commit);

        // The span offsets below are character indices into this exact string, so any change to
        // the text before or inside the titles needs new offsets.
        SpannableString spannableString = new SpannableString("为了你更好地使用去拍，请充分阅读并理解「去拍用户协议」及「去拍隐私政策」：\n" +
                "1、我们会遵循隐私政策收集与使用信息，但不会因您同意了隐私协议而捆绑收集信息；\n" +
                "2、相机、麦克风、相册、通讯录、定位等敏感权限均不会默认开启，只在经您明示授权后才会为实现功能或服务时使用；\n" +
                "3、未经您的授权同意，我们不会将您的信息共享给第三方或您未授权的其他用途。\n" +
                "对以上有任何疑问，可发送邮件至contact@mail.example与我们联系。\n" +
                "如果您同意，请点击下面的按钮以接收我们的服务。\n" +
                "\n" +
                "为了给你提供更好的服务，我们向你申请权限：");
        // Range 19 to 27 (end exclusive) covers the first bracketed title, chars 19 to 26, with
        // its 「」 marks. Range 28 to 36 covers the second title, chars 28 to 35. Each range gets a
        // click span and a color span.
        spannableString.setSpan(agreementSpan, 19, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFD110")), 19, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacySpan, 28, 36, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFD110")), 28, 36, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(spannableString);
        // A ClickableSpan does not react to taps in a TextView unless touch handling is added, and
        // TextLinks.LinkTouchListener is attached for that.
        contentView.setOnTouchListener(new TextLinks.LinkTouchListener());
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Field initializers run after super() and before the rest of the constructor body, so this
     * span already exists when setSpan uses it. context is read only when the span is tapped, by
     * which time it has been set.
     */
    public ClickableSpan agreementSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View view) {
            // A second tap that comes too soon after the first is ignored, so the page does not
            // open twice.
            if (AppUtils2.isFastDoubleClick()) {
                return;
            }
            WebviewActivity.start(context, "https://api.app.example/site/user-agreement");
        }
    };

    public ClickableSpan privacySpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View view) {
            if (AppUtils2.isFastDoubleClick()) {
                return;
            }
            WebviewActivity.start(context, "https://api.app.example/site/privacy");
        }
    };

    /**
     * No click listener is set on this view here, so the caller supplies the accept behavior.
     */
    public TextView getCommitView() {
        return commitView;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (null == nextDialog) {
                    nextDialog = new PrivacyNextDialog(context);
                }
                // The follow-up dialog is shown before this one is dismissed.
                nextDialog.show();
                dismiss();
                break;
        }
    }
}
