/*
 * Centered confirm dialog with a message, an OK button and a cancel button. The cancel button
 * closes the dialog by itself. The OK button gets no handler here, so the caller reaches it
 * through getOkView and attaches one. Both show methods fill the three texts and then show the
 * dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.util.ScreenUtils;

import com.garnorio.qvpai.R;

public class MessageDialog extends Dialog {
    public TextView messageView;
    public TextView okView;
    public TextView cancelView;

    public MessageDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public MessageDialog(Context context, int theme) {
        super(context, theme);
        initView(context);
    }

    public TextView getCancelView() {
        return cancelView;
    }

    /**
     * No listener is attached to this view in this class; the caller sets one.
     */
    public TextView getOkView() {
        return okView;
    }

    public final void initView(Context context) {
        setContentView(R.layout.dialog_custom3);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(90.0F);// 宽度为屏幕宽度减去90dp
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;// 高度自适应

        window.setGravity(Gravity.CENTER);
        messageView = findViewById(R.id.tv_alert_message);
        okView = findViewById(R.id.id_textview_popup_ok);
        cancelView = findViewById(R.id.id_textview_popup_cancel);
        // Dismissing is the cancel button's only action. A caller that replaces this listener
        // through getCancelView also loses the dismiss.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Accepts a SpannableString so that styled text keeps its spans. This class adds no touch
     * handling, so clickable spans in the message are not given any here.
     */
    public void showSpannableMessage(SpannableString message, String ok, String cancel) {
        messageView.setText(message);
        okView.setText(ok);
        cancelView.setText(cancel);
        show();
    }

    public void showMessage(String message, String ok, String cancel) {
        messageView.setText(message);
        okView.setText(ok);
        cancelView.setText(cancel);
        show();
    }
}
