// Stand-in for the Tencent IM SDK (V2 API): an in-memory message store in this process, no IM server. Own code, not the vendor's.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Holds the logged-in user and, per other user, the one-to-one conversation with its messages.
 * Callbacks arrive on the main thread, after the call returns.
 */
public class V2TIMManager {
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_MSG_NOT_FOUND = 6011;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_FILE_NOT_FOUND = 6008;
    static final int ERR_IO = 6022;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final V2TIMMessageManager messageManager = new V2TIMMessageManager(this);
    private final V2TIMGroupManager groupManager = new V2TIMGroupManager();
    private final V2TIMConversationManager conversationManager = new V2TIMConversationManager(this);
    private final Map<String, V2TIMConversation> conversations = new LinkedHashMap<>();
    private String loginUser;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return INSTANCE.messageManager;
    }

    public static V2TIMGroupManager getGroupManager() {
        return INSTANCE.groupManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return INSTANCE.conversationManager;
    }

    static void runOnMain(Runnable runnable) {
        MAIN.post(runnable);
    }

    /** Logs userID in; the signature is not checked, as there is no IM server here. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty()) {
            runOnMain(() -> callback.onError(ERR_INVALID_PARAMETERS, "userID is empty"));
            return;
        }
        synchronized (this) {
            // Logging in as a different user drops every stored conversation, so logging back in
            // as the earlier user finds none of them, unlike the real SDK, which keeps local
            // history per user.
            if (!userID.equals(loginUser)) {
                conversations.clear();
            }
            loginUser = userID;
        }
        // Unlike the real SDK, which receives messages from the IM server, this starts polling the
        // app's server for userID's messages.
        V2TIMServerInbox.start(this, userID, userSig);
        runOnMain(callback::onSuccess);
        conversationManager.totalChanged(true);
    }

    public void logout(V2TIMCallback callback) {
        synchronized (this) {
            loginUser = null;
        }
        runOnMain(callback::onSuccess);
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    /** Profiles are not kept here: each user is known by ID only. */
    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        List<V2TIMUserFullInfo> infos = new ArrayList<>();
        for (String id : userIDList) {
            infos.add(new V2TIMUserFullInfo(id));
        }
        runOnMain(() -> callback.onSuccess(infos));
    }

    synchronized V2TIMConversation conversation(String userID, boolean create) {
        V2TIMConversation conversation = conversations.get(userID);
        if (conversation == null && create) {
            conversation = new V2TIMConversation(userID);
            conversations.put(userID, conversation);
        }
        return conversation;
    }

    synchronized void store(V2TIMMessage message, String userID, String sender) {
        if (message.msgID == null) {
            message.msgID = UUID.randomUUID().toString();
        }
        message.userID = userID;
        message.sender = sender;
        message.timestamp = System.currentTimeMillis() / 1000;
        V2TIMConversation conversation = conversation(userID, true);
        conversation.messages.remove(message);
        conversation.messages.add(message);
        conversationManager.totalChanged(false);
    }

    synchronized V2TIMMessage find(String msgID) {
        if (msgID == null) {
            return null;
        }
        for (V2TIMConversation conversation : conversations.values()) {
            for (V2TIMMessage message : conversation.messages) {
                if (msgID.equals(message.msgID)) {
                    return message;
                }
            }
        }
        return null;
    }

    synchronized List<V2TIMConversation> conversationsByTime() {
        List<V2TIMConversation> list = new ArrayList<>();
        for (V2TIMConversation conversation : conversations.values()) {
            if (!conversation.messages.isEmpty()) {
                list.add(conversation);
            }
        }
        list.sort((a, b) -> Long.compare(b.getLastMessage().timestamp, a.getLastMessage().timestamp));
        return list;
    }
}
