/*
 * Shows a fixed-width, centered notice before a deposit. Its text carries a highlighted, tappable
 * agreement title that opens the agreement page in WebviewActivity. The constructor inflates the
 * layout, sizes the window, looks up the two buttons and builds the styled message. The dialog
 * sets no listeners on commit or cancel, so callers wire both through the getters.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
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
import app.util.ScreenUtils;
import app.util.TextLinks;

public class DepositDialog extends Dialog {

    public TextView commitView, cancelView;

    public TextView getCommitView() {
        return commitView;
    }

    public TextView getCancelView() {
        return cancelView;
    }

    public Context context;

    public DepositDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialog);
    }

    public DepositDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_deposit);
        this.context = context;
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The window is 300dp wide, converted to pixels by ScreenUtils, and its height follows the
        // content.
        params.width = ScreenUtils.dp2px(300);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        commitView = findViewById(R.id.tvCommit);
        cancelView = findViewById(R.id.tvCancel);
        TextView tvContent = findViewById(R.id.tvContent);
        // Touches on tvContent go through TextLinks.LinkTouchListener. A ClickableSpan in a plain
        // TextView receives no taps unless some such handler is installed.
        tvContent.setOnTouchListener(new TextLinks.LinkTouchListener());
        // Both spans use offsets 28 to 38, end exclusive. They cover 「 at index 28 through 」 at
        // index 37, so any edit to this text means recounting both numbers.
        SpannableString message = new SpannableString("为了更好的保障约拍双方权益，在存入保证金前，您已详细阅读「约拍保障服务协议」的所有内容。若您开始存入保证金流程，即表示您充分理解并同意接受本协议的全部内容");
        // Highlights the agreement title and makes it clickable
        message.setSpan(agreementSpan, 28, 38, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 28, 38, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(message);
    }

    /**
     * Instance field initializers run right after super() and before the rest of the constructor
     * body, so this span already exists when the constructor attaches it. Taps that
     * AppUtils2.isFastDoubleClick flags are dropped, and context is set by the time a tap can
     * arrive.
     */
    public ClickableSpan agreementSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            if (AppUtils2.isFastDoubleClick()) {
                return;
            }
            WebviewActivity.start(context, "https://api.photoapp.example/wap/agreement/guarantee");
        }
    };
}
