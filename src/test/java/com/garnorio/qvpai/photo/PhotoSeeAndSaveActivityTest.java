/*
 * Drives the image viewer from the home screen. With privacy agreed, MainActivity opens on tab
 * index 1, the YuePaiFragment list is switched to its image-strip style, and the first image of
 * the first post is tapped. The test checks the viewer's counter on both pages. A long press on
 * the drawn second image then opens the save dialog, whose save action must show a success toast
 * and broadcast a scan of a file in the photo folder that matches the watermarked URL byte for
 * byte. A second test opens the viewer with an empty list and expects a toast and the activity
 * finishing.
 */
package com.garnorio.qvpai.photo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.garnorio.qvpai.AppTestSupport;
import com.garnorio.qvpai.MainActivity;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.fragment.home.YuePaiFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import app.dialog.SaveImageDialog;
import app.util.UserPrefs;
import config.StoragePaths;
import server.AppServer;

/** J37: a post's images open in the viewer, which pages through them and saves one to the gallery. */
@RunWith(RobolectricTestRunner.class)
public class PhotoSeeAndSaveActivityTest {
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
    public void pagesThroughAPostsImagesAndSavesOne() throws Exception {
        UserPrefs.getInstance().setPrivacyAgreed();
        // The test relies on this tab putting a YuePaiFragment among the fragments; if none is
        // found, yuePai stays null and the getView call below throws.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tabIndex", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        YuePaiFragment yuePai = null;
        // If several YuePaiFragments were attached, the last one in the list would be used.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof YuePaiFragment) {
                yuePai = (YuePaiFragment) f;
            }
        }
        RecyclerView posts = yuePai.getView().findViewById(R.id.recyclerView);
        AppTestSupport.waitFor("the yue-pai list", () -> posts.getChildCount() > 0);
        // the list style shows each post's images in a strip
        AppTestSupport.tap(yuePai.getView().findViewById(R.id.ivSort));
        // Each check guards the next: the first row, then its nested image list, then that list
        // having a child, so the tap below cannot hit a null view.
        AppTestSupport.waitFor("a post's images", () -> posts.getChildAt(0) != null
                && posts.getChildAt(0).findViewById(R.id.recyclerView) != null
                && ((RecyclerView) posts.getChildAt(0).findViewById(R.id.recyclerView)).getChildCount() > 0);
        AppTestSupport.tap(((RecyclerView) posts.getChildAt(0).findViewById(R.id.recyclerView)).getChildAt(0));

        PhotoSeeAndSaveActivity viewer = AppTestSupport.launchNext(PhotoSeeAndSaveActivity.class);
        TextView num = viewer.findViewById(R.id.tv_num);
        // The counter is one-based over the post's two images, and tapping the first image opens
        // at index 0.
        assertEquals("1/2", num.getText().toString());
        ViewPager pager = viewer.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        // setCurrentItem only requests the page change, so the counter is read only after the
        // adapter's primary view is the page at index 1.
        AppTestSupport.waitFor("the second page", () -> viewer.adapter.getPrimaryView() == viewer.adapter.getViewAt(1));
        assertEquals("2/2", num.getText().toString());

        // a long press on the shown image (the view takes presses once its image is drawn)
        SubsamplingScaleImageView image = (SubsamplingScaleImageView) viewer.adapter.getPrimaryView();
        // An off-screen bitmap canvas the size of the view lets draw run without a real screen.
        Canvas screen = new Canvas(Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888));
        // Draws again on every poll until isReady turns true.
        AppTestSupport.waitFor("the image drawn", () -> {
            image.draw(screen);
            return image.isReady();
        });
        // No ACTION_UP follows, so the press stays down, as a long press needs.
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        AppTestSupport.waitFor("the save dialog", () -> ShadowDialog.getLatestDialog() instanceof SaveImageDialog);
        SaveImageDialog save = (SaveImageDialog) ShadowDialog.getLatestDialog();
        // The dialog must show both the save text and the cancel text.
        assertTrue(AppTestSupport.texts(save.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("保存图片", "取消")));
        AppTestSupport.tap(save.findViewById(R.id.tv_save));
        AppTestSupport.waitFor("the saved toast", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        // the gallery is told of the saved file: the second image, as the server serves it,
        // in the photo folder
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).findFirst().get();
        // The saved file's path is taken from the data URI of the media-scanner broadcast.
        File saved = new File(scan.getData().getPath());
        // Compares File objects, so the parent path must equal StoragePaths.PHOTO_DIR exactly as
        // written.
        assertEquals(new File(StoragePaths.PHOTO_DIR), saved.getParentFile());
        // Downloads the second attachment's watermarked URL again and compares bytes, so the saved
        // file must be exactly what the server serves.
        try (InputStream in = new URL(viewer.attachments.get(1).getUrlWithWatermark()).openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(saved.toPath()));
        }
    }

    @Test
    public void aViewerWithoutImagesCloses() {
        // An empty list with start index 0, launched from a bare Activity.
        PhotoSeeAndSaveActivity.launch(Robolectric.buildActivity(Activity.class).setup().get(), new ArrayList<>(), 0);
        PhotoSeeAndSaveActivity viewer = AppTestSupport.launchNext(PhotoSeeAndSaveActivity.class);
        // The viewer reports the empty list in a toast and finishes instead of showing pages.
        assertEquals("图片不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.isFinishing());
    }
}
