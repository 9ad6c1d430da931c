/*
 * Caches one helper object per entity type in static fields, so DbHelper and other callers reuse
 * the same instance for a given entity. Each public getter builds its helper on the first call,
 * passing in the matching DAO from a private lookup, and returns that same object from then on.
 * Setters write the field directly: a non-null value is returned as is from then on, and null
 * makes the next getter build a new helper. The DAO is taken from the session only while a helper
 * is being built, so later changes to the session do not reach a helper that already exists.
 */
package com.garnorio.qvpai.dbheper;

import app.database.DatabaseManager;

import com.greendao.IMAccountEntityDao;
import com.greendao.LoginEntityDao;
import com.greendao.PlatformsBeanDao;
import com.greendao.PlatformsThirdBeanDao;
import com.greendao.PublishQuPaiEntityDao;
import com.greendao.SelectTopicEntityDao;
import com.greendao.UsageTimeEntityDao;
import com.garnorio.qvpai.dbheper.helper.IMAccountEntityHelper;
import com.garnorio.qvpai.dbheper.helper.LoginEntityHelper;
import com.garnorio.qvpai.dbheper.helper.PlatformsBeanHelper;
import com.garnorio.qvpai.dbheper.helper.PlatformsThirdBeanHelper;
import com.garnorio.qvpai.dbheper.helper.PublishQuPaiEntityHelper;
import com.garnorio.qvpai.dbheper.helper.SelectTopicEntityHelper;
import com.garnorio.qvpai.dbheper.helper.UsageTimeEntityHelper;

/**
 * Holds one lazily created helper per entity DAO. Each DAO comes from the session returned by
 * DatabaseManager.getDaoSession().
 */
public class DbUtil {

    /**
     * Each field stays null until its getter first runs or a setter stores null. Once set, a
     * helper keeps the DAO it was built with.
     */
    private static LoginEntityHelper loginEntityHelper;
    private static PublishQuPaiEntityHelper publishQuPaiEntityHelper;
    private static IMAccountEntityHelper imAccountEntityHelper;
    private static SelectTopicEntityHelper selectTopicEntityHelper;
    private static PlatformsBeanHelper platformsBeanHelper;
    private static PlatformsThirdBeanHelper platformsThirdBeanHelper;
    private static UsageTimeEntityHelper usageTimeEntityHelper;

    /**
     * Pattern shared by every getter: because of the null check, the DAO lookup and the
     * construction run only while the field is null. Every later call gets the same instance.
     */
    public static LoginEntityHelper getLoginEntityHelper() {
        if (loginEntityHelper == null) {
            loginEntityHelper = new LoginEntityHelper(getLoginEntityDao());
        }
        return loginEntityHelper;
    }

    /**
     * Replaces the cached helper. Passing null makes the next getter build a fresh helper from the
     * current DatabaseManager session.
     */
    public static void setLoginEntityHelper(LoginEntityHelper loginEntityHelper) {
        DbUtil.loginEntityHelper = loginEntityHelper;
    }

    /**
     * DbHelper's publish save and publish query both use this instance, so replacing it through
     * the setter changes where both of them read and write.
     */
    public static PublishQuPaiEntityHelper getPublishQuPaiEntityHelper() {
        if (publishQuPaiEntityHelper == null) {
            publishQuPaiEntityHelper = new PublishQuPaiEntityHelper(getPublishQuPaiEntityDao());
        }
        return publishQuPaiEntityHelper;
    }

    /**
     * The getter never rebuilds a non-null value stored here, so the helper passed in is used as
     * given by every later caller.
     */
    public static void setPublishQuPaiEntityHelper(PublishQuPaiEntityHelper publishQuPaiEntityHelper) {
        DbUtil.publishQuPaiEntityHelper = publishQuPaiEntityHelper;
    }

