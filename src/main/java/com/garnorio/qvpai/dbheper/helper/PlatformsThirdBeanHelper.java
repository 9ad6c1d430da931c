package com.garnorio.qvpai.dbheper.helper;

import app.database.GenericDao;
import com.garnorio.qvpai.entity.login.PlatformsThirdBean;

import org.greenrobot.greendao.AbstractDao;

/**
 * Ties GenericDao to PlatformsThirdBean rows keyed by Long; the raw DAO is unchecked.
 */
public class PlatformsThirdBeanHelper extends GenericDao<PlatformsThirdBean, Long> {

    /**
     * The DAO passed in must be the one for PlatformsThirdBean.
     */
    public PlatformsThirdBeanHelper(AbstractDao mAbstractDao) {
        super(mAbstractDao);
    }
}
