/*
 * Declares two Retrofit endpoints for messaging: a paged GET of system broadcast notices and a
 * form POST that sends a quick shoot-appointment request to a receiver.
 */
package com.garnorio.qvpai.service;

import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.entity.ListCallEntity;
import com.garnorio.qvpai.entity.message.BoardCastsEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getBoardcasts sends its int under the query key page, not current_page, and parses a
 * ListCallEntity page of BoardCastsEntity; easyChat posts all eight values as strings, and
 * Retrofit drops any that is null.
 */
public interface MessageService {
    /**
     * 获取系统通知消息列表
     * @param current_page
     * @return
     */
    @GET("v1/push/boardcasts")
    Call<BaseCallEntity<ListCallEntity<List<BoardCastsEntity>>>> getBoardcasts(@Query("page")int current_page);

    /**
     * 快速约拍
     * @param receiver
     * @param role
     * @param city
     * @param payway
     * @param cost
     * @param makeup
     * @param content
     * @param period
     * @return
     */
    @FormUrlEncoded
    @POST("v2/yue/easy-chat")
    Call<BaseCallEntity> easyChat(@Field("receiver") String receiver,
                                 @Field("role") String role,
                                 @Field("city") String city,
                                 @Field("payway") String payway,
                                 @Field("cost") String cost,
                                 @Field("makeup") String makeup,
                                 @Field("content") String content,
                                 @Field("period") String period);
}
