package com.garnorio.qvpai.dbheper.helper;

import com.garnorio.qvpai.dbheper.BaseDbHelper;
import com.garnorio.qvpai.entity.login.PlatformsBean;

import org.greenrobot.greendao.AbstractDao;

/**
 * Ties BaseDbHelper to PlatformsBean rows keyed by Long; the raw DAO is unchecked.
 */
public class PlatformsBeanHelper extends BaseDbHelper<PlatformsBean, Long> {

    /**
     * The DAO passed in must be the one for PlatformsBean.
     */
    public PlatformsBeanHelper(AbstractDao mAbstractDao) {
        super(mAbstractDao);
    }
}
