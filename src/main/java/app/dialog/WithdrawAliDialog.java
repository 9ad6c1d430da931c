/*
 * Collects a payout account and the account holder's real name in a centered dialog. A colored
 * hint sits over the empty name field and is hidden as soon as the field holds text. The return
 * button closes the dialog; the commit button and both inputs get no handling here and are exposed
 * through getters for outside code to read and wire.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garnorio.qvpai.R;

import app.util.ScreenUtils;

public class WithdrawAliDialog extends Dialog implements View.OnClickListener {

    public EditText accountInput, nameInput;
    public TextView commitText, nameHint;

    /**
     * The getters hand out the live views, so the caller reads whatever text is entered at the
     * moment it asks.
     */
    public EditText getAccountInput() {
        return accountInput;
    }

    public EditText getNameInput() {
        return nameInput;
    }

    public TextView getCommitText() {
        return commitText;
    }

    public WithdrawAliDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialog);
    }

    public WithdrawAliDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_withdraw_ali);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is the screen width less a 40dp margin, and height wraps the content.
        lp.width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(40.0f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);

        accountInput = findViewById(R.id.etAccount);
        nameInput = findViewById(R.id.etName);
        commitText = findViewById(R.id.tvCommit);
        nameHint = findViewById(R.id.tvName);
        String text = "点击填写支付宝真实姓名";
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#ff2e47"));
        // The span runs from length minus 4 to length, so for this 11-character text it covers
        // indices 7 to 10, the last four characters, in red.
        spannableString.setSpan(redSpan, spannableString.length() - 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        nameHint.setText(spannableString);
        findViewById(R.id.tvReturn).setOnClickListener(this);
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The field's full text is read on each change, so clearing it by any edit brings
                // the hint back and typing one character hides it.
                if (nameInput.getText().toString().isEmpty()) {
                    nameHint.setVisibility(View.VISIBLE);
                } else {
                    nameHint.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvReturn) {//返回
            dismiss();
        }
    }
}
