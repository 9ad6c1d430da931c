package manager;

import com.garnorio.qvpai.entity.login.LoginEntity;
import com.greendao.LoginEntityDao;

import app.database.GenericDao;

/**
 * Access to the stored login rows, keyed by row id.
 */
public class LoginDaoManager extends GenericDao<LoginEntity, Long> {

    public LoginDaoManager(LoginEntityDao dao) {
        super(dao);
    }
}
