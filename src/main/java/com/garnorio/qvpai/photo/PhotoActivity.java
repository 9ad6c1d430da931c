package com.garnorio.qvpai.photo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.databinding.ActivityPhotoBinding;
import com.garnorio.qvpai.photo.entity.FileEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.photo.PhotoGridAdapter;

/**
 * 选择图片/视频：列出本机媒体库的图片或视频，最多选 PHOTO_NUM 个（0 或负数不限）。
 * 选中的路径写入 MyApplication 的选择列表；选视频时另在结果里带回 "fileEntity"。
 */
public class PhotoActivity extends BaseActivity<ActivityPhotoBinding> implements View.OnClickListener {

    /** 只列图片 */
    public static final int TYPE_IMAGE = 1;
    /** 只列视频 */
    public static final int TYPE_VIDEO = 2;
    /** 图片和视频 */
    public static final int TYPE_MEDIA = 3;

    public int maxSelect;
    public int mediaType;
    public PhotoGridAdapter adapter;
    public List<FileEntity> entities = new ArrayList<>();
    /** 本页的选择；确定时写回 MyApplication，返回则丢弃 */
    public ArrayList<String> selected = new ArrayList<>();

    // ---- 启动入口 ----

    public static Intent intentFor(Context context, int max, int type) {
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putExtra("PHOTO_NUM", max);
        intent.putExtra("PHOTO_TYPE", type);
        return intent;
    }

    public static void startForResult(Activity activity, int max, int requestCode) {
        activity.startActivityForResult(intentFor(activity, max, TYPE_IMAGE), requestCode);
    }

    public static void startForResult(Fragment fragment, int max, int requestCode) {
        fragment.startActivityForResult(intentFor(fragment.getContext(), max, TYPE_IMAGE), requestCode);
    }

    public static void startForImage(Activity activity, int max, int requestCode) {
        startForResult(activity, max, requestCode);
    }

    public static void startPicker(Activity activity, int max, int requestCode) {
        startForResult(activity, max, requestCode);
    }

    public static void start(Activity activity, int max, int requestCode) {
        startForResult(activity, max, requestCode);
    }

    public static void selectPhotos(Activity activity, int max, int requestCode) {
        startForResult(activity, max, requestCode);
    }

    public static void selectImages(Activity activity, int max, int requestCode) {
        startForResult(activity, max, requestCode);
    }

    public static void openImagePicker(Activity activity, int max, int requestCode) {
        startForResult(activity, max, requestCode);
    }

    public static void startPickPhotos(Activity activity, int max, int requestCode) {
        startForResult(activity, max, requestCode);
    }

    /**
     * video 为 true 时列出视频，否则列出图片
     */
    public static void startForVideo(Activity activity, int max, boolean video, int requestCode) {
        activity.startActivityForResult(intentFor(activity, max, video ? TYPE_VIDEO : TYPE_IMAGE), requestCode);
    }

    public static void startVideo(Activity activity, int max, boolean video, int requestCode) {
        startForVideo(activity, max, video, requestCode);
    }

    public static void selectVideo(Activity activity, int max, boolean video, int requestCode) {
        startForVideo(activity, max, video, requestCode);
    }

    public static void openVideoPicker(Activity activity, int max, boolean video, int requestCode) {
        startForVideo(activity, max, video, requestCode);
    }

    public static void startPickVideo(Activity activity, int max, boolean video, int requestCode) {
        startForVideo(activity, max, video, requestCode);
    }

    /**
     * withVideo 为 true 时图片和视频一起列出
     */
    public static void startForMedia(Activity activity, int max, boolean withVideo, int requestCode) {
        activity.startActivityForResult(intentFor(activity, max, withVideo ? TYPE_MEDIA : TYPE_IMAGE), requestCode);
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_photo;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        maxSelect = getIntent().getIntExtra("PHOTO_NUM", 9);
        mediaType = getIntent().getIntExtra("PHOTO_TYPE", TYPE_IMAGE);
        // 之前选过的仍显示为选中
        selected.addAll(MyApplication.getSelectedPaths());
        String dirPath = mediaType == TYPE_VIDEO ? "allVideos" : "allimgs";
        adapter = new PhotoGridAdapter(mContext, entities, dirPath, selected, handler, this, maxSelect, false);
        adapter.setAllEntities(entities);
        binding.gridView.setAdapter(adapter);
        binding.tvTitle.setText(mediaType == TYPE_VIDEO ? "选择视频" : "选择图片");
        updateCommitText(selected.size());
        loadMedia();
    }

    @Override
    public void initListener() {
        binding.rlFinish.setOnClickListener(this);
        binding.tvCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_finish) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (id == R.id.tv_commit) {
            commit(null);
        }
    }

    public final void updateCommitText(int count) {
        if (maxSelect > 0) {
            binding.tvCommit.setText("完成(" + count + "/" + maxSelect + ")");
        } else {
            binding.tvCommit.setText("完成(" + count + ")");
        }
    }

    /**
     * 把选择写回 MyApplication 并返回；选了视频时 video 为该视频
     */
    public final void commit(FileEntity video) {
        ArrayList<String> paths = MyApplication.getSelectedPaths();
        paths.clear();
        paths.addAll(selected);
        Intent data = new Intent();
        if (video != null) {
            if (!paths.contains(video.getPath())) {
                paths.add(video.getPath());
            }
            data.putExtra("fileEntity", video);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 在后台读媒体库，读完回到主线程刷新列表
     */
    public final void loadMedia() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<FileEntity> found = new ArrayList<>();
                if (mediaType != TYPE_IMAGE) {
                    found.addAll(queryVideos());
                }
                if (mediaType != TYPE_VIDEO) {
                    found.addAll(queryImages());
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        entities.clear();
                        entities.addAll(found);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    public final List<FileEntity> queryImages() {
        List<FileEntity> list = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    list.add(new FileEntity(path, 1, 0));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        return list;
    }

    public final List<FileEntity> queryVideos() {
        List<FileEntity> list = new ArrayList<>();
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    list.add(new FileEntity(path, 2, cursor.getLong(1)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        return list;
    }

    /**
     * 5678：选择数变化；888：点选了一个视频
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 5678) {
                updateCommitText(msg.arg1);
            } else if (msg.what == 888 && msg.obj instanceof FileEntity) {
                // The video joins the selection (callers clear it first when they want it alone).
                commit((FileEntity) msg.obj);
            }
        }
    };

    /**
     * 大图预览（请求码 888）返回时，带回的选择替换本页的选择
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 888 && resultCode == RESULT_OK && data != null
                && data.getSerializableExtra("selectimage") instanceof List) {
            selected.clear();
            for (Object o : (List<?>) data.getSerializableExtra("selectimage")) {
                selected.add(String.valueOf(o));
            }
            adapter.notifyDataSetChanged();
            updateCommitText(selected.size());
        }
    }
}
