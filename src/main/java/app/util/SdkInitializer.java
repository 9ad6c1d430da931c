package app.util;

import network.ApiClient;

/**
 * Sets up the HTTP client. Called at start, after login and after the first location fix, so the
 * client is rebuilt from the current settings.
 */
public class SdkInitializer {

    public static void initHttpClient() {
        ApiClient.reset();
    }
}
