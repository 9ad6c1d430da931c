/*
 * Converts ids to and from their user_ prefixed form, and refreshes the cached user profile from
 * the server in the background when a saved login can be restored.
 */
package app.util;

import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.base.BaseCallEntity;
import com.garnorio.qvpai.base.MyCallback;
import com.garnorio.qvpai.entity.my.UserProfileEntity;

import api.MemberApi;
import retrofit2.Response;
import network.ApiClient;

/**
 * Helper class for user profile common operations.
 */
public class UserProfileHelper {
    public static String stripUserPrefix(String id) {
        // replace removes every user_ occurrence, not just a leading one: user_12 gives 12; a null
        // id throws NullPointerException.
        return id.replace("user_", "");
    }

    public static String addUserPrefix(String id) {
        return "user_" + id;
    }

    public static void refreshUserProfile() {
        if (LoginSession.getInstance().restoreLoginState()) {
            // The request runs asynchronously; only a response with both a body and data replaces
            // the app's profile, and a failure leaves the old one in place.
            ApiClient.create(MemberApi.class).getProfile("")
                    .enqueue(new MyCallback<BaseCallEntity<UserProfileEntity>>() {
                        @Override
                        public void onSuc(Response<BaseCallEntity<UserProfileEntity>> response) {
                            if (response.body() != null && response.body().getData() != null) {
                                MyApplication.setUserProfile(response.body().getData());
                            }
                        }

                        @Override
                        public void onFail(Throwable error) {
                        }
                    });
        }
    }
}
