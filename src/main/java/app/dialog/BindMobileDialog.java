/*
 * Shows a fixed-width centered prompt asking the user to bind a mobile number, with a cancel
 * button that only closes it and a bind button that opens MobileBindActivity and then closes it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.my.MobileBindActivity;

import app.util.ScreenUtils;

public class BindMobileDialog extends Dialog implements View.OnClickListener {
    public Context context;

    public BindMobileDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public BindMobileDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_bind_mobile);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is a fixed 275dp rather than a share of the screen, and height wraps the content.
        lp.width = ScreenUtils.dp2px(275.0f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_bind).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_bind) {
            // The context stored at construction is the one used to start the activity.
            MobileBindActivity.start(context);
            dismiss();
        }
    }

}
