/*
 * Declares the account-related HTTP endpoints as a Retrofit interface: login by SMS code,
 * password, access token or third-party platform, password reset, profile edits, platform and
 * phone binding, version check, city list, upload signing and IM settings. Retrofit builds the
 * implementation; each method only describes a request, and nothing is sent until the returned
 * Call is executed or enqueued. POST methods send @Field values as a form body and GET methods
 * send @Query values in the URL. Responses are parsed into BaseCallEntity, typed with a payload
 * class where the endpoint returns data and left raw otherwise.
 */
package com.garnorio.qvpai.service;

import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.entity.login.CityEntity;
import com.garnorio.qvpai.entity.login.IMAccountEntity;
import com.garnorio.qvpai.entity.login.IMSettingEntity;
import com.garnorio.qvpai.entity.login.LoginEntity;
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

public interface LoginService {
    /**
     * 获取登录验证码
     * @param mobile
     * @return
     */
    @FormUrlEncoded
    @POST("v1/passport/sms-for-login")
    Call<BaseCallEntity> getVerifyCode(@Field("mobile") String mobile);

    /**
     * 获取修改密码验证码
     */
    @FormUrlEncoded
    @POST("v1/passport/sms-for-password")
    Call<BaseCallEntity> getVerifyCodePassword(@Field("mobile") String mobile);

    /**
     * 修改密码
     * @param way
     * @param oldPassword
     * @param password
     * @param verifyCode
     * @return
     */
    @FormUrlEncoded
    @POST("v1/passport/reset-password")
    Call<BaseCallEntity> resetPassword(@Field("way") String way,
                                       @Field("oldPassword") String oldPassword,
                                       @Field("password") String password,
                                       @Field("verifyCode") String verifyCode);

    /**
     * 快捷登录
     * @param access_token
     * @param agree
     * @return
     */
    @FormUrlEncoded
    @POST("v1/passport/fast-login-android")
    Call<BaseCallEntity<LoginEntity>> fastLogin(@Field("access_token") String access_token,
                                                @Field("agree") int agree);

    /**
     * 账户密码登录
     * @param mobile
     * @param password
     * @return
     */
    @FormUrlEncoded
    @POST("v1/passport/account-login")
    Call<BaseCallEntity<LoginEntity>> requestPassLogin(@Field("mobile") String mobile,
                                                       @Field("password") String password);

    /**
     * 账户密码登录
     * @param mobile
     * @param password
     * @param agree
     * @return
     */
    @FormUrlEncoded
    @POST("v1/passport/account-login")
    Call<BaseCallEntity<LoginEntity>> requestPassLogin(@Field("mobile") String mobile,
                                                       @Field("password") String password,
                                                       @Field("agree") int agree);

    /**
     * 手机验证码登录
     * @param mobile
     * @param verifyCode
     * @param agree
     * @return
     */
    @FormUrlEncoded
    @POST("v1/passport/mobile-login")
    Call<BaseCallEntity<LoginEntity>> requestCodeLogin(@Field("mobile") String mobile,
                                                       @Field("verifyCode") String verifyCode,
                                                       @Field("agree") int agree);

    /**
     * 第三方登录
     * @param openId
     * @param unionId
     * @param pid
     * @param type
     * @param nickname
     * @param avatar
     * @param sex
     * @param agree
     * @return
     */
    @FormUrlEncoded
    @POST("v1/passport/platform-login")
    Call<BaseCallEntity<LoginEntity>> requestThirdLogin(@Field("openId") String openId,
                                                        @Field("unionId") String unionId,
                                                        @Field("pid") String pid,
                                                        @Field("type") int type,
                                                        @Field("nickname") String nickname,
                                                        @Field("avatar") String avatar,
                                                        @Field("sex") int sex,
                                                        @Field("agree") int agree);

    /**
     * 用户资料修改
     * @param nickname
     * @param customId
     * @param avatar
     * @param sex
     * @param role
     * @param birthday
     * @param provinceId
     * @param cityId
     * @param sign
     * @return
     */
    @FormUrlEncoded
    @POST("v1/member/update-profile")
    Call<BaseCallEntity> requestUpdateProfile(@Field("nickname") String nickname,
                                              @Field("customId") String customId,
                                              @Field("avatar") String avatar,
                                              @Field("sex") String sex,
                                              @Field("role") String role,
                                              @Field("birthday") String birthday,
                                              @Field("provinceId") String provinceId,
                                              @Field("cityId") String cityId,
                                              @Field("sign") String sign);

