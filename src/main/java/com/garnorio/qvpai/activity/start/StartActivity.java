/*
 * Decides where the app goes at launch and prepares app-wide services first. If privacy has not
 * been agreed, a privacy dialog is shown and agreeing leads to the main screen. Otherwise it loads
 * the login, initializes the share and push SDKs, starts location and requests the latest penalty
 * record. It then either shows a splash ad from a saved ad config or moves on, and saves a fresh
 * ad config for later launches. goToNextScreen is the exit point, and it waits through
 * punishPending and nextScreenPending until the penalty request has answered, so routing can use
 * its result.
 */
package com.garnorio.qvpai.activity.start;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.app.AlertDialog;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.garnorio.qvpai.MainActivity;
import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.login.PunishActivity;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.ActivityStartBinding;
import com.garnorio.qvpai.entity.common.UsageTimeEntity;
import com.garnorio.qvpai.entity.home.AdEntity;
import com.garnorio.qvpai.entity.home.CityLocationEntity;
import com.garnorio.qvpai.entity.login.PunishEntity;
import com.garnorio.qvpai.entity.my.UserProfileEntity;
import com.garnorio.qvpai.event.home.AgreePrivacyEvent;
import com.mob.MobSDK;
import com.mob.moblink.MobLink;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

import app.dialog.PrivacyDialog;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

import network.ApiClient;
import api.CommentApi;
import api.LocationHelper;
import api.AccountApi;
import api.MemberApi;

import app.util.DeviceUtils;
import util.FlutterEngineHolder;
import app.util.AppLog;
import app.util.IntentRouter;
import app.util.LogUtils;
import app.util.LoginSession;
import app.util.UserPrefs;
import util.ViewUtils;

import push.PushManager;

import ixvotro.IxvoTroManager;

/**
 * 启动页
 */
public class StartActivity extends BaseActivity<ActivityStartBinding> implements SceneRestorable {

    public static final long SPLASH_DELAY_MILLIS = 3000L;

    /**
     * Detaches a view from its parent only when that parent is a ViewGroup; a null view or a view
     * with no parent is left as it is.
     */
    public static void removeFromParent(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }

    public boolean isReady;
    /**
     * Deep-link target id; it stays 0 unless a link supplies it, and goToNextScreen opens a detail
     * page only when both this and connectToId are above 0.
     */
    public int dataId;
    public PrivacyDialog privacyDialog;
    /**
     * True only while privacy is not yet agreed; startLocationIfReady checks it so no location
     * request runs before agreement.
     */
    public boolean isFirstRun;
    public TTAdNative.CSJSplashAdListener splashLoadListener;
    public CSJSplashAd.SplashAdListener splashAdListener;
    public CSJSplashAd splashAd;
    public AlertDialog permissionDialog;
    /**
     * Second deep-link id; it is paired with dataId when a detail page is opened.
     */
    public int connectToId;
    /**
     * Start and finish records read by reportUsageTime, which pairs them into intervals.
     */
    public List<UsageTimeEntity> usageTimes;
    /**
     * Kept so onDestroy can cancel an in-flight penalty request.
     */
    public Call<BaseCallEntity<PunishEntity>> punishCall;
    /**
     * True from the moment the penalty request is enqueued until either callback runs; while it is
     * set, goToNextScreen only records that navigation is wanted.
     */
    private boolean punishPending;
    /**
     * Set when goToNextScreen was deferred, so the penalty callback can perform the navigation
     * later.
     */
    private boolean nextScreenPending;

    /**
     * Called on both success and failure, so a failed penalty request still releases a deferred
     * navigation instead of leaving the user on the launch screen.
     */
    private void onPunishFinished() {
        punishPending = false;
        if (nextScreenPending) {
            nextScreenPending = false;
            goToNextScreen();
        }
    }

    /**
     * 非首次启动时开始定位
     */
    public void startLocationIfReady() {
        if (!isFirstRun) {
            registerLocationListener();
        }
    }
    /**
     * Set only for a penalty whose id has not been shown before; when it is non-null,
     * goToNextScreen routes to PunishActivity first.
     */
    public PunishEntity punishEntity;
    public RxPermissions permissionHelper;
    public Call<BaseCallEntity<CityLocationEntity>> cityLocationCall;


