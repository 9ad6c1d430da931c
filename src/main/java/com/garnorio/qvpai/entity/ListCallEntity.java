package com.garnorio.qvpai.entity;

import java.io.Serializable;

/**
 * One page of a list answer: the items (T is the list type) and the number of pages there are.
 */
public class ListCallEntity<T> implements Serializable {

    private T list;
    private int totalPage;

    public T getList() {
        return list;
    }

    public void setList(T list) {
        this.list = list;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
