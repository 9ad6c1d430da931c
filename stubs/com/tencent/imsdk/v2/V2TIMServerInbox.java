// Part of the Tencent IM stand-in (see V2TIMManager), not the vendor's code: messages the app's server sends in a user's name reach the IM here.
package com.tencent.imsdk.v2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * While userID is logged in, asks the app's server (base URL from the setting qvpai.api.base, as
 * the app's ApiClient) every half second for the one-to-one messages it sent from or to this user
 * (v1/im/inbox, e.g. a quick yue-pai invite) and stores each new one in the conversation with the
 * other user.
 */
final class V2TIMServerInbox implements Runnable {
    private final V2TIMManager manager;
    private final String userID;
    private final String userSig;
    private int after;
    private String server = "";

    private V2TIMServerInbox(V2TIMManager manager, String userID, String userSig) {
        this.manager = manager;
        this.userID = userID;
        this.userSig = userSig;
    }

    private static final java.util.Set<String> POLLING = new java.util.HashSet<>();

    /** Starts asking for userID, unless a round for userID runs already. */
    static void start(V2TIMManager manager, String userID, String userSig) {
        synchronized (POLLING) {
            if (!POLLING.add(userID)) {
                return;
            }
        }
        Thread thread = new Thread(new V2TIMServerInbox(manager, userID, userSig), "im-inbox");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void run() {
        try {
            poll();
        } finally {
            synchronized (POLLING) {
                POLLING.remove(userID);
            }
        }
    }

    private void poll() {
        while (userID.equals(manager.getLoginUser())) {
            try {
                fetch();
            } catch (Exception e) {
                // the server is not reachable now: asked again on the next round
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void fetch() throws Exception {
        String base = System.getProperty("qvpai.api.base", "");
        if (base.isEmpty()) {
            base = "http://127.0.0.1:18080/";
        }
        if (!base.equals(server)) {
            // another server counts its messages anew
            server = base;
            after = 0;
        }
        URL url = new URL((base.endsWith("/") ? base : base + "/") + "v1/im/inbox?userSig="
                + URLEncoder.encode(userSig == null ? "" : userSig, "UTF-8") + "&after=" + after);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(2000);
        connection.setReadTimeout(2000);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                body.write(buf, 0, n);
            }
        } finally {
            connection.disconnect();
        }
        JSONObject answer = new JSONObject(new String(body.toByteArray(), StandardCharsets.UTF_8));
        JSONObject data = answer.optBoolean("status") ? answer.optJSONObject("data") : null;
        JSONArray list = data == null ? null : data.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            String from = item.getString("from");
            String to = item.getString("to");
            if (!userID.equals(manager.getLoginUser()) || !userID.equals(from) && !userID.equals(to)) {
                return;
            }
            V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage(item.getString("text"));
            message.msgID = "server-" + item.getInt("id");
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            message.read = userID.equals(from);
            manager.store(message, userID.equals(from) ? to : from, from);
            after = Math.max(after, item.getInt("id"));
        }
    }
}
