/*
 * Shows a bottom dialog that previews a local image file and offers sharing it to WeChat chat or
 * Moments, saving it to the gallery, or cancelling. showImage stores the path, sizes and loads the
 * preview, and shows the dialog. Every action reads that stored path, so showImage must be called
 * before any button is tapped. Each action closes the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

import app.util.AppInstallUtils;
import app.util.ImageLoader;
import app.util.PhotoFileUtils;
import app.util.ScreenUtils;
import app.util.ToastHelper;

public class ShareImageDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ImageView imageView;
    private String imagePath;


    public ShareImageDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialog);
    }

    public ShareImageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_group_post);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 40dp narrower than the screen, leaving side margins.
        params.width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(40);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_slide_up_down);
        imageView = findViewById(R.id.ivImage);
        findViewById(R.id.tvWx).setOnClickListener(this);
        findViewById(R.id.tvDown).setOnClickListener(this);
        findViewById(R.id.tvCircle).setOnClickListener(this);
        findViewById(R.id.tvCancel).setOnClickListener(this);
    }


    /**
     * Registers the file with the gallery through PhotoFileUtils. A null imagePath makes the File
     * constructor throw NullPointerException, so this relies on showImage having run.
     */
    private void saveImage() {
        File file = new File(imagePath);
        PhotoFileUtils.addToGallery(context, file);
        ToastHelper.showToastIfLoggedIn("图片已经保存到手机相册中");

        dismiss();

    }

    /**
     * Checks that WeChat is installed before checking the path. If the file does not exist,
     * nothing is shared but the dialog still closes. The dialog's context must be a BaseActivity
     * or the cast throws.
     */
    public void shareImage(SHARE_MEDIA platform) {
        if (!AppInstallUtils.isWeixinInstalled(context)) {
            ToastHelper.showToastIfLoggedIn("请先安装微信");
            return;
        }
        if (TextUtils.isEmpty(imagePath)) {
            ToastHelper.showToastIfLoggedIn("图片不能为空");
            return;
        }

        File file = new File(imagePath);
        if (file.exists()) {
            UMImage image = new UMImage(context, file);
            // The same file serves as both the shared image and its thumbnail.
            image.setThumb(new UMImage(context, file));
            new ShareAction((BaseActivity) context)
                    .withMedia(image)
                    .setPlatform(platform)
                    .share();

        }
        dismiss();
    }

    public void showImage(String imagePath, int width, int height) {
        this.imagePath = imagePath;
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Keeps the file's aspect ratio at a 170dp base. At density 3, 510 * 1920 / 1080 gives 906
        // px for a 1080x1920 image. width must be nonzero or the integer division throws.
        params.height = ScreenUtils.dp2px(170) * height / width;
        imageView.setLayoutParams(params);
        File file = new File(this.imagePath);
        ImageLoader.loadObjectImage(context, file, imageView);
        show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvWx:
                shareImage(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tvDown:
                saveImage();
                break;
            case R.id.tvCircle:
                shareImage(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tvCancel:
                dismiss();
                break;

        }
    }

}
