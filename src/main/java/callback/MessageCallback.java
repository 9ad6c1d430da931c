package callback;

/**
 * Result of a chat message operation (load or send).
 */
public interface MessageCallback {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
