package manager;

import com.garnorio.qvpai.entity.login.IMAccountEntity;
import com.greendao.IMAccountEntityDao;

import app.database.GenericDao;

/**
 * Access to the stored IM accounts, keyed by row id.
 */
public class IMAccountDaoManager extends GenericDao<IMAccountEntity, Long> {

    public IMAccountDaoManager(IMAccountEntityDao dao) {
        super(dao);
    }
}
