package com.garnorio.qvpai.dbheper.helper;

import app.database.GenericDao;
import com.garnorio.qvpai.entity.common.UsageTimeEntity;

import org.greenrobot.greendao.AbstractDao;

/**
 * Ties GenericDao to UsageTimeEntity rows keyed by Long; the raw DAO is unchecked.
 */
public class UsageTimeEntityHelper extends GenericDao<UsageTimeEntity, Long> {

    /**
     * The DAO passed in must be the one for UsageTimeEntity.
     */
    public UsageTimeEntityHelper(AbstractDao mAbstractDao) {
        super(mAbstractDao);
    }
}
