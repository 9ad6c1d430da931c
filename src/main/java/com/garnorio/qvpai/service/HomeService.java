/*
 * Retrofit endpoints behind the home feed and detail screens: tags, publishing works and yue
 * posts, feeds and recommendations, comments, likes, collections, complaints, reports, push
 * preferences and mini-program QR codes. Every method returns an unexecuted Call parsed into
 * BaseCallEntity, often wrapping ListCallEntity for lists paged by a page argument. GET methods
 * carry their arguments as query parameters, and form-encoded POSTs carry them as body fields. The
 * few parameterless POSTs send no fields. report posts to the same task submission path that
 * GoldService.submitTask uses, but with a different set of fields.
 */
package com.garnorio.qvpai.service;

import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.entity.ListCallEntity;
import com.garnorio.qvpai.entity.home.CityLocationEntity;
import com.garnorio.qvpai.entity.home.CommentEntity;
import com.garnorio.qvpai.entity.home.ComplaintDetailEntity;
import com.garnorio.qvpai.entity.home.HomeOpusEntity;
import com.garnorio.qvpai.entity.home.OpusCommentEntity;
import com.garnorio.qvpai.entity.home.OpusDetailEntity;
import com.garnorio.qvpai.entity.home.OpusRecommendEntity;
import com.garnorio.qvpai.entity.home.OpusWorksEntity;
import com.garnorio.qvpai.entity.home.PushPreferEntity;
import com.garnorio.qvpai.entity.home.YuePaiDetailEntity;
import com.garnorio.qvpai.entity.my.FavoritesEntity;
import com.garnorio.qvpai.entity.my.OpusEntity;
import com.garnorio.qvpai.entity.my.YuePaiEntity;
import com.garnorio.qvpai.entity.publish.AllTagDataEntity;
import com.garnorio.qvpai.entity.publish.AllTagEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HomeService {
    /**
     * 获得配置的推荐标签列表
     *
     * @return
     */
    @GET("v1/site/recommend-tags")
    Call<BaseCallEntity<List<AllTagDataEntity>>> getRecommendTags();

    /**
     * 获得全部标签列表
     *
     * @param page
     * @return
     */
    @GET("v1/site/tags")
    Call<BaseCallEntity<AllTagEntity>> getTagList(@Query("page") int page);

    /**
     * 发作品
     *
     * @param type
     * @param content
     * @param attachments
     * @param tags
     * @param address
     * @param address_brief
     * @return
     */
    @POST("v1/work/publish")
    @FormUrlEncoded
    Call<BaseCallEntity> publishPo(@Field("type") int type, @Field("content") String content,
            @Field("attachments") String attachments,
            @Field("tags") String tags, @Field("address") String address,
            @Field("address_brief") String address_brief, @Field("videoThumb") String videoThumb,
            @Field("longitude") String longitude, @Field("latitude") String latitude,
            @Field("cityId") String cityId, @Field("publish_id") String publish_id,
            @Field("poId") String poId);

    /**
     * 获得首页作品
     *
     * @param filter
     * @return
     */
    @POST("v1/po/poes")
    @FormUrlEncoded
    Call<BaseCallEntity<HomeOpusEntity>> getHomeOpusData(@Field("tagId") String filter,
            @Field("page") int page, @Field("all") int all, @Field("cityId") int cityId,
            @Field("longitude") String lng, @Field("latitude") String lat);

    /***
     * 首页关注
     * @return
     */
    @POST("v1/po/square")
    @FormUrlEncoded
    Call<BaseCallEntity<List<OpusEntity>>> getHomeOpusSquare(@Field("page") int page);

    /***
     * 获得可能感兴趣的作品
     * @return
     */
    @POST("v1/po/may-see")
    @FormUrlEncoded
    Call<BaseCallEntity<OpusWorksEntity>> getMaySee(@Field("page") int page);

    /***
     * 首页关注获得约拍数据
     * @return
     */
    @GET("v1/yue/infoes")
    Call<BaseCallEntity<ListCallEntity<List<YuePaiEntity>>>> getHomeYuePai(@Query("type") String type, @Query("sex") String sex,
            @Query("city") String city, @Query("cityName") String cityName,
            @Query("longitude") String longitude, @Query("latitude") String latitude,
            @Query("tagId") String tagId, @Query("page") int page,
            @Query("currentDistrictId") int currentDistrictId);

    /***
     * 获得约拍详情页面数据数据接口
     * @return
     */
    @GET("v2/yue/info")
    Call<BaseCallEntity<YuePaiDetailEntity>> getYuePaiDetail(@Query("infoId") String infoId, @Query("fromPush") int fromPush, @Query("ignoreComment") int ignoreComment);

    /***
     * 作品详情页面其他作品数据
     * @return
     */
    @POST("v1/work/detail")
    @FormUrlEncoded
    Call<BaseCallEntity<OpusDetailEntity>> requestOpusDetail(@Field("poId") int poId, @Field("page") int page, @Field("all") int all);

    /***
     * 作品详情页面其他作品数据（新的）
     * @return
     */
    @POST("v1/po/po-app")
    @FormUrlEncoded
    Call<BaseCallEntity<ListCallEntity<List<OpusDetailEntity>>>> requestNewOpusDetail(@Field("poId") int poId, @Field("page") int page);

    /***
     * 约拍详情获得评论接口
     * @return
     */
    @GET("v1/yue/comments")
    Call<BaseCallEntity<ListCallEntity<List<CommentEntity>>>> getYuePaiDetailComment(@Query("infoId") String infoId, @Query("page") int page);

    /***
     * 约拍详情点赞接口
     * @return
     */
    @POST("v1/yue/like")
    @FormUrlEncoded
    Call<BaseCallEntity> requestYuePaiZan(@Field("infoId") String infoId);

    /***
     * 获取首页约拍被点赞，未读，被评论发布任务结果
     * @return
     */
    @POST("v1/yue/un-readed")
    @FormUrlEncoded
    Call<BaseCallEntity<String>> getOpusUnread(@Field("lng") String lng, @Field("lat") String lat);

    /***
     * 约拍详情评论点赞接口
     * @return
     */
    @POST("v1/yue/like-comment")
    @FormUrlEncoded
    Call<BaseCallEntity> requestCommentZan(@Field("infoId") String infoId, @Field("commentId") int commentId);

    /***
     * 作品详情作品点赞接口
     * @return
     */
    @POST("v1/po/like-po")
    @FormUrlEncoded
    Call<BaseCallEntity> requestOpusLike(@Field("poId") int poId);

    /***
     * 作品详情评论点赞接口
     * @return
     */
    @POST("v1/po/like-po-comment")
    @FormUrlEncoded
    Call<BaseCallEntity> requestOpusCommentZan(@Field("poId") int poId, @Field("commentId") int commentId);

    /***
     * 约拍回复评论
     * @return
     */
    @POST("v2/yue/comment")
    @FormUrlEncoded
    Call<BaseCallEntity<CommentEntity>> requestReplyComment(@Field("infoId") String infoId,
            @Field("commentId") int commentId,
            @Field("targetCommentId") int targetCommentId, @Field("content") String content,
            @Field("attachments") String attachments);

    /***
     * 作品回复评论
     * @return
     */
    @POST("v1/po/comment")
    @FormUrlEncoded
    Call<BaseCallEntity<OpusCommentEntity>> requestReplyOpusComment(@Field("poId") int poId,
            @Field("commentId") int commentId,
            @Field("content") String content,
            @Field("attachments") String attachments);

    /***
     * 删除约拍评论
     * @return
     */
    @POST("v1/yue/delete-comment")
    @FormUrlEncoded
    Call<BaseCallEntity> deleteComment(@Field("commentId") int commentId);

    /***
     * 删除作品评论
     * @return
     */
    @POST("v1/po/delete-comment")
    @FormUrlEncoded
    Call<BaseCallEntity> deleteOpusComment(@Field("commentId") int commentId);

    /***
     * 约拍发布
     * @return
     */
    @POST("v2/yue/publish")
    @FormUrlEncoded
    Call<BaseCallEntity> publishYue(@Field("type") String type, @Field("theme") String theme,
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
            @Field("authRequire") int authRequire);

    /***
     * 约拍详情页面收藏功能
     * @return
     */
    @POST("v1/yue/collect")
    @FormUrlEncoded
    Call<BaseCallEntity> requestYuePaiCollect(@Field("infoId") String infoId);

    /***
     * 作品详情页面收藏功能
     * @return
     */
    @POST("v1/po/collectpo")
    @FormUrlEncoded
    Call<BaseCallEntity> requestOpusCollect(@Field("poId") int poId, @Field("collectId") String collectId, @Field("title") String title);

    /***
     * 发布作品时，获得作品大致位置
     * @return
     */
    @GET("v1/location/remap-2-city")
    Call<BaseCallEntity<CityLocationEntity>> requestLocation(@Query("longitude") String longitude,
            @Query("latitude") String latitude);

    /**
     * 提交违规举报
     *
     * @param target
     * @param amount
     * @param account
     * @param realname
     * @param mobile
     * @param reason
     */
    @POST("v1/member/commit-complaint")
    @FormUrlEncoded
    Call<BaseCallEntity> commitComplaint(@Field("target") int target,
            @Field("amount") int amount,
            @Field("account") String account,
            @Field("realname") String realname,
            @Field("mobile") String mobile,
            @Field("reason") String reason,
            @Field("attachments") String attachments);

    /**
     * 用户投诉审核不通过，重新投诉
     *
     * @param complaintId
     * @param reason
     * @param attachments
     * @return
     */
    @POST("v1/member/commit-complaint-negative")
    @FormUrlEncoded
    Call<BaseCallEntity> commitComplaintNegative(@Field("complaint_id") String complaintId,
            @Field("negative") String reason,
            @Field("attachments") String attachments);


    /**
     * 审核通过
     */
    @POST("v1/member/pass-complaint")
    @FormUrlEncoded
    Call<BaseCallEntity> passComplaint(@Field("complaint_id") String complaintId);

    /**
     * 获取投诉详情信息
     */
    @GET("v1/member/view-complaint")
    Call<BaseCallEntity<ComplaintDetailEntity>> getComplaint(@Query("complaint_id") String complaintId);

    /**
     * 获取指定约见作品
     *
     * @return
     */
    @GET("v1/member/named-publishes")
    Call<BaseCallEntity<List<YuePaiDetailEntity>>> getNamePublish();

    /**
     * 每日点赞
     *
     * @return
     */
    @GET("v1/task/daily-interact")
    Call<BaseCallEntity> dailyInteract();


    /**
     * 获取首页推荐作品
     *
     * @return
     */
    @POST("v1/po/poes")
    Call<BaseCallEntity<List<OpusRecommendEntity>>> getOpusRecommend();

    /**
     * 获取约拍推荐作品
     *
     * @return
     */
    @POST("v1/yue/recommend")
    Call<BaseCallEntity<List<OpusRecommendEntity>>> getOpusRecommendData();

    /**
     * 举报
     *
     * @return
     */
    @POST("v1/task/submit-task")
    @FormUrlEncoded
    Call<BaseCallEntity> report(@Field("toUid") String toUid,
            @Field("reportType") int reportType,
            @Field("dataId") String dataId,
            @Field("reasonType") String reasonType,
            @Field("reasonDescription") String reasonDescription,
            @Field("attachments") String attachments,
            @Field("taskType") int taskType);


    /**
     * 约拍入口推送
     *
     * @return
     */
    @GET("v2/yue/push-prefer")
    Call<BaseCallEntity<PushPreferEntity>> pushPrefer();

    /**
     * 新约拍推送设置
     *
     * @return
     */
    @POST("v2/yue/update-push-prefer")
    @FormUrlEncoded
    Call<BaseCallEntity> updatePush(@Field("district_id") String districtId, @Field("role") String role, @Field("mute") int mute, @Field("status") int status, @Field("start") String start, @Field("end") String end);

    /**
     * 获取小程序的二维码
     *
     * @return
     */
    @GET("v1/site/generate-mini-qrcode")
    Call<BaseCallEntity<String>> getQrCode(@Query("path") String path, @Query("scene") String scene, @Query("width") int width);

    /**
     * 添加标签
     *
     * @return
     */
    @POST("v1/tag/add")
    @FormUrlEncoded
    Call<BaseCallEntity<AllTagDataEntity>> addTag(@Field("tagName") String tagName);

    /**
     * 请求作品收藏列表
     *
     * @return
     */
    @POST("v1/po/collection-list")
    Call<BaseCallEntity<List<FavoritesEntity>>> requestCollectionList();

    /**
     * 删除收藏列表中作品
     *
     * @return
     */
    @FormUrlEncoded
    @POST("v1/po/del-collection")
    Call<BaseCallEntity> requestDelOpusCollect(@Field("collectId") int collectId);
}
