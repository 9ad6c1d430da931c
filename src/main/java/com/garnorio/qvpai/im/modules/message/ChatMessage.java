/*
 * Wraps one IM SDK message for the chat screens. The constructor classifies it once by its element
 * type into an MSG_TYPE code and sets extra, the text shown for it. For any type not matched
 * there, it decodes the custom payload and lets readCustom refine the code from its JSON. Sender,
 * own side, read state and timestamp are read live from the SDK message. Status, the group flag,
 * type, avatar, local path and image size live here and are set by the senders and the chat code,
 * while the constructor and setStatus keep status and sent in step.
 */
package com.garnorio.qvpai.im.modules.message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMLocationElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;

/**
 * One chat message as the chat screens show it, over the IM SDK's message. The type codes are
 * 0 text, 32 image, 48 voice, 64 video, 96 location, 112 face, 128 custom (129 invite card, 130
 * order card, 131 contact exchange) and 256 group tip;
 * status is 1 sending, 2 sent, 3 failed. Times are in seconds.
 */
public class ChatMessage {

    public static final int MSG_TYPE_TEXT = 0;
    public static final int MSG_TYPE_IMAGE = 32;
    public static final int MSG_TYPE_AUDIO = 48;
    public static final int MSG_TYPE_VIDEO = 64;
    public static final int MSG_TYPE_LOCATION = 96;
    public static final int MSG_TYPE_FACE = 112;
    /**
     * 128 is where every message from the default branch starts; readCustom moves it to 129, 130,
     * 131 or 48 only when the JSON says so.
     */
    public static final int MSG_TYPE_CUSTOM = 128;
    public static final int MSG_TYPE_INVITE = 129;
    public static final int MSG_TYPE_ORDER = 130;
    public static final int MSG_TYPE_EXCHANGE = 131;
    public static final int MSG_TYPE_GROUP_TIPS = 256;

    /**
     * Final, so every SDK-backed getter reads this one message for the life of the object.
     */
    private final V2TIMMessage timMessage;
    private int msgType;
    private int status;
    private boolean group;
    /**
     * Derived from status and true only for the SDK's send-success status; change it only through
     * setStatus so the two agree.
     */
    private boolean sent;
    private String type;
    private String avatarUrl;
    private String localPath;
    private Object extra;
    private String dataExtra;
    /**
     * Both stay 0 until setImageSize is called, because the constructor does not read a size from
     * the image element.
     */
    private float imageWidth;
    private float imageHeight;

    public ChatMessage(V2TIMMessage timMessage) {
        this.timMessage = timMessage;
        this.status = timMessage.getStatus();
        // A message loaded or received with success status counts as sent from the start.
        this.sent = status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        switch (timMessage.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                msgType = MSG_TYPE_TEXT;
                extra = timMessage.getTextElem().getText();
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                msgType = MSG_TYPE_IMAGE;
                extra = "[图片]";
                V2TIMImageElem image = timMessage.getImageElem();
                localPath = image.getPath();
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
                msgType = MSG_TYPE_VIDEO;
                extra = "[视频]";
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION:
                msgType = MSG_TYPE_LOCATION;
                V2TIMLocationElem location = timMessage.getLocationElem();
                extra = "[位置]" + location.getDesc();
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_FACE:
                msgType = MSG_TYPE_FACE;
                extra = "[表情]";
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS:
                msgType = MSG_TYPE_GROUP_TIPS;
                extra = "[群消息]";
                break;
            default:
                // Covers custom messages and any element type not listed above. With no custom
                // element or no data, dataExtra stays null and readCustom leaves type 128 with
                // null extra.
                V2TIMCustomElem custom = timMessage.getCustomElem();
                dataExtra = custom == null || custom.getData() == null
                        ? null : new String(custom.getData(), StandardCharsets.UTF_8);
                readCustom();
                break;
        }
    }

    /**
     * A custom message carries JSON: "title" is its text, "e1" its kind (yue_easy_chat an invite
     * card, chat_wx_phone a contact exchange, voice a voice note, an "e5" order number an order
     * card).
     */
    private void readCustom() {
        msgType = MSG_TYPE_CUSTOM;
        // The raw payload is the shown text until the JSON gives a title, so a payload that is not
        // JSON, or JSON without a title, shows as it is.
        extra = dataExtra;
        if (dataExtra == null) {
            return;
        }
        // A RuntimeException from parsing or from reading a field stops here, keeping whatever
        // type and extra were set so far.
        try {
            JSONObject json = JSON.parseObject(dataExtra);
            if (json == null) {
                return;
            }
            if (json.getString("title") != null) {
                extra = json.getString("title");
            }
            String kind = json.getString("e1");
            // The e1 checks run before e5, so a payload with e1 "voice" and an e5 value is a voice
            // note, not an order. Example: {"title":"[语音]","e1":"voice"} gives extra "[语音]" and
            // type 48. Any other e1, such as safety_tip, with no e5 stays 128.
            if ("yue_easy_chat".equals(kind)) {
                msgType = MSG_TYPE_INVITE;
            } else if ("chat_wx_phone".equals(kind)) {
                msgType = MSG_TYPE_EXCHANGE;
            } else if ("voice".equals(kind)) {
                msgType = MSG_TYPE_AUDIO;
            } else if (json.getString("e5") != null) {
                msgType = MSG_TYPE_ORDER;
            }
        } catch (RuntimeException e) {
            // not JSON: shown as its text
        }
    }

    /** The SDK message under this one. */
    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    /**
     * Returns the same object as getTimMessage: the live SDK message itself.
     */
    public V2TIMMessage toV2TIMMessage() {
        return timMessage;
    }

    public int getMsgType() {
        return msgType;
    }

    /** The sender's id. */
    public String getUserId() {
        return timMessage.getSender();
    }

    public boolean isSelf() {
        return timMessage.isSelf();
    }

    public boolean isRead() {
        return timMessage.isRead();
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        // Example: setStatus(V2TIM_MSG_STATUS_SEND_FAIL) after a failed send makes isSent false,
        // and SEND_SUCC makes it true.
        this.sent = status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
    }

    public boolean isSent() {
        return sent;
    }

    /** Seconds since the epoch. */
    public long getTimestamp() {
        return timMessage.getTimestamp();
    }

    /**
     * The same seconds value as getTimestamp.
     */
    public long getMsgTime() {
        return timMessage.getTimestamp();
    }

    /** The conversation kind, e.g. "system_message" for the system notices. */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /** The text shown for the message (the text itself, or a tag such as [图片]). */
    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    /**
     * getExtra, getContent and getBody all return the one extra field, so setExtra changes what
     * each of them returns.
     */
    public Object getContent() {
        return extra;
    }

    public Object getBody() {
        return extra;
    }

    /** The JSON payload of a custom message. */
    public String getDataExtra() {
        return dataExtra;
    }

    public void setDataExtra(String dataExtra) {
        this.dataExtra = dataExtra;
    }

    /**
     * The same string as getDataExtra; setDataExtra changes neither extra nor the type.
     */
    public String getJsonContent() {
        return dataExtra;
    }

    public float getImageWidth() {
        return imageWidth;
    }

    public float getImageHeight() {
        return imageHeight;
    }

    public void setImageSize(float width, float height) {
        this.imageWidth = width;
        this.imageHeight = height;
    }
}
