/*
 * Wraps Glide image loading for Android views with shared defaults: many methods turn a null url
 * into an empty string, skip the load when the context is gone, and use one drawable or color for
 * both placeholder and error, with RESOURCE disk caching. Large images take a separate path in
 * which Glide first downloads the source as a File. BitmapRegionDecoder then cuts that file into
 * 3000-pixel strips on a worker thread, and the strips are stacked as ImageViews on the main
 * thread; alternatively, SubsamplingScaleImageView displays the file. loadOpusImages walks two
 * lists in step, consuming their heads and recursing. The save methods copy a download, or encode
 * a drawable resource as JPEG, into the photo directory, can ask the media scanner to index it,
 * and report through Handler codes 101 and 102 or a toast.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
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
import com.garnorio.qvpai.entity.publish.OpusContentEntity;

import config.StoragePaths;
import corner.ImageRoundCorner;
import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * ImageLoader 封装了图片加载相关功能，统一用 Glide 和 SubsamplingScaleImageView 实现，方便复用。
 * 主要功能：
 * 1. 加载普通图片、圆角图片、圆形头像、超大图、平铺加载。
 * 2. 保存资源到本地相册。
 */
public class ImageLoader {

    public static final int SIZE_UNIT = 8;
    /**
     * Derived from SIZE_UNIT: 8 * 512 gives 4096.
     */
    public static final int MAX_TEXTURE_SIZE = SIZE_UNIT * 512;

    // ===================== 普通加载相关 =====================


    public static void loadImage(Context activity, String url, ImageView image) {
        // A null context or a destroyed Activity ends the call before Glide.with is reached;
        // non-Activity contexts such as the application context always go on.
        if (isContextDestroyed(activity)) return;
        // A null url becomes an empty string so Glide always gets a non-null model; since
        // placeholder and error share one color, a failed load looks the same as a pending one.
        if (url == null) {
            url = "";
        }
        // RESOURCE caching keeps the decoded, transformed result on disk, and dontAnimate shows it
        // without a cross-fade.
        RequestBuilder<Drawable> request = Glide.with(activity)
                .load(url).placeholder(R.color.color_373737).error(R.color.color_373737).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        request.into(image);
    }

    @SuppressLint("CheckResult")
    public static void loadPhotoView(Context context, String url, PhotoView photoView) {
        // No placeholder, error, cache or context check: the PhotoView gets Glide's defaults.
        Glide.with(context).load(url).into(photoView);
    }

    public static void loadBlurredImage(Context activity, String url, final ImageView image) {
        // The Context is cast to Activity, so callers must pass an Activity; unlike
        // isContextDestroyed, an Activity that is only finishing also stops the load.
        boolean destroyed = isActivityDead((Activity) activity);
        if (destroyed) {
            return;
        }
        // CenterCrop runs before the blur, so the blur works on the already cropped bitmap;
        // BlurTransformation takes a radius of 25 and a sampling factor of 10, which shrinks the
        // bitmap before blurring.
        RequestBuilder<Drawable> request = Glide.with(activity)
                .load(url)
                .placeholder(R.color.color_373737)
                .error(R.color.color_373737)
                .dontAnimate()
                .transform(new CenterCrop(), new BlurTransformation(25, 10))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        request.into(image);
    }

    public static void loadImageSized(Context activity, String url, final ImageView image, int resIdPlaceholder, int resIdError) {
        if (isContextDestroyed(activity)) return;
        if (url == null) {
            url = "";
        }
        RequestBuilder<Drawable> request = Glide.with(activity)
                .load(url).placeholder(resIdPlaceholder).error(resIdError).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        request.into(image);
    }

    public static void loadImageCropped(Context activity, String url, final ImageView image, int w, int h) {
        if (url == null) {
            url = "";
        }
        // override sizes the decode for w by h pixels instead of the view's measured size, so 200
        // and 200 gives a 200x200 target whatever the ImageView's bounds.
        RequestBuilder<Drawable> request = Glide.with(activity)
                .load(url).placeholder(R.color.color_373737).error(R.color.color_373737).override(w, h).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        request.into(image);
    }

