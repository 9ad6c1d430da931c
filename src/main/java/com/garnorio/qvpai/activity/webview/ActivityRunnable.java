/*
 * Runnable that keeps a final reference to a WebviewActivity; running it does nothing.
 */
package com.garnorio.qvpai.activity.webview;

public class ActivityRunnable implements Runnable {

    public final WebviewActivity activity;

    public ActivityRunnable(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
