/*
 * Registration step where the user picks one of two sex options, submits the choice and moves on
 * to avatar upload. The next button starts disabled and is enabled by the first image tap, so a
 * tap on it always sends 1 or 2. submitSex sends the value as a string through
 * AccountApi.updateSex and shows a progress dialog until the callback runs. A true status opens
 * UploadAvatarActivity and finishes this screen; otherwise the server message or the error text is
 * toasted.
 */
package com.garnorio.qvpai.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.ActivityChooseSexBinding;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;

import api.AccountApi;

import app.util.ToastHelper;

public class ChooseSexActivity extends BaseActivity<ActivityChooseSexBinding> implements View.OnClickListener {

    /**
     * Stays 0 until a choice is made. The man image sets 1 and the woman image sets 2, and the
     * value is sent as its decimal string, for example "2".
     */
    public int sex;
    public Call<BaseCallEntity> sexCall;


    @Override
    public int bindLayout() {
        return R.layout.activity_choose_sex;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Disabled here so the default sex of 0 cannot be submitted before an image is tapped.
        binding.tvNext.setEnabled(false);
        // An analytics event is logged each time this screen is created.
        MobclickAgent.onEvent(mContext, "qupai_event_register_setSex_1", "注册进入的性别设置页面");
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public void initListener() {
        binding.ivMan.setOnClickListener(this);
        binding.ivWoman.setOnClickListener(this);
        binding.tvNext.setOnClickListener(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ChooseSexActivity.class);
        context.startActivity(intent);
    }

    public final void enableNextButton() {
        // The highlighted background and the enabled state change together. Nothing here disables
        // the button again, so after the first choice it stays usable.
        binding.tvNext.setBackgroundResource(R.drawable.corner_ffd100_6);
        binding.tvNext.setEnabled(true);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_man:
                sex = 1;
                // Both images are updated on each choice, so exactly one looks selected. Tapping
                // the same image again only repeats the same state.
                binding.ivMan.setImageResource(R.mipmap.icon_man_select);
                binding.ivWoman.setImageResource(R.mipmap.icon_woman_normal);
                enableNextButton();
                break;
            case R.id.iv_woman:
                sex = 2;
                binding.ivMan.setImageResource(R.mipmap.icon_man_normal);
                binding.ivWoman.setImageResource(R.mipmap.icon_woman_select);
                enableNextButton();
                break;
            case R.id.tv_next:
                submitSex();
                break;
            default:
                break;
        }
    }
    public final void submitSex() {
        showProgressDialog();
        // Each submit builds a new call and stores it in sexCall, replacing the previous one.
        sexCall = ApiClient.create(AccountApi.class).updateSex(String.valueOf(sex));
        sexCall.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onFail(Throwable t) {
                closeProgressDialog();
                // The concatenation always passes a String. If getMessage returns null, the toast
                // reads "null".
                ToastHelper.showToastIfLoggedIn(t.getMessage() + "");
            }

            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                closeProgressDialog();
                // When the body is null, the dialog closes and the screen stays without a toast.
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        // On success the avatar step opens and this screen finishes, so back skips
                        // the sex choice.
                        UploadAvatarActivity.start(mContext);
                        finish();
                    } else {
                        ToastHelper.showToastIfLoggedIn(response.body().getMsg() + "");
                    }
                }
            }

        });
    }

}
