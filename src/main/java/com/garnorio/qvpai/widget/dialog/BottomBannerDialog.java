/*
 * Shows a full-width bottom sheet that slides in and out. Its single option empties the
 * application-wide selected-image list, opens PhotoActivity for a result on the fragment passed to
 * showDialog, and closes; cancel only closes.
 */
package com.garnorio.qvpai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.photo.PhotoActivity;

public class BottomBannerDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    /**
     * Set only by showDialog, so the dialog should be opened through it for startForResult to
     * receive a fragment.
     */
    private Fragment mFragment;
    private LinearLayout ll_item1;

    public BottomBannerDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public BottomBannerDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_bottom_banner);
        mContext = context;

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_slide_up_down);

        ll_item1 = findViewById(R.id.ll_item1);

        findViewById(R.id.ll_item1).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_item1:
                // The shared selection list is emptied first, so no earlier selection remains in
                // it when the picker opens.
                MyApplication.getmSeletedImg().clear();
                PhotoActivity.startForResult(mFragment, 1, 200);
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Stores the fragment that startForResult will use, then shows the dialog.
     */
    public void showDialog(Fragment fragment) {
        mFragment = fragment;
        show();
    }
}
