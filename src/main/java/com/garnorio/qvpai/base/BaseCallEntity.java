package com.garnorio.qvpai.base;

/**
 * The server's answer wrapper {status, code, msg, data}. status is the success flag; data holds
 * the payload typed by T (a raw BaseCallEntity is used where only status and msg matter).
 */
public class BaseCallEntity<T> {

    private boolean status;
    private int code;
    private String msg;
    private T data;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
