/*
 * Reads and writes locally cached topic choices, usage-time records and the chat account through
 * DaoProvider's managers. The usage-time and account calls first ask LoginSession to restore the
 * login state and do nothing, or return an empty list or null, when that fails, then use the
 * session's uid to tag or filter rows.
 */
package app.database;

import com.greendao.IMAccountEntityDao;
import com.greendao.UsageTimeEntityDao;
import com.garnorio.qvpai.entity.common.UsageTimeEntity;
import com.garnorio.qvpai.entity.login.IMAccountEntity;
import com.garnorio.qvpai.entity.topic.SelectTopicEntity;

import java.util.ArrayList;
import java.util.List;

import app.util.LoginSession;

/**
 * 本地缓存管理类
 */
public class LocalDataHelper {

    /**
     * 获取选择的话题
     */
    public static List<SelectTopicEntity> getSelectedTopics() {
        List<SelectTopicEntity> topicEntities = DaoProvider.getSelectTopicManager().loadAll();
        // Callers get an empty list rather than null.
        return topicEntities == null ? new ArrayList<>() : topicEntities;
    }

    /**
     * 存储选择的话题
     */
    public static void saveSelectedTopic(SelectTopicEntity entity) {
        if (entity == null) {
            return;
        }
        // Overwrites any login time already on the entity with the current time in milliseconds.
        entity.setLoginTime(System.currentTimeMillis());
        DaoProvider.getSelectTopicManager().save(entity);
    }




    /**
     * 开启计时
     */
    public static void startUsageTime() {
        if (LoginSession.getInstance().restoreLoginState()) {
            // Stays 0 when the uid text is not a number or is null, since Long.parseLong throws
            // NumberFormatException for both; such rows are saved under uid 0.
            long uid = 0;
            try {
                uid = Long.parseLong(LoginSession.getInstance().getUid());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            UsageTimeEntity entity = new UsageTimeEntity(System.currentTimeMillis(), 0L, uid);
            DaoProvider.getUsageTimeManager().save(entity);
        }
    }

    /**
     * 停止计时
     */
    public static void endUsageTime() {
        if (LoginSession.getInstance().restoreLoginState()) {
            long uid = 0;
            try {
                uid = Long.parseLong(LoginSession.getInstance().getUid());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Writes a separate row with the first timestamp 0 and the second set to now, so a
            // start and its end are never stored in the same row.
            UsageTimeEntity entity = new UsageTimeEntity(0L, System.currentTimeMillis(), uid);
            DaoProvider.getUsageTimeManager().save(entity);
        }
    }

    /**
     * 获取本地计时数据
     */
    public static List<UsageTimeEntity> getUsageTimes() {
        List<UsageTimeEntity> list = null;
        if (LoginSession.getInstance().restoreLoginState()) {
            // Matches rows on the uid property against LoginSession's uid string, so rows saved
            // under 0 after a failed parse are not returned for that user.
            list = DaoProvider.getUsageTimeManager().queryBuilder().where(UsageTimeEntityDao.Properties.uidProperty.eq(LoginSession.getInstance().getUid())).list();
        }
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * 同步计时
     */
    public static void syncUsageTime() {
        if (LoginSession.getInstance().restoreLoginState()) {
            // Does nothing while logged out; otherwise passes the current user's rows back to
            // saveAll, which updates them under their keys.
            List<UsageTimeEntity> list = DaoProvider.getUsageTimeManager().queryBuilder().where(UsageTimeEntityDao.Properties.uidProperty.eq(LoginSession.getInstance().getUid())).list();
            DaoProvider.getUsageTimeManager().saveAll(list);
        }
    }
    public static IMAccountEntity getIMAccount(){
        if(LoginSession.getInstance().restoreLoginState()){
            // greenDAO's unique returns null when no row matches the uid and throws when more than
            // one does.
            return DaoProvider.getIMAccountManager().queryBuilder().where(IMAccountEntityDao.Properties.uid.eq(LoginSession.getInstance().getUid())).unique();
        }
        return null;
    }
}
