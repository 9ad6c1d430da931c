/*
 * Robolectric test that starts two screens directly from intents, without going through the app's
 * own navigation. It logs into the IM SDK and stores a custom message from the system account in
 * local storage, then checks that SystemMessageActivity's list shows that message's title. It then
 * registers playable media for a video URL on the local test server and starts NetVideoActivity
 * with that URL as the "videoPath" extra. The player view must end up holding the same URL.
 */
package com.garnorio.qvpai.activity.message;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.garnorio.qvpai.AppTestSupport;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.order.NetVideoActivity;
import com.garnorio.qvpai.widget.ali.AliyunVodPlayerView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.nio.charset.StandardCharsets;

import server.AppServer;

/** The two screens nothing opens, started with the intents their extras describe. */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageActivityTest {
    /**
     * Started fresh before each test and stopped after it, so its base URL is only valid inside
     * one test.
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theSystemAccountsMessagesAndANetVideoShow() {
        // Both callbacks are empty, so the login result is neither checked nor awaited here; the
        // waitFor on the list below is the only wait in the message half.
        V2TIMManager.getInstance().login("user_1", "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        // The payload is JSON bytes with a title and a content; only the title is looked for in
        // the list afterwards.
        V2TIMMessage notice = V2TIMManager.getMessageManager().createCustomMessage(
                "{\"title\":\"Posting rules\",\"content\":\"No nudity, no ads\"}".getBytes(StandardCharsets.UTF_8));
        // The message is stored with both the sender and the conversation set to "system_message".
        // The activity is built only after this call is made.
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(notice, "system_message", "system_message",
                new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage message) {
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
        SystemMessageActivity messages = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        // The list may fill after setup returns, so this polls the texts of the RecyclerView
        // instead of asserting at once.
        AppTestSupport.waitFor("the system message", () ->
                AppTestSupport.texts(messages.findViewById(R.id.recyclerView)).contains("Posting rules"));

        String path = server.baseUrl() + "oss/video/1.mp4";
        // Robolectric's media player needs info registered for a data source before a player can
        // prepare it; here that is a 1000 ms duration with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NetVideoActivity.class).putExtra("videoPath", path);
        NetVideoActivity video = Robolectric.buildActivity(NetVideoActivity.class, intent).setup().get();
        // The player view's currentUrl field is read directly and must equal the extra passed in.
        assertEquals(path, ((AliyunVodPlayerView) video.findViewById(R.id.playerView)).currentUrl);
    }
}