    // ===================== 圆角、圆形头像相关 =====================

    /**
     * 加载圆角图片
     *
     * @param radiusRes 圆角半径的尺寸资源 id
     */
    public static void loadRoundedCorners(Context context, String url, ImageView image, int radiusRes) {
        if (url == null) {
            url = "";
        }
        // radiusRes is a dimension resource id, resolved here to pixels for the current density.
        int radiusPx = context.getResources().getDimensionPixelOffset(radiusRes);
        // CenterCrop runs first so the corners are rounded on the final cropped shape; the 0 is
        // the margin passed to RoundedCornersTransformation.
        Glide.with(context).load(url)
                .placeholder(R.color.color_373737)
                .error(R.color.color_373737)
                .transform(new CenterCrop(), new RoundedCornersTransformation(radiusPx, 0))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(image);
    }

    public static void loadAvatar(Context activity, String imgUrl, final ImageView image) {
        if (isContextDestroyed(activity)) return;
        if (imgUrl == null) {
            imgUrl = "";
        }
        // The avatar drawable covers both loading and failure, and centerCropTransform fills the
        // view without any circle crop applied here.
        RequestBuilder<Drawable> request = Glide.with(activity)
                .load(imgUrl).placeholder(R.drawable.round_chat_avatar).error(R.drawable.round_chat_avatar).dontAnimate().apply(RequestOptions.centerCropTransform())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        request.into(image);
    }

    public static void loadObjectImage(Context context, Object object, ImageView image) {
        if (isContextDestroyed(context)) return;
        // A null model clears the view at once instead of making a request, so any image left in
        // the view is removed.
        if (object == null) {
            image.setImageDrawable(null);
            return;
        }
        // The model may be anything Glide accepts, such as a url String, File, Uri or resource id.
        Glide.with(context).load(object).into(image);
    }

    public static void loadObjectWithPlaceholder(Context context,Object object, ImageView image) {
        if (isContextDestroyed(context)) return;
        // Unlike loadObjectImage, null becomes an empty string so a request still runs and the
        // view shows the placeholder color.
        if (object == null) {
            object = "";
        }
        Glide.with(context).load(object).placeholder(R.color.color_373737).error(R.color.color_373737).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(image);
    }

