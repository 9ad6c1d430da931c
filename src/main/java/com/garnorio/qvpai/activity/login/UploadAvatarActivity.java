/*
 * Lets a newly registered user set a profile picture by picking a photo, cropping it and uploading
 * it, then enter the main screen. Tapping the avatar image or the item text opens the photo
 * picker. The picker result goes to the crop screen, and the crop result starts UploadService.
 * Both results pass through the shared selected-photos list in MyApplication, always read at index
 * 0. The upload outcome comes back as an UploadAvatarEvent on the main thread, and it only arrives
 * while the activity is registered with EventBus between init and onDestroy.
 */
package com.garnorio.qvpai.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.garnorio.qvpai.MainActivity;
import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.databinding.ActivityUploadAvatarBinding;
import com.garnorio.qvpai.event.LoginEvent;
import com.garnorio.qvpai.event.publish.UploadAvatarEvent;
import com.garnorio.qvpai.photo.CropImageActivity;
import com.garnorio.qvpai.photo.PhotoActivity;
import com.garnorio.qvpai.service.UploadService;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.util.ImageLoader;
import app.util.LogUtils;
import app.util.LoginSession;
import app.util.ToastHelper;

/**
 * 注册用户的头像上传
 */
public class UploadAvatarActivity extends BaseActivity<ActivityUploadAvatarBinding> implements View.OnClickListener {
    /**
     * Request codes that onActivityResult uses to tell the picker result apart from the crop
     * result.
     */
    public static final int requestCodePhoto = 100;
    public static final int requestCodeCrop = 101;
    /**
     * Path of the cropped image, set only when cropping succeeds, then shown and handed to the
     * upload service.
     */
    public String avatarPath;

    public static void start(Context context) {
        Intent intent = new Intent(context, UploadAvatarActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_upload_avatar;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Needed so onMessageEvent receives upload results; it is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);

        // Next is enabled only when the session has user info with a non-empty avatar URL;
        // otherwise it stays disabled until an upload succeeds.
        if (LoginSession.getInstance().getUserInfo() != null && !TextUtils.isEmpty(LoginSession.getInstance().getUserInfo().getAvatar())) {
            ImageLoader.loadImageSized(mContext, LoginSession.getInstance().getUserInfo().getAvatar(), binding.simpleDraweeView, R.mipmap.icon_qp_avatar, R.mipmap.icon_qp_avatar);
            updateNextButton(true);
        } else {
            updateNextButton(false);
        }
        MobclickAgent.onEvent(mContext,"qupai_event_register_setHead_1","注册进入的头像设置页面");
    }

    @Override
    public void initListener() {
        binding.simpleDraweeView.setOnClickListener(this);
        binding.tvItem.setOnClickListener(this);
        binding.tvNext.setOnClickListener(this);
    }

    /**
     * Keeps the enabled state and the background colour of the next button in step.
     */
    public final void updateNextButton(boolean enabled) {
        binding.tvNext.setEnabled(enabled);
        if (enabled) {
            binding.tvNext.setBackgroundResource(R.drawable.corner_ffd100_6);
        } else {
            binding.tvNext.setBackgroundResource(R.drawable.corner_999999_6);
        }
    }

    // region <<Upload Avatar>>

    public final void openPhotoPicker() {
        hideSoftKeyboard();
        // Cleared first because both results are read from index 0 of this shared list, so
        // leftover entries would be picked up instead of the new choice.
        MyApplication.getSelectedPhotos().clear();
        PhotoActivity.startForResult(this, 1, requestCodePhoto);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case requestCodePhoto:
                if (resultCode == RESULT_OK) {
                    // If nothing was selected, the crop screen is not started and the page stays
                    // as it was.
                    if (MyApplication.getSelectedPhotos().size() > 0) {
                        LogUtils.debug("original avatar=" + MyApplication.getSelectedPhotos().get(0));
                        String path = MyApplication.getSelectedPhotos().get(0);
                        if (path.startsWith("file://")) {
                            path = path.replaceFirst("file://", "");
                        }
                        CropImageActivity.start(this, requestCodeCrop, path);
                    }
                }
                break;
            case requestCodeCrop:
                if (resultCode == RESULT_OK) {
                    // Takes the cropped image's path from index 0 of the shared selected-photos
                    // list.
                    avatarPath = MyApplication.getSelectedPhotos().get(0);

                    LogUtils.debug("crop avatar=" + MyApplication.getSelectedPhotos().get(0));
                    ImageLoader.loadImageSized(mContext, avatarPath, binding.simpleDraweeView, R.mipmap.icon_qp_avatar, R.mipmap.icon_qp_avatar);
                    // Emptied after reading so the next pick starts from an empty list.
                    MyApplication.getSelectedPhotos().clear();

                    // The dialog stays up until onMessageEvent closes it when the upload result
                    // arrives.
                    showProgressDialog();
                    {
                        // upload type 6: avatar
                        Intent intent = new Intent(mContext, UploadService.class);
                        // The service reads the upload kind from "type" and the local file path
                        // from "dataEntity".
                        intent.putExtra("type", 6);
                        intent.putExtra("dataEntity", avatarPath);
                        mContext.startService(intent);
                    }
                }
                break;
        }
    }
    // endregion

    // region <<EventBus>>
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UploadAvatarEvent event) {
        // Closed on both success and failure, ending the wait started before the upload.
        closeProgressDialog();

        // On success it does the same as pressing next: it opens the main screen, posts LoginEvent
        // and finishes. Otherwise it shows the event's message.
        if (event != null && event.isSuccess()) {
            ToastHelper.showToastIfLoggedIn("修改成功");
            updateNextButton(true);

            MainActivity.start(mContext);
            EventBus.getDefault().post(new LoginEvent());
            finish();
        } else {
            ToastHelper.showToastIfLoggedIn("" + event.getMsg());
        }
    }
    // endregion

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The avatar image and the item text both open the picker.
            case R.id.simpleDraweeView:
            case R.id.tv_item:
                openPhotoPicker();
                break;
            // Next enters the app without uploading, using the same steps as a successful upload,
            // and then logs the registration-complete analytics event.
            case R.id.tv_next:
                MainActivity.start(mContext);
                EventBus.getDefault().post(new LoginEvent());
                finish();
                MobclickAgent.onEvent(mContext,"qupai_event_register_success_into_1","注册填写完后成功进入app");
                break;
        }
    }

}
