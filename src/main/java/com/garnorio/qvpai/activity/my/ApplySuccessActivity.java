/*
 * Displays a fixed result screen after a photographer application is sent; its only setup is the
 * shared back toolbar with an empty title.
 */
package com.garnorio.qvpai.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.databinding.ActivityApplySuccessBinding;

/**
 * 认证结果
 */

public class ApplySuccessActivity extends BaseActivity<ActivityApplySuccessBinding> {
    /**
     * Takes no extras; ApplyPhotographerActivity opens it and then finishes itself.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ApplySuccessActivity.class));
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_apply_success;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseBackToolbar(R.id.tool_bar_base,"");
    }

    @Override
    public void initListener() {

    }
}
