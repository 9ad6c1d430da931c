/*
 * Presents a bottom keypad for entering a price or a measurement, keeping the typed text in money
 * and echoing it in tv_money. Each key goes through onClick either to setMoney, which enforces the
 * digit and decimal limits, or to delete; confirm hands the raw string to the listener. mType
 * chooses the display: empty shows a yuan prefix such as "¥ 12", otherwise the unit is appended,
 * as in "12cm". showDialog sets mType and the title before calling show, which clears the entry.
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

public class PublishPriceDialog extends Dialog implements View.OnClickListener{

    /**
     * Raw entered text without prefix or unit; empty means nothing typed and reads as 0 in
     * getMoney.
     */
    private String money = "";
    private TextView tv_money;
    private TextView tv_item1,tv_item2;//标题
    /**
     * Unit suffix set by showDialog; empty or null selects the price format.
     */
    private String mType;

    private OnClickListener onClickListener;

    public PublishPriceDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public PublishPriceDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_publish_price);
        Window window = getWindow();
        WindowManager.LayoutParams lps = window.getAttributes();
        lps.width = WindowManager.LayoutParams.MATCH_PARENT;
        lps.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_slide_up_down);

        tv_money = findViewById(R.id.tv_money);
        tv_item1 = findViewById(R.id.tv_item1);
        tv_item2 = findViewById(R.id.tv_item2);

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

    @Override
    public void show() {
        super.show();
        money = "";
        if (tv_money != null){
            if (!TextUtils.isEmpty(mType)){
                tv_money.setText(0+mType);
            }else {
                tv_money.setText("¥ "+0+".00");
            }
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
            // The raw string is passed, so it can be empty or end with a point, such as "12.".
            if (onClickListener != null) {
                onClickListener.onClickSure(money);
            }
            dismiss();
        } else if (id == R.id.iv_dismiss) {
            dismiss();
        }
    }

    private void delete() {
        // Nothing to remove on empty; otherwise the last character goes and an emptied entry falls
        // back to the placeholder, e.g. "0." becomes "0", then "" shows "¥ 0.00".
        if (TextUtils.isEmpty(money))   return;
        money = money.substring(0, money.length() - 1);
        if (!TextUtils.isEmpty(mType)){
            if (!TextUtils.isEmpty(money)) {
                tv_money.setText(money+mType);
            } else {
                tv_money.setText(0+mType);
            }
        }else {
            if (!TextUtils.isEmpty(money)) {
                tv_money.setText("¥ "+money);
            } else {
                tv_money.setText("¥ "+0+".00");
            }
        }
    }

    /**
     * Appends one key to money only if the result keeps the limits: one decimal point, at most two
     * decimals, and limits on the integer part's length. Example: "12.3" plus "4" splits into
     * ["12","3"], with one decimal and two integer digits, so it becomes "12.34"; a further "5"
     * finds two decimals and is refused.
     */
    public void setMoney(String value) {
        if (money.contains(".")) {
            if (value.equals(".")) return;
            String[] split = money.split("\\.");
            // A trailing point such as "12." splits into a single part, so the first decimal digit
            // is always accepted.
            if (split.length >= 2) {
                if (split[1].length() >= 2) return;
                if (split[0].length() > 4)  return;
            }
        } else {
            if (value.equals(".")) {
                // A leading point becomes "0.", so the text is never just ".".
                if (TextUtils.isEmpty(money)) {
                    money += "0";
                }
            } else if (value.equals("0")) {
                // Only a second zero after a lone "0" is refused.
                if (money.length() == 1 && (money.equals("0"))) return;
            } else {
                // Digits other than zero are refused once four characters are typed, e.g. "1234"
                // rejects "5".
                if (money.length() > 3)  return;
            }
        }
        money += value;
        if (!TextUtils.isEmpty(mType)){
            tv_money.setText(money + mType);
        }else {
            tv_money.setText("¥ "+money);
        }
    }


    /**
     * Parses the raw text; "12." gives 12.0, and an empty or unparsable entry gives 0.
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

    /**
     * Only "cm", "kg" and the empty string set the title; "cm" and "kg" hide tv_item2, while price
     * mode shows it. Any other type is stored but leaves the title and item views as they were.
     */
    public void showDialog(String type,String title) {
        mType = type;
        if (mType.equals("cm")){
            tv_item2.setVisibility(View.GONE);
            tv_item1.setText(title);
            tv_money.setText(0+mType);
        }else if (mType.equals("kg")){
            tv_item2.setVisibility(View.GONE);
            tv_item1.setText(title);
            tv_money.setText(0+mType);
        }else if (mType.equals("")){
            tv_item2.setVisibility(View.VISIBLE);
            tv_item1.setText(title);
            tv_money.setText("¥ "+0+".00");
        }
        // show() resets money and writes the same placeholder again.
        show();
    }

    public interface OnClickListener {
        void onClickSure(String money);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

}
