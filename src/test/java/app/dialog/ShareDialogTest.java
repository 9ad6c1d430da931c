package app.dialog;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.garnorio.qvpai.AppTestSupport;
import com.garnorio.qvpai.MainActivity;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.home.ReportActivityTest;
import com.garnorio.qvpai.activity.home.YuePaiDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.AppServer;

/** J36: the owner's share dialog of a yue-pai: its mini-program code, poster, refresh and delete. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {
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
    public void theOwnerSharesAPosterThenDeletesThePost() {
        server.addYuePai(server.uidOfMobile("13800000001"), 1, "周末约拍汉服", 110100);
        MainActivity main = ReportActivityTest.mainLoggedIn(server, "13800000001");
        YuePaiDetailActivity detail = ReportActivityTest.openPost(main, "周末约拍汉服");
        int id = Integer.parseInt(detail.detail.getPublishId());
        AppTestSupport.tap(detail.findViewById(R.id.ivToolShare));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog);
        AppTestSupport.waitFor("the mini-program code", () ->
                server.qrcodesAsked().contains("pages/yue/detail?infoId=" + id));

        share.findViewById(R.id.ll_poster).performClick();
        AppTestSupport.shown(SharePosterDialog.class);

        share.findViewById(R.id.ll_delete).performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).getOkButton().performClick();
        AppTestSupport.waitFor("the post deleted on the server", () -> server.yueStatus(id) == 0);
    }
}
