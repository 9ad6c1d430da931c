package com.garnorio.qvpai.dbheper.helper;

import com.garnorio.qvpai.dbheper.BaseDbHelper;
import com.garnorio.qvpai.entity.login.LoginEntity;

import org.greenrobot.greendao.AbstractDao;

/**
 * Ties BaseDbHelper to LoginEntity rows keyed by Long; the raw DAO is unchecked.
 */
public class LoginEntityHelper extends BaseDbHelper<LoginEntity, Long> {

    /**
     * The DAO passed in must be the one for LoginEntity.
     */
    public LoginEntityHelper(AbstractDao mAbstractDao) {
        super(mAbstractDao);
    }
}
