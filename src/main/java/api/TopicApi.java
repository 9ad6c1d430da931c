/*
 * Declares Retrofit calls for topics, contests (matches), voting on works, collecting topics, work
 * locations and area lists. Methods marked @FormUrlEncoded send their values as form fields, and
 * the GETs use query parameters. matchRead and getMatchRead post with no fields and carry no
 * @FormUrlEncoded, which Retrofit would reject without at least one @Field. Every result is
 * wrapped in BaseCallEntity, which is raw where no data is parsed. The methods after getProvince
 * repeat earlier requests under other names, and some requests appear more than twice.
 */
package api;

import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.entity.home.MatchReadEntity;
import com.garnorio.qvpai.entity.home.OpusLocationEntity;
import com.garnorio.qvpai.entity.search.SearchPublishTagEntity;
import com.garnorio.qvpai.entity.topic.GameDetailEntity;
import com.garnorio.qvpai.entity.topic.MatchListEntity;
import com.garnorio.qvpai.entity.topic.ProvinceEntity;
import com.garnorio.qvpai.entity.topic.SelectTopicEntity;
import com.garnorio.qvpai.entity.topic.TagDetailEntity;
import com.garnorio.qvpai.entity.topic.TopicSquareEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TopicApi {

    @GET("v1/po/po-tags")
    Call<BaseCallEntity<List<SelectTopicEntity>>> getTopicsList();

    @GET("v1/po/publish-recommend-topic")
    Call<BaseCallEntity<List<SelectTopicEntity>>> getRecommendTagList();

    @FormUrlEncoded
    @POST("v1/po/po-matches")
    Call<BaseCallEntity<List<MatchListEntity>>> matchList(
            @Field("page") int page
    );

    /**
     * The Java parameter order is sent under the field name all. is_new and is_vote are ints, so
     * both are always present in the form.
     */
    @FormUrlEncoded
    @POST("v1/po/match-detail")//赛事详情
    Call<BaseCallEntity<GameDetailEntity>> matchDetailPage(
            @Field("page") int page,    //页数
            @Field("topicId") int topicId,     //赛事话题id
            @Field("all") int order,
            @Field("is_new") int is_new,
            @Field("is_vote") int is_vote
    );

    /**
     * Both ids are ints and are always sent.
     */
    @FormUrlEncoded
    @POST("v1/po/vote-po")
    Call<BaseCallEntity> vote(
            @Field("poId") int poId,
            @Field("topicId") int topicId
    );

    /**
     * Posts only a topicId to match-filter; checkTopic and filterMatches send exactly the same
     * request.
     */
    @FormUrlEncoded
    @POST("v1/po/match-filter")
    Call<BaseCallEntity> topicFocus(
            @Field("topicId") int topicId
    );

    @POST("v1/po/match-read")
    Call<BaseCallEntity<MatchReadEntity>> matchRead();


    /**
     * is_hot, is_new and all are ints, so each is always present in the form, even as 0.
     */
    @FormUrlEncoded
    @POST("v1/po/topics-detail")    //话题详情
    Call<BaseCallEntity<TagDetailEntity>> topicsDetailPage(
            @Field("page") int page,
            @Field("topicId") int topicId,
            @Field("is_hot") int is_hot,
            @Field("is_new") int is_new,
            @Field("all") int all
    );

    /**
     * cityId is a String, so unlike the int fields it is left out of the form when null.
     */
    @FormUrlEncoded
    @POST("v1/po/po-address")
    Call<BaseCallEntity<OpusLocationEntity>> opusLocation(
            @Field("page") int page,
            @Field("cityId") String cityId,     //城市id
            @Field("isStudio") int isStudio,
            @Field("studioHot") int studioHot,
            @Field("studioNew") int studioNew
    );


    /**
     * Takes the city and studio filters of po-address plus recommend, focus and all, but sends
     * them as GET query parameters. A null cityId is left out of the URL.
     */
    @GET("v1/po/topics")
    Call<BaseCallEntity<TopicSquareEntity>> topicsListPage(
            @Query("page") int page,
            @Query("is_recommend") int is_recommend,
            @Query("is_focus") int is_focus,
            @Query("all") int all,
            @Query("cityId") String cityId,
            @Query("studioHot") int studioHot,
            @Query("studioNew") int studioNew
    );

    @FormUrlEncoded
    @POST("v1/po/collecttopic")
    Call<BaseCallEntity> collectTopic(
            @Field("topicId") int topicId
    );

    /**
     * SearchApi reaches this po-tags-search path with a GET, while here it is a form post whose
     * data is read as SearchPublishTagEntity.
     */
    @FormUrlEncoded
    @POST("v1/po/po-tags-search")//标签搜索
    Call<BaseCallEntity<SearchPublishTagEntity>> searchTag(
            @Field("page") int page,
            @Field("keywords") String keywords,
            @Field("type") int type
    );


    /**
     * Returns ProvinceEntity items for the given pid; getProvinceList and getProvinces repeat this
     * request.
     */
    @FormUrlEncoded
    @POST("v1/po/area-list")
    Call<BaseCallEntity<List<ProvinceEntity>>> getProvince(
            @Field("pid") int pid
    );

    // ---- added for the callers (paths of the declared twins above) ----

    @GET("v1/po/po-tags")
    Call<BaseCallEntity<List<SelectTopicEntity>>> getTopics();

    /**
     * getTopTopics repeats getRecommendTagList, and getTopics repeats getTopicsList.
     */
    @GET("v1/po/publish-recommend-topic")
    Call<BaseCallEntity<List<SelectTopicEntity>>> getTopTopics();

    @FormUrlEncoded
    @POST("v1/po/po-matches")
    Call<BaseCallEntity<List<MatchListEntity>>> getMatchList(@Field("page") int page);

    /**
     * Keeps the mapping of order to the field all that matchDetailPage uses.
     */
    @FormUrlEncoded
    @POST("v1/po/match-detail")
    Call<BaseCallEntity<GameDetailEntity>> getMatchDetail(@Field("page") int page, @Field("topicId") int topicId,
                                                          @Field("all") int order, @Field("is_new") int isNew,
                                                          @Field("is_vote") int isVote);

    /**
     * Like matchRead, this has no fields, so it is not form-encoded.
     */
    @POST("v1/po/match-read")
    Call<BaseCallEntity<MatchReadEntity>> getMatchRead();

    /**
     * voteOpus repeats vote.
     */
    @FormUrlEncoded
    @POST("v1/po/vote-po")
    Call<BaseCallEntity> voteOpus(@Field("poId") int poId, @Field("topicId") int topicId);

    /** The server check before a contest topic is taken. */
    @FormUrlEncoded
    @POST("v1/po/match-filter")
    Call<BaseCallEntity> checkTopic(@Field("topicId") int topicId);

    @FormUrlEncoded
    @POST("v1/po/match-filter")
    Call<BaseCallEntity> filterMatches(@Field("topicId") int topicId);

    /**
     * followTag posts to collecttopic, the same request as collectTopic.
     */
    @FormUrlEncoded
    @POST("v1/po/collecttopic")
    Call<BaseCallEntity> followTag(@Field("topicId") int topicId);

    /**
     * getTagDetail and getTopicDetail build the same topics-detail request as topicsDetailPage.
     */
    @FormUrlEncoded
    @POST("v1/po/topics-detail")
    Call<BaseCallEntity<TagDetailEntity>> getTagDetail(@Field("page") int page, @Field("topicId") int topicId,
                                                       @Field("is_hot") int isHot, @Field("is_new") int isNew,
                                                       @Field("all") int all);

    @FormUrlEncoded
    @POST("v1/po/topics-detail")
    Call<BaseCallEntity<TagDetailEntity>> getTopicDetail(@Field("page") int page, @Field("topicId") int topicId,
                                                         @Field("is_hot") int isHot, @Field("is_new") int isNew,
                                                         @Field("all") int all);

    /**
     * getTopicSquare repeats topicsListPage query for query.
     */
    @GET("v1/po/topics")
    Call<BaseCallEntity<TopicSquareEntity>> getTopicSquare(@Query("page") int page,
                                                           @Query("is_recommend") int isRecommend,
                                                           @Query("is_focus") int isFocus,
                                                           @Query("all") int all,
                                                           @Query("cityId") String cityId,
                                                           @Query("studioHot") int studioHot,
                                                           @Query("studioNew") int studioNew);

    /**
     * getOpusLocation repeats opusLocation.
     */
    @FormUrlEncoded
    @POST("v1/po/po-address")
    Call<BaseCallEntity<OpusLocationEntity>> getOpusLocation(@Field("page") int page, @Field("cityId") String cityId,
                                                             @Field("isStudio") int isStudio,
                                                             @Field("studioHot") int studioHot,
                                                             @Field("studioNew") int studioNew);

    @FormUrlEncoded
    @POST("v1/po/area-list")
    Call<BaseCallEntity<List<ProvinceEntity>>> getProvinceList(@Field("pid") int pid);

    @FormUrlEncoded
    @POST("v1/po/area-list")
    Call<BaseCallEntity<List<ProvinceEntity>>> getProvinces(@Field("pid") int pid);

    /**
     * Sends the same form as searchTag, with page before keywords, which is not the keyword-first
     * order SearchApi uses.
     */
    @FormUrlEncoded
    @POST("v1/po/po-tags-search")
    Call<BaseCallEntity<SearchPublishTagEntity>> searchPublishTagsPaged(@Field("page") int page,
                                                                        @Field("keywords") String keywords,
                                                                        @Field("type") int type);
}
