/*
 * Declares Retrofit GET searches over members, yue listings, works (po) and tags. Each search
 * passes a keyword and a page number as query parameters. Member and yue results come nested in a
 * ListCallEntity inside BaseCallEntity, while the po and tag searches return their list or entity
 * directly as the data. The five methods after the first five repeat those requests under other
 * names.
 */
package api;

import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.entity.ListCallEntity;
import com.garnorio.qvpai.entity.my.OpusEntity;
import com.garnorio.qvpai.entity.my.YuePaiEntity;
import com.garnorio.qvpai.entity.search.SearchUserEntity;
import com.garnorio.qvpai.entity.topic.PublishOpusTopicEntity;
import com.garnorio.qvpai.entity.topic.SelectTopicEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchApi {

    /**
     * Member and yue searches send the keyword as kw, while the po searches use keywords. A null
     * keyword drops the parameter from the URL.
     */
    @GET("v1/member/search")
    Call<BaseCallEntity<ListCallEntity<List<SearchUserEntity>>>> searchMember(
            @Query("kw") String kw,
            @Query("page") int page
    );

    @GET("v1/yue/search")
    Call<BaseCallEntity<ListCallEntity<List<YuePaiEntity>>>> searchYue(
            @Query("kw") String kw,
            @Query("page") int page
    );

    /**
     * type is an int, so it is always present in the query.
     */
    @GET("v1/po/po-search")
    Call<BaseCallEntity<List<OpusEntity>>> searchPO(
            @Query("keywords") String keywords,
            @Query("page") int page,
            @Query("type") int type
    );

    @GET("v1/po/po-tags-search")
    Call<BaseCallEntity<PublishOpusTopicEntity>> searchPOTags(
            @Query("keywords") String keywords,
            @Query("page") int page,
            @Query("type") int type
    );

    /**
     * all is an int, so it is always sent, even as 0.
     */
    @GET("v1/po/tag-search")
    Call<BaseCallEntity<List<SelectTopicEntity>>> searchTags(
            @Query("keywords") String keywords,
    @Query("page") int page,
    @Query("all") int all
    );

    // ---- added for the callers (paths of the declared twins above) ----

    @GET("v1/member/search")
    Call<BaseCallEntity<ListCallEntity<List<SearchUserEntity>>>> searchMembers(@Query("kw") String kw, @Query("page") int page);

    /**
     * searchYuePai keeps the kw key and the ListCallEntity nesting of searchYue.
     */
    @GET("v1/yue/search")
    Call<BaseCallEntity<ListCallEntity<List<YuePaiEntity>>>> searchYuePai(@Query("kw") String kw, @Query("page") int page);

    @GET("v1/po/po-search")
    Call<BaseCallEntity<List<OpusEntity>>> searchOpus(@Query("keywords") String keywords, @Query("page") int page,
                                                      @Query("type") int type);

    /**
     * TopicApi posts to this same path as a form and reads SearchPublishTagEntity instead of
     * PublishOpusTopicEntity.
     */
    @GET("v1/po/po-tags-search")
    Call<BaseCallEntity<PublishOpusTopicEntity>> searchPublishTags(@Query("keywords") String keywords,
                                                                   @Query("page") int page, @Query("type") int type);

    /**
     * searchTopicTags repeats searchTags, including the all flag.
     */
    @GET("v1/po/tag-search")
    Call<BaseCallEntity<List<SelectTopicEntity>>> searchTopicTags(@Query("keywords") String keywords,
                                                                  @Query("page") int page, @Query("all") int all);
}
