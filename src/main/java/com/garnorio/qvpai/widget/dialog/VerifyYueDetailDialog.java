/*
 * Centered dialog offering up to two routes, opening DepositActivity or RealNameActivity,
 * depending on a numeric code from the caller. showDialog picks which buttons are visible and then
 * shows the dialog; each button opens its activity and dismisses the dialog.
 */
package com.garnorio.qvpai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.my.DepositActivity;
import com.garnorio.qvpai.activity.my.RealNameActivity;
import app.util.ScreenUtils;

public class VerifyYueDetailDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    /**
     * Held as plain Views because only their visibility changes.
     */
    private View tvDeposit;
    private View tvName;
    private TextView tvTitle;

    public VerifyYueDetailDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public VerifyYueDetailDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_verify_yuepai_detail);
        mContext = context;

        final Window window = this.getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth() - ScreenUtils.dip2px(40);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);

        tvDeposit = findViewById(R.id.tvDeposit);
        tvName = findViewById(R.id.tvName);
        tvTitle = findViewById(R.id.tvTitle);
        findViewById(R.id.tvCancel).setOnClickListener(this);
        findViewById(R.id.tvDeposit).setOnClickListener(this);
        findViewById(R.id.tvName).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each navigation button starts its activity first and then dismisses the dialog.
        switch (v.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvDeposit:
                DepositActivity.start(mContext);
                dismiss();
                break;
            case R.id.tvName:
                RealNameActivity.launch(mContext);
                dismiss();
                break;
        }
    }

    /**
     * 1009 shows both buttons, 1007 only tvDeposit and 1008 only tvName. Any other code keeps the
     * visibility from the layout or the previous call and still shows the dialog.
     */
    public void showDialog(int code) {
        if (code == 1009) {
            tvDeposit.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);
        } else if (code == 1007) {
            tvDeposit.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.GONE);
        } else if (code == 1008) {
            tvName.setVisibility(View.VISIBLE);
            tvDeposit.setVisibility(View.GONE);
        }
        show();
    }

    /**
     * The title is set before showDialog so it is already in place when the dialog appears; the
     * one-argument form leaves the title as it was.
     */
    public void showDialog(int code, String tips) {
        tvTitle.setText(tips);
        showDialog(code);
    }
}
