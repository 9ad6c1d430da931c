/*
 * Shows a swipeable pager of attachments passed in through an Intent, with a page counter and a
 * save button, and saves the current item in the background. A caller starts it through launch or
 * launchWithSaveOption, which put the list, start index and save flag into extras. init reads them
 * back, then setupListeners wires the counter, button and page callbacks before setupPager builds
 * the adapter. updateSaveButton recomputes the save button's visibility for each page.
 * saveCurrentPhoto hands the chosen source to ImageLoader with a SaveResultHandler that later
 * closes the progress dialog and shows a toast.
 */
package com.garnorio.qvpai.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.databinding.ActivityPhotoseeandsaveBinding;
import com.garnorio.qvpai.entity.AttachBean;
import com.garnorio.qvpai.photo.adapter.PhotoSeeAndSaveAdapter;

import app.util.ImageLoader;
import app.util.ToastHelper;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PhotoSeeAndSaveActivity extends BaseActivity<ActivityPhotoseeandsaveBinding> {

    /**
     * Starts empty rather than null so init can tell it has not been filled yet and reads the
     * extra. The deserialized list then replaces it wholesale.
     */
    public List<AttachBean> attachments = new ArrayList<>();

    public int currentPosition = 0;
    public boolean canSave = true;
    
    public PhotoSeeAndSaveAdapter adapter;

    public static final String EXTRA_PHOTO_LIST = "photo_list";
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_CAN_SAVE = "can_save";

    /**
     * Created with the activity and passed to every save call, so this one handler receives all
     * save results.
     */
    public SaveResultHandler saveHandler = new SaveResultHandler(this);
    
    /**
     * Always allows saving. The list is cast to Serializable, so it must be a serializable list
     * type such as ArrayList, or the cast throws before the activity starts.
     */
    public static void launch(Context context, List<AttachBean> attachments, int position) {
        Intent intent = new Intent(context, PhotoSeeAndSaveActivity.class);
        intent.putExtra(EXTRA_PHOTO_LIST, (Serializable) attachments);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_CAN_SAVE, true);
        context.startActivity(intent);
    }
    
    /**
     * Same as launch, but passing false hides the save button on every page.
     */
    public static void launchWithSaveOption(Context context, List<AttachBean> attachments, int position, boolean canSave) {
        Intent intent = new Intent(context, PhotoSeeAndSaveActivity.class);
        intent.putExtra(EXTRA_PHOTO_LIST, (Serializable) attachments);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_CAN_SAVE, canSave);
        context.startActivity(intent);
    }

    @Override
    public void beforeOnCreateSuper() {
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_photoseeandsave;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        if (attachments != null && attachments.size() == 0) {
            try {
                // A cast failure caused by an extra of the wrong type is caught here and ends the
                // activity. A missing extra yields null, which the check below handles.
                attachments = (List<AttachBean>) getIntent().getSerializableExtra(EXTRA_PHOTO_LIST);
            } catch (Exception e) {
                Toast.makeText(this, "图片不能为空哦……", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        }
        // When these extras are absent, the defaults give the first page with saving allowed.
        currentPosition = getIntent().getIntExtra(EXTRA_POSITION, 0);
        canSave = getIntent().getBooleanExtra(EXTRA_CAN_SAVE, true);
        if (attachments == null || attachments.isEmpty()) {
            Toast.makeText(this, "图片不能为空", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        
        // Registers the page-change listener before setupPager sets the adapter and moves to the
        // start page.
        setupListeners();
        setupPager();
    }


    @Override
    public void initListener() {

    }

    /**
     * The counter is 1-based, so currentPosition 0 with five attachments shows 1/5. This runs only
     * after init has confirmed the list is non-empty.
     */
    public final void setupListeners() {
        // 更新页码显示
        binding.tvNum.setText((currentPosition + 1) + "/" + attachments.size());

        binding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCurrentPhoto();
            }
        });

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 滚动时停止当前视频
                if (adapter != null) {
                    // Called on every scroll callback, so a playing primary video stops as soon as
                    // the user starts dragging.
                    adapter.stopPrimaryVideo();
                }
            }

            @Override
            public void onPageSelected(int position) {
                // 更新页码显示
                binding.tvNum.setText((position + 1) + "/" + attachments.size());

                // Re-evaluates the button for each newly selected page, for example hiding it when
                // swiping onto an .mp4 item.
                updateSaveButton(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * When canSave is false, the button is always hidden and nothing else is checked. Otherwise the
     * first non-empty of name, path or url decides. A null url becomes the text "null". A value
     * matching none of the three patterns leaves the visibility from the previous page.
     */
    public final void updateSaveButton(int position) {
        if (attachments != null && !attachments.isEmpty()) {
            if (!canSave) {
                binding.btnSave.setVisibility(View.GONE);
                return;
            }
            // Example: an empty name with the path /storage/emulated/0/a.jpg gives GONE. A name of
            // clip.mp4 gives GONE even if url starts with http, because the .mp4 check runs first.
            String url = "";
            if (!TextUtils.isEmpty(attachments.get(position).getName())) {
                url = "" + attachments.get(position).getName();
            } else if (!TextUtils.isEmpty(attachments.get(position).getPath())) {
                url = "" + attachments.get(position).getPath();
            } else {
                url = "" + attachments.get(position).getUrl();
            }
            if (url.endsWith(".mp4")) {
                binding.btnSave.setVisibility(View.GONE);
            } else if (url.startsWith("http")) {
                binding.btnSave.setVisibility(View.VISIBLE);
            } else if (url.startsWith("/storage/")) {
                binding.btnSave.setVisibility(View.GONE);
            }
        }
    }

    public final void setupPager() {
        // The adapter gets its items before setCurrentItem, so the pager has pages to jump to at
        // currentPosition.
        adapter = new PhotoSeeAndSaveAdapter(this, this);
        adapter.addAttachments(attachments);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(currentPosition);
        // Sets the save button state for the start page.
        updateSaveButton(currentPosition);
        // Keeps up to three pages on each side of the current one alive.
        binding.viewPager.setOffscreenPageLimit(3);
    }

    public final void saveCurrentPhoto() {
        // SaveResultHandler closes this dialog when the save result message arrives.
        showProgressDialog();
        String url;
        // Priority here is url, then path, then name, the reverse of updateSaveButton, so a set
        // url wins even when a name exists. The item comes from the pager rather than
        // currentPosition, which swipes do not update.
        if (!TextUtils.isEmpty(attachments.get(binding.viewPager.getCurrentItem()).getUrl())) {
            url = attachments.get(binding.viewPager.getCurrentItem()).getUrl();
        } else if (!TextUtils.isEmpty(attachments.get(binding.viewPager.getCurrentItem()).getPath())) {
            url = attachments.get(binding.viewPager.getCurrentItem()).getPath();
        } else {
            url = "" + attachments.get(binding.viewPager.getCurrentItem()).getName();
        }
        ImageLoader.saveImageWithScan( mContext, url, saveHandler);
    }

    public final void copyStream(FileInputStream input, FileOutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }


    /**
     * 保存结果处理类 - 避免内存泄漏
     */
    public static class SaveResultHandler extends Handler {
        /**
         * Held weakly so a pending result does not keep a finished activity reachable. If the
         * activity has been collected, the message is dropped with no dialog change or toast.
         */
        public WeakReference<PhotoSeeAndSaveActivity> activityRef;

        public SaveResultHandler(PhotoSeeAndSaveActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PhotoSeeAndSaveActivity activity = activityRef.get();
            if (activity != null) {
                // Closed for any message code, before the switch, so codes other than 101 and 102
                // still end the wait but show no toast.
                activity.closeProgressDialog();
                switch (msg.what) {
                    case 101:
                        ToastHelper.showToastIfLoggedIn("保存成功");
                        break;
                    case 102:
                        ToastHelper.showToastIfLoggedIn("保存失败");
                        break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // 清理适配器资源
        if (adapter != null) {
            // Videos are paused before the base class tears down the activity.
            adapter.pauseVideos();
        }
        
        super.onDestroy();
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // 停止当前视频
        if (adapter != null) {
            // Stops the primary video when the activity leaves the foreground, after the base
            // class has handled the pause.
            adapter.stopPrimaryVideo();
        }
    }
}
