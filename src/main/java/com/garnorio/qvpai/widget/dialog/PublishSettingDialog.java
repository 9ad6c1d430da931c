/*
 * Presents a bottom keypad for entering a number under a caller-supplied title and unit, keeping
 * the typed text in money and showing it bare in tv_money. showDialog fills the title and unit
 * labels and calls show, which clears the entry. Each key then goes through onClick to setMoney or
 * delete, and confirm passes the raw string to the listener before dismissing.
 */
package com.garnorio.qvpai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.utils.ToastUtil;

public class PublishSettingDialog extends Dialog implements View.OnClickListener{

    private TextView tv_money;
    private TextView tv_title;//标题
    /**
     * The unit sits in its own view, so tv_money shows only the digits.
     */
    private TextView tv_unit;//单位
    /**
     * Raw entered text; empty reads as 0 in getMoney and shows as "0".
     */
    private String money = "";
    private OnClickListener onClickListener;
    private int limitdot = 0;

    public PublishSettingDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public PublishSettingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_publish_setting);
        Window window = getWindow();
        WindowManager.LayoutParams lps = window.getAttributes();
        lps.width = WindowManager.LayoutParams.MATCH_PARENT;
        lps.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_slide_up_down);

        tv_money = findViewById(R.id.tv_money);
        tv_title = findViewById(R.id.tv_title);
        tv_unit = findViewById(R.id.tv_unit);

        findViewById(R.id.tv_num1).setOnClickListener(this);
        findViewById(R.id.tv_num2).setOnClickListener(this);
        findViewById(R.id.tv_num3).setOnClickListener(this);
        findViewById(R.id.tv_num4).setOnClickListener(this);
        findViewById(R.id.tv_num5).setOnClickListener(this);
        findViewById(R.id.tv_num6).setOnClickListener(this);
        findViewById(R.id.tv_num7).setOnClickListener(this);
        findViewById(R.id.tv_num8).setOnClickListener(this);
        findViewById(R.id.tv_num9).setOnClickListener(this);
        findViewById(R.id.tv_num0).setOnClickListener(this);
        findViewById(R.id.tv_num_dot).setOnClickListener(this);
        findViewById(R.id.iv_delete).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
        findViewById(R.id.iv_dismiss).setOnClickListener(this);

    }

    public void showDialog(String title,String unit) {
        tv_title.setText(title);
        tv_unit.setText(unit);
        limitdot = 0;
        show();
    }

    @Override
    public void show() {
        // Every show starts from an empty entry, so a previous value is not kept.
        super.show();
        money = "";
        if (tv_money != null){
            tv_money.setText(0+"");
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_num1) {
            setMoney("1");
        } else if (id == R.id.tv_num2) {
            setMoney("2");
        } else if (id == R.id.tv_num3) {
            setMoney("3");
        } else if (id == R.id.tv_num4) {
            setMoney("4");
        } else if (id == R.id.tv_num5) {
            setMoney("5");
        } else if (id == R.id.tv_num6) {
            setMoney("6");
        } else if (id == R.id.tv_num7) {
            setMoney("7");
        } else if (id == R.id.tv_num8) {
            setMoney("8");
        } else if (id == R.id.tv_num9) {
            setMoney("9");
        } else if (id == R.id.tv_num0) {
            setMoney("0");
        } else if (id == R.id.tv_num_dot) {
            setMoney(".");
        } else if (id == R.id.iv_delete) {
            delete();
        } else if (id == R.id.tv_sure) {
            if (onClickListener != null) {
                // The raw text is passed, possibly empty or ending with a point.
                onClickListener.onClickSure(String.valueOf(money));
            }
            dismiss();
        } else if (id == R.id.iv_dismiss) {
            dismiss();
        }
    }

    private void delete() {
        // Removes the last character; an emptied entry shows "0".
        if (TextUtils.isEmpty(money))   return;
        money = money.substring(0, money.length() - 1);
        if (!TextUtils.isEmpty(money)) {
            tv_money.setText(money);
        } else {
            tv_money.setText(0+"");
        }
    }

    /**
     * Same point and two-decimal rules as the price keypad, plus a cap of five characters
     * including the point. Example: "1234" plus "5" gives "12345"; any further key shows the limit
     * toast and is refused, as is a third decimal after "12.34".
     */
    public void setMoney(String value) {
        if (money.contains(".")) {
            if (value.equals(".")) return;
            String[] split = money.split("\\.");
            if (split.length >= 2) {
                if (split[1].length() >= 2) return;
            }
        } else {
            if (value.equals(".")) {
                if (TextUtils.isEmpty(money)) {
                    // A point on an empty entry becomes "0.", and the "0" is added before the
                    // length check.
                    money += "0";
                }
            } else if (value.equals("0")) {
                if (money.length() == 1 && (money.equals("0"))) return;
            }
        }
        // Checked before appending, so the result never exceeds five characters.
        if (money.length() >= 5){
            ToastUtil.toast("超出最大数值了");
            return;
        }
        money += value;

        tv_money.setText(money);
    }


    /**
     * Returns 0 for empty or unparsable text; "3." parses as 3.0.
     */
    public float getMoney() {
        if (!TextUtils.isEmpty(money)) {
            try {
                return Float.parseFloat(money);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public interface OnClickListener {
        void onClickSure(String money);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

}
