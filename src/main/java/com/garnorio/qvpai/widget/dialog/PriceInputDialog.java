/*
 * Shows a numeric keypad in a bottom sheet that builds an amount as text and hands it to a
 * listener on confirm. Keys feed appendDigit and deleteLastDigit, which edit inputText and redraw
 * moneyView, either as the number followed by unit or, when there is no unit, as a yuan amount.
 * showWithUnit and showWithLimit set unit, maxIntegerDigits and optionally the cent limit, then
 * call show, which clears inputText. The sure key checks the limit through getAmount and
 * isOverLimit before calling the listener.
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

import androidx.annotation.NonNull;

import com.garnorio.qvpai.R;

import app.util.AmountFormatter;
import app.util.ToastHelper;

/**
 * 价格输入弹窗
 */
public class PriceInputDialog extends Dialog implements View.OnClickListener {
    /**
     * Raw typed text such as "12.5"; it is parsed only in getAmount.
     */
    public String inputText = ""; // 存储当前输入的数字
    public TextView moneyView, item1View, item2View, item3View;
    public OnPriceConfirmListener confirmListener;
    /**
     * In the branch without a dot, appendDigit refuses a further digit once the text has this many
     * characters.
     */
    public int maxIntegerDigits = 4; // 小数点前的最大位数，默认4位
    /**
     * 输入额度限制，单位：分，如5000
     * <p>
     * 输入的金额超过最大额度则弹出提示，如失败原因：最多可输入xx元，请重新输入
     */
    public long maxAmount = 0;

