package manager;

import com.garnorio.qvpai.entity.login.PlatformsBean;
import com.greendao.PlatformsBeanDao;

import app.database.GenericDao;

/**
 * Access to the stored third-party binding sets, keyed by row id.
 */
public class PlatformsDaoManager extends GenericDao<PlatformsBean, Long> {

    public PlatformsDaoManager(PlatformsBeanDao dao) {
        super(dao);
    }
}
