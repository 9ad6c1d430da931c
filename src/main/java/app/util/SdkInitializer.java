package app.util;

import network.ApiClient;

/**
 * Set-up of the app's SDK clients.
 */
public class SdkInitializer {

    /**
     * Rebuilds the HTTP client, so that requests carry the current session's token and state.
     */
    public static void initHttpClient() {
        ApiClient.reset();
    }
}
