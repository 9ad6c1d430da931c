/*
 * Shows the four requirements for applying as a photographer: a bound mobile, real-name
 * identification, enough works and enough recommendations. It then submits the application once
 * all four are met. Every onResume reloads the status from MemberApi, keeps it in applyInfo and
 * restyles each row. A met row turns white with a tick and is disabled. An unmet row turns red and
 * is enabled, so tapping it opens the screen or dialog that deals with it. submitApply checks the
 * cached applyInfo in the same order as the rows and stops at the first unmet item with a toast.
 * Only when all pass does it post the application, broadcast RefreshMyTopEvent, open the result
 * screen and finish.
 */
package com.garnorio.qvpai.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.publish.PublishOpusActivity;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.ActivityApplyPhotographerBinding;
import com.garnorio.qvpai.entity.my.ApplyPhotographerEntity;
import com.garnorio.qvpai.event.publish.RefreshMyTopEvent;
import com.garnorio.qvpai.widget.dialog.order.RealNamePhoneDialog;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;

import api.MemberApi;

import app.util.ToastHelper;

/**
 * 申请认证摄影师
 */

public class ApplyPhotographerActivity extends BaseActivity<ActivityApplyPhotographerBinding> implements View.OnClickListener{
    public static void start(Context context){
        context.startActivity(new Intent(context,ApplyPhotographerActivity.class));
    }


    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_apply_photographer;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // All four rows start disabled, so none of them reacts to taps until loadApplyInfo has
        // reported which items are unmet and re-enabled those rows.
        binding.llPhone.setEnabled(false);
        binding.llRealName.setEnabled(false);
        binding.llOpusNumber.setEnabled(false);
        binding.llOpusRecommend.setEnabled(false);
    }

    @Override
    public void initListener() {
        binding.llPhone.setOnClickListener(this);
        binding.llRealName.setOnClickListener(this);
        binding.llOpusNumber.setOnClickListener(this);
        binding.llOpusRecommend.setOnClickListener(this);
        // The bottom button is never disabled here, so submitApply runs its own checks on every
        // tap.
        binding.llBottom.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llPhone:
                //手机
                MobileBindActivity.start(mContext);
                break;
            case R.id.llRealName:
                //实名
                showRealNameDialog();
                break;
            case R.id.llOpusNumber:
                //作品数量
                PublishOpusActivity.startEmpty(mContext);
                break;
            case R.id.llOpusRecommend:
                //作品被推荐次数
                PublishOpusActivity.startEmpty(mContext);
                break;
            case R.id.llBottom:
                //提交申请
                submitApply();
                break;
            default:
                break;

        }
    }


    private RealNamePhoneDialog realNameDialog;
    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume lets the rows reflect changes made in the screens opened from
        // them, such as binding a phone or publishing works.
        loadApplyInfo();
    }
    /**
     * Stays null until the first successful status load; until then submitApply ignores taps.
     */
    ApplyPhotographerEntity applyInfo;

    /**
     * 实名弹框
     */
    private void showRealNameDialog(){
        // Created lazily on the first tap and reused for later taps.
        if(realNameDialog==null){
            realNameDialog=new RealNamePhoneDialog(mContext);
        }
        realNameDialog.show();
    }
    /**
     * Maps one requirement to its row. For example, isBindMobile() false gives a red label, a
     * wrong icon and an enabled row, so tapping it opens MobileBindActivity; true gives white, a
     * tick and a row that ignores taps.
     */
    private void applyStatusStyle(boolean isSuccess, TextView label, ImageView icon, View row){
        if(isSuccess){
            //通过
            label.setTextColor(getResources().getColor(R.color.white));
            icon.setImageResource(R.mipmap.icon_right_white);
            row.setEnabled(false);
        }else{
            label.setTextColor(getResources().getColor(R.color.color_ff2e47));
            icon.setImageResource(R.mipmap.icon_wrong_red);
            row.setEnabled(true);
        }
    }
    Call<BaseCallEntity<ApplyPhotographerEntity>> photographerCall;
    private void loadApplyInfo(){
        photographerCall = ApiClient.create(MemberApi.class)
                .getApplyPhotographerInfo();
        photographerCall.enqueue(new MyCallback<BaseCallEntity<ApplyPhotographerEntity>>() {
            @Override
            public void onFail(Throwable t) {

            }

            @Override
            public void onSuc(Response<BaseCallEntity<ApplyPhotographerEntity>> response) {
                // A missing body or data is treated like a failure: nothing is updated.
                if(response.body()!=null&&response.body().getData()!=null){
                    ApplyPhotographerEntity photographerEntity=response.body().getData();
                    applyInfo=photographerEntity;
                    //手机
                    applyStatusStyle(photographerEntity.isBindMobile(),binding.tvPhone,binding.ivPhone,binding.llPhone);
                    applyStatusStyle(photographerEntity.isIsIdentified(),binding.tvRealName,binding.ivRealName,binding.llRealName);
                    applyStatusStyle(photographerEntity.isWorkCount(),binding.tvOpusNumber,binding.ivOpusNumber,binding.llOpusNumber);
                    applyStatusStyle(photographerEntity.isRecommendCount(),binding.tvOpusRecommend,binding.ivOpusRecommend,binding.llOpusRecommend);

                }
            }
        });
    }
    Call<BaseCallEntity> submitCall;
    private void submitApply(){
        // Taps before the first status load are ignored silently.
        if(applyInfo==null){
            return;
        }
        // Checks run in row order and only the first unmet one is reported. For example, a bound
        // mobile with no identification shows the real-name toast and sends no request.
        if(!applyInfo.isBindMobile()){
            ToastHelper.showToastIfLoggedIn("请先绑定手机号");
            return;
        }
        if(!applyInfo.isIsIdentified()){
            ToastHelper.showToastIfLoggedIn("请先实名认证");
            return;
        }
        if(!applyInfo.isWorkCount()){
            ToastHelper.showToastIfLoggedIn("作品数量需要达到10组");
            return;
        }
        if(!applyInfo.isRecommendCount()){
            ToastHelper.showToastIfLoggedIn("作品被推荐不满3次");
            return;
        }
        // Both callbacks close this dialog, so it never stays up after the request ends.
        showProgressDialog();
        submitCall = ApiClient.create(MemberApi.class)
                .applyPhotographer();
        submitCall.enqueue(new MyCallback<BaseCallEntity>() {
            @Override
            public void onFail(Throwable t) {
                 closeProgressDialog();
            }

            @Override
            public void onSuc(Response<BaseCallEntity> response) {
                closeProgressDialog();
                if(response.body()!=null){
                    // Success is judged by code 200. Any other code shows the server message and
                    // the user stays on this screen to retry; a null body just closes the dialog.
                    if (response.body().getCode()==200){
                        ToastHelper.showToastIfLoggedIn("提交认证申请成功");
                        // The event is posted before finish() so listeners refresh their header
                        // data for the new status.
                        EventBus.getDefault().post(new RefreshMyTopEvent());
                        //申请结果
                        ApplySuccessActivity.start(mContext);
                        finish();
                    }else{
                        ToastHelper.showToastIfLoggedIn(response.body().getMsg());
                    }
                }
            }
        });

    }
}
