/*
 * Lets the user pick which of three roles (1 model, 2 photographer, 3 makeup artist) to publish
 * as. Each label gets a draft suffix when UserPrefs holds a saved PublishQuPaiEntity for that role
 * number. Tapping a role opens PublishQuImageActivity, either blank with the role number or with
 * the stored draft, and then closes this chooser. onResume reloads the user profile whenever
 * MyApplication has none cached.
 */
package com.garnorio.qvpai.activity.publish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.databinding.ActivityPublishChooseBinding;
import com.garnorio.qvpai.entity.publish.PublishQuPaiEntity;
import com.umeng.analytics.MobclickAgent;

import app.dialog.BindMobileDialog;

import app.util.AppUtils2;
import app.util.UserPrefs;
import app.util.UserProfileHelper;

public class PublishChooseActivity extends BaseActivity<ActivityPublishChooseBinding> implements View.OnClickListener {
    public static void start(Context context){
        Intent intent = new Intent(context, PublishChooseActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_publish_choose;
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseBackToolbar(R.id.tool_bar_base,"");
        // The draft suffix is decided only here, so a draft saved or deleted later shows up only
        // when the activity is created again.
        binding.tvRole1.setText("我是模特" + (UserPrefs.getInstance().getQuPaiEntity(1)==null ? "" : "（草稿）"));
        binding.tvRole2.setText("我是摄影师" + (UserPrefs.getInstance().getQuPaiEntity(2)==null ? "" : "（草稿）"));
        binding.tvRole3.setText("我是化妆师" + (UserPrefs.getInstance().getQuPaiEntity(3)==null ? "" : "（草稿）"));
        MobclickAgent.onEvent(mContext,"qupai_event_relese_Edit_role_1","进入到约拍发布选择身份");
    }

    @Override
    public void initListener() {
        binding.tvRole1.setOnClickListener(this);
        binding.tvRole2.setOnClickListener(this);
        binding.tvRole3.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The shared selected-photo list is cleared before the double-click guard, so it is
        // emptied even on a tap that the guard then ignores.
        MyApplication.getSelectedPhotos().clear();
        if(AppUtils2.isFastDoubleClick()) return;
        switch (v.getId()){
            case R.id.ivClose:
                finish();
                break;
            case R.id.tv_role1:
                // The same role number both looks up the draft and starts a blank editor, so the
                // draft always opens under its own role. A stored draft wins over a blank start.
                PublishQuPaiEntity styleEntity = UserPrefs.getInstance().getQuPaiEntity(1);
                if(styleEntity == null){
                    PublishQuImageActivity.startWithRoleType(mContext,1);
                }else {
                    PublishQuImageActivity.startWithEntity(mContext,styleEntity);
                }

                // Finishing after the launch means back from the editor skips this chooser.
                finish();
                break;
            case R.id.tv_role2:
                PublishQuPaiEntity cameraEntity = UserPrefs.getInstance().getQuPaiEntity(2);
                if(cameraEntity == null){
                    PublishQuImageActivity.startWithRoleType(mContext,2);
                }else {
                    PublishQuImageActivity.startWithEntity(mContext,cameraEntity);
                }
                finish();
                break;
            case R.id.tv_role3:
                PublishQuPaiEntity makeupEntity = UserPrefs.getInstance().getQuPaiEntity(3);
                if(makeupEntity == null){
                    PublishQuImageActivity.startWithRoleType(mContext,3);
                }else {
                    PublishQuImageActivity.startWithEntity(mContext,makeupEntity);
                }
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Created on the first showDialog call and reused on later calls.
     */
    public BindMobileDialog dialog;
    public final void showDialog(){
        if(dialog == null){
            dialog = new BindMobileDialog(mContext);
        }
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a missing profile triggers the refresh, so returning to the screen with a cached
        // profile makes no request.
        if(MyApplication.getUserInfo() == null){
            UserProfileHelper.refreshUserProfile();
        }
    }
}
