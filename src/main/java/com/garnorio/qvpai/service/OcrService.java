/*
 * Declares two form POST calls to a face-recognition REST API: matching an ID card number with a
 * name, and verifying a face image against them.
 */
package com.garnorio.qvpai.service;

import com.garnorio.qvpai.entity.ocr.IDResultEntity;
import com.garnorio.qvpai.entity.ocr.PersonVerifyResultEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * access_token travels in the URL query while the other values go in the form body; responses are
 * parsed directly into result entities rather than wrapped in BaseCallEntity.
 */
public interface OcrService {
    @FormUrlEncoded
    @POST("rest/2.0/face/v3/person/idmatch")
    Call<IDResultEntity> idCardMatch(@Query("access_token")String access_token,@Field("id_card_number")String id_card_number, @Field("name")String name);

    /**
     *
     * @param access_token
     * @param image 图像数据
     * @param image_type
     * @param id_card_number
     * @param name
     * @return
     */
    @FormUrlEncoded
    @POST("rest/2.0/face/v3/person/verify")
    Call<PersonVerifyResultEntity> idPersonVerify(@Query("access_token")String access_token,
                                         @Field("image")String image,
                                         @Field("image_type")String image_type,
                                         @Field("id_card_number")String id_card_number,
                                         @Field("name")String name);
}
