/*
 * A bottom sheet that offers to copy a stored string to the clipboard. showDialog stores the text
 * and opens the sheet only when the text is non-empty. Copy passes the text to Utils.copyData,
 * shows a toast and closes; Cancel only closes.
 */
package com.garnorio.qvpai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.utils.ToastUtil;
import com.garnorio.qvpai.utils.Utils;

/**
 * Info:复制弹窗
 */

public class CopyDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private String mContent;

    public CopyDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public CopyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_copy_content);
        mContext = context;
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        //自定义动画
        window.setWindowAnimations(R.style.dialog_slide_up_down);
        findViewById(R.id.tvCopy).setOnClickListener(this);
        findViewById(R.id.tvCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCopy:
                // Copies the text from the most recent showDialog call.
                Utils.copyData(mContent);
                ToastUtil.toast("复制成功");
                dismiss();
                break;
            case R.id.tvCancel:
                dismiss();
                break;
        }
    }

    /**
     * The content is stored before the check, so a null or empty string overwrites the old text
     * but leaves the dialog hidden.
     */
    public void showDialog(String content) {
        mContent = content;
        if (!TextUtils.isEmpty(content)) {
            show();
        }
    }
}