    public PriceInputDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialog);
    }

    public PriceInputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_publish_price);
        /*获取当前Dialog所在的窗体*/
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        /*设置Dialog的对齐方式*/
        dialogWindow.setGravity(Gravity.BOTTOM);
        /* 设置窗口的动画（dialog_slide_up_down.xml）*/
        dialogWindow.setWindowAnimations(R.style.dialog_slide_up_down);

        // item2View and item3View are kept for showWithUnit and showWithLimit to change per mode.
        moneyView = findViewById(R.id.tv_money);
        item1View = findViewById(R.id.tv_item1);
        item2View = findViewById(R.id.tv_item2);
        item3View = findViewById(R.id.tv_item3);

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
    public void onClick(View v) {
        int id = v.getId();
        // Each digit key appends its character; the dot key also goes through appendDigit, which
        // applies the dot rules.
        if (id == R.id.tv_num1) {
            appendDigit("1");
        } else if (id == R.id.tv_num2) {
            appendDigit("2");
        } else if (id == R.id.tv_num3) {
            appendDigit("3");
        } else if (id == R.id.tv_num4) {
            appendDigit("4");
        } else if (id == R.id.tv_num5) {
            appendDigit("5");
        } else if (id == R.id.tv_num6) {
            appendDigit("6");
        } else if (id == R.id.tv_num7) {
            appendDigit("7");
        } else if (id == R.id.tv_num8) {
            appendDigit("8");
        } else if (id == R.id.tv_num9) {
            appendDigit("9");
        } else if (id == R.id.tv_num0) {
            appendDigit("0");

        } else if (id == R.id.tv_num_dot) {
            appendDigit(".");

        } else if (id == R.id.iv_delete) {
            deleteLastDigit();

        } else if (id == R.id.tv_sure) {
            // Over the limit the dialog stays open with a toast and inputText unchanged; otherwise
            // the raw text goes to the listener as typed, even when it is empty or ends in a dot
            // such as "12.".
            if (isOverLimit()) {
                return;
            }
            if (confirmListener != null) {
                confirmListener.onConfirm(inputText);
            }
            dismiss();

        } else if (id == R.id.iv_dismiss) {
            dismiss();
        }
    }

    public interface OnPriceConfirmListener {
        void onConfirm(String price);
    }

    public void setOnClickListener(OnPriceConfirmListener listener) {
        this.confirmListener = listener;
    }

    /**
     * Keypad rules: one dot, at most two digits after it, at most maxIntegerDigits digits before it,
     * and a lone leading "0" is never doubled. With maxIntegerDigits 4, "1234" rejects "5" but accepts
     * ".".
     */
    public void appendDigit(String digit) {
        if (inputText.contains(".")) { // 已经存在小数点
            if (digit.equals(".")) {
                // 不允许再输入小数点
                return;
            }
            // 检查小数点后的位数是否超过最大位数
            String[] parts = inputText.split("\\.");
            // split drops trailing empty strings, so "12." gives one part and a first decimal is
            // accepted, while "12.3" gives two parts and allows one more decimal.
            if (parts.length >= 2) { // 当已有小数点，且小数点后有输入
                if (parts[1].length() >= 2) { // 如果已有2位小数，不允许再添加
                    return;
                } else if (parts[0].length() > maxIntegerDigits) { // 小数点前超过最大位数，不允许再添加
                    return;
                }
            }
        } else { // 不存在小数点
            if (digit.equals(".")) {
                if (TextUtils.isEmpty(inputText)) {// 初始，输入的是小数点
                    // A first key of "." yields "0.", so the text always has a digit before the
                    // dot.
                    inputText += "0"; // 小数点前先预置一个0
                }
            } else if (digit.equals("0")) {
                // 当数字以0开始时，不能输入其他额外的0，即0只能有一个
                if (inputText.length() == 1 && inputText.equals("0")) {
                    return;
                }
            } else {
                // 限制小数点前的位数，不能超过最大位数
                if (inputText.length() >= maxIntegerDigits) {
                    return;
                }
            }
        }
        inputText += digit;
        // Redraws as, for example, "170cm" with a unit, or "¥ 12.5" without one.
        if (!TextUtils.isEmpty(unit)) {
            moneyView.setText(inputText + unit);
        } else {
            moneyView.setText("¥ " + inputText);
        }
    }

    public final void deleteLastDigit() {
        if (TextUtils.isEmpty(inputText)) {
            return;
        }
        // Removes one character, the dot included; when the text becomes empty the zero
        // placeholder for the current mode is drawn.
        inputText = inputText.substring(0, inputText.length() - 1);
        if (!TextUtils.isEmpty(unit)) {
            if (!TextUtils.isEmpty(inputText)) {
                moneyView.setText(inputText + unit);
            } else {
                moneyView.setText("0" + unit);
            }
        } else {
            if (!TextUtils.isEmpty(inputText)) {
                moneyView.setText("¥ " + inputText);
            } else {
                moneyView.setText("¥ 0.00");
            }
        }
    }

    public float getAmount() {
        // Empty text gives 0, and a trailing dot still parses, so "12." gives 12.0.
        if (!TextUtils.isEmpty(inputText)) {
            try {
                return Float.parseFloat(inputText);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 0f;
    }

    public final boolean isOverLimit() {
        // A maxAmount of 0 turns the check off; the value stays across openings because only
        // showWithLimit sets it.
        if (maxAmount == 0) {
            return false;
        }
        // Converts yuan to cents, rounding to the nearest cent. For example, "50.5" gives 5050, which exceeds a
        // maxAmount of 5000.
        long cents = Math.round(getAmount() * 100d);
        if (cents > maxAmount) {
            ToastHelper.showToastIfLoggedIn("最多可输入" + AmountFormatter.formatTrimmedLong(maxAmount) + "元，请重新输入");
            return true;
        }
        return false;
    }

    /**
     * Stays null until a show method sets it; TextUtils.isEmpty treats null like an empty string,
     * so a null unit draws the yuan format.
     */
    public String unit;

    /**
     * A maxIntegerDigits of 0 falls back to 4. Only "cm", "kg" and "" set up the views; any other unit
     * leaves them as they were.
     */
    public void showWithUnit(String unit, String item1, int maxIntegerDigits) {
        this.unit = unit;
        if (maxIntegerDigits != 0) {
            this.maxIntegerDigits = maxIntegerDigits;
        } else {
            this.maxIntegerDigits = 4;
        }
        // cm and kg hide item2View and draw "0cm" or "0kg"; the empty unit shows item2View and
        // draws "¥ 0.00".
        if (unit.equals("cm")) {
            item2View.setVisibility(View.GONE);
            item1View.setText(item1);
            moneyView.setText("0" + unit);
        } else if (this.unit.equals("kg")) {
            item2View.setVisibility(View.GONE);
            item1View.setText(item1);
            moneyView.setText("0" + unit);
        } else if (this.unit.equals("")) {
            item2View.setVisibility(View.VISIBLE);
            item1View.setText(item1);
            moneyView.setText("¥ 0.00");
        }
        show();
    }

    public void showWithLimit(String unit, String item1, int maxIntegerDigits, Long upperBound) {
        // upperBound is in cents, like maxAmount; the label in item3View is formatted from the
        // same value that isOverLimit compares against.
        maxAmount = upperBound;
        item3View.setText("最多可输入" + AmountFormatter.formatTrimmedLong(upperBound) + "元");
        showWithUnit(unit, item1, maxIntegerDigits);
    }

    @Override
    public void show() {
        super.show();
        // Clearing after super.show makes every opening start empty, while unit, maxIntegerDigits
        // and maxAmount keep their last values.
        inputText = "";
        if (moneyView != null) {
            if (!TextUtils.isEmpty(unit)) {
                moneyView.setText("0" + unit);
            } else {
                moneyView.setText("¥ 0.00");
            }
        }
    }
}
