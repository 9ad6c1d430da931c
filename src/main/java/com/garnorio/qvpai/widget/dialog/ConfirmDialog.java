/*
 * Inflates popup_confirm in the given theme, hides its title view, and exposes the message,
 * confirm and cancel views as public fields and getters so callers can attach their own actions.
 * The only listener set here is on the cancel view, which dismisses the dialog. setContent fills
 * the three texts and shows the dialog.
 */
package com.garnorio.qvpai.widget.dialog;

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

/**
 * Info:无标题的确认弹窗，两个按钮；调用方在按钮上设置监听
 */

public class ConfirmDialog extends Dialog {
    public TextView titleView;
    public TextView contentView;
    public TextView confirmView;
    public TextView cancelView;

    public ConfirmDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialog);
    }

    public ConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.popup_confirm);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width comes from ScreenUtils.getScreenWidth() less ScreenUtils.dpToPx(90.0F). It is
        // written into the window's attribute object, with the height wrapping the content and the
        // gravity centred.
        params.width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(90.0F);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        titleView = findViewById(R.id.id_textview_popup_title);
        contentView = findViewById(R.id.tv_alert_message);
        confirmView = findViewById(R.id.id_textview_popup_ok);
        cancelView = findViewById(R.id.id_textview_popup_cancel);
        titleView.setVisibility(View.GONE);
        // 返回键默认关闭
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 设置内容并显示
     */
    public void setContent(CharSequence content, String confirm, String cancel) {
        // The texts are set before show, so the dialog opens with them. The confirm view gets no
        // listener here, so tapping it does nothing until the caller adds one.
        contentView.setText(content);
        confirmView.setText(confirm);
        cancelView.setText(cancel);
        show();
    }

    public TextView getConfirmView() {
        return confirmView;
    }

    /**
     * Returns the same view as getConfirmView.
     */
    public TextView getConfirmButton() {
        return confirmView;
    }

    public TextView getCancelView() {
        return cancelView;
    }
}
