/*
 * Hands out one cached manager per table, each wrapping the greenDAO DAO that the shared session
 * from DatabaseManager returns. Each getXManager builds its manager on first call from the
 * matching getXDao and keeps it in a public static field, so later calls return the same object
 * until that field is changed. The getXDao methods cache nothing and go to
 * DatabaseManager.getDaoSession each time, which opens the database on first use with the context
 * and name stored by DatabaseManager.init. The setters swap a cached manager for another one.
 */
package app.database;

import com.greendao.IMAccountEntityDao;
import com.greendao.LoginEntityDao;
import com.greendao.PlatformsBeanDao;
import com.greendao.PlatformsThirdBeanDao;
import com.greendao.SelectTopicEntityDao;
import com.greendao.UsageTimeEntityDao;

import manager.IMAccountDaoManager;
import manager.LoginDaoManager;
import manager.PlatformsDaoManager;
import manager.PlatformsThirdDaoManager;
import manager.SelectTopicDaoManager;
import manager.UsageTimeDaoManager;

public class DaoProvider {
    /**
     * Public and static, so any code can replace or clear it; a null value makes getLoginManager
     * build a fresh one on its next call.
     */
    public static LoginDaoManager loginManager;

    public static IMAccountDaoManager imAccountManager;

    public static SelectTopicDaoManager selectTopicManager;

    public static PlatformsDaoManager platformsManager;

    public static PlatformsThirdDaoManager platformsThirdManager;

    public static UsageTimeDaoManager usageTimeManager;

    //im account
    public static IMAccountEntityDao getIMAccountEntityDao() {
        // Goes through DatabaseManager.getDaoSession, so the first call anywhere opens the
        // database file; after that it returns the DAO from the same session.
        return DatabaseManager.getDaoSession().getIMAccountEntityDao();
    }

    public static IMAccountDaoManager getIMAccountManager() {
        // Only the first call, or the first after the field is set to null, builds a manager; the
        // DAO passed in stays fixed for that manager's life.
        if (imAccountManager == null) {
            imAccountManager = new IMAccountDaoManager(getIMAccountEntityDao());
        }
        return imAccountManager;
    }

    //login
    public static LoginEntityDao getLoginEntityDao() {
        return DatabaseManager.getDaoSession().getLoginEntityDao();
    }

    public static LoginDaoManager getLoginManager() {
        if (loginManager == null) {
            loginManager = new LoginDaoManager(getLoginEntityDao());
        }
        return loginManager;
    }

    public static PlatformsBeanDao getPlatformsBeanDao() {
        return DatabaseManager.getDaoSession().getPlatformsBeanDao();
    }

    public static PlatformsDaoManager getPlatformsManager() {
        if (platformsManager == null) {
            platformsManager = new PlatformsDaoManager(getPlatformsBeanDao());
        }
        return platformsManager;
    }

    public static PlatformsThirdBeanDao getPlatformsThirdBeanDao() {
        return DatabaseManager.getDaoSession().getPlatformsThirdBeanDao();
    }

    public static PlatformsThirdDaoManager getPlatformsThirdManager() {
        if (platformsThirdManager == null) {
            platformsThirdManager = new PlatformsThirdDaoManager(getPlatformsThirdBeanDao());
        }
        return platformsThirdManager;
    }


    public static SelectTopicEntityDao getSelectTopicEntityDao() {
        return DatabaseManager.getDaoSession().getSelectTopicEntityDao();
    }

    public static SelectTopicDaoManager getSelectTopicManager() {
        if (selectTopicManager == null) {
            selectTopicManager = new SelectTopicDaoManager(getSelectTopicEntityDao());
        }
        return selectTopicManager;
    }

    public static UsageTimeEntityDao getUsageTimeEntityDao() {
        return DatabaseManager.getDaoSession().getUsageTimeEntityDao();
    }

    public static UsageTimeDaoManager getUsageTimeManager() {
        if (usageTimeManager == null) {
            usageTimeManager = new UsageTimeDaoManager(getUsageTimeEntityDao());
        }
        return usageTimeManager;
    }

    /**
     * Replaces the cached manager; getIMAccountManager then returns this object as given, without
     * building one from the session, and null makes the next call rebuild it.
     */
    public static void setIMAccountManager(IMAccountDaoManager imAccountManager) {
        DaoProvider.imAccountManager = imAccountManager;
    }

    public static void setLoginManager(LoginDaoManager loginManager) {
        DaoProvider.loginManager = loginManager;
    }

    public static void setPlatformsManager(PlatformsDaoManager platformsManager) {
        DaoProvider.platformsManager = platformsManager;
    }

    public static void setPlatformsThirdManager(PlatformsThirdDaoManager platformsThirdManager) {
        DaoProvider.platformsThirdManager = platformsThirdManager;
    }

    public static void setSelectTopicManager(SelectTopicDaoManager selectTopicManager) {
        DaoProvider.selectTopicManager = selectTopicManager;
    }

    public static void setUsageTimeManager(UsageTimeDaoManager usageTimeManager) {
        DaoProvider.usageTimeManager = usageTimeManager;
    }
}
