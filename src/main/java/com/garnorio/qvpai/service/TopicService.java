package com.garnorio.qvpai.service;

import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.entity.topic.ProvinceEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Area list for the address pickers (pid 0: provinces), as api.TopicApi.getProvince.
 */
public interface TopicService {

    @FormUrlEncoded
    @POST("v1/po/area-list")
    Call<BaseCallEntity<List<ProvinceEntity>>> getAddressProvince(@Field("pid") int pid);
}
