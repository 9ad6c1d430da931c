/*
 * Builds a centred dialog with two input fields and a commit button, and exposes all three through
 * getters so the caller reads the input and handles commit itself. Inside the dialog, only the
 * return view has a listener, and it just dismisses.
 */
package com.garnorio.qvpai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.qvpai.R;
import app.util.ScreenUtils;

public class WithDrawAliDialog extends Dialog implements View.OnClickListener {
    private EditText etAccount, etName;
    private TextView tvCommit;

    public WithDrawAliDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public WithDrawAliDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_withdraw_ali);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is the screen width minus dip2px(40), and the height wraps the content.
        lp.width = ScreenUtils.getScreenWidth() - ScreenUtils.dip2px(40);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);

        etAccount = findViewById(R.id.etAccount);
        etName = findViewById(R.id.etName);
        tvCommit = findViewById(R.id.tvCommit);

        findViewById(R.id.tvReturn).setOnClickListener(this);
    }

    /**
     * No listener is set on the commit button here, so tapping it does nothing until the caller
     * adds one.
     */
    public TextView getTvCommit() {
        return tvCommit;
    }

    public EditText getEtAccount() {
        return etAccount;
    }

    public EditText getEtName() {
        return etName;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvReturn:
                dismiss();
                break;
        }
    }
}
