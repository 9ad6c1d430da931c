package push;

import android.text.TextUtils;

import com.garnorio.qvpai.base.BaseCallEntity;

import api.AccountApi;
import app.util.LogUtils;
import app.util.LoginSession;
import network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the device's push token from whichever push service delivered it, and registers it with
 * the server (v1/site/set-push-device) while a user is logged in.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private String token;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        if (!TextUtils.isEmpty(token)) {
            this.token = token;
        }
    }

    /**
     * Keeps the token and sends it to the server; without a session it is sent after login
     * (AppUtils2.reportPushToken).
     */
    public void registerToken(String token) {
        setToken(token);
        if (TextUtils.isEmpty(this.token) || !LoginSession.getInstance().isLogin()) {
            return;
        }
        ApiClient.create(AccountApi.class).setPushDevice(this.token).enqueue(new Callback<BaseCallEntity>() {
            @Override
            public void onResponse(Call<BaseCallEntity> call, Response<BaseCallEntity> response) {
                LogUtils.log("PushManager", "push device registered: " + response.code());
            }

            @Override
            public void onFailure(Call<BaseCallEntity> call, Throwable t) {
                LogUtils.log("PushManager", "push device not registered: " + t);
            }
        });
    }
}
