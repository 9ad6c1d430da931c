/*
 * Keeps the logged-in user's LoginEntity in a static cache behind a lazily created singleton. The
 * cache is loaded on first use from the first row of the login table, and each save method changes
 * the cached entity and then writes it back through DbUtil. Saving the linked platform records
 * goes child first: each third-party bean, then the platforms bean, then the login entity, so that
 * every parent can store the ids its children were just given. Getters fall back to 0 or "" when
 * nobody is logged in, and deleterUserData clears both the table and the cache.
 */
package com.garnorio.qvpai.utils;

import android.text.TextUtils;

import com.garnorio.qvpai.dbheper.DbUtil;
import com.garnorio.qvpai.entity.login.LoginEntity;
import com.garnorio.qvpai.entity.login.PlatformsBean;
import com.garnorio.qvpai.entity.login.PlatformsThirdBean;

import java.util.List;

public class UserDataUtils {
    /**
     * volatile makes the double-checked locking in getInstance publish the fully built instance to
     * other threads.
     */
    private static volatile UserDataUtils instance = null;
    /**
     * Static, so it is shared across all callers; null means either not loaded yet or logged out.
     */
    private static LoginEntity loginEntity;

    public static UserDataUtils getInstance() {
        if (instance == null) {
            synchronized (UserDataUtils.class) {
                if (instance == null) {
                    instance = new UserDataUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 判断是否登录
     */
    public boolean isLogin() {
        if (loginEntity != null) {
            return true;
        }
        // loadAll may be called up to three times here; an empty or null result means no stored
        // login.
        if ((DbUtil.getLoginEntityHelper().loadAll() == null) || (DbUtil.getLoginEntityHelper().loadAll().isEmpty())) {
            return false;
        }
        // Only the first stored row counts as the current user, and it is cached so later calls
        // skip the database.
        loginEntity = DbUtil.getLoginEntityHelper().loadAll().get(0);
        if (loginEntity != null) {
            return true;
        }
        return false;
    }

    public LoginEntity getLoginEntity() {
        if (loginEntity == null) {
            List<LoginEntity> loginEntityList = DbUtil.getLoginEntityHelper().loadAll();
            if (loginEntityList != null && loginEntityList.size() > 0) {
                loginEntity = loginEntityList.get(0);
            }
        }
        return loginEntity;
    }

    public void setLoginEntity(LoginEntity bean) {
        // Changes only the in-memory entity; nothing is persisted until saveLoginEntity or another
        // save method runs.
        loginEntity = bean;
    }

    /**
     * 保存登录信息
     */
    public void saveLoginEntity() {
        if (loginEntity == null) {
            return;
        }
        // Stamps the current time in milliseconds on every save, even when the entity was already
        // stored.
        loginEntity.setLoginTime(System.currentTimeMillis());

        // Each child is saved before its id is copied into the parent, because the id is read back
        // only after save.
        if (loginEntity.platforms != null) {
            PlatformsBean platforms = loginEntity.platforms;
            if (platforms.wechat != null) {
                PlatformsThirdBean wechat = platforms.wechat;
                DbUtil.getPlatformsThirdBeanHelper().save(wechat);
                platforms.setWechatId(wechat.getId());
            }
            if (platforms.qq != null) {
                PlatformsThirdBean qq = platforms.qq;
                DbUtil.getPlatformsThirdBeanHelper().save(qq);
                platforms.setQqId(qq.getId());
            }
            if (platforms.weibo != null) {
                PlatformsThirdBean weibo = platforms.weibo;
                DbUtil.getPlatformsThirdBeanHelper().save(weibo);
                platforms.setWeiboId(weibo.getId());
            }
            DbUtil.getPlatformsBeanHelper().save(platforms);
            loginEntity.setPlatformsId(platforms.getId());
        }

        DbUtil.getLoginEntityHelper().save(loginEntity);
    }

    /**
     * 保存手机号
     */
    public void saveMobile(String mobile) {
        // Like the other save methods, does nothing when no entity is cached; it does not load
        // from the database first.
        if (loginEntity == null) {
            return;
        }
        loginEntity.setMobile(mobile);
        DbUtil.getLoginEntityHelper().save(loginEntity);
    }

    /**
     * 保存头像
     */
    public void saveAvatar(String avatar) {
        if (loginEntity == null) {
            return;
        }
        loginEntity.setAvatar(avatar);
        DbUtil.getLoginEntityHelper().save(loginEntity);
    }

    public int getUid() {
        LoginEntity entity = getLoginEntity();
        if (entity != null) {
            return entity.getUid();
        }
        // 0 is returned when no user is stored, and other code also uses the uid to build keys,
        // such as the daily-tip flag.
        return 0;
    }

    /**
     * 获取手机号
     */
    public String getMobile() {
        LoginEntity entity = getLoginEntity();
        if (entity != null) {
            return entity.getMobile();
        }
        return "";
    }

    public String getUserName() {
        LoginEntity entity = getLoginEntity();
        if (entity != null) {
            return entity.getUsername();
        }
        return "";
    }

    /**
     * appName 1, 2 and 3 select the getWechat, getQq and getWeibo slots; any other value changes
     * no slot, but the platforms bean and the login entity are still saved.
     */
    public void saveThirdAccount(int appName, String nickName, String openId) {
        if (loginEntity == null) {
            return;
        }
        PlatformsBean platforms = loginEntity.getPlatforms();
        if (platforms == null) {
            // A new bean is only linked by id through setPlatformsId below; it is not set into the
            // entity's platforms field here.
            platforms = new PlatformsBean();
        }
        if (appName == 1) {//微信
            // An existing slot bean only gets its nickname updated; the openId argument is used
            // only when a new bean is created.
            if (platforms.getWechat() != null) {
                PlatformsThirdBean wechat = platforms.getWechat();
                wechat.setNickname(nickName);
                DbUtil.getPlatformsThirdBeanHelper().save(wechat);
                platforms.setWechatId(wechat.getId());
            } else {
                // The id is passed as null, and it is read back only after save().
                PlatformsThirdBean wechat = new PlatformsThirdBean(null, nickName, appName, openId);
                DbUtil.getPlatformsThirdBeanHelper().save(wechat);
                platforms.setWechatId(wechat.getId());
            }
        } else if (appName == 2) {//qq
            if (platforms.getQq() != null) {
                PlatformsThirdBean qq = platforms.getQq();
                qq.setNickname(nickName);
                DbUtil.getPlatformsThirdBeanHelper().save(qq);
                platforms.setQqId(qq.getId());
            } else {
                PlatformsThirdBean qq = new PlatformsThirdBean(null, nickName, appName, openId);
                DbUtil.getPlatformsThirdBeanHelper().save(qq);
                platforms.setQqId(qq.getId());
            }
        } else if (appName == 3) {//微博
            if (platforms.getWeibo() != null) {
                PlatformsThirdBean weibo = platforms.getWeibo();
                weibo.setNickname(nickName);
                DbUtil.getPlatformsThirdBeanHelper().save(weibo);
                platforms.setWeiboId(weibo.getId());
            } else {
                PlatformsThirdBean weibo = new PlatformsThirdBean(null, nickName, appName, openId);
                DbUtil.getPlatformsThirdBeanHelper().save(weibo);
                platforms.setWeiboId(weibo.getId());
            }
        }
        DbUtil.getPlatformsBeanHelper().save(platforms);
        loginEntity.setPlatformsId(platforms.getId());

        DbUtil.getLoginEntityHelper().save(loginEntity);
    }

    public void savePassword(boolean hasPassword) {
        if (loginEntity == null) {
            return;
        }
        loginEntity.setHasPassword(hasPassword);
        DbUtil.getLoginEntityHelper().save(loginEntity);
    }

    /**
     * Shares the instance lock with getHeader_bearerToken, so a token is not built halfway through
     * a logout.
     */
    public synchronized void deleterUserData() {
        // Clears the table first and then the cache, so a later isLogin call neither finds a
        // cached entity nor reloads the removed row.
        DbUtil.getLoginEntityHelper().clear();
        setLoginEntity(null);
    }

    /**
     * 获取带类名的token
     */
    public synchronized String getHeader_bearerToken() {
        LoginEntity entity = getLoginEntity();
        if (entity == null) {
            return "";
        }
        // An access token "abc" gives "Bearer abc"; a null or empty token gives "" rather than a
        // bare prefix.
        return TextUtils.isEmpty(entity.getAccessToken()) ? "" : ("Bearer " + entity.getAccessToken());
    }
}
