/*
 * Drives the report and complaint flows end to end against a local AppServer that setUp starts and
 * tearDown stops for each test. mainLoggedIn and openPost are public static helpers. mainLoggedIn
 * marks privacy agreed, opens MainActivity with tabIndex 1 and logs in by SMS. openPost finds the
 * YuePaiFragment's list, taps the row whose texts contain the given content and returns the
 * launched detail screen. The first test goes from the share dialog through a report reason, photo
 * picking and sending, then logs out and appeals the complaint as the post's owner. The second
 * test has the owner agree instead. Each result is checked through the server's query methods.
 */
package com.garnorio.qvpai.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.MatrixCursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.AppTestSupport;
import com.garnorio.qvpai.MainActivity;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.fragment.home.YuePaiFragment;
import com.garnorio.qvpai.photo.PhotoActivity;
import com.garnorio.qvpai.photo.PhotoActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.IntentRouter;
import app.util.LogoutHelper;
import app.util.UserPrefs;
import server.AppServer;

/** J35: reporting a post from its share dialog, and answering a complaint opened by its link. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {
    /**
     * Gives each test its own folder; pickThePhoto creates real empty files in it, so the paths
     * the fake media store returns exist on disk.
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

    /**
     * Privacy is marked agreed before the activity is built, and the tabIndex extra of 1 is the
     * same one the other tests pass when they read the YuePaiFragment's list.
     */
    public static MainActivity mainLoggedIn(AppServer server, String mobile) {
        UserPrefs.getInstance().setPrivacyAgreed();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tabIndex", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        AppTestSupport.loginBySms(server, main, mobile);
        return main;
    }

    /** Opens the detail of the yue-pai tab's post with this text. */
    public static YuePaiDetailActivity openPost(MainActivity main, String content) {
        // If several YuePaiFragments are present the last one wins; if none is, list stays null
        // and the first check inside the wait throws a NullPointerException.
        RecyclerView list = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof YuePaiFragment) {
                list = f.getView().findViewById(R.id.recyclerView);
            }
        }
        // An effectively final copy for the lambda to capture, since list is reassigned inside the
        // loop.
        RecyclerView posts = list;
        // A one-element array lets the lambda hand the matching row back to this method.
        View[] post = new View[1];
        AppTestSupport.waitFor("the post", () -> {
            for (int i = 0; i < posts.getChildCount(); i++) {
                // Only the rows currently attached to the list are searched, with no scrolling,
                // and the first child whose joined texts contain content is taken.
                if (AppTestSupport.texts(posts.getChildAt(i)).toString().contains(content)) {
                    post[0] = posts.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        AppTestSupport.tap(post[0]);
        YuePaiDetailActivity detail = AppTestSupport.launchNext(YuePaiDetailActivity.class);
        // The wait needs the detail field to be set because callers read it later, as the first
        // test does with detail.detail.getPublishId().
        AppTestSupport.waitFor("the post's detail", () -> detail.detail != null);
        return detail;
    }

    @Test
    public void aReportNeedsAPhotoAndReachesTheServerWithItsReasonAndText() throws Exception {
        // 13800000001 owns the reported post and later answers complaint 1; 13700137001 files the
        // report.
        String owner = server.uidOfMobile("13800000001");
        server.addYuePai(owner, 1, "周末约拍汉服", 110100);
        MainActivity main = mainLoggedIn(server, "13700137001");
        YuePaiDetailActivity detail = openPost(main, "周末约拍汉服");
        AppTestSupport.tap(detail.findViewById(R.id.ivToolShare));
        // ll_report belongs to the dialog that the share button shows, so it is looked up through
        // the latest dialog rather than the activity.
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_report));
        ReportActivity report = AppTestSupport.launchNext(ReportActivity.class);
        AppTestSupport.tap(report.findViewById(R.id.tv_item3));
        ReportNextActivity next = AppTestSupport.launchNext(ReportNextActivity.class);

        // no photo yet: refused on the spot
        AppTestSupport.tap(next.findViewById(R.id.tv_report));
        // The refusal is proved twice: by the toast text and by no service having been started for
        // the upload.
        AppTestSupport.waitFor("the toast", () -> "请选择至少一张照片".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());

        // Registers the test's media-store provider under MediaStore.AUTHORITY so the photo picker
        // queries it; pickThePhoto supplies its rows.
        Robolectric.setupContentProvider(PhotoActivityTest.MediaStoreImages.class, MediaStore.AUTHORITY);
        pickThePhoto(next, next.findViewById(R.id.recyclerView), "proof.jpg");

        ((EditText) next.findViewById(R.id.et_content)).setText("发广告骚扰");
        AppTestSupport.tap(next.findViewById(R.id.tv_report));
        // Sending goes through a started service, as the earlier peekNextStartedService check
        // shows, so the started services are run before the server is queried.
        AppTestSupport.runStartedServices();
        String me = server.uidOfMobile("13700137001");
        AppTestSupport.waitFor("the report on the server", () -> !server.reportsBy(me).isEmpty());
        // Only the reporter's first report is compared, and its expected string names the reason
        // 广告信息, the post's publish id, the owner's uid and the typed text.
        assertEquals("广告信息 1 " + detail.detail.getPublishId() + " " + owner + " 发广告骚扰 1",
                server.reportsBy(me).get(0));

        // then the target of a complaint appeals with a photo of its own: the report's stays out
        LogoutHelper.logout();
        // Logging out first lets mainLoggedIn sign in as the post's owner; the link carries
        // complaintId 1, the same id that complaintStatus and appealPhotosOf are asked about
        // below.
        IntentRouter.openUrl(mainLoggedIn(server, "13800000001"), "qupai://complaint?complaintId=1", false);
        ComplaintActivity complaint = AppTestSupport.launchNext(ComplaintActivity.class);
        AppTestSupport.waitFor("the complaint", () -> complaint.findViewById(R.id.tvComplaint) != null);
        AppTestSupport.tap(complaint.findViewById(R.id.tvComplaint));
        // Runs what the tap posted to the main looper before et_reason is looked up and filled.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) complaint.findViewById(R.id.et_reason)).setText("已按约定拍完并交付");
        // This replaces the fake media store's rows with only delivered.jpg, so the server is
        // expected to count one appeal photo, not the report's.
        pickThePhoto(complaint, complaint.findViewById(R.id.recyclerView), "delivered.jpg");
        AppTestSupport.tap(complaint.findViewById(R.id.tv_next));
        AppTestSupport.runStartedServices();
        AppTestSupport.waitFor("the appeal on the server", () -> server.complaintStatus(1) == 5);
        assertEquals(1, server.appealPhotosOf(1));
    }

    /** Taps the add tile, picks the one photo the media store holds and hands the result back. */
    private void pickThePhoto(Activity host, RecyclerView photos, String name) throws Exception {
        // One row whose DATA column holds the absolute path of a fresh file; assigning it to the
        // static rows field replaces whatever an earlier pick left there.
        MatrixCursor images = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        images.addRow(new Object[]{folder.newFile(name).getPath()});
        PhotoActivityTest.MediaStoreImages.rows = images;
        // Child 0 of the photo list is tapped as the add tile, which is present before any photo
        // is picked.
        AppTestSupport.waitFor("the add tile", () -> photos.getChildCount() > 0);
        AppTestSupport.tap(photos.getChildAt(0));
        PhotoActivity picker = AppTestSupport.launchNext(PhotoActivity.class);
        GridView grid = picker.findViewById(R.id.grid_view);
        AppTestSupport.waitFor("the media", () -> grid.getAdapter().getCount() == 1);
        // The item view is built straight from the adapter for position 0 rather than found among
        // the grid's children, and its select control is tapped.
        AppTestSupport.tap(grid.getAdapter().getView(0, null, grid).findViewById(R.id.id_item_select));
        AppTestSupport.tap(picker.findViewById(R.id.tv_commit));
        // The picker and the host are built separately, so its result intent is handed to the host
        // by hand as RESULT_OK, with the picker's starting intent naming the request.
        shadowOf(host).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    @Test
    public void theTargetOfAComplaintOpensItsLinkAndAgreesToPay() {
        // No report is filed here; the awaited text 来自 阿杰摄影的投诉 shows complaint 1 already exists on
        // the started server.
        MainActivity main = mainLoggedIn(server, "13800000001");
        IntentRouter.openUrl(main, "qupai://complaint?complaintId=1", false);
        ComplaintActivity complaint = AppTestSupport.launchNext(ComplaintActivity.class);
        AppTestSupport.waitFor("the complaint", () ->
                AppTestSupport.texts(complaint.getWindow().getDecorView()).contains("来自 阿杰摄影的投诉"));
        AppTestSupport.tap(complaint.findViewById(R.id.tvAgree));
        AppTestSupport.waitFor("the agreement on the server", () -> server.complaintStatus(1) == 7);
    }
}
