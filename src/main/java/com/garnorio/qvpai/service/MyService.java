/*
 * Declares the Retrofit endpoints behind the user's own pages: profiles, published appointments,
 * follows, fans, likes, replies, banners, deposit info, photographer applications, works and
 * collections, blocking and identity verification. Each method only describes a request; the
 * returned Call sends it when executed or enqueued. Most paged lists take a page number and come
 * back as ListCallEntity, while the works endpoints return either a plain List or a
 * WorksCallEntity. Several paths are reached by more than one method, so a change to one must be
 * checked against its sibling.
 */
package com.garnorio.qvpai.service;

import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.entity.ListCallEntity;
import com.garnorio.qvpai.entity.WorksCallEntity;
import com.garnorio.qvpai.entity.home.PreComplaintEntity;
import com.garnorio.qvpai.entity.my.ApplyPhotographerEntity;
import com.garnorio.qvpai.entity.my.CollectionOpusEntity;
import com.garnorio.qvpai.entity.my.DepositInfoEntity;
import com.garnorio.qvpai.entity.my.MyCommentEntity;
import com.garnorio.qvpai.entity.my.MyFollowEntity;
import com.garnorio.qvpai.entity.my.OpusEntity;
import com.garnorio.qvpai.entity.my.UserProfileEntity;
import com.garnorio.qvpai.entity.my.YuePaiEntity;
import com.garnorio.qvpai.event.pay.IdentificationEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Shared paths: updateBanner sends path as a GET query while updateUserBanner posts path, width
 * and height as a form to the same update-banner path; vertifyUserName and vertifyUserName1 both
 * post to identification with different field sets. uid is an int in the profile, follow and works
 * calls but a String in the shield calls, so callers pass different types for the same key.
 */
public interface MyService {

    /**
     * 获取用户资料
     *
     * @param uid 用户id
     * @return
     */
    @GET("v1/member/profile")
    Call<BaseCallEntity<UserProfileEntity>> getUserProfile(@Query("uid") int uid);

    /**
     * 获取用户约拍
     *
     * @param uid
     * @param page
     * @return
     */
    @GET("v1/member/publishes")
    Call<BaseCallEntity<ListCallEntity<List<YuePaiEntity>>>> getUserYuePai(@Query("uid") int uid,
                                                                           @Query("page") int page);

    /**
     * 用户的关注列表
     *
     * @param page
     * @return
     */
    @GET("v1/member/follows")
    Call<BaseCallEntity<ListCallEntity<List<MyFollowEntity>>>> getUserYuePaiFollow(@Query("page") int page);

    /**
     * 用户的粉丝列表
     *
     * @param page
     * @return
     */
    @GET("v1/member/fanses")
    Call<BaseCallEntity<ListCallEntity<List<MyFollowEntity>>>> getUserFans(@Query("page") int page);

    /**
     * 用户点赞列表
     *
     * @param page
     * @return
     */
    @GET("v1/member/likes")
    Call<BaseCallEntity<ListCallEntity<List<MyCommentEntity>>>> getUserLikes(@Query("page") int page);

    /**
     * 用户评论列表
     *
     * @param page
     * @return
     */
    @GET("v1/member/replies")
    Call<BaseCallEntity<ListCallEntity<List<MyCommentEntity>>>> getUserReplies(@Query("page") int page);


    /**
     * 关注用户
     *
     * @param uid
     * @return
     */
    @FormUrlEncoded
    @POST("v1/member/follow")
    Call<BaseCallEntity> requestFollow(@Field("uid") int uid);


    /**
     * 更新背景图
     * @param path
     * @return
     */
    @GET("v1/member/update-banner")
    Call<BaseCallEntity> updateBanner(@Query("path") String path);

    /**
     * 获取提现信息
     * @return
     */
    @GET("v1/member/deposit-info")
    Call<BaseCallEntity<DepositInfoEntity>> getDepositInfo();

    /**
     * 保存背景图
     * @param path
     * @param width
     * @param height
     * @return
     */
    @FormUrlEncoded
    @POST("v1/member/update-banner")
    Call<BaseCallEntity> updateUserBanner(@Field("path") String path,
                                          @Field("width") int width,
                                          @Field("height") int height);
    /**
     * 申请约拍摄影师
     * @return
     */
    @POST("v1/member/apply-title")
    Call<BaseCallEntity<ApplyPhotographerEntity>> applyPhotographer();

    /**
     * 检查约拍摄影师申请
     * @return
     */
    @POST("v1/member/apply-check")
    Call<BaseCallEntity> checkPhotographer();

    /**
     * 撤回押金提现
     * @return
     */
    @GET("v1/member/cancel-deposit-withdraw")
    Call<BaseCallEntity<DepositInfoEntity>> cancelDepositInfo();

    /**
     * 获取用户作品列表
     *
     * @return
     */
    @POST("v1/po/personal-work-list")
    Call<BaseCallEntity<List<CollectionOpusEntity>>> getCollectOpus();

    /**
     * 新增收藏集
     *
     * @return
     */
    @FormUrlEncoded
    @POST("v1/po/add-collection-list")
    Call<BaseCallEntity> addCollectionList(@Field("title") String title);

