/*
 * Declares the Retrofit calls for home and square works, their details, publishing, likes,
 * collections and comments. It also covers the yue-pai lists, details, publishing, comments and
 * push preferences, plus tags, mini QR codes, complaints and task rewards. Each method only builds
 * a Call that the caller runs. @Field parameters go in a form-encoded POST body and @Query
 * parameters in the URL. Retrofit drops a null String from either, while int parameters are always
 * sent, zero included.
 */
package api;

import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.entity.ListCallEntity;
import com.garnorio.qvpai.entity.home.AdEntity;
import com.garnorio.qvpai.entity.home.CityLocationEntity;
import com.garnorio.qvpai.entity.home.CommentEntity;
import com.garnorio.qvpai.entity.home.ComplaintDetailEntity;
import com.garnorio.qvpai.entity.home.HomeOpusEntity;
import com.garnorio.qvpai.entity.home.OpusCommentEntity;
import com.garnorio.qvpai.entity.home.OpusDetailEntity;
import com.garnorio.qvpai.entity.home.PushPreferEntity;
import com.garnorio.qvpai.entity.home.RecommendPushSettingBean;
import com.garnorio.qvpai.entity.home.YuePaiDetailEntity;
import com.garnorio.qvpai.entity.my.FavoritesEntity;
import com.garnorio.qvpai.entity.my.OpusEntity;
import com.garnorio.qvpai.entity.my.YuePaiEntity;
import com.garnorio.qvpai.entity.publish.AllTagDataEntity;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Works (po), yue-pai, comments, likes, collections, tags and location lookups. Several names
 * call the same endpoint (the screens were written at different times); the paths follow the
 * declared twins in com.garnorio.qvpai.service.HomeService.
 */
public interface CommentApi {

    // ---- location ----

    @GET("v1/location/remap-2-city")
    Call<BaseCallEntity<CityLocationEntity>> getCityByLocation(@Query("longitude") String longitude,
            @Query("latitude") String latitude);

    /**
     * Same request as getCityByLocation: the coordinates go as strings in the query, and the city
     * comes back as CityLocationEntity.
     */
    @GET("v1/location/remap-2-city")
    Call<BaseCallEntity<CityLocationEntity>> getCityLocation(@Query("longitude") String longitude,
            @Query("latitude") String latitude);

    /**
     * Each declaration builds its own request, so changing the path or parameters of one twin does
     * not change the others.
     */
    @GET("v1/location/remap-2-city")
    Call<BaseCallEntity<CityLocationEntity>> getLocationCity(@Query("longitude") String longitude,
            @Query("latitude") String latitude);

    /**
     * Fourth declaration of the remap-2-city lookup, identical in path and parameters to the three
     * above.
     */
    @GET("v1/location/remap-2-city")
    Call<BaseCallEntity<CityLocationEntity>> locateCity(@Query("longitude") String longitude,
            @Query("latitude") String latitude);

    // ---- start ----

    @GET("v1/site/splash-ad")
    Call<BaseCallEntity<AdEntity>> getSplashAd();

    // ---- works ----

    @POST("v1/po/poes")
    @FormUrlEncoded
    Call<BaseCallEntity<HomeOpusEntity>> getHomeOpus(@Field("tagId") String tagId, @Field("page") int page,
            @Field("all") int all, @Field("cityId") int cityId,
            @Field("longitude") String lng, @Field("latitude") String lat);

    /**
     * Same form POST as getHomeOpus. tagId and the coordinates are Strings and may be null, while
     * page, all and cityId are always sent.
     */
    @POST("v1/po/poes")
    @FormUrlEncoded
    Call<BaseCallEntity<HomeOpusEntity>> getOpusList(@Field("tagId") String tagId, @Field("page") int page,
            @Field("all") int all, @Field("cityId") int cityId,
            @Field("longitude") String lng, @Field("latitude") String lat);

