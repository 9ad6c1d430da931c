package com.garnorio.qvpai.im.modules.message;

import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;

/**
 * Makes the chat messages the chat screen sends, over the IM SDK's message types. A voice note is
 * a custom message carrying the recording's path and length (e1 "voice").
 */
public class ChatMessageFactory {

    public static ChatMessage createText(String text) {
        return new ChatMessage(V2TIMManager.getMessageManager().createTextMessage(text));
    }

    /** An image from a file; the original flag is kept only by the SDK's own sender. */
    public static ChatMessage createImage(String path, boolean original) {
        ChatMessage message = new ChatMessage(V2TIMManager.getMessageManager().createImageMessage(path));
        message.setLocalPath(path);
        return message;
    }

    public static ChatMessage createLocation(double latitude, double longitude, String description) {
        return new ChatMessage(V2TIMManager.getMessageManager()
                .createLocationMessage(description, longitude, latitude));
    }

    /** A custom message: data is its JSON, description the text shown for it. */
    public static ChatMessage createCustom(String data, String description) {
        ChatMessage message = new ChatMessage(custom(data));
        if (description != null && message.getExtra() == message.getDataExtra()) {
            message.setExtra(description);
        }
        return message;
    }

    /** The safety notice put at the top of a new conversation. */
    public static ChatMessage createSafetyTip(String text) {
        JSONObject json = new JSONObject();
        json.put("title", text);
        json.put("e1", "safety_tip");
        return new ChatMessage(custom(json.toString()));
    }

    public static ChatMessage createVoice(String path, int durationMs) {
        JSONObject json = new JSONObject();
        json.put("title", "[语音]");
        json.put("e1", "voice");
        json.put("path", path);
        json.put("duration", durationMs);
        ChatMessage message = new ChatMessage(custom(json.toString()));
        message.setLocalPath(path);
        return message;
    }

    private static V2TIMMessage custom(String data) {
        return V2TIMManager.getMessageManager().createCustomMessage(data.getBytes(StandardCharsets.UTF_8));
    }
}
