/*
 * Shows a bottom sheet that slides up and offers to copy a given text to the clipboard.
 * showContent stores the text and opens the dialog only when the text is non-empty. The copy
 * button copies the text, shows a toast and closes the dialog; cancel only closes it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.garnorio.qvpai.R;

import app.util.AppUtils2;
import app.util.ToastHelper;

public class CopyContentDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private String copyText;

    public CopyContentDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialog);
    }

    public CopyContentDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_copy_content);
        this.context = context;
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_slide_up_down);
        findViewById(R.id.tvCopy).setOnClickListener(this);
        findViewById(R.id.tvCancel).setOnClickListener(this);
    }

    /**
     * A null or empty text still replaces copyText but leaves the dialog hidden, so this entry
     * point never offers an empty copy.
     */
    public void showContent(String copyText) {
        this.copyText = copyText;
        if (!TextUtils.isEmpty(copyText))
            show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvCopy:
                AppUtils2.copyToClipboard(copyText);
                // The confirmation goes through showToastIfLoggedIn, the same helper used for the
                // app's other toasts.
                ToastHelper.showToastIfLoggedIn("复制成功");
                dismiss();
                break;
        }
    }
}
