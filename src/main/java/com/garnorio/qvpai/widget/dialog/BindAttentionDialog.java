/*
 * Shows a centered confirmation dialog whose title, message, confirm text and cancel visibility
 * are chosen by a result code in showDialog. Only cancel is wired here; the caller attaches the
 * confirm action to the view returned by getTvCommit.
 */
package com.garnorio.qvpai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garnorio.qvpai.R;
import app.util.ScreenUtils;

public class BindAttentionDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView tvCommit;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private String uid;
    private boolean select;
    private String userName;
    private String avatar;

    public BindAttentionDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public BindAttentionDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_bind_attention);
        mContext = context;

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is screen width minus 60dp, which leaves 30dp on each side once centered.
        params.width = ScreenUtils.getScreenWidth() - ScreenUtils.dip2px(60);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);

        tvTitle = findViewById(R.id.tvTitle);
        tvContent = findViewById(R.id.tvContent);
        tvCommit = findViewById(R.id.tvCommit);
        tvCancel = findViewById(R.id.tvCancel);

        // Back presses and outside taps cannot close it; only cancel or a dismiss from the caller
        // can.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        findViewById(R.id.tvCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
        }
    }

    /**
     * Code 1005 shows the cancel button, while 1004 and 10051 hide it and show a single
     * acknowledge text. Any other code keeps whatever texts were set before and still shows the
     * dialog.
     */
    public void showDialog(int code) {
        if (code == 1005) {
            tvTitle.setText("是否继续绑定微信号？");
            tvContent.setText("此微信账号已注册，是否将旧账号删除\n并将微信绑定到当前账号？");
            tvCommit.setText("作废旧微信账号，重新与本账号绑定");
            tvCancel.setVisibility(View.VISIBLE);
        } else if (code == 1004) {
            tvTitle.setText("此手机号已存在");
            tvContent.setText("如需绑定此手机号，需先登录此手机号绑定的去拍账号进行解绑");
            tvCommit.setText("知道了");
            tvCancel.setVisibility(View.GONE);
        } else if (code == 10051) {
            tvTitle.setText("无法绑定此微信号");
            tvContent.setText("此微信号已注册并绑定了手机号，如需重新绑定微信，需登录此微信绑定的去拍账号进行解绑后，才可重新绑定此微信号");
            tvCommit.setText("知道了");
            tvCancel.setVisibility(View.GONE);
        }
        show();
    }

    /**
     * Callers set the confirm click listener on this view, since the dialog wires none.
     */
    public TextView getTvCommit() {
        return tvCommit;
    }
}
