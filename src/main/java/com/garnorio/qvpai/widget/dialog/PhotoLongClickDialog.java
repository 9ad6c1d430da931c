/*
 * Offers a bottom-sheet menu for saving a long-pressed photo. Callers set the image source through
 * setFile or showRemoteImage before showing it. A save tap then either downloads an http URL
 * through GlideUtil, with results arriving on handler, or treats the value as a local path and
 * registers that file with the media store. setFile also records a file that saveToLocal can copy
 * into the DCIM directory, and setBitmap keeps a bitmap on the instance.
 */
package com.garnorio.qvpai.widget.dialog;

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
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.utils.GlideUtil;
import app.util.ScreenUtils;
import com.garnorio.qvpai.utils.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PhotoLongClickDialog extends Dialog {

    private TextView tv_save, tv_decode, tv_cancel;
    private Context mContext;
    private View divider;
    /**
     * Source file copied by saveToLocal; set together with mUrl by setFile.
     */
    private File mFile;

    private static final int LOAD_IMAGE = 111;
    private static final int SAVE_SUCCESS = 110;
    private ExecutorService mExecutor;
    private ProgressDialog progressDialog;
    /**
     * Public DCIM path, resolved once when the class is loaded and shared by every instance.
     */
    private static final String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();

    public PhotoLongClickDialog(@NonNull Context context) {
        this(context, R.style.quick_option_dialog);

    }

    /**
     * Image source read by the save tap; it must be set through setFile or showRemoteImage first,
     * because startsWith on null throws.
     */
    private String mUrl;

    public void setFile(File file, String url) {
        mFile = file;
        mUrl = url;

    }

    /**
     * 保存传入的bitmap
     */
    public void setBitmap(Bitmap theBitmap) {
        mBitmap = theBitmap;
    }

    private Bitmap mBitmap;


    public PhotoLongClickDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        mExecutor = Executors.newSingleThreadExecutor();
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("保存中...");
        init();
    }

    @Override
    public void show() {
        super.show();
    }

    public void showDialog() {
        show();
    }

    private void init() {
        setContentView(R.layout.long_click_dialog);
        tv_save = findViewById(R.id.tv_save);
        divider = findViewById(R.id.divier);
        tv_decode = findViewById(R.id.tv_decode);
        tv_cancel = findViewById(R.id.tv_cancel);
        // Both a back press and a tap outside the sheet close it.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any value starting with http is treated as remote and downloaded; anything else
                // is taken as a local file path.
                if (mUrl.startsWith("http")) {
                    toSaveImage(mUrl);
                } else {
                    // A local file is already on the device, so success is reported at once and
                    // the file is only made visible to the gallery.
                    dismiss();
                    Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
                    File file = new File(mUrl);
                    scanSystemFile(file);
                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Full screen width and content height, pinned to the bottom edge.
        getWindow().setLayout(ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);

        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * 通知系统扫描文件
     */
    private void scanSystemFile(File file) {
        // A null or nonexistent file is skipped without any message.
        if (file != null && file.exists()) {
            try {
                // Failures while inserting into MediaStore are only printed, and the scan
                // broadcast below is still sent.
                MediaStore.Images.Media.insertImage(mContext.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
            mContext.sendBroadcast(intent);
        }
    }

    private void saveToLocal() {
        dismiss();
        File picFileDir = new File(dir);
        // A millisecond timestamp names the copy, so repeated saves get different names; a file
        // already holding that name is deleted first.
        File targetFile = new File(dir + System.currentTimeMillis() + ".png");
        if (!picFileDir.exists()) {
            picFileDir.mkdir();
        }
        if (targetFile.exists()) {
            targetFile.delete();
        }
        try {
            FileOutputStream outputStream = new FileOutputStream(targetFile);
            FileInputStream inputStream = new FileInputStream(mFile);
            // Copies in 1444-byte chunks until read returns -1 at end of file; only a finished
            // copy posts SAVE_SUCCESS, while I/O errors are printed and dropped.
            byte[] buff = new byte[1444];
            int len = -1;
            while ((len = inputStream.read(buff)) != -1) {
                outputStream.write(buff, 0, len);
            }
            inputStream.close();
            outputStream.close();
            handler.sendEmptyMessage(SAVE_SUCCESS);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 从url保存到本地
     */
    private void toSaveImage(String url) {
        // handler is passed so the download's result messages arrive on it.
        GlideUtil.downloadToSaveFile(mContext, url, handler);

    }

    private static final int DOWNLOAD_IMAGE = 112;
    /**
     * Built with the no-argument Handler, so messages run on the creating thread's looper; 101 and
     * 102 toast the save result, and DOWNLOAD_IMAGE restarts the download of mUrl.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    ToastUtil.toast("保存成功");
                    break;
                case 102:
                    ToastUtil.toast("保存失败");
                    break;
                case DOWNLOAD_IMAGE:
                    toSaveImage(mUrl);
                    break;

            }

        }
    };

    /**
     * Sets the source and shows the menu in one step.
     */
    public void showRemoteImage(String url) {
        mUrl = url;
        show();
    }
}
