/*
 * Declares the Retrofit calls for the paged group list, group details, joining, leaving, renaming
 * and the notification switch. Each method only builds a Call. Form fields go in a POST body and
 * query parameters in the URL.
 */
package api;

import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.entity.ListCallEntity;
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
 * Photo groups; the paths follow com.garnorio.qvpai.service.GroupService.
 */
public interface GroupApi {

    /**
     * Paged by page; a null city_id is left out of the query.
     */
    @GET("v1/group/index")
    Call<BaseCallEntity<ListCallEntity<List<GroupListEntity>>>> getGroups(@Query("page") int page,
            @Query("city_id") String cityId);

    /**
     * This one-argument overload reads v1/group/group, a different endpoint from the two-argument
     * one below, and Java picks between them by argument count.
     */
    @GET("v1/group/group")
    Call<BaseCallEntity<GroupDetailEntity>> getGroupDetail(@Query("group_id") String groupId);

    /** type: "internal" (the group's id) or "external" (its IM group id, tim_id). */
    @GET("v1/group/info")
    Call<BaseCallEntity<GroupDetailEntity>> getGroupDetail(@Query("group_id") String groupId,
            @Query("group_id_type") String type);

    /**
     * role is an int and is always posted, while a null reason is dropped from the form.
     */
    @POST("v1/group/ask-join")
    @FormUrlEncoded
    Call<BaseCallEntity> applyToGroup(@Field("group_id") String groupId, @Field("role") int role,
            @Field("reason") String reason);

    @POST("v1/group/leave")
    @FormUrlEncoded
    Call<BaseCallEntity> quitGroup(@Field("group_id") String groupId);

    @POST("v1/group/change-group-name")
    @FormUrlEncoded
    Call<BaseCallEntity> updateGroupName(@Field("group_id") String groupId, @Field("name") String name);

    /**
     * skip is always posted as an int.
     */
    @POST("v1/group/set-notification")
    @FormUrlEncoded
    Call<BaseCallEntity> updateSkipNotify(@Field("group_id") String groupId, @Field("skip") int skip);
}
