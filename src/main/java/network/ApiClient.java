package network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.garnorio.qvpai.retrofit.StringNullAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import api.LocationHelper;
import app.util.LoginSession;
import com.baidu.location.BDLocation;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import request.RequestBodyBuilder;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's one HTTP client: Retrofit over OkHttp with a Gson converter (StringNullAdapter for
 * String). Each request carries the login token as "Authorization: Bearer &lt;token&gt;" when
 * there is one. The base URL is the system property qvpai.api.base, else the local server
 * http://127.0.0.1:18080/. HTTP status codes (401 and the others) are handled by MyCallback.
 */
public class ApiClient {

    public static final String BASE_URL_PROPERTY = "qvpai.api.base";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:18080/";

    private static Retrofit retrofit;

    public static String baseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (TextUtils.isEmpty(url)) {
            url = DEFAULT_BASE_URL;
        }
        return url.endsWith("/") ? url : url + "/";
    }

    private static synchronized Retrofit retrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        // After the first fix (LocationHelper rebuilds this client) the position
                        // goes with each request that does not carry one, e.g. the nearby list.
                        BDLocation fix = LocationHelper.instance == null ? null : LocationHelper.instance.getLastLocation();
                        if (fix != null && request.url().queryParameter("longitude") == null) {
                            request = request.newBuilder().url(request.url().newBuilder()
                                    .addQueryParameter("longitude", String.valueOf(fix.getLongitude()))
                                    .addQueryParameter("latitude", String.valueOf(fix.getLatitude())).build()).build();
                        }
                        String token = LoginSession.getInstance().getToken();
                        if (!TextUtils.isEmpty(token)) {
                            request = request.newBuilder()
                                    .header("Authorization", "Bearer " + token)
                                    .build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(String.class, new StringNullAdapter())
                    .create();
            Handler main = new Handler(Looper.getMainLooper());
            Executor mainThread = main::post;
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl())
                    .client(client)
                    .callbackExecutor(mainThread)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return retrofit;
    }

    public static <T> T create(Class<T> service) {
        return retrofit().create(service);
    }

    public static <T> T createService(Class<T> service) {
        return create(service);
    }

    public static <T> T createApiService(Class<T> service) {
        return create(service);
    }

    public static <T> T service(Class<T> service) {
        return create(service);
    }

    /**
     * Drops the client; the next call builds it again (base URL read anew).
     */
    public static synchronized void reset() {
        retrofit = null;
    }

    public static void onLogout() {
        reset();
    }

    public static RequestBody buildBody(Map<String, ?> params) {
        return RequestBodyBuilder.build(params);
    }

    public static RequestBody toRequestBody(Map<String, ?> params) {
        return RequestBodyBuilder.build(params);
    }
}
