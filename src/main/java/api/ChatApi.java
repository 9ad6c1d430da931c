/*
 * Declares four Retrofit calls for chat data: posting an easy-chat request, paging broadcasts, and
 * reading the list and the count of new visitors.
 */
package api;

import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.entity.ListCallEntity;
import com.garnorio.qvpai.entity.message.BoardCastsEntity;
import com.garnorio.qvpai.entity.message.VisitorNumBean;
import com.garnorio.qvpai.entity.message.VisitorRecordBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * easyChat sends every argument as a string form field, with the Java parameter uid posted as
 * receiver. The other three are GETs, and only getBoardcasts takes a page; it returns a
 * ListCallEntity page wrapper rather than a bare list.
 */
public interface ChatApi {
    /**
     * 发约请求
     */
    @FormUrlEncoded
    @POST("v2/yue/easy-chat")
    Call<BaseCallEntity> easyChat(@Field("receiver") String uid,
                                  @Field("role") String role,
                                  @Field("city") String city,
                                  @Field("payway") String payway,
                                  @Field("cost") String cost,
                                  @Field("makeup") String makeup,
                                  @Field("content") String content,
                                  @Field("period") String period);

    /**
     * 获取广播
     */
    @GET("v1/push/boardcasts")
    Call<BaseCallEntity<ListCallEntity<List<BoardCastsEntity>>>> getBoardcasts(@Query("page") int page);


    /**
     * 聊天用户来访记录
     */
    @GET("v2/im/new-visitors")
    Call<BaseCallEntity<List<VisitorRecordBean>>> getNewVisitors();


    /**
     * 聊天用户来访个数
     */
    @GET("v2/im/num-of-new-visitor")
    Call<BaseCallEntity<VisitorNumBean>> getNewVisitorCount();
}
