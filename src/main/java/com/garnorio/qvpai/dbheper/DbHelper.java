/*
 * Static entry points that read and write local greenDAO records through the cached helpers in
 * DbUtil, with most queries limited to the uid held by UserDataUtils. Save methods stamp the
 * entity with the current time, and published and usage-time rows also get the current uid, before
 * the helper stores them. The three list getters never return null; with no login or no result
 * they give an empty list. Usage-time calls write start and end as separate rows, and no call
 * updates an earlier row.
 */
package com.garnorio.qvpai.dbheper;

import com.greendao.IMAccountEntityDao;
import com.greendao.PublishQuPaiEntityDao;
import com.greendao.UsageTimeEntityDao;
import com.garnorio.qvpai.entity.common.UsageTimeEntity;
import com.garnorio.qvpai.entity.login.IMAccountEntity;
import com.garnorio.qvpai.entity.publish.PublishQuPaiEntity;
import com.garnorio.qvpai.entity.topic.SelectTopicEntity;
import com.garnorio.qvpai.utils.UserDataUtils;

import java.util.ArrayList;
import java.util.List;

public class DbHelper {
    /**
     * 保存 发布蛐蛐数据
     *
     * @param publishQuPaiEntity Entity实体
     */
    public static void savePublishQuPaiEntity(PublishQuPaiEntity publishQuPaiEntity) {
        // Null input is ignored. Otherwise times is set to the save moment and uid to the current
        // user before save.
        if (publishQuPaiEntity == null) return;
        publishQuPaiEntity.setTimes(System.currentTimeMillis());
        publishQuPaiEntity.setUid(UserDataUtils.getInstance().getUid());
        DbUtil.getPublishQuPaiEntityHelper().save(publishQuPaiEntity);
    }

    /**
     * 获取 发布蛐蛐数据
     *
     * @return 结果
     */
    public static List<PublishQuPaiEntity> getPublishQuPaiEntity() {
        // greenDAO ANDs both where conditions, so only rows for the current uid with PublishType 1
        // come back; rows with any other PublishType are left out.
        List<PublishQuPaiEntity> queries = DbUtil.getPublishQuPaiEntityHelper().queryBuilder()
                .where(PublishQuPaiEntityDao.Properties.Uid
                                .eq(UserDataUtils.getInstance().getUid()),
                        PublishQuPaiEntityDao.Properties.PublishType.eq(1))
                .list();
        // Keeps the non-null promise to callers even if the query builder yields null.
        if (queries == null) {
            queries = new ArrayList<>();
        }
        return queries;
    }

    /**
     * IM账户登录信息
     *
     * @return IMAccountEntity
     */
    public static IMAccountEntity getIMAccountEntity() {
        // Without a login there is no uid to match, so null is returned. Callers must also handle
        // null when no row matches, since greenDAO's unique() gives null for zero matches and
        // throws if the uid has several rows.
        if (UserDataUtils.getInstance().isLogin()) {
            return DbUtil.getImAccountEntityHelper().queryBuilder()
                    .where(IMAccountEntityDao.Properties.uid.eq(UserDataUtils.getInstance().getUid())).unique();
        }
        return null;
    }

    public static List<SelectTopicEntity> getSelectTopicEntity() {
        // Loads every stored topic row with no uid filter, so topics saved under other users are
        // included.
        List<SelectTopicEntity> queries = DbUtil.getSelectTopicEntityHelper().loadAll();
        if (queries == null) {
            queries = new ArrayList<>();
        }
        return queries;
    }

    public static void saveSelectTopicEntity(SelectTopicEntity selectTopicEntity) {
        if (selectTopicEntity == null) return;
        // Only loginTime is stamped and no uid is attached, so stored topics cannot be told apart
        // by user.
        selectTopicEntity.setLoginTime(System.currentTimeMillis());
        DbUtil.getSelectTopicEntityHelper().save(selectTopicEntity);
    }

    /**
     * 获取 使用时长
     *
     * @return 结果
     */
    public static List<UsageTimeEntity> getUsageTimeEntity() {
        // Starts as null so the not-logged-in path falls through to the empty-list fallback below.
        List<UsageTimeEntity> queries = null;
        if (UserDataUtils.getInstance().isLogin()) {
            queries = DbUtil.getUsageTimeEntityHelper().queryBuilder()
                    .where(UsageTimeEntityDao.Properties.uidProperty.eq(UserDataUtils.getInstance().getUid())).list();
        }
        if (queries == null) {
            queries = new ArrayList<>();
        }
        return queries;
    }

    public static void saveUsageTimeStart() {
        if (UserDataUtils.getInstance().isLogin()) {
            // Each call inserts a new row with the current time as the first argument and 0 as the
            // second; the end call mirrors this. A session therefore leaves two rows, e.g. (5000,
            // 0, uid) and then (0, 9000, uid), 4000 ms apart.
            UsageTimeEntity usageTimeEntity = new UsageTimeEntity(System.currentTimeMillis(), 0L, UserDataUtils.getInstance().getUid());
            DbUtil.getUsageTimeEntityHelper().save(usageTimeEntity);
        }
    }

    public static void saveUsageTimeEnd() {
        if (UserDataUtils.getInstance().isLogin()) {
            // Writes nothing when logged out, so a logout between start and end leaves the start
            // row unmatched.
            UsageTimeEntity usageTimeEntity = new UsageTimeEntity(0L, System.currentTimeMillis(), UserDataUtils.getInstance().getUid());
            DbUtil.getUsageTimeEntityHelper().save(usageTimeEntity);
        }
    }

    public static void deleteAllUsageTime() {
        if (UserDataUtils.getInstance().isLogin()) {
            // Fetches and deletes only the current user's rows; other users' usage rows stay, and
            // nothing happens when logged out.
            List<UsageTimeEntity> queries = DbUtil.getUsageTimeEntityHelper().queryBuilder()
                    .where(UsageTimeEntityDao.Properties.uidProperty.eq(UserDataUtils.getInstance().getUid())).list();
            DbUtil.getUsageTimeEntityHelper().deleteAll(queries);
        }
    }
}
