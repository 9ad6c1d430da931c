/*
 * Declares Retrofit calls for the order (transaction) flow: delivery, confirmation, ratings,
 * refunds, merchant profile, payment launch and the yue price specs. Each method only describes an
 * HTTP request, and the Call it returns sends nothing until it is executed or enqueued. Reads pass
 * a transactionId or paging values as query parameters. Writes post a caller-built RequestBody
 * that is sent unchanged, so the caller chooses its fields and content type. Results come wrapped
 * in BaseCallEntity, and a raw BaseCallEntity gives the converter no data type. Many of the later
 * methods send exactly the same request as an earlier one under another name.
 */
package api;

import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.entity.order.EvaluateDetailBean;
import com.garnorio.qvpai.entity.order.MerchantProfileBean;
import com.garnorio.qvpai.entity.order.MyEvaluateBean;
import com.garnorio.qvpai.entity.order.OrderListBean;
import com.garnorio.qvpai.entity.order.RefundCallDetailBean;
import com.garnorio.qvpai.entity.order.RefundDetailBean;
import com.garnorio.qvpai.entity.order.RefundRouteBean;
import com.garnorio.qvpai.entity.order.TransactionCreateBean;
import com.garnorio.qvpai.entity.order.ViewDeliveryBean;
import com.garnorio.qvpai.entity.publish.PriceBean;

