/*
 * Edits a name in a fixed-width dialog centered on screen, with an edit field and OK and cancel
 * views that callers reach through the getters. The caller attaches its own handlers to those
 * views. The caller opens the dialog with showWithText and can close the soft keyboard with
 * hideKeyboard.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.qvpai.R;
import app.util.ScreenUtils;

/**
 * 修改昵称对话框
 */

public class ChangeNameDialog extends Dialog {

    public EditText contentEdit;
    public TextView okView, cancelView;
    public InputMethodManager inputMethodManager = null;
    public Context context;

    public ChangeNameDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public ChangeNameDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_change_name);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is 260 dp, converted to pixels, and the height follows the content.
        layoutParams.width = ScreenUtils.dp2px(260.0F);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);

        // Views can only be found after setContentView has inflated the layout, so these lookups
        // must stay below it.
        contentEdit = findViewById(R.id.et_content);
        okView = findViewById(R.id.id_textview_popup_ok);
        cancelView = findViewById(R.id.id_textview_popup_cancel);
    }

    public EditText getContentEdit() {
        return contentEdit;
    }

    public TextView getCancelView() {
        return cancelView;
    }

    public TextView getOkView() {
        return okView;
    }

    /**
     * Asks the input method service to hide the keyboard that is attached to the edit field's
     * window. If the field was never found, this does nothing.
     */
    public void hideKeyboard() {
        if (contentEdit != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // With HIDE_NOT_ALWAYS, a keyboard the user opened explicitly is not hidden by this
            // request.
            imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * name must not be null. The cursor goes after the last character, so typing appends to the
     * current name.
     */
    public void showWithText(String name) {
        contentEdit.setText(name);
        contentEdit.setSelection(name.length());
        show();
    }
}
