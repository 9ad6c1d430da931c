package chatview;

/**
 * What the chat input bar (ChatInput) reports to its chat screen (ChatActivity).
 */
public interface ChatCallback {
    void onTextChange(String text);

    void onSelectAlbum();

    void onSelectLocation();

    void onTakePhoto();

    void onSendText();

    void onFileSelect();

    void onInputFocus();

    void onVoiceCancel();

    /** cancel: the finger has left the panel, releasing now cancels the voice. */
    void onVoiceSlide(boolean cancel);

    void onVoiceError(String err);

    void onVoiceSendEnd();

    void onVoiceStart();

    void onClose();

    void onLinkClick(String url);

    void onPanelHeight(int height);

    void onPanelClose();
}
