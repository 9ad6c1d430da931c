/*
 * Declares the Retrofit endpoints for member data: profiles, follows and fans, likes and replies,
 * published posts, works and collections, blocking, identity checks, deposits, contact settings
 * and banners. Paged reads take a page number and mostly come wrapped in ListCallEntity, while the
 * work lists return a bare List or a WorksCallEntity. Each method only describes a request, and
 * the caller executes or enqueues the returned Call. The block at the end redeclares earlier paths
 * under other names, so each pair sends identical requests.
 */
package api;

import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.entity.ListCallEntity;
import com.garnorio.qvpai.entity.WorksCallEntity;
import com.garnorio.qvpai.entity.home.PreComplaintEntity;
import com.garnorio.qvpai.entity.my.ApplyPhotographerEntity;
import com.garnorio.qvpai.entity.my.CollectionOpusEntity;
import com.garnorio.qvpai.entity.my.ContactQueryBean;
import com.garnorio.qvpai.entity.my.DepositInfoEntity;
import com.garnorio.qvpai.entity.my.MyCommentEntity;
import com.garnorio.qvpai.entity.my.MyFollowEntity;
import com.garnorio.qvpai.entity.my.OpusEntity;
import com.garnorio.qvpai.entity.my.UserProfileEntity;
import com.garnorio.qvpai.entity.my.YuePaiEntity;
import com.garnorio.qvpai.event.pay.IdentificationEntity;

import okhttp3.RequestBody;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Two paths are declared with different parameters. v1/member/identification takes either faceUrl,
 * idCardNumber and name, or name, idNo, mobile and verifyCode. v1/member/update-banner is a form
 * POST with path, width and height in updateBanner, but a GET with only path in updateBannerPath.
 * setWxAccount sends a caller-built RequestBody, so the caller picks its media type.
 */
public interface MemberApi {
    /**
     * 个人主页
     */
    @GET("v1/member/profile")
    Call<BaseCallEntity<UserProfileEntity>> getProfile(@Query("uid") String uid);


    /**
     * 个人主页约拍列表
     */
    @GET("v1/member/publishes")
    Call<BaseCallEntity<ListCallEntity<List<YuePaiEntity>>>> getPublishes(@Query("uid") String uid, @Query("page") int page);

    /**
     * 粉丝
     */
    @GET("v1/member/fanses")
    Call<BaseCallEntity<ListCallEntity<List<MyFollowEntity>>>> getFans(@Query("page") int page);


    /**
     * 关注
     */
    @GET("v1/member/follows")
    Call<BaseCallEntity<ListCallEntity<List<MyFollowEntity>>>> getFollows(@Query("page") int page);

    /**
     * 上报背景图
     */
    @FormUrlEncoded
    @POST("v1/member/update-banner")
    Call<BaseCallEntity> updateBanner(@Field("path") String path, @Field("width") int width, @Field("height") int height);


    /**
     * 获取点赞列表
     */
    @GET("v1/member/likes")
    Call<BaseCallEntity<ListCallEntity<List<MyCommentEntity>>>> getLikes(@Query("page") int page);

    /**
     * 谁评论过我
     */
    @GET("v1/member/replies")
    Call<BaseCallEntity<ListCallEntity<List<MyCommentEntity>>>> getReplies(@Query("page") int page);

    /**
     * The Boolean payload comes straight from task-unreceived; checkTaskDot repeats this GET.
     */
    @GET("v1/task/task-unreceived")
    Call<BaseCallEntity<Boolean>> isTaskUnreceived();


    /**
     * 投诉
     */
    @GET("v1/member/pre-commit-complaint")
    Call<BaseCallEntity<PreComplaintEntity>> getPreComplaint(@Query("target") String target);


    /**
     * 判断我是否被屏蔽
     */
    @GET("v1/member/shield-relation")
    Call<BaseCallEntity<Integer>> getShieldRelation(@Query("uid") String uid);


    /**
     * 添加屏蔽
     */
    @FormUrlEncoded
    @POST("v1/member/shield-add")
    Call<BaseCallEntity> addShield(@Field("uid") String uid);


    /**
     * publishId is a String here, while deletePo takes an int poId; deleteYue posts the same
     * request.
     */
    @FormUrlEncoded
    @POST("v1/member/delete-publish")
    Call<BaseCallEntity> deletePublish(@Field("publishId") String publishId);

    /**
     * 去掉屏蔽
     */
    @FormUrlEncoded
    @POST("v1/member/shield-delete")
    Call<BaseCallEntity> deleteShield(@Field("uid") String uid);


    /**
     * 获取认证功能相关配置
     */
    @POST("v1/member/apply-title")
    Call<BaseCallEntity<ApplyPhotographerEntity>> getApplyTitle();


    /**
     * 判断可不可申请
     */
    @POST("v1/member/apply-check")
    Call<BaseCallEntity> checkApplyPhotographer();


    /**
     * 首页我的作品
     */
    @POST("v1/po/personal-work-list")
    Call<BaseCallEntity<List<CollectionOpusEntity>>> getPersonalWorks();


    /**
     * Only the title is sent, and no new collection comes back, just the raw BaseCallEntity.
     */
    @FormUrlEncoded
    @POST("v1/po/add-collection-list")
    Call<BaseCallEntity> addCollectionList(@Field("title") String title);

    /**
     * The page travels in the form body, not the query, and the result is a bare list with no
     * paging wrapper; getOpusList is identical.
     */
    @FormUrlEncoded
    @POST("v1/po/his-work")
    Call<BaseCallEntity<List<OpusEntity>>> getHisWork(@Field("uid") String uid, @Field("page") int page);


