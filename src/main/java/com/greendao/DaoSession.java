/*
 * Holds one live DAO per entity type for a single session over a shared database. The constructor
 * clones each config from the master's map and gives the clone the requested identity scope. It
 * then builds the DAO on that clone with this session and registers it under its entity class.
 * Because the configs are clones, each session keeps its own cache of loaded entities, and clear
 * empties those caches without touching the database.
 */
package com.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.garnorio.qvpai.entity.common.UsageTimeEntity;
import com.garnorio.qvpai.entity.login.IMAccountEntity;
import com.garnorio.qvpai.entity.login.LoginEntity;
import com.garnorio.qvpai.entity.login.PlatformsBean;
import com.garnorio.qvpai.entity.login.PlatformsThirdBean;
import com.garnorio.qvpai.entity.publish.PublishQuPaiEntity;
import com.garnorio.qvpai.entity.topic.SelectTopicEntity;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs. They hold this session's identity scopes, which
     * clear empties.
     */
    private final DaoConfig usageTimeEntityDaoConfig;
    private final DaoConfig iMAccountEntityDaoConfig;
    private final DaoConfig loginEntityDaoConfig;
    private final DaoConfig platformsBeanDaoConfig;
    private final DaoConfig platformsThirdBeanDaoConfig;
    private final DaoConfig publishQuPaiEntityDaoConfig;
    private final DaoConfig selectTopicEntityDaoConfig;

    private final UsageTimeEntityDao usageTimeEntityDao;
    private final IMAccountEntityDao iMAccountEntityDao;
    private final LoginEntityDao loginEntityDao;
    private final PlatformsBeanDao platformsBeanDao;
    private final PlatformsThirdBeanDao platformsThirdBeanDao;
    private final PublishQuPaiEntityDao publishQuPaiEntityDao;
    private final SelectTopicEntityDao selectTopicEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope created next private to this session instead of shared
        // through the master's map. A missing map entry here would throw NullPointerException.
        usageTimeEntityDaoConfig = daoConfigMap.get(UsageTimeEntityDao.class).clone();
        // With IdentityScopeType.Session, loads of the same key return the same object until
        // clear. With None, nothing is cached.
        usageTimeEntityDaoConfig.initIdentityScope(type);

        iMAccountEntityDaoConfig = daoConfigMap.get(IMAccountEntityDao.class).clone();
        iMAccountEntityDaoConfig.initIdentityScope(type);

        loginEntityDaoConfig = daoConfigMap.get(LoginEntityDao.class).clone();
        loginEntityDaoConfig.initIdentityScope(type);

        platformsBeanDaoConfig = daoConfigMap.get(PlatformsBeanDao.class).clone();
        platformsBeanDaoConfig.initIdentityScope(type);

        platformsThirdBeanDaoConfig = daoConfigMap.get(PlatformsThirdBeanDao.class).clone();
        platformsThirdBeanDaoConfig.initIdentityScope(type);

        publishQuPaiEntityDaoConfig = daoConfigMap.get(PublishQuPaiEntityDao.class).clone();
        publishQuPaiEntityDaoConfig.initIdentityScope(type);

        selectTopicEntityDaoConfig = daoConfigMap.get(SelectTopicEntityDao.class).clone();
        selectTopicEntityDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its scope. Each one receives this
        // session, which DAOs such as LoginEntityDao store for attachEntity.
        usageTimeEntityDao = new UsageTimeEntityDao(usageTimeEntityDaoConfig, this);
        iMAccountEntityDao = new IMAccountEntityDao(iMAccountEntityDaoConfig, this);
        loginEntityDao = new LoginEntityDao(loginEntityDaoConfig, this);
        platformsBeanDao = new PlatformsBeanDao(platformsBeanDaoConfig, this);
        platformsThirdBeanDao = new PlatformsThirdBeanDao(platformsThirdBeanDaoConfig, this);
        publishQuPaiEntityDao = new PublishQuPaiEntityDao(publishQuPaiEntityDaoConfig, this);
        selectTopicEntityDao = new SelectTopicEntityDao(selectTopicEntityDaoConfig, this);

        // Maps each entity class to its DAO so the base session's generic insert, update, delete
        // and load calls can find the right DAO from an entity's class.
        registerDao(UsageTimeEntity.class, usageTimeEntityDao);
        registerDao(IMAccountEntity.class, iMAccountEntityDao);
        registerDao(LoginEntity.class, loginEntityDao);
        registerDao(PlatformsBean.class, platformsBeanDao);
        registerDao(PlatformsThirdBean.class, platformsThirdBeanDao);
        registerDao(PublishQuPaiEntity.class, publishQuPaiEntityDao);
        registerDao(SelectTopicEntity.class, selectTopicEntityDao);
    }
    
    /**
     * Only drops cached entities. Rows in the database stay, and objects already handed out keep
     * their values, but a later load builds new objects for their keys.
     */
    public void clear() {
        usageTimeEntityDaoConfig.clearIdentityScope();
        iMAccountEntityDaoConfig.clearIdentityScope();
        loginEntityDaoConfig.clearIdentityScope();
        platformsBeanDaoConfig.clearIdentityScope();
        platformsThirdBeanDaoConfig.clearIdentityScope();
        publishQuPaiEntityDaoConfig.clearIdentityScope();
        selectTopicEntityDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the same DAO object for the whole life of the session.
     */
    public UsageTimeEntityDao getUsageTimeEntityDao() {
        return usageTimeEntityDao;
    }

    public IMAccountEntityDao getIMAccountEntityDao() {
        return iMAccountEntityDao;
    }

    public LoginEntityDao getLoginEntityDao() {
        return loginEntityDao;
    }

    public PlatformsBeanDao getPlatformsBeanDao() {
        return platformsBeanDao;
    }

    public PlatformsThirdBeanDao getPlatformsThirdBeanDao() {
        return platformsThirdBeanDao;
    }

    public PublishQuPaiEntityDao getPublishQuPaiEntityDao() {
        return publishQuPaiEntityDao;
    }

    public SelectTopicEntityDao getSelectTopicEntityDao() {
        return selectTopicEntityDao;
    }

}
