/*
 * Centred confirm dialog built on the shared popup_confirm layout: the constructor sets its width,
 * title, message and button texts, then wires OK to open PublishChooseDialog with the same context
 * before closing itself, while cancel only closes it.
 */
package publish;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garnorio.qvpai.R;

import app.util.ScreenUtils;
import dialog.PublishChooseDialog;

/**
 * 未发布约拍且未开通会员时不能付费解锁私信：提示先去发布约拍
 */
public class PublishQuotaDialog extends Dialog {

    public PublishQuotaDialog(@NonNull Context context) {
        // Without a theme the LoadingDialog style is used.
        this(context, R.style.LoadingDialog);
    }

    public PublishQuotaDialog(@NonNull final Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.popup_confirm);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is the screen width less 90 dp as converted by ScreenUtils, leaving a margin on
        // both sides; height follows the content.
        params.width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(90.0F);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        ((TextView) findViewById(R.id.id_textview_popup_title)).setText("还未发布约拍");
        ((TextView) findViewById(R.id.tv_alert_message)).setText("发布约拍后才可解锁私信");
        TextView okView = findViewById(R.id.id_textview_popup_ok);
        TextView cancelView = findViewById(R.id.id_textview_popup_cancel);
        okView.setText("发布约拍");
        cancelView.setText("返回");
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choose dialog is shown before this one is dismissed, and is built on the
                // constructor's context rather than on this dialog.
                new PublishChooseDialog(context).show();
                dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
