/*
 * Main screen that hosts four tab fragments behind a bottom bar and runs the app's startup and
 * login-time work. init loads the fragments, applies the launch intent, checks the app version,
 * takes a one-shot location fix, prefetches one-key login and fetches membership and pre-publish
 * data. EventBus subscribers react to login, logout, publish, unread-count and one-key-login
 * events on the main thread. The fragments list and currentTabIndex are shared by switchTab,
 * onClick and every subscriber, so the fragments must be loaded before any tab switch. A delayed
 * handler message (what = 0) drives a polling loop: scheduleLoginCheck, then checkYuePush, then a
 * retry 10 seconds later until the push list is non-empty.
 */
package com.garnorio.qvpai;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.garnorio.qvpai.activity.login.PunishActivity;
import com.garnorio.qvpai.activity.start.MainFlutterActivity;
import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.databinding.ActivityMainBinding;
import com.garnorio.qvpai.entity.ActionResult;
import com.garnorio.qvpai.entity.gold.LastPublishRole;
import com.garnorio.qvpai.entity.gold.MembershipPreferBean;
import com.garnorio.qvpai.entity.gold.PrePublishBean;
import com.garnorio.qvpai.entity.login.IMAccountEntity;
import com.garnorio.qvpai.entity.login.LoginBean;
import com.garnorio.qvpai.entity.login.PunishEntity;
import com.garnorio.qvpai.entity.login.VersionEntity;
import com.garnorio.qvpai.entity.my.UserProfileEntity;
import com.garnorio.qvpai.entity.my.YuePaiEntity;
import com.garnorio.qvpai.event.LoginEvent;
import com.garnorio.qvpai.event.LoginOutEvent;
import com.garnorio.qvpai.event.gift.GiftEvent;
import com.garnorio.qvpai.event.home.FinishYpDetailEvent;
import com.garnorio.qvpai.event.home.HomeTabEvent;
import com.garnorio.qvpai.event.home.YupPushEvent;
import com.garnorio.qvpai.event.im.UnreadNumberEvent;
import com.garnorio.qvpai.event.publish.PublishGroupEvent;
import com.garnorio.qvpai.event.publish.PublishQuPaiEvent;
import com.garnorio.qvpai.event.publish.RealNameSuccessEvent;
import com.garnorio.qvpai.fragment.MessageFragment;
import com.garnorio.qvpai.fragment.MyFragment;
import com.garnorio.qvpai.fragment.home.YuePaiFragment;
import com.garnorio.qvpai.fragment.opus.OpusTabFragment;
import com.garnorio.qvpai.widget.dialog.home.YuePushDialog;

import app.dialog.BindMobileDialog;
import app.dialog.CheckVersionDialog;
import app.dialog.LoginDialog;
import app.dialog.YueRecommendDialog;

import app.util.AppUtils2;
import app.util.DateUtils;
import util.FlutterEngineHolder;
import app.util.IntentRouter;
import app.util.LogUtils;
import app.util.LoginSession;
import app.util.OneKeyLoginCallbacks;
import app.util.PhotoFileUtils;
import app.util.ScreenUtils;
import app.util.TabSelector;
import app.util.ToastHelper;
import app.util.UserPrefs;

import api.AccountApi;
import api.CommentApi;
import api.LocationHelper;
import api.MembershipApi;

import ixvotro.IxvoTroManager;

import dialog.PublishNewDialog;
import dialog.YueRequireDialog;

import config.StoragePaths;

import helper.MainHelper;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import retrofit2.Call;
import retrofit2.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.ox.base.OxRequestParam;
import org.ox.base.OxRequestResult;
import org.ox.face.OxClientEntry;

import network.ApiClient;
import app.database.DaoProvider;
import app.database.LocalDataHelper;

import badge.BadgeUtils;

import notification.NotificationUtils;

import zhy.com.highlight.HighLight;
import shape.RoundRectShape;

