package com.garnorio.qvpai.dbheper.helper;

import com.garnorio.qvpai.dbheper.BaseDbHelper;
import com.garnorio.qvpai.entity.common.UsageTimeEntity;

import org.greenrobot.greendao.AbstractDao;

/**
 * Ties BaseDbHelper to UsageTimeEntity rows keyed by Long; the raw DAO is unchecked.
 */
public class UsageTimeEntityHelper extends BaseDbHelper<UsageTimeEntity, Long> {

    /**
     * The DAO passed in must be the one for UsageTimeEntity.
     */
    public UsageTimeEntityHelper(AbstractDao mAbstractDao) {
        super(mAbstractDao);
    }
}
