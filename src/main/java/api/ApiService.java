/*
 * Declares Retrofit calls for the member profile, the paged fan, like and reply lists, follow and
 * block actions, and group lookup and member removal. Each method only builds a Call; the request
 * goes out when the caller executes or enqueues it. The relative paths resolve against the base
 * URL of the Retrofit instance that creates the interface.
 */
package api;

import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.entity.ListCallEntity;
import com.garnorio.qvpai.entity.group.GroupDetailEntity;
import com.garnorio.qvpai.entity.my.MyCommentEntity;
import com.garnorio.qvpai.entity.my.MyFollowEntity;
import com.garnorio.qvpai.entity.my.UserProfileEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Member calls of the IM and "my" screens; the paths follow api.MemberApi and
 * com.garnorio.qvpai.service.GroupService.
 */
public interface ApiService {

    @GET("v1/member/profile")
    Call<BaseCallEntity<UserProfileEntity>> getUserProfile(@Query("uid") String uid);

    /**
     * The page number goes as a query parameter, and the items come wrapped in ListCallEntity
     * inside the envelope.
     */
    @GET("v1/member/fanses")
    Call<BaseCallEntity<ListCallEntity<List<MyFollowEntity>>>> getMyFans(@Query("page") int page);

    /**
     * Likes and replies decode to the same item type.
     */
    @GET("v1/member/likes")
    Call<BaseCallEntity<ListCallEntity<List<MyCommentEntity>>>> getMyLikes(@Query("page") int page);

    @GET("v1/member/replies")
    Call<BaseCallEntity<ListCallEntity<List<MyCommentEntity>>>> getMyComments(@Query("page") int page);

    /**
     * This is a form-encoded POST, so uid goes in the body, and Retrofit leaves a null uid out of
     * the form.
     */
    @POST("v1/member/follow")
    @FormUrlEncoded
    Call<BaseCallEntity> follow(@Field("uid") String uid);

    @POST("v1/member/shield-add")
    @FormUrlEncoded
    Call<BaseCallEntity> addToBlacklist(@Field("uid") String uid);

    @POST("v1/member/shield-delete")
    @FormUrlEncoded
    Call<BaseCallEntity> removeFromBlacklist(@Field("uid") String uid);

    /**
     * The relation comes back as a bare Integer in the envelope.
     */
    @GET("v1/member/shield-relation")
    Call<BaseCallEntity<Integer>> getBlacklistStatus(@Query("uid") String uid);

    /**
     * Same request as GroupApi's two-argument getGroupDetail.
     */
    @GET("v1/group/info")
    Call<BaseCallEntity<GroupDetailEntity>> getGroupDetail(@Query("group_id") String groupId,
            @Query("group_id_type") String type);

    @POST("v1/group/delete-member")
    @FormUrlEncoded
    Call<BaseCallEntity> removeGroupMember(@Field("group_id") String groupId, @Field("uid") String uid,
            @Field("reason") String reason);
}
