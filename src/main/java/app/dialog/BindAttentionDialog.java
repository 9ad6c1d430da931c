/*
 * Shows a centered notice about a binding conflict that cannot be cancelled by back press or
 * outside touch, filling its title, message and button text from a result code and then showing
 * itself. showBindMessage must run after construction because it writes into the text views the
 * constructor looks up. The cancel button dismisses the dialog, and the commit button is left for
 * outside code to wire through getCommitView.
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

public class BindAttentionDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public TextView titleView, contentView, commitView, cancelView;
    public String title, content, commitLabel;
    public boolean confirmed;

    /**
     * Exposes the commit button so the caller can attach its own click handling, since onClick
     * here reacts only to the cancel button.
     */
    public TextView getCommitView() {
        return commitView;
    }


    public BindAttentionDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialog);
    }

    public BindAttentionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_bind_attention);
        this.context = context;
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is the screen width less a 60dp margin; if dp2px(60) yields 180 on a 1080-pixel
        // screen, the dialog is 900 pixels wide.
        lp.width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(60.0f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        titleView = findViewById(R.id.tvTitle);
        contentView = findViewById(R.id.tvContent);
        commitView = findViewById(R.id.tvCommit);
        cancelView = findViewById(R.id.tvCancel);
        // With both flags off, only the cancel button or outside code calling dismiss can close
        // it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.tvCancel).setOnClickListener(this);
    }

    /**
     * @param code 1005 当前微信号已经注册，1004 手机号存在，10051 手机号，微信绑定
     */
    public void showBindMessage(int code) {
        if (code == 1005) {//换新微信号
            titleView.setText("是否继续绑定微信号？");
            contentView.setText("此微信账号已注册，是否将旧账号删除\n并将微信绑定到当前账号？");
            commitView.setText("作废旧微信账号，重新与本账号绑定");
            // Only code 1005 offers a choice, so it alone shows the cancel button; the other two
            // codes hide it, leaving commit as the one visible action.
            cancelView.setVisibility(View.VISIBLE);
        } else if (code == 1004) {//手机号存在
            titleView.setText("此手机号已存在");
            contentView.setText("如需绑定此手机号，需先登录此手机号绑定的去拍账号进行解绑");
            commitView.setText("知道了");
            cancelView.setVisibility(View.GONE);
        } else if (code == 10051) {//手机号，微信绑定
            titleView.setText("无法绑定此微信号");
            contentView.setText("此微信号已注册并绑定了手机号，如需重新绑定微信，需登录此微信绑定的去拍账号进行解绑后，才可重新绑定此微信号");
            commitView.setText("知道了");
            cancelView.setVisibility(View.GONE);
        }
        // A code matching none of the branches changes no text yet still shows the dialog with
        // whatever text it already holds.
        show();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvCancel) {
            dismiss();
        }
    }
}
