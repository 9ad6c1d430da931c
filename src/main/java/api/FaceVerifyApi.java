/*
 * Declares two Retrofit form posts for identity checks: one sends a face image with an ID number
 * and a name, and the other matches an ID number to a name.
 */
package api;

import com.garnorio.qvpai.entity.ocr.IDResultEntity;
import com.garnorio.qvpai.entity.ocr.PersonVerifyResultEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Responses parse straight into PersonVerifyResultEntity or IDResultEntity with no BaseCallEntity
 * wrapper. access_token travels in the URL query, while every other argument goes in the form
 * body.
 */
public interface FaceVerifyApi {

    /**
     * The picture is passed as the string base64Image, and image_type is forwarded as given.
     */
    @FormUrlEncoded
    @POST("rest/2.0/face/v3/person/verify")
    Call<PersonVerifyResultEntity> verifyPerson(@Query("access_token") String accessToken,
                                                @Field("image") String base64Image,
                                                @Field("image_type") String imageType,
                                                @Field("id_card_number") String idCardNumber,
                                                @Field("name") String name);

    @FormUrlEncoded
    @POST("rest/2.0/face/v3/person/idmatch")
    Call<IDResultEntity> matchIdCard(@Query("access_token") String accessToken,
                                     @Field("id_card_number") String idCardNumber,
                                     @Field("name") String name);

}
