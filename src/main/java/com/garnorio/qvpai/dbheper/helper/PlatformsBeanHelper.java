package com.garnorio.qvpai.dbheper.helper;

import app.database.GenericDao;
import com.garnorio.qvpai.entity.login.PlatformsBean;

import org.greenrobot.greendao.AbstractDao;

/**
 * Ties GenericDao to PlatformsBean rows keyed by Long; the raw DAO is unchecked.
 */
public class PlatformsBeanHelper extends GenericDao<PlatformsBean, Long> {

    /**
     * The DAO passed in must be the one for PlatformsBean.
     */
    public PlatformsBeanHelper(AbstractDao mAbstractDao) {
        super(mAbstractDao);
    }
}
