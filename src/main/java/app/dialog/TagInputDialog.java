/*
 * Centered dialog with a text field for entering one tag. Every button click hides the soft
 * keyboard first. Confirming trims the text and refuses empty input with a toast; otherwise it
 * passes the text to the OnInputListener and closes. Each show clears the field, so earlier input
 * never carries over.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import app.util.ToastHelper;

import com.garnorio.qvpai.R;

/**
 * 发布标签输入窗口
 */
public class TagInputDialog extends Dialog implements View.OnClickListener {

    public OnInputListener listener;
    /**
     * Looked up lazily on first use in hideKeyboard and reused afterwards.
     */
    public InputMethodManager inputMethodManager = null;
    public Context context;
    public EditText editText;

    public TagInputDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialog);
    }

    public TagInputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_publish_tag);
        this.context = context;

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setGravity(Gravity.CENTER);

        editText = findViewById(R.id.et_content);

        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_close).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        // Any failure while getting the service or hiding the keyboard is printed and swallowed,
        // so it never interrupts the click being handled.
        try {
            if (inputMethodManager == null) {
                inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            }

            if (editText != null) {
                // The edit text's window token tells the input method which window's keyboard to
                // close; flag 0 adds no extra conditions.
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Runs for every button, including a rejected empty confirm, so the keyboard closes even
        // when the dialog stays open.
        hideKeyboard();
        int id = v.getId();
        if (id == R.id.iv_close || id == R.id.tv_close) {
            dismiss();
        } else if (id == R.id.tv_ok) {
            // trim makes whitespace-only input count as empty. For example, "  " is rejected,
            // while " cat " is passed on as "cat".
            String content = editText.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastHelper.showToastIfLoggedIn("请输入内容");
                return;
            }
            if (listener != null) {
                listener.onInput(content);
            }
            dismiss();
        }
    }


    /**
     * 设置按钮点击事件
     */
    public void setOnClickListener(OnInputListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        // Cleared after super.show, so a reopened dialog starts with an empty field.
        if (editText != null) {
            editText.setText("");
        }
    }

    public interface OnInputListener {
        void onInput(String inputData);
    }
}