    // ===================== 大图相关（分块加载，防止OOM） =====================
    @SuppressLint("CheckResult")
    public static void loadLongImage(Context activity, String imgUrl, LinearLayout container) {
        // asFile makes Glide fetch the source into its cache and yield the File rather than a
        // Drawable.
        RequestBuilder<File> request = Glide.with(activity)
                .asFile()
                .load(imgUrl);
        // onResourceReady hands the file to the tiling path; returning false in both callbacks
        // lets Glide finish the request as usual, and a failure adds nothing to the container.
        request.addListener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                return false;
            }
            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                LogUtils.debug("loadBigImageView", "onResourceReady= " + System.currentTimeMillis());
                loadBigImage(activity, resource, container);
                return false;
            }
        });
        // submit starts the request without a view target; its callbacks arrive off the main
        // thread.
        request.submit();
    }

    /**
     * @param container 用于显示大图的LinearLayout
     */
    public static void loadBigImage(Context activity, File imgFile, LinearLayout container) {
        // Only forwards to loadBigImageTiles.
        loadBigImageTiles(activity, imgFile, container);
    }

    /**
     * Static and shared by all calls; loadBigImageTiles replaces it with an empty Rect on every
     * call and getRegion returns that object, while the strip decoding uses its own local
     * rectangle.
     */
    public static Rect region;

    public static void loadBigImageTiles(Context activity, File imgFile, LinearLayout container) {
        region = new Rect();
        List<ImageView> imgs = new ArrayList<>();

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(imgFile);
            final BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(fis, true);

            LogUtils.debug("loadBigImageView", "decoder= " + System.currentTimeMillis());

            final int width = decoder.getWidth();// 得到原图宽
            final int height = decoder.getHeight(); // 得到原图高
            // Default Options decode every strip at full resolution without sampling, so a strip
            // 1080 wide and 3000 tall at four bytes per pixel holds 1080 * 3000 * 4 = 12,960,000
            // bytes.
            final BitmapFactory.Options options = new BitmapFactory.Options();

            // Strips are 3000 pixels tall: for a height of 7500, count is 2 and redundant is 1500,
            // giving strips 0-3000, 3000-6000 and 6000-7500.
            final int count = height / 3000; //整块数
            final int redundant = height % 3000; //高取余
            final List<Bitmap> elements = new ArrayList<>();
            // When the height is under 3000, count is 0, so no strip is decoded, the decoder is
            // released in the else branch and the container stays unchanged, even when redundant
            // is above zero.
            if (count != 0) {
                LogUtils.debug("loadBigImageView", "decodeRegion= " + System.currentTimeMillis());

                // Decoding runs on a new thread so the calling thread does not wait on the region
                // reads; decoder, width, height, options and elements are captured as finals.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        Bitmap bm = null;
                        Rect tile = new Rect();
                        for (int i = 0; i < count; i++) {
                            // The rectangle is local to this thread, so it is reset before
                            // every decodeRegion call. The decoder reads whatever bounds the
                            // region holds at that moment.
                            tile.set(0, i * 3000, width, (i + 1) * 3000);
                            bm = decoder.decodeRegion(tile, options); //注意这里需要最新的矩形形状
                            elements.add(bm);
                        }
                        LogUtils.debug("loadBigImageView", "redundant= " + System.currentTimeMillis());

                        // redundant is 0 when the height is an exact multiple of 3000, such as
                        // 6000, and then no extra strip is made.
                        if (redundant > 0) {
                            tile.set(0, count * 3000, width, height);
                            bm = decoder.decodeRegion(tile, options);
                            elements.add(bm);
                        }
                        // The decoder is recycled only after every strip is decoded, since
                        // decodeRegion cannot be called on a recycled decoder.
                        decoder.recycle();

                        LogUtils.debug("loadBigImageView", "redundant end = " + System.currentTimeMillis());

                        // Views may only be touched on the main thread, so the bitmaps are wrapped
                        // and added there through the Activity returned by ActivityStack.top().
                        ActivityStack.top().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                for (Bitmap bitmap : elements) {
                                    ImageView imageView = new ImageView(activity);
                                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                    imageView.setAdjustViewBounds(true);
                                    // MATCH_PARENT width with WRAP_CONTENT height and
                                    // adjustViewBounds lets each strip scale to the container's
                                    // width while keeping its aspect ratio, so the stacked strips
                                    // read as one tall image.
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    imageView.setLayoutParams(layoutParams);
                                    imageView.setImageBitmap(bitmap);
                                    imgs.add(imageView);
                                }
                                // Views are added in decode order, top strip first, only after all
                                // of them have been built.
                                for (ImageView img : imgs) {
                                    container.addView(img);
                                }
                            }
                        });

                    }
                }.start();
            } else {
                decoder.recycle();
            }
            LogUtils.debug("loadBigImageView","onResourceStart = "+System.currentTimeMillis());

        } catch (IOException e) {
            // A failure to open the file or build the decoder is only logged; the container gets
            // no views.
            e.printStackTrace();
        } finally {
            // The finally block closes the input stream on every path, including when newInstance
            // throws.
            try {
                if (null != fis) {
                    fis.close();
                }
            } catch (IOException ie) {
                ie.printStackTrace();
            }
        }

        LogUtils.debug("loadBigImageView","onResourceEnd= "+System.currentTimeMillis());

    }

    public static Rect getRegion() {
        // Returns the shared Rect last set by loadBigImageTiles, or null if that method has never
        // run.
        return region;
    }

    /**
     * 依次加载作品图片：高度小于 3000 的直接显示，否则先下载文件再继续处理下一张
     */
    @SuppressLint("CheckResult")
    public static void loadOpusImages(Context context, List<OpusContentEntity> entities, List<ImageView> images) {
        // Recursion ends when the ImageView list is empty; entities needs at least as many items
        // as images, because the head of both lists is read and removed on each step.
        if (images.size() == 0) {
            return;
        }
        OpusContentEntity entity = entities.get(0);
        ImageView image = images.get(0);
        // String concatenation turns a null path into the text "null" instead of throwing.
        String url = "" + entities.get(0).getAttachment().getPath();
        // Both lists are consumed in place, so the caller's lists lose every handled item.
        images.remove(0);
        entities.remove(0);
        // A short entry is shown directly and the sequence moves on at once. Taller entries
        // take the download path below first.
        if (entity.getAttachment().getHeight() < 3000) {
            loadImage(context, url, image);
            loadOpusImages(context, entities, images);
            return;
        }
        // For a tall entry the file is only fetched through asFile, and the next step starts from
        // a listener callback once that fetch ends, so tall entries are handled one after another.
        RequestBuilder<File> request = Glide.with(context)
                .asFile()
                .load(url);
        request.addListener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                // Failure and success both continue the sequence, so one broken url does not stop
                // the images after it.
                loadOpusImages(context, entities, images);
                return false;
            }
            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                loadOpusImages(context, entities, images);
                return false;
            }
        });
        request.submit();
    }

    @SuppressLint("CheckResult")
    public static void loadScaleImage(Context context, String imgUrl, SubsamplingScaleImageView imageView) {
        // The file is downloaded first so the view can read it from local storage.
        RequestBuilder<File> request = Glide.with(context)
                .asFile()
                .load(imgUrl);
        request.addListener(new RequestListener<File>() {
            @Override
            public boolean onResourceReady(final File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                // Glide answers a submitted request on its own thread; the view takes its image on
                // the main thread.
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Files that FileTypeUtils flags are decoded whole into one Bitmap; the
                        // others go to the view as a file path so it can decode tiles itself.
                        if (FileTypeUtils.needsBitmapDecode(resource.getAbsolutePath())) {
                            FileInputStream fis = null;
                            try {
                                fis = new FileInputStream(resource);
                                Bitmap bitmap = BitmapFactory.decodeStream(fis);
                                imageView.setImage(ImageSource.bitmap(bitmap));
                            } catch (FileNotFoundException e) {
                                // Only a missing file is caught here; the view then keeps whatever
                                // it showed before.
                                e.printStackTrace();
                            } finally {
                                if (null != fis) {
                                    try {
                                        fis.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            imageView.setImage(ImageSource.uri(resource.getAbsolutePath()));
                        }
                    }
                });
                return false;
            }
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                // A failed download leaves the view unchanged.
                return false;
            }
        });
        request.submit();
    }

    // ===================== 本地图片加载/操作 =====================

    public static void loadFileWithPlaceholder(Context activity, File file, ImageView imageView, int placeholderRes, int errorRes) {
        if (isContextDestroyed(activity)) return;
        // A null or missing file returns before any request, so the view keeps its current image
        // and no placeholder is shown.
        if (file == null || !file.exists()) {
            return;
        }
        Glide.with(activity)
                .load(file)
                .placeholder(placeholderRes)
                .error(errorRes)
                .dontAnimate()
                .apply(RequestOptions.centerCropTransform())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    // ===================== 文件操作相关 =====================

    /**
     * 根据url拿到文件后，传一个Handler，返回文件路径再做进一步处理
     *
     * @param shareImgUrl 图片url
     */
    @SuppressLint("CheckResult")
    public static void fetchImagePath(Context activity, String shareImgUrl, final Handler mHandler) {
        // Reports through the Handler: what 101 carries the absolute path in obj, what 102 means
        // failure; the Handler delivers on its own Looper's thread rather than Glide's.
        RequestBuilder<File> request = Glide.with(activity)
                .asFile()
                .load(shareImgUrl);
        request.addListener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                mHandler.sendEmptyMessage(102);
                return false;
            }
            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                // A File that no longer exists on disk is also reported as 102.
                if (resource.exists()) {
                    Message msg = new Message();
                    msg.what = 101;
                    msg.obj = resource.getAbsolutePath();
                    mHandler.sendMessage(msg);
                } else {
                    mHandler.sendEmptyMessage(102);
                }
                return false;
            }
        });
        request.submit();
    }

    @SuppressLint("CheckResult")
    public static void saveImageWithScan(Context activity, String imgUrl,final Handler mHandler) {
        // Same as saveImage with the media scan turned on.
        saveImage(activity, imgUrl, true, mHandler);
    }

    @SuppressLint("CheckResult")
    public static void saveImage(Context activity, String imgUrl, final boolean isScanFile,final Handler mHandler) {
        RequestBuilder<File> request = Glide.with(activity)
                .asFile()
                .load(imgUrl);
        request.addListener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                mHandler.sendEmptyMessage(102);
                return false;
            }
            @Override
            public boolean onResourceReady(File orig, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                // dirPath is joined to the file name without a separator, so PHOTO_DIR must end
                // with one; files are named by the current time in milliseconds and always get a
                // .jpg extension whatever the source format.
                String dirPath = StoragePaths.PHOTO_DIR;
                File appDir = new File(dirPath);
                if (!appDir.exists()) {
                    appDir.mkdirs();
                }
                FileInputStream input = null;
                FileOutputStream output = null;
                File resFile = null;
                boolean copied = false;
                String errorMessage = "";
                try {
                    input = new FileInputStream(orig);
                    resFile = new File(dirPath + System.currentTimeMillis() + ".jpg");
                    output = new FileOutputStream(resFile);
                    // The cached download is copied, not moved, so Glide's cache entry stays in
                    // place.
                    copyStream(input, output);
                    copied = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Only a message containing "Permission denied" is recognised; any other
                    // exception leaves errorMessage empty.
                    if (e.getMessage().contains("Permission denied")) {
                        errorMessage = "请检查存储权限";
                    }
                } finally {
                    if (null != output) {
                        try {
                            output.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (null != input) {
                        try {
                            input.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Either way the Handler receives 102; errorMessage is not passed on to it.
                    if (!copied) {
                        if (TextUtils.isEmpty(errorMessage)) {
                            mHandler.sendEmptyMessage(102);
                        } else {
                            mHandler.sendEmptyMessage(102);
                        }
                    }
                }
                // Returns before the scan broadcast and the success message, so a failed copy is
                // reported once.
                if (!copied) {
                    return false;
                }
                // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index the new file so
                // it appears in the gallery.
                if (isScanFile) {
                    //广播通知相册
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(resFile);
                    intent.setData(uri);
                    activity.sendBroadcast(intent);
                }
                // Success sends 101 with the saved file's absolute path, the same codes
                // fetchImagePath uses.
                Message msg = new Message();
                msg.what = 101;
                msg.obj = resFile.getAbsolutePath();
                mHandler.sendMessage(msg);
                return false;
            }
        });
        request.submit();

    }

    /**
     * 保存资源图片到相册
     *
     * @param isScanFile 是否通知相册
     */
    public static void saveResourceToAlbum(Context activity, int bitmapId, boolean isScanFile) {
        // Runs synchronously on the caller's thread, including the JPEG encoding and the disk
        // write.
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), bitmapId);
        String dirPath = StoragePaths.PHOTO_DIR;
        File appDir = new File(dirPath);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        FileOutputStream fos = null;
        File file = null;
        boolean bitmapSuccess = false;
        String error = "";
        try {
            file = new File(dirPath + System.currentTimeMillis() + ".jpg");
            fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting; compress returns false when encoding fails,
            // which keeps bitmapSuccess false.
            boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // 压缩成功且写入并关闭成功才按保存成功处理
            bitmapSuccess = compressed;
        } catch (Exception e) {
            e.printStackTrace();
            if (e.getMessage().contains("Permission denied")) {
                error = "请检查存储权限";
            }
        } finally {
            if (null != fos) {
                try {
                    // The try block may already have closed the stream; closing a FileOutputStream
                    // a second time has no effect.
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Feedback goes to a toast rather than a Handler, with the permission text taking
            // priority over the generic failure text.
            if (bitmapSuccess) {
                if (isScanFile) {
                    //广播通知相册
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(file);
                    intent.setData(uri);
                    activity.sendBroadcast(intent);
                }
                ToastUtils.showShort("已经保存到本地相册");
            } else {
                if (!TextUtils.isEmpty(error)) {
                    ToastUtils.showShort(error);
                } else {
                    ToastUtils.showShort("保存失败");
                }
            }
        }
    }

    public static void copyStream(FileInputStream input, FileOutputStream output) throws IOException {
        // Leaves both streams open; the caller closes them.
        transferBytes(input, output);
    }

    public static void transferBytes(FileInputStream from, FileOutputStream to) throws IOException {
        // Copies in 1024-byte chunks and writes only the bytes read: a 2500-byte file moves as
        // 1024, 1024 and 452 bytes, and read returns -1 at the end.
        byte[] buf = new byte[1024];
        int c;
        while ((c = from.read(buf)) != -1) {
            to.write(buf, 0, c);
        }
    }

    //=========================Utils=========================//

    public static boolean isActivityDead(Activity context) {
        // True for null, finishing or destroyed, so it also rejects an Activity that is still
        // closing.
        return (context == null || context.isFinishing() || context.isDestroyed());
    }

    public static boolean isContextDestroyed(Context context) {
        if (context == null) {
            return true;
        }
        // Only an Activity can count as destroyed; any other non-null context returns false.
        return context instanceof Activity && ((Activity) context).isDestroyed();
    }

    public static int getScreenWidth(Context context) {
        // Width in pixels of the default display in its current orientation, read through
        // WindowManager.
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static void loadHalfWidthImage(Context context, String url, ImageView image) {
        if (url == null) {
            url = "";
        }
        // Half the screen width: on a 1080-pixel-wide screen the target width is 540.
        int width = ImageLoader.getScreenWidth(context) / 2;
        // override bounds the width while SIZE_ORIGINAL leaves the source height as the bound, and
        // centerInside scales down to fit that box without cropping.
        RequestBuilder<Drawable> request = Glide.with(context)
                .load(url)
                .placeholder(R.color.color_dbdbdb)
                .error(R.color.color_dbdbdb)
                .override(width, Target.SIZE_ORIGINAL)
                .centerInside()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        request.into(image);
    }

    public static void loadWithPlaceholder(Context activity, String imgUrl, final ImageView image, int resIdPlaceHolder,int resIdError) {
        if (isContextDestroyed(activity)) return;
        if (imgUrl == null) {
            imgUrl = "";
        }
        // Same as loadAvatar but with placeholder and error drawables chosen by the caller.
        Glide.with(activity).load(imgUrl)
                .placeholder(resIdPlaceHolder)
                .error(resIdError)
                .dontAnimate()
                .apply(RequestOptions.centerCropTransform())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(image);
    }

    public static void loadBorderedAvatar(Context activity, String url, final ImageView image, int colorId, int borderSize) {
        if (isContextDestroyed(activity)) return;
        if (url == null) {
            url = "";
        }
        // borderSize goes to CropCircleWithBorderTransformation unconverted, while colorId is
        // resolved to a color through the resources; the image is cropped to a circle with a
        // border ring.
        RequestBuilder<Drawable> request = Glide.with(activity)
                .load(url).placeholder(R.drawable.round_chat_avatar).error(R.drawable.round_chat_avatar).dontAnimate()
                .transform(new CropCircleWithBorderTransformation(borderSize,activity.getResources().getColor(colorId)))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        request.into(image);
    }

    public static void loadImageWithTransform(Context activity,String url, final ImageView image, int radiusDp, String backgroundColor, int shape) {
        // All options sit in one RequestOptions, and the transform is an ImageRoundCorner built
        // from the context, radius, background color string and shape.
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.color_373737)
                .error(R.color.color_373737)
                .transform(new ImageRoundCorner(activity, radiusDp, backgroundColor, shape));
        Glide.with(activity).load(url).apply(options).into(image);
    }

    public static void loadImageResized(Context context, String url, ImageView image, int width, int height, int resId) {
        if (url == null) {
            url = "";
        }
        // resId serves as both placeholder and error, and override fixes the decode size at width
        // by height pixels.
        Glide.with(context)
                .load(url)
                .placeholder(resId)
                .error(resId)
                .override(width, height)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(image);
    }

}
