/*
 * Loading indicator built on ProgressDialog that replaces the stock content with a custom layout
 * holding an animated image and a message. The views are looked up in onCreate, so the animation
 * and text are only set up once the dialog is first created. The message and an optional
 * replacement image come from the constructor. Taps outside the dialog do not close it.
 */
package app.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.qvpai.R;

/**
 * 自定义loading
 */
public class LoadingProgressDialog extends ProgressDialog {

    public ImageView loadingImage;
    public TextView loadingText;
    public String loadingMessage;
    public AnimationDrawable animation;
    public Context context;

    public String extraText;
    public int pendingValue = 0;
    public int backgroundRes;

    public LoadingProgressDialog(Context context) {
        super(context, R.style.LoadingDialog);
        this.context = context;
        loadingMessage = "正在加载中";
        setCanceledOnTouchOutside(false);
    }

    /**
     * @param context           上下文
     * @param message           loading消息文字
     * @param backgroundResDraw 加载图片 如果设置为0 就在xml使用默认即可
     */
    public LoadingProgressDialog(Context context, int theme, String message, int backgroundResDraw) {
        // When this constructor is not used, backgroundRes stays 0, and setupAnimation then keeps
        // the image from the layout.
        super(context, theme);
        this.context = context;
        loadingMessage = message;
        backgroundRes = backgroundResDraw;
        setProgressStyle(R.style.LoadingDialog);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must run first, because setupAnimation reads loadingImage and loadingText,
        // which are null until the layout is set.
        initView();
        setupAnimation();
    }

    public final void setupAnimation() {
        if (backgroundRes != 0) {
            loadingImage.setImageResource(backgroundRes);
        }
        // The image's drawable must be an AnimationDrawable, whether it comes from the layout or
        // from backgroundRes, or this cast throws.
        animation = (AnimationDrawable) loadingImage.getDrawable();
        // Starting through post delays the animation until the view's message queue runs it, after
        // the dialog window is attached.
        loadingImage.post(new Runnable() {
            @Override
            public void run() {
                animation.start();
            }
        });
        loadingText.setText(loadingMessage);
    }

    public final void initView() {
        setContentView(R.layout.progress_dialog);
        loadingText = findViewById(R.id.loadingTv);
        loadingImage = findViewById(R.id.loadingIv);
    }


    /**
     * 更新加载图片的文字
     *
     * @param text 文字内容
     */
    public void updateLoadingText(final String text) {
        // loadingText is null until onCreate has run, so call this only after the dialog has been
        // shown.
        loadingText.setText(text);
    }

}
