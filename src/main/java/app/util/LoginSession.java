/*
 * Keeps the logged-in user in one shared instance. Reads go through restoreLoginState, which
 * reloads the LoginBean from UserPrefs when memory is empty. Writes change the bean and then call
 * saveLogin, which stores it in the preferences and in a LoginEntity table holding one row.
 * loadLoginFromEntities rebuilds the bean from that row and keeps the third-party bindings of the
 * preferences copy when the uid matches; logout clears memory, preferences and table. UserPrefs
 * may not exist yet, so its instance is checked before each use, and only memory and the database
 * are used then.
 */
package app.util;

import android.text.TextUtils;

import com.garnorio.qvpai.entity.login.LoginBean;
import com.garnorio.qvpai.entity.login.LoginEntity;
import com.garnorio.qvpai.entity.login.PlatformBean;
import com.garnorio.qvpai.entity.login.PlatformThirdBean;

import java.util.List;

import app.database.DatabaseManager;

/**
 * The one holder of the login. The LoginBean lives here in memory; saveLogin writes it to the
 * "User" preferences (LoginBean JSON and userToken) and to the greenDAO table LoginEntity, logout
 * clears all three. MyApplication's session getters delegate here.
 */
public class LoginSession {

    public static final LoginSession instance = new LoginSession();

    private LoginBean loginBean;

    public static LoginSession getInstance() {
        return instance;
    }

    /**
     * True when a login with a token is held. Restores it from the preferences first when memory
     * holds none.
     */
    public boolean restoreLoginState() {
        // Fills only an empty memory slot, so a bean set by setLoginBean is never overwritten; a
        // held bean without a token still counts as logged out.
        if (loginBean == null && UserPrefs.instance != null) {
            loginBean = UserPrefs.getInstance().getLoginBean();
        }
        return loginBean != null && !TextUtils.isEmpty(loginBean.getAccessToken());
    }

    public boolean isLogin() {
        return restoreLoginState();
    }

    public boolean isLoggedIn() {
        return restoreLoginState();
    }

    public LoginBean getLoginBean() {
        restoreLoginState();
        return loginBean;
    }

    public LoginBean getUserInfo() {
        return getLoginBean();
    }

    public void setLoginBean(LoginBean bean) {
        loginBean = bean;
    }

    public String getUid() {
        // Returns an empty string rather than null when logged out or when the uid is missing, so
        // callers can compare without null checks.
        return restoreLoginState() && loginBean.getUid() != null ? loginBean.getUid() : "";
    }

    public String getUserId() {
        return getUid();
    }

    public synchronized String getToken() {
        // When logged out the token is ""; on the true branch restoreLoginState has already made
        // sure loginBean is non-null.
        return restoreLoginState() ? loginBean.getAccessToken() : "";
    }

    public String getMobile() {
        return restoreLoginState() && loginBean.getMobile() != null ? loginBean.getMobile() : "";
    }

    public String getPhoneNumber() {
        return getMobile();
    }

    public String getUsername() {
        return restoreLoginState() && loginBean.getUsername() != null ? loginBean.getUsername() : "";
    }

    /**
     * Writes the held login to the preferences and to the LoginEntity table (one row).
     */
    public void saveLogin() {
        if (loginBean == null) {
            return;
        }
        // Without UserPrefs the preferences copy is skipped and only the table row is written.
        if (UserPrefs.instance != null) {
            UserPrefs.getInstance().saveLoginBean(loginBean);
            UserPrefs.getInstance().saveUserToken(loginBean.getAccessToken());
        }
        LoginEntity entity = new LoginEntity();
        try {
            // The table stores the uid as an int, so a non-numeric or null uid is stored as 0; for
            // example, "abc" gives 0.
            entity.setUid(Integer.parseInt(loginBean.getUid()));
        } catch (NumberFormatException e) {
            entity.setUid(0);
        }
        entity.setIsNew(loginBean.isNew());
        entity.setUsername(loginBean.getUsername());
        entity.setAvatar(loginBean.getAvatar());
        entity.setMobile(loginBean.getMobile());
        entity.setAccessToken(loginBean.getAccessToken());
        entity.setHasPassword(loginBean.isHasPassword());
        entity.setLoginTime(System.currentTimeMillis());
        // deleteAll followed by insert leaves at most one row, which loadLoginFromEntities reads
        // as the current login.
        DatabaseManager.getDaoSession().getLoginEntityDao().deleteAll();
        DatabaseManager.getDaoSession().getLoginEntityDao().insert(entity);
    }

