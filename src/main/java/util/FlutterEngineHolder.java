package util;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Holds the app's cached Flutter engine (the message tab's page) and whether a user is logged in
 * for it.
 */
public final class FlutterEngineHolder {

    public static final FlutterEngineHolder INSTANCE = new FlutterEngineHolder();

    private FlutterEngine engine;
    private boolean loggedIn;

    private FlutterEngineHolder() {
    }

    public void attach(FlutterEngine engine) {
        this.engine = engine;
    }

    public FlutterEngine getEngine() {
        return engine;
    }

    /**
     * Called after a login; the page reads this state when it is opened.
     */
    public void onLogin() {
        loggedIn = true;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }
}
