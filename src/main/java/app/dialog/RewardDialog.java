/*
 * Centered dialog that shows a fixed remote image and lets the user save it to the device. A save
 * goes through ImageLoader.saveImage, which reports back by sending messages to resultHandler. The
 * saving flag blocks repeat saves until a message with what 101 or 102 clears it. showLoading and
 * dismissLoading manage a progress dialog that is created lazily.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.garnorio.qvpai.R;

import app.util.ImageLoader;
import app.util.ScreenUtils;
import app.util.ToastHelper;

public class RewardDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ImageView imageView;
    //进度条弹窗
    private LoadingProgressDialog loadingDialog;
    //正在保存图片
    private boolean saving;

    public RewardDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialog);
    }

    public RewardDialog(@NonNull Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_opus_reward);
        this.context = context;
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Width is the screen width minus dp2px(40), leaving a margin around the centered dialog.
        wl.width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(40.0F);
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setGravity(Gravity.CENTER);

        //绑定控件
        imageView = findViewById(R.id.simpleDraweeView);

        //设置图片
        String url = "https://cdn.example/APPUI/reward.jpg";
        // The same address is passed to saveImage in onClick, so the saved image matches the one
        // displayed.
        ImageLoader.loadImage(context, url, imageView);
        //绑定事件
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.ll_save).setOnClickListener(this);
    }

    public void dismissLoading() {
        // Dismisses only when the progress dialog exists and is showing; calling this before
        // showLoading does nothing.
        Dialog dialog = loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading() {
        // The progress dialog is created on first use and reused by later calls.
        if (loadingDialog == null) {
            loadingDialog = new LoadingProgressDialog(getContext());
        }
        loadingDialog.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.ll_save) {
            //保存  提示保存结果
            if (!saving) {
                // Set before the save starts and cleared only by a 101 or 102 message, so taps in
                // between are ignored.
                saving = true;
                //保存到手机
                ImageLoader.saveImage(context, "https://cdn.example/APPUI/reward.jpg", true, resultHandler);
            }
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the dialog, so
     * handleMessage runs on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // A what of 101 shows a success toast and 102 a failure toast; any other value is
            // ignored and leaves saving set.
            switch (msg.what) {
                case 101:
                    saving = false;
                    ToastHelper.showToastIfLoggedIn("保存成功");
                    break;
                case 102:
                    saving = false;
                    ToastHelper.showToastIfLoggedIn("保存失败");
                    break;
            }
        }
    };
}
