package x8;

/**
 * The chat settings of this install. Message mode 1 shows read receipts in the chat rows; nothing
 * in the app changes the mode, so it stays at its default 0.
 */
public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    private int msgMode;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public int getMsgMode() {
        return msgMode;
    }
}
