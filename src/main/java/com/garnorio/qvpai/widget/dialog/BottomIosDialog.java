/*
 * A bottom-anchored sheet of up to three action rows plus a cancel button, filled in differently
 * by two entry points. showDialog shows only the account row when the profile is the current
 * user's; for anyone else it shows the real-name row and the Weibo row, each enabled and given an
 * icon according to the profile. showReportDialog reuses the first row as a "举报" (report) entry.
 * sinaName is the shared state here: showDialog sets it and jumpToWb reads it when the Weibo row
 * is tapped. Every row click, and cancel, closes the sheet.
 */
package com.garnorio.qvpai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.my.AccountActivity;
import com.garnorio.qvpai.activity.my.RealNameResultActivity;
import com.garnorio.qvpai.entity.my.UserProfileEntity;
import com.garnorio.qvpai.utils.MarketUtils;
import com.garnorio.qvpai.utils.ToastUtil;
import com.garnorio.qvpai.utils.UserDataUtils;

import java.net.URLEncoder;

public class BottomIosDialog extends Dialog implements View.OnClickListener {

    /**
     * Context the dialog was built with; it is used to start the activities launched from the
     * rows.
     */
    private Context mContext;
    /**
     * Weibo nickname taken from the last profile passed to showDialog; it stays empty when the
     * profile has none.
     */
    private String sinaName;
    private LinearLayout ll_item1,ll_item2,ll_item3;
    private ImageView iv_sina,iv_name;
    private TextView tv_item1;
    private String infoId;
    private int dateType;

    public BottomIosDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public BottomIosDialog(Context context, int style) {
        super(context, style);
        // The layout is set before the findViewById calls below, because those lookups only find
        // views inside the content view.
        setContentView(R.layout.dialog_bottom_view_ios);
        mContext = context;
        Window win = getWindow();
        // The width and height are written into the window's own attribute object, and the
        // setGravity call after them pushes those attributes to the window.
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.dialog_slide_up_down);
        ll_item1 = findViewById(R.id.ll_item1);
        ll_item2 = findViewById(R.id.ll_item2);
        ll_item3 = findViewById(R.id.ll_item3);
        iv_sina = findViewById(R.id.iv_sina);
        iv_name = findViewById(R.id.iv_name);
        tv_item1 = findViewById(R.id.tv_item1);
        // Cancel is a plain view in the layout, not a field, so it is wired here by id together
        // with the three rows.
        final int[] clickView = new int[]{
                R.id.ll_item1, R.id.ll_item2, R.id.ll_item3, R.id.tv_cancel};
        for (int viewId : clickView) {
            findViewById(viewId).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_item1:
                // The label check tells the report variant from the profile variant; when the row
                // reads "举报", tapping it only closes the sheet.
                if(!"举报".equals(tv_item1.getText().toString())){
                    RealNameResultActivity.launch(mContext,true,"");
                }
                dismiss();
                break;
            case R.id.ll_item2:
                // Android does not deliver clicks to a disabled view, so this runs only when
                // showDialog found a nickname and enabled the row.
                jumpToWb();
                dismiss();
                break;
            case R.id.ll_item3:
                AccountActivity.launch(mContext);
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    private void jumpToWb() {
        //判断是否安装
        if(!MarketUtils.checkSinaInstalled(mContext)){
            ToastUtil.toast("请先安装微博");
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        Uri uri = Uri.parse("sinaweibo://userinfo?nick="+ URLEncoder.encode(sinaName));  // 跳转到微博客户端用户界面, nick:微博昵称
        intent.setData(uri);
        mContext.startActivity(intent);
    }

    public void showDialog(UserProfileEntity entity) {
        sinaName = "";
        // The current user's uid is turned into text so it can be compared with the profile's uid
        // using equals.
        if(String.valueOf(UserDataUtils.getInstance().getUid()).equals(entity.getUid())){
            ll_item1.setVisibility(View.GONE);
            ll_item2.setVisibility(View.GONE);
            ll_item3.setVisibility(View.VISIBLE);
        }else{
            ll_item1.setVisibility(View.VISIBLE);
            ll_item2.setVisibility(View.VISIBLE);
            ll_item3.setVisibility(View.GONE);
            // All three levels of the platform chain are null-checked, so a profile with no
            // platform data, or with no Weibo nickname, takes the disabled branch.
            if(entity.getPlatform() != null && entity.getPlatform().getWeibo() != null && !TextUtils.isEmpty(entity.getPlatform().getWeibo().getNickname())){
                sinaName = entity.getPlatform().getWeibo().getNickname();
                iv_sina.setImageResource(R.mipmap.icon_my_item4);
                ll_item2.setEnabled(true);
            }else{
                iv_sina.setImageResource(R.mipmap.icon_my_item5);
                ll_item2.setEnabled(false);
            }
            if(entity.isIdentified()){
                iv_name.setImageResource(R.mipmap.icon_my_item2);
                ll_item1.setEnabled(true);
            }else{
                iv_name.setImageResource(R.mipmap.icon_my_item3);
                ll_item1.setEnabled(false);
            }
        }
        show();
    }

    /**
     * Hides the Weibo row, the account row and the name icon, and relabels row 1, before showing
     * the sheet. The id and type are stored in fields.
     */
    public void showReportDialog(String  id, int type) {
        ll_item2.setVisibility(View.GONE);
        ll_item3.setVisibility(View.GONE);
        iv_name.setVisibility(View.GONE);
        tv_item1.setText("举报");
        this.infoId = id;
        this.dateType = type;
        show();
    }
}
