/*
 * Declares Retrofit form posts that launch identification and deposit payments and withdraw a
 * deposit. Each method sends its arguments as url-encoded fields and gets its result inside
 * BaseCallEntity. Every call sends a gateway field. The later methods repeat the earlier requests
 * under other names.
 */
package api;

import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.entity.my.DepositInfoEntity;
import com.garnorio.qvpai.entity.pay.WxPayEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PaymentApi {

    @FormUrlEncoded
    @POST("v1/payment/launch-identification")
    Call<BaseCallEntity<String>> launchIdentificationUrl(
            @Field("gateway") String gateway
    );

    /**
     * The launch result is read as a plain String.
     */
    @FormUrlEncoded
    @POST("v1/payment/launch-deposit")
    Call<BaseCallEntity<String>> launchDeposit(
            @Field("gateway") String gateway
    );

    /**
     * Sends the same request as launchIdentificationUrl, but the data is read as WxPayEntity
     * rather than a String, so the chosen method has to match the shape the server returns.
     */
    @FormUrlEncoded
    @POST("v1/payment/launch-identification")
    Call<BaseCallEntity<WxPayEntity>> getWxPayInfo(
            @Field("gateway") String gateway
    );

    /**
     * The Java parameter withdrawal_id goes out under the field name withdraw_id. A null field is
     * left out of the form.
     */
    @FormUrlEncoded
    @POST("v1/member/deposit-withdraw")
    Call<BaseCallEntity<DepositInfoEntity>> depositWithdraw(
            @Field("gateway") String gateway,
            @Field("account") String account,
            @Field("realname") String realname,
            @Field("withdraw_id") String withdrawal_id
    );

    // ---- added for the callers (paths of the declared twins above) ----

    /** Returns the Alipay order info for the deposit. */
    @FormUrlEncoded
    @POST("v1/payment/launch-deposit")
    Call<BaseCallEntity<String>> createDepositOrder(@Field("gateway") String gateway);

    /**
     * launchWxPay repeats getWxPayInfo, including the WxPayEntity data type.
     */
    @FormUrlEncoded
    @POST("v1/payment/launch-identification")
    Call<BaseCallEntity<WxPayEntity>> launchWxPay(@Field("gateway") String gateway);

    /**
     * withdrawDeposit repeats depositWithdraw field for field.
     */
    @FormUrlEncoded
    @POST("v1/member/deposit-withdraw")
    Call<BaseCallEntity<DepositInfoEntity>> withdrawDeposit(@Field("gateway") String gateway,
                                                            @Field("account") String account,
                                                            @Field("realname") String realname,
                                                            @Field("withdraw_id") String withdrawId);
}
