/*
 * Centered notice whose single button closes it. Tapping outside does not close it, though the
 * back key still can, because cancelable is left unchanged.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.util.ScreenUtils;

import com.garnorio.qvpai.R;

public class TipDialog extends Dialog {

    public TipDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public TipDialog(Context context, int theme) {
        super(context, theme);
        initView(context);
    }

    public final void initView(Context context) {
        setContentView(R.layout.dialog_publish_tip);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(60.0F);// 宽度为屏幕宽度减去60dp
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;// 高度自适应

        window.setGravity(Gravity.CENTER);

        // The button only dismisses; no callback is offered to the caller.
        findViewById(R.id.id_textview_popup_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Blocks only taps outside the dialog; the back key is unaffected.
        setCanceledOnTouchOutside(false);
    }
}
