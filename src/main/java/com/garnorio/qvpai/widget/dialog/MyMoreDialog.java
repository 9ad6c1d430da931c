/*
 * Left-side drawer menu, full height and as wide as its content, that slides in from the left. The
 * constructor registers the dialog itself for seven items. Each tap opens an activity, or for item
 * 6 a BalanceDialog, and then dismisses this menu, so the menu is always closed after a choice.
 */
package com.garnorio.qvpai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.my.AdviceActivity;
import com.garnorio.qvpai.activity.my.MyCollectionActivity;
import com.garnorio.qvpai.activity.my.MyDraftActivity;
import com.garnorio.qvpai.activity.my.MyFanActivity;
import com.garnorio.qvpai.activity.my.MyFollowActivity;
import com.garnorio.qvpai.activity.my.SettingActivity;

public class MyMoreDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    /**
     * Created on the first item-6 tap and reused on later taps, for as long as this menu object
     * lives.
     */
    private BalanceDialog mBalanceDialog;

    private TextView tv_draft;

    public MyMoreDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialog);
    }

    public MyMoreDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_my_more);
        mContext = context;

        tv_draft = findViewById(R.id.tv_draft);

        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Wrap-content width and full height give the drawer shape, together with the left gravity
        // below.
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.LEFT);//设置对话框出现的位置设为左侧
        // The edited attributes are written back with setAttributes so the size and gravity take
        // effect.
        window.setAttributes(wl);
        //设置动画从左往右
        window.setWindowAnimations(R.style.dialog_slide_left_to_right);

        findViewById(R.id.tv_item1).setOnClickListener(this);
        findViewById(R.id.tv_item2).setOnClickListener(this);
        findViewById(R.id.tv_item3).setOnClickListener(this);
        findViewById(R.id.tv_item4).setOnClickListener(this);
        findViewById(R.id.tv_item5).setOnClickListener(this);
        findViewById(R.id.tv_item6).setOnClickListener(this);
        findViewById(R.id.tv_item7).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case starts its target before dismissing; the target is started with mContext, so
        // it does not depend on this dialog's window staying open.
        switch (v.getId()) {
            case R.id.tv_item1:
                MyDraftActivity.start(mContext);
                dismiss();
                break;

            case R.id.tv_item2:
                MyFollowActivity.launch(mContext);
                dismiss();
                break;

            case R.id.tv_item3:
                MyFanActivity.start(mContext);
                dismiss();
                break;

            case R.id.tv_item4:
                MyCollectionActivity.start(mContext);
                dismiss();
                break;

            case R.id.tv_item5:
                SettingActivity.start(mContext);
                dismiss();
                break;
            case R.id.tv_item6:
                // BalanceDialog is built from mContext rather than from this dialog, so it is a
                // separate window and stays open after this menu is dismissed.
                if (mBalanceDialog == null){
                    mBalanceDialog = new BalanceDialog(mContext);
                }
                mBalanceDialog.show();
                dismiss();
                break;
            case R.id.tv_item7:
                AdviceActivity.start(mContext);
                dismiss();
                break;
        }
    }

    /**
     * Only delegates to Dialog.show and adds no behaviour.
     */
    @Override
    public void show() {
        super.show();
    }

}
