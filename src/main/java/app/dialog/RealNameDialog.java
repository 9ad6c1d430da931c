/*
 * Fixed-width centered dialog that explains real-name verification. Its commit and cancel buttons
 * are left for the caller to wire up through the getters. The text carries one clickable white
 * span that opens the verification agreement in WebviewActivity. The text and span are built once,
 * in the constructor.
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
import com.garnorio.qvpai.activity.webview.WebviewActivity;

public class RealNameDialog extends Dialog {

    /**
     * Initialized before the constructor body sets context. This works only because context is
     * read when the link is tapped.
     */
    public ClickableSpan linkSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View v) {
            // Ignores taps that AppUtils2 judges too soon after the previous one, so one double
            // tap opens only one page.
            if (AppUtils2.isFastDoubleClick())
                return;

            WebviewActivity.start(context, "https://api.service.example/site/user-auth");
        }
    };
    public Context context;
    public TextView commitView;
    public TextView cancelView;

    public RealNameDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialog);
    }

    public RealNameDialog(@NonNull Context context, int theme) {
        super(context, theme);

        setContentView(R.layout.dialog_real_name);
        this.context = context;

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is a fixed 300dp converted to pixels, independent of the screen width.
        lp.width = ScreenUtils.dpToPx(300.0F);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setGravity(Gravity.CENTER);

        commitView = findViewById(R.id.tvCommit);
        cancelView = findViewById(R.id.tvCancel);

        TextView contentView = findViewById(R.id.tvContent);
        // Attached so taps on the clickable span are handled, since the view gets no movement
        // method here.
        contentView.setOnTouchListener(new TextLinks.LinkTouchListener());

        // index starts from zero, begin is inclusive, end is exclusive
        SpannableString content = new SpannableString("未成年人将被限制部分功能（如发布、私信等功能）使用。" +
                "为了提高平台信息访问及查询的安全性和用户身份的可信性，您已详细阅读「个人实名认证服务协议」。" +
                "若您开始认证流程，即表示您充分理解并同意接受本协议的全部内容");
        // Offsets 59 to 71 select twelve characters of the concatenated text. Editing any literal
        // before that point shifts the link, so the offsets must be recounted. The color span
        // below uses the same range.
        content.setSpan(linkSpan, 59, 71, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 59, 71, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(content);
    }

    public TextView getCancelView() {
        return cancelView;
    }

    public TextView getCommitView() {
        return commitView;
    }
}
