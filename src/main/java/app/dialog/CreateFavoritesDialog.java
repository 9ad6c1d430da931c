/*
 * Shows a centered dialog where the user types a name and sends it to MemberApi.addCollectionList
 * through ApiClient. The close and cancel buttons dismiss the dialog, and the confirm button runs
 * submit. submit rejects empty input, queues the request and, when the response body reports
 * status true, notifies the optional refresh listener and then dismisses. showLoading creates a
 * separate LoadingProgressDialog on first use, and dismissLoading hides it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;

import api.MemberApi;
import com.garnorio.qvpai.widget.listener.OnRefreshListener;
import network.ApiClient;
import app.util.ScreenUtils;
import app.util.ToastHelper;
import retrofit2.Call;
import retrofit2.Response;

public class CreateFavoritesDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public EditText contentEdit;
    /**
     * Holds the latest request; each submit replaces it with a new call.
     */
    public Call<BaseCallEntity> call;
    public LoadingProgressDialog loadingDialog;
    public OnRefreshListener refreshListener;


    public CreateFavoritesDialog(@NonNull Context context) {
        this(context, R.style.LoadingDialog);
    }

    /**
     * The layout must be set before any findViewById, because lookups search the content view. The
     * window width is set to 305 dp converted to pixels for this context, and the height wraps the
     * content.
     */
    public CreateFavoritesDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_create_favorites);
        contentEdit = findViewById(R.id.et_content);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ScreenUtils.dp2px(context, 305.0F);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                submit();
                break;

        }
    }

    /**
     * Zero-length text is rejected with a prompt and no request is sent. Text made only of spaces
     * passes the isEmpty check and is sent as typed.
     */
    public final void submit() {
        String content = contentEdit.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastHelper.showToastIfLoggedIn("请输入内容");
            return;
        }
        call = ApiClient.create(MemberApi.class).addCollectionList(content);
        call.enqueue(new MyCallback<BaseCallEntity>() {

            @Override
            public void onFail(Throwable error) {
                ToastHelper.showToastIfLoggedIn("添加失败");
            }

            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        // The listener is optional and fires before dismiss, so the caller can
                        // reload its list while the dialog is still up.
                        if (refreshListener != null) {
                            refreshListener.onRefresh();
                        }
                        ToastHelper.showToastIfLoggedIn("添加成功");
                        dismiss();
                    } else {
                        ToastHelper.showToastIfLoggedIn("添加失败");
                    }
                }
            }
        });
    }


    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Creates the loading dialog on first use and reuses it after that. dismissLoading does
     * nothing if no loading dialog was created or it is not showing.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingProgressDialog(context);
        }
        loadingDialog.show();
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener){
        this.refreshListener = refreshListener;
    }
}
