/*
 * Builds a centred confirmation dialog for account deregistration. The notice text opens the
 * deregistration agreement page in a web view. The dialog attaches no listeners to its OK and
 * cancel buttons. Callers get them through the getters to add their own handling, then call
 * showWithButtons to set the texts and show.
 */
package app.dialog;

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

import app.util.AppUtils2;
import app.util.ScreenUtils;

public class LogoutDialog extends Dialog {


    public TextView messageView;
    public TextView okButton;
    public TextView cancelButton;


    public LogoutDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public LogoutDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }


    public final void initView(Context context) {

        setContentView(R.layout.dialog_login_out);
        final Window dialogWindow = getWindow();
        final WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is the screen width minus 57 dp. For example, a 1080 px screen at 3 px per dp
        // gives 1080 − 171 = 909 px.
        lp.width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(57);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);

        messageView = findViewById(R.id.tv_alert_message);
        okButton = findViewById(R.id.id_textview_popup_ok);
        cancelButton = findViewById(R.id.id_textview_popup_cancel);
        TextView tvMessage = findViewById(R.id.tvMessage);
        // fromHtml colours only the agreement title span. The listener below is on the whole
        // TextView, so a tap anywhere on the notice opens the page.
        tvMessage.setText(Html.fromHtml("请在您申请注销您的帐号之前，充分阅读、理解<font color='#ffffff'>「去拍注销协议」</font>" +
                "若您注销流程，即表示您充分理解并同意接受本协议的全部内容。"));
        tvMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fast double tap is ignored, so only one web view is started.
                if (AppUtils2.isFastDoubleClick()) {
                    return;
                }
                WebviewActivity.start(context, "https://api.app.example/wap/agreement/deregister");
            }
        });
    }

    /**
     * Callers attach their own listener. The dialog does not dismiss itself when this button is
     * tapped.
     */
    public TextView getCancelButton() {
        return cancelButton;
    }

    public TextView getOkButton() {
        return okButton;
    }


    /**
     * All three texts are overwritten on each call before the dialog is shown.
     */
    public void showWithButtons(String message, String okText, String cancelText) {
        messageView.setText(message);
        this.okButton.setText(okText);
        this.cancelButton.setText(cancelText);
        show();
    }
}
