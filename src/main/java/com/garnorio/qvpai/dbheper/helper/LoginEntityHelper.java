package com.garnorio.qvpai.dbheper.helper;

import app.database.GenericDao;
import com.garnorio.qvpai.entity.login.LoginEntity;

import org.greenrobot.greendao.AbstractDao;

/**
 * Ties GenericDao to LoginEntity rows keyed by Long; the raw DAO is unchecked.
 */
public class LoginEntityHelper extends GenericDao<LoginEntity, Long> {

    /**
     * The DAO passed in must be the one for LoginEntity.
     */
    public LoginEntityHelper(AbstractDao mAbstractDao) {
        super(mAbstractDao);
    }
}
