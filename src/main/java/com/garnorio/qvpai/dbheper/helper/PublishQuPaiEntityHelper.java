package com.garnorio.qvpai.dbheper.helper;

import app.database.GenericDao;
import com.garnorio.qvpai.entity.publish.PublishQuPaiEntity;

import org.greenrobot.greendao.AbstractDao;

/**
 * Ties GenericDao to PublishQuPaiEntity rows keyed by Long; the raw DAO is unchecked.
 */
public class PublishQuPaiEntityHelper extends GenericDao<PublishQuPaiEntity, Long> {

    /**
     * The DAO passed in must be the one for PublishQuPaiEntity.
     */
    public PublishQuPaiEntityHelper(AbstractDao mAbstractDao) {
        super(mAbstractDao);
    }
}
