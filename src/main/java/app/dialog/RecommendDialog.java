/*
 * Centered consent notice about promoting a listing on outside platforms, built from an HTML
 * string with highlighted passages. The constructor runs initView to inflate, size and fill it,
 * and callers attach behavior through the three view getters.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garnorio.qvpai.R;

import app.util.ScreenUtils;

public class RecommendDialog extends Dialog {
    public TextView messageView, okView, cancelView;

    public TextView getMessageView() {
        return messageView;
    }

    public TextView getCancelView() {
        return cancelView;
    }

    public TextView getOkView() {
        return okView;
    }

    public RecommendDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public RecommendDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public final void initView(Context context) {
        setContentView(R.layout.dialog_recommend_tiktok);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // The width is the screen width less a 60dp margin, converted by ScreenUtils.
        layoutParams.width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(60);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
        messageView = findViewById(R.id.tv_alert_message);
        okView = findViewById(R.id.id_textview_popup_ok);
        cancelView = findViewById(R.id.id_textview_popup_cancel);
        String message = "·为了更好得推广本条约拍，我们可能将本条约拍并加以二次创作后发布至<font color='#ffd110'>抖音、小红书等平台的去拍APP官方账号上</font>，您同意去拍APP在站外披露本条约拍中的信息；<br/>"
                + "·请保证本条约拍中的视频、图片、文案<font color='#ffd110'>不涉及任何侵权事宜</font>，不造成诽谤、侵犯隐私权和肖像权或著作权，若因本条约拍的站外推广引发侵权问题，造成经济损失的，约拍发布者应当承担；<br/>"
                + "·<font color='#ffd110'>如需停止站外推荐</font>，请通过去拍APP-我-更多-联系我们，我们将会尽快处理。";
        // Html.fromHtml turns the font color tags into colored spans and each br tag into a line
        // break, which gives three bullet lines.
        messageView.setText(Html.fromHtml(message));
        // Taps outside the window do not close it, so the user must answer through the buttons or
        // the back key.
        setCanceledOnTouchOutside(false);
    }
}