    /**
     * Overloads getCollectOpus by parameters: the no-argument version posts to personal-work-list
     * and returns the collection list, while this one posts collectId and page to po-group-list
     * and returns a WorksCallEntity page of OpusEntity. The Java parameter curPage is sent under
     * the key page; for example getCollectOpus(5, 2) sends the form body collectId=5&page=2.
     */
    @FormUrlEncoded
    @POST("v1/po/po-group-list")
    Call<BaseCallEntity<WorksCallEntity<List<OpusEntity>>>> getCollectOpus(@Field("collectId") int collectId,
                                                                           @Field("page") int curPage);

    /**
     * 查询收藏约拍列表
     */
    @GET("v1/member/collected-publishes")
    Call<BaseCallEntity<ListCallEntity<List<YuePaiEntity>>>> getCollectYuePai(@Query("page") int curPage);

    /**
     * 删除发布的约拍
     *
     * @param publishId
     * @return
     */
    @FormUrlEncoded
    @POST("v1/member/delete-publish")
    Call<BaseCallEntity> deleteYuePai(@Field("publishId") String publishId);

    /**
     * 刷新发布
     *
     * @param publishId
     * @return
     */
    @FormUrlEncoded
    @POST("v1/yue/refresh")
    Call<BaseCallEntity> refreshYuePai(@Field("publishId") String publishId);

    /**
     * 查询举报预生成的举报单编号
     *
     * @param target
     */
    @GET("v1/member/pre-commit-complaint")
    Call<BaseCallEntity<PreComplaintEntity>> preCommitComplaint(@Query("target") int target);

    /**
     * 查询任务是否完成
     *
     * @return
     */
    @GET("v1/task/task-unreceived")
    Call<BaseCallEntity<Boolean>> getTaskUnreceived();

    /******************************作品模块接口*****************************************/
    @GET("v1/po/po-list")
    Call<BaseCallEntity<List<OpusEntity>>> getUserOpus(@Query("page") int curPage);

    /**
     * Unlike getUserOpus, which reads works by GET with only a page query, this posts another
     * user's uid together with the page as a form. deleteOpus below sends its opusId argument
     * under the key poId, so the field name, not the parameter name, is what the server receives.
     */
    @FormUrlEncoded
    @POST("v1/po/his-work")
    Call<BaseCallEntity<List<OpusEntity>>> getHisWork(@Field("uid") int uid,
                                                      @Field("page") int curPage);

    /**
     * 删除作品
     *
     * @return
     */
    @FormUrlEncoded
    @POST("v1/po/po-del")
    Call<BaseCallEntity> deleteOpus(@Field("poId") int opusId);

    /**
     * 编辑预约
     *
     * @param rewardId
     * @param contact
     * @param mobile
     * @param address
     * @return
     */
    @FormUrlEncoded
    @POST("v1/po/edit-reward")
    Call<BaseCallEntity> editReward(@Field("rewardId") int rewardId,
                                    @Field("contact") String contact,
                                    @Field("mobile") String mobile,
                                    @Field("address") String address);

    /**
     * 将对方拉黑
     *
     * @param uid
     * @return
     */
    @FormUrlEncoded
    @POST("v1/member/shield-add")
    Call<BaseCallEntity> addShield(@Field("uid") String uid);

    /**
     * 将对方移出黑名单
     *
     * @param uid
     * @return
     */
    @FormUrlEncoded
    @POST("v1/member/shield-delete")
    Call<BaseCallEntity> deleteShield(@Field("uid") String uid);

    /**
     * 查询是否将对方拉黑
     *
     * @param uid
     * @return
     */
    @GET("v1/member/shield-relation")
    Call<BaseCallEntity<Integer>> getShieldRelation(@Query("uid") String uid);

    /**
     * 实名认证
     * @param faceUrl
     * @param idCardNumber
     * @param name
     * @return
     */
    @FormUrlEncoded
    @POST("v1/member/identification")
    Call<BaseCallEntity> vertifyUserName(
            @Field("faceUrl") String faceUrl,
            @Field("idCardNumber") String idCardNumber,
            @Field("name") String name);

    /**
     * 实名认证
     * @param name
     * @param idNo
     * @param mobile
     * @param verifyCode
     * @return
     */
    @FormUrlEncoded
    @POST("v1/member/identification")
    Call<BaseCallEntity> vertifyUserName1(
            @Field("name") String name,
            @Field("idNo") String idNo,
            @Field("mobile") String mobile,
            @Field("verifyCode") String verifyCode);

    /**
     * 实名认证(高级认证)
     *
     * @param cert_type
     * @param cert_name
     * @param cert_no
     * @param biz_code
     * @return
     */
    @FormUrlEncoded
    @POST("v1/member/identification-advanced")
    Call<BaseCallEntity<IdentificationEntity>> identificationAdvanced(
            @Field("cert_type") String cert_type,
            @Field("cert_name") String cert_name,
            @Field("cert_no") String cert_no,
            @Field("biz_code") String biz_code);

    /**
     * 身份认证结果
     *
     * @param outer_order_no
     */
    @GET("v1/member/query-certify-result")
    Call<BaseCallEntity<Boolean>> queryCertifyResult(@Query("outer_order_no") String outer_order_no);

}
