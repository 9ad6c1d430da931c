package manager;

import com.garnorio.qvpai.entity.login.PlatformsThirdBean;
import com.greendao.PlatformsThirdBeanDao;

import app.database.GenericDao;

/**
 * Access to the stored third-party bindings, keyed by row id.
 */
public class PlatformsThirdDaoManager extends GenericDao<PlatformsThirdBean, Long> {

    public PlatformsThirdDaoManager(PlatformsThirdBeanDao dao) {
        super(dao);
    }
}
