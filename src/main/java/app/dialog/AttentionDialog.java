/*
 * Shows a full-screen notice before a chat with another user opens, and lets the user save an
 * agreement image. showWithData stores the partner's identify, name and avatar, plus an optional
 * detail entity and price list, and then shows the dialog. Both buttons later read those fields in
 * openChat, so showWithData must run before any click. The agreement link starts a loading spinner
 * and hands the dialog's handler to ImageLoader.saveImage, and the handler closes that spinner
 * when a message arrives. Each button also writes a flag to UserPrefs before the chat opens.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.entity.home.YuePaiDetailEntity;
import com.garnorio.qvpai.entity.publish.PriceBean;

import java.util.List;

import app.util.ChatHelper;
import app.util.ImageLoader;
import app.util.ToastHelper;
import app.util.UserPrefs;

public class AttentionDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public String identify;
    public String userName;
    public String avatar;
    public TextView agreementView;
    /**
     * tv_ok writes this flag to UserPrefs. Nothing in this class assigns it, so it stays false
     * unless it is set from outside.
     */
    public boolean confirmed;
    public YuePaiDetailEntity detailEntity;
    public List<PriceBean> priceList;

    public AttentionDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialog);
    }

    public AttentionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_attention);
        this.context = context;
        Window window = getWindow();

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height=WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);
        agreementView = findViewById(R.id.tvXieYi);
        // Sets the underline flag on the agreement text's Paint so it reads as a link.
        agreementView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        findViewById(R.id.ll_item).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        findViewById(R.id.tvXieYi).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_item:
                // The item row always stores true, while tv_ok stores the confirmed field. Both
                // paths open the chat first and dismiss afterwards, so the stored fields are still
                // set when openChat reads them.
                UserPrefs.getInstance().setShowAttention(true);
                openChat();
                dismiss();
                break;
            case R.id.tv_ok:
                UserPrefs.getInstance().setShowAttention(confirmed);
                openChat();
                dismiss();
                break;
            case R.id.tvXieYi:
                // The spinner stays up until a message reaches handler. The dialog itself is not
                // dismissed, so the user returns to the notice afterwards.
                showLoading();
                ImageLoader.saveImage(context, "https://static.app.example/xiaochengxuUI/yuepaixieyi.jpg", true, handler);
                break;
        }
    }

    public final void openChat() {
        // The detailed chat is used only with a detail entity and a non-empty price list.
        // Otherwise the plain chat opens with the same identify, user name and avatar.
        if (detailEntity != null && this.priceList != null && this.priceList.size() > 0) {
            ChatHelper.INSTANCE.openChatWithDetail(context, identify, userName, avatar, 0,detailEntity, this.priceList);
        } else {
            ChatHelper.INSTANCE.openChat(context, identify, userName, avatar, 0);
        }
    }

    /**
     * Created on the first showLoading call and reused after that, so repeated agreement taps do
     * not stack new spinners.
     */
    public LoadingProgressDialog loadingDialog;

    public void showLoading() {
        if (loadingDialog == null)
            loadingDialog = new LoadingProgressDialog(context);
        loadingDialog.show();
    }

    public void dismissLoading() {
        // The null and isShowing checks make this a no-op when no spinner was ever created or it
        // is already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoading();
            if (msg.what == 101) {
                ToastHelper.showToastIfLoggedIn("保存成功");
            }
        }
    };

    /**
     * Each call overwrites all five fields, so a null detail entity or an empty list here sends
     * the next click to the plain chat.
     */
    public void showWithData(String identify, String userName, String avatar,YuePaiDetailEntity detailEntity,List<PriceBean> prices) {
        this.identify = identify;
        this.userName = userName;
        this.avatar = avatar;
        this.detailEntity=detailEntity;
        this.priceList=prices;
        show();
    }
}
