package com.garnorio.qvpai.dbheper.helper;

import com.garnorio.qvpai.dbheper.BaseDbHelper;
import com.garnorio.qvpai.entity.login.IMAccountEntity;

import org.greenrobot.greendao.AbstractDao;

/**
 * Ties BaseDbHelper to IMAccountEntity rows keyed by Long; the raw DAO is unchecked.
 */
public class IMAccountEntityHelper extends BaseDbHelper<IMAccountEntity, Long> {

    /**
     * The DAO passed in must be the one for IMAccountEntity.
     */
    public IMAccountEntityHelper(AbstractDao mAbstractDao) {
        super(mAbstractDao);
    }
}