import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OrderApi {

    /**
     * A null transactionId makes Retrofit leave the query parameter out of the URL rather than
     * send it empty.
     */
    @GET("/v2/transaction/view-delivery")
    Call<BaseCallEntity<ViewDeliveryBean>> getViewDelivery(
            @Query("transactionId") String transactionId);

    @POST("/v2/transaction/commit-proof")
    Call<BaseCallEntity> commitProof(
            @Body RequestBody requestBody
    );

    /**
     * Confirmation is a GET that carries only the id; confirmOrder builds the same request.
     */
    @GET("/v2/transaction/confirm")
    Call<BaseCallEntity> confirmTransaction(
            @Query("transactionId") String transactionId
    );

    @POST("/v2/transaction/delivery")
    Call<BaseCallEntity> deliverTransaction(
            @Body RequestBody requestBody
    );

    @GET("/v2/transaction/rate-list")
    Call<BaseCallEntity<EvaluateDetailBean>> getRateList(
            @Query("transactionId") String transactionId);

    /**
     * page is an int, so it is always sent, even as 0, while a null uid or role is dropped from
     * the query.
     */
    @GET("/v2/member/trans-rate-list")
    Call<BaseCallEntity<MyEvaluateBean>> getTransRateList(
            @Query("uid") String uid,
            @Query("role") String role,
            @Query("page") int page
    );

    @POST("/v2/transaction/post-rate")
    Call<BaseCallEntity> postRate(
            @Body RequestBody requestBody
    );

    /**
     * Unlike most writes here, the result data is read as a String.
     */
    @POST("/v2/yue/post")
    Call<BaseCallEntity<String>> postYue(
            @Body RequestBody requestBody
    );

    /**
     * This path has no leading slash, so Retrofit appends it to the base URL's path, while the
     * "/v2" paths resolve from the host root. The two forms reach the same endpoint only when the
     * base URL has no path after the host.
     */
    @POST("v2/yue/edit-specs")
    Call<BaseCallEntity> editYueSpecs(
            @Body RequestBody requestBody
    );

    /**
     * The query key is publish_id, and the data is read into an ArrayList rather than a plain
     * List.
     */
    @GET("/v2/yue/specs")
    Call<BaseCallEntity<ArrayList<PriceBean>>> getYueSpecs(
            @Query("publish_id") String publishId
    );

    @POST("/v2/yue/sale")
    Call<BaseCallEntity> saleYue(@Body RequestBody requestBody);

    @GET("/v2/merchant/profile")
    Call<BaseCallEntity<MerchantProfileBean>> getMerchantProfile();


    @POST("/v2/merchant/upload-profile")
    Call<BaseCallEntity> uploadMerchantProfile(@Body RequestBody requestBody);

    @GET("/v2/merchant/dismiss")
    Call<BaseCallEntity> dismissMerchant();


    /**
     * The refund log comes back as a list of RefundDetailBean for one transaction.
     */
    @GET("/v2/transaction/refund-log")
    Call<BaseCallEntity<List<RefundDetailBean>>> getRefundLog(
            @Query("transactionId") String transactionId
    );

    @POST("v2/yue/delete-specs")
    Call<BaseCallEntity> deleteYueSpecs(@Body RequestBody requestBody);

    /**
     * Reads a single OrderListBean, the same type the bought and sold lists hold; getOrderDetail
     * sends the same request.
     */
    @GET("/v2/transaction/detail")
    Call<BaseCallEntity<OrderListBean>> getTransactionDetail(
            @Query("transactionId") String transactionId);


    @GET("/v2/transaction/refund-route")
    Call<BaseCallEntity<RefundRouteBean>> getRefundRoute(
            @Query("transactionId") String transactionId);

    /**
     * Cancelling and passing a refund are GETs with only the id, while deny-refund below posts a
     * body.
     */
    @GET("/v2/transaction/cancel-refund")
    Call<BaseCallEntity> cancelRefund(@Query("transactionId") String transactionId);


    @GET("/v2/transaction/pass-refund")
    Call<BaseCallEntity> passRefund(@Query("transactionId") String transactionId);


    @POST("/v2/transaction/deny-refund")
    Call<BaseCallEntity> denyRefund(@Body RequestBody requestBody);

    /**
     * Like the other slash-less paths, this is resolved relative to the base URL's path.
     */
    @POST("v2/member/bind-alipay-account")
    Call<BaseCallEntity> bindAlipayAccount(@Body RequestBody body);

    @GET("/v2/transaction/service-log")
    Call<BaseCallEntity<RefundCallDetailBean>> getServiceLog(@Query("transactionId") String transactionId);

    @POST("/v2/transaction/refund")
    Call<BaseCallEntity> refundTransaction(@Body RequestBody body);

    @POST("/v2/transaction/commit-refund")
    Call<BaseCallEntity> commitRefund(@Body RequestBody body);

    @POST("/v2/transaction/refuse")
    Call<BaseCallEntity> refuseTransaction(@Body RequestBody body);

    // 卖家确认订单
    @POST("/v2/transaction/accept")
    Call<BaseCallEntity> acceptTransaction(@Body RequestBody body);

    // 修改约拍订单
    @POST("/v2/transaction/change-price")
    Call<BaseCallEntity> changeTransactionPrice(@Body RequestBody body);

    // 下单
    @POST("v2/payment/launch-transaction")
    Call<BaseCallEntity<String>> transactionsPayLaunch(@Body RequestBody body);

    // 购买的订单列表
    @GET("v2/transaction/bought")
    Call<BaseCallEntity<List<OrderListBean>>> getBoughtOrdersList(@Query("page") int page, @Query("progress") int progress);


    // 出售的订单列表
    @GET("v2/transaction/sold")
    Call<BaseCallEntity<List<OrderListBean>>> getSoldOrdersList(@Query("page") int page, @Query("progress") int progress);

    /**
     * Unlike most writes, this reads back a TransactionCreateBean; createTransaction builds the
     * same request.
     */
    @POST("v2/transaction/create")
    Call<BaseCallEntity<TransactionCreateBean>> transactionCreate(@Body RequestBody body);

    @POST("/v2/transaction/cancel")
    Call<BaseCallEntity> transactionCancel(@Body RequestBody body);

    // ---- added for the callers (paths of the declared twins above) ----

    @GET("v2/transaction/bought")
    Call<BaseCallEntity<List<OrderListBean>>> getBoughtTransactions(@Query("page") int page, @Query("progress") int progress);

    /**
     * getBoughtTransactions and getSoldTransactions repeat getBoughtOrdersList and
     * getSoldOrdersList exactly.
     */
    @GET("v2/transaction/sold")
    Call<BaseCallEntity<List<OrderListBean>>> getSoldTransactions(@Query("page") int page, @Query("progress") int progress);

    @GET("/v2/transaction/detail")
    Call<BaseCallEntity<OrderListBean>> getOrderDetail(@Query("transactionId") String transactionId);

    /**
     * acceptOrder posts to the same accept path as acceptTransaction.
     */
    @POST("/v2/transaction/accept")
    Call<BaseCallEntity> acceptOrder(@Body RequestBody body);

    @POST("/v2/transaction/cancel")
    Call<BaseCallEntity> cancelOrder(@Body RequestBody body);

    /**
     * cancelOrder, cancelTransaction and transactionCancel all post the same body to cancel, so
     * any of them reaches the same endpoint.
     */
    @POST("/v2/transaction/cancel")
    Call<BaseCallEntity> cancelTransaction(@Body RequestBody body);

    /**
     * changePrice matches changeTransactionPrice.
     */
    @POST("/v2/transaction/change-price")
    Call<BaseCallEntity> changePrice(@Body RequestBody body);

    @GET("/v2/transaction/confirm")
    Call<BaseCallEntity> confirmOrder(@Query("transactionId") String transactionId);

    /**
     * urgentRefund posts to the same refund path as refundTransaction.
     */
    @POST("/v2/transaction/refund")
    Call<BaseCallEntity> urgentRefund(@Body RequestBody body);

    /**
     * addRefund matches commitRefund, addRefundDeny matches denyRefund, and addEvaluate matches
     * postRate.
     */
    @POST("/v2/transaction/commit-refund")
    Call<BaseCallEntity> addRefund(@Body RequestBody body);

    @POST("/v2/transaction/deny-refund")
    Call<BaseCallEntity> addRefundDeny(@Body RequestBody body);

    @POST("/v2/transaction/post-rate")
    Call<BaseCallEntity> addEvaluate(@Body RequestBody body);

    @POST("v2/transaction/create")
    Call<BaseCallEntity<TransactionCreateBean>> createTransaction(@Body RequestBody body);

    /** Returns the Alipay order info for the transaction. */
    @POST("v2/payment/launch-transaction")
    Call<BaseCallEntity<String>> launchTransactionPayment(@Body RequestBody body);

    /**
     * Builds the same request and return type as launchTransactionPayment above.
     */
    @POST("v2/payment/launch-transaction")
    Call<BaseCallEntity<String>> getPayInfo(@Body RequestBody body);

    /**
     * getPriceList repeats getYueSpecs, including the publish_id key and the ArrayList data type.
     */
    @GET("/v2/yue/specs")
    Call<BaseCallEntity<ArrayList<PriceBean>>> getPriceList(@Query("publish_id") String publishId);

    /**
     * saveProduct and addPrice both post to edit-specs, exactly as editYueSpecs does.
     */
    @POST("v2/yue/edit-specs")
    Call<BaseCallEntity> saveProduct(@Body RequestBody body);

    @POST("v2/yue/edit-specs")
    Call<BaseCallEntity> addPrice(@Body RequestBody body);

    /**
     * deleteProduct matches deleteYueSpecs.
     */
    @POST("v2/yue/delete-specs")
    Call<BaseCallEntity> deleteProduct(@Body RequestBody body);
}
