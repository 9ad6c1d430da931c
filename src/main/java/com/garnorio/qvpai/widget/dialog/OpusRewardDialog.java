/*
 * Shows a fixed reward image in a centred card with a close button and a save button that
 * downloads the same image to the device. A tap on save sets isLoading and passes saveHandler to
 * the download; the result message on that handler clears the flag and toasts the outcome. The
 * progress-dialog helpers manage a separate spinner for callers.
 */
package com.garnorio.qvpai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.utils.GlideUtil;
import app.util.ScreenUtils;
import com.garnorio.qvpai.utils.ToastUtil;

public class OpusRewardDialog extends Dialog implements View.OnClickListener {

    private ImageView simpleDraweeView;

    private CustomProgressDialog dialog;

    public OpusRewardDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialog);
    }

    private Context mContext;

    /**
     * True from a save tap until saveHandler receives a result message.
     */
    private boolean isLoading;

    public OpusRewardDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_opus_reward);
        this.mContext = context;
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Card width is the screen width less 40 dp, leaving a 20 dp margin on each side.
        params.width = ScreenUtils.getScreenWidth() - ScreenUtils.dip2px(40);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        simpleDraweeView = findViewById(R.id.simpleDraweeView);
        GlideUtil.loadImage(mContext, "https://images.example/app/reward.jpg", simpleDraweeView);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.ll_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ll_save:
                // Stops repeated taps from starting parallel downloads; the result clears the flag.
                if (!isLoading) {
                    isLoading = true;
                    GlideUtil.downloadToSaveFile(mContext, "https://images.example/app/reward.jpg", true, saveHandler);
                }
                break;
        }
    }

    /**
     * Built with the no-argument Handler, so messages run on the looper of the thread that created
     * the dialog; 101 toasts a save success and 102 a save failure, and both clear isLoading so
     * save can be tapped again.
     */
    private Handler saveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    isLoading = false;
                    ToastUtil.toast("保存成功");
                    break;
                case 102:
                    isLoading = false;
                    ToastUtil.toast("保存失败");
                    break;
            }
        }
    };


    public void
    showProgressDialog() {
        // The spinner is built lazily on first use and reused on later calls.
        if (dialog == null)
            dialog = new CustomProgressDialog(getContext());
        dialog.show();
    }

    public void
    closeProgressDialog() {
        // Dismisses only when a spinner exists and is showing, so calling this before
        // showProgressDialog does nothing.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }
}
