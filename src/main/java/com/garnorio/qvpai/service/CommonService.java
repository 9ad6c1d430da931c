/*
 * Retrofit calls for usage statistics: a parameterless wakeup ping and a usage-period request that
 * sends period as a query value.
 */
package com.garnorio.qvpai.service;

import com.garnorio.qvpai.base.BaseCallEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CommonService {
    @GET("v1/stat/wakeup")
    Call<BaseCallEntity> wakeup();

    @GET("v1/stat/usage-period")
    Call<BaseCallEntity> getUsagePeriod(@Query("period") long period);

}
