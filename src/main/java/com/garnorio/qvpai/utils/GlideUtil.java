/*
 * Static helpers built on Glide fall into three groups. The first group shows images in ImageViews
 * with placeholders, circle, rounded-corner or blur transforms and disk caching. The second
 * downloads images with download-only requests and reports the result to a Handler: what 101
 * carries an absolute file path and what 102 means failure. The third handles tall images by
 * slicing them into 3000-pixel bands with BitmapRegionDecoder on a worker thread and adding the
 * bands to a LinearLayout on the UI thread. Most display methods first skip null or destroyed
 * Activity contexts through isNeedBreak or isDestroy, while the corner, staggered and resize
 * loaders call Glide directly.
 */
package com.garnorio.qvpai.utils;

import app.util.ActivityHolder;

import app.util.LogUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.common.AppConfig;
import com.garnorio.qvpai.entity.publish.OpusContentEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideUtil {

    /**
     * Circular avatar load in which round_chat_avatar serves as both placeholder and error image.
     * DiskCacheStrategy.ALL keeps both the downloaded source and the transformed result on disk,
     * so later loads of the same path can skip the network and the crop.
     */
    public static void loadCircleImage(Context context, String path,
                                       ImageView imageView) {
        if (isNeedBreak(context)) {
            return;
        }
        if (path == null) {
            path = "";
        }
        Glide.with(context).load(path)
                .placeholder(R.drawable.round_chat_avatar)
                .error(R.drawable.round_chat_avatar)
                .centerCrop()
                .apply(RequestOptions.circleCropTransform())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Same as the avatar load, but with a border. colorId is a color resource id, resolved to an
     * ARGB value through the context's resources before it reaches
     * CropCircleWithBorderTransformation. width is handed to that transformation unchanged as the
     * border width.
     */
    public static void loadCircleImageWWithBorder(Context context, String path,
                                       ImageView imageView,int colorId,int width) {
        if (isNeedBreak(context)) {
            return;
        }
        if (path == null) {
            path = "";
        }
        Glide.with(context).load(path)
                .placeholder(R.drawable.round_chat_avatar)
                .error(R.drawable.round_chat_avatar)
                .centerCrop()
                .transform(new CropCircleWithBorderTransformation(width,context.getResources().getColor(colorId)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }


    /**
     * Circular load where the caller picks separate placeholder and error drawables instead of the
     * fixed avatar.
     */
    public static void loadCircleImage(Context context, String path, ImageView iv, int defualtResId, int errorResId) {
        if (isNeedBreak(context)) {
            return;
        }
        if (path == null) {
            path = "";
        }
        Glide.with(context).load(path)
                .placeholder(defualtResId)
                .error(errorResId)
                .centerCrop()
                .apply(RequestOptions.circleCropTransform())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv);
    }


    /**
     * File-based circular load. A null or missing file returns before Glide is called, so the
     * ImageView keeps whatever it already displayed and does not even show the placeholder.
     */
    public static void loadCircleImage(Context context, File path, ImageView iv, int defualtResId, int errorResId) {
        if (isNeedBreak(context)) {
            return;
        }
        if (path == null || !path.exists()) return;
        Glide.with(context).load(path)
                .placeholder(defualtResId)
                .error(errorResId)
                .centerCrop()
                .apply(RequestOptions.circleCropTransform())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv);
    }






    /**
     * General URL load that uses the dark color_373737 both while loading and on error,
     * center-cropped to fill the view.
     */
    public static void loadImage(Context context, String path,
                                 ImageView imageView) {
        if (isNeedBreak(context)) {
            return;
        }
        if (path == null) {
            path = "";
        }

        Glide.with(context).load(path)
                .placeholder(R.color.color_373737)
                .error(R.color.color_373737)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);


    }


    /**
     * Passes the model to Glide with no options at all. Glide chooses the decoder from the data
     * itself, so an animated GIF plays as an animation. A null model clears the view instead of
     * starting a request.
     */
    public static void loadGif(Context context, Object path,
                               ImageView imageView) {
        if (isNeedBreak(context)) {
            return;
        }

        if (path == null) {
            imageView.setImageDrawable(null);
        } else {
            Glide.with(context).load(path).into(imageView);
        }
    }

    /**
     * Overload that accepts any Glide model (string, File, Uri, resource id and so on). A null
     * model is replaced before the request so Glide always receives a non-null model.
     */
    public static void loadImage(Context context, Object path,
                                 ImageView imageView) {
        if (isNeedBreak(context)) {
            return;
        }
        if (path == null) {
            path = "";
        }

        Glide.with(context).load(path)
                .placeholder(R.color.color_373737)
                .error(R.color.color_373737)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);


    }
    /**
     * URL load with caller-supplied placeholder and error resources, otherwise identical to the
     * plain loadImage.
     */
    public static void loadImage(Context context, String path, ImageView iv, int defualtResId, int errorResId) {
        if (isNeedBreak(context)) {
            return;
        }
        if (path == null) {
            path = "";
        }
        Glide.with(context).load(path)
                .placeholder(defualtResId)
                .error(errorResId)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv);
    }

    /**
     * round is a dimension resource id, not a pixel value; getDimensionPixelOffset converts it for
     * the current density. The context is used without the destroyed-Activity check.
     */
    public static void loadCornersImage(Context context, String path, ImageView iv, int round) {
        if (path == null) {
            path = "";
        }
        int roundPix = context.getResources().getDimensionPixelOffset(round);
        // CenterCrop runs before RoundedCornersTransformation, so the corners are cut on the
        // already cropped bitmap; a margin of 0 puts them right at the bitmap edge.
        Glide.with(context).load(path)
                .placeholder(R.color.color_373737)
                .error(R.color.color_373737)
                .transform(new CenterCrop(), new RoundedCornersTransformation(roundPix, 0))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv);
    }

    /**
     * Sizes images for a two-column layout. The width is fixed at half the screen while the height
     * stays free, so the aspect ratio is kept.
     */
    public static void loadStaggeredImage(Context context, String path, ImageView iv) {
        if (path == null) {
            path = "";
        }
        // Example: on a 1080-pixel-wide screen the target width is 540.
        int width = getScreenWidth(context) / 2;
        Glide.with(context).load(path)
                .placeholder(R.color.color_dbdbdb)
                .error(R.color.color_dbdbdb)
                .override(width, Target.SIZE_ORIGINAL)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv);
    }

    /**
     * Decodes at exactly width by height pixels and center-crops to fill that box. The values are
     * raw pixels, not resource ids.
     */
    public static void loadResize(Context context, String path, ImageView iv, int width, int height) {
        if (path == null) {
            path = "";
        }
        Glide.with(context).load(path)
                .placeholder(R.color.color_373737)
                .error(R.color.color_373737)
                .override(width, height)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv);
    }

    /**
     * Fixed-size crop that uses a single resource for both the placeholder and the error image.
     */
    public static void loadResize(Context context, String path, ImageView iv, int width, int height, int resId) {
        if (path == null) {
            path = "";
        }
        Glide.with(context).load(path)
                .placeholder(resId)
                .error(resId)
                .override(width, height)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv);
    }


    /**
     * The context is cast to Activity, so callers must pass an Activity; isDestroy then also skips
     * finishing activities.
     */
    public static void showUrlBlur(Context context, String url, ImageView imageView) {

        if (isDestroy((Activity) context)) {
            return;
        }

        Glide.with(context).load(url)
                .placeholder(R.color.color_373737)
                .error(R.color.color_373737)
                .centerCrop()
                .transform(new CenterCrop(), new BlurTransformation(25, 10))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }


    /**
     * Returns true when a load should be skipped. That covers a null context and an Activity that
     * is already destroyed. A finishing but not yet destroyed Activity, and any non-Activity
     * context such as the application, still pass.
     */
    private static boolean isNeedBreak(Context context) {
        if (context == null) {
            return true;
        } else if (context instanceof Activity) {
            return ((Activity) context).isDestroyed();
        }
        return false;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * Saves the image and, through the overload, asks the media scanner to index the copy.
     */
    public static void downloadToSaveFile(final Context context, String url, final Handler handler) {
        downloadToSaveFile(context,url,true,handler);
    }

    /**
     * Download-only request whose listener copies Glide's cached file into
     * AppConfig.IMAGE_SAVE_PATH. It then reports what 101 with the saved path, or what 102 on any
     * download or copy failure. broadcast controls whether the media scanner is notified.
     */
    public static void downloadToSaveFile(final Context context, String url,boolean broadcast, final Handler handler) {
        RequestBuilder<File> requestBuilder = Glide.with(context).downloadOnly();
        requestBuilder.load(url);
        requestBuilder.addListener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                // Glide could not fetch the URL; the caller only receives the failure code, with
                // no detail.
                handler.sendEmptyMessage(102);
                return false;
            }

            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {

                FileInputStream fi = null;
                FileOutputStream fo = null;
                String errorMsg = "";
                File file = null;
                boolean saved = false;
                //如果文件夹不存在则创建
                File dirFile = new File(AppConfig.IMAGE_SAVE_PATH);
                if (!dirFile.exists()) {
                    dirFile.mkdirs();
                }
                try {
                    fi = new FileInputStream(resource);
                    // The file name is the current time in milliseconds plus ".jpg", whatever the
                    // downloaded format is. IMAGE_SAVE_PATH is concatenated directly, so it must
                    // already end with a path separator.
                    file = new File(AppConfig.IMAGE_SAVE_PATH + System.currentTimeMillis() + ".jpg");
                    fo = new FileOutputStream(file);
                    copyFile(fi, fo);
                    saved = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    // errorMsg is only filled for a permission-denied message. Whatever the error,
                    // the caller is told through what 102 below.
                    if (e.getMessage().contains("Permission denied")) {
                        errorMsg = "请检查存储权限";
                    }
                } finally {
                    // Each stream is closed in its own try, so a failure closing the output still
                    // lets the input close.
                    if (fo != null) {
                        try {
                            fo.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (fi != null) {
                        try {
                            fi.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // saved becomes true only after copyFile returns, so a partial copy still
                    // counts as failure here.
                    if (!saved) {
                        if (TextUtils.isEmpty(errorMsg)) {
                            handler.sendEmptyMessage(102);
                        } else {
                            handler.sendEmptyMessage(102);
                        }
                    }
                }
                // Runs after the finally block, and only on success, when file is guaranteed
                // non-null.
                if (saved) {
                    if (broadcast){
                        // The scan broadcast lets gallery apps see the new file.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(file));
                        context.sendBroadcast(intent);
                    }
                    Message message = new Message();
                    message.what = 101;
                    message.obj = file.getAbsolutePath();
                    handler.sendMessage(message);
                }
                // Returning false leaves Glide's normal completion handling in place.
                return false;
            }
        });
        // preload starts the request without any view, so the listener is the only consumer of the
        // result.
        requestBuilder.preload();
    }

    /**
     * Unlike downloadToSaveFile, nothing is copied. The handler receives the path of Glide's own
     * cached file, or what 102 if that file no longer exists.
     */
    public static void downloadToSaveFile2(final Context context, String url, final Handler handler) {
        RequestBuilder<File> requestBuilder = Glide.with(context).downloadOnly();
        requestBuilder.load(url);
        requestBuilder.addListener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                handler.sendEmptyMessage(102);
                return false;
            }

            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {

                if (resource.exists()) {
                    Message message = new Message();
                    message.what = 101;
                    message.obj = resource.getAbsolutePath();
                    handler.sendMessage(message);
                }else {
                    handler.sendEmptyMessage(102);
                }

                return false;
            }
        });
        requestBuilder.preload();
    }

    /**
     * Copies in 1 KB chunks until read returns -1 at end of stream. The caller owns both streams
     * and closes them.
     */
    private static void copyFile(FileInputStream fi, FileOutputStream fo) throws IOException {
        byte[] buffer = new byte[1024];
        int length;
        while ((length = fi.read(buffer)) != -1) {
            fo.write(buffer, 0, length);
        }
    }

    /**
     * Downloads the image to a file first so the view can decode it itself.
     */
    public static void loadSubsamplingScaleImageView(Context mContext,String url, SubsamplingScaleImageView imageView) {
        RequestBuilder<File> requestBuilder = Glide.with(mContext).downloadOnly();
        requestBuilder.load(url);
        requestBuilder.addListener(new RequestListener<File>() {
            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {

                // BitmapFactory decodes only a GIF's first frame, so a GIF is shown as a still
                // bitmap. Other formats are handed over as a file path, so the view can tile and
                // subsample them.
                if (FileUtils.isImageGif(resource.getAbsolutePath())) {
                    // 如果是GIF图片则需要另外处理
                    FileInputStream inputStream = null;
                    try {
                        inputStream = new FileInputStream(resource);
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        imageView.setImage(ImageSource.bitmap(bitmap));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    imageView.setImage(ImageSource.uri(resource.getAbsolutePath()));
                }

                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                // Failures are ignored and the view keeps its current state.
                return false;
            }
        });
        requestBuilder.preload();
    }
    /**
     * Downloads the URL, then hands the cached file to setBitmapToImg, which appends band views to
     * linearLayout. A failed download adds nothing.
     */
    public static void loadBigImageView(final Context context,String url, final LinearLayout linearLayout) {

        RequestBuilder<File> requestBuilder = Glide.with(context).downloadOnly();
        requestBuilder.load(url);
        requestBuilder.addListener(new RequestListener<File>() {
            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {

                LogUtils.i("loadBigImageView","onResourceReady= "+System.currentTimeMillis());
                setBitmapToImg(context,resource,linearLayout);
                return false;
            }



            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {

                return false;
            }
        });
        requestBuilder.preload();
    }

    /**
     * Walks two parallel lists one entry at a time, removing from the front of both. This mutates
     * the caller's lists, and datas must have at least as many entries as imageViews.
     */
    public static void loadBigImageView(final Context context, final List<OpusContentEntity> datas, final List<ImageView> imageViews) {
        if (imageViews.size() == 0) {
            return;
        }
        final OpusContentEntity opusContentEntity = datas.get(0);
        final ImageView imageView = imageViews.get(0);
        String url = "" + datas.get(0).getAttachment().getPath();
        imageViews.remove(0);
        datas.remove(0);
        // Entries shorter than 3000 pixels go through normal loadImage, and the method returns
        // without recursing. The sequence therefore continues only through entries that are 3000
        // pixels or taller.
        if (opusContentEntity.getAttachment().getHeight() < 3000) {
            loadImage(context, url, imageView);
            return;
        }
        // For a tall entry only a download-only preload is issued. Both success and failure
        // recurse into the next pair, so these downloads run strictly one after another.
        RequestBuilder<File> requestBuilder = Glide.with(context).downloadOnly();
        requestBuilder.load(url);
        requestBuilder.addListener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                loadBigImageView(context, datas, imageViews);
                return false;
            }

            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                loadBigImageView(context, datas, imageViews);
                return false;
            }
        });
        requestBuilder.preload();
    }
    /**
     * Shadowed inside setBitmapToImg by a local of the same name, which is the Rect the slicing
     * thread actually uses.
     */
    private static Rect mRect;
    /**
     * Splits a tall image into full-width bands 3000 pixels high plus one remainder band. Example:
     * for a height of 7500, sum is 2 and redundant is 1500, giving bands 0-3000, 3000-6000 and
     * 6000-7500. For a height of 6000 there are exactly two bands. Any height under 3000 gives sum
     * 0, so nothing is decoded or added.
     */
    private static void setBitmapToImg(final Context context, File file, final LinearLayout linearLayout) {
        final Rect mRect = new Rect();
        FileInputStream inputStream = null;
        final List<ImageView> imageViews = new ArrayList<>();
        try {
            inputStream = new FileInputStream(file);
            // 获得图片解码器
            BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(inputStream, true);
            LogUtils.i("loadBigImageView","decoder= "+System.currentTimeMillis());
            final int imgWidth = decoder.getWidth();
            final int imgHeight = decoder.getHeight();
            // Default options decode at full resolution with no subsampling.
            final BitmapFactory.Options opts = new BitmapFactory.Options();
            final int sum = imgHeight / 3000;
            final int redundant = imgHeight % 3000;
            final List<Bitmap> bitmapList = new ArrayList<>();

            if (sum != 0){
                LogUtils.i("loadBigImageView","decodeRegion= "+System.currentTimeMillis());

                // Region decoding runs on a new thread to keep the UI thread free. The local Rect
                // and bitmapList are only touched from this thread until the UI runnable reads the
                // list.
                new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        //进行等分截取
                        for (int i = 0; i < sum; i++) {
                            //通过decoder划定区域截取对应的Bitmap
                            mRect.set(0, i * 3000, imgWidth, (i + 1) * 3000);
                            Bitmap bitmap = decoder.decodeRegion(mRect, opts);
                            bitmapList.add(bitmap);
                        }
                        LogUtils.i("loadBigImageView","redundant= "+System.currentTimeMillis());
                        //如果存在多余的部分单独截取一份
                        if (redundant > 0) {
                            mRect.set(0, sum * 3000, imgWidth, imgHeight);
                            Bitmap bitmap = decoder.decodeRegion(mRect, opts);
                            bitmapList.add(bitmap);
                        }
                        // The decoder is released only after the last region has been decoded.
                        decoder.recycle();
                        LogUtils.i("loadBigImageView","redundant end = "+System.currentTimeMillis());

                        // Views must be created and attached on the main thread, so the work is
                        // posted to the current Activity from ActivityHolder. Bands are added in
                        // decode order, top to bottom.
                        ActivityHolder.getCurrentActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                for (Bitmap bitmap : bitmapList) {
                                    ImageView imgv = new ImageView(context);
                                    // With MATCH_PARENT width and WRAP_CONTENT height,
                                    // adjustViewBounds lets each view's height follow its band's
                                    // aspect ratio.
                                    imgv.setScaleType(ImageView.ScaleType.FIT_XY);
                                    imgv.setAdjustViewBounds(true);
                                    imgv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                    imgv.setImageBitmap(bitmap);
                                    imageViews.add(imgv);
                                }
                                for (ImageView imageView : imageViews) {
                                    linearLayout.addView(imageView);
                                }
                            }
                        });
                    }
                }.start();

            } else {
                // No full band exists, so the decoder is freed and the layout is left untouched.
                decoder.recycle();
            }
            // This log runs right after the thread starts, not after slicing has finished.
            LogUtils.i("loadBigImageView","onResourceStart = "+System.currentTimeMillis());



        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        LogUtils.i("loadBigImageView","onResourceEnd= "+System.currentTimeMillis());
    }

    /**
     * Overload for PhotoView that simply loads the URL with Glide defaults. There is no
     * download-to-file step and no tiling.
     */
    public static void loadSubsamplingScaleImageView(Context mContext, String url, final PhotoView imageView) {

        Glide.with(mContext).load(url).into(imageView);

    }

    private static final int MAX_SIZE = 4096;
    private static final int MAX_SCALE = 8;
    /**
     * Treats a null, finishing or destroyed Activity as gone. This is stricter than isNeedBreak,
     * which still loads into a finishing Activity.
     */
    public static boolean isDestroy(Activity mActivity) {
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return true;
        } else {
            return false;
        }
    }
}
