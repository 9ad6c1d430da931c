/*
 * Shows the security-verification page with a back toolbar titled 安全认证. Taps on tv_item1 and
 * tv_item2 are routed to onClick, whose branches for both items are empty. launch starts the page
 * with a plain intent from any Context.
 */
package com.garnorio.qvpai.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;

/**
 * 安全认证
 */
public class SafetyActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseBackToolbar(R.id.tool_bar_base, "安全认证");
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_safety;
    }


    @Override
    public void initListener() {
        findViewById(R.id.tv_item1).setOnClickListener(this);
        findViewById(R.id.tv_item2).setOnClickListener(this);
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_item1:


                break;
            case R.id.tv_item2:

                break;
        }
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, SafetyActivity.class);
        context.startActivity(intent);
    }
}
