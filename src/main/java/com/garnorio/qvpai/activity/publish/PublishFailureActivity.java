/*
 * Screen that offers three exits: close, publish again through PublishOpusActivity, or open the
 * publish chooser dialog. Click listeners are attached in init, which leaves initListener empty.
 * Every click first passes a fast-double-click guard before its action runs.
 */
package com.garnorio.qvpai.activity.publish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.databinding.ActivityPublishFailureBinding;

import dialog.PublishChooseDialog;

import app.util.AppUtils2;

public class PublishFailureActivity extends BaseActivity<ActivityPublishFailureBinding> implements View.OnClickListener {

    public static void start(Context context){
        Intent intent = new Intent(context, PublishFailureActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_publish_failure;
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // All three listeners are set here, so initListener has nothing left to do.
        binding.ivPublish.setOnClickListener(this);
        binding.tvJump.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        // The guard runs before the switch, so a quick second tap cannot open PublishOpusActivity
        // twice or stack two chooser dialogs.
        if(AppUtils2.isFastDoubleClick()) return;
        // Ids outside the three cases fall through the switch and are ignored.
        switch (v.getId()){
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_publish:
                // Publishing starts the next step first and then finishes this screen, so back
                // never returns here.
                PublishOpusActivity.startEmpty(mContext);
                finish();
                break;
            case R.id.tv_jump:
                // The chooser and the dialogs it opens belong to this screen, so it stays open.
                PublishChooseDialog dialog = new PublishChooseDialog(mContext);
                dialog.show();
                break;
        }
    }
}
