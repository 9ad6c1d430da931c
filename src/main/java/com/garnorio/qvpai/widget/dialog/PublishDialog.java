/*
 * Shows a full-screen, centered chooser with two publish entries. Tapping the ll_root view
 * dismisses it. Each entry clears the app-wide selected-image list, opens its publishing screen
 * with the stored context and then dismisses.
 */
package com.garnorio.qvpai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.publish.PublishOpusActivity;
import com.garnorio.qvpai.activity.publish.PublishQuPaiActivity;

public class PublishDialog extends Dialog implements View.OnClickListener {

    /**
     * Context used to start the publish activities.
     */
    private Context mContext;

    public PublishDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public PublishDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_publish);
        mContext = context;
        Window window = getWindow();
        WindowManager.LayoutParams lps = window.getAttributes();
        lps.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The window is sized to the whole screen; clicks on the ll_root view dismiss it.
        lps.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);

        findViewById(R.id.ll_root).setOnClickListener(this);
        findViewById(R.id.ll_publish_left).setOnClickListener(this);
        findViewById(R.id.ll_publish_right).setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_root:
                dismiss();
                break;
            case R.id.ll_publish_left:
                // The selected-image list is shared through MyApplication, so it is emptied before
                // either screen opens and no earlier picks carry over.
                MyApplication.getmSeletedImg().clear();
                PublishQuPaiActivity.start(mContext);
                dismiss();
                break;
            case R.id.ll_publish_right:
                MyApplication.getmSeletedImg().clear();
                PublishOpusActivity.startEmpty(mContext);
                dismiss();
                break;
        }
    }
}
