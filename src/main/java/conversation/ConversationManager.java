package conversation;

import com.garnorio.qvpai.im.modules.chat.ChatInfo;
import com.garnorio.qvpai.im.modules.message.ChatMessage;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

import callback.MessageCallback;

/**
 * Reads a conversation that is only received, such as the system account's messages: pages its
 * history out of the IM SDK as a {@link MessageResult}.
 */
public class ConversationManager {

    private static final String MODULE = "ConversationManager";
    private static final int PAGE_SIZE = 20;
    private static final ConversationManager INSTANCE = new ConversationManager();

    private ChatInfo chatInfo;

    public static ConversationManager getInstance() {
        return INSTANCE;
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
    }

    /** Leaves the conversation. */
    public void destroy() {
        chatInfo = null;
    }

    /** The page before lastMessage (the newest page when it is null), oldest first. */
    public void loadMessages(final ChatMessage lastMessage, final MessageCallback callback) {
        if (chatInfo == null) {
            callback.onError(MODULE, 10015, "no chat open");
            return;
        }
        V2TIMMessage anchor = lastMessage == null ? null : lastMessage.getTimMessage();
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), PAGE_SIZE, anchor,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> page) {
                        List<ChatMessage> messages = new ArrayList<>();
                        for (int i = page.size() - 1; i >= 0; i--) {
                            messages.add(new ChatMessage(page.get(i)));
                        }
                        callback.onSuccess(new MessageResult(messages));
                    }

                    @Override
                    public void onError(int code, String desc) {
                        callback.onError(MODULE, code, desc);
                    }
                });
    }
}
