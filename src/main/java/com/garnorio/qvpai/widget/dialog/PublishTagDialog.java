/*
 * Collects a short text in a centered dialog and passes the trimmed result to a listener. show
 * clears the field each time. Every click first hides the soft keyboard; then the close views
 * dismiss, and the ok view either warns about blank input and stays open or delivers the text and
 * dismisses.
 */
package com.garnorio.qvpai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.utils.ToastUtil;

public class PublishTagDialog extends Dialog implements View.OnClickListener{

    /**
     * Fetched on the first hideSoftKeyboard call and reused after that.
     */
    private InputMethodManager manager = null;
    private EditText et_content;
    private Context mContext;

    private OnClickListener onClickListener;

    public PublishTagDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public PublishTagDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_publish_tag);
        mContext = context;
        Window window = getWindow();
        WindowManager.LayoutParams lps = window.getAttributes();
        lps.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lps.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);

        et_content = findViewById(R.id.et_content);

        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_close).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        if (et_content != null)     et_content.setText("");
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before any action, including the blank-input case that keeps the
        // dialog open.
        hideSoftKeyboard();
        int id = v.getId();
        if (id == R.id.iv_close||id==R.id.tv_close) {
            dismiss();
        } else if (id == R.id.tv_ok) {
            String s = et_content.getText().toString().trim();
            // Whitespace-only input counts as empty: a toast asks for content and the dialog stays
            // open.
            if (TextUtils.isEmpty(s)) {
                ToastUtil.toast("请输入内容");
                return;
            }
            if (onClickListener != null) {
                onClickListener.onClickSure(s);
            }
            dismiss();
        }
    }

    /**
     * Hides the keyboard tied to the text field's window; any exception is printed and swallowed,
     * so the click handling still proceeds.
     */
    protected void hideSoftKeyboard() {
        try {
            if (manager == null) {
                manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            if (et_content != null)   manager.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnClickListener {
        void onClickSure(String content);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

}