    /**
     * DbHelper.getIMAccountEntity uses this helper for its uid lookup.
     */
    public static IMAccountEntityHelper getImAccountEntityHelper() {
        if (imAccountEntityHelper == null) {
            imAccountEntityHelper = new IMAccountEntityHelper(getIMAccountEntityDao());
        }
        return imAccountEntityHelper;
    }

    public static void setImAccountEntityHelper(IMAccountEntityHelper imAccountEntityHelper) {
        DbUtil.imAccountEntityHelper = imAccountEntityHelper;
    }

    /**
     * Serves both the topic reads and the topic saves in DbHelper.
     */
    public static SelectTopicEntityHelper getSelectTopicEntityHelper() {
        if (selectTopicEntityHelper == null) {
            selectTopicEntityHelper = new SelectTopicEntityHelper(getSelectTopicEntityDao());
        }
        return selectTopicEntityHelper;
    }

    public static void setSelectTopicEntityHelper(SelectTopicEntityHelper selectTopicEntityHelper) {
        DbUtil.selectTopicEntityHelper = selectTopicEntityHelper;
    }

    /**
     * Not referenced by DbHelper; like the other helpers, it is built from its DAO on the first
     * call.
     */
    public static PlatformsBeanHelper getPlatformsBeanHelper() {
        if (platformsBeanHelper == null) {
            platformsBeanHelper = new PlatformsBeanHelper(getPlatformsBeanDao());
        }
        return platformsBeanHelper;
    }

    public static void setPlatformsBeanHelper(PlatformsBeanHelper platformsBeanHelper) {
        DbUtil.platformsBeanHelper = platformsBeanHelper;
    }

    public static PlatformsThirdBeanHelper getPlatformsThirdBeanHelper() {
        if (platformsThirdBeanHelper == null) {
            platformsThirdBeanHelper = new PlatformsThirdBeanHelper(getPlatformsThirdBeanDao());
        }
        return platformsThirdBeanHelper;
    }

    public static void setPlatformsThirdBeanHelper(PlatformsThirdBeanHelper platformsThirdBeanHelper) {
        DbUtil.platformsThirdBeanHelper = platformsThirdBeanHelper;
    }

    /**
     * All four usage-time methods in DbHelper share this helper, so start, end, list and delete
     * all act through the same DAO.
     */
    public static UsageTimeEntityHelper getUsageTimeEntityHelper() {
        if (usageTimeEntityHelper == null) {
            usageTimeEntityHelper = new UsageTimeEntityHelper(getUsageTimeEntityDao());
        }
        return usageTimeEntityHelper;
    }

    public static void setUsageTimeEntityHelper(UsageTimeEntityHelper usageTimeEntityHelper) {
        DbUtil.usageTimeEntityHelper = usageTimeEntityHelper;
    }

    /**
     * These DAO lookups go through DatabaseManager each time. They are reached only while a helper is being
     * created.
     */
    private static LoginEntityDao getLoginEntityDao() {
        // Calls getDaoSession() again on each lookup, so a helper built after the session has
        // changed gets that session's DAO.
        return DatabaseManager.getDaoSession().getLoginEntityDao();
    }

    private static PublishQuPaiEntityDao getPublishQuPaiEntityDao() {
        return DatabaseManager.getDaoSession().getPublishQuPaiEntityDao();
    }

    private static IMAccountEntityDao getIMAccountEntityDao() {
        return DatabaseManager.getDaoSession().getIMAccountEntityDao();
    }

    private static SelectTopicEntityDao getSelectTopicEntityDao() {
        return DatabaseManager.getDaoSession().getSelectTopicEntityDao();
    }

    private static PlatformsBeanDao getPlatformsBeanDao() {
        return DatabaseManager.getDaoSession().getPlatformsBeanDao();
    }

    private static PlatformsThirdBeanDao getPlatformsThirdBeanDao() {
        return DatabaseManager.getDaoSession().getPlatformsThirdBeanDao();
    }

    private static UsageTimeEntityDao getUsageTimeEntityDao() {
        return DatabaseManager.getDaoSession().getUsageTimeEntityDao();
    }
}
