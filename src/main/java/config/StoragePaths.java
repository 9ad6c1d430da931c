package config;

import java.io.File;

import com.garnorio.qvpai.MyApplication;

/**
 * Folders of the app under its files dir. Downloads of an order's photos go to
 * downloadRoot + "trans/<transaction id>/" and are looked up under baseDir, the same folder.
 */
public class StoragePaths {

    public static final String baseDir = MyApplication.getContext().getFilesDir().getAbsolutePath()
            + File.separator + "qvpai" + File.separator;

    public static final String downloadRoot = baseDir;

    /** Photos the user saves from the app. */
    public static final String PHOTO_DIR = baseDir + "photo" + File.separator;

    /** Temporary images and videos; cleared at start and after publishing. */
    public static final String CACHE_DIR = baseDir + "cache";

    public static final String cacheDir = CACHE_DIR;

    /** The file the crop screen writes its result to. */
    public static final String CROP_IMAGE_PATH = baseDir + "crop" + File.separator + "crop_image.jpg";
}
