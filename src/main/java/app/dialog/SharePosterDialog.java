/*
 * Shows a centred dialog with a poster image and a title naming which kind of poster was saved;
 * tapping the save area shares the poster file to WeChat chat. showPoster fills the title and
 * image but does not call show(), so the caller must do that. The path stored by showPoster is the
 * one the click handler shares.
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
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

import app.util.AppInstallUtils;
import app.util.ImageLoader;
import app.util.ScreenUtils;
import app.util.ToastHelper;

public class SharePosterDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView titleView;
    private ImageView posterView;
    private String posterPath;


    public SharePosterDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialog);
    }

    public SharePosterDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_share_poster);
        this.context = context;
        initWindow();
        titleView = findViewById(R.id.tv_name);
        posterView = findViewById(R.id.simpleDraweeView);
    }

    private void initWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 60dp narrower than the screen. The ll_save listener is registered here, so
        // setContentView must run before initWindow.
        params.width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(60);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        findViewById(R.id.ll_save).setOnClickListener(this);
    }


    public void showPoster(int type, String posterPath, int width, int height) {
        this.posterPath = posterPath;
        // Types 1, 2 and 3 each set their own title; any other value leaves whatever text the
        // layout already had.
        if (type == 1) {
            titleView.setText("约拍海报已保存到相册");
        } else if (type == 2) {
            titleView.setText("作品海报已保存到相册");
        } else if (type == 3) {
            titleView.setText("组队海报已保存到相册");
        }
        ViewGroup.LayoutParams params = posterView.getLayoutParams();
        // Same aspect-ratio scaling as the image dialog but with a 144dp base. At density 3, 432 *
        // 1920 / 1080 gives 768 px. width must not be zero.
        params.height = ScreenUtils.dp2px(144) * height / width;
        posterView.setLayoutParams(params);
        ImageLoader.loadImage(context, posterPath, posterView);

    }

    /**
     * The install check uses the context passed in, while the image and the share use the dialog's
     * own context, which must be a BaseActivity. The dialog stays open after sharing.
     */
    public void sharePoster(Context context, String posterPath, int type) {
        if (!AppInstallUtils.isWeixinInstalled(context)) {
            ToastHelper.showToastIfLoggedIn("请先安装微信");
            return;
        }
        if (TextUtils.isEmpty(posterPath)) {
            ToastHelper.showToastIfLoggedIn("图片不能为空");
            return;
        }

        File file = new File(posterPath);
        if (file.exists()) {
            UMImage image = new UMImage(this.context, file);
            image.setThumb(new UMImage(this.context, file));
            new ShareAction((BaseActivity) this.context)
                    .withMedia(image)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .share();

        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_save) {
            // If showPoster was never called, posterPath is null and the isEmpty check stops the
            // share with a toast.
            sharePoster(context, posterPath, 0);
        }
    }


}
