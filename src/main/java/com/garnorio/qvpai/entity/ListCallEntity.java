package com.garnorio.qvpai.entity;

/**
 * A page of a list: {list, totalPage}. Pages are 0-based, so more pages follow while
 * page < totalPage - 1. T is the list type (for example List&lt;CommentEntity&gt;).
 */
public class ListCallEntity<T> {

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

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
