/*
 * Centered confirm dialog used in two ways. showConfirm fills the title, message and both buttons
 * with the caller's text. showLimitReached shows fixed text whose opening characters form a
 * colored link that opens a VipDialog. Neither button gets a handler here, so callers attach them
 * through the getters. Size and views are set up once in initView, called from the constructor.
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

import app.util.AppUtils2;
import app.util.ScreenUtils;
import app.util.TextLinks;

import com.garnorio.qvpai.R;

public class PublishLimitDialog extends Dialog {
    public Context context;
    public TextView titleView;
    public TextView messageView;
    public TextView okView;
    public TextView cancelView;

    /**
     * Built as a field initializer, before initView assigns context. This works because context is
     * read when the span is clicked, not when it is built.
     */
    public ClickableSpan linkSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            // Taps that AppUtils2 judges too close to the previous one are dropped, so a quick
            // double tap does not open two VIP dialogs.
            if (AppUtils2.isFastDoubleClick())
                return;

            VipDialog vipDialog = new VipDialog(context);
            vipDialog.show();
        }
    };

    public PublishLimitDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public PublishLimitDialog(Context context, int theme) {
        super(context, theme);
        initView(context);
    }

    public TextView getCancelView() {
        return cancelView;
    }

    public TextView getMessageView() {
        return messageView;
    }

    public TextView getOkView() {
        return okView;
    }

    public final void initView(Context context) {
        setContentView(R.layout.popup_confirm);
        this.context = context;
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(90.0F);// 宽度为屏幕宽度减去90dp
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;// 高度自适应

        window.setGravity(Gravity.CENTER);

        titleView = findViewById(R.id.id_textview_popup_title);
        messageView = findViewById(R.id.tv_alert_message);
        okView = findViewById(R.id.id_textview_popup_ok);
        cancelView = findViewById(R.id.id_textview_popup_cancel);
    }

    /**
     * Plain text only. A link message set earlier is overwritten, but the touch listener added by
     * showLimitReached stays attached.
     */
    public void showConfirm(String title, String message, String ok, String cancel) {
        titleView.setText(title);
        messageView.setText(message);
        okView.setText(ok);
        cancelView.setText(cancel);
        show();
    }

    public void showLimitReached() {
        titleView.setText("约拍可发布数满啦");

        SpannableString message = new SpannableString("开通约拍会员可增至3个，此外发布新作品或刷新约拍也可让更多人看到你");
        // Offsets 0 to 6 cover the first six characters of the message. Both spans share these
        // bounds, so changing the text means updating both.
        message.setSpan(linkSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.setSpan(new ForegroundColorSpan(Color.parseColor("#ffd100")), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setText(message);
        // No movement method is set on the view in this class, so taps reach the clickable span
        // through this TextLinks touch listener.
        messageView.setOnTouchListener(new TextLinks.LinkTouchListener());

        okView.setText("发布作品");
        cancelView.setText("返回");
        show();
    }
}