    /**
     * Restores the login saved in the LoginEntity table; the third-party bindings come from the
     * stored LoginBean of the same uid. No row means logged out.
     */
    public void loadLoginFromEntities() {
        List<LoginEntity> rows = DatabaseManager.getDaoSession().getLoginEntityDao().loadAll();
        if (rows == null || rows.isEmpty()) {
            loginBean = null;
            return;
        }
        // Only the first row is read, matching the single row that saveLogin writes.
        LoginEntity entity = rows.get(0);
        // A uid stored as 0 comes back as "0", and it matches the preferences copy only if that
        // uid is also "0".
        String uid = String.valueOf(entity.getUid());
        LoginBean stored = UserPrefs.instance != null ? UserPrefs.getInstance().getLoginBean() : null;
        // Reusing the stored bean keeps fields the table lacks, such as the platform bindings; a
        // fresh LoginBean has none of them.
        LoginBean bean = stored != null && uid.equals(stored.getUid()) ? stored : new LoginBean();
        bean.setUid(uid);
        bean.setNew(entity.isNew());
        bean.setUsername(entity.getUsername());
        bean.setAvatar(entity.getAvatar());
        bean.setMobile(entity.getMobile());
        bean.setAccessToken(entity.getAccessToken());
        bean.setHasPassword(entity.isHasPassword());
        loginBean = bean;
    }

    public synchronized void logout() {
        // All three stores are cleared. The preferences get a null bean and an empty token, so
        // restoreLoginState has nothing to reload afterwards.
        loginBean = null;
        if (UserPrefs.instance != null) {
            UserPrefs.getInstance().saveLoginBean(null);
            UserPrefs.getInstance().saveUserToken("");
        }
        DatabaseManager.getDaoSession().getLoginEntityDao().deleteAll();
    }

    public void updateMobile(String mobile) {
        // Updates apply only while logged in, and saveLogin writes them to both stores at once.
        if (restoreLoginState()) {
            loginBean.setMobile(mobile);
            saveLogin();
        }
    }

    public void updateAvatar(String avatar) {
        if (restoreLoginState()) {
            loginBean.setAvatar(avatar);
            saveLogin();
        }
    }

    public void updateHasPassword(boolean hasPassword) {
        if (restoreLoginState()) {
            loginBean.setHasPassword(hasPassword);
            saveLogin();
        }
    }

    /**
     * type 1 WeChat, 2 QQ, 3 Weibo. An empty nickname marks the platform as unbound.
     */
    public void updateThirdPartyNickname(int type, String nickname, String pid) {
        if (!restoreLoginState()) {
            return;
        }
        // A bean without platforms gets a new PlatformBean before the binding is set.
        PlatformBean platforms = loginBean.getPlatforms();
        if (platforms == null) {
            platforms = new PlatformBean();
            loginBean.setPlatforms(platforms);
        }
        // The new binding replaces the old one whole. A type other than 1, 2 or 3 changes nothing,
        // but the login is still saved.
        PlatformThirdBean third = new PlatformThirdBean(nickname, type, pid);
        if (type == 1) {
            platforms.setWechat(third);
        } else if (type == 2) {
            platforms.setQq(third);
        } else if (type == 3) {
            platforms.setWeibo(third);
        }
        saveLogin();
    }

    public void updateBinding(int type, String nickname, String pid) {
        updateThirdPartyNickname(type, nickname, pid);
    }
}
