/*
 * Centered dialog, 300dp wide, explaining real-name verification, with the agreement title inside
 * the text made tappable and white. The dialog sets no actions on its confirm and cancel buttons;
 * callers wire those through getTvCommit and getTvCancel.
 */
package com.garnorio.qvpai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.webview.WebviewActivity;
import com.garnorio.qvpai.utils.MatcherStringUtils;
import app.util.ScreenUtils;
import com.garnorio.qvpai.utils.Utils;

public class RealNameDialog extends Dialog {

    private TextView tvCommit;
    private TextView tvCancel;
    private Context mContext;
    //协议跳转
    private ClickableSpan clickableSpan1 = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            if (Utils.isFastDoubleClick()) {
                return;
            }
            WebviewActivity.start(mContext, "https://api.app.example/site/user-auth");
        }
    };

    public RealNameDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public RealNameDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_real_name);
        mContext = context;

        final Window window = this.getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        // Width is a fixed dp size rather than a share of the screen.
        params.width = ScreenUtils.dip2px(300);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);

        tvCommit = findViewById(R.id.tvCommit);
        tvCancel = findViewById(R.id.tvCancel);
        TextView tvContent = findViewById(R.id.tvContent);
        //解决span点击事件冲突
        tvContent.setOnTouchListener(new MatcherStringUtils.LinkMovementMethodOverride());

        SpannableString s = new SpannableString("为了提高平台信息访问及查询的安全性和用户身份的可信性，请详细阅读「个人实名认证服务协议」。" +
                "若您开始认证流程，即表示您充分理解并同意接受本协议的全部内容。");

        // Offsets 32 to 44, end exclusive, cover the bracketed agreement title: index 32 is 「 and
        // 43 is 」, so the trailing 。 stays out. Editing the text before that point means moving
        // both spans.
        s.setSpan(clickableSpan1, 32, 44, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 32, 44, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(s);
    }

    /**
     * Exposed so the caller can attach its own listener; the dialog sets none on either button.
     */
    public TextView getTvCommit() {
        return tvCommit;
    }

    public TextView getTvCancel() {
        return tvCancel;
    }
}
