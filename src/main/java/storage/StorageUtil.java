package storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Cache folder of the app, preferring the external one, with a trailing separator.
 */
public class StorageUtil {

    public static String getCachePath(Context context) {
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? context.getExternalCacheDir() : null;
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
