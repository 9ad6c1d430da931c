/*
 * Shows an image file in a bottom dialog and offers to save it to the gallery or share it to
 * WeChat chat or Moments through the Umeng share SDK. showDialog stores the file path, sizes the
 * preview to the image's aspect ratio and shows the dialog. The click handlers then read that
 * path, so showDialog must run before any button is used. Saving, and sharing once its install and
 * path checks pass, both end by dismissing the dialog.
 */
package com.garnorio.qvpai.widget.dialog;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.utils.FileUtils;
import com.garnorio.qvpai.utils.GlideUtil;
import com.garnorio.qvpai.utils.MarketUtils;
import app.util.ScreenUtils;
import com.garnorio.qvpai.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

public class GroupPostDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private ImageView mImageView;
    private String mFilePath;

    public GroupPostDialog(Context mContext) {
        this(mContext, R.style.LoadingDialog);
    }

    public GroupPostDialog(Context mContext, int mTheme) {
        super(mContext, mTheme);
        this.mContext = mContext;

        setContentView(R.layout.dialog_group_post);
        Window window = getWindow();
        WindowManager.LayoutParams param = window.getAttributes();
        // Width is the screen width minus 40dp; height wraps the content.
        param.width = ScreenUtils.getScreenWidth() - ScreenUtils.dip2px(40);
        param.height = ActionBar.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        // 添加动画
        window.setWindowAnimations(R.style.dialog_slide_up_down);

        mImageView = findViewById(R.id.ivImage);

        findViewById(R.id.tvWx).setOnClickListener(this);
        findViewById(R.id.tvDown).setOnClickListener(this);
        findViewById(R.id.tvCircle).setOnClickListener(this);
        findViewById(R.id.tvCancel).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvDown:
                downImage();
                break;
            case R.id.tvWx:
                shareImageToWx(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tvCircle:
                shareImageToWx(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tvCancel:
                GroupPostDialog.this.dismiss();
                break;
        }
    }

    /*
   下载图片
    */
    private void downImage() {
        // Passes the existing file to FileUtils.scanFile without copying it here. mFilePath must
        // already be set by showDialog, since new File(null) throws NullPointerException.
        File file = new File(mFilePath);
        FileUtils.scanFile(mContext, file);
        ToastUtil.toast("图片已经保存到手机相册中");
        dismiss();
    }


    public void showDialog(String filePath, int width, int height) {

        this.mFilePath = filePath;

        int imageWidth = ScreenUtils.dip2px(170);
        // The preview is 170dp wide, and its height is scaled by the source ratio using integer
        // math. At 510px wide, a 1080x1920 image gives 510*1920/1080 = 906px. A width of 0 throws
        // ArithmeticException.
        int imageHeight = imageWidth * height / width;
        ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
        layoutParams.height = imageHeight;
        mImageView.setLayoutParams(layoutParams);

        File file = new File(mFilePath);
        GlideUtil.loadImage(mContext, file, mImageView);
        show();

    }


    public void shareImageToWx(SHARE_MEDIA share_media) {
        // Shares only when WeChat is installed and a path is set; otherwise it shows a toast and
        // keeps the dialog open.
        if (!MarketUtils.checkWinxinInstalled(mContext)) {
            ToastUtil.toast("请先安装微信");
            return;
        }
        if (TextUtils.isEmpty(mFilePath)) {
            ToastUtil.toast("图片不能为空");
            return;
        }

        File file = new File(mFilePath);
        if (file.exists()) {
            // The same file serves as both the shared image and its thumbnail.
            UMImage image = new UMImage(mContext, file);
            UMImage thumb = new UMImage(mContext, file);
            image.setThumb(thumb);
            // The cast requires the dialog to have been built with a BaseActivity context.
            new ShareAction((BaseActivity) mContext).withMedia(image)
                    .setPlatform(share_media)
                    .share();
        }

        // Also runs when the file does not exist, closing the dialog without sharing.
        dismiss();
    }


}
