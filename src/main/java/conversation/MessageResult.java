package conversation;

import com.garnorio.qvpai.im.modules.message.ChatMessage;

import java.util.List;

/** A page of one conversation's messages, oldest first. */
public class MessageResult {

    private final List<ChatMessage> messages;

    public MessageResult(List<ChatMessage> messages) {
        this.messages = messages;
    }

    public List<ChatMessage> getMessages() {
        return messages;
    }
}
