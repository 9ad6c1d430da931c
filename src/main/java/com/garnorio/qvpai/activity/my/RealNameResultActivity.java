/*
 * Displays the result of real-name verification, using the boolean "score" and the string
 * "message" extras written by launch. On success it marks the cached user info as identified and
 * posts RealNameSuccessEvent. On failure it shows the optional message. The tvName retry button
 * opens RealNameActivity, while tvBack only closes the page.
 */
package com.garnorio.qvpai.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.databinding.ActivityRealNameResultBinding;
import com.garnorio.qvpai.event.publish.RealNameSuccessEvent;

import org.greenrobot.eventbus.EventBus;

import app.util.GradientText;

/**
 * 实名认证结果
 */
public class RealNameResultActivity extends BaseActivity<ActivityRealNameResultBinding> implements View.OnClickListener {

    public ImageView statusIcon;
    public TextView titleView;
    public TextView messageView;

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseBackToolbar(R.id.tool_bar_base, "实名认证");
        statusIcon = findViewById(R.id.iv_image);
        messageView = findViewById(R.id.tv_message);
        titleView = findViewById(R.id.tv_title);
        if (getIntent() != null) {
            // Defaults to false, so an intent without the extra is shown as a failure.
            boolean success = getIntent().getBooleanExtra("score", false);
            String message = getIntent().getStringExtra("message");
            if (success) {
                titleView.setText("已认证成功");
                statusIcon.setImageResource(R.mipmap.icon_safe);
                MyApplication.getUserInfo().set_identified(true);
                EventBus.getDefault().post(new RealNameSuccessEvent());
            } else {
                statusIcon.setImageResource(R.mipmap.icon_attention_big);
                titleView.setText("认证失败");
                // The message is used only on failure and only when non-empty; otherwise the
                // layout's own text stays.
                if (!TextUtils.isEmpty(message)) {
                    messageView.setText(message);
                }
            }
        }
        // With no logged-in user, tvName keeps the visibility set in the layout.
        if (MyApplication.getLoginUser()!=null){
            if (MyApplication.getLoginUser().isIdentified()){
                binding.tvName.setVisibility(View.GONE);
            }else {
                binding.tvName.setVisibility(View.VISIBLE);
            }
        }
        binding.tvName.setOnClickListener(this);
        binding.tvBack.setOnClickListener(this);
        // Paints the title with a gradient from #31DFCF to #16BBA2.
        GradientText.applyGradient(titleView, "#31DFCF", "#16BBA2");
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_real_name_result;
    }


    @Override
    public void initListener() {

    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tvName:
                RealNameActivity.launch(mContext);
                // falls through: this page closes as well
            case R.id.tvBack:
                finish();
                break;
        }
    }

    /**
     * The extra keys here must match the ones init reads.
     */
    public static void launch(Context context, boolean success, String message) {
        Intent intent = new Intent(context, RealNameResultActivity.class);
        intent.putExtra("score", success);
        intent.putExtra("message", message);
        context.startActivity(intent);
    }
}
