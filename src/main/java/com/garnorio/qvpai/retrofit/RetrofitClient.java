package com.garnorio.qvpai.retrofit;

import network.ApiClient;

/**
 * Service factory used by the native IM screens; the client itself is network.ApiClient.
 */
public class RetrofitClient {

    public static <T> T create(Class<T> service) {
        return ApiClient.create(service);
    }
}