    /**
     * Square works come as a bare List, not wrapped in ListCallEntity, so paging rests on the page
     * field alone.
     */
    @POST("v1/po/square")
    @FormUrlEncoded
    Call<BaseCallEntity<List<OpusEntity>>> getSquareOpus(@Field("page") int page, @Field("sort") int sort,
            @Field("districtId") String districtId);

    /**
     * Identical to getSquareOpus.
     */
    @POST("v1/po/square")
    @FormUrlEncoded
    Call<BaseCallEntity<List<OpusEntity>>> getSquareOpusList(@Field("page") int page, @Field("sort") int sort,
            @Field("districtId") String districtId);

    /**
     * Detail and replies share one endpoint. page and all are posted with the poId on every call,
     * so the detail request also names a page.
     */
    @POST("v1/work/detail")
    @FormUrlEncoded
    Call<BaseCallEntity<OpusDetailEntity>> getOpusDetail(@Field("poId") int poId, @Field("page") int page,
            @Field("all") int all);

    /**
     * Same request as getOpusDetail.
     */
    @POST("v1/work/detail")
    @FormUrlEncoded
    Call<BaseCallEntity<OpusDetailEntity>> getOpusReplies(@Field("poId") int poId, @Field("page") int page,
            @Field("all") int all);

    /**
     * Every field but type is a String, so a caller may pass null for any optional one and it is
     * left out of the form; type is always sent.
     */
    @POST("v1/work/publish")
    @FormUrlEncoded
    Call<BaseCallEntity> publishOpus(@Field("type") int type, @Field("content") String content,
            @Field("attachments") String attachments,
            @Field("tags") String tags, @Field("address") String address,
            @Field("address_brief") String address_brief, @Field("videoThumb") String videoThumb,
            @Field("longitude") String longitude, @Field("latitude") String latitude,
            @Field("cityId") String cityId, @Field("publish_id") String publish_id,
            @Field("poId") String poId);

    /**
     * Posts only the poId, and the response is the envelope with no typed data.
     */
    @POST("v1/po/like-po")
    @FormUrlEncoded
    Call<BaseCallEntity> like(@Field("poId") int poId);

    /**
     * Same request as like.
     */
    @POST("v1/po/like-po")
    @FormUrlEncoded
    Call<BaseCallEntity> likeOpus(@Field("poId") int poId);

    /**
     * Same request as like.
     */
    @POST("v1/po/like-po")
    @FormUrlEncoded
    Call<BaseCallEntity> likeWork(@Field("poId") int poId);

    /**
     * Posts the same like-po request as like, with only the poId.
     */
    @POST("v1/po/like-po")
    @FormUrlEncoded
    Call<BaseCallEntity> updateOpusState(@Field("poId") int poId);

    /**
     * collectId and title are Strings, so either one can be null and then drops out of the form;
     * poId is always sent.
     */
    @POST("v1/po/collectpo")
    @FormUrlEncoded
    Call<BaseCallEntity> collect(@Field("poId") int poId, @Field("collectId") String collectId,
            @Field("title") String title);

    /**
     * Same request as collect.
     */
    @POST("v1/po/collectpo")
    @FormUrlEncoded
    Call<BaseCallEntity> collectOpus(@Field("poId") int poId, @Field("collectId") String collectId,
            @Field("title") String title);

    /**
     * Same request as collect.
     */
    @POST("v1/po/collectpo")
    @FormUrlEncoded
    Call<BaseCallEntity> collectWork(@Field("poId") int poId, @Field("collectId") String collectId,
            @Field("title") String title);

    /**
     * A POST with no parameters and no form encoding, so the request body is empty; the entries
     * come as a bare List.
     */
    @POST("v1/po/collection-list")
    Call<BaseCallEntity<List<FavoritesEntity>>> getFavorites();

    /**
     * Here collectId is an int, while the collect calls take it as a String.
     */
    @POST("v1/po/del-collection")
    @FormUrlEncoded
    Call<BaseCallEntity> deleteCollection(@Field("collectId") int collectId);

    // ---- work comments ----

    @POST("v1/po/comment")
    @FormUrlEncoded
    Call<BaseCallEntity<OpusCommentEntity>> addOpusComment(@Field("poId") int poId,
            @Field("commentId") int commentId, @Field("content") String content,
            @Field("attachments") String attachments);

