package com.garnorio.qvpai.retrofit;

import network.ApiClient;

/**
 * Service factory of the older screens; the client itself is network.ApiClient.
 */
public class RetrofitUtils {

    public static <T> T creatBaseApi(Class<T> service) {
        return ApiClient.create(service);
    }
}
