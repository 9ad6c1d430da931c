package common;

import com.garnorio.qvpai.utils.PreferenceManager;

/**
 * Settings of a chat that outlive the chat screen: whether its group banner was closed, and the
 * drafts saved under a key (e.g. the yue-pai invite that QpInviteDialog saves). Kept in the app's
 * preferences, so they also apply to later visits.
 */
public class ConversationManager {

    private static final String HIDDEN_PREFIX = "conversation_hidden_";
    private static final ConversationManager INSTANCE = new ConversationManager();

    public static ConversationManager getInstance() {
        return INSTANCE;
    }

    public boolean isHidden(String identify) {
        return PreferenceManager.getInstance().getBoolean(HIDDEN_PREFIX + identify);
    }

    public void setHidden(String identify, boolean hidden) {
        PreferenceManager.getInstance().putBoolean(HIDDEN_PREFIX + identify, hidden);
    }

    /** The object saved under key, decoded as defaultValue's type; defaultValue when none is. */
    public Object getObject(String key, Object defaultValue) {
        return PreferenceManager.getInstance().getData(key, defaultValue);
    }
}
