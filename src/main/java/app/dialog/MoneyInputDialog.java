/*
 * Bottom sheet with a custom numeric keypad for entering an amount. Every key goes through onClick
 * into appendInput or deleteLast, which edit the inputText string and mirror it into moneyView.
 * The entry is capped at five characters, one decimal point and two decimal places. Each show
 * resets the entry to empty with "0" displayed, and confirming hands the raw string to the
 * OnInputListener before dismissing.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.ToastHelper;

import com.garnorio.qvpai.R;

public class MoneyInputDialog extends Dialog implements View.OnClickListener {

    public TextView moneyView;
    public OnInputListener listener;
    /**
     * Holds the raw typed characters, not a parsed number. Empty means nothing has been entered,
     * and it is displayed as "0".
     */
    public String inputText = "";

    public TextView titleView;
    public TextView unitView;

    public int inputState;

    public MoneyInputDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialog);
    }

    public MoneyInputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_publish_setting);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_slide_up_down); // 添加动画

        moneyView = findViewById(R.id.tv_money);
        titleView = findViewById(R.id.tv_title);
        unitView = findViewById(R.id.tv_unit);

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

    /**
     * Deleting from an empty string returns early, so repeated deletes are harmless. Removing the
     * last character shows "0" instead of an empty field, e.g. "7" becomes "" and the view
     * displays "0".
     */
    public final void deleteLast() {
        if (TextUtils.isEmpty(inputText)) {
            return;
        }
        inputText = inputText.substring(0, inputText.length() - 1);
        if (!TextUtils.isEmpty(inputText)) {
            moneyView.setText(inputText);
        } else {
            moneyView.setText("0");
        }
    }

    /**
     * Returns 0 for empty input or for text Float cannot parse. For example, "0." parses to 0.0
     * and "12.5" to 12.5.
     */
    public float getValue() {
        if (!TextUtils.isEmpty(inputText)) {
            try {
                return Float.parseFloat(inputText);
            } catch (NumberFormatException e) {// v:String --> Number
                e.printStackTrace();
            }
        }
        return 0.0f;
    }

    public void appendInput(String appendText) {
        // The decimal rules are checked before the length cap, so a key rejected by them never
        // reaches the cap's toast.
        if (inputText.contains(".")) { // 包含小数点
            if (appendText.equals(".")) { // 已经包含小数点
                return;
            }

            // split drops trailing empty strings. So "12." yields one part and another digit is
            // still allowed, while "12.34" yields "34" and further digits are refused.
            String[] split = inputText.split("\\.");// 拆分小数点后是否大于两位数
            if (split.length >= 2 && split[1].length() >= 2) {
                return;
            }
        } else { // 不包含小数点
            if (appendText.equals(".")) { // 输入小数点
                // A leading dot becomes "0.", because "0" is added here before the dot is
                // appended.
                if (TextUtils.isEmpty(inputText)) {
                    inputText += "0";
                }
            } else if (appendText.equals("0") && inputText.length() == 1 && inputText.equals("0")) {// 已经输入了个0
                return;
            }
        }

        // The cap is checked before appending, so the longest entry is five characters, e.g.
        // "12345" or "12.34". A sixth key shows a toast and is dropped.
        if (inputText.length() >= 5) {
            ToastHelper.showToastIfLoggedIn("超出最大数值了");
            return;
        }

        inputText += appendText;
        moneyView.setText(inputText);
    }

    public void showWithTitle(String title, String unit) {
        titleView.setText(title);
        unitView.setText(unit);
        this.inputState = 0;
        show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_delete) {
            deleteLast();
        } else if (id == R.id.iv_dismiss) {
            dismiss();
        } else if (id == R.id.tv_sure) {
            if (null != listener) {
                // The raw string is passed rather than getValue, so the listener may receive "" or
                // text ending in a dot such as "5.". String.valueOf returns the same text.
                listener.onInput(String.valueOf(inputText));
            }
            dismiss();
        } else if (id == R.id.tv_num0) {
            appendInput("0");
        } else if (id == R.id.tv_num1) {
            appendInput("1");
        } else if (id == R.id.tv_num2) {
            appendInput("2");
        } else if (id == R.id.tv_num3) {
            appendInput("3");
        } else if (id == R.id.tv_num4) {
            appendInput("4");
        } else if (id == R.id.tv_num5) {
            appendInput("5");
        } else if (id == R.id.tv_num6) {
            appendInput("6");
        } else if (id == R.id.tv_num7) {
            appendInput("7");
        } else if (id == R.id.tv_num8) {
            appendInput("8");
        } else if (id == R.id.tv_num9) {
            appendInput("9");
        } else if (id == R.id.tv_num_dot) {
            appendInput(".");
        }
    }


    /**
     * 设置按钮点击事件
     */
    public void setOnClickListener(OnInputListener listener) {
        // Replaces any earlier listener. This is the amount callback used by tv_sure, not a View
        // click listener.
        this.listener = listener;
    }

    @Override
    public void show() {
        // super.show runs first, and then the entry is cleared. So every showing, including one
        // through showWithTitle, starts empty with "0" displayed.
        super.show();
        inputText = "";
        if (moneyView != null) {
            moneyView.setText("0");
        }
    }

    public interface OnInputListener {
        void onInput(String inputData);
    }
}