/**
 * 主界面
 * 四个 tab 对应的 Fragment：
 *    OpusTabFragment（首页）、YuePaiFragment（约拍）、MessageFragment（消息）、MyFragment（我的）
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> implements View.OnClickListener {

    public static final String FIRST_OPUS_FLAG_KEY = "isFirstMainOpus";

    //当前选中的 tab
    public int currentTabIndex = 0;

    //fragment 集合
    public List<SupportFragment> fragments = new ArrayList<>(4);

    public MainHelper mainHelper;

    public boolean initialized;

    public Call<BaseCallEntity<UserProfileEntity>> userProfileCall;

    /**
     * Plain launch with no extras, so handleIntent in init finds no link or tab and falls back to
     * tab 0.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * The "tabIndex" extra is read by handleIntent, through init on a fresh instance or through
     * onNewIntent on a reused one. FLAG_ACTIVITY_CLEAR_TOP removes activities stacked above an
     * existing MainActivity.
     */
    public static void startWithTab(Context context, int tabIndex) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("tabIndex", tabIndex);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Same as the two-argument version, and also sets "showLoginDialog". handleIntent then opens
     * login after choosing the tab.
     */
    public static void startWithTab(Context context, int tabIndex, boolean showLoginDialog) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("tabIndex", tabIndex);
        intent.putExtra("showLoginDialog", showLoginDialog);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity, such as the application,
     * start this screen.
     */
    public static void startNewTask(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // 用于判断 tab 是否被双击
    public long previousClickTime = 0;
    /**
     * With previousClickTime, this holds the times of the last two taps on any bottom-bar view. A
     * home or tag tap less than 300 ms after the previous tap counts as a double tap. Because the
     * pair is shared by all bar views, the previous tap may have been on a different button.
     */
    public long lastClickTime = 0;



    @Override
    public int bindLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void beforeOnCreateSuper() {

    }

    /**
     * The order matters. EventBus is registered first so that events posted during startup reach
     * this screen. initFragments must run before handleIntent, because switchTab indexes the
     * fragments list and hides the fragment at currentTabIndex.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);//注册
        // 初始化 fragments
        initFragments();
        emptyInitAlias();
        // Passing true makes an intent with neither a link nor a valid tab select tab 0.
        handleIntent(getIntent(), true);
        // 检查是否需要更新版本
        requestVersion();
        //处理定位权限
        requestLocation();

        // Runs only when no cached user info exists. refreshIfLoggedIn itself does nothing unless
        // a session exists.
        if (MyApplication.getUserInfo() == null) {
            refreshIfLoggedIn();
        }

        // 清理缓存
        clearCacheInBackground();

        // 一键登录预取号
        preLogin();

        // The returned instance is discarded; the call only makes sure the singleton exists before
        // later calls such as loadMembershipInfo.
        IxvoTroManager.getInstance();

        //会员功能配置
        fetchMembershipPrefs();
        //发布身份的前置信息
        fetchPrePublishInfo();
        //通知通道
        createNotificationChannels();
        AppUtils2.onMainCreated();
    }

    public final void emptyInitAlias() {
        emptyInit();
    }

    /**
     * Clearing the list first keeps it at exactly four entries if this runs again. Positions 0 to
     * 3 are the tab indexes used by onClick, switchTab, handleIntent's range check and the event
     * handlers. loadMultipleRootFragment adds all four fragments and shows only the one at
     * position 0.
     */
    public final void initFragments() {
        // 清空旧 fragments 避免重复添加
        fragments.clear();
        // 添加 4 个主要的 Fragment
        fragments.add(OpusTabFragment.Companion.newInstance());       // 首页 - 作品
        fragments.add(YuePaiFragment.newInstance());       // 约拍
        fragments.add(MessageFragment.newInstance());           // 消息
        fragments.add(MyFragment.newInstance());             // 我的

        // Reset so it matches the fragment that loadMultipleRootFragment shows (index 0). The
        // first switchTab then hides the correct fragment.
        currentTabIndex = 0;

        // 加载多个 fragments
        loadMultipleRootFragment(R.id.fl_container, 0,
                fragments.get(0), fragments.get(1), fragments.get(2), fragments.get(3)
        );
    }

    /**
     * All five views share this activity as listener, and onClick dispatches on the view id.
     */
    @Override
    public void initListener() {
        binding.includeBottom.tvHome.setOnClickListener(this);     // 首页 tab
        binding.includeBottom.tvTag.setOnClickListener(this);      // 约拍 tab
        binding.includeBottom.tvMessage.setOnClickListener(this);  // 消息 tab
        binding.includeBottom.tvMy.setOnClickListener(this);       // 我的 tab
        binding.includeBottom.imvPublish.setOnClickListener(this); // 发布按钮
    }

    /**
     * 首次挂载到窗口时创建并缓存 FlutterEngine
     */@Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The engine is stored on the application object, so this block runs at most once per
        // process, however often MainActivity is attached or recreated. Using the application
        // context keeps the engine from holding this activity. Putting it in FlutterEngineCache
        // under "my_engine_id" lets other code look up the same engine.
        if (MyApplication.getInstance().flutterEngine == null) {
            // 创建 FlutterEngine，使用 Application 作为上下文
            FlutterEngine flutterEngine = new FlutterEngine(getApplicationContext());
            // Stored before the Dart entrypoint starts, so a second attach during that work sees a
            // non-null field and skips creation.
            MyApplication.getInstance().flutterEngine = flutterEngine;
            // 执行 Dart 入口
            flutterEngine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
            // 注册插件
            GeneratedPluginRegistrant.registerWith(flutterEngine);
            // 缓存引擎，便于全局访问
            FlutterEngineCache.getInstance().put("my_engine_id", flutterEngine);
            // 保存引擎到 FlutterEngineHolder
            FlutterEngineHolder.INSTANCE.attach(flutterEngine);
        }
    }

    /**
     * Time of the back press that showed the toast. It starts at 0, so the first press always
     * shows the toast.
     */
    public long lastBackPressTime;
    /**
     * 处理返回按钮
     */
    @Override
    public void onBackPressedSupport() {
        // Example: a first press at time t shows the toast and stores t. A second press at t +
        // 1500 gives 1500 ≤ 2000, so super handles it and leaves the screen. A press at t + 2500
        // shows the toast again and stores the new time.
        if (System.currentTimeMillis() - lastBackPressTime > DOUBLE_BACK_INTERVAL_MS) {
            lastBackPressTime = System.currentTimeMillis();
            Toast.makeText(this, R.string.back_again, Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressedSupport();
        }
    }

    public static final long DOUBLE_BACK_INTERVAL_MS = 2000;

    /**
     * The timestamps are shifted before dispatching, so every tap is compared with the previous
     * tap on any bar view.
     */
    @Override
    public void onClick(View v) {
        // 更新点击时间戳
        previousClickTime = lastClickTime;
        lastClickTime = System.currentTimeMillis();

        switch (v.getId()) {
            case R.id.tv_home:
                // 双击 Home Tab，触发刷新
                if (lastClickTime - previousClickTime < 300) {
                    // 重置点击时间，避免重复触发
                    lastClickTime = previousClickTime = 0L;
                    // Example: taps at 1000 and 1200 ms give 200 < 300, so the list refreshes and
                    // both times reset to 0. A third tap at 1400 then compares against 0 and does
                    // not refresh again. The instanceof check and isAdded make sure the fragment
                    // is the expected type and attached before refreshCurrentTab.
                    if (fragments.get(0) instanceof OpusTabFragment) {
                        OpusTabFragment fragment = (OpusTabFragment) fragments.get(0);
                        if (fragment.isAdded()) {
                            fragment.refreshCurrentTab();
                        }
                    }
                }
                // Runs on single taps and after a double-tap refresh alike, so a double tap on
                // another tab both refreshes home and switches to it.
                switchTab(0);  // 切换到 Home Tab
                break;

            case R.id.tv_tag:
                // 双击 Tag Tab，触发刷新
                if (lastClickTime - previousClickTime < 300) {
                    // 重置点击时间，避免重复触发
                    lastClickTime = previousClickTime = 0L;
                    // Same double-tap rule as the home tab, with refreshList on YuePaiFragment at
                    // index 1.
                    if (fragments.get(1) instanceof YuePaiFragment) {
                        YuePaiFragment fragment = (YuePaiFragment) fragments.get(1);
                        if (fragment.isAdded()) {
                            fragment.refreshList();
                        }
                    }
                }
                switchTab(1);  // 切换到 Tag Tab
                break;

            case R.id.tv_message:
                // 检查是否已登录
                if (!LoginSession.getInstance().isLogin()) {
                    // break skips the tab switch; the user is sent to login instead.
                    AppUtils2.toLogin(mContext);
                    break;
                }
                // While imStatus is 0 the tap does nothing and shows no feedback. This tab opens
                // MainFlutterActivity and never calls switchTab, so index 2 appears only through
                // PublishGroupEvent or an intent tabIndex of 2.
                if (MyApplication.getInstance().imStatus == 0) {
                    return;
                }
                // 跳转到消息页面
                startActivity(new Intent(this, MainFlutterActivity.class));
                break;

            case R.id.tv_my:
                // 检查是否已登录
                if (!LoginSession.getInstance().isLogin()) {
                    // The "my" tab requires a session; a guest is sent to login instead of
                    // switching to index 3.
                    AppUtils2.toLogin(mContext);
                    break;
                }
                // 切换到 My Tab
                switchTab(3);
                break;

            case R.id.imv_publish:
                // 检查是否已登录
                if (!LoginSession.getInstance().isLogin()) {
                    // 未登录，跳转到登录
                    AppUtils2.toLogin(mContext);
                    break;
                }

                // 未绑定手机则弹出绑定框
                if (TextUtils.isEmpty(LoginSession.getInstance().getMobile())) {
                    // Checks run in order: session, then bound mobile number, then the publish
                    // sheet. A logged-in user without a mobile number never sees the sheet.
                    showBindMobileDialog();
                    break;
                }

                // 显示发布弹窗
                showPublishSheet();
                break;
            default:
                break;
        }
    }


    /**
     * 显示绑定手机的弹窗。
     */
    public BindMobileDialog bindMobileDialog;
    /**
     * Created on first use and reused afterwards. The same lazy pattern holds the other dialogs
     * and guides below.
     */
    public final void showBindMobileDialog() {
        if (bindMobileDialog == null) {
            bindMobileDialog = new BindMobileDialog(mContext);
        }
        bindMobileDialog.show();
    }
    public HighLight highlightGuide;
    /**
     * Highlights the publish button over the root view with a tip layout; the callback positions
     * the tip relative to the button's rectangle.
     */
    public void showPublishGuide() {
        if (highlightGuide == null) {
            highlightGuide = new HighLight(mContext)
                    .anchor(findViewById(R.id.root))
                    .addHighLight(R.id.imv_publish,
                            R.layout.info_gravity_main_opus_publish,
                            (float x, float y, final RectF rectF, HighLight.MarginInfo marginInfo) -> {
                                // The left margin is the button's horizontal centre minus 95 dp.
                                // Example: right = 600 px and width = 120 px at density 3 give 600
                                // − 60 − 285 = 255 px. The bottom margin is the rectangle height
                                // plus y plus 10; for example, 120 + 30 + 10 = 160.
                                marginInfo.leftMargin = rectF.right - rectF.width() / 2 - ScreenUtils.dp2px(95);
                                marginInfo.bottomMargin = rectF.height() + y + 10;
                            }
                            , new RoundRectShape(0, 0, 30, ScreenUtils.dp2px(10), ScreenUtils.dp2px(10)));
        }
        // The guide is built once but shown again on every call.
        highlightGuide.show();
    }
    /**
     * 显示发布弹窗。
     */
    public YueRequireDialog publishTipDialog;
    /**
     * fetchPrePublishInfo only starts an asynchronous refresh, so the null check below sees the
     * previously cached value. A tap before the first response shows the toast. When that response
     * arrives, it may itself show the publish-tip dialog if the user has no publish role.
     */
    public void showPublishSheet() {
        fetchPrePublishInfo();
        if (MyApplication.getPrePublishBean() == null) {
            ToastHelper.show("正在获取信息，请稍后再试");
            return;
        }
        if (publishDialog == null) {
            publishDialog = new PublishNewDialog(mContext);
        }
        publishDialog.show();
    }
    public PublishNewDialog publishDialog;
    /**
     * 显示约拍推荐弹窗。
     */
    public YueRecommendDialog yuePaiDialog;
    /**
     * reload(false) runs before show on each call. The dismiss listener is replaced every time and
     * casts index 1 to YuePaiFragment, which relies on the order set in initFragments.
     */
    public void showYuePaiDialog() {
        ensureYuePaiDialog();
        yuePaiDialog.reload(false);
        yuePaiDialog.show();
        yuePaiDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                ((YuePaiFragment) fragments.get(1)).updateLocationBanner();
            }
        });
    }
    /**
     * 显示首页底部tab的引导
     */
    private HighLight homeTabGuide;
    /**
     * Shown on FinishYpDetailEvent; it points at the home tab with a fixed 14 dp left margin.
     */
    public void showHomeTabGuide() {
        if (homeTabGuide == null) {
            homeTabGuide = new HighLight(mContext)
                    .anchor(findViewById(R.id.root))
                    .addHighLight(R.id.tv_home,
                            R.layout.info_gravity_main_opus,
                            (float x, float y, final RectF rectF, HighLight.MarginInfo marginInfo) -> {
                                marginInfo.leftMargin = ScreenUtils.dp2px(14);
                                // Places the tip above the tab: rectangle height plus y, without
                                // the extra 10 used by the publish guide.
                                marginInfo.bottomMargin = rectF.height() + y;
                            }
                            , new RoundRectShape(0, 0, 10));
        }
        homeTabGuide.show();
    }

    public CheckVersionDialog versionDialog;
    /**
     * The dialog is reused, and showVersion is given the newest entity on each call.
     */
    public final void checkVersionUpdate(VersionEntity versionEntity) {
        if (versionDialog == null) {
            versionDialog = new CheckVersionDialog(mContext);
        }
        versionDialog.showVersion(versionEntity);
    }

    /**
     * The isShowing check stops a second show when several pre-publish responses arrive. Those
     * requests come from init, login, showPublishSheet and publish events.
     */
    public final void showPublishTip() {
        if (publishTipDialog == null) {
            publishTipDialog = new YueRequireDialog(mContext);
        }
        if (!publishTipDialog.isShowing()) {
            publishTipDialog.show();
        }
    }

    //有定位权限且尚无定位结果时请求定位
    public final void requestLocation() {
        // Only checks the fine-location permission and never asks for it; without the grant, no
        // location is requested.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Skipped when a location is already cached, so the request runs only until the first
            // good fix is stored.
            if (LocationHelper.getInstance().getLastLocation() == null) {
                LocationHelper.getInstance().startLocation(
                        new BDAbstractLocationListener() {
                            @Override
                            public void onReceiveLocation(BDLocation bdLocation) {   //获取定位结果
                                // Stopped on the first callback, whatever its result, which makes
                                // this a one-shot request.
                                LocationHelper.getInstance().stopLocation();
                                if (bdLocation != null) {
                                    // A result of type 167 is dropped without storing anything.
                                    if (bdLocation.getLocType() == 167) {
                                        return;
                                    }
                                    // A longitude equal to Double.MIN_VALUE or 0 is treated as no
                                    // fix: its description is logged and nothing is stored.
                                    if (bdLocation.getLongitude() == Double.MIN_VALUE || bdLocation.getLongitude() == 0) {
                                        LogUtils.warn(bdLocation.getLocationDescribe() + "");
                                        return;
                                    }
                                    LocationHelper.getInstance().updateLocation(bdLocation);
                                }
                            }
                        }
                );
            }
        }
    }

    /**
     * 修改“我的”tab上的小红点
     * @param isShow
     */
    public void setUnreadDotVisible(boolean isShow) {
        // GONE rather than INVISIBLE, so the hidden dot takes no layout space.
        if (isShow) {
            binding.includeBottom.vMyRead.setVisibility(View.VISIBLE);
        } else {
            binding.includeBottom.vMyRead.setVisibility(View.GONE);
        }
    }

    /**
     * 切换底部tab
     * @param tabIndex
     */
    public final void switchTab(int tabIndex) {
        // 更新底部导航栏的 UI 显示
        TabSelector.selectTab(tabIndex, binding.includeBottom.vHome, binding.includeBottom.vTag, binding.includeBottom.vMessage, binding.includeBottom.vMy,
                binding.includeBottom.tvHome, binding.includeBottom.tvTag, binding.includeBottom.tvMessage, binding.includeBottom.tvMy);

        // 切换 Fragment
        showHideFragment(fragments.get(tabIndex), fragments.get(currentTabIndex));
        // 更新当前的 Tab 索引
        currentTabIndex = tabIndex;
    }

    public Call<BaseCallEntity<VersionEntity>> versionCall;
    /**
     * The same value, 1040, is sent to the server and used as the local threshold. Example: a
     * server versionCode of 1041 opens the update dialog; 1040 or lower does nothing. Failures are
     * ignored.
     */
    public final void requestVersion() {
        versionCall = ApiClient.create(AccountApi.class)
                .checkVersion(1040);
        versionCall.enqueue(new MyCallback<BaseCallEntity<VersionEntity>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<VersionEntity>> result) {
                if (result.body() != null && result.body().getData() != null) {
                    VersionEntity entity = result.body().getData();
                    if (1040 < entity.getVersionCode()) {
                        checkVersionUpdate(entity);
                    }
                }
            }

            @Override
            public void onFail(Throwable t) {
            }
        });
    }

    /**
     * Creates two channels: "201" with default importance and a badge, and "200" with high
     * importance and no badge. Creating an existing channel id again on a later launch keeps the
     * importance Android already holds for it.
     */
    public final void createNotificationChannels() {
        String channelId = "201";
        String channelName = "内容推荐";
        NotificationManager notificationManager =
                NotificationUtils.getNotificationManager(this);
        // NotificationChannel exists only from API 26 (O), so earlier versions skip this block.
        if (notificationManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(notificationChannel);


            // The local variables are reused for the second channel; each
            // createNotificationChannel call has already received its own object.
            channelId = "200";
            channelName = "私信";
            notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setShowBadge(false);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * File deletion runs on a separate thread so it stays off the main thread. The thread is not
     * joined, so it overlaps the rest of init.
     */
    public final void clearCacheInBackground() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                PhotoFileUtils.delete(new File(StoragePaths.CACHE_DIR));
            }
        }.start();
    }

    public Call<BaseCallEntity<IMAccountEntity>> imAccountCall;

    /**
     * checkPunish runs first but is asynchronous, so the refreshes below still start even if that
     * response later closes this screen. scheduleLoginCheck starts the push-polling loop for the
     * new session.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        // 检查是否被处罚
        checkPunish();

        emptyInitAlias();
        refreshIfLoggedIn();
        // 获取会员配置
        fetchMembershipPrefs();
        //发布身份的前置信息
        fetchPrePublishInfo();
        //延迟检查约拍提醒
        scheduleLoginCheck();
        FlutterEngineHolder.INSTANCE.onLogin();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent, false);
    }

    @Override
    public void onPause() {
        // Videos in the recommendation dialog are paused before the activity pauses, so they do
        // not keep playing behind another screen.
        if (yuePaiDialog != null && yuePaiDialog.isShowing()) {
            yuePaiDialog.adapter.pagerAdapter.pauseAllVideos();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 每天第一次调用时返回 true
     *
     * @return
     */
    public final boolean shouldShowDownloadTip() {
        // The stored value is a "yyyy-MM-dd" string. Example: with nothing stored, or with
        // yesterday's date stored, today's date is written and true is returned. A second call the
        // same day finds today's date and returns false.
        String lastShownDate = UserPrefs.getInstance().getString("key_time_download_show");
        // 如果没有缓存则写入
        if (TextUtils.isEmpty(lastShownDate)) {
            String currentDate = DateUtils.formatNow("yyyy-MM-dd");
            UserPrefs.getInstance().putString("key_time_download_show", currentDate);
            return true;
        }
        // 检查缓存中的日期是否是同一天
        boolean isSameDay = DateUtils.isToday(lastShownDate);
        if (isSameDay) {
            // 如果是同一天，不显示提示
            return false;
        } else {
            // 如果不是同一天，存储新的日期并显示提示
            String currentDate = DateUtils.formatNow("yyyy-MM-dd");
            UserPrefs.getInstance().putString("key_time_download_show", currentDate);
            return true;
        }
    }

    /**
     * Message what = 0 triggers checkYuePush after 2000 ms. The hasMessages check keeps calls from
     * stacking: a login at time t and a pre-publish response at t + 500 still produce a single
     * check at t + 2000.
     */
    public final void scheduleLoginCheck() {
        // 如果用户未登录，直接返回
        if (!LoginSession.getInstance().isLogin()) return;

        // 检查是否已经存在未执行的任务
        if (messageHandler.hasMessages(0)) return;

        // 延迟 2000ms 检查约拍提醒
        messageHandler.sendEmptyMessageDelayed(0, 2000);
    }

    /**
     * Reads the cached pre-publish bean, so it must be set first; fetchPrePublishInfo stores it
     * immediately before calling this. The user counts as having no role when the role object is
     * missing or its model, camerist and makeup values are all 0.
     */
    public boolean hasNoPublishRole() {
        PrePublishBean prePublishBean = MyApplication.getPrePublishBean();
        LastPublishRole role = prePublishBean.getLast_publish_role();
        if (role == null) {
            return true;
        } else {
            return role.getModel() == 0 && role.getCamerist() == 0 && role.getMakeup() == 0;
        }
    }

    /**
     * Created during construction on the main thread, so the handler posts to the main looper.
     */
    public MessageHandler messageHandler = new MessageHandler(MainActivity.this);
    /**
     * A static class holding a weak reference, so pending delayed messages do not keep a finished
     * activity in memory.
     */
    public static class MessageHandler extends Handler {
        public WeakReference<MainActivity> activityRef;
        public MessageHandler(MainActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // 检查弱引用是否为空，并确保 Activity 没被销毁
            if (activityRef.get() == null || activityRef.get().isDestroyed()) {
                return;
            }
            MainActivity activity = activityRef.get();
            // 如果用户未登录，直接返回
            if (!LoginSession.getInstance().isLogin()) return;

            // The message code is not checked, so any message that gets here starts a push check.
            activity.checkYuePush();
        }
    }

    /**
     * 检查是否有约拍提醒，没有则 10 秒后再查
     */
    public YuePushDialog yuePushDialog;
    /**
     * Drives the polling loop. An empty or missing list schedules another check 10 s later. A
     * non-empty list shows the dialog and posts nothing, so polling stops; if the dialog is
     * already open, polling stops without updating it. A failed request also stops the loop.
     */
    public final void checkYuePush() {
        ApiClient.create(CommentApi.class)
                .getYuePushList()
                .enqueue(new MyCallback<BaseCallEntity<List<YuePaiEntity>>>() {
                    @Override
                    public void onSuc(Response<BaseCallEntity<List<YuePaiEntity>>> response) {
                        if (response.body() != null && response.body().getData() != null && !response.body().getData().isEmpty()) {
                            if (yuePushDialog == null) {
                                yuePushDialog = new YuePushDialog(mContext);
                            }
                            if (!yuePushDialog.isShowing()) {
                                yuePushDialog.setYuePaiList(response.body().getData());
                                yuePushDialog.show();
                            }
                        } else {
                            // 1000 * 10 = 10000 ms. Unlike scheduleLoginCheck, no hasMessages
                            // check is made here.
                            messageHandler.sendEmptyMessageDelayed(0 , 1000 * 10);
                        }
                    }
                    @Override
                    public void onFail(Throwable throwable) {
                    }
                });
    }


    /**
     * 已登录时获取会员配置
     */
    public Call<BaseCallEntity<MembershipPreferBean>> membershipCall;
    /**
     * Needs a session. Only the im_read_notify value from the response is kept, in UserPrefs.
     */
    public final void fetchMembershipPrefs() {
        if (!LoginSession.getInstance().isLogin()) return;
        membershipCall = ApiClient.create(MembershipApi.class)
                .getMembershipPrefer();
        membershipCall.enqueue(new MyCallback<BaseCallEntity<MembershipPreferBean>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<MembershipPreferBean>> response) {
                if (response.body() != null && response.body().getData() != null) {
                    MembershipPreferBean membershipPreferBean = response.body().getData();
                    UserPrefs.getInstance().setImReadNotify(membershipPreferBean.getIm_read_notify());
                }
            }
            @Override
            public void onFail(Throwable throwable) {
            }
        });
    }

    /**
     * 处理 init 和 onNewIntent 中传来的 Intent 的共同逻辑。
     * 1、链接
     * 2、跳转到底部某个tab
     */
    public final void handleIntent(Intent intent, boolean isFromOnCreate) {
        // A link takes priority, and the tab extra is then ignored. Example: tabIndex 5 fails the
        // 0–3 range check, so on create it falls back to tab 0 and on a new intent the tab stays.
        // The login flag is checked separately and can apply alongside either branch.
        if (intent == null) return;
        String link = intent.getStringExtra("link");
        LogUtils.debug("链接 = " + link);
        // -1 stands for "no tab" because valid tabs are 0 to 3.
        int tabIndex = intent.getIntExtra("tabIndex", -1); // 默认值是 -1，表示无效值
        if (!TextUtils.isEmpty(link)) {
            IntentRouter.openUrl(mContext , link, false);
        } else if (tabIndex >= 0 && tabIndex <= 3) {
            switchTab(tabIndex);
        } else if (isFromOnCreate) {
            // 默认切到首页
            switchTab(0);
        }
        boolean showLoginDialog = intent.getBooleanExtra("showLoginDialog", false);
        if (showLoginDialog) {
            AppUtils2.toLogin(mContext);
        }

    }

    /**
     * 获取发布身份的前置信息
     */
    public void fetchPrePublishInfo() {
        // Needs a session. The response is cached only when it has data and its status is true;
        // otherwise the previous bean stays in MyApplication.
        if (!LoginSession.getInstance().isLogin()) {
            return;
        }
        ApiClient.create(MembershipApi.class)
                .getPrePublishInfo()
                .enqueue(new MyCallback<BaseCallEntity<PrePublishBean>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<PrePublishBean>> response) {
                if (response.body() != null && response.body().getData() != null) {
                    if (response.body().isStatus()) {
                        MyApplication.setPrePublishBean(response.body().getData());
                        // No publish role shows the requirement dialog. Having a role closes that
                        // dialog and starts push polling.
                        if (hasNoPublishRole()) {
                            showPublishTip();
                        } else {
                            // 有发布身份时关闭前置弹框
                            if (publishTipDialog != null && publishTipDialog.isShowing()) {
                                publishTipDialog.dismiss();
                            }
                            scheduleLoginCheck();
                        }
                    }
                }
            }
            @Override
            public void onFail(Throwable throwable) {
            }
        });
    }

    /**
     * Runs three independent asynchronous requests with no ordering between them: pre-publish
     * info, membership info and the IM account.
     */
    public final void refreshIfLoggedIn() {
        if (LoginSession.getInstance().isLogin()) {
            fetchPrePublishInfo();
            IxvoTroManager.getInstance().loadMembershipInfo();
            fetchImAccount();
        }
    }

    /**
     * Gets the login's IM account from the server, keeps it as the user's row of the
     * IMAccountEntity table and logs in to IM with it, which sets imStatus for the message tab.
     */
    public final void fetchImAccount() {
        imAccountCall = ApiClient.create(AccountApi.class).getImAccount();
        imAccountCall.enqueue(new MyCallback<BaseCallEntity<IMAccountEntity>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<IMAccountEntity>> response) {
                if (response.body() != null && response.body().getData() != null && response.body().isStatus()) {
                    IMAccountEntity account = response.body().getData();
                    // Deletes the stored row before inserting, so the next
                    // LocalDataHelper.getIMAccount read returns this account.
                    IMAccountEntity stored = LocalDataHelper.getIMAccount();
                    if (stored != null) {
                        DaoProvider.getIMAccountManager().delete(stored);
                    }
                    DaoProvider.getIMAccountManager().insert(account);
                    MyApplication.getInstance().loginIm(account);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
            }
        });
    }

    /**
     * 检查是否被处罚
     */
    public final void checkPunish() {
        // Any non-null data in the response is treated as a punishment: PunishActivity opens and
        // this screen finishes. A null body or null data leaves the screen running.
        if (!LoginSession.getInstance().isLogin()) {
            return;
        }
        ApiClient.create(AccountApi.class)
                .getPunishInfo()
                .enqueue(new MyCallback<BaseCallEntity<PunishEntity>>() {
            @Override
            public void onSuc(Response<BaseCallEntity<PunishEntity>> response) {
                if (response.body() != null && response.body().getData() != null) {
                    PunishEntity punishEntity = response.body().getData();
                    PunishActivity.start(mContext, punishEntity);
                    finish();
                }
            }
            @Override
            public void onFail(Throwable throwable) {
            }
        });
    }

    /**
     * @param token 一键登录取得的 token
     */
    public final void loginWithToken(String token) {
        // The progress dialog is closed on failure and on every response. A true status passes the
        // login data to a new LoginDialog's handleLoginResult for saving; a false status shows the
        // server message. A null body closes the dialog silently.
        Call<BaseCallEntity<LoginBean>> call = ApiClient.create(AccountApi.class)
                .fastLogin(token, 1);
        // 执行请求
        call.enqueue(new MyCallback<BaseCallEntity<LoginBean>>() {
            @Override
            public void onFail(Throwable t) {
                closeProgressDialog();
            }
            @Override
            public void onSuc(Response<BaseCallEntity<LoginBean>> response) {
                closeProgressDialog();
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        // 保存登录信息
                        new LoginDialog(mContext).handleLoginResult(response.body().getData());
                    } else {
                        // 请求失败
                        ToastHelper.show("登录失败：" + response.body().getMsg());
                    }
                }
            }
        });
    }

    /**
     * 一键登录预取号
     */
    public final void preLogin() {
        // The pre-login request is built with a 5000 ms timeout.
        OxRequestParam oxRequestParam = new OxRequestParam();
        oxRequestParam.setActionType("pre_login"); // 设置 action type
        oxRequestParam.setTimeout(5000); // 设置超时时间
        // A non-zero code means the request did not start, and pre-login is marked failed at once.
        // A started request reports back later through performOxResultEvent under "pre_login".
        int requestCode = OxClientEntry.requestAction(oxRequestParam);
        if (requestCode != 0) {
            LogUtils.warn("request action code:" + requestCode);
            MyApplication.setPreLoginSuccess(false); // 设置为预取号失败状态
        }
        // The callback is set even when the request did not start.
        OxClientEntry.setAuthLoginActivityCallback(new OneKeyLoginCallbacks(this));
    }

    // ========================= 事件接收 =========================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeTabEvent event) {
        // Switches to index 1, YuePaiFragment.
        switchTab(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PublishGroupEvent event) {
        // Only a successful publish switches to index 2, MessageFragment.
        if (event != null && event.isSuccess()) {
            switchTab(2);
        }
    }

    //真人认证成功事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RealNameSuccessEvent event) {
        // Fetches again so that pre-publish data such as publish roles reflects the completed
        // verification.
        fetchPrePublishInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FinishYpDetailEvent event) {
        showHomeTabGuide();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PublishQuPaiEvent event) {
        //首次发布趣拍后显示发布按钮的引导
        if (!UserPrefs.getInstance().getBoolean("showOpusView")) {
            UserPrefs.getInstance().putBoolean("showOpusView", true);
            showPublishGuide();
        }
        fetchPrePublishInfo();
        if (publishTipDialog != null && publishTipDialog.isShowing()) {
            publishTipDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GiftEvent event) {
        // Passes the event's money and time straight to the gift dialog.
        if (event != null) {
            AppUtils2.showGiftDialog(mContext, event.getMoney(), event.getTime());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnreadNumberEvent event) {
        // count > 0 shows the badge view; zero or a negative count hides it. The text and the
        // launcher badge are still updated with the raw count.
        int count = event.getCount();

        // 日志输出未读消息数量
        LogUtils.debug("conversationInfo.getUnRead()=" + count);

        // Guards against an event that arrives when binding is not available, such as before the
        // layout is bound.
        if (binding != null) {
            // 根据未读数量更新底部导航栏未读徽章显示
            if (count > 0) {
                binding.includeBottom.tvUnreadNum.setVisibility(View.VISIBLE);
            } else {
                binding.includeBottom.tvUnreadNum.setVisibility(View.GONE);
            }

            // 设置未读数量文本
            binding.includeBottom.tvUnreadNum.setText(AppUtils2.formatUnreadCount(count));

            // 更新 Badge
            BadgeUtils.setBadgeCount(mContext, count);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginOutEvent event) {
        // Hides the "my" dot and the unread count after logout; MessageFragment and the launcher
        // badge are not touched here.
        binding.includeBottom.vMyRead.setVisibility(View.GONE);
        binding.includeBottom.tvUnreadNum.setVisibility(View.GONE);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(YupPushEvent event) {
        // Acts only when the event carries detail ids. An open dialog is left as it is; a hidden
        // one is reloaded with true but not shown here.
        if (event == null) return;
        if (!TextUtils.isEmpty(event.getYueDetailIds())) {
            ensureYuePaiDialog();
            if (!yuePaiDialog.isShowing()) {
                yuePaiDialog.reload(true);
            }
        }
    }

    /**
     * 构建约拍的弹框
     */
    public final void ensureYuePaiDialog() {
        // Creates the dialog on first use, so showYuePaiDialog, onPause and YupPushEvent all share
        // one instance.
        if(yuePaiDialog == null){
            yuePaiDialog = new YueRecommendDialog(mContext);
        }
    }

    public final void emptyInit() {
    }
    @Override
    public void onDestroy() {
        // Unregistering stops EventBus from delivering events to this destroyed instance.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void performOxResultEvent(OxRequestResult result) {
        String actionType = result.getActionType();
        ActionResult actionResult = JSON.parseObject(result.getStrData(), ActionResult.class);
        JSONObject resultJson = JSON.parseObject(result.getStrData());
        String code = resultJson.getString("code");
        switch (actionType) {
            case "pre_login": // 预取号结果
                if (code.equals("00000")) {
                    MyApplication.setPreLoginSuccess(true);
                } else {
                    // 预取号失败
                    MyApplication.setPreLoginSuccess(false);
                    closeProgressDialog();
                }
                // The "isFirstInstall" flag is set the first time a pre_login result arrives with
                // no session, so login opens automatically only once per install.
                if (!UserPrefs.getInstance().getBoolean("isFirstInstall") && !LoginSession.getInstance().isLogin()) {
                    UserPrefs.getInstance().putBoolean("isFirstInstall", true);
                    // 首次安装且未登录，进入登录
                    AppUtils2.toLogin(mContext);
                }
                break;
            case "get_onekey_login_token": // 一键登录取得 token
                // 销毁授权界面
                OxClientEntry.finishAuthActivity();
                if (code.equals("00000")) {
                    String token = resultJson.getString("access_token");
                    if (!TextUtils.isEmpty(token)) {
                        // A non-empty token starts server login. An empty token only closes the
                        // progress dialog.
                        loginWithToken(token);
                    } else {
                        closeProgressDialog();
                    }
                }
                break;
            default:
                // Action types other than the two handled above are only logged.
                LogUtils.info("MainActivity", "performOxResult: default :" + actionResult.getMsg());
                break;
        }
    }

}
