/*
 * Downloads a URL asynchronously with OkHttp into a directory and reports progress, completion and
 * failure through DownloadCallback. A file name ending in "temp" is written under that name, then
 * copied to the name without its last four characters and the temp file deleted, so the final name
 * appears only once the body has been fully written. The downloader is a lazily created singleton
 * holding one OkHttpClient; alongside it are a static file copy helper, a cache directory lookup
 * and an intent that opens a storage root in a viewer.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader {
    private final OkHttpClient httpClient;

    private static FileDownloader instance;

    /**
     * Returns false when the source does not exist or any read or write throws; an existing target
     * is overwritten. Copies in 1024-byte chunks.
     */
    public static boolean copyFile(String oldPath, String newPath) {
        try {
            File oldFile = new File(oldPath);
            if (!oldFile.exists()) {
                return false;
            }
            try (FileInputStream fileInputStream = new FileInputStream(oldPath);
                 FileOutputStream fileOutputStream = new FileOutputStream(newPath)) {
                byte[] buffer = new byte[1024];
                int byteRead;

                while ((byteRead = fileInputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, byteRead);
                }
                fileOutputStream.flush();
                fileOutputStream.close();
                fileInputStream.close();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private FileDownloader() {
        httpClient = new OkHttpClient();
    }

    /**
     * Created on the first call and shared afterwards, so every download goes through the same
     * OkHttpClient.
     */
    public static FileDownloader getInstance() {
        if (instance == null) instance = new FileDownloader();
        return instance;
    }

    /**
     * description：得到缓存文件夹
     */
    public String getCacheDirectory(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 大于 29 就是 android 10.0 上系统
            return context.getExternalCacheDir().getPath();
        }
        return context.getExternalCacheDir().getAbsolutePath();
    }

    public void download(final String url, final String dirPath, final String fileName, final DownloadCallback callback) {
        Request request = new Request.Builder().url(url).build();
        // Every callback method runs on OkHttp's background thread, not the main thread, so UI
        // updates in the callback must be posted back.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len;
                FileOutputStream fos = null;
                //在这里创建文件夹和文件
                // 储存下载文件的目录
                File dir = new File(dirPath);
                // The directory is created before the status check, so it exists even when the
                // request fails.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, fileName);
                Log.e("lz----:", " " + file);
                try {
                    is = response.body().byteStream();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percentage of contentLength received so far; e.g. 512 of 1000 bytes
                        // gives 51.2, truncated to 51.
                        int progress = (int) (sum * 1.0f / total * 100);
                        //下载中
                        callback.onProgress(progress);
                    }
                    fos.flush();

                    // Example: "update.apktemp" becomes "update.apk". The paths are built by plain
                    // concatenation, so dirPath must end with a separator.
                    if (fileName.endsWith("temp")) {
                        String finalName = fileName.substring(0, fileName.length() - 4);

                        // The temp file is deleted only after a successful copy; a failed copy is
                        // reported through onError and the temp file is kept.
                        if (copyFile(dirPath + fileName, dirPath + finalName)) {
                            file.delete();
                        } else {
                            throw new IOException("Copy of temp file failed");
                        }

                        File finalFile = new File(dir, finalName);
                        //下载完成
                        callback.onSuccess(finalFile);
                    } else {
                        //下载完成
                        callback.onSuccess(file);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(e);
                } finally {
                    // A failure while closing the streams is also reported through onError.
                    try {
                        if (is != null) is.close();
                        if (fos != null) fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        callback.onError(e);
                    }
                }
            }
        });
    }

    /**
     * description：打开存储根目录
     */
    public void openFile(Context context, String fileName) {
        // Apart from this guard, the root opened is chosen by storage state and API level.
        if (fileName.isEmpty()) {
            return;
        }
        String rootPath;
        // SD卡是否存在
        boolean isSDCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        // Mounted storage uses the app-specific external files directory on Android 10 and above,
        // else the public storage root; without mounted storage the system root directory is used.
        if (isSDCardExist){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                rootPath = context.getExternalFilesDir(null).getAbsolutePath();
            } else {
                rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            }
        } else {
            rootPath = Environment.getRootDirectory().getAbsolutePath();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(rootPath);
        intent.setDataAndType(uri, "*/*");
        context.startActivity(intent);
    }

    public interface DownloadCallback {
        void onSuccess(File file);

        void onProgress(int progress);

        void onError(Exception e);
    }
}
