/*
 * Persists, as a greenDAO entity, the three third-party account links of a login: wechatId, qqId
 * and weiboId each hold the id of a PlatformsThirdBean row. getWechat, getQq and getWeibo load
 * their row through the session's PlatformsThirdBeanDao on first use, then reuse the cached object
 * while the matching resolved key still equals the id. Each setter that takes an object stores it,
 * copies its id and marks it resolved in one locked step. update, refresh, delete and any getter
 * that has to load throw DaoException unless __setDaoSession has attached a non-null session.
 */
package com.garnorio.qvpai.entity.login;

import com.greendao.PlatformsBeanDao;
import com.greendao.PlatformsThirdBeanDao;

import com.greendao.DaoSession;

import org.greenrobot.greendao.DaoException;

public class PlatformsBean {

    private Long Id;
    /**
     * Primitive key, so an unset link reads as 0 rather than null, and getWechat will then load
     * row 0.
     */
    private long wechatId;
    /**
     * Public cache of the loaded row; reading it directly bypasses getWechat and may give null or
     * a row for an earlier wechatId. The same holds for qq and weibo.
     */
    public PlatformsThirdBean wechat;
    public PlatformsThirdBean qq;
    private long qqId;

    public PlatformsThirdBean weibo;
    private long weiboId;


    public PlatformsBean() {
    }

    public PlatformsBean(Long Id, long wechatId, long qqId, long weiboId) {
        this.Id = Id;
        this.wechatId = wechatId;
        this.qqId = qqId;
        this.weiboId = weiboId;
    }

    /**
     * Attaching null also clears myDao, which makes every later DAO call on this entity throw.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getPlatformsBeanDao() : null;
    }

    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }


    public Long getId() {
        return this.Id;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public PlatformsThirdBean getQq() {
        // Example: with qqId 3 and qq__resolvedKey 3, the cached qq is returned; after setQqId(8)
        // the keys differ, so row 8 is loaded and the resolved key becomes 8.
        long __key = this.qqId;
        if (qq__resolvedKey == null || !qq__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PlatformsThirdBeanDao targetDao = daoSession.getPlatformsThirdBeanDao();
            PlatformsThirdBean qqNew = targetDao.load(__key);
            // Writes the object and its key together, under the lock that setQq also takes.
            synchronized (this) {
                qq = qqNew;
                qq__resolvedKey = __key;
            }
        }
        return qq;
    }

    public long getQqId() {
        return this.qqId;
    }


    /**
     * To-one relationship, resolved on first access.
     */
    public PlatformsThirdBean getWechat() {
        long __key = this.wechatId;
        if (wechat__resolvedKey == null || !wechat__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PlatformsThirdBeanDao targetDao = daoSession.getPlatformsThirdBeanDao();
            PlatformsThirdBean wechatNew = targetDao.load(__key);
            synchronized (this) {
                wechat = wechatNew;
                wechat__resolvedKey = __key;
            }
        }
        return wechat;
    }

    public long getWechatId() {
        return this.wechatId;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public PlatformsThirdBean getWeibo() {
        long __key = this.weiboId;
        if (weibo__resolvedKey == null || !weibo__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PlatformsThirdBeanDao targetDao = daoSession.getPlatformsThirdBeanDao();
            PlatformsThirdBean weiboNew = targetDao.load(__key);
            synchronized (this) {
                weibo = weiboNew;
                weibo__resolvedKey = __key;
            }
        }
        return weibo;
    }

    public long getWeiboId() {
        return this.weiboId;
    }

    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public void setId(Long id) {
        this.Id = id;
    }

    /**
     * To-one relationship; the given entity must already have an id.
     */
    public void setQq(PlatformsThirdBean qq) {
        if (qq == null) {
            throw new DaoException(
                    "To-one property 'qqId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.qq = qq;
            // qq.getId() is a Long unboxed into the long field, so a PlatformsThirdBean without an
            // id throws NullPointerException here.
            this.qqId = qq.getId();
            // Recording the key lets the next getQq return this object with no query.
            qq__resolvedKey = this.qqId;
        }
    }

    /**
     * Changes only the key; the cached qq is replaced on the next getQq because qq__resolvedKey no
     * longer matches.
     */
    public void setQqId(long qqId) {
        this.qqId = qqId;
    }


    /**
     * To-one relationship; the given entity must already have an id.
     */
    public void setWechat(PlatformsThirdBean wechat) {
        if (wechat == null) {
            throw new DaoException(
                    "To-one property 'wechatId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.wechat = wechat;
            this.wechatId = wechat.getId();
            wechat__resolvedKey = this.wechatId;
        }
    }

    public void setWechatId(long wechatId) {
        this.wechatId = wechatId;
    }

    /**
     * To-one relationship; the given entity must already have an id.
     */
    public void setWeibo(PlatformsThirdBean weibo) {
        if (weibo == null) {
            throw new DaoException(
                    "To-one property 'weiboId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.weibo = weibo;
            this.weiboId = weibo.getId();
            weibo__resolvedKey = this.weiboId;
        }
    }

    public void setWeiboId(long weiboId) {
        this.weiboId = weiboId;
    }

    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Ids that the cached qq, weibo and wechat objects were loaded for; each stays null until its
     * first load or object setter.
     */
    private transient Long qq__resolvedKey;

    private transient Long weibo__resolvedKey;

    private transient Long wechat__resolvedKey;

    /**
     * Used for active entity operations.
     */
    private transient PlatformsBeanDao myDao;

    private transient DaoSession daoSession;
}
