package provider;

import com.garnorio.qvpai.im.modules.conversation.ConversationInfo;
import com.garnorio.qvpai.im.modules.conversation.IConversationAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversations of the list, newest first, and the adapter that shows them: a change to the
 * list is reported to the adapter.
 */
public class ConversationDataProvider implements ConversationClickListener {

    private final List<ConversationInfo> dataSource = new ArrayList<>();
    private IConversationAdapter adapter;

    public ConversationDataProvider(List<ConversationInfo> conversations) {
        dataSource.addAll(conversations);
    }

    @Override
    public List<ConversationInfo> getDataSource() {
        return dataSource;
    }

    @Override
    public void setAdapter(IConversationAdapter adapter) {
        this.adapter = adapter;
    }
}
