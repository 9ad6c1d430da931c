/*
 * Runs the profile editor end to end. A logged-in user opens it from the "my" tab's avatar, edits
 * the name, signature, sex, birthday and city, then picks and crops an avatar image and commits.
 * The commit starts an upload service by intent, which the test runs by hand. The test then reads
 * the server's stored profile to check each field and that the avatar file arrived. A second test
 * checks that a blank nickname shows a prompt and starts no service.
 */
package com.garnorio.qvpai.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.AppTestSupport;
import com.garnorio.qvpai.MainActivity;
import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.fragment.MyFragment;
import com.garnorio.qvpai.photo.CropImageActivity;
import com.garnorio.qvpai.service.UploadService;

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

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import app.util.UserPrefs;
import server.AppServer;

/** J17: the "my" tab's avatar opens the profile editor; what is changed is stored and shown on the tab. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
    /**
     * The rule deletes the avatar image file after each test.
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

    @Test
    public void changesTheProfileAndAvatarAndTheMyTabShowsThem() throws Exception {
        UserPrefs.getInstance().setPrivacyAgreed();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.loginBySms(server, main, "13700137000");
        String uid = server.uidOfMobile("13700137000");
        AppTestSupport.tap(main.findViewById(R.id.tv_my));
        MyFragment my = null;
        // Keeps the last MyFragment among the activity's fragments; if none is found, my stays
        // null and the wait below fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                my = (MyFragment) f;
            }
        }
        // A final copy of my, so the lambdas below can capture it.
        MyFragment myTab = my;
        // Waits until the tab shows the account's starting nickname, which the editor's name field
        // is checked against after it opens.
        AppTestSupport.waitFor("the own profile", () ->
                AppTestSupport.texts(myTab.getView()).contains("用户7000"));
        Thread.sleep(850); // the tab's taps are throttled
        AppTestSupport.tap(myTab.getView().findViewById(R.id.smv_avatar));
        UserInfoActivity info = AppTestSupport.launchNext(UserInfoActivity.class);
        assertEquals("用户7000", ((EditText) info.findViewById(R.id.etName)).getText().toString());

        ((EditText) info.findViewById(R.id.etName)).setText("新名字");
        ((EditText) info.findViewById(R.id.et_sign)).setText("拍人像");
        AppTestSupport.tap(info.findViewById(R.id.ll_sex));
        // The popup's list fills after the tap, so the test waits for both rows before choosing
        // one.
        RecyclerView sexes = info.optionPopup.recyclerView;
        AppTestSupport.waitFor("the sex list", () -> sexes.getChildCount() == 2);
        // Row position 1 is expected to be stored on the server as sex 2.
        AppTestSupport.tap(sexes.getChildAt(1));
        AppTestSupport.tap(info.findViewById(R.id.ll_birthday));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so (1995, 2, 7) is March 7, which the server later
        // holds as "1995-03-07".
        date.updateDate(1995, 2, 7);
        AppTestSupport.tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        AppTestSupport.tap(info.findViewById(R.id.ll_city));
        // cityPicker is set only after the city row is tapped and may arrive later, hence the
        // poll.
        AppTestSupport.waitFor("the city picker", () -> info.cityPicker != null);
        // The indexes 2, 1, 0 pick the entries that the next assert expects as province and city
        // text, and that the server later stores with city id 440300.
        info.cityPicker.setCurrentItems(2, 1, 0);
        // The picker's confirm button is found by its text in the dialog's view tree through
        // clickText.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("广东 深圳市", ((TextView) info.findViewById(R.id.tv_city)).getText().toString());

        // the avatar: a picked image (the picker's answer), cropped, uploaded with the profile
        AppTestSupport.tap(info.findViewById(R.id.fl_photo));
        // The tap starts the image picker for a result, and the test takes that intent so it can
        // answer it itself.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        File image = folder.newFile("me.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Writes a real 60x60 PNG so the cropper gets an image it can decode.
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picked path goes into the app's shared photo list, since the picker result below
        // carries no data intent.
        MyApplication.getPhotoPaths().add(image.getPath());
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, null);
        // The picker's result makes the editor start the cropper, and that intent is used to build
        // the crop activity directly.
        Intent cropIntent = shadowOf(info).getNextStartedActivityForResult().intent;
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        AppTestSupport.tap(crop.findViewById(R.id.btn_ok));
        // The crop's result code is handed back to the editor with no data, as the picker's was.
        shadowOf(info).receiveResult(cropIntent, shadowOf(crop).getResultCode(), null);

        AppTestSupport.tap(info.findViewById(R.id.tv_commit));
        // Committing starts a service instead of calling the server on the spot; the intent's type
        // extra must be 1.
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(1, upload.getIntExtra("type", 0));
        // handleIntent runs the service's work on this thread, so the success toast is there as
        // soon as the call returns.
        Robolectric.buildIntentService(UploadService.class, upload).create().handleIntent();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        Map<String, Object> profile = server.profileOf(uid);
        assertEquals("新名字", profile.get("nickname"));
        assertEquals(2, profile.get("sex"));
        assertEquals("1995-03-07", profile.get("birthday"));
        assertEquals("拍人像", profile.get("sign"));
        // The city is stored as a nested map whose id is compared.
        assertEquals(440300, ((Map<?, ?>) profile.get("city")).get("id"));
        // The avatar field must name a file the server has received as an upload.
        assertNotNull(server.uploaded(String.valueOf(profile.get("avatar"))));
        // The tab refreshes after the commit and is polled until it shows the new name.
        AppTestSupport.waitFor("the new name on the my tab", () ->
                AppTestSupport.texts(myTab.getView()).contains("新名字"));
    }

    /**
     * Searches the view tree depth first for the first TextView whose text equals the given
     * string, clicks it, and returns performClick's result. A true result stops the search. When
     * no view matches, the method returns false.
     */
    private static boolean clickText(android.view.View view, String text) {
        // contentEquals compares against any CharSequence, so styled text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (clickText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void anEmptyNicknameIsNotSent() {
        UserPrefs.getInstance().setPrivacyAgreed();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.loginBySms(server, main, "13700137001");
        // The editor is built directly instead of being opened from the tab, and it loads the
        // profile on its own.
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        AppTestSupport.waitFor("the profile", () ->
                ((EditText) info.findViewById(R.id.etName)).getText().length() > 0);
        ((EditText) info.findViewById(R.id.etName)).setText(" ");
        AppTestSupport.tap(info.findViewById(R.id.tv_commit));
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // getNextStartedService gives null when no service has been started, which is what proves
        // nothing was sent.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() == null);
    }
}
