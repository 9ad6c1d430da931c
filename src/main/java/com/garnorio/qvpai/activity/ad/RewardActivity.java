/*
 * Loads one rewarded video ad through the ad SDK as soon as the screen is created, plays it the
 * moment it loads, and turns the SDK's reward-arrived event into a server request for the reward
 * result. onCreate calls loadRewardAd, which builds the listeners before handing the load listener
 * to the SDK. The load callback stores the ad and calls showRewardVideo, which attaches the
 * interaction listener and plays it. The interaction listener's onRewardArrived passes the
 * transaction id to sendRewardResult, whose response decides between building a result dialog and
 * finishing. The loaded ad is kept in a field so onDestroy can release its mediation resources.
 */
package com.garnorio.qvpai.activity.ad;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.ad.RewardBundleModel;

import api.CommentApi;

import dialog.RewardResultDialog;

import retrofit2.Response;

import network.ApiClient;

import app.util.LogUtils;
import app.util.LoginSession;

/**
 * Exists only to load and show one rewarded video ad. It finishes itself on a load error, on a
 * playback error, on a failed or negative result request, or when the result dialog is dismissed.
 */
public class RewardActivity extends AppCompatActivity {

    /**
     * Both listeners are created together in initListeners and are null before it runs, so the SDK
     * load call must come after it.
     */
    public TTAdNative.RewardVideoAdListener rewardVideoAdListener;
    /**
     * Set by the load and cached callbacks and null until then, which showRewardVideo and
     * onDestroy both check before using it.
     */
    public TTRewardVideoAd rewardVideoAd;
    public TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;

    public static void start(Context context){
        Intent intent = new Intent(context,RewardActivity.class);
        context.startActivity(intent);
    }


    /**
     * Builds both SDK listeners anew on each call. The load listener moves the flow forward by
     * showing the ad as soon as it loads, and closes the screen on a load error. The interaction
     * listener closes it on a playback error and forwards a granted reward to sendRewardResult.
     */
    public final void initListeners() {
        rewardVideoAdListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int errCode, String errMsg) {
                LogUtils.log("reward load fail: " + "errCode: " + errCode + ", errMsg: " + errMsg);
                finish();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                LogUtils.log("reward load success");
                rewardVideoAd = ad;
                showRewardVideo();
            }

            @Override
            public void onRewardVideoCached() {
                LogUtils.log("reward cached success");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                LogUtils.log("reward cached success 2");
                // Replaces the stored ad with the instance the SDK passes here, so onDestroy
                // releases that one.
                rewardVideoAd = ad;
            }
        };
        // 激励视频广告与用户交互的生命周期事件的监听器。
        rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                LogUtils.log("reward show");
            }

            @Override
            public void onAdVideoBarClick() {
                LogUtils.log("reward click");
            }

            @Override
            public void onAdClose() {
                LogUtils.log("reward close");

            }

            /**
             * 视频播放完成回调
             */
            @Override
            public void onVideoComplete() {
                LogUtils.log("reward onVideoComplete");
            }

            @Override
            public void onVideoError() {
                LogUtils.log("reward onVideoError");

                finish();
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                LogUtils.log("reward onRewardVerify");

            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                LogUtils.log("reward onRewardArrived" + extraInfo.toString());

                // Wraps the extras bundle so the transaction id and error fields can be read by
                // name; only the transaction id is sent on to the server.
                RewardBundleModel rewardBundleModel = new RewardBundleModel(extraInfo);
                LogUtils.log("Callback --> rewardVideoAd has onRewardArrived " +
                        "\n奖励是否有效：" + isRewardValid +
                        "\n奖励类型：" + rewardType +
                        "\n奖励名称：" + rewardBundleModel.getAdnName() +
                        "\nTransId：" + rewardBundleModel.getTransId() +
                        "\n错误编码：" + rewardBundleModel.getErrorCode() +
                        "\n错误信息：" + rewardBundleModel.getErrorMsg());
                sendRewardResult(rewardBundleModel.getTransId());
            }
        };
    }

    public final void loadRewardAd(){
        AdSlot adSlot = new AdSlot.Builder()
                .setUserID(LoginSession.getInstance().getUid())
                .setPrimeRit("YOUR_AD_CODE_ID")
                .setCodeId("YOUR_AD_CODE_ID")//广告位id
                .setOrientation(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("pangle","pangleRewardCustomData")
                        .build())
                .build();
        // The native loader is local to this call; only the loaded ad is kept.
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(this);
        // Must run before the load call, otherwise rewardVideoAdListener would still be null when
        // passed to the SDK.
        initListeners();
        ttAdNative.loadRewardVideoAd(adSlot, rewardVideoAdListener);
    }

    /**
     * Asks the server for the outcome of the reward identified by transId. A network failure, an
     * empty body or a false status each end the activity. Only a body with a true status leads to
     * a RewardResultDialog holding the returned string, and that dialog's dismissal ends the
     * activity.
     */
    public final void sendRewardResult(String transId){
        ApiClient.create(CommentApi.class).getRewardResult(transId).enqueue(new MyCallback<BaseCallEntity<String>>() {
            @Override
            public void onFail(Throwable error) {
                LogUtils.log("reward result fail: " + error);
                finish();
            }

            @Override
            public void onSuc(Response<BaseCallEntity<String>> response) {
                if (response.body() != null && response.body().isStatus()){
                    RewardResultDialog rewardResultDialog = new RewardResultDialog(RewardActivity.this);
                   rewardResultDialog.setData(response.body().getData());
                   rewardResultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                       @Override
                       public void onDismiss(DialogInterface dialog) {
                           finish();
                       }
                   });

                } else {
                    finish();
                }
            }
        });
    }

    public final void showRewardVideo() {
        if (rewardVideoAd == null) {
            LogUtils.log( "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        // The interaction listener is attached before showRewardVideoAd so that play, error and
        // reward events reach it.
        rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
        rewardVideoAd.showRewardVideoAd(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);
        loadRewardAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad is released only when it was loaded and has a mediation manager; after a load
        // failure the field is still null and this is skipped.
        if (rewardVideoAd != null && rewardVideoAd.getMediationManager() != null) {
            rewardVideoAd.getMediationManager().destroy();
        }
    }
}