    /**
     * Same request as likeComment(int, int) below. The yue-pai likeComment overload takes a String
     * infoId and posts to a different path.
     */
    @POST("v1/po/like-po-comment")
    @FormUrlEncoded
    Call<BaseCallEntity> likeOpusComment(@Field("poId") int poId, @Field("commentId") int commentId);

    /** Like on a work reply. */
    @POST("v1/po/like-po-comment")
    @FormUrlEncoded
    Call<BaseCallEntity> likeComment(@Field("poId") int poId, @Field("commentId") int commentId);

    /**
     * Removes a work comment by its id alone; the yue-pai deleteComment posts to a separate path.
     */
    @POST("v1/po/delete-comment")
    @FormUrlEncoded
    Call<BaseCallEntity> deleteOpusComment(@Field("commentId") int commentId);

    /**
     * Same request as deleteOpusComment.
     */
    @POST("v1/po/delete-comment")
    @FormUrlEncoded
    Call<BaseCallEntity> deleteReply(@Field("commentId") int commentId);

    // ---- yue-pai ----

    @GET("v1/yue/infoes")
    Call<BaseCallEntity<ListCallEntity<List<YuePaiEntity>>>> getYuePaiList(@Query("type") String type,
            @Query("sex") String sex, @Query("city") String city, @Query("cityName") String cityName,
            @Query("longitude") String longitude, @Query("latitude") String latitude,
            @Query("tagId") String tagId, @Query("page") int page,
            @Query("currentDistrictId") int currentDistrictId);

    /** The position goes with every request once there is a fix (ApiClient). */
    @GET("v1/yue/nearby")
    Call<BaseCallEntity<ListCallEntity<List<YuePaiEntity>>>> getNearbyYuePaiList(@Query("type") String type,
            @Query("sex") String sex, @Query("page") int page);

    /** The current user's named publishes (to link a work to one). */
    @GET("v1/member/named-publishes")
    Call<BaseCallEntity<List<YuePaiDetailEntity>>> getYuePaiList();

    /**
     * fromPush and ignoreComment are ints, so they always appear in the query, zero included.
     */
    @GET("v2/yue/info")
    Call<BaseCallEntity<YuePaiDetailEntity>> getYuePaiDetail(@Query("infoId") String infoId,
            @Query("fromPush") int fromPush, @Query("ignoreComment") int ignoreComment);

    /**
     * Looks up a snapshot by its own id rather than an infoId, and decodes to the same
     * YuePaiDetailEntity.
     */
    @GET("v2/yue/snapshot")
    Call<BaseCallEntity<YuePaiDetailEntity>> getSnapshotDetail(@Query("id") String id);

    /**
     * Takes no parameters; the items come as a bare List without ListCallEntity paging.
     */
    @GET("v2/yue/push-list")
    Call<BaseCallEntity<List<YuePaiEntity>>> getYuePushList();

    /**
     * All fields but authRequire and allowShare are Strings, so a null one is omitted from the
     * form, while the two ints are always posted. The data comes back as a String.
     */
    @POST("v2/yue/publish")
    @FormUrlEncoded
    Call<BaseCallEntity<String>> publishQuPai(@Field("type") String type, @Field("theme") String theme,
            @Field("videoThumb") String videoThumb, @Field("city") String city,
            @Field("content") String content, @Field("attachments") String attachments,
            @Field("payment") String payment, @Field("paymentType") String paymentType,
            @Field("cost") String cost, @Field("costMin") String costMin,
            @Field("costMax") String costMax, @Field("tagIds") String tagIds,
            @Field("lng") String lng, @Field("lat") String lat, @Field("location") String location,
            @Field("total") String total, @Field("refinement") String refinement,
            @Field("timeCost") String timeCost, @Field("person") String person,
            @Field("dressing") String dressing, @Field("clothing") String clothing,
            @Field("deliveryTime") String deliveryTime, @Field("photoGroups") String photoGroups,
            @Field("appointBefore") String appointBefore, @Field("cities") String cities,
            @Field("height") String height, @Field("weight") String weight, @Field("bust") String bust,
            @Field("waistline") String waistline, @Field("hipline") String hipline,
            @Field("authRequire") int authRequire, @Field("allowShare") int allowShare,
            @Field("promises") String promises);

