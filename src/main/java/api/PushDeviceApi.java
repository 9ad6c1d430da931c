/*
 * Declares three Retrofit POST calls that register, deregister and configure a push device, each
 * sending a caller-built RequestBody as is. Only registration returns a typed PushDeviceBean
 * payload.
 */
package api;

import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.entity.login.PushDeviceBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PushDeviceApi {
    @POST("device/register")
    Call<BaseCallEntity<PushDeviceBean>> registerDevice(@Body RequestBody requestBody);

    @POST("device/deregister")
    Call<BaseCallEntity> deregisterDevice(@Body RequestBody requestBody);

    @POST("device/setting")
    Call<BaseCallEntity> updateDeviceSetting(@Body RequestBody requestBody);
}
