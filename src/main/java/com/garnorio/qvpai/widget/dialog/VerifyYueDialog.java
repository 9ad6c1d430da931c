/*
 * Shows a centred card with the user's avatar and two status tiles, one for the deposit and one
 * for real-name verification, each styled as done or not done. A caller builds the dialog once and
 * then calls one of the showDialog overloads, which restyle both tiles and then show it. Tapping a
 * tile opens the matching activity and closes the dialog; the cancel view only closes it.
 */
package com.garnorio.qvpai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.my.DepositActivity;
import com.garnorio.qvpai.activity.my.RealNameActivity;
import app.util.DrawableUtils;
import com.garnorio.qvpai.utils.GlideUtil;
import app.util.ScreenUtils;

public class VerifyYueDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private ImageView ivAvatar;
    private View llDeposit, llName;
    private TextView tvDeposit, tvName, tvDeposit1, tvName1;

    public VerifyYueDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public VerifyYueDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_verify_yuepai);

        mContext = context;
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window is the screen width minus dip2px(50), with height following the content.
        lp.width = ScreenUtils.getScreenWidth() - ScreenUtils.dip2px(50);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);

        ivAvatar = findViewById(R.id.ivAvatar);
        llDeposit = findViewById(R.id.llDeposit);
        llName = findViewById(R.id.llName);
        tvDeposit = findViewById(R.id.tvDeposit);
        tvDeposit1 = findViewById(R.id.tvDeposit1);
        tvName = findViewById(R.id.tvName);
        tvName1 = findViewById(R.id.tvName1);

        // llDeposit and llName are looked up again by id and get the same listener, so all three
        // taps go through onClick.
        findViewById(R.id.tvCancel).setOnClickListener(this);
        findViewById(R.id.llDeposit).setOnClickListener(this);
        findViewById(R.id.llName).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both tile branches start their activity from the context the dialog was built with, and
        // only then dismiss.
        switch (v.getId()) {
            case R.id.llDeposit:
                DepositActivity.start(mContext);
                dismiss();
                break;
            case R.id.llName:
                RealNameActivity.launch(mContext);
                dismiss();
                break;
            case R.id.tvCancel:
                dismiss();
                break;
        }
    }

    /**
     * Each flag picks one of two complete style sets for its tile: background, text colour, label,
     * top drawable and the background of the second label. Both branches set every one of these,
     * so a dialog shown again carries no styling left over from an earlier call.
     */
    public void showDialog(String avatar, boolean isReal, boolean isDeposit) {
        GlideUtil.loadCircleImage(mContext, avatar, ivAvatar);

        if (isDeposit) {
            llDeposit.setBackgroundResource(R.drawable.corner_verify_deposit10_25);
            tvDeposit.setTextColor(mContext.getResources().getColor(R.color.color_verify_deposit));
            tvDeposit.setText("有诚信保证金");
            tvDeposit.setCompoundDrawables(null, DrawableUtils.getDrawable(mContext, R.mipmap.icon_verify_deposit_select), null, null);
            tvDeposit1.setBackgroundResource(R.drawable.corner_verify_depositb_25);
        } else {
            llDeposit.setBackgroundResource(R.drawable.corner_272727_25);
            tvDeposit.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            tvDeposit.setText("无诚信保证金");
            tvDeposit.setCompoundDrawables(null, DrawableUtils.getDrawable(mContext, R.mipmap.icon_verify_deposit_normal), null, null);
            tvDeposit1.setBackgroundResource(R.drawable.corner_whiteb_25);
        }

        if (isReal) {
            llName.setBackgroundResource(R.drawable.corner_verify_name10_25);
            tvName.setTextColor(mContext.getResources().getColor(R.color.color_verify_name));
            tvName.setText("已实名");
            tvName.setCompoundDrawables(null, DrawableUtils.getDrawable(mContext, R.mipmap.icon_verify_name_select), null, null);
            tvName1.setBackgroundResource(R.drawable.corner_verify_nameb_25);
        } else {
            llName.setBackgroundResource(R.drawable.corner_272727_25);
            tvName.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            tvName.setText("未实名");
            tvName.setCompoundDrawables(null, DrawableUtils.getDrawable(mContext, R.mipmap.icon_verify_name_normal), null, null);
            tvName1.setBackgroundResource(R.drawable.corner_whiteb_25);
        }

        show();
    }

    /**
     * Maps a level code to the two flags: 1007 keeps the defaults (real true, deposit false), 1008
     * gives real false and deposit true, and 1009 or any other value gives both false.
     */
    public void showDialog(String avatar, int level) {
        boolean isReal = true, isDeposit = false;

        // Only this branch also makes both tile labels visible, and no branch hides them again.
        if (level == 1009) {
            tvDeposit.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);
            isReal = false;
            isDeposit = false;
        } else if (level == 1007) {
            // real name verified only
        } else if (level == 1008) {
            isReal = false;
            isDeposit = true;
        } else {
            isReal = false;
        }
        showDialog(avatar, isReal, isDeposit);
    }
}
