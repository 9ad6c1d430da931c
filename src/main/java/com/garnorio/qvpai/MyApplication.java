/*
 * Holds the app's process-wide state. On creation it stores the instance and sets up preferences,
 * the database, activity tracking and the HTTP client. Static fields serve as shared caches that
 * screens read and write through getters and setters; many of these are several names for the same
 * field. loginIm and logoutIm drive imStatus and forward the IM total unread count as EventBus
 * events. ActivityTracker adds to ActivityStack only the activities that are not BaseActivity.
 */
package com.garnorio.qvpai;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.garnorio.qvpai.base.BaseActivity;
import com.garnorio.qvpai.entity.AttachBean;
import com.garnorio.qvpai.event.im.UnreadNumberEvent;
import com.garnorio.qvpai.entity.gold.MembershipInfoBean;
import com.garnorio.qvpai.entity.gold.PrePublishBean;
import com.garnorio.qvpai.entity.home.CityLocationEntity;
import com.garnorio.qvpai.entity.login.CityEntity;
import com.garnorio.qvpai.entity.login.IMAccountEntity;
import com.garnorio.qvpai.entity.my.UserProfileEntity;
import com.garnorio.qvpai.entity.publish.AllTagDataEntity;
import com.garnorio.qvpai.entity.topic.ProvinceEntity;
import com.garnorio.qvpai.utils.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import app.database.DatabaseManager;
import app.util.ActivityStack;
import app.util.SdkInitializer;
import app.util.UserPrefs;
import io.flutter.embedding.engine.FlutterEngine;
import org.greenrobot.eventbus.EventBus;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;

