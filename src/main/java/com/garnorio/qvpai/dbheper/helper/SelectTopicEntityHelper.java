package com.garnorio.qvpai.dbheper.helper;

import app.database.GenericDao;
import com.garnorio.qvpai.entity.topic.SelectTopicEntity;

import org.greenrobot.greendao.AbstractDao;

/**
 * Ties GenericDao to SelectTopicEntity rows keyed by Long; the raw DAO is unchecked.
 */
public class SelectTopicEntityHelper extends GenericDao<SelectTopicEntity, Long> {

    /**
     * The DAO passed in must be the one for SelectTopicEntity.
     */
    public SelectTopicEntityHelper(AbstractDao mAbstractDao) {
        super(mAbstractDao);
    }
}
