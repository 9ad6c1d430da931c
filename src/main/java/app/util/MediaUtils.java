package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import com.garnorio.qvpai.entity.AttachBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * Media files: telling videos from images by their extension, decoding and saving bitmaps.
 */
public class MediaUtils {

    private static final String[] VIDEO_EXTENSIONS = {".mp4", ".mov", ".3gp", ".avi", ".mkv", ".flv", ".wmv", ".m4v", ".webm"};

    public static boolean isVideo(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        String lower = path.toLowerCase(Locale.US);
        int query = lower.indexOf('?');
        if (query >= 0) {
            lower = lower.substring(0, query);
        }
        for (String ext : VIDEO_EXTENSIONS) {
            if (lower.endsWith(ext)) {
                return true;
            }
        }
        return false;
    }

    /**
     * An attachment is a video when its url, or before upload its local path, names one.
     */
    public static boolean isVideo(AttachBean attach) {
        if (attach == null) {
            return false;
        }
        return !TextUtils.isEmpty(attach.getUrl()) ? isVideo(attach.getUrl()) : isVideo(attach.getPath());
    }

    public static boolean isVideoPath(String path) {
        return isVideo(path);
    }

    public static boolean isVideoUrl(String url) {
        return isVideo(url);
    }

    /**
     * A local path from a "file://" uri string; other paths are returned as they are.
     */
    public static String handleFilePath(String path) {
        if (path != null && path.startsWith("file://")) {
            return path.substring("file://".length());
        }
        return path;
    }

    /**
     * Decodes base64 image data, with or without a "data:image/...;base64," prefix.
     */
    public static Bitmap decodeBase64(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        int comma = data.indexOf("base64,");
        if (comma >= 0) {
            data = data.substring(comma + "base64,".length());
        }
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static Bitmap decodeBitmap(String data) {
        return decodeBase64(data);
    }

    public static void saveBitmap(Bitmap bitmap, File file, int quality) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
        }
    }

    /**
     * Scales the bitmap to width x height and saves it as a JPEG in the cache folder; returns the
     * file's path, or "" when it could not be written.
     */
    public static String scaleBitmap(Context context, Bitmap bitmap, int width, int height) {
        return saveScaled(context, bitmap, width, height, "share");
    }

    public static String saveShareThumb(Context context, Bitmap bitmap, int width, int height) {
        return saveScaled(context, bitmap, width, height, "thumb");
    }

    /**
     * The poster also goes into the media store's pictures (the album), as the photo viewer's save
     * does (SaveImageDialog.insertIntoGallery).
     */
    public static String savePosterImage(Context context, Bitmap bitmap, int width, int height) {
        String path = saveScaled(context, bitmap, width, height, "poster");
        if (!path.isEmpty()) {
            try {
                MediaStore.Images.Media.insertImage(context.getContentResolver(), BitmapFactory.decodeFile(path),
                        new File(path).getName(), null);
            } catch (Exception e) {
                LogUtils.error("poster not saved to the album: " + e);
            }
        }
        return path;
    }

    private static String saveScaled(Context context, Bitmap bitmap, int width, int height, String prefix) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return "";
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        File file = new File(new File(context.getCacheDir(), "share"), prefix + "_" + System.currentTimeMillis() + ".jpg");
        try {
            saveBitmap(scaled, file, 90);
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtils.error("save " + prefix + " image failed: " + e);
            return "";
        } finally {
            if (scaled != bitmap) {
                scaled.recycle();
            }
        }
    }
}
