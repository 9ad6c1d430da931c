package com.garnorio.qvpai.dbheper.helper;

import com.garnorio.qvpai.dbheper.BaseDbHelper;
import com.garnorio.qvpai.entity.topic.SelectTopicEntity;

import org.greenrobot.greendao.AbstractDao;

/**
 * Ties BaseDbHelper to SelectTopicEntity rows keyed by Long; the raw DAO is unchecked.
 */
public class SelectTopicEntityHelper extends BaseDbHelper<SelectTopicEntity, Long> {

    /**
     * The DAO passed in must be the one for SelectTopicEntity.
     */
    public SelectTopicEntityHelper(AbstractDao mAbstractDao) {
        super(mAbstractDao);
    }
}
