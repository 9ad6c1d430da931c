/*
 * Opens a screen that hosts MyFragment for the user id given to start, placing it in fl_container
 * with the flag true.
 */
package com.garnorio.qvpai.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.fragment.MyFragment;

import app.util.AppUtils2;
import app.util.LogUtils;

public class MyActivity extends BaseActivity {

    public static void start(Context context, String uid) {
        // A rapid second launch returns without starting anything.
        if (AppUtils2.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(context, MyActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_my;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        String uid = "";
        if (getIntent() != null) {
            // getStringExtra returns null when the extra is absent, so uid can reach the fragment
            // as null rather than "".
            uid = getIntent().getStringExtra("uid");
        }
        LogUtils.debug("MyActivity" , "uid=" + uid);

        loadRootFragment(R.id.fl_container, MyFragment.newInstance(uid , true));
    }

    @Override
    public void initListener() {

    }
}
