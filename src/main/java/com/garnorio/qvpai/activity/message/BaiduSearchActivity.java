/*
 * Declares a screen that only inflates the activity_baidu_search layout, with empty setup and
 * listener hooks, plus a static helper that launches it from any Context.
 */
package com.garnorio.qvpai.activity.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;

public class BaiduSearchActivity extends BaseActivity {


    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_baidu_search;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {

    }


    /**
     * Starts the screen with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, BaiduSearchActivity.class);

        context.startActivity(starter);
    }
}
