/*
 * Shows a bottom-anchored dialog that copies an image into the device gallery from a web URL or a
 * local path. A save tap routes on imagePath: URLs go to ImageLoader.saveImageWithScan along with
 * the dialog's handler, and local paths are registered with MediaStore. saveImage copies imageFile
 * into the public DCIM folder under a timestamp name and reports the result as message 101 or 102.
 * Those messages reach the handler, which shows a toast on the thread that built the dialog.
 * imagePath (and imageFile for saveImage) must be set through showWithPath or setImageData before
 * the matching action runs.
 */
package app.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.garnorio.qvpai.R;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util.ImageLoader;
import app.util.ScreenUtils;
import app.util.ToastHelper;

public class SaveImageDialog extends Dialog {

    public Context context;
    public TextView tvSave;
    public TextView tvDecode;
    public View divider;
    public TextView tvCancel;
    /**
     * Decides the save route on tap; it must be non-null by then, because the click handler calls
     * startsWith on it directly.
     */
    public String imagePath;
    public File imageFile;
    public ProgressDialog progressDialog;
    public ExecutorService executor;
    public Bitmap bitmap;

    /**
     * The handler below matches only MSG_DECODE from these constants; saveImage sends its success
     * and failure as the literal codes 101 and 102.
     */
    public static final int MSG_SAVED = 110;
    public static final int MSG_EXTRA = 111;
    public static final int MSG_DECODE = 112;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates the
     * dialog, so these toasts run on that thread whichever thread sends the message.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    ToastHelper.showToastIfLoggedIn("保存成功");
                    break;
                case 102:
                    ToastHelper.showToastIfLoggedIn("保存失败");
                    break;
                case MSG_DECODE:
                    saveFromUrl(imagePath);
                    break;
            }
        }
    };

    /**
     * Resolved once, when the class is loaded, to the shared public DCIM directory rather than an
     * app-private folder.
     */
    public static final String DCIM_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();

    public SaveImageDialog(Context context) {
        this(context, R.style.quick_option_dialog);
    }

    public SaveImageDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The context is stored before initView, because the click listeners set up there use it
        // for toasts and gallery access.
        this.context = context;
        executor = Executors.newSingleThreadExecutor();
        progressDialog = new ProgressDialog(this.context);
        progressDialog.setMessage("保存中...");
        initView();
    }

    public final void initView() {
        setContentView(R.layout.long_click_dialog);
        tvSave=findViewById(R.id.tv_save);
        divider=findViewById(R.id.divier);
        tvDecode=findViewById(R.id.tv_decode);
        tvCancel=findViewById(R.id.tv_cancel);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any path starting with "http", including "https", is treated as remote; every
                // other value is read as a local file path.
                if (imagePath.startsWith("http")){
                    saveFromUrl(imagePath);
                }else{
                    // Dismisses first, then reports and hands the local file to insertIntoGallery,
                    // which does nothing if the file is absent.
                    dismiss();
                    Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                    File file = new File(imagePath);
                    insertIntoGallery(file);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Width is the full screen width from ScreenUtils, and -2 is WRAP_CONTENT, so the height
        // fits the layout; with BOTTOM gravity the dialog sits like a bottom sheet.
        getWindow().setLayout(ScreenUtils.getWidth(),-2);
        getWindow().setGravity(Gravity.BOTTOM);
    }


    @Override
    public void show() {
        super.show();
    }

    public void showDialog() {
        show();
    }

    public void showWithPath(String imagePath) {
        this.imagePath = imagePath;
        show();
    }


    public void setImageData(File file, String imagePath) {
        this.imageFile = file;
        this.imagePath = imagePath;
    }

    public void setBitmap(Bitmap bitmap){
        this.bitmap=bitmap;
    }

    public final void saveFromUrl(String url) {
        // Passes the dialog's handler so the loader can deliver its result messages to
        // handleMessage.
        ImageLoader.saveImageWithScan(context,url,handler);
    }

    public final void saveImage() {
        dismiss();
        File dcimDir = new File(DCIM_PATH);
        // The name is the current time in milliseconds plus ".png"; a time of 1234 ms gives
        // "1234.png".
        File saveFile = new File(DCIM_PATH, System.currentTimeMillis() + ".png");
        if (!dcimDir.exists()) {
            // mkdir creates only the last path level and its result is not checked, so a failure
            // shows up later as an exception from FileOutputStream.
            dcimDir.mkdir();
        }
        if (saveFile.exists()) {
            saveFile.delete();
        }
        FileOutputStream outputStream = null;
        FileInputStream inStream = null;
        boolean saved = false;
        try {
            outputStream = new FileOutputStream(saveFile);
            inStream = new FileInputStream(imageFile);
            // Each write uses only the len bytes just read, so a short final read, such as 100 of
            // 1444 bytes, does not copy stale buffer contents.
            byte[] buffer = new byte[1444];
            int len;
            while ((len = inStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            inStream.close();
            outputStream.close();
            // Set only after both closes succeed, so a failure while flushing on close still
            // counts as a failed save.
            saved = true;
            handler.sendEmptyMessage(101);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(inStream);
            closeQuietly(outputStream);
            // On any failure the partly written copy is deleted and message 102 is sent.
            if (!saved) {
                saveFile.delete();
                handler.sendEmptyMessage(102);
            }
        }

    }

    /**
     * Ignores null, so it can run in finally for streams that were never opened, and it swallows
     * close errors.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 插入到文件数据库（相册）
     */
    public final void insertIntoGallery(File targetFile) {
        // A null or missing file skips both the MediaStore insert and the scan broadcast.
        if (targetFile != null && targetFile.exists()) {
            try {
                MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        targetFile.getAbsolutePath(), targetFile.getName(), null);
            } catch (Exception e) {
                // A failed insert is only logged; the scan broadcast below is still sent.
                e.printStackTrace();
            }
            // 通知图库更新
            context.sendBroadcast(
                    new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(targetFile)));
        }
    }
}
