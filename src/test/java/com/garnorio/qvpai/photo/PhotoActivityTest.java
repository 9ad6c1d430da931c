/*
 * Runs the media picker under Robolectric against a fake media-store provider whose image cursor
 * lists three empty files made in a temporary folder. The picker is built for the image type, the
 * grid's first two items are tapped, and the commit button is pressed. The test expects RESULT_OK
 * and two paths held by the application. A test server is started before each test and stopped
 * after it.
 */
package com.garnorio.qvpai.photo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.MatrixCursor;
import android.provider.MediaStore;
import android.widget.GridView;

import com.garnorio.qvpai.AppTestSupport;
import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import server.AppServer;

/** J37: the media picker lists the images of the media store and hands back the two picked. */
@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {
    /**
     * JUnit gives each test a fresh directory and deletes it afterwards, so the listed paths exist
     * on disk while the picker reads them.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The device's media store, holding the images and videos the test puts there. */
    public static class MediaStoreImages extends android.content.ContentProvider {
        /**
         * Static so the test can hand a cursor to the provider instance that Robolectric creates
         * itself in setupContentProvider.
         */
        public static android.database.Cursor rows;
        public static android.database.Cursor videos;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection,
                String[] args, String order) {
            // Only the external image and video URIs get an answer, and any other URI gets null;
            // videos is never set in this test, so a video query also gets null.
            return MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(uri) ? rows
                    : MediaStore.Video.Media.EXTERNAL_CONTENT_URI.equals(uri) ? videos : null;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void picksTwoImagesOfTheMediaStore() throws Exception {
        // The cursor has only the DATA column, which holds each file's path.
        MatrixCursor images = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg"}) {
            File image = folder.newFile(name);
            images.addRow(new Object[]{image.getPath()});
        }
        MediaStoreImages.rows = images;
        // Registered under MediaStore.AUTHORITY so that content-resolver queries for media reach
        // this provider; the rows must be set before the activity is built.
        Robolectric.setupContentProvider(MediaStoreImages.class, MediaStore.AUTHORITY);

        PhotoActivity picker = Robolectric.buildActivity(PhotoActivity.class,
                PhotoActivity.intentFor(RuntimeEnvironment.getApplication(), 9, PhotoActivity.TYPE_IMAGE)).setup().get();
        GridView grid = picker.findViewById(R.id.grid_view);
        // Polls until the adapter counts all three rows, so nothing is tapped before the media has
        // loaded.
        AppTestSupport.waitFor("the media", () -> grid.getAdapter().getCount() == 3);
        for (int i = 0; i < 2; i++) {
            // Taps the select control on views the adapter builds for positions 0 and 1; a null
            // convertView makes it inflate each view afresh.
            AppTestSupport.tap(grid.getAdapter().getView(i, null, grid).findViewById(R.id.id_item_select));
        }
        AppTestSupport.tap(picker.findViewById(R.id.tv_commit));

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picked paths are read back from the application, not from the result intent.
        assertEquals(2, MyApplication.getSelectedPaths().size());
    }
}
