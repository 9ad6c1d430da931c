/*
 * Receives a list of AttachBean attachments and a position, and lets the user replace the item at
 * that position. Tapping change clears the shared selection and opens PhotoActivity with 1. When
 * that returns OK with at least one pick, this screen returns RESULT_OK with "path" set to the
 * first selected photo and "index" set to the starting position. If the list is missing,
 * unreadable or empty, the screen shows a toast and finishes.
 */
package com.garnorio.qvpai.activity.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.databinding.ActivityPublishPreviewBinding;
import com.garnorio.qvpai.entity.AttachBean;
import com.garnorio.qvpai.entity.my.FavoritesEntity;
import com.garnorio.qvpai.photo.PhotoActivity;
import com.garnorio.qvpai.photo.adapter.PhotoSeeAndSaveAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * <pre>
 *     desc   : 大图查看与选择
 * </pre>
 */
public class PublishPreviewActivity extends BaseActivity<ActivityPublishPreviewBinding> implements View.OnClickListener {
    // 启动参数
    public static final String EXTRA_PHOTO_LIST = "photo_list";
    /**
     * Index of the attachment being replaced. It is echoed back as "index" in the result.
     */
    public static final String EXTRA_POSITION = "position";
    public static final int REQUEST_CODE_CHANGE_PHOTO = 102;

    /**
     * The list is cast to Serializable, so callers must pass a Serializable list such as ArrayList
     * or the cast throws ClassCastException.
     */
    public static void start(Activity activity, List<AttachBean> attachList, int position, int requestCode) {
        Intent intent = new Intent(activity, PublishPreviewActivity.class);
        intent.putExtra(EXTRA_PHOTO_LIST, (Serializable) attachList);
        intent.putExtra(EXTRA_POSITION, position);
        activity.startActivityForResult(intent, requestCode);
    }

    public PhotoSeeAndSaveAdapter adapter;
    /**
     * Defaults to 0 and is overwritten from the launch extras in init.
     */
    public int position = 0;

    @Override
    public int bindLayout() {
        return R.layout.activity_publish_preview;
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    public List<AttachBean> attachments = new ArrayList<>();

    @Override
    public void init(Bundle savedInstanceState) {
        // attachments starts empty, so the list is read on the first init. A failure while reading
        // or casting it shows a toast and finishes.
        if (attachments != null && attachments.size() == 0) {
            try {
                attachments = (List<AttachBean>) getIntent().getSerializableExtra(EXTRA_PHOTO_LIST);
            } catch (Exception e) {
                Toast.makeText(this, "图片不能为空哦……", Toast.LENGTH_SHORT).show();
                this.finish();
                return;
            }
        }

        // start always puts extras, so getExtras() is non-null for intents built by start.
        position = this.getIntent().getExtras().getInt(EXTRA_POSITION, 0);

        // A missing extra yields null and, like an empty list, ends the screen.
        if (attachments != null && !attachments.isEmpty()) {
            loadPhotos();
        } else {
            Toast.makeText(this, "图片不能为空", Toast.LENGTH_SHORT).show();
            this.finish();
        }
    }

    @Override
    public void initListener() {
        binding.tvChange.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs a nonzero selection, otherwise the result is ignored and the preview stays open.
        if (requestCode == REQUEST_CODE_CHANGE_PHOTO && resultCode == RESULT_OK && MyApplication.getSelectedPhotos().size() > 0) {
            // The launching intent is reused as the result data, so photo_list and position also
            // travel back alongside path and index.
            Intent intent = getIntent();
            intent.putExtra("path", MyApplication.getSelectedPhotos().get(0));
            intent.putExtra("index", position);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_change) {
            // Clearing first ensures get(0) in onActivityResult is the new pick and not a stale
            // one.
            MyApplication.getSelectedPhotos().clear();
            PhotoActivity.startForResult(this, 1, REQUEST_CODE_CHANGE_PHOTO);
        }
    }

    public final void loadPhotos() {

    }

    public Call<BaseCallEntity<List<FavoritesEntity>>> favoritesCall;

}
