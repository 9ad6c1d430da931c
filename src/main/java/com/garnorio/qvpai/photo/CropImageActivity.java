/*
 * Lets the user crop a picture and writes the cropped result to a fixed storage path. start
 * launches this screen for a result with the image path as an extra, and init decodes that picture
 * at screen size into the clip view. The confirm button takes the clipped bitmap and saves it with
 * quality 90. It then records the file as the only entry of the application's image path list and
 * sets RESULT_OK. Both buttons end by closing the screen, and onDestroy recycles the last bitmap
 * held.
 */
package com.garnorio.qvpai.photo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.databinding.ActivityCropImageBinding;

import java.io.File;
import java.io.IOException;

import app.util.ImageUtils;
import app.util.MediaUtils;
import app.util.ScreenUtils;

import config.StoragePaths;

public class CropImageActivity extends BaseActivity<ActivityCropImageBinding> implements View.OnClickListener {
    /**
     * Holds the decoded source picture after init and the clipped picture after confirm. onDestroy
     * recycles whichever one is held last.
     */
    private Bitmap croppedBitmap;

    /**
     * The caller receives requestCode in onActivityResult. The cropped file path is not put in a
     * result intent; it goes into the application image path list.
     */
    public static void start(Activity activity, int requestCode, String path) {
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra("path", path);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void beforeOnCreateSuper() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        String path = getIntent().getStringExtra("path");

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在加载图片");
        progressDialog.show();

        // Decodes the image at path with the screen width and height as the size arguments. The
        // result is both shown and kept in the field so it can be recycled later.
        croppedBitmap = ImageUtils.decodeSampledBitmap(path, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());

        binding.idClipImageLayout.setImageBitmap(croppedBitmap);
        progressDialog.dismiss();
    }

    @Override
    public void initListener() {
        findViewById(R.id.btn_ok).setOnClickListener(this);
        findViewById(R.id.rl_finish).setOnClickListener(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_crop_image;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage("正在裁剪照片...");
                progressDialog.show();

                // A null clip saves no file and sets no result, and the screen still closes
                // through the fall-through below.
                croppedBitmap = binding.idClipImageLayout.getClippedBitmap();
                if (croppedBitmap != null) {
                    File file = new File(StoragePaths.CROP_IMAGE_PATH);
                    try {
                        // For a missing path, mkdirs creates it, with any parents, as a directory,
                        // and the next check deletes that directory. When deletion succeeds, the
                        // parent folders exist and nothing sits at the target path before saving.
                        // createNewFile runs only when mkdirs failed.
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        if (file.exists()) {
                            file.delete();
                        } else {
                            file.createNewFile();
                        }

                    } catch (Exception e) {
                        // Failures here are only logged, and saving is still attempted.
                        Log.e("CropImageActivity", "file" + e.toString());
                    }
                    try {
                        Log.e("CropImageActivity", "file:" + file.getAbsolutePath());
                        // The list is emptied so that the cropped file is the single path a caller
                        // reads back.
                        MyApplication.getImagePaths().clear();
                        MyApplication.getImagePaths().add(file.getAbsolutePath());
                        MediaUtils.saveBitmap(croppedBitmap, file, 90);
                        // RESULT_OK is set only after saveBitmap returns. On an IOException the
                        // screen closes without a result, so the caller gets the default cancelled
                        // result.
                        setResult(Activity.RESULT_OK);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e("CropImageActivity", e.toString());
                        Toast.makeText(this, "裁剪图片失败", Toast.LENGTH_SHORT).show();
                    }
                }

                progressDialog.dismiss();
                // falls through: the screen closes after cropping
            case R.id.rl_finish:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // recycle releases the pixel memory of the last bitmap held. The field is then cleared so
        // it is not used again.
        if (croppedBitmap != null) {
            croppedBitmap.recycle();
        }
        croppedBitmap = null;
    }
}
