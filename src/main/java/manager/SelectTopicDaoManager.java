package manager;

import com.garnorio.qvpai.entity.topic.SelectTopicEntity;
import com.greendao.SelectTopicEntityDao;

import app.database.GenericDao;

/**
 * Access to the stored recently chosen topics, keyed by row id.
 */
public class SelectTopicDaoManager extends GenericDao<SelectTopicEntity, Long> {

    public SelectTopicDaoManager(SelectTopicEntityDao dao) {
        super(dao);
    }
}
