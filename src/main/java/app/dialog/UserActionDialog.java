/*
 * Bottom action sheet with real-name, Weibo and account rows plus cancel. bindProfile picks which
 * rows to show by comparing the profile's uid with the logged-in uid, sets icons and enabled
 * state, then shows the sheet. setupReport instead turns the first row into a report entry and
 * stores the report target and type. onClick detects report mode only from the first row's label
 * text, which is what keeps a report tap from opening the real-name page.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.my.AccountActivity;
import com.garnorio.qvpai.activity.my.RealNameResultActivity;
import com.garnorio.qvpai.entity.my.UserProfileEntity;

import java.net.URLEncoder;

import app.util.AppInstallUtils;
import app.util.LoginSession;
import app.util.ToastHelper;

public class UserActionDialog extends Dialog implements View.OnClickListener {

    private Context context;

    //实名认证item  微博item  账号安全
    private LinearLayout realNameItem, weiboItem, accountItem;
    //微博图标
    private ImageView weiboIcon;
    private ImageView realNameIcon;
    private TextView reportLabel;

    /**
     * Reset to empty on every bindProfile and filled only when the profile has a non-empty Weibo
     * nickname.
     */
    private String weiboNickname;

    //举报对象
    private String reportTarget;
    /**
     * Set together with reportTarget by setupReport.
     */
    private int reportType;


    public UserActionDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialog);
    }

    public UserActionDialog(@NonNull Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_bottom_view_ios);
        this.context = context;
        Window window = getWindow();

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_slide_up_down);

        //绑定
        realNameItem = findViewById(R.id.ll_item1);
        weiboItem = findViewById(R.id.ll_item2);
        accountItem = findViewById(R.id.ll_item3);
        weiboIcon = findViewById(R.id.iv_sina);
        realNameIcon = findViewById(R.id.iv_name);
        reportLabel = findViewById(R.id.tv_item1);


        //绑定事件
        findViewById(R.id.ll_item1).setOnClickListener(this);
        findViewById(R.id.ll_item2).setOnClickListener(this);
        findViewById(R.id.ll_item3).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public void bindProfile(UserProfileEntity userProfileEntity) {
        weiboNickname = "";
        // Own profile: only the account row is shown. Other users get the real-name and Weibo rows
        // instead.
        if (userProfileEntity.getUid() == LoginSession.getInstance().getUid()) {
            //进入账号安全
            realNameItem.setVisibility(View.GONE);
            weiboItem.setVisibility(View.GONE);
            accountItem.setVisibility(View.VISIBLE);
        } else {
            realNameItem.setVisibility(View.VISIBLE);
            weiboItem.setVisibility(View.VISIBLE);
            accountItem.setVisibility(View.GONE);

            //微博的nickname
            if (userProfileEntity.getPlatform() != null && userProfileEntity.getPlatform().getWeibo() != null
                    && !TextUtils.isEmpty(userProfileEntity.getPlatform().getWeibo().getNickname())) {
                weiboNickname = userProfileEntity.getPlatform().getWeibo().getNickname();
                weiboIcon.setImageResource(R.mipmap.icon_my_item4);
                weiboItem.setEnabled(true);
            } else {
                weiboIcon.setImageResource(R.mipmap.icon_my_item5);
                // A disabled row does not fire its click listener, so openWeibo only runs for a
                // profile with a Weibo nickname.
                weiboItem.setEnabled(false);
            }
            //实名认证
            if (userProfileEntity.isIdentified()) {
                realNameIcon.setImageResource(R.mipmap.icon_my_item2);
                realNameItem.setEnabled(true);
            } else {
                realNameIcon.setImageResource(R.mipmap.icon_my_item3);
                // Same rule for the real-name row: an unidentified profile gets a disabled row
                // that does not react to taps.
                realNameItem.setEnabled(false);
            }
        }
        show();
    }

    /**
     * Does not make the first row visible, so a row hidden by an earlier own-profile bindProfile
     * stays hidden. bindProfile does not restore the label or icon, so the instance stays in
     * report mode afterwards.
     */
    public void setupReport(String target, int reportType) {
        weiboItem.setVisibility(View.GONE);
        accountItem.setVisibility(View.GONE);
        realNameIcon.setVisibility(View.GONE);
        reportLabel.setText("举报");
        this.reportTarget = target;
        this.reportType = reportType;
        show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_item1) {
            // In report mode the tap only dismisses the sheet; any other label opens the real-name
            // result page.
            if (!"举报".equals(reportLabel.getText().toString())) {
                RealNameResultActivity.launch(context, true, "");
            }
            dismiss();
        } else if (id == R.id.ll_item2) {
            openWeibo();
            dismiss();
        } else if (id == R.id.ll_item3) {
            //账号与安全页面
            AccountActivity.launch(context);
            dismiss();
        } else if (id == R.id.tv_cancel) {
            dismiss();
        }
    }

    /**
     * 打开新浪微博
     */
    private void openWeibo() {
        // With Weibo missing only a toast is shown and no intent is sent.
        if (!AppInstallUtils.isWeiboInstalled(context)) {
            ToastHelper.showToastIfLoggedIn("请先安装微博");
        } else {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            //跳转到微博个人首页
            intent.setData(Uri.parse("sinaweibo://userinfo?nick=" + URLEncoder.encode(weiboNickname)));
            context.startActivity(intent);
        }
    }
}
