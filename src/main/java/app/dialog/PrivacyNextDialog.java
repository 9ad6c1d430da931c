/*
 * Shown after the user declines the privacy dialog. It repeats that both documents must be
 * accepted, with the same two clickable titles that open web pages. Quit dismisses the dialog and
 * finishes the hosting Activity. Agree posts AgreePrivacyEvent on the default EventBus and leaves
 * the dialog open.
 */
package app.dialog;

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
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.webview.WebviewActivity;
import com.garnorio.qvpai.event.home.AgreePrivacyEvent;
import org.greenrobot.eventbus.EventBus;
import app.util.AppUtils2;
import app.util.TextLinks;

/**
 * 隐私政策对话框（点击不同意后显示）
 */
public class PrivacyNextDialog extends Dialog implements View.OnClickListener {

    public TextView contentView;
    public Context context;

    public PrivacyNextDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialog);
    }

    public PrivacyNextDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_privacy_next);
        this.context = context;

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        contentView = findViewById(R.id.tv_content);

        // The span offsets below are character indices into this string, so they must change
        // whenever the text changes.
        SpannableString spannableString = new SpannableString("您需要同意《去拍用户协议》及《去拍隐私政策》才能继续使用我们的产品及服务。");
        // Range 5 to 13 (end exclusive) covers the first title with its 《》 marks, chars 5 to 12.
        // Range 14 to 22 covers the second title, chars 14 to 21.
        spannableString.setSpan(agreementSpan, 5, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#439aff")), 5, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacySpan, 14, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#439aff")), 14, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(spannableString);
        // Without this touch listener, the click spans would not respond to taps.
        contentView.setOnTouchListener(new TextLinks.LinkTouchListener());
        findViewById(R.id.tv_commit).setOnClickListener(this);
        findViewById(R.id.tvQuit).setOnClickListener(this);
    }

    /**
     * This initializer runs before the rest of the constructor body, so the span is not null when
     * setSpan uses it.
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvQuit:
                // The cast works only when the dialog was built with an Activity context, and any
                // other context throws ClassCastException.
                dismiss();
                ((Activity) context).finish();
                break;
            case R.id.tv_commit:
                // Only the event is posted, and this handler does not dismiss the dialog.
                EventBus.getDefault().post(new AgreePrivacyEvent());
                break;
        }
    }
}
