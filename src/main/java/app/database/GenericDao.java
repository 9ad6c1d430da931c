package app.database;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Thin wrapper: every method forwards its arguments to the wrapped dao in one call and adds no
 * checks, so null or empty input behaves exactly as the dao treats it.
 */
public class GenericDao<T, K> {
    public AbstractDao<T, K> dao;

    /**
     * The parameter is a raw type, so nothing checks at compile time that baseDao really works on
     * T and K; a mismatch only shows up when a call runs.
     */
    public GenericDao(AbstractDao baseDao) {
        dao = baseDao;
    }

    /**
     * count entity
     */
    public long count() {
        return dao.count();
    }

    /**
     * insert a entity
     */
    public void insert(T t) {
        dao.insert(t);
    }

    /**
     * insert multi entity
     */
    public void insertAll(List<T> list) {
        dao.insertInTx(list);
    }

    /**
     * insert multi entity (varargs version)
     */
    public void insertMany(T... t) {
        // Called with no arguments, Java passes an empty array, not null.
        dao.insertInTx(t);
    }

    /**
     * clear all data
     */
    public void clear() {
        dao.deleteAll();
    }

    /**
     * deleteByKey a entity according to primary key
     *
     * @param k key value
     */
    public void deleteByKey(K k) {
        dao.deleteByKey(k);
    }

    /**
     * update a entity
     *
     * @param t entity
     */
    public void update(T t) {
        dao.update(t);
    }

    /**
     * query a entity according to primary key
     *
     * @param k key value
     * @return entity
     */
    public T findByKey(K k) {
        return dao.load(k);
    }

    /**
     * use String query
     */
    public List<T> queryWhere(String where, String... params) {
        return dao.queryRaw(where, params);
    }

    /**
     * return all entity
     */
    public List<T> loadAll() {
        return dao.loadAll();
    }

    /**
     * query
     */
    public QueryBuilder<T> queryBuilder() {
        return dao.queryBuilder();
    }

    /**
     * refresh this entity with latest data from database
     */
    public void refresh(T entity) {
        dao.refresh(entity);
    }

    /**
     * delete a entity
     */
    public void delete(T t) {
        dao.delete(t);
    }

    /**
     * delete all entity in list
     */
    public void deleteAll(List<T> list) {
        dao.deleteInTx(list);
    }

    /**
     * delete entity (varargs version)
     */
    public void deleteMany(T... t) {
        dao.deleteInTx(t);
    }

    /**
     * save a entity
     */
    public void save(T t) {
        dao.save(t);
    }

    /**
     * save all entity
     */
    public void saveAll(List<T> list) {
        dao.saveInTx(list);
    }

    /**
     * save entity (varargs version)
     */
    public void saveMany(T... t) {
        dao.saveInTx(t);
    }

    /**
     * detach a entity
     */
    public void detach(T entity) {
        dao.detach(entity);
    }

    /**
     * detach all entity
     */
    public void detachAll(List<T> list) {
        for (T e : list) dao.detach(e);
    }

    /**
     * detach entity (varargs version)
     */
    public void detachMany(T... t) {
        for (T e : t) dao.detach(e);
    }


}
