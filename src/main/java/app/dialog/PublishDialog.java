/*
 * Full-screen chooser with two publish options. Tapping the background dismisses it. Both options
 * first clear the shared publish cache held by MyApplication. The right option then opens
 * PublishOpusActivity through startEmpty before dismissing; the left option only dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.publish.PublishOpusActivity;

public class PublishDialog extends Dialog implements View.OnClickListener {


    public Context context;

    public PublishDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialog);
    }

    public PublishDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_publish);
        // This stored context is what startEmpty receives when the right option is tapped.
        this.context = context;
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);
        // The root fills the window, so a tap anywhere outside the two options dismisses the
        // dialog.
        findViewById(R.id.ll_root).setOnClickListener(this);
        findViewById(R.id.ll_publish_left).setOnClickListener(this);
        findViewById(R.id.ll_publish_right).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_root:{
                dismiss();
                break;
            }
            case R.id.ll_publish_left:{
                MyApplication.getPublishCache().clear();
                dismiss();
                break;
            }
            case R.id.ll_publish_right:{
                // The cache is cleared before the activity starts, so the new screen does not see
                // earlier cached publish data.
                MyApplication.getPublishCache().clear();
                PublishOpusActivity.startEmpty(context);
                dismiss();
                break;
            }
        }
    }
}