/**
 * The application. At start it opens the "User" preferences (UserPrefs, PreferenceManager), the
 * greenDAO database qvpai.db, feeds ActivityStack with the activities that BaseActivity does not
 * register itself, and sets up the HTTP client. It also holds the in-memory caches the screens
 * share: the profile, the pre-publish info, membership, the city lists and the media selection.
 * The login itself is held by LoginSession. (getUser() and getUserId() would clash with
 * ContextWrapper's methods of those names; their callers use getLoginUser() and
 * getCurrentDistrictId().)
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate, so getInstance, getContext and getAppContext return null before the
     * application has been created.
     */
    private static MyApplication instance;

    /** The engine cached by StartActivity / MainActivity for the message tab. */
    public FlutterEngine flutterEngine;
    /** IM state; the message tab opens only when it is not 0. */
    public int imStatus;

    private static UserProfileEntity userProfile;
    private static PrePublishBean prePublish;
    private static MembershipInfoBean membershipInfo;
    private static List<CityEntity<List<CityEntity>>> cityList;
    private static final List<ProvinceEntity> provinces = new ArrayList<>();
    private static List<AllTagDataEntity> tagList;
    private static String webContent;
    /**
     * Both the LoginDialogShowing and the IsShowLoginDialog accessor pairs read and write this one
     * flag.
     */
    private static boolean loginDialogShowing;
    private static boolean preLoginSuccess;
    /**
     * Set through setPendingLoginAction and setPendingLoginExtra.
     */
    private static Runnable pendingLoginAction;
    private static Object pendingLoginExtra;

    /** The media picked last (photos, videos, crops); the picker fills it, screens read it. */
    public static ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * These lists are final and handed out directly, so callers change them in place and every
     * screen sees the same contents.
     */
    private static final List<AttachBean> attachList = new ArrayList<>();
    private static final List<Object> chatCache = new ArrayList<>();
    private static final List<Object> publishCache = new ArrayList<>();
    private static final ArrayList<String> publishPushPool = new ArrayList<>();
    public static int draftCount;
    public static int saveTipCount;

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is stored before the set-up calls below, so anything they run that uses
        // getContext gets this application.
        instance = this;
        // Preferences and the database are opened before the HTTP client is set up, and the
        // activity tracker is registered before any activity can be created.
        UserPrefs.init(this);
        PreferenceManager.init(this);
        DatabaseManager.initDefault(this);
        registerActivityLifecycleCallbacks(new ActivityTracker());
        // Rebuilds the API client through ApiClient.reset.
        SdkInitializer.initHttpClient();
    }

    /** The IM store's total unread count, as it changes while logged in, for the message tab's badge. */
    private final V2TIMConversationListener unreadListener = new V2TIMConversationListener() {
        @Override
        public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
            // The SDK's long count is cast to int before it is posted, and subscribers get it on
            // the EventBus.
            EventBus.getDefault().post(new UnreadNumberEvent((int) totalUnreadCount));
        }
    };

    /** Logs in to IM with the account from the server: imStatus is 1 once logged in, else 0. */
    public void loginIm(IMAccountEntity account) {
        // The unread listener is registered before the login request is made, so count changes
        // that happen during login are also reported.
        V2TIMManager.getConversationManager().addConversationListener(unreadListener);
        V2TIMManager.getInstance().login(account.getIm_account(), account.getSig(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // The login callbacks set imStatus. Until one of them runs, imStatus keeps its
                // earlier value.
                imStatus = 1;
            }

            @Override
            public void onError(int code, String desc) {
                imStatus = 0;
            }
        });
    }

    /** Logs out of IM; the message tab stays shut until the next IM login. */
    public void logoutIm() {
        // imStatus is cleared before the logout request, so the tab shuts at once whatever the SDK
        // answers.
        imStatus = 0;
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    // ---- profile (v1/member/profile) ----

    public static UserProfileEntity getUserProfile() {
        return userProfile;
    }

    public static void setUserProfile(UserProfileEntity profile) {
        userProfile = profile;
    }

    /**
     * getUserProfile, getLoginUser, getLoginBean and getMerchantInfo all return the same cached
     * profile.
     */
    public static UserProfileEntity getLoginUser() {
        return userProfile;
    }

    public static UserProfileEntity getLoginBean() {
        return userProfile;
    }

    public static UserProfileEntity getMerchantInfo() {
        return userProfile;
    }

    // ---- pre-publish info (identification, membership, publish count, Alipay binding) ----

    public static PrePublishBean getUserInfo() {
        // The UserInfo, PrePublish and PrePublishBean getters and setters all share the one
        // prePublish field.
        return prePublish;
    }

    public static void setUserInfo(PrePublishBean bean) {
        prePublish = bean;
    }

    public static PrePublishBean getPrePublish() {
        return prePublish;
    }

    public static void setPrePublish(PrePublishBean bean) {
        prePublish = bean;
    }

    public static PrePublishBean getPrePublishBean() {
        return prePublish;
    }

    public static void setPrePublishBean(PrePublishBean bean) {
        prePublish = bean;
    }

    public void setBind_alipay(boolean bind) {
        // Does nothing when no pre-publish info is cached, so the binding state is not kept
        // anywhere else.
        if (prePublish != null) {
            prePublish.setBind_alipay(bind);
        }
    }

    public void setAlipay_account(String account) {
        if (prePublish != null) {
            prePublish.setAlipay_account(account);
        }
    }

    // ---- membership ----

    public static MembershipInfoBean getMembershipInfo() {
        return membershipInfo;
    }

    public static void setMembershipInfo(MembershipInfoBean info) {
        membershipInfo = info;
    }

    /**
     * Same as setMembershipInfo: it only sets the in-memory field.
     */
    public static void saveMembershipInfo(MembershipInfoBean info) {
        membershipInfo = info;
    }

    public static MembershipInfoBean getMembership() {
        return membershipInfo;
    }

    // ---- session flags ----

    /** Drops the cached profile, pre-publish and membership info. */
    public static void clearSession() {
        // Only the in-memory caches are cleared; the city lists, the media selection and the flags
        // are left as they are.
        userProfile = null;
        prePublish = null;
        membershipInfo = null;
    }

    public static void setLoggedIn(boolean loggedIn) {
        // Passing true changes nothing; only a logout clears the session caches.
        if (!loggedIn) {
            clearSession();
        }
    }

    public static void setPreLoginSuccess(boolean success) {
        preLoginSuccess = success;
    }

    public static boolean isPreLoginSuccess() {
        return preLoginSuccess;
    }

    public static boolean isLoginDialogShowing() {
        return loginDialogShowing;
    }

    public static void setLoginDialogShowing(boolean showing) {
        loginDialogShowing = showing;
    }

    public static boolean isIsShowLoginDialog() {
        return loginDialogShowing;
    }

    public static void setIsShowLoginDialog(boolean showing) {
        loginDialogShowing = showing;
    }

    public static void setPendingLoginAction(Runnable action) {
        pendingLoginAction = action;
    }

    public static void setPendingLoginExtra(Object extra) {
        pendingLoginExtra = extra;
    }

    // ---- cities and provinces ----

    public static List<CityEntity<List<CityEntity>>> getCityList() {
        return cityList;
    }

    public static void setCityList(List<CityEntity<List<CityEntity>>> list) {
        cityList = list;
    }

    /**
     * The province and city accessors share the cityList field, which holds province entries with
     * their city lists.
     */
    public static List<CityEntity<List<CityEntity>>> getProvinceList() {
        return cityList;
    }

    public static void setProvinceList(List<CityEntity<List<CityEntity>>> list) {
        cityList = list;
    }

    public static List<ProvinceEntity> getProvinces() {
        // Both province getters return the same final list, which starts empty and is filled by
        // callers.
        return provinces;
    }

    public static List<ProvinceEntity> getProvinceEntities() {
        return provinces;
    }

    /** The located city, as stored by UserPrefs.saveCityLocation. */
    public static CityLocationEntity getCityLocation() {
        return UserPrefs.getInstance().getCityLocation();
    }

    public static int getDistrictId() {
        CityLocationEntity location = getCityLocation();
        // 0 when no location is stored.
        return location == null ? 0 : location.getDistrictId();
    }

    public static int getCurrentDistrictId() {
        return getDistrictId();
    }

    // ---- media selection ----

    public static ArrayList<String> getSelectedPhotos() {
        // Every getter in this section returns the same selectedPaths list, including
        // getVideoPaths, so a change made through one name shows through all of them.
        return selectedPaths;
    }

    public static ArrayList<String> getSelectedPaths() {
        return selectedPaths;
    }

    public static ArrayList<String> getSelectedImages() {
        return selectedPaths;
    }

    public static ArrayList<String> getPhotoPaths() {
        return selectedPaths;
    }

    public static ArrayList<String> getmSeletedImg() {
        return selectedPaths;
    }

    public static ArrayList<String> getPhotoList() {
        return selectedPaths;
    }

    public static ArrayList<String> getImagePaths() {
        return selectedPaths;
    }

    public static void setImagePaths(List<String> paths) {
        // Replaces the contents in place rather than assigning a new list, so references callers
        // already hold stay valid. A null argument just empties the selection.
        selectedPaths.clear();
        if (paths != null) {
            selectedPaths.addAll(paths);
        }
    }

    public static ArrayList<String> getVideoPaths() {
        return selectedPaths;
    }

    public static ArrayList<String> getSelectedList() {
        return selectedPaths;
    }

    public static ArrayList<String> getSelectedItems() {
        return selectedPaths;
    }

    public static List<AttachBean> getAttachList() {
        return attachList;
    }

    public static List<Object> getChatCache() {
        return chatCache;
    }

    public static List<Object> getPublishCache() {
        return publishCache;
    }

    public static ArrayList<String> getPublishPushPool() {
        return publishPushPool;
    }

    // ---- content ----

    public static void setTagList(List<AllTagDataEntity> tags) {
        // setTagList and setRecommendTags both write this one field.
        tagList = tags;
    }

    public static void setRecommendTags(List<AllTagDataEntity> tags) {
        tagList = tags;
    }

    public static void setWebContent(String content) {
        webContent = content;
    }

    /** The HTML that LocalWebViewActivity shows. */
    public static String getWebContent() {
        return webContent;
    }

    /**
     * Feeds ActivityStack with the activities that do not extend BaseActivity (BaseActivity pushes
     * and removes itself).
     */
    private static class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // BaseActivity instances are skipped because they push and remove themselves; adding
            // them here too would record them twice.
            if (!(activity instanceof BaseActivity)) {
                ActivityStack.push(activity);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (!(activity instanceof BaseActivity)) {
                ActivityStack.remove(activity);
            }
        }

        /**
         * The interface requires these callbacks; only creation and destruction change the stack.
         */
        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