    /**
     * Returns the comments of one yue-pai, paged by the page query parameter.
     */
    @GET("v1/yue/comments")
    Call<BaseCallEntity<ListCallEntity<List<CommentEntity>>>> getCommentList(@Query("infoId") String infoId,
            @Query("page") int page);

    /**
     * commentId and targetCommentId are ints and are always posted, zero included; content and
     * attachments drop out when null.
     */
    @POST("v2/yue/comment")
    @FormUrlEncoded
    Call<BaseCallEntity<CommentEntity>> addYuePaiComment(@Field("infoId") String infoId,
            @Field("commentId") int commentId, @Field("targetCommentId") int targetCommentId,
            @Field("content") String content, @Field("attachments") String attachments);

    /** Like on a yue-pai comment. */
    @POST("v1/yue/like-comment")
    @FormUrlEncoded
    Call<BaseCallEntity> likeComment(@Field("infoId") String infoId, @Field("commentId") int commentId);

    /**
     * Deletes yue-pai comments here; work comments go through deleteOpusComment.
     */
    @POST("v1/yue/delete-comment")
    @FormUrlEncoded
    Call<BaseCallEntity> deleteComment(@Field("commentId") int commentId);

    @GET("v2/yue/push-prefer")
    Call<BaseCallEntity<PushPreferEntity>> getPushPrefer();

    /**
     * status is always sent, while district_id, role, start and end are omitted when null.
     */
    @POST("v2/yue/update-push-prefer")
    @FormUrlEncoded
    Call<BaseCallEntity> setPushPrefer(@Field("district_id") String districtId, @Field("role") String role,
            @Field("status") int status, @Field("start") String start, @Field("end") String end);

    @GET("v2/yue/recommend-push-setting")
    Call<BaseCallEntity<RecommendPushSettingBean>> getRecommendPushSetting();

    /**
     * Same path as the GET above. The setting goes as a raw RequestBody, and the caller sets its
     * media type when it builds the body.
     */
    @POST("v2/yue/recommend-push-setting")
    Call<BaseCallEntity<Object>> saveRecommendPushSetting(@Body RequestBody body);

    // ---- tags, qr codes, complaints, rewards ----

    @GET("v1/site/recommend-tags")
    Call<BaseCallEntity<List<AllTagDataEntity>>> getAllTags();

    /**
     * Returns the created tag as AllTagDataEntity.
     */
    @POST("v1/tag/add")
    @FormUrlEncoded
    Call<BaseCallEntity<AllTagDataEntity>> createTag(@Field("tagName") String tagName);

    /**
     * The image comes back as a String in the data, and width is always in the query.
     */
    @GET("v1/site/generate-mini-qrcode")
    Call<BaseCallEntity<String>> getMiniQrcode(@Query("path") String path, @Query("scene") String scene,
            @Query("width") int width);

    /**
     * Same request as getMiniQrcode.
     */
    @GET("v1/site/generate-mini-qrcode")
    Call<BaseCallEntity<String>> getQrcode(@Query("path") String path, @Query("scene") String scene,
            @Query("width") int width);

    @GET("v1/member/view-complaint")
    Call<BaseCallEntity<ComplaintDetailEntity>> getComplaintDetail(@Query("complaint_id") String complaintId);

    /**
     * Takes only the complaint id; the response carries no typed data.
     */
    @POST("v1/member/pass-complaint")
    @FormUrlEncoded
    Call<BaseCallEntity> agreeCompensation(@Field("complaint_id") String complaintId);

    /**
     * The result comes back as a String for the given transId.
     */
    @GET("v1/task/reward-result")
    Call<BaseCallEntity<String>> getRewardResult(@Query("transId") String transId);
}
