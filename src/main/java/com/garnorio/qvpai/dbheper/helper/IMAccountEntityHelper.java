package com.garnorio.qvpai.dbheper.helper;

import app.database.GenericDao;
import com.garnorio.qvpai.entity.login.IMAccountEntity;

import org.greenrobot.greendao.AbstractDao;

/**
 * Ties GenericDao to IMAccountEntity rows keyed by Long; the raw DAO is unchecked.
 */
public class IMAccountEntityHelper extends GenericDao<IMAccountEntity, Long> {

    /**
     * The DAO passed in must be the one for IMAccountEntity.
     */
    public IMAccountEntityHelper(AbstractDao mAbstractDao) {
        super(mAbstractDao);
    }
}
