/*
 * Lets the user pick one of five report reasons about another user and passes the filled
 * ReportEntity on to ReportNextActivity. The target and data come either from a view URI's query
 * parameters or from the extras set by start. init also asks the member API how much compensation
 * the target has available, and that amount decides whether the complaint button opens
 * ReportComplaintActivity. The screen listens on EventBus for UploadReportEvent and finishes when
 * an upload succeeds, so the whole report flow closes together. Registration in init is paired
 * with unregistration in onDestroy, which also cancels the pending request.
 */
package com.garnorio.qvpai.activity.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.ActivityReportBinding;
import com.garnorio.qvpai.entity.home.PreComplaintEntity;
import com.garnorio.qvpai.entity.home.ReportEntity;
import com.garnorio.qvpai.event.publish.UploadReportEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

import org.greenrobot.eventbus.ThreadMode;

import network.ApiClient;

import api.MemberApi;

import app.util.ToastHelper;

public class ReportActivity extends BaseActivity<ActivityReportBinding> implements View.OnClickListener {
    public String [] reasons;
    public String targetUid;
    /**
     * Stays 0 until loadPreComplaint's response arrives, so tapping the complaint button before
     * then shows the refusal toast.
     */
    public int availableAmount;
    /**
     * The extra keys written here are the ones init reads back in its non-VIEW branch; renaming
     * one side breaks the other.
     */
    public static void start(Context context, String dataId,String uid, int dataType){
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("uid",uid);
        intent.putExtra("dataId",dataId);
        intent.putExtra("dataType",dataType);
        context.startActivity(intent);
    }
    public ReportEntity report;
    @Override
    public int bindLayout() {
        return R.layout.activity_report;
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setBaseBackToolbar(R.id.tool_bar_base,"举报");
        EventBus.getDefault().register(this);
        // The index of each reason must match the selectReason argument wired to tv_item1 through
        // tv_item5, so reordering this array changes which reason is sent.
        reasons = new String[]{"色情低俗","政治敏感","广告信息","骚扰用户","侵权盗用"};

        report = new ReportEntity();
        if (getIntent() != null) {
            // A view intent carries everything as URI query strings, so dataType is parsed here;
            // when it is absent it becomes 0, the same default the extras branch uses.
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                final Uri data = getIntent().getData();
                if (data != null) {
                    final String uid = data.getQueryParameter("uid");
                    final String dataId = data.getQueryParameter("dataId");
                    final String dataType = data.getQueryParameter("dataType");
                    targetUid = uid;
                    report.setDataId(dataId);
                    report.setToUid(targetUid);
                    report.setDataType(dataType != null ? Integer.parseInt(dataType) : 0);
                }
            }else {
                if (getIntent().getExtras() != null){
                    targetUid = getIntent().getStringExtra("uid");
                    final String dataId = getIntent().getStringExtra("dataId");
                    final int dataType = getIntent().getIntExtra("dataType",0);
                    report.setDataId(dataId);
                    report.setToUid(targetUid);
                    report.setDataType(dataType);
                }

            }
        }
        // Runs after both branches so the request uses the targetUid they set.
        loadPreComplaint();


    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_item1).setOnClickListener(this);
        findViewById(R.id.tv_item2).setOnClickListener(this);
        findViewById(R.id.tv_item3).setOnClickListener(this);
        findViewById(R.id.tv_item4).setOnClickListener(this);
        findViewById(R.id.tv_item5).setOnClickListener(this);
        findViewById(R.id.tvComplaint).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_item1:
                selectReason(0);
                break;
            case R.id.tv_item2:
                selectReason(1);
                break;
            case R.id.tv_item3:
                selectReason(2);
                break;
            case R.id.tv_item4:
                selectReason(3);
                break;
            case R.id.tv_item5:
                selectReason(4);
                break;
            case R.id.tvComplaint:
                if (availableAmount > 0){
                    // availableAmount becomes the claim ceiling, which that screen compares
                    // against the entered yuan value multiplied by 100.
                    ReportComplaintActivity.start(mContext,targetUid,availableAmount);
                }else {
                    ToastHelper.showToastIfLoggedIn("对方未交保证金，目前无法申请赔付");
                }

                break;
        }
    }
    /**
     * reason must be 0 to 4. It stores the reason text on the shared report and opens the photo
     * and description step with that report.
     */
    public final void selectReason(int reason){
        if (report == null) return;
        report.setReasonType(reasons[reason]);
        ReportNextActivity.start(mContext,report);
    }


    /**
    * 目前是否可以去申请赔付
    */
    public Call<BaseCallEntity<PreComplaintEntity>> pendingCall;
    /**
     * The call is kept in pendingCall so onDestroy can cancel it. A null body or null data leaves
     * availableAmount unchanged, and so does a failure, because onFail is empty.
     */
    public final void loadPreComplaint() {
        pendingCall = ApiClient.create(MemberApi.class)
                .getPreComplaint(targetUid);
        pendingCall
                .enqueue(new MyCallback<BaseCallEntity<PreComplaintEntity>>() {

                    @Override
                    public void onSuc(Response<BaseCallEntity<PreComplaintEntity>> rsp) {
                        if (mLoadingView != null)
                            mLoadingView.dismissLoadingView();
                        if (rsp.body() == null) return;
                        if (rsp.body().getData() == null) return;
                        final PreComplaintEntity data = rsp.body().getData();
                        availableAmount = data.getAvailable();
                    }

                    @Override
                    public void onFail(Throwable t) {

                    }
                });
    }

    @Override
    public void onDestroy() {
        // Cancelled before teardown so a late response does not update a screen that is going
        // away.
        if (pendingCall != null) pendingCall.cancel();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UploadReportEvent event) {
        if (event != null && event.isSuccess()){
            finish();
        }

    }
}
