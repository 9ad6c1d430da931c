/*
 * Generic holder pairing a title with a payload of type T, which the caller picks, such as a
 * single item or a list.
 */
package com.garnorio.qvpai.entity;

public class WorksCallEntity<T> {

    /**
     * title : 名师教你美颜妆
     */
    private String title;
    private T works;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public T getWorks() {
        return works;
    }

    public void setWorks(T works) {
        this.works = works;
    }

}
