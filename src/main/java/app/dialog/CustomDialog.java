/*
 * Generic confirm dialog with a message and two buttons, 275 dp wide and centered. Cancel always
 * dismisses. The OK button gets no handler here, so callers fetch it through getOkButton and
 * attach their own. showMessage fills all three texts and shows the dialog in one call.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garnorio.qvpai.R;

import app.util.ScreenUtils;

public class CustomDialog extends Dialog {

    public TextView messageView;

    public TextView okButton, cancelButton;


    public TextView getCancelButton() {
        return cancelButton;
    }


    public TextView getOkButton() {
        return okButton;
    }


    public CustomDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
        initViews(context);
    }

    /**
     * Called from the constructor after super, so the window exists. The views are looked up only
     * after setContentView inflates dialog_custom, otherwise the lookups would find nothing.
     */
    public final void initViews(Context context) {
        setContentView(R.layout.dialog_custom);
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ScreenUtils.dp2px(275.0F);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        messageView = findViewById(R.id.tv_alert_message);
        okButton = findViewById(R.id.id_textview_popup_ok);
        cancelButton = findViewById(R.id.id_textview_popup_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * The texts are set before show, so the dialog never appears with old labels.
     */
    public void showMessage(String message, String okText, String cancelText) {
        messageView.setText(message);
        okButton.setText(okText);
        cancelButton.setText(cancelText);
        show();
    }


}