    @Override
    public void beforeOnCreateSuper() {
        isNeedImmersionBar = false;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_start;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Registers for AgreePrivacyEvent; the matching unregister happens in onDestroy.
        EventBus.getDefault().register(StartActivity.this);
        // Reads ids from a VIEW link, e.g. data_id=42&connect_to=3 gives dataId 42 and connectToId
        // 3. If connect_to is not numeric, the exception leaves dataId set and connectToId at 0,
        // so navigation falls back to the main screen.
        if (getIntent() != null && Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Uri data = getIntent().getData();
            if (data != null) {
                String paramDataId = data.getQueryParameter("data_id");
                String paramConnectTo = data.getQueryParameter("connect_to");
                try {
                    if (!TextUtils.isEmpty(paramDataId)) {
                        dataId = Integer.parseInt(paramDataId);
                    }
                    if (!TextUtils.isEmpty(paramConnectTo)) {
                        connectToId = Integer.parseInt(paramConnectTo);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        // fetchPunishRecord runs before showSplash because showSplash can call goToNextScreen at
        // once when no ad is saved; punishPending must already be set for that call to wait.
        if (!UserPrefs.getInstance().isPrivacyAgreed()) {
            isFirstRun = true;
            showPrivacyDialog();
        } else {
            isFirstRun = false;
            LoginSession.getInstance().loadLoginFromEntities();
            initShareSdk();
            startLocationIfReady();
            fetchPunishRecord();
            showSplash();
            fetchAdConfig();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The engine is created once per process and stored on MyApplication. The Dart entrypoint
        // starts before plugins are registered, and the engine is cached under "my_engine_id" and
        // handed to FlutterEngineHolder; later windows reuse it.
        if (MyApplication.getInstance().flutterEngine == null) {
            MyApplication.getInstance().flutterEngine = new FlutterEngine(this);
            FlutterEngine flutterEngine = MyApplication.getInstance().flutterEngine;
            flutterEngine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
            GeneratedPluginRegistrant.registerWith(flutterEngine);

            FlutterEngineCache.getInstance()
                    .put("my_engine_id", flutterEngine);
            FlutterEngineHolder.INSTANCE.attach(flutterEngine);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onDestroy() {
        // Clearing the flag first stops a late penalty callback from navigating out of a destroyed
        // activity; the request itself is also cancelled.
        nextScreenPending = false;
        if (punishCall != null) {
            punishCall.cancel();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Releases the splash ad's mediation resources when an ad was rendered.
        if (splashAd != null && splashAd.getMediationManager() != null) {
            splashAd.getMediationManager().destroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AgreePrivacyEvent event) {
        // Agreement reported elsewhere takes the same path as the privacy dialog's commit button.
        enterMainScreen();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent; MobLink receives it only after
        // privacy agreement.
        setIntent(intent);
        if (UserPrefs.getInstance().isPrivacyAgreed()) {
            MobLink.updateNewIntent(getIntent(), this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume with agreement and a restored login, membership data and the profile are
        // refreshed.
        if (UserPrefs.getInstance().isPrivacyAgreed() && LoginSession.getInstance().restoreLoginState()) {
            refreshUsageData();
            fetchUserProfile();
        }
    }

    @Override
    public void onReturnSceneData(Scene scene) {
        // Scene parameters are parsed like link parameters; empty parameters keep whatever ids
        // were already set.
        if (scene == null) return;
        if (!scene.params.isEmpty()) {
            String paramDataId = (String) scene.params.get("data_id");
            String paramConnectTo = (String) scene.params.get("connect_to");
            try {
                if (!TextUtils.isEmpty(paramDataId)) {
                    dataId = Integer.parseInt(paramDataId);
                }
                if (!TextUtils.isEmpty(paramConnectTo)) {
                    connectToId = Integer.parseInt(paramConnectTo);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 获取广告数据
     */
    public final void fetchAdConfig() {
        // The saved config is read by showSplash on a later launch, since this request finishes
        // after showSplash has run; a failure keeps the previously saved config.
        ApiClient.create(CommentApi.class).getSplashAd()
                .enqueue(new MyCallback<BaseCallEntity<AdEntity>>() {
                    @Override
                    public void onSuc(Response<BaseCallEntity<AdEntity>> response) {
                        if (response.body() != null) {
                            AdEntity entity = response.body().getData();
                            if (entity != null) {
                                UserPrefs.getInstance().saveAdEntity(entity);
                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }

    /**
     * 获取违规处罚记录
     */
    public final void fetchPunishRecord() {
        // Without a login no request is made, punishPending stays false, and navigation is never
        // deferred.
        if (!LoginSession.getInstance().restoreLoginState()) {
            return;
        }
        punishCall = ApiClient.create(AccountApi.class).getLatestPunish();
        // The flag is raised before enqueue so it is already set when any callback or a splash
        // close checks it.
        punishPending = true;
        punishCall.enqueue(new MyCallback<BaseCallEntity<PunishEntity>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<PunishEntity>> response) {
                if (response.body() != null) {
                    PunishEntity entity = response.body().getData();
                    if (entity != null) {
                        // History is stored per uid as ids each followed by a comma. For history
                        // "12,15," and penalty 5, the check searches ",5," in ",12,15,": not
                        // found, because the added leading comma stops "15," from matching "5,".
                        Object punishHistory = UserPrefs.getInstance().getObject("mPunishEntity" + LoginSession.getInstance().getUid(), "");
                        String shown = "";
                        LogUtils.info("punishNo = " + shown);
                        if (punishHistory != null) {
                            shown = (String) punishHistory;
                        }
                        // 已展示过的处罚编号以逗号分隔保存
                        boolean showedBefore = ("," + shown).contains("," + entity.getPunishId() + ",");
                        if (!showedBefore) {
                            punishEntity = entity;
                            // Appends the id plus a comma, e.g. "12," with penalty 20 becomes
                            // "12,20,", so this penalty is shown only once per uid.
                            String newHistory = shown + entity.getPunishId() + ",";
                            UserPrefs.getInstance().saveObject("mPunishEntity" + LoginSession.getInstance().getUid(), newHistory);
                        }
                    }
                }
                onPunishFinished();
            }

            @Override
            public void onFail(Throwable e) {
                onPunishFinished();
            }
        });
    }

    /**
     * 登录状态下刷新数据
     */
    public final void refreshUsageData() {
        if (!LoginSession.getInstance().restoreLoginState()) {
            return;
        }
        IxvoTroManager.getInstance().checkPrePublish();
        IxvoTroManager.getInstance().loadMembershipInfo();
    }

    /**
     * 请求手机存储权限
     */
    public final void requestStoragePermissions() {
        // Below Android M there are no runtime permissions, so location starts directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startLocationIfReady();
        } else {
            permissionHelper = new RxPermissions(this);
            permissionHelper.request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                    .subscribe((granted) -> {
                        onStoragePermissionResult(granted);
                    });
        }
    }

    public static void onStoragePermissionResult(Boolean granted) throws Throwable {
    }

    /**
     * 获取华为HMS的Push推送Token
     */
    public final void fetchHmsPushToken() {
        // Token retrieval blocks, so it runs on a new thread. The app id comes from the AGConnect
        // config key "client/app_id", a token is uploaded only when non-empty, and an ApiException
        // is logged and dropped.
        new Thread() {
            @Override
            public void run() {
                try {
                    String appId = AGConnectServicesConfig.fromContext(mContext).getString("client/app_id");
                    LogUtils.log("HUAWEIHmsMessageService", "appId:" + appId);
                    String token = HmsInstanceId.getInstance(mContext).getToken(appId, "HCM");
                    LogUtils.log("HUAWEIHmsMessageService", "get token, empty:" + TextUtils.isEmpty(token));
                    if (!TextUtils.isEmpty(token)) {
                        uploadPushToken(token);
                    }
                } catch (ApiException e) {
                    LogUtils.log("HUAWEIHmsMessageService", "get token failed, " + e);
                }
            }
        }.start();
    }

    /**
     * 上传Push推送Token到服务器
     */
    public final void uploadPushToken(String token) {
        LogUtils.log("HUAWEIHmsMessageService", "sending token to server.");
        // Runs on the token thread and hands the token to PushManager for registration.
        PushManager.getInstance().registerToken(token);
    }

    /**
     * 启动主页面
     */
    public final void enterMainScreen() {
        // Agreement is saved first so later launches skip the dialog and take the regular path in
        // init; then tab 1 of MainActivity opens and this screen finishes.
        UserPrefs.getInstance().setPrivacyAgreed();
        MyApplication.clearSession();
        initShareSdk();
        MainActivity.startWithTab(mContext, 1);
        finish();
    }

    /**
     * 显示启动广告
     */
    public final void showSplash() {
        // A splash ad is requested only when an earlier fetchAdConfig saved a config; otherwise
        // navigation happens right away.
        AdEntity cachedEntity = UserPrefs.getInstance().getAdEntity();
        if (cachedEntity != null) {
            requestSplashAd(cachedEntity);
        } else {
            goToNextScreen();
        }
    }

    /**
     * 获取穿山甲平台的启动广告
     */
    public final void requestSplashAd(AdEntity entity) {
        // The ad code id comes from the saved config's launch field, the image size is the full
        // screen, and the load times out after 3500 ms.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(entity.getLaunch())
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .setImageAcceptedSize(ViewUtils.getScreenWidth(this), ViewUtils.getScreenHeight(this))
                .build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(this);
        // Listeners are built before loading because loadSplashAd receives the splashLoadListener
        // field.
        initSplashListeners();
        ttAdNative.loadSplashAd(adSlot, splashLoadListener, 3500);
    }

    /**
     * 初始化启动广告回调
     */
    public final void initSplashListeners() {
        // A load or render failure navigates onward at once. A load success only logs; the render
        // callback is what puts the ad on screen.
        splashLoadListener = new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {
                LogUtils.error("splash load success");
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                LogUtils.error("splash load fail, errCode: " + error.getCode() + ", errMsg: " + error.getMsg());
                goToNextScreen();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd splashAd) {
                LogUtils.error("splash render success");
                StartActivity.this.splashAd = splashAd;
                // The show listener is attached before the view is added, so closing the ad
                // reaches goToNextScreen.
                splashAd.setSplashAdListener(splashAdListener);
                View splashView = splashAd.getSplashView();
                // The view is detached from any previous parent and the container is cleared so
                // only this ad view is shown.
                ViewUtils.removeFromParent(splashView);
                binding.splashContainer.removeAllViews();
                binding.splashContainer.addView(splashView);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError error) {
                LogUtils.error("splash render fail, errCode: " + error.getCode() + ", errMsg: " + error.getMsg());
                goToNextScreen();
            }
        };

        splashAdListener = new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                LogUtils.error("onSplashAdShow");
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                LogUtils.error("splash click");
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeReason) {
                LogUtils.error("splash close");
                goToNextScreen();
            }
        };
    }

    /**
     * 根据处罚记录、数据链接跳转到相应页面
     */
    public final void goToNextScreen() {
        // Example: the ad closes while the penalty request is in flight, so this sets
        // nextScreenPending and returns; when the response arrives, onPunishFinished calls here
        // again with punishPending false.
        if (punishPending) {
            nextScreenPending = true;
            return;
        }
        // Priority is a new penalty, then a deep link with both ids set, then tab 1 of the main
        // screen; every branch finishes this activity.
        if (punishEntity != null) {
            PunishActivity.start(mContext, punishEntity);
        } else if (dataId > 0 && connectToId > 0) {
            IntentRouter.openDetail(mContext, dataId, connectToId, false);
        } else {
            MainActivity.startWithTab(mContext, 1);
        }
        finish();
    }

    /**
     * 根据定位坐标获取所在城市
     */
    public final void requestCityLocation(BDLocation location) {
        // Longitude and latitude are sent as strings, longitude first; the city is saved on
        // success and failures are ignored.
        cityLocationCall = ApiClient.create(CommentApi.class).getCityByLocation(location.getLongitude() + "", location.getLatitude() + "");
        cityLocationCall.enqueue(new MyCallback<BaseCallEntity<CityLocationEntity>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<CityLocationEntity>> response) {
                if (response.body() != null) {
                    CityLocationEntity cityLocationEntity = response.body().getData();
                    if (cityLocationEntity != null) {
                        UserPrefs.getInstance().saveCityLocation(cityLocationEntity);
                    }
                }
            }

            @Override
            public void onFail(Throwable e) {

            }
        });
    }

    /**
     * 显示权限申请弹框
     */
    public final void showPermissionDialog() {
        // Built once and reused; it cannot be cancelled, so the user must choose either the app
        // settings page or continuing to the next screen.
        if (permissionDialog == null) {
            permissionDialog = new AlertDialog.Builder(mContext, R.style.Translucent_NoTitle)
                    .setMessage("权限中开启获取手机信息权限，以正常登录")
                    .setCancelable(false)
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            IntentRouter.openAppSettings(StartActivity.this);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            goToNextScreen();
                        }
                    })
                    .create();
        }
        permissionDialog.show();
    }

    /**
     * 显示隐私政策弹框
     */
    public final void showPrivacyDialog() {
        // The commit listener is set on every call. Committing dismisses the dialog, enters the
        // main screen and saves an ad config for later launches.
        if (privacyDialog == null) {
            privacyDialog = new PrivacyDialog(mContext);
        }
        privacyDialog.getCommitView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                privacyDialog.dismiss();
                enterMainScreen();
                fetchAdConfig();
            }
        });
        privacyDialog.show();
    }

    /**
     * 注册定位监听器
     */
    public final void registerLocationListener() {
        // The listener removes itself on its first callback, so each registration yields at most
        // one location.
        LocationHelper.getInstance().startLocation(locationListener);
    }

    public BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            LocationHelper.getInstance().removeLocationListener(locationListener);
            // A null result or a location type of 167 ends here with nothing saved.
            if (location == null || location.getLocType() == 167) {
                return;
            }

            // 保存定位信息
            if (location.getLongitude() == Double.MIN_VALUE || location.getLongitude() == 0) {
                LogUtils.info("" + location.getLocationDescribe());
            } else {
                LocationHelper.getInstance().updateLocation(location);
                //根据定位坐标获取所在城市
                requestCityLocation(location);
            }
        }
    };

    /**
     * 累计使用时长
     */
    public final void reportUsageTime() {
        // Entries are walked in order. With no interval open, the first positive start time opens
        // one; once open, the next finish time at or after it closes the interval. Starts (1000),
        // (5000) and finishes (4000), (9000) in order give 3000 + 4000 = 7000 ms, logged as 7 s.
        if (usageTimes != null && usageTimes.size() > 0) {
            long totalUsageMillis = 0;
            long stampStart = 0;
            for (int i = 0; i < usageTimes.size(); i++) {
                LogUtils.info("startTime = " + usageTimes.get(i).getStartTime() + ", finishTime = " + usageTimes.get(i).getFinishTime());
                if (stampStart == 0) {
                    long startTime = usageTimes.get(i).getStartTime();
                    if (startTime > 0) {
                        stampStart = startTime;
                    }
                } else {
                    long finishTime = usageTimes.get(i).getFinishTime();
                    if (finishTime > 0 && finishTime >= stampStart) {
                        totalUsageMillis += finishTime - stampStart;
                        stampStart = 0;
                    }
                }
            }
            // Integer division truncates, so 7999 ms reports 7 s, and an interval still open at
            // the end is not counted.
            if (totalUsageMillis > 0) {
                AppLog.logRequestTime(totalUsageMillis / 1000);
            }
            LogUtils.info("uid = " + LoginSession.getInstance().getUid() + " , totalTime = " + totalUsageMillis / 1000);
        }
    }

    /**
     * 获取用户信息
     */
    public final void fetchUserProfile() {
        // Requires a restored login; the profile fetched for the empty-string argument is stored
        // on MyApplication.
        if (!LoginSession.getInstance().restoreLoginState()) {
            return;
        }
        ApiClient.create(MemberApi.class).getProfile("")
                .enqueue(new MyCallback<BaseCallEntity<UserProfileEntity>>() {
                    @Override
                    public void onSuc(Response<BaseCallEntity<UserProfileEntity>> response) {
                        if (response.body() != null) {
                            UserProfileEntity profile = response.body().getData();
                            if (profile != null) {
                                MyApplication.setUserProfile(profile);
                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }

    /**
     * 初始化分享Sdk
     */
    public final void initShareSdk() {
        // Both callers run only after privacy agreement. Share login must authorize before reading
        // user info, a push token is fetched only on Huawei devices, and the policy grant is
        // submitted to MobSDK.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(MyApplication.getInstance()).setShareConfig(config);

        if (DeviceUtils.isHuawei()) {
            fetchHmsPushToken();
        }

        MobSDK.submitPolicyGrantResult(true, null);
    }
}
