/*
 * Shows a full-height side menu that slides in from the left edge over a transparent window, with
 * nine entries that each open a screen and close the menu, plus a membership panel. loadMembership
 * fetches the member record, stores it through MyApplication and passes it to showMembership,
 * which fills or hides the panel. Tapping the panel opens a VipDialog on top of the menu and, when
 * its pay action fires, reloads membership so the panel reflects the new state. Failed or
 * unsuccessful membership requests leave the panel as it was.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.my.ContactUsActivity;
import com.garnorio.qvpai.activity.my.MyCollectionActivity;
import com.garnorio.qvpai.activity.my.MyDraftActivity;
import com.garnorio.qvpai.activity.my.MyFollowActivity;
import com.garnorio.qvpai.activity.my.SettingActivity;
import com.garnorio.qvpai.activity.order.MerchantCenterActivity;
import com.garnorio.qvpai.activity.order.OrderListActivity;
import com.garnorio.qvpai.activity.vip.BalanceActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.gold.MembershipInfoBean;
import com.garnorio.qvpai.widget.dialog.BalanceDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import api.MembershipApi;
import app.util.ChatHelper;
import app.util.ImageLoader;
import app.util.ScreenUtils;
import ixvotro.PayDialog;
import retrofit2.Call;
import retrofit2.Response;
import network.ApiClient;

public class MyMoreDialog extends Dialog implements View.OnClickListener {
    public BalanceDialog balanceDialog;
    public Context context;
    public TextView nameText, expireText;
    public ImageView avatarView;
    /**
     * Expiry dates are formatted as year.month.day using the device's default locale and time
     * zone.
     */
    public SimpleDateFormat dateFormat;

    public MyMoreDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialog);
    }

    public MyMoreDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_my_more);
        this.context = context;
        nameText = findViewById(R.id.tvName);
        expireText = findViewById(R.id.tvExpire);
        avatarView = findViewById(R.id.ivAvatar);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // A fixed 289dp wide panel spanning the full height, pinned to the left edge.
        lp.width = ScreenUtils.dp2px(289.0f);
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.LEFT);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.dialog_slide_left_to_right);
        // Runs after size and gravity are set; it reads and rewrites the same attributes, adding
        // the cutout and system bar settings.
        setupTransparentWindow();
        dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        findViewById(R.id.tv_item1).setOnClickListener(this);
        findViewById(R.id.tv_item2).setOnClickListener(this);
        findViewById(R.id.tv_item3).setOnClickListener(this);
        findViewById(R.id.tv_item4).setOnClickListener(this);
        findViewById(R.id.tv_item5).setOnClickListener(this);
        findViewById(R.id.tv_item6).setOnClickListener(this);
        findViewById(R.id.tv_item7).setOnClickListener(this);
        findViewById(R.id.tv_item8).setOnClickListener(this);
        findViewById(R.id.tv_item9).setOnClickListener(this);
        findViewById(R.id.llMember).setOnClickListener(this);
    }

    public Call<BaseCallEntity<MembershipInfoBean>> membershipCall;

    /**
     * 更新会员信息
     */
    public final void loadMembership() {
        // The null argument goes straight to the API method; the reply is used only if its status
        // flag is true and it carries data, otherwise stored info and panel stay unchanged.
        membershipCall = ApiClient.create(MembershipApi.class).getMembershipInfo(null);
        membershipCall.enqueue(new MyCallback<BaseCallEntity<MembershipInfoBean>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<MembershipInfoBean>> response) {
                if (response.body() != null && response.body().getData() != null && response.body().isStatus()) {
                    MembershipInfoBean bean = response.body().getData();
                    MyApplication.saveMembershipInfo(bean);
                    showMembership(bean);
                }
            }

            @Override
            public void onFail(Throwable t) {
            }
        });
    }

    public void showMembership(MembershipInfoBean bean) {
        // Non-members get the panel hidden, so a later member record must make it visible again,
        // which this branch does.
        if (bean.is_membership()) {
            findViewById(R.id.llMember).setVisibility(View.VISIBLE);
            nameText.setText(bean.getUsername());
            ImageLoader.loadAvatar(context, bean.getAvatar(), avatarView);
            // Expiry comes in seconds and is multiplied by 1000L to get the milliseconds Date
            // expects; the long literal makes the product long, so a value such as 2,000,000,000
            // seconds does not overflow int.
            expireText.setText("有效期至" + dateFormat.format(new Date(bean.getExpire_at() * 1000L)));
        } else {
            findViewById(R.id.llMember).setVisibility(View.GONE);
        }
    }

    public final void setupTransparentWindow() {
        Window window = this.getWindow();
        // A transparent background leaves only the layout's own drawing visible, with no default
        // window background behind it.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = window.getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On Android 9 and later the window may extend into the display cutout along the short
            // edges; older versions lack this field and skip it.
            wlp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        window.setAttributes(wlp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // These flags lay the content out behind the status bar, so the menu reaches the top edge
        // of the screen.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_item1) {
            MyDraftActivity.start(context);
            dismiss();
        } else if (id == R.id.tv_item2) {
            MyFollowActivity.launch(context);
            dismiss();
        } else if (id == R.id.tv_item3) {
            ChatHelper.ChatRouterImpl.open(context);
            dismiss();
        } else if (id == R.id.tv_item4) {
            MyCollectionActivity.start(context);
            dismiss();
        } else if (id == R.id.tv_item5) {
            SettingActivity.start(context);
            dismiss();
        } else if (id == R.id.tv_item6) {
            BalanceActivity.launch(context);
            dismiss();
        } else if (id == R.id.tv_item7) {
            context.startActivity(new Intent(context, ContactUsActivity.class));
            dismiss();
        } else if (id == R.id.tv_item8) {
            context.startActivity(new Intent(context, OrderListActivity.class));
            dismiss();
        } else if (id == R.id.tv_item9) {
            context.startActivity(new Intent(context, MerchantCenterActivity.class));
            dismiss();
        } else if (id == R.id.llMember) {
            // The menu is not dismissed here, so it stays open under the VIP dialog and can
            // refresh its panel after payment.
            VipDialog vipDialog = new VipDialog(context);
            vipDialog.show();
            // The listener is attached after show; its onClick reloads membership, whose success
            // path saves and redraws the panel.
            vipDialog.setPayListener(new PayDialog.PayClickListener() {
                @Override
                public void onClick() {
                    loadMembership();
                }
            });
        }
    }

    @Override
    public void show() {
        super.show();
    }

}
