/*
 * Declares the Retrofit calls for the coin preview and purchase, the coin balance, contact
 * unlocking, daily sign-in and tasks. It also covers membership info, settings, prices and orders,
 * invitations, chat queries and the pre-publish info. Each method only builds a Call for the
 * caller to run.
 */
package api;

import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.entity.gold.ChatQueryBean;
import com.garnorio.qvpai.entity.gold.CoinInfoBean;
import com.garnorio.qvpai.entity.gold.GoldPreviewEntity;
import com.garnorio.qvpai.entity.gold.MemberInviteBean;
import com.garnorio.qvpai.entity.gold.MembershipInfoBean;
import com.garnorio.qvpai.entity.gold.MembershipPreferBean;
import com.garnorio.qvpai.entity.gold.MembershipPriceBean;
import com.garnorio.qvpai.entity.gold.PrePublishBean;
import com.garnorio.qvpai.entity.gold.SignListEntity;
import com.garnorio.qvpai.entity.gold.UnlockChatResultBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Membership, coins (gold), daily sign-in and tasks, the pre-publish info and chat unlocking.
 * Gold, sign and task paths follow com.garnorio.qvpai.service.GoldService; the membership paths
 * (v2/membership/...) have no declared twin.
 */
public interface MembershipApi {

    // ---- gold ----

    @GET("v2/gold/preview")
    Call<BaseCallEntity<GoldPreviewEntity>> getGoldPreview();

    /** Returns the Alipay order info. */
    @POST("v2/payment/launch-gold")
    @FormUrlEncoded
    Call<BaseCallEntity<String>> submitGoldOrder(@Field("price_id") String priceId,
            @Field("coupon_recv_id") String couponRecvId);

    /**
     * Takes no parameters; the balance details decode to CoinInfoBean.
     */
    @GET("v2/gold/coin-info")
    Call<BaseCallEntity<CoinInfoBean>> getCoinInfo();

    /**
     * Takes uid as an int, while unlockChat and queryChat take it as a String. The answer is a
     * bare Boolean.
     */
    @GET("v2/gold/contact-is-unlocked")
    Call<BaseCallEntity<Boolean>> getContactState(@Query("uid") int uid);

    /**
     * A form POST of the uid; the outcome decodes to UnlockChatResultBean.
     */
    @POST("v2/gold/unlock-contact")
    @FormUrlEncoded
    Call<BaseCallEntity<UnlockChatResultBean>> unlockChat(@Field("uid") String uid);

    // ---- sign-in and tasks ----

    @GET("v1/assign/index")
    Call<BaseCallEntity<SignListEntity>> getSignList();

    /**
     * Signs in with a plain GET and no parameters; the response has no typed data.
     */
    @GET("v1/assign/assign")
    Call<BaseCallEntity> sign();

    /**
     * The task calls pass taskId in the query of a GET.
     */
    @GET("v1/task/complete-task")
    Call<BaseCallEntity> completeTask(@Query("taskId") String taskId);

    /**
     * Uses the same taskId query form as completeTask.
     */
    @GET("v1/task/receive-reward")
    Call<BaseCallEntity> claimTaskReward(@Query("taskId") String taskId);

    // ---- membership ----

    /** uid null: the current user. */
    @GET("v2/membership/info")
    Call<BaseCallEntity<MembershipInfoBean>> getMembershipInfo(@Query("uid") String uid);

    /**
     * Same request as getMembershipConfig.
     */
    @GET("v2/membership/prefer")
    Call<BaseCallEntity<MembershipPreferBean>> getMembershipPrefer();

    /**
     * Same request as getMembershipPrefer.
     */
    @GET("v2/membership/prefer")
    Call<BaseCallEntity<MembershipPreferBean>> getMembershipConfig();

    /**
     * Posts the read-notify setting as an int, so it is always sent.
     */
    @POST("v2/membership/update-prefer")
    @FormUrlEncoded
    Call<BaseCallEntity> setReadNotify(@Field("im_read_notify") int imReadNotify);

    /**
     * The prices come as a bare List.
     */
    @GET("v2/membership/prices")
    Call<BaseCallEntity<List<MembershipPriceBean>>> getPrices();

    /** Returns the Alipay order info for the membership type. */
    @POST("v2/payment/launch-membership")
    @FormUrlEncoded
    Call<BaseCallEntity<String>> createOrder(@Field("type") int type);

    @GET("v2/membership/invite")
    Call<BaseCallEntity<MemberInviteBean>> getMemberInvite();

    /**
     * Here uid is a String, so a null uid is left out of the query.
     */
    @GET("v2/membership/query-chat")
    Call<BaseCallEntity<ChatQueryBean>> queryChat(@Query("uid") String uid);

    /**
     * Posts only the token; the response has no typed data.
     */
    @POST("v2/membership/refresh-public")
    @FormUrlEncoded
    Call<BaseCallEntity> refreshPublic(@Field("token") String token);

    // ---- pre-publish info ----

    @GET("v2/membership/pre-publish")
    Call<BaseCallEntity<PrePublishBean>> getPrePublish();

    /**
     * Same request as getPrePublish.
     */
    @GET("v2/membership/pre-publish")
    Call<BaseCallEntity<PrePublishBean>> getPrePublishInfo();

    /**
     * Same request as getPrePublish.
     */
    @GET("v2/membership/pre-publish")
    Call<BaseCallEntity<PrePublishBean>> fetchPrePublishInfo();
}