    /**
     * 修改性别
     * @param sex
     * @return
     */
    @FormUrlEncoded
    @POST("v1/member/update-profile")
    Call<BaseCallEntity> requestUpdateSex(@Field("sex") String sex);

    /**
     * 获取IM充值账号
     * @return
     */
    @GET("v1/im/excharge-account")
    Call<BaseCallEntity<IMAccountEntity>> getIMAccount();

    /**
     * 获取IM配置
     * @return
     */
    @GET("v1/im/config")
    Call<BaseCallEntity<IMSettingEntity>> getIMSetting();

    /**
     * 获取阿里Oss上传信息
     * @param path
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("v1/site/oss-sign")
    Call<BaseCallEntity<OssInfoEntity>> getOSSSign(@Field("path") String path,
                                                   @Field("type")String type);

    /**
     * 检查版本更新
     * @param current
     * @return
     */
    @FormUrlEncoded
    @POST("v1/site/version-check")
    Call<BaseCallEntity<VersionEntity>> checkVersion(@Field("current") int current);

    /**
     * Takes no parameters, so the request is a bare GET on the path, and the payload is read as
     * one PunishEntity inside BaseCallEntity. getCityList below nests its type two levels deep, a
     * list of CityEntity each parameterised by a list of CityEntity, and the converter relies on
     * that full generic type from the signature.
     */
    @GET("v1/punish/latest-punish")
    Call<BaseCallEntity<PunishEntity>> getLatestPunish();

    /**
     * 获取城市列表
     * @return
     */
    @GET("v1/site/cities")
    Call<BaseCallEntity<List<CityEntity<List<CityEntity>>>>> getCityList();

    /**
     * 注销
     * @return
     */
    @GET("v1/passport/deregister")
    Call<BaseCallEntity> deregister();

    /**
     * 绑定第三方平台
     * @param openId
     * @param unionId
     * @param pid
     * @param type
     * @param nickname
     * @param force
     * @return
     */
    @FormUrlEncoded
    @POST("v1/passport/bind-platform")
    Call<BaseCallEntity> bindPlatform(@Field("openId") String openId,
                                      @Field("unionId") String unionId,
                                      @Field("pid") String pid,
                                      @Field("type") int type,
                                      @Field("nickname") String nickname,
                                      @Field("force") int force);

    /**
     * 解绑第三方平台
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("v1/passport/unbind-platform")
    Call<BaseCallEntity> unbindPlatform(@Field("type") int type);

    /**
     * 绑定手机号
     * @param mobile
     * @param verifyCode
     * @return
     */
    @FormUrlEncoded
    @POST("v1/passport/bind-mobile")
    Call<BaseCallEntity> bindMobile(@Field("mobile") String mobile,
                                    @Field("verifyCode") String verifyCode);

    /**
     * 获取修改手机号绑定验证码
     * @param mobile
     * @return
     */
    @FormUrlEncoded
    @POST("v1/passport/sms-for-bindmobile")
    Call<BaseCallEntity> getVerifyCodeBindMoblie(@Field("mobile") String mobile);

    /**
     * 更换绑定手机号
     * @param mobile
     * @param verifyCode
     * @return
     */
    @FormUrlEncoded
    @POST("v1/passport/merge-account")
    Call<BaseCallEntity> mergeAccount(@Field("mobile") String mobile,
                                  @Field("verifyCode") String verifyCode);

    /**
     * 上传远程推送的device
     * @param device
     * @return
     */
    @FormUrlEncoded
    @POST("v1/site/set-push-device")
    Call<BaseCallEntity> pushDevice(@Field("device") String device);

    /**
     * 获取身份认证验证码
     * @param mobile
     * @return
     */
    @FormUrlEncoded
    @POST("v1/passport/sms-for-identification")
    Call<BaseCallEntity> getIdentificationCode(@Field("mobile") String mobile);

    /**
     * 获取上传sts信息
     * @return
     */
    @GET("v1/site/sts")
    Call<BaseCallEntity<OssInfoEntity>> getUploadSetting(@Query("isPrivate") int isPrivate);

}
