/*
 * Robolectric end-to-end test of the owner's share dialog against a local AppServer. Each test
 * gets a fresh server that holds the data. The Album provider, registered under the media store
 * authority, records the saved poster. The one test walks through login, opening the post, the
 * mini-program code request, the poster save and its content, and then deletion confirmed on the
 * server.
 */
package app.dialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.garnorio.qvpai.AppTestSupport;
import com.garnorio.qvpai.MainActivity;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.home.ReportActivityTest;
import com.garnorio.qvpai.activity.home.YuePaiDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Arrays;

import server.AppServer;

/** J36: the owner's share dialog of a yue-pai: its mini-program code, poster, refresh and delete. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets a new server, with the app singletons reset by AppTestSupport; tearDown
        // stops it.
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The media store's pictures: the rows inserted, each row's bytes going to a stream of its own. */
    public static class Album extends ContentProvider {
        /**
         * Static so that the test can read what the app inserted; onCreate clears it, because
         * setupContentProvider creates a new provider for each test.
         */
        static final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            rows.clear();
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Stores a copy, so later changes the app makes to its own ContentValues do not alter
            // the recorded row.
            rows.add(new ContentValues(values));
            // Row ids are 1-based positions: the first insert returns uri/1, the second uri/2.
            Uri row = ContentUris.withAppendedId(uri, rows.size());
            // Gives the new row's Uri a byte sink, so the app's openOutputStream on it can write
            // the image.
            shadowOf(getContext().getContentResolver()).registerOutputStream(row, new ByteArrayOutputStream());
            return row;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Maps the id back to its list index, e.g. uri/1 to rows[0], and merges the new
            // values, such as IS_PENDING set to 0 after writing.
            rows.get((int) ContentUris.parseId(uri) - 1).putAll(values);
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    @Test
    public void theOwnerSharesAPosterThenDeletesThePost() {
        // Registered before the app runs, so the poster save reaches Album.
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        server.addYuePai(server.uidOfMobile("13800000001"), 1, "周末约拍汉服", 110100);
        MainActivity main = ReportActivityTest.mainLoggedIn(server, "13800000001");
        YuePaiDetailActivity detail = ReportActivityTest.openPost(main, "周末约拍汉服");
        // The post's id, used below to match the code request and to read the server's status.
        int id = Integer.parseInt(detail.detail.getPublishId());
        AppTestSupport.tap(detail.findViewById(R.id.ivToolShare));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog);
        AppTestSupport.waitFor("the mini-program code", () ->
                server.qrcodesAsked().contains("pages/yue/detail?infoId=" + id));

        AppTestSupport.tap(share.findViewById(R.id.ll_poster));
        AppTestSupport.shown(SharePosterDialog.class);
        // the poster went into the media store's pictures, written and no longer pending, as 已保存到相册 says
        assertTrue(Album.rows.stream().anyMatch(row -> row.getAsString(MediaStore.Images.Media.DISPLAY_NAME)
                .startsWith("poster_") && row.getAsInteger(MediaStore.Images.Media.IS_PENDING) == 0));
        View poster = share.findViewById(R.id.ll_yp);
        assertTrue(AppTestSupport.texts(poster).containsAll(Arrays.asList("模特", "北京市")));
        assertNotNull(poster.findViewById(R.id.smv_yp));
        assertNotNull(poster.findViewById(R.id.smv_item2));

        AppTestSupport.tap(share.findViewById(R.id.ll_delete));
        // Deletion asks for confirmation first; OK on that CustomDialog sends the request.
        AppTestSupport.tap(((CustomDialog) ShadowDialog.getLatestDialog()).getOkButton());
        // The wait ends when the server reports status 0 for the post.
        AppTestSupport.waitFor("the post deleted on the server", () -> server.yueStatus(id) == 0);
    }
}
