/*
 * Declares the Retrofit payment calls for paying and withdrawing a deposit and paying the
 * identification fee, each a form POST keyed by a gateway value.
 */
package com.garnorio.qvpai.service;

import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.entity.my.DepositInfoEntity;
import com.garnorio.qvpai.entity.pay.WxPayEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * launchIdentificationWx and launchIdentification post the same gateway field to the same path and
 * differ only in response type, WxPayEntity versus String, so the caller has to pick the method
 * that matches the gateway it sends.
 */
public interface PayService {
    /**
     * 支付押金
     * @param gateway
     * @return
     */
    @FormUrlEncoded
    @POST("v1/payment/launch-deposit")
    Call<BaseCallEntity<String>> launchDeposit(@Field("gateway") String gateway);


    /**
     * 提现押金
     * @param gateway
     * @param account 账号：微信为openid(可不传) 支付宝为支付宝账号
     * @param realname 真实姓名
     * @param withdraw_id 第三方授权后，这个值可获到，如果传了，微信提现时无需传openid
     * @return
     */
    @FormUrlEncoded
    @POST("v1/member/deposit-withdraw")
    Call<BaseCallEntity<DepositInfoEntity>> withdrawDeposit(
            @Field("gateway") String gateway,
            @Field("account") String account,
            @Field("realname") String realname,
            @Field("withdraw_id") String withdraw_id);


    /**
     * 支付认证费wx
     * @param gateway
     * @return
     */
    @FormUrlEncoded
    @POST("v1/payment/launch-identification")
    Call<BaseCallEntity<WxPayEntity>> launchIdentificationWx(@Field("gateway") String gateway);


    /**
     * 支付认证费alipay
     * @param gateway
     * @return
     */
    @FormUrlEncoded
    @POST("v1/payment/launch-identification")
    Call<BaseCallEntity<String>> launchIdentification(@Field("gateway") String gateway);
}
