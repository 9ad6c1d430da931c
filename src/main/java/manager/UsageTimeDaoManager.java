package manager;

import com.garnorio.qvpai.entity.common.UsageTimeEntity;
import com.greendao.UsageTimeEntityDao;

import app.database.GenericDao;

/**
 * Access to the stored usage-time marks, keyed by row id.
 */
public class UsageTimeDaoManager extends GenericDao<UsageTimeEntity, Long> {

    public UsageTimeDaoManager(UsageTimeEntityDao dao) {
        super(dao);
    }
}
