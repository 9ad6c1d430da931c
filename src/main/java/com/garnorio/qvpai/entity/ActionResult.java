/*
 * Holds one action response as plain string fields, covering code, message, request id,
 * verification token, phone numbers and action type. Each field is public and also has a getter
 * and setter. toString serializes the whole object to JSON with fastjson.
 */
package com.garnorio.qvpai.entity;

import com.alibaba.fastjson.JSON;

public class ActionResult {
    /**
     * code : 200
     * msg : OK
     * request_id : 20210203090150358
     * verify_order_id :
     * order_tel :
     * action_type : 3
     */
    public String code;
    public String msg;
    public String request_id;
    /**
     * verify_token and tel are kept alongside the sample fields listed above, and they stay null
     * unless set.
     */
    public String verify_token;
    public String tel;
    public String verify_order_id;
    public String order_tel;

    public String getAction_type() {
        return action_type;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public String action_type;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getRequest_id() {
        return request_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public String getVerify_token() {
        return verify_token;
    }

    public void setVerify_token(String verify_token) {
        this.verify_token = verify_token;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getVerify_order_id() {
        return verify_order_id;
    }

    public void setVerify_order_id(String verify_order_id) {
        this.verify_order_id = verify_order_id;
    }

    public String getOrder_tel() {
        return order_tel;
    }

    public void setOrder_tel(String order_tel) {
        this.order_tel = order_tel;
    }

    @Override
    public String toString() {
        // fastjson leaves out null fields by default, so unset values are missing from the text
        // rather than printed as null.
        return JSON.toJSONString(this);
    }
}
