package provider;

import com.garnorio.qvpai.im.modules.conversation.ConversationInfo;
import com.garnorio.qvpai.im.modules.conversation.IConversationAdapter;

import java.util.List;

/**
 * What a conversation list's adapter is given: the conversations it shows, and a place to leave
 * itself so that changes to them reach it.
 */
public interface ConversationClickListener {

    List<ConversationInfo> getDataSource();

    void setAdapter(IConversationAdapter adapter);
}
