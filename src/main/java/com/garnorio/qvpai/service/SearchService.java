/*
 * Declares the Retrofit search calls for users, works, topics and shoot appointments, each a GET
 * with the keyword and page number in the query string.
 */
package com.garnorio.qvpai.service;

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

/**
 * Key names differ by endpoint: searchUser and searchYuePai send the keyword as kw, the other
 * three as keywords; searchOpus and searchPublishTopic add an int type and searchTopic an int all.
 * User and appointment results come as a ListCallEntity page, works and topic results as a plain
 * List. Retrofit URL-encodes query values and leaves out a null one; for example searchUser("a b",
 * 1) requests v1/member/search?kw=a%20b&page=1.
 */
public interface SearchService {

    /**
     * 搜索用户
     * @param kw
     * @return
     */
    @GET("v1/member/search")
    Call<BaseCallEntity<ListCallEntity<List<SearchUserEntity>>>> searchUser(@Query("kw") String kw,
                                                                            @Query("page") int page);

    /**
     * 搜索作品
     * @param keywords
     * @return
     */
    @GET("v1/po/po-search")
    Call<BaseCallEntity<List<OpusEntity>>> searchOpus(@Query("keywords") String keywords,
                                                      @Query("page")int page, @Query("type") int type);

    /**
     * 搜索推荐话题列表
     * @param all
     * @return
     */
    @GET("v1/po/tag-search")
    Call<BaseCallEntity<List<SelectTopicEntity>>> searchTopic(@Query("keywords")String keywords,
                                                                @Query("page") int page,
                                                                @Query("all") int all);
    /**
     * 发布作品搜索话题列表
     * @param keywords
     * @param page
     * @param type
     * @return
     */
    @GET("v1/po/po-tags-search")
    Call<BaseCallEntity<PublishOpusTopicEntity>> searchPublishTopic(@Query("keywords")String keywords,
                                                              @Query("page") int page,
                                                              @Query("type") int type);

    /**
     * 搜索约拍
     * @param kw
     * @param page
     * @return
     */
    @GET("v1/yue/search")
    Call<BaseCallEntity<ListCallEntity<List<YuePaiEntity>>>> searchYuePai(@Query("kw") String kw,
                                                            @Query("page") int page);
}
