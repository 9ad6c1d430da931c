/*
 * Second step of ID-card verification. The page holds two ID-card image values (front and back)
 * plus a step flag. Tapping next does nothing while step is 0. Otherwise it requires both image
 * values, shows a progress dialog and calls submitIdCard. A successful upload posts
 * UploadIdCardEvent and closes the page. getPathFromUri turns a content Uri into a file path.
 */
package com.garnorio.qvpai.activity.my;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.event.publish.UploadIdCardEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;

import api.MemberApi;

import app.util.ToastHelper;
import app.util.LoginSession;

/**
 * 下一步认证
 */
public class RealNameNextActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 0 is the default state, and in that state the next button does nothing. onClick sets it back
     * to 0 whenever either ID-card value is missing.
     */
    public int step;//0 默认状态
    public static final int REQUEST_BACK = 202;
    public static final int REQUEST_FRONT = 201;
    public static final int REQUEST_PICK = 102;
    public TextView item1Text;
    public TextView item2Text;
    public TextView item3Text;
    public TextView item4Text;
    public ImageView itemImage;
    public String idCardFront;
    public String idCardBack;
    public Call<BaseCallEntity> uploadCall;


    @Override
    public void init(Bundle savedInstanceState) {
        setBaseBackToolbar(R.id.tool_bar_base, "");
        item1Text = findViewById(R.id.tv_item1);
        item2Text = findViewById(R.id.tv_item2);
        item3Text = findViewById(R.id.tv_item3);
        item4Text = findViewById(R.id.tv_item4);
        itemImage = findViewById(R.id.iv_item);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_real_name_next;
    }


    @Override
    public void initListener() {
        findViewById(R.id.ll_next).setOnClickListener(this);

    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_next:
                // Front is checked before back; either one being empty resets step and stops
                // before any request is made.
                if (step != 0) {
                    if (TextUtils.isEmpty(idCardFront)) {
                        step = 0;
                        ToastHelper.showToastIfLoggedIn("身份证识别有误，请返回重新进入");
                        return;
                    }
                    if (TextUtils.isEmpty(idCardBack)) {
                        step = 0;
                        ToastHelper.showToastIfLoggedIn("身份证识别有误，请返回重新进入");
                        return;
                    }
                    showProgressDialog();
                    submitIdCard();
                }
                break;
        }
    }

    /**
     * Queries the content resolver. If no cursor comes back, it falls back to the Uri's own path.
     * Otherwise it reads the "_data" column of the first row and closes the cursor.
     */
    public final String getPathFromUri(Uri uri) {
        String path;
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            path = uri.getPath();
        } else {
            cursor.moveToFirst();
            int index = cursor.getColumnIndex("_data");
            path = cursor.getString(index);
            cursor.close();
        }
        return path;
    }


    public final void submitIdCard() {
        // Sends the front and back values with the mobile number from LoginSession and a null
        // code.
        uploadCall = ApiClient.create(MemberApi.class).identifyWithMobile(idCardFront, idCardBack, LoginSession.getInstance().getMobile(), null);
        uploadCall.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onFail(Throwable t) {
                // Closes the progress dialog that onClick opened before calling this method.
                closeProgressDialog();
                ToastHelper.showToastIfLoggedIn(t.getMessage());

            }

            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                closeProgressDialog();
                if (response.body() != null && response.body().isStatus()) {
                    ToastHelper.showToastIfLoggedIn("实名认证成功");
                    EventBus.getDefault().post(new UploadIdCardEvent(true, ""));
                    finish();
                } else {
                    ToastHelper.showToastIfLoggedIn((response.body() != null ? "" + response.body().getMsg() : ""));

                }
            }
        });
    }
    public static void launch(Context context) {
        Intent intent = new Intent(context, RealNameNextActivity.class);
        context.startActivity(intent);
    }
}
