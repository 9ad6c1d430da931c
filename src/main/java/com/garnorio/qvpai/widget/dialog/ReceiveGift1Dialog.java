/*
 * Centered, content-sized dialog that only inflates dialog_receive_gift1 and exposes tvCommit; it
 * registers no listeners, so the caller must attach any click behavior.
 */
package com.garnorio.qvpai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garnorio.qvpai.R;

public class ReceiveGift1Dialog extends Dialog {

    private Context mContext;
    private TextView tvCommit;

    public ReceiveGift1Dialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public ReceiveGift1Dialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_receive_gift1);
        mContext = context;

        final Window window = this.getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);

        tvCommit = findViewById(R.id.tvCommit);
    }

    /**
     * Until the caller adds a listener, tapping tvCommit does nothing.
     */
    public TextView getTvCommit() {
        return tvCommit;
    }
}
