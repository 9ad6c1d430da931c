/*
 * Declares the Retrofit endpoints for account work: SMS codes, the mobile, password, platform and
 * token logins that return a LoginBean, binding and unbinding, profile updates, version checks,
 * upload signing and IM settings. Each method only describes a request. Retrofit builds the Call,
 * and nothing is sent until the caller executes or enqueues it. Every response is wrapped in
 * BaseCallEntity, left raw where only success matters and typed where a payload is read. Several
 * methods at the end repeat an earlier path and field set under another name, so each pair sends
 * identical requests and both declarations must change together.
 */
package api;

import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.entity.login.CityEntity;
import com.garnorio.qvpai.entity.login.IMAccountEntity;
import com.garnorio.qvpai.entity.login.IMSettingEntity;
import com.garnorio.qvpai.entity.login.IdentificationLoginBean;
import com.garnorio.qvpai.entity.login.LoginBean;
import com.garnorio.qvpai.entity.login.OssInfoEntity;
import com.garnorio.qvpai.entity.login.PunishEntity;
import com.garnorio.qvpai.entity.login.VersionEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AccountApi {
    @FormUrlEncoded
    @POST("v1/passport/reset-password")
    Call<BaseCallEntity> resetPassword(@Field("way") String way, @Field("oldPassword") String oldPassword, @Field("password") String newPassword, @Field("verifyCode") String verifyCode);

    /**
     * outer_order_no travels in the query string, and the Boolean payload is the server's answer
     * for that order.
     */
    @GET("v1/member/identification-face-login")
    Call<BaseCallEntity<Boolean>> checkFaceLogin(@Query("outer_order_no") String orderNo);

    /**
     * agree is an int sent as a form field; loginByCode further down posts this same path with the
     * same three fields.
     */
    @FormUrlEncoded
    @POST("v1/passport/mobile-login")
    Call<BaseCallEntity<LoginBean>> loginMobile(@Field("mobile") String mobile,
                                                @Field("verifyCode") String verifyCode,
                                                @Field("agree") int agree);

    /**
     * unbindThirdParty sends the identical request.
     */
    @FormUrlEncoded
    @POST("v1/passport/unbind-platform")
    Call<BaseCallEntity> unbindPlatform(@Field("type") int type);


    @FormUrlEncoded
    @POST("v1/passport/sms-for-password")
    Call<BaseCallEntity> sendPasswordSms(@Field("mobile") String mobile);

    /**
     * sendCode further down is a twin of this call.
     */
    @FormUrlEncoded
    @POST("v1/passport/sms-for-bindmobile")
    Call<BaseCallEntity> sendBindMobileSms(@Field("mobile") String mobile);

    /**
     * The Java parameter version is sent under the field name current.
     */
    @FormUrlEncoded
    @POST("v1/site/version-check")
    Call<BaseCallEntity<VersionEntity>> checkVersion(@Field("current") int version);

    /**
     * loginAccountSimple posts to this same path but leaves agree out of the form entirely.
     */
    @FormUrlEncoded
    @POST("v1/passport/account-login")
    Call<BaseCallEntity<LoginBean>> loginAccount(@Field("mobile") String mobile,
                                                 @Field("password") String password,
                                                 @Field("agree") int agree);

    /**
     * The Java parameter openid is sent as openId, and each of the eight arguments becomes one
     * form field, including the int sex and agree.
     */
    @FormUrlEncoded
    @POST("v1/passport/platform-login")
    Call<BaseCallEntity<LoginBean>> loginPlatform(@Field("openId") String openid,
                                                  @Field("unionId") String unionId,
                                                  @Field("pid") String pid,
                                                  @Field("type") int type,
                                                  @Field("nickname") String nickname,
                                                  @Field("avatar") String avatar,
                                                  @Field("sex") int sex,
                                                  @Field("agree") int agree);

    /**
     * getPunishInfo is an identical GET returning the same PunishEntity.
     */
    @GET("v1/punish/latest-punish")
    Call<BaseCallEntity<PunishEntity>> getLatestPunish();

    /**
     * Posts only the sex field to the same update-profile path that updateProfile uses with nine
     * fields.
     */
    @FormUrlEncoded
    @POST("v1/member/update-profile")
    Call<BaseCallEntity> updateSex(@Field("sex") String sex);


    @GET("v1/member/identification-login")
    Call<BaseCallEntity<IdentificationLoginBean>> getIdentificationLogin();

    @FormUrlEncoded
    @POST("v1/site/set-push-device")
    Call<BaseCallEntity> setPushDevice(@Field("device") String device);

    /**
     * All nine values are strings, and null ones are dropped by Retrofit, so a caller can send
     * just the fields it fills in.
     */
    @FormUrlEncoded
    @POST("v1/member/update-profile")
    Call<BaseCallEntity> updateProfile(@Field("nickname") String nickname, @Field("customId") String customId, @Field("avatar") String avatar, @Field("sex") String sex, @Field("role") String role, @Field("birthday") String birthday, @Field("provinceId") String provinceId, @Field("cityId") String cityId, @Field("sign") String sign);

    /**
     * getSts returns the same OssInfoEntity type, but from a GET that takes only the isPrivate
     * flag.
     */
    @FormUrlEncoded
    @POST("v1/site/oss-sign")
    Call<BaseCallEntity<OssInfoEntity>> getOssSign(@Field("path") String path, @Field("type") String type);

    /**
     * The token is sent as access_token in the form body, not as a header or query parameter.
     */
    @FormUrlEncoded
    @POST("v1/passport/fast-login-android")
    Call<BaseCallEntity<LoginBean>> fastLogin(@Field("access_token") String token, @Field("agree") int agree);

    /**
     * The payload nests a list of CityEntity as the generic argument of each outer CityEntity,
     * giving a two-level list; getCityList repeats this GET.
     */
    @GET("v1/site/cities")
    Call<BaseCallEntity<List<CityEntity<List<CityEntity>>>>> getCities();

    @FormUrlEncoded
    @POST("v1/passport/sms-for-identification")
    Call<BaseCallEntity> sendIdentificationSms(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("v1/passport/account-login")
    Call<BaseCallEntity<LoginBean>> loginAccountSimple(@Field("mobile") String mobile, @Field("password") String password);

    @FormUrlEncoded
    @POST("v1/passport/bind-mobile")
    Call<BaseCallEntity> bindMobile(@Field("mobile") String mobile, @Field("verifyCode") String verifyCode);

    /**
     * force is an int flag sent along with the platform identity; bindThirdParty builds the same
     * request.
     */
    @FormUrlEncoded
    @POST("v1/passport/bind-platform")
    Call<BaseCallEntity> bindPlatform(@Field("openId") String openid,
                                      @Field("unionId") String unionId,
                                      @Field("pid") String pid,
                                      @Field("type") int type,
                                      @Field("nickname") String nickname,
                                      @Field("force") int force);

    /**
     * 获取IM账号
     */
    @GET("v1/im/excharge-account")
    Call<BaseCallEntity<IMAccountEntity>> getImAccount();

    /**
     * 绑定合并
     */
    @FormUrlEncoded
    @POST("v1/passport/merge-account")
    Call<BaseCallEntity> mergeAccount(@Field("mobile") String mobile, @Field("verifyCode") String verifyCode);


    /**
     * 获取STS信息
     */
    @GET("v1/site/sts")
    Call<BaseCallEntity<OssInfoEntity>> getSts(@Query("isPrivate") int isPrivate);


    /**
     * Takes no parameters, and the result is read only from the raw BaseCallEntity.
     */
    @GET("v1/passport/deregister")
    Call<BaseCallEntity> deregister();

    @FormUrlEncoded
    @POST("v1/passport/sms-for-login")
    Call<BaseCallEntity> sendLoginSms(@Field("mobile") String mobile);


    /**
     * 获取IM配置
     */
    @GET("v1/im/config")
    Call<BaseCallEntity<IMSettingEntity>> getImConfig();

    // ---- added for the callers (paths of the declared twins above) ----

    @FormUrlEncoded
    @POST("v1/passport/mobile-login")
    Call<BaseCallEntity<LoginBean>> loginByCode(@Field("mobile") String mobile,
                                                @Field("verifyCode") String verifyCode,
                                                @Field("agree") int agree);

    /**
     * Same GET as getLatestPunish; either name yields the same response type.
     */
    @GET("v1/punish/latest-punish")
    Call<BaseCallEntity<PunishEntity>> getPunishInfo();

    /**
     * Same POST and field as sendBindMobileSms.
     */
    @FormUrlEncoded
    @POST("v1/passport/sms-for-bindmobile")
    Call<BaseCallEntity> sendCode(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("v1/passport/bind-platform")
    Call<BaseCallEntity> bindThirdParty(@Field("openId") String openid,
                                        @Field("unionId") String unionId,
                                        @Field("pid") String pid,
                                        @Field("type") int type,
                                        @Field("nickname") String nickname,
                                        @Field("force") int force);

    /**
     * Same POST and field as unbindPlatform.
     */
    @FormUrlEncoded
    @POST("v1/passport/unbind-platform")
    Call<BaseCallEntity> unbindThirdParty(@Field("type") int type);

    @GET("v1/site/cities")
    Call<BaseCallEntity<List<CityEntity<List<CityEntity>>>>> getCityList();
}
