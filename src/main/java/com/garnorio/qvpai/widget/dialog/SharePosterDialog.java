/*
 * Centered dialog that previews a saved poster image and, when the save button is tapped, shares
 * that image file to WeChat through the Umeng share API. initData(type, url, width, height) must
 * run before that tap: it stores the path the share reads, sets the caption and sizes the preview
 * to the image's aspect ratio.
 */
package com.garnorio.qvpai.widget.dialog;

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

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.utils.GlideUtil;
import com.garnorio.qvpai.utils.MarketUtils;
import app.util.ScreenUtils;
import com.garnorio.qvpai.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

public class SharePosterDialog extends Dialog implements View.OnClickListener {

  private ImageView simpleDraweeView;
  private TextView tv_name;
  private Context mContext;
  private String mFilePath;

  public SharePosterDialog(Context context) {
    this(context, R.style.LoadingDialog);
  }

  public SharePosterDialog(Context context, int themeResId) {
    super(context, themeResId);
    setContentView(R.layout.dialog_share_poster);
    mContext = context;
    initData();

    tv_name = findViewById(R.id.tv_name);
    simpleDraweeView = findViewById(R.id.simpleDraweeView);
  }

  /**
   * Sizes the window to the screen width minus 60dp, centers it and wires the save button; it
   * takes no poster data.
   */
  private void initData() {
    final Window window = this.getWindow();
    final WindowManager.LayoutParams params = window.getAttributes();
    params.width = ScreenUtils.getScreenWidth() - ScreenUtils.dip2px(60);
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setGravity(Gravity.CENTER);

    findViewById(R.id.ll_save).setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ll_save:
        //点击分享
        shareImageToWx(mContext, mFilePath, 0);
        break;
      default:
        break;
    }
  }

  /**
   * @param type 1约拍详情分享，2 作品详情分享，3组队详情分享
   */
  public void initData(int type, String url, int width, int height) {
    mFilePath = url;
    // Types other than 1, 2 or 3 leave the caption unchanged.
    if (type == 1) {
      tv_name.setText("约拍海报已保存到相册");
    } else if (type == 2) {
      tv_name.setText("作品海报已保存到相册");
    } else if (type == 3) {
      tv_name.setText("组队海报已保存到相册");
    }

    ViewGroup.LayoutParams params = simpleDraweeView.getLayoutParams();
    // The preview keeps the image's ratio against a 144dp base. Multiplying before dividing keeps
    // integer precision, e.g. 432 px × 1920 / 1080 = 768 px. A width of 0 throws
    // ArithmeticException.
    params.height = ScreenUtils.dip2px(144) * height / width;
    simpleDraweeView.setLayoutParams(params);

    GlideUtil.loadImage(mContext, url, simpleDraweeView);
  }

  /**
   * 分享给微信好友
   */
  public void shareImageToWx(Context mContext, String path, int from) {
    // The install check uses the Context parameter, but the share uses the dialog's own Context,
    // which must be a BaseActivity for the cast to succeed. A missing file ends the share with no
    // toast.
    if (!MarketUtils.checkWinxinInstalled(mContext)) {
      ToastUtil.toast("请先安装微信");
      return;
    }
    if (TextUtils.isEmpty(path)) {
      ToastUtil.toast("图片不能为空");
      return;
    }

    File file = new File(path);
    if (file.exists()) {
      UMImage image = new UMImage(this.mContext, file);
      image.setThumb(new UMImage(this.mContext, file));
      new ShareAction((BaseActivity) this.mContext).withMedia(image)
          .setPlatform(SHARE_MEDIA.WEIXIN)
          .share();
    }
  }
}
