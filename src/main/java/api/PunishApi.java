package api;

import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.entity.login.PunishEntity;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The current user's latest punishment (same endpoint as AccountApi.getLatestPunish).
 */
public interface PunishApi {

    @GET("v1/punish/latest-punish")
    Call<BaseCallEntity<PunishEntity>> getPunishStatus();
}
