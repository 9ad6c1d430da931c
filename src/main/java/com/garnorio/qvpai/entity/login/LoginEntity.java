/*
 * Persists a logged-in user's session as a greenDAO entity, with column values set by the
 * constructor or the setters and a to-one link to a PlatformsBean row stored as platformsId. Once
 * __setDaoSession attaches a DaoSession, update, refresh and delete forward to the LoginEntityDao,
 * and getPlatforms loads the linked row on demand. While no session is attached, those three throw
 * DaoException, and so does getPlatforms whenever it must load. setPlatforms and getPlatforms keep
 * platforms, platformsId and platforms__resolvedKey in step under the instance lock, so the cached
 * object matches the key it was loaded for.
 */
package com.garnorio.qvpai.entity.login;

import com.greendao.LoginEntityDao;
import com.greendao.PlatformsBeanDao;

import com.greendao.DaoSession;

import org.greenrobot.greendao.DaoException;

public class LoginEntity {
    private Long Id;
    private int uid;
    private boolean isNew; //是否新登录
    private String username; //用户名
    private String avatar; //头像
    private int sex; //性别
    private String mobile; //手机号
    private boolean canChangeCustomId; //是否更换CustomId
    /**
     * Foreign key to the PlatformsBean row; changing it through setPlatformsId alone leaves the
     * old cached platforms in place until getPlatforms notices the key no longer matches.
     */
    private long platformsId;
    /**
     * Public, so reading the field directly skips the lazy load in getPlatforms and can return
     * null or an object that belongs to an earlier platformsId.
     */
    public PlatformsBean platforms;
    private String accessToken; //验证Token
    private boolean hasPassword;
    private boolean remark;
    private long loginTime; //登录时间


    /**
     * Must run before update, refresh, delete or any getPlatforms call that needs to load; passing
     * null detaches the entity by clearing both the session and myDao.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getLoginEntityDao() : null;
    }

    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public boolean getCanChangeCustomId() {
        return this.canChangeCustomId;
    }

    public boolean getHasPassword() {
        return this.hasPassword;
    }

    public Long getId() {
        return this.Id;
    }

    public boolean getIsNew() {
        return this.isNew;
    }

    public long getLoginTime() {
        return this.loginTime;
    }

    public String getMobile() {
        return this.mobile;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public PlatformsBean getPlatforms() {
        // Example: after the platforms row with id 5 is resolved, setPlatformsId(7) makes the key
        // 7 differ from the resolved 5, so the next call loads row 7 and caches it; while both
        // stay 5, no query runs.
        long __key = this.platformsId;
        // A null resolved key means the link has never been resolved on this instance.
        if (platforms__resolvedKey == null || !platforms__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PlatformsBeanDao targetDao = daoSession.getPlatformsBeanDao();
            PlatformsBean platformsNew = targetDao.load(__key);
            // Assigns the loaded object and its key in one step, under the same lock that
            // setPlatforms uses.
            synchronized (this) {
                platforms = platformsNew;
                platforms__resolvedKey = __key;
            }
        }
        return platforms;
    }

    public long getPlatformsId() {
        return this.platformsId;
    }

    public boolean getRemark() {
        return this.remark;
    }

    public int getSex() {
        return this.sex;
    }

    public int getUid() {
        return this.uid;
    }

    public String getUsername() {
        return this.username;
    }

    public boolean isCanChangeCustomId() {
        return this.canChangeCustomId;
    }

    public boolean isHasPassword() {
        return this.hasPassword;
    }

    /**
     * Reads the same field as getIsNew; setNew and setIsNew likewise both write it.
     */
    public boolean isNew() {
        return this.isNew;
    }

    /**
     * Reads the same boolean as getRemark.
     */
    public boolean isRemark() {
        return this.remark;
    }

    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCanChangeCustomId(boolean canChangeCustomId) {
        this.canChangeCustomId = canChangeCustomId;
    }

    public void setHasPassword(boolean hasPassword) {
        this.hasPassword = hasPassword;
    }

    public void setId(Long id) {
        this.Id = id;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    /**
     * To-one relationship; the given entity must already have an id.
     */
    public void setPlatforms(PlatformsBean platforms) {
        // platformsId is a primitive long, so the link cannot be cleared, and a null argument is
        // rejected instead.
        if (platforms == null) {
            throw new DaoException(
                    "To-one property 'platformsId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.platforms = platforms;
            // getId returns a Long that is unboxed here, so a PlatformsBean whose id is still null
            // throws NullPointerException.
            this.platformsId = platforms.getId();
            // Marks the link as resolved for the new key, so getPlatforms returns this object
            // without querying.
            platforms__resolvedKey = this.platformsId;
        }
    }

    public void setPlatformsId(long platformsId) {
        this.platformsId = platformsId;
    }

    public void setRemark(boolean remark) {
        this.remark = remark;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Key that the cached platforms object was loaded for; getPlatforms compares it with
     * platformsId on every call.
     */
    private transient Long platforms__resolvedKey;

    private transient DaoSession daoSession;
    private transient LoginEntityDao myDao;

    public LoginEntity(Long Id, int uid, boolean isNew, String username, String avatar,
            int sex, String mobile, boolean canChangeCustomId, long platformsId,
            String accessToken, boolean hasPassword, boolean remark, long loginTime) {
        this.Id = Id;
        this.uid = uid;
        this.isNew = isNew;
        this.username = username;
        this.avatar = avatar;
        this.sex = sex;
        this.mobile = mobile;
        this.canChangeCustomId = canChangeCustomId;
        this.platformsId = platformsId;
        this.accessToken = accessToken;
        this.hasPassword = hasPassword;
        this.remark = remark;
        this.loginTime = loginTime;
    }

    public LoginEntity() {
    }


}
