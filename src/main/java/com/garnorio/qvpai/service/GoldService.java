/*
 * Retrofit endpoints for the gold features: the preview page, contact unlock and its status check,
 * the daily sign-in page and sign-in, task submission and completion, and gold purchase. Every
 * method returns an unexecuted Call whose response is parsed into BaseCallEntity. Where a payload
 * type is declared, the entity carries it, e.g. Boolean for contactUnlocked and String for
 * launchGold. The POST methods are form-encoded, so their arguments travel as body fields, while
 * the GET methods send theirs as query parameters.
 */
package com.garnorio.qvpai.service;

import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.entity.gold.GoldPreviewEntity;
import com.garnorio.qvpai.entity.gold.SignListEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit.create implements this interface at runtime. The relative paths resolve against that
 * Retrofit instance's base URL, so the interface itself fixes no host.
 */
public interface GoldService {
    /**
     * 获取海螺预览页面
     *
     * @return
     */
    @GET("v2/gold/preview")
    Call<BaseCallEntity<GoldPreviewEntity>> getGoldPreview();

    /**
     * 解锁约拍联系方式
     *
     * @return
     */
    @POST("v2/gold/unlock-contact")
    @FormUrlEncoded
    Call<BaseCallEntity> unlockContact(@Field("uid") int uid);

    /**
     * 获取约拍是否解锁
     *
     * @return
     */
    @GET("v2/gold/contact-is-unlocked")
    Call<BaseCallEntity<Boolean>> contactUnlocked(@Query("uid") int uid);

    /**
     * 获取签到页面
     *
     * @return
     */
    @GET("v1/assign/index")
    Call<BaseCallEntity<SignListEntity>> getAssignIndex();

    /**
     * 签到
     *
     * @return
     */
    @GET("v1/assign/assign")
    Call<BaseCallEntity> assignIndex();

    /**
     * 留言板提交
     *
     * @param taskId
     * @param attachments
     * @param reasonDescription
     * @param reasonType
     * @return
     */
    @POST("v1/task/submit-task")
    @FormUrlEncoded
    Call<BaseCallEntity> submitTask(@Field("taskId") String taskId,
            @Field("attachments") String attachments,
            @Field("reasonDescription") String reasonDescription,
            @Field("reasonType") String reasonType);

    /**
     * 完成任务
     *
     * @param taskId
     * @return
     */
    @GET("v1/task/complete-task")
    Call<BaseCallEntity> completeTask(@Query("taskId") String taskId);

    /**
     * 海螺充值
     *
     * @param paymentItemId
     * @return
     */
    @POST("v2/payment/launch-gold")
    @FormUrlEncoded
    Call<BaseCallEntity<String>> launchGold(@Field("price_id") String paymentItemId,
            @Field("coupon_recv_id") String couponRcvId);
}