    /**
     * 合集详情列表
     */
    @FormUrlEncoded
    @POST("v1/po/po-group-list")
    Call<BaseCallEntity<WorksCallEntity<List<OpusEntity>>>> getPoGroupList(@Field("collectId") int collectId, @Field("page") int page);


    /**
     * 获取认证信息
     */
    @FormUrlEncoded
    @POST("v1/member/identification-advanced")
    Call<BaseCallEntity<IdentificationEntity>> identifyAdvanced(@Field("cert_type") String type,
                                                                 @Field("cert_name") String cert_name,
                                                                 @Field("cert_no") String cert_no,
                                                                 @Field("biz_code") String biz_code
    );

    /**
     * Sends outer_order_no just as AccountApi.checkFaceLogin does, but to a member path.
     */
    @GET("v1/member/query-certify-result")
    Call<BaseCallEntity<Boolean>> queryCertifyResult(@Query("outer_order_no") String outerOrderNo);


    /**
     * 用户实名认证
     */
    @FormUrlEncoded
    @POST("v1/member/identification")
    Call<BaseCallEntity> identify(@Field("faceUrl") String faceUrl,
                                  @Field("idCardNumber") String idCardNumber,
                                  @Field("name") String name
    );


    /**
     * 用户实名认证前获取手机验证码要先发验证码
     */
    @FormUrlEncoded
    @POST("v1/member/identification")
    Call<BaseCallEntity> identifyWithMobile(@Field("name") String name,
                                            @Field("idNo") String idNo,
                                            @Field("mobile") String mobile,
                                            @Field("verifyCode") String verifyCode
    );


    /**
     * 订单信息
     */
    @GET("v1/po/po-list")
    Call<BaseCallEntity<List<OpusEntity>>> getPoList(@Query("page") int page);

    /**
     * 属于谁订单的id
     */
    @FormUrlEncoded
    @POST("v1/po/po-del")
    Call<BaseCallEntity> deletePo(@Field("poId") int  poId);

    /**
     * 获取押金信息
     */
    @GET("v1/member/deposit-info")
    Call<BaseCallEntity<DepositInfoEntity>> getDepositInfo();


    /**
     * 取消押金提现
     */
    @GET("v1/member/cancel-deposit-withdraw")
    Call<BaseCallEntity<DepositInfoEntity>> getCancelDepositInfo();


    /**
     * 相关键值
     */
    @GET("v2/member/contact-query")
    Call<BaseCallEntity<ContactQueryBean>> getContactQuery();


    /**
     * 设置相关键值
     */
    @POST("v2/member/set-wx-account")
    Call<BaseCallEntity> setWxAccount(@Body RequestBody requestBody);


    /**
     * 获取收藏约拍列表
     */
    @GET("v1/member/collected-publishes")
    Call<BaseCallEntity<ListCallEntity<List<YuePaiEntity>>>> getCollectedPublishes(@Query("page") int page);


    /**
     * 修改背景图
     *
     * @param path 图片路径
     */
    @GET("v1/member/update-banner")
    Call<BaseCallEntity> updateBannerPath(@Query("path") String path);


    /**
     * refreshPublish posts the same path and field.
     */
    @FormUrlEncoded
    @POST("v1/yue/refresh")
    Call<BaseCallEntity> refreshYue(@Field("publishId") String publishId);


    /**
     * 修改地址
     */
    @FormUrlEncoded
    @POST("v1/po/edit-reward")
    Call<BaseCallEntity> editReward(@Field("rewardId") int rewardId, @Field("contact") String contact, @Field("mobile") String mobile, @Field("address") String address);


    /**
     * 关注/取消关注
     */
    @FormUrlEncoded
    @POST("v1/member/follow")
    Call<BaseCallEntity> follow(@Field("uid") String uid);

    // ---- added for the callers (paths of the declared twins above) ----

    @GET("v1/member/profile")
    Call<BaseCallEntity<UserProfileEntity>> getUserProfile(@Query("uid") String uid);

    /**
     * Same GET as getFollows.
     */
    @GET("v1/member/follows")
    Call<BaseCallEntity<ListCallEntity<List<MyFollowEntity>>>> getFollowList(@Query("page") int page);

    /**
     * Same as getPublishes, including the uid query parameter.
     */
    @GET("v1/member/publishes")
    Call<BaseCallEntity<ListCallEntity<List<YuePaiEntity>>>> getMyYuePaiList(@Query("uid") String uid, @Query("page") int page);

    @FormUrlEncoded
    @POST("v1/po/his-work")
    Call<BaseCallEntity<List<OpusEntity>>> getOpusList(@Field("uid") String uid, @Field("page") int page);

    /**
     * Same form post as deletePo.
     */
    @FormUrlEncoded
    @POST("v1/po/po-del")
    Call<BaseCallEntity> deleteOpus(@Field("poId") int poId);

    /**
     * Same form post as deletePublish.
     */
    @FormUrlEncoded
    @POST("v1/member/delete-publish")
    Call<BaseCallEntity> deleteYue(@Field("publishId") String publishId);

    @FormUrlEncoded
    @POST("v1/yue/refresh")
    Call<BaseCallEntity> refreshPublish(@Field("publishId") String publishId);

    /**
     * Same request as getApplyTitle: a POST with no form fields.
     */
    @POST("v1/member/apply-title")
    Call<BaseCallEntity<ApplyPhotographerEntity>> getApplyPhotographerInfo();

    /**
     * Posts to apply-check with no fields, exactly as checkApplyPhotographer does.
     */
    @POST("v1/member/apply-check")
    Call<BaseCallEntity> applyPhotographer();

    @GET("v1/task/task-unreceived")
    Call<BaseCallEntity<Boolean>> checkTaskDot();
}
