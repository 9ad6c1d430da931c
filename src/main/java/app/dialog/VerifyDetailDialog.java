/*
 * Asks the user to complete a deposit, real-name verification, or both, depending on a state code.
 * showWithMessage sets the title and then calls showState, which switches the two option views and
 * shows the dialog. Tapping an option opens the deposit activity or a real-name dialog and then
 * dismisses this one. Cancel only dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.my.DepositActivity;
import com.garnorio.qvpai.widget.dialog.order.RealNamePhoneDialog;

import app.util.ScreenUtils;

public class VerifyDetailDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public View nameView;
    public View depositView;
    public TextView titleView;
    public RealNamePhoneDialog realNameDialog;

    public VerifyDetailDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialog);
    }

    public VerifyDetailDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_verify_yuepai_detail);
        this.context = context;
        Window window = getWindow();

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is the screen width minus 40 dp, so some margin stays on each side.
        layoutParams.width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(40);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        depositView = findViewById(R.id.tvDeposit);
        nameView = findViewById(R.id.tvName);
        titleView= findViewById(R.id.tvTitle);
        findViewById(R.id.tvCancel).setOnClickListener(this);
        findViewById(R.id.tvDeposit).setOnClickListener(this);
        findViewById(R.id.tvName).setOnClickListener(this);
    }

    /**
     * Any code other than 1007, 1008 or 1009 changes no visibility. The dialog still shows,
     * keeping whatever the previous call or the layout set.
     */
    public void showState(int state) {
        if (state == 1009) {
            // both deposit and real-name verification missing
            depositView.setVisibility(View.VISIBLE);
            nameView.setVisibility(View.VISIBLE);
        } else if (state == 1007) {
            // deposit missing
            depositView.setVisibility(View.VISIBLE);
            nameView.setVisibility(View.GONE);
        } else if (state == 1008) {
            // real-name verification missing
            nameView.setVisibility(View.VISIBLE);
            depositView.setVisibility(View.GONE);
        }
        show();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvName:
                // The real-name dialog is shown before this one is dismissed.
                showRealNameDialog();

                dismiss();
                break;
            case R.id.tvDeposit:
                DepositActivity.start(context);
                dismiss();
                break;
            case R.id.tvCancel:
                dismiss();
                break;
        }
    }

    public final void showRealNameDialog() {
        // Created once on first use and reused, so later taps show the same instance.
        if (this.realNameDialog == null) {
            this.realNameDialog = new RealNamePhoneDialog(this.context);
        }
        this.realNameDialog.show();
    }

    public void showWithMessage(int state, String message) {
        // The title is set before showState calls show, so it is already in place when the dialog
        // appears.
        titleView.setText(message);
        showState(state);
    }
}
