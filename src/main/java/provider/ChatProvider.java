package provider;

import com.garnorio.qvpai.activity.adapter.ChatAdapter;
import com.garnorio.qvpai.im.modules.message.ChatMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of the open chat, oldest first, and the adapter that shows them: a change to the
 * list is reported to the adapter.
 */
public class ChatProvider {

    private final List<ChatMessage> dataSource = new ArrayList<>();
    private ChatAdapter adapter;

    public ChatProvider(List<ChatMessage> messages) {
        dataSource.addAll(messages);
    }

    public List<ChatMessage> getDataSource() {
        return dataSource;
    }

    public void setAdapter(ChatAdapter adapter) {
        this.adapter = adapter;
    }

    /** A message sent or received: appended at the end. */
    public void addMessage(ChatMessage message) {
        dataSource.add(message);
        if (adapter != null) {
            adapter.dispatchUpdate(3, 1);
        }
    }

    /** A page of older messages (oldest first): put before the others. */
    public void addOlderMessages(List<ChatMessage> messages) {
        dataSource.addAll(0, messages);
        if (adapter != null) {
            adapter.dispatchUpdate(1, messages.size());
        }
    }

    /** A message whose state changed (e.g. its send result). */
    public void updateMessage(ChatMessage message) {
        int index = dataSource.indexOf(message);
        if (index >= 0 && adapter != null) {
            adapter.dispatchUpdate(4, index);
        }
    }
}
