/*
 * Announces coins the user has received, in a fixed-width centered dialog. The amount goes into
 * the title sentence and is also shown alone in the body. The save button shows a success toast
 * and closes the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garnorio.qvpai.R;
import app.util.ScreenUtils;
import app.util.ToastHelper;

/**
 * 拍币获得对话框
 */

public class CoinGetDialog extends Dialog implements View.OnClickListener {

    public TextView titleView, contentView;
    public Context context;

    public CoinGetDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialog);
    }

    public CoinGetDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_coin_get);

        this.context = context;

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width is 270 dp, converted to pixels, and the height follows the content.
        layoutParams.width = ScreenUtils.dp2px(270.0F);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        titleView = findViewById(R.id.tvTitle);
        contentView = findViewById(R.id.tvContent);
        findViewById(R.id.tvSave).setOnClickListener(this);
        // Touches outside do not close the dialog, but the back key still can because cancelable
        // is left unchanged.
        setCanceledOnTouchOutside(false);
    }

    public void showCoins(String coins) {
        // The string is inserted into the title with %s as it is. For example, "50" gives a title
        // containing 50 and a body that is just 50.
        titleView.setText(String.format("你已获得%s拍币", coins));
        contentView.setText(coins);
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSave:
                // The toast goes through ToastHelper.showToastIfLoggedIn and is followed by
                // dismiss.
                ToastHelper.showToastIfLoggedIn("领取成功");
                dismiss();
                break;
        }
    }
}
