package app.database;

import java.util.List;

import jq.a_2;
import rq.k_2;

/**
 * Thin wrapper: every method forwards its arguments to the wrapped dao in one call and adds no
 * checks, so null or empty input behaves exactly as the dao treats it.
 */
public class GenericDao<T, K> {
    public a_2<T, K> dao;

    /**
     * The parameter is a raw type, so nothing checks at compile time that baseDao really works on
     * T and K; a mismatch only shows up when a call runs.
     */
    public GenericDao(a_2 baseDao) {
        dao = baseDao;
    }

    /**
     * count entity
     */
    public long count() {
        return dao.f();
    }

    /**
     * insert a entity
     */
    public void insert(T t) {
        dao.g(t);
    }

    /**
     * insert multi entity
     */
    public void insertAll(List<T> list) {
        dao.m(list);
    }

    /**
     * insert multi entity (varargs version)
     */
    public void insertMany(T... t) {
        // Called with no arguments, Java passes an empty array, not null.
        dao.n(t);
    }

    /**
     * clear all data
     */
    public void clear() {
        dao.h();
    }

    /**
     * deleteByKey a entity according to primary key
     *
     * @param k key value
     */
    public void deleteByKey(K k) {
        dao.i(k);
    }

    /**
     * update a entity
     *
     * @param t entity
     */
    public void update(T t) {
        dao.p(t);
    }

    /**
     * query a entity according to primary key
     *
     * @param k key value
     * @return entity
     */
    public T findByKey(K k) {
        return dao.Q(k);
    }

    /**
     * use String query
     */
    public List<T> queryWhere(String where, String... params) {
        return dao.c0(where, params);
    }

    /**
     * return all entity
     */
    public List<T> loadAll() {
        return dao.R();
    }

    /**
     * query
     */
    public k_2<T> queryBuilder() {
        return dao.b0();
    }

    /**
     * refresh this entity with latest data from database
     */
    public void refresh(T entity) {
        dao.i0(entity);
    }

    /**
     * delete a entity
     */
    public void delete(T t) {
        dao.F(t);
    }

    /**
     * delete all entity in list
     */
    public void deleteAll(List<T> list) {
        dao.G(list);
    }

    /**
     * delete entity (varargs version)
     */
    public void deleteMany(T... t) {
        dao.I(t);
    }

    /**
     * save a entity
     */
    public void save(T t) {
        dao.K(t);
    }

    /**
     * save all entity
     */
    public void saveAll(List<T> list) {
        dao.L(list);
    }

    /**
     * save entity (varargs version)
     */
    public void saveMany(T... t) {
        dao.N(t);
    }

    /**
     * detach a entity
     */
    public void detach(T entity) {
        dao.o0(entity);
    }

    /**
     * detach all entity
     */
    public void detachAll(List<T> list) {
        dao.p0(list);
    }

    /**
     * detach entity (varargs version)
     */
    public void detachMany(T... t) {
        dao.q0(t);
    }


}
