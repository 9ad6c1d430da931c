/*
 * Declares a screen that inflates activity_msg_qu_pai and sets a back toolbar, with no data
 * loading or listeners. The static start helper launches it without extras.
 */
package com.garnorio.qvpai.activity.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;

public class MsgQuPaiActivity extends BaseActivity {




    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_msg_qu_pai;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseBackToolbar(R.id.tool_bar_base,"去拍消息");
    }



    @Override
    public void initListener() {

    }


    public static void start(Context context) {
        Intent starter = new Intent(context, MsgQuPaiActivity.class);

        context.startActivity(starter);
    }

}
