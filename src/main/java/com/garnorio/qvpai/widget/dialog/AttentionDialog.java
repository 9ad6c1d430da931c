/*
 * Shows a full-screen, centered dialog that leads into a chat with the user given to showDialog.
 * Either of its two actions saves an attention flag through PreferenceManager, opens ChatActivity
 * with that user's id, name and avatar, and then closes. The underlined agreement link instead
 * downloads a fixed image through GlideUtil behind a progress dialog. The Handler closes that
 * progress dialog when a message comes back.
 */
package com.garnorio.qvpai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.message.ChatActivity;
import com.garnorio.qvpai.utils.GlideUtil;
import com.garnorio.qvpai.utils.PreferenceManager;
import com.garnorio.qvpai.utils.ToastUtil;

public class AttentionDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView tvXieYi;
    private String uid;
    private boolean select;
    private String userName;
    private String avatar;
    private CustomProgressDialog dialog;

    public AttentionDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public AttentionDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_attention);
        mContext = context;

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);

        tvXieYi = findViewById(R.id.tvXieYi);
        // setFlags replaces the paint's other flags with UNDERLINE_TEXT_FLAG, so the link text is
        // drawn underlined.
        tvXieYi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        findViewById(R.id.ll_item).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        findViewById(R.id.tvXieYi).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This row always stores true, while the OK button below stores the select field.
            case R.id.ll_item:
                PreferenceManager.getInstance().setAttention(true);
                ChatActivity.start(mContext, uid, userName, avatar, 1);
                dismiss();
                break;
            case R.id.tv_ok:
                PreferenceManager.getInstance().setAttention(select);
                ChatActivity.start(mContext, uid, userName, avatar, 1);
                dismiss();
                break;
            case R.id.tvXieYi:
                showProgressDialog();
                // GlideUtil reports back through handler; the progress dialog stays up until a
                // message arrives.
                GlideUtil.downloadToSaveFile(mContext, "https://files.example/xiaochengxuUI/yuepaixieyi.jpg", true, handler);
                break;
        }
    }

    /**
     * Built with the no-argument Handler, so messages run on the looper of the thread that created
     * the dialog. Any message closes the progress dialog, and only code 101 shows the saved toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            closeProgressDialog();
            if (msg.what == 101) {
                ToastUtil.toast("保存成功");
            }
        }
    };

    /**
     * uid, userName and avatar must be set before show, since both actions pass them to
     * ChatActivity.start.
     */
    public void showDialog(String uid, String userName, String avatar) {
        this.uid = uid;
        this.userName = userName;
        this.avatar = avatar;
        show();
    }

    /**
     * One progress dialog is created on first use and reused for later downloads.
     */
    public void showProgressDialog() {
        if (dialog == null) {
            dialog = new CustomProgressDialog(mContext);
        }
        dialog.show();
    }

    /**
     * Does nothing when no progress dialog exists or it is already hidden.
     */
    public void closeProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
