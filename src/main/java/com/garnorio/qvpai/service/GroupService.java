package com.garnorio.qvpai.service;

import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.entity.ListCallEntity;
import com.garnorio.qvpai.entity.group.ApplyGroupEntity;
import com.garnorio.qvpai.entity.group.GroupDetailEntity;
import com.garnorio.qvpai.entity.group.GroupListEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Group ids are always Strings here. A member uid is a String in applyJoin and an int in
 * deleteMember, and both go out as plain text in the form body. Several keys differ from the Java
 * names: getGroupList sends serviceAreaId as city_id, applyJoin sends toUid as uid, getGroupInfos
 * sends type as group_id_type, and setGroupNotification sends type as skip. Retrofit leaves out a
 * null String value, while int values such as models, camerist, makeup and owner_role are always
 * sent, 0 included. getGroupInfo and getGroupInfos call different paths, v1/group/group and
 * v1/group/info. Joining is likewise split into apply-join and ask-join, which take different
 * fields.
 */
public interface GroupService {
    /**
     * 获取约拍组组列表
     *
     * @param page
     * @param serviceAreaId
     * @return
     */
    @GET("v1/group/index")
    Call<BaseCallEntity<ListCallEntity<List<GroupListEntity>>>> getGroupList(@Query("page") int page, @Query("city_id") String serviceAreaId);

    /**
     * 创建圈子
     *
     * @param city_id
     * @param intro
     * @param launch_at
     * @param models
     * @param camerist
     * @param makeup
     * @param owner_role
     * @param attachments
     * @return
     */
    @POST("v1/group/create")
    @FormUrlEncoded
    Call<BaseCallEntity<GroupDetailEntity>> createGroup(@Field("city_id") String city_id,
                                                        @Field("intro") String intro,
                                                        @Field("launch_at") String launch_at,
                                                        @Field("models") int models,
                                                        @Field("camerist") int camerist,
                                                        @Field("makeup") int makeup,
                                                        @Field("owner_role") int owner_role,
                                                        @Field("attachments") String attachments);

    /**
     * 获取圈子信息
     *
     * @param group_id
     * @return
     */
    @GET("v1/group/group")
    Call<BaseCallEntity<GroupDetailEntity>> getGroupInfo(@Query("group_id") String group_id);

    /**
     * 改变圈子名字
     *
     * @param group_id
     * @param name
     * @return
     */
    @POST("v1/group/change-group-name")
    @FormUrlEncoded
    Call<BaseCallEntity> changeName(@Field("group_id") String group_id, @Field("name") String name);

    /**
     * 申请加入小组
     * @param group_id
     * @param toUid
     * @param status
     * @return
     */
    @POST("v1/group/apply-join")
    @FormUrlEncoded
    Call<BaseCallEntity<ApplyGroupEntity>> applyJoin(@Field("group_id") String group_id, @Field("uid") String toUid, @Field("status") String status);

    /**
     * 圈子信息
     * @param group_id
     * @param type
     * @return
     */
    @GET("v1/group/info")
    Call<BaseCallEntity<GroupDetailEntity>> getGroupInfos(@Query("group_id") String group_id, @Query("group_id_type") String type);

    /**
     * 设置群消息提醒
     * @param groupId
     * @param skip
     * @return
     */
    @FormUrlEncoded
    @POST("v1/group/set-notification")
    Call<BaseCallEntity> setGroupNotification(@Field("group_id") String groupId, @Field("skip") int skip);


    /**
     * 从圈子删除模特/摄影师/化妆师或者投诉
     * @param groupId
     * @param uid
     * @param reason
     * @return
     */
    @FormUrlEncoded
    @POST("v1/group/delete-member")
    Call<BaseCallEntity> deleteMember(@Field("group_id") String groupId,@Field("uid") int uid,@Field("reason") String reason);

    /**
     * 申请加入圈子
     * @param groupId
     * @param role
     * @param reason
     * @return
     */
    @FormUrlEncoded
    @POST("v1/group/ask-join")
    Call<BaseCallEntity> askJoin(@Field("group_id") String groupId, @Field("role") int role, @Field("reason") String reason);

    /**
     * 离开圈子
     * @param groupId
     * @return
     */
    @FormUrlEncoded
    @POST("v1/group/leave")
    Call<BaseCallEntity> leaveGroup(@Field("group_id") String groupId);

}
