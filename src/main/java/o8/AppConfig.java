package o8;

/**
 * The IM settings the chat screens read. Read receipts are off: the app turns them on nowhere.
 */
public class AppConfig {

    private static final AppConfig INSTANCE = new AppConfig();

    private final Config config = new Config();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public static class Config {
        private boolean readReceiptEnabled;

        public boolean isReadReceiptEnabled() {
            return readReceiptEnabled;
        }
    }
}
