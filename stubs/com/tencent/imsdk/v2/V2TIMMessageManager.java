// Stand-in for the Tencent IM SDK (V2 API): an in-memory message store in this process, no IM server. Own code, not the vendor's.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMMessageManager {
    private final V2TIMManager manager;

    V2TIMMessageManager(V2TIMManager manager) {
        this.manager = manager;
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMTextElem elem = new V2TIMTextElem();
        elem.setText(text);
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, elem);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMCustomElem elem = new V2TIMCustomElem();
        elem.setData(data);
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, elem);
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, new V2TIMImageElem(imagePath));
    }

    public V2TIMMessage createVideoMessage(String videoFilePath) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO, new V2TIMVideoElem(videoFilePath));
    }

    public V2TIMMessage createLocationMessage(String desc, double longitude, double latitude) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION, new V2TIMLocationElem(desc, longitude, latitude));
    }

    public V2TIMMessage createFaceMessage(int index, byte[] data) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_FACE, new V2TIMFaceElem(index, data));
    }

    /**
     * Sends a one-to-one message from the logged-in user: it is stored in the conversation with
     * receiver and returned. Groups do not exist here, so a groupID fails.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
            boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        String self = manager.getLoginUser();
        if (self == null) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            V2TIMManager.runOnMain(() -> callback.onError(V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return null;
        }
        if (receiver == null || receiver.isEmpty()) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            boolean group = groupID != null && !groupID.isEmpty();
            V2TIMManager.runOnMain(() -> callback.onError(
                    group ? V2TIMManager.ERR_GROUP_NOT_FOUND : V2TIMManager.ERR_INVALID_PARAMETERS,
                    group ? "group not found" : "no receiver"));
            return null;
        }
        manager.store(message, receiver, self);
        // The message counts as sent before sendMessage returns, with no network round trip, and
        // onProgress is called once with 100.
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        V2TIMManager.runOnMain(() -> {
            callback.onProgress(100);
            callback.onSuccess(message);
        });
        return message.msgID;
    }

    /** Up to count messages with userID, newest first, older than lastMsg (or from the newest). */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
            V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMConversation conversation = manager.conversation(userID, false);
        List<V2TIMMessage> page = new ArrayList<>();
        if (conversation != null) {
            int end = conversation.messages.size();
            if (lastMsg != null) {
                int at = conversation.messages.indexOf(lastMsg);
                end = at >= 0 ? at : end;
            }
            for (int i = end - 1; i >= 0 && page.size() < count; i--) {
                page.add(conversation.messages.get(i));
            }
        }
        V2TIMManager.runOnMain(() -> callback.onSuccess(page));
    }

    /** Stores a message from sender in the conversation with userID without sending it anywhere. */
    public String insertC2CMessageToLocalStorage(V2TIMMessage message, String userID, String sender,
            V2TIMValueCallback<V2TIMMessage> callback) {
        if (manager.getLoginUser() == null) {
            V2TIMManager.runOnMain(() -> callback.onError(V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return null;
        }
        manager.store(message, userID, sender);
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_IMPORTED;
        V2TIMManager.runOnMain(() -> callback.onSuccess(message));
        return message.msgID;
    }

    /** Marks every message in the conversation with userID read, so its unread count is 0. */
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        V2TIMConversation conversation = manager.conversation(userID, false);
        if (conversation != null) {
            for (V2TIMMessage message : conversation.messages) {
                message.read = true;
            }
        }
        V2TIMManager.getConversationManager().totalChanged(false);
        V2TIMManager.runOnMain(callback::onSuccess);
    }

    /** Saves the changed custom data of a stored message. */
    public void modifyMessage(V2TIMMessage message, V2TIMCompleteCallback<V2TIMMessage> callback) {
        V2TIMMessage stored = manager.find(message.msgID);
        if (stored == null) {
            V2TIMManager.runOnMain(() -> callback.onComplete(V2TIMManager.ERR_MSG_NOT_FOUND, "message not found", message));
            return;
        }
        // Only custom data is copied into the stored message and nothing leaves this process,
        // unlike the real SDK, which sends the change to the IM server.
        if (stored != message && stored.getCustomElem() != null && message.getCustomElem() != null) {
            stored.getCustomElem().setData(message.getCustomElem().getData());
        }
        V2TIMManager.runOnMain(() -> callback.onComplete(0, "", stored));
    }
}
