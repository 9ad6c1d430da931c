/*
 * Centered confirmation dialog with a message and OK/cancel buttons. initView inflates and sizes
 * it during construction, and showMessage fills the three texts and shows it in one call; callers
 * attach click handling through the getters.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garnorio.qvpai.R;

import app.util.ScreenUtils;

public class DeregisterDialog extends Dialog {

    public TextView messageView, okView, cancelView;

    public TextView getOkView() {
        return okView;
    }

    public TextView getCancelView() {
        return cancelView;
    }

    public DeregisterDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public DeregisterDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    /**
     * This method is final, so the constructor's call can never reach a subclass override. The
     * width is the screen width less a 57dp margin, converted by ScreenUtils.
     */
    public final void initView(Context context) {
        setContentView(R.layout.dialog_login_deregiste);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(57);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
        messageView = findViewById(R.id.tv_alert_message);
        okView = findViewById(R.id.id_textview_popup_ok);
        cancelView = findViewById(R.id.id_textview_popup_cancel);
    }

    /**
     * This relies on initView having found the three views. Texts are set before show(), so the
     * dialog does not appear with the previous call's text.
     */
    public void showMessage(String message, String commitTxt, String cancelTxt) {
        messageView.setText(message);
        okView.setText(commitTxt);
        cancelView.setText(cancelTxt);
        show();
    }
}
