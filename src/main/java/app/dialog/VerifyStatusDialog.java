/*
 * Shows a centered card with the user's avatar and two tiles, one for deposit status and one for
 * real-name status, each styled as on or off. updateStatus turns a verification code into the two
 * flags and showDepositTip sets the deposit caption from a tip string; both end in
 * renderVerifyState, which restyles the tiles and shows the dialog. Tapping the deposit tile opens
 * one of two deposit screens chosen by that caption, tapping the name tile opens a lazily created
 * real-name dialog, and either tap closes this card.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.my.DepositActivity;
import com.garnorio.qvpai.activity.my.DepositResultActivity;
import com.garnorio.qvpai.widget.dialog.order.RealNamePhoneDialog;

import app.util.DrawableUtils;
import app.util.ImageLoader;
import app.util.ScreenUtils;

public class VerifyStatusDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public ImageView avatarView;
    public View depositLayout, nameLayout;

    public TextView depositText, depositDesc, nameText, nameDesc;

    public VerifyStatusDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialog);
    }

    public VerifyStatusDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_verify_yuepai);
        this.context = context;
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(50.0f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);

        avatarView = findViewById(R.id.ivAvatar);
        depositLayout = findViewById(R.id.llDeposit);
        nameLayout = findViewById(R.id.llName);
        depositText = findViewById(R.id.tvDeposit);
        depositDesc = findViewById(R.id.tvDeposit1);
        nameText = findViewById(R.id.tvName);
        nameDesc = findViewById(R.id.tvName1);
        findViewById(R.id.tvCancel).setOnClickListener(this);
        findViewById(R.id.llDeposit).setOnClickListener(this);
        findViewById(R.id.llName).setOnClickListener(this);
    }

    /**
     * 更新认证状态
     *
     * @param avatar     头像
     * @param verifyCode 1007 已认证 1008有诚信保证金 1009无诚信保证金
     */
    public void updateStatus(String avatar, int verifyCode) {
        // Both flags start false, so any code other than 1007 or 1008 renders both tiles in their
        // off state.
        boolean name = false;
        boolean deposit = false;
        if (verifyCode == 1009) {
            name = false;
            deposit = false;
            // Only code 1009 forces the two labels visible; the other codes leave their visibility
            // as it already was.
            depositText.setVisibility(View.VISIBLE);
            nameText.setVisibility(View.VISIBLE);
        } else if (verifyCode == 1007) {
            name = true;
            deposit = false;
        } else if (verifyCode == 1008) {
            name = false;
            deposit = true;
        }
        renderVerifyState(avatar, name, deposit);
    }

    public void renderVerifyState(String avatar, boolean name, boolean deposit) {
        ImageLoader.loadAvatar(context, avatar, avatarView);
        // Each flag selects one of two complete style sets (background, text color, label, top
        // icon and caption background), so every call fully overwrites what an earlier call drew.
        if (deposit) {
            depositLayout.setBackgroundResource(R.drawable.corner_verify_deposit10_25);
            depositText.setTextColor(context.getResources().getColor(R.color.color_verify_deposit));
            depositText.setText("有诚信保证金");
            // setCompoundDrawables places the icon above the label at the bounds the drawable
            // already carries.
            depositText.setCompoundDrawables(null, DrawableUtils.getDrawable(context, R.mipmap.icon_verify_deposit_select), null, null);
            depositDesc.setBackgroundResource(R.drawable.corner_verify_depositb_25);
        } else {
            depositLayout.setBackgroundResource(R.drawable.corner_272727_25);
            depositText.setTextColor(context.getResources().getColor(R.color.color_999999));
            depositText.setText("无诚信保证金");
            depositText.setCompoundDrawables(null, DrawableUtils.getDrawable(context, R.mipmap.icon_verify_deposit_normal), null, null);
            depositDesc.setBackgroundResource(R.drawable.corner_whiteb_25);
        }
        if (name) {
            nameLayout.setBackgroundResource(R.drawable.corner_verify_name10_25);
            nameText.setTextColor(context.getResources().getColor(R.color.color_verify_name));
            nameText.setText("已实名");
            nameText.setCompoundDrawables(null, DrawableUtils.getDrawable(context, R.mipmap.icon_verify_name_select), null, null);
            nameDesc.setBackgroundResource(R.drawable.corner_verify_nameb_25);
        } else {
            nameLayout.setBackgroundResource(R.drawable.corner_272727_25);
            nameText.setTextColor(context.getResources().getColor(R.color.color_999999));
            nameText.setText("未实名");
            nameText.setCompoundDrawables(null, DrawableUtils.getDrawable(context, R.mipmap.icon_verify_name_normal), null, null);
            nameDesc.setBackgroundResource(R.drawable.corner_whiteb_25);
        }
        // Showing here means both updateStatus and showDepositTip display the dialog once styling
        // is done.
        show();
    }

    public void showDepositTip(String avatar, boolean name, boolean deposit, String depositTip) {
        // depositTip must not be null since equals is called on it; the caption offers viewing
        // one's own deposit only when a deposit exists and the tip is empty, and otherwise
        // explains what a deposit is.
        if (deposit && depositTip.equals("")) {
            depositDesc.setText("查看我的保证金");
        } else {
            depositDesc.setText("什么是保证金？");
        }
        renderVerifyState(avatar, name, deposit);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.llDeposit) {
            // The target is chosen from the caption text that showDepositTip wrote, so the two
            // literals must stay identical; any other caption opens DepositActivity.
            if ("查看我的保证金".equals(depositDesc.getText().toString())) {
                DepositResultActivity.start(context);
            } else {
                DepositActivity.start(context);
            }
            dismiss();
        } else if (id == R.id.llName) {
            showRealNameDialog();
            dismiss();
        } else if (id == R.id.tvCancel) {
            dismiss();
        }
    }

    public RealNamePhoneDialog realNameDialog;

    public final void showRealNameDialog() {
        // Built once on first use and reused, so later taps show the same instance.
        if (realNameDialog == null) {
            realNameDialog = new RealNamePhoneDialog(context);
        }
        realNameDialog.show();
    }
}
