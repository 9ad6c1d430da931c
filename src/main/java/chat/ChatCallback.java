package chat;

/**
 * What the chat input bar reports to its chat screen.
 */
public interface ChatCallback {
    void onVoiceStart();

    void onVoiceHold(boolean touching);

    void onVoiceSend();

    void onVoiceCancel();

    void onSend();

    void onPickPicture();

    void onPickLocation();

    void onTyping();
}
