/*
 * A centred dialog that creates a favorites folder from the typed name. Close and cancel dismiss
 * it. Confirm checks the name is non-empty and sends it with MyService.addCollectionList. On
 * success it notifies the optional refresh listener, shows a toast and closes. On failure it shows
 * a toast and stays open with the text kept, so the user can retry.
 */
package com.garnorio.qvpai.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.retrofit.RetrofitUtils;
import com.garnorio.qvpai.service.MyService;
import app.util.ScreenUtils;
import com.garnorio.qvpai.utils.ToastUtil;
import com.garnorio.qvpai.widget.listener.OnRefreshListener;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Info:创建收藏夹弹窗
 */

public class CreateFavoritesDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private EditText et_content;
    private Call<BaseCallEntity> baseCall;
    private CustomProgressDialog dialog;
    private OnRefreshListener mOnRefreshListener;

    public CreateFavoritesDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public CreateFavoritesDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        setContentView(R.layout.dialog_create_favorites);
        et_content = findViewById(R.id.et_content);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Fixed width of 305 dp, converted to pixels for the screen density (915 px at density 3).
        params.width = ScreenUtils.dip2px(mContext, 305);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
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
                addCollectionList();
                break;
        }
    }


    /**
     * The name is sent exactly as typed. A name of only spaces passes, because TextUtils.isEmpty
     * checks only for null or zero length.
     */
    private void addCollectionList() {
        String content = et_content.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.toast("请输入内容");
            return;
        }
        baseCall = RetrofitUtils.creatBaseApi(MyService.class).addCollectionList(content);
        baseCall.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                // A null body is ignored with no feedback. A false status and a network failure
                // show the same toast.
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        // The refresh listener is optional and may be null.
                        if (mOnRefreshListener != null) {
                            mOnRefreshListener.onRefresh();
                        }
                        ToastUtil.toast("添加成功");
                        dismiss();
                    } else {
                        ToastUtil.toast("添加失败");
                    }
                }
            }

            @Override
            public void onFail(Throwable e) {
                ToastUtil.toast("添加失败");
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }

    /**
     * Created once on first use and reused on later calls.
     */
    public void showProgressDialog() {
        if (dialog == null) {
            dialog = new CustomProgressDialog(mContext);
        }
        dialog.show();
    }

    public void closeProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
