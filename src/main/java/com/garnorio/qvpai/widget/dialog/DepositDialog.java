/*
 * Builds a centered confirmation dialog, 300dp wide, that is shown before a deposit is made. The
 * commit and cancel views are exposed through getters so the caller attaches its own click
 * handling. The agreement text is a SpannableString in which one range is both clickable and
 * recolored. Tapping that range opens a page in WebviewActivity unless the tap comes right after
 * another one.
 */
package com.garnorio.qvpai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.webview.WebviewActivity;
import com.garnorio.qvpai.utils.MatcherStringUtils;
import app.util.ScreenUtils;
import com.garnorio.qvpai.utils.Utils;

public class DepositDialog extends Dialog{
    private TextView tvCommit;
    private TextView tvCancel;
    private Context mContext;
    public DepositDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }
    public DepositDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_deposit);
        mContext = context;
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.dip2px(300f);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        tvCommit = findViewById(R.id.tvCommit);
        tvCancel = findViewById(R.id.tvCancel);
        TextView tvContent = findViewById(R.id.tvContent);
        // A ClickableSpan in a TextView does not react to taps by itself, so the spans set below
        // depend on this touch listener.
        tvContent.setOnTouchListener(new MatcherStringUtils.LinkMovementMethodOverride());
        SpannableString mSpannableString = new SpannableString("为了更好的保障约拍双方权益，在存入保证金前，您已详细阅读「约拍保障服务协议」的所有内容。若您开始存入保证金流程，即表示您充分理解并同意接受本协议的全部内容");
        // Offsets 28 to 38 cover the ten characters 「约拍保障服务协议」, both brackets included, with the
        // end exclusive; editing the sentence means recounting these offsets for both spans.
        mSpannableString.setSpan(clickableSpan1,28,28 + 10,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan mForegroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ffffff"));
        mSpannableString.setSpan(mForegroundColorSpan,28,28 + 10,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(mSpannableString);
    }

    public TextView getTvCommit() {
        return tvCommit;
    }

    public TextView getTvCancel() {
        return tvCancel;
    }

    /**
     * As a field initializer it runs before the constructor body, so it is already set when
     * setSpan receives it.
     */
    private ClickableSpan clickableSpan1 = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            // A tap that comes too soon after the previous one returns here, so a quick double tap
            // does not open the page twice.
            if(Utils.isFastDoubleClick()){
                return;
            }
            WebviewActivity.start(mContext, "https://app.example/wap/agreement/guarantee");
        }
    };
}
