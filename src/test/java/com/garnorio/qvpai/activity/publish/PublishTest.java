/*
 * Robolectric tests that drive MainActivity and the publish, place, topic, photo, package and
 * drafts screens by tapping their views, then check what a local AppServer stored. Each test gets
 * a fresh server, a fake media provider holding two real JPEGs, a fixed located position and a
 * resumed MainActivity from setUp, and tearDown undoes them. Robolectric only records the
 * activities the app starts. So nextStarted takes the recorded Intent, the test builds that
 * activity itself, and receiveResult hands the picker's or screen's result back to the caller.
 * Static app state (MyApplication's beans and selected paths, the location properties) is reset
 * around each test so tests do not leak into one another.
 */
package com.garnorio.qvpai.activity.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.MatrixCursor;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.LocationClient;
import com.garnorio.qvpai.AppTestSupport;
import com.garnorio.qvpai.MainActivity;
import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.my.AddAddressActivity;
import com.garnorio.qvpai.activity.my.MyDraftActivity;
import com.garnorio.qvpai.entity.publish.PublishQuPaiEntity;
import com.garnorio.qvpai.fragment.MyFragment;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import api.LocationHelper;
import app.database.LocalDataHelper;
import app.dialog.CityPickerDialog;
import app.dialog.MyMoreDialog;
import app.dialog.PublishLimitDialog;
import app.dialog.VipDialog;
import app.dialog2.PublishCityDialog;
import com.garnorio.qvpai.widget.dialog.CityPickerDialog2;
import com.garnorio.qvpai.widget.dialog.order.ProductAddDialog;
import com.garnorio.qvpai.widget.dialog.order.ProductListDialog;
import com.garnorio.qvpai.widget.dialog.order.ProductPayAddDialog;
import com.garnorio.qvpai.widget.dialog.YueUnlockDialog;
import com.garnorio.qvpai.widget.dialog.order.YueMoreDialog;
import dialog.PublishChooseDialog;
import dialog.RoleSelectDialog;
import app.util.UserPrefs;
import dialog.PublishNewDialog;
import server.AppServer;

/** J13, J14, J15, J20: publishing works and yue-pai, managing my posts, the drafts box. */
@RunWith(RobolectricTestRunner.class)
// one sandbox for the class: the city pickers' wheels size their rows by the font's metrics
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishTest {
    /**
     * Holds the JPEG files written in setUp; JUnit creates and deletes it around each test, so the
     * cursor's paths are only valid during one test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Started fresh in setUp and stopped in tearDown; every assertion about posts, profiles and
     * uids reads this instance.
     */
    private AppServer server;
    /**
     * Kept so tearDown can walk MainActivity through pause, stop and destroy, and so tests can
     * deliver a new Intent to it.
     */
    private ActivityController<MainActivity> mainController;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The server must be running before MainActivity is built below, since the activity is set
        // up at the end of this method.
        server = AppTestSupport.startServer();
        // MyApplication keeps these statically, so without the reset a bean or profile from an
        // earlier test would still be there; login sets them again.
        MyApplication.setPrePublishBean(null);
        MyApplication.setUserProfile(null);
        // Recorded before MainActivity is built, so the activity starts with the agreement already
        // given.
        UserPrefs.getInstance().setPrivacyAgreed();
        // Granted up front so the place screen and LocationHelper can locate without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // One DATA column, because the picker only reads the file path of each image row.
        MatrixCursor images = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            // real JPEG bytes: under native graphics a failed decode of the thumbnails can abort the JVM
            File image = folder.newFile(name);
            try (java.io.OutputStream out = Files.newOutputStream(image.toPath())) {
                // A 4x4 ARGB bitmap compressed at quality 90 gives a small but decodable JPEG for
                // each of the two names.
                android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            }
            images.addRow(new Object[]{image.getPath()});
        }
        // The provider class reads these static fields; videos is null here so the picker lists
        // exactly the two images, which pick waits for.
        PhotoActivityTest.MediaStoreImages.rows = images;
        PhotoActivityTest.MediaStoreImages.videos = null;
        // Registered under MediaStore.AUTHORITY so the app's MediaStore queries reach the fake
        // provider and not the sandbox's empty store.
        Robolectric.setupContentProvider(PhotoActivityTest.MediaStoreImages.class, MediaStore.AUTHORITY);
        // located near Chengdu
        System.setProperty(LocationClient.PROP_LAT, "30.5728");
        System.setProperty(LocationClient.PROP_LNG, "104.0668");
        // setup() runs create, start and resume, so the tab bar and publish button are usable as
        // soon as setUp returns.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
    }

    @After
    public void tearDown() {
        // The activity is torn down while the server is still up, so calls it makes on pause or
        // destroy do not hit a stopped server.
        mainController.pause().stop().destroy();
        // The selected paths live in a static list; without clearing, the next test's picker would
        // start with this test's picks.
        MyApplication.getSelectedPaths().clear();
        server.stop();
        // Cleared so the fixed position, or the failing longitude set by one test, does not carry
        // into the next.
        System.clearProperty(LocationClient.PROP_LAT);
        System.clearProperty(LocationClient.PROP_LNG);
    }

    /**
     * Covers the whole work flow: two photos, a title, a topic, a searched place, then the publish
     * and the new work shown on the my tab.
     */
    @Test
    public void publishesAWorkWithATopic() {
        login("13700137001");
        PublishOpusActivity opus = openPublishSheet(R.id.ivOpus, PublishOpusActivity.class);
        pick(opus, 2);
        // Picking photos starts services; Robolectric only records them, so the helper runs them
        // here.
        AppTestSupport.runStartedServices();
        ((EditText) opus.findViewById(R.id.ll_container).findViewWithTag("editText0")).setText("海边的清晨");

        // After the tap, the topic screen is built by hand and its result is returned to the
        // publish screen through receiveResult.
        AppTestSupport.tap(opus.findViewById(R.id.tv_topic));
        Intent topicRequest = nextStarted(SelectTopicActivity.class);
        SelectTopicActivity topics = Robolectric.buildActivity(SelectTopicActivity.class, topicRequest).setup().get();
        RecyclerView list = topics.findViewById(R.id.recyclerView);
        // At least three rows must exist before the third row (index 2) can be tapped; that row is
        // the topic the check further down expects as 街拍.
        AppTestSupport.waitFor("the topics", () -> list.getChildCount() > 2);
        AppTestSupport.tap(list.getChildAt(2).findViewById(R.id.rootView));
        shadowOf(opus).receiveResult(topicRequest, Activity.RESULT_OK, shadowOf(topics).getResultIntent());

        // the place: the place screen lists the places near the located position, and a search finds 春熙路
        AppTestSupport.tap(opus.findViewById(R.id.ll_city));
        // The place screen first shows the city and the places around the fixed position set in
        // setUp, then the search narrows the list.
        Intent placeRequest = nextStarted(SelectAddressActivity.class);
        SelectAddressActivity place = Robolectric.buildActivity(SelectAddressActivity.class, placeRequest).setup().get();
        TextView city = place.findViewById(R.id.tv_city);
        AppTestSupport.waitFor("the located city", () -> city.getText().toString().equals("成都市"));
        RecyclerView places = place.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor("the places nearby", () -> AppTestSupport.texts(places).containsAll(
                Arrays.asList("环球中心", "成都市武侯区天府大道北段1700号", "464.99米", "世纪城")));
        ((EditText) place.findViewById(R.id.et_search)).setText("春熙路");
        AppTestSupport.waitFor("the searched place", () -> AppTestSupport.texts(places).contains("成都市锦江区春熙路"));
        // One match for 春熙路 plus the list's footer gives two items.
        assertEquals(2, places.getAdapter().getItemCount()); // the place and the footer
        AppTestSupport.tap(places.getChildAt(0));
        // The screen's own result code is passed along, whatever it set, rather than assuming
        // RESULT_OK.
        shadowOf(opus).receiveResult(placeRequest, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());

        AppTestSupport.tap(opus.findViewById(R.id.tv_next));
        AppTestSupport.waitFor("the publish", () -> opus.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        String uid = server.uidOfMobile("13700137001");
        // numOfWork counts this account's works on the server; a fresh account goes from 0 to 1
        // with this single publish.
        assertEquals(1, server.profileOf(uid).get("numOfWork"));
        // site is a list of places, and the first entry holds the searched place with its short
        // and full address.
        Map<?, ?> site = (Map<?, ?>) ((List<?>) server.postsOf(uid).get(0).get("site")).get(0);
        assertEquals("春熙路", site.get("address_brief"));
        assertEquals("成都市锦江区春熙路", site.get("address"));
        assertEquals("街拍", LocalDataHelper.getSelectedTopics().get(0).getName());

        // Publishing started MainActivity; delivering that Intent to the running activity must
        // switch it to tab index 3, where the new work's title appears.
        mainController.newIntent(nextStarted(MainActivity.class));
        assertEquals(3, main.currentTabIndex);
        AppTestSupport.waitFor("my new work", () ->
                AppTestSupport.texts(main.getWindow().getDecorView()).toString().contains("海边的清晨"));
    }

    /**
     * A first screen gets a real fix; the fix is then aged and locating is made to fail, and a
     * later screen must not show the old city.
     */
    @Test
    public void anHoursOldPositionIsNotShownAsFreshWhenLocatingFails() {
        Intent placeRequest = new Intent(main, SelectAddressActivity.class);
        Robolectric.buildActivity(SelectAddressActivity.class, placeRequest).setup();
        AppTestSupport.waitFor("the fix", () -> LocationHelper.getInstance().getLastLocation() != null);
        // hours later, with no position to be had
        LocationHelper.getInstance().lastFixTime -= 3 * 3600 * 1000L;
        System.setProperty(LocationClient.PROP_LNG, "0");
        // This screen runs a locating attempt that fails with the longitude "0" now set.
        Robolectric.buildActivity(SelectAddressActivity.class, placeRequest).setup();
        later();
        // Built after that attempt has settled; its city field must be empty rather than the stale
        // 成都市.
        SelectAddressActivity place = Robolectric.buildActivity(SelectAddressActivity.class, placeRequest).setup().get();
        later();
        assertEquals("", ((TextView) place.findViewById(R.id.tv_city)).getText().toString());
    }

    @Test
    public void aWorkWithoutPhotosIsNotSent() {
        login("13700137002");
        PublishOpusActivity opus = openPublishSheet(R.id.ivOpus, PublishOpusActivity.class);
        // The photo picker is cancelled with no data, so the work has no photos when the next
        // button is tapped.
        shadowOf(opus).receiveResult(nextStarted(PhotoActivity.class), Activity.RESULT_CANCELED, null);

        AppTestSupport.tap(opus.findViewById(R.id.tv_next));
        assertEquals("请至少选择一张照片", ShadowToast.getTextOfLatestToast());
        // The toast alone is not enough: the server must also still count 0 works for this
        // account.
        assertEquals(0, server.profileOf(server.uidOfMobile("13700137002")).get("numOfWork"));
    }

    @Test
    public void publishesAYuePaiWithAPricePackage() {
        login("13700137004");
        String uid = server.uidOfMobile("13700137004");
        // Passes true to the server's verify for this account; the non-member test passes false
        // instead.
        server.verify(uid, true);
        PublishQuImageActivity images = openYueImages();
        pick(images, 1);
        AppTestSupport.runStartedServices();
        later();
        RecyclerView picked = images.findViewById(R.id.recyclerView);
        // Three tiles: the picked photo plus the two add tiles; the texts list is exactly the two
        // add labels, so the photo tile carries no text.
        AppTestSupport.waitFor("the photo and the add tiles", () -> picked.getChildCount() == 3
                && AppTestSupport.texts(picked).equals(Arrays.asList("添加照片", "添加视频")));
        AppTestSupport.tap(images.findViewById(R.id.tvNext));

        PublishQpActivity post = Robolectric.buildActivity(PublishQpActivity.class, nextStarted(PublishQpActivity.class))
                .setup().get();
        ((EditText) post.findViewById(R.id.etContent)).setText("周末西湖边约拍汉服");
        AppTestSupport.tap(post.findViewById(R.id.llCity));
        AppTestSupport.waitFor("the cities", () -> MyApplication.getCityList() != null);
        // Once the city list has loaded, the latest dialog shown is the first city choice,
        // confirmed with its sure button.
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        // a second city: the picker's last entry
        Dialog cities = AppTestSupport.shown(PublishCityDialog.class);
        AppTestSupport.tap(cities.findViewById(R.id.tv_city_add));
        Dialog picker = AppTestSupport.shown(CityPickerDialog2.class);
        // Dragging the first wheel up lands on its last entry, which becomes the second city.
        AppTestSupport.dragUp(picker.findViewById(R.id.options1));
        AppTestSupport.tap(picker.findViewById(R.id.tv_sure));
        AppTestSupport.tap(cities.findViewById(R.id.tv_commit));
        AppTestSupport.tap(post.findViewById(R.id.llPortray));
        addPackage("汉服外景套餐", "300");
        ProductListDialog packages = (ProductListDialog) AppTestSupport.shown(ProductListDialog.class);
        AppTestSupport.waitFor("the package", () -> packages.getProducts().size() == 1);
        AppTestSupport.tap(packages.findViewById(R.id.tvAdd));
        addPackage("汉服棚拍套餐", "200");
        RecyclerView rows = packages.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor("both packages listed", () ->
                AppTestSupport.texts(rows).containsAll(Arrays.asList("汉服外景套餐", "汉服棚拍套餐")));
        AppTestSupport.tap(packages.findViewById(R.id.tvCommit));
        // The post screen sums the committed packages as 2个款式.
        assertTrue(AppTestSupport.texts(post.getWindow().getDecorView()).contains("2个款式"));

        // The button is enabled asynchronously, so tapping it at once could do nothing.
        AppTestSupport.waitFor("the publish button", () -> post.findViewById(R.id.tvNext).isEnabled());
        AppTestSupport.tap(post.findViewById(R.id.tvNext));
        AppTestSupport.waitFor("the publish", post::isFinishing);
        // Waits for both specs, since each package is sent as its own request and the second may
        // arrive after the post is finished.
        AppTestSupport.waitFor("the packages", () -> ((List<?>) server.postsOf(uid).get(0).get("specs")).size() == 2);
        Map<String, Object> yue = server.postsOf(uid).get(0);
        assertEquals("周末西湖边约拍汉服", yue.get("content"));
        assertEquals(2, ((List<?>) yue.get("cities")).size());
        // each package is its own request, so they may arrive in either order
        List<Object> prices = new java.util.ArrayList<>();
        for (Object spec : (List<?>) yue.get("specs")) {
            prices.add(((Map<?, ?>) spec).get("price"));
        }
        // The entered prices come back at a hundred times their value: 300 is stored as 30000 and
        // 200 as 20000, read back as Longs.
        assertTrue(prices.containsAll(Arrays.asList(30000L, 20000L)));
    }

    /**
     * A video whose frame cannot be read must still get a page in the photo step's pager.
     */
    @Test
    public void aPickedVideoWithNoFrameToReadIsStillShown() throws Exception {
        // a video the device can't take a frame from
        File video = new File(Environment.getExternalStorageDirectory(), "clip.mp4");
        // Sixteen zero bytes, which no decoder can read as a video.
        Files.write(video.toPath(), new byte[16]);
        MatrixCursor videos = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION});
        videos.addRow(new Object[]{video.getPath(), 5000L});
        PhotoActivityTest.MediaStoreImages.videos = videos;
        // Gives the media player a 5000 ms duration for the file, matching the cursor's DURATION
        // column.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        login("13700137004");
        PublishQuImageActivity images = openYueImages();

        Intent request = nextStarted(PhotoActivity.class);
        PhotoActivity picker = Robolectric.buildActivity(PhotoActivity.class, request).setup().get();
        GridView grid = picker.findViewById(R.id.grid_view);
        // Three items: the two JPEGs from setUp plus this video.
        AppTestSupport.waitFor("the media", () -> grid.getAdapter().getCount() == 3);
        // Tapping the first item's image rather than its select box makes the picker finish by
        // itself, as the wait below shows.
        AppTestSupport.tap(grid.getAdapter().getView(0, null, grid).findViewById(R.id.item_image));
        AppTestSupport.waitFor("the pick", picker::isFinishing);
        shadowOf(images).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // pagerAdapter is checked for null first because it only exists once the result has been
        // handled.
        AppTestSupport.waitFor("the video's page", () -> images.pagerAdapter != null
                && images.pagerAdapter.getRealCount() == 1);
    }

    /**
     * An account that already has a yue-pai on the server, with verify set to false, is shown the
     * VipDialog when it tries to post again.
     */
    @Test
    public void aNonMemberPostingAgainIsAskedToJoin() {
        login("13800000001");
        server.verify(server.uidOfMobile("13800000001"), false);
        AppTestSupport.tap(main.findViewById(R.id.imv_publish));
        later();
        // Unlike openYueImages, no role dialog is confirmed on this path.
        AppTestSupport.tap(AppTestSupport.shown(PublishNewDialog.class).findViewById(R.id.ivYue));
        AppTestSupport.tap(AppTestSupport.shown(PublishChooseDialog.class).findViewById(R.id.ll_model));
        PublishQuImageActivity images = Robolectric.buildActivity(PublishQuImageActivity.class,
                nextStarted(PublishQuImageActivity.class)).setup().get();
        later();
        AppTestSupport.tap(images.findViewById(R.id.tvNext));
        PublishQpActivity post = Robolectric.buildActivity(PublishQpActivity.class, nextStarted(PublishQpActivity.class))
                .setup().get();
        // The content field starts filled with the text of the account's last yue-pai on the
        // server, read through yuePost(uid).
        assertEquals(yuePost(server.uidOfMobile("13800000001")).get("content"), ((EditText) post.findViewById(R.id.etContent)).getText().toString());
        AppTestSupport.waitFor("the publish button", () -> post.findViewById(R.id.tvNext).isEnabled());
        AppTestSupport.tap(post.findViewById(R.id.tvNext));
        assertTrue(AppTestSupport.shown(VipDialog.class).isShowing());
    }

    /**
     * One account walks through claiming a prize, refreshing, taking off sale, repricing and
     * editing its yue-pai, each checked on the server.
     */
    @Test
    public void managesMyPrizeWorkAndMyYuePai() {
        login("13800000002");
        String uid = server.uidOfMobile("13800000002");
        AppTestSupport.tap(main.findViewById(R.id.tv_my));
        View my = myFragment().getView();
        // withText only finds visible views, so this waits until the prize line is actually shown
        // on the my tab.
        AppTestSupport.waitFor("the prize", () -> withText(my, "恭喜你得奖啦，点击领奖") != null);
        AppTestSupport.tap(withText(my, "恭喜你得奖啦，点击领奖"));
        AddAddressActivity address = Robolectric.buildActivity(AddAddressActivity.class,
                nextStarted(AddAddressActivity.class)).setup().get();
        ((EditText) address.findViewById(R.id.etName)).setText("阿杰");
        ((EditText) address.findViewById(R.id.et_phone)).setText("13800000002");
        ((EditText) address.findViewById(R.id.et_address)).setText("人民路1号");
        AppTestSupport.tap(address.findViewById(R.id.tvCity));
        CityPickerDialog picker = (CityPickerDialog) AppTestSupport.shown(CityPickerDialog.class);
        // The wheel can only be dragged once the provinces have loaded.
        AppTestSupport.waitFor("the provinces", () -> picker.provinces != null);
        AppTestSupport.dragUp(picker.provinceWheel);
        AppTestSupport.tap(picker.findViewById(R.id.tv_sure));
        // Dragging the province wheel up selects 四川, and the city and district wheels keep their
        // first entries.
        assertEquals("四川 成都市 市辖区", ((TextView) address.findViewById(R.id.tvCity)).getText().toString());
        AppTestSupport.tap(address.findViewById(R.id.tvNext));
        AppTestSupport.waitFor("the address saved", address::isFinishing);
        // The first post of the account is the prize work; saving the address marks it as received
        // with 1.
        assertEquals(1, server.postsOf(uid).get(0).get("isReceived"));

        later();
        AppTestSupport.tap(my.findViewById(R.id.tv_yp));
        AppTestSupport.waitFor("my yue-pai", () -> withText(my, "约模特拍街头人像，可付费") != null);
        // The text's parent is the post row, whose more, product and edit buttons are used below.
        View post = (View) withText(my, "约模特拍街头人像，可付费").getParent();
        AppTestSupport.tap(post.findViewById(R.id.tvMore));
        AppTestSupport.tap(AppTestSupport.shown(YueMoreDialog.class).findViewById(R.id.tv_item1));
        Dialog refresh = AppTestSupport.shown(YueUnlockDialog.class);
        AppTestSupport.waitFor("the refresh card", () ->
                "立即使用".equals(((TextView) refresh.findViewById(R.id.tvUnlock)).getText().toString()));
        AppTestSupport.tap(refresh.findViewById(R.id.tvUnlock));
        // Waits for the server's refreshed flag on the post with this content.
        AppTestSupport.waitFor("refreshed", () -> yuePost(uid, "约模特拍街头人像，可付费").get("refreshed").equals(true));
        later();
        AppTestSupport.tap(post.findViewById(R.id.tvMore));
        AppTestSupport.tap(AppTestSupport.shown(YueMoreDialog.class).findViewById(R.id.tv_item2));
        AppTestSupport.tap(((PublishLimitDialog) AppTestSupport.shown(PublishLimitDialog.class)).getOkView());
        // Confirming the limit dialog moves the post's sale to 2 on the server.
        AppTestSupport.waitFor("off sale", () -> yuePost(uid, "约模特拍街头人像，可付费").get("sale").equals(2));

        AppTestSupport.tap(post.findViewById(R.id.tvProduct));
        Dialog fee = AppTestSupport.shown(ProductPayAddDialog.class);
        ((EditText) fee.findViewById(R.id.etPrice)).setText("500");
        AppTestSupport.tap(fee.findViewById(R.id.tvAdd));
        AppTestSupport.waitFor("the package changed", () -> !fee.isShowing());
        // 500 entered becomes a price of 50000, the same hundredfold rule as the package test.
        assertEquals(50000L, ((Map<?, ?>) ((List<?>) yuePost(uid, "约模特拍街头人像，可付费").get("specs")).get(0)).get("price"));

        // the member, an adult by his ID number, may publish, and edits the post from the list
        AppTestSupport.tap(main.findViewById(R.id.imv_publish));
        later();
        AppTestSupport.tap(AppTestSupport.shown(PublishNewDialog.class).findViewById(R.id.ivYue));
        AppTestSupport.shown(PublishChooseDialog.class).dismiss();
        later();
        AppTestSupport.tap(post.findViewById(R.id.tvEdit));
        PublishQuImageActivity images = AppTestSupport.launchNext(PublishQuImageActivity.class);
        later();
        AppTestSupport.tap(images.findViewById(R.id.tvNext));
        PublishQpActivity edit = AppTestSupport.launchNext(PublishQpActivity.class);
        ((EditText) edit.findViewById(R.id.etContent)).setText("约模特拍街头人像，周末可付费");
        AppTestSupport.waitFor("the publish button", () -> edit.findViewById(R.id.tvNext).isEnabled());
        AppTestSupport.tap(edit.findViewById(R.id.tvNext));
        AppTestSupport.waitFor("the edit", edit::isFinishing);
        // After the edit, the server holds the post under its new content with type 2.
        assertEquals(2, yuePost(uid, "约模特拍街头人像，周末可付费").get("type"));
    }

    /**
     * A new account's drafts box, opened from the my tab's more dialog, shows its title and no
     * drafts.
     */
    @Test
    public void theDrawersDraftsItemOpensTheDraftsBox() {
        login("13700137003");
        AppTestSupport.tap(main.findViewById(R.id.tv_my));
        later();
        AppTestSupport.tap(myFragment().getView().findViewById(R.id.iv_more));
        Dialog more = AppTestSupport.shown(MyMoreDialog.class);
        assertTrue(more.isShowing());
        AppTestSupport.tap(more.findViewById(R.id.tv_item1));

        MyDraftActivity drafts = Robolectric.buildActivity(MyDraftActivity.class, nextStarted(MyDraftActivity.class))
                .setup().get();
        assertTrue(AppTestSupport.texts(drafts.getWindow().getDecorView()).contains("草稿箱"));
        assertEquals(0, ((RecyclerView) drafts.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /**
     * A draft saved from the tags step must show up in the drafts box.
     */
    @Test
    public void aYuePaiDraftSavedAtTheTagsStepIsListedInTheDraftsBox() {
        login("13700137005");
        PublishQuPaiEntity entity = new PublishQuPaiEntity();
        // Starts the tags step directly with publish type 1 and type "1", skipping the photo and
        // text steps.
        entity.setPublishType(1);
        entity.setType("1");
        entity.setContent("周末外滩约拍旗袍");
        PublishQPThirdActivity.start(main, entity, false);
        PublishQPThirdActivity tags = AppTestSupport.launchNext(PublishQPThirdActivity.class);
        AppTestSupport.tap(tags.findViewById(R.id.tv_draft));
        // Saving needs the AlertDialog's positive button; the toast is checked after later() lets
        // the save finish.
        AppTestSupport.tap(AppTestSupport.shown(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE));
        later();
        assertEquals("草稿保存成功", ShadowToast.getTextOfLatestToast());

        AppTestSupport.tap(main.findViewById(R.id.tv_my));
        later();
        AppTestSupport.tap(myFragment().getView().findViewById(R.id.iv_more));
        AppTestSupport.tap(AppTestSupport.shown(MyMoreDialog.class).findViewById(R.id.tv_item1));
        MyDraftActivity drafts = AppTestSupport.launchNext(MyDraftActivity.class);
        RecyclerView list = drafts.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor("the draft", () -> AppTestSupport.texts(list).contains("周末外滩约拍旗袍"));
    }

    /**
     * The topic search must still filter after the screen is recreated as if by a rotation.
     */
    @Test
    public void theTopicSearchFiltersAfterTheTopicScreenIsRecreated() {
        ActivityController<SelectTopicActivity> controller = Robolectric.buildActivity(SelectTopicActivity.class,
                new Intent(main, SelectTopicActivity.class)).setup();
        AppTestSupport.tap(controller.get().findViewById(R.id.tv_search));
        later();
        // as after a rotation: the pager restores its pages from the saved state
        controller.recreate();
        SelectTopicActivity topics = controller.get();
        AppTestSupport.tap(topics.findViewById(R.id.tv_search));
        ((EditText) topics.findViewById(R.id.et_content)).setText("街");
        View pages = topics.findViewById(R.id.viewPager);
        AppTestSupport.waitFor("the found topic", () -> AppTestSupport.texts(pages).contains("街拍"));
    }

    // ---------------------------------------------------------------- steps

    private Map<String, Object> yuePost(String uid, String content) {
        // The first post whose content equals this text; Optional.get throws
        // NoSuchElementException when none matches.
        return server.postsOf(uid).stream().filter(p -> content.equals(p.get("content"))).findFirst().get();
    }

    /**
     * The account's last post in the server's list order.
     */
    private Map<String, Object> yuePost(String uid) {
        List<Map<String, Object>> posts = server.postsOf(uid);
        // Throws IndexOutOfBoundsException if the account has no posts.
        return posts.get(posts.size() - 1);
    }

    /** The shown text view under root with this text, or null. */
    private static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the characters, so a styled or span-carrying text still matches
        // plain text.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A second on: the app's delayed posts run. */
    private static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * The first MyFragment among the activity's fragments; it is attached once the my tab has been
     * shown.
     */
    private MyFragment myFragment() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                return (MyFragment) f;
            }
        }
        // An AssertionError here fails the test with a clear message instead of a
        // NullPointerException later.
        throw new AssertionError("no my tab");
    }

    /** The SMS login from the publish button's login gate; the pre-publish info has arrived. */
    private void login(String mobile) {
        AppTestSupport.loginBySms(server, main, mobile);
    }

    /** The publish button's yue-pai for a model, as the role dialog confirms it: the photo step. */
    private PublishQuImageActivity openYueImages() {
        AppTestSupport.tap(main.findViewById(R.id.imv_publish));
        // The sheet is shown after a delay, so the looper is advanced before it is looked up.
        later();
        AppTestSupport.tap(AppTestSupport.shown(PublishNewDialog.class).findViewById(R.id.ivYue));
        AppTestSupport.tap(AppTestSupport.shown(PublishChooseDialog.class).findViewById(R.id.ll_model));
        AppTestSupport.tap(((RoleSelectDialog) AppTestSupport.shown(RoleSelectDialog.class)).getOkView());
        return Robolectric.buildActivity(PublishQuImageActivity.class,
                nextStarted(PublishQuImageActivity.class)).setup().get();
    }

    /** The publish button's sheet, and the screen its item opens. */
    private <T extends Activity> T openPublishSheet(int item, Class<T> screen) {
        AppTestSupport.tap(main.findViewById(R.id.imv_publish));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof PublishNewDialog);
        AppTestSupport.tap(sheet.findViewById(item));
        // T must be the activity that item starts, or nextStarted will time out.
        return Robolectric.buildActivity(screen, nextStarted(screen)).setup().get();
    }

    /** Fills the package dialog the app opened: its name, the pay method 收费 (second of those offered), the price; and adds it. */
    private static void addPackage(String name, String price) {
        Dialog add = AppTestSupport.shown(ProductAddDialog.class);
        ((EditText) add.findViewById(R.id.etName)).setText(name);
        AppTestSupport.tap(add.findViewById(R.id.tvWay));
        RecyclerView ways = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        AppTestSupport.waitFor("the pay methods", () -> ways.getChildCount() > 1);
        // The second row of pay methods is 收费, per the method's comment.
        AppTestSupport.tap(ways.getChildAt(1));
        ((EditText) add.findViewById(R.id.etPrice)).setText(price);
        AppTestSupport.tap(add.findViewById(R.id.tvAdd));
    }

    /** The picker the screen opened for a result: picks the first n images and hands them back. */
    private void pick(Activity screen, int n) {
        Intent request = nextStarted(PhotoActivity.class);
        PhotoActivity picker = Robolectric.buildActivity(PhotoActivity.class, request).setup().get();
        GridView grid = picker.findViewById(R.id.grid_view);
        // Exactly two items, which relies on setUp's videos being null.
        AppTestSupport.waitFor("the media", () -> grid.getAdapter().getCount() == 2);
        for (int i = 0; i < n; i++) {
            AppTestSupport.tap(grid.getAdapter().getView(i, null, grid).findViewById(R.id.id_item_select));
        }
        AppTestSupport.tap(picker.findViewById(R.id.tv_commit));
        // Hands the picker's result to the screen that asked for it, as the system would.
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Waits for an Intent that starts this class and returns it.
     */
    private static Intent nextStarted(Class<?> type) {
        // A one-slot array, since the lambda cannot assign a local variable.
        Intent[] found = new Intent[1];
        AppTestSupport.waitFor(type.getSimpleName(), () -> {
            Intent next;
            // Takes recorded Intents off the queue one by one; the ones for other classes are
            // dropped for good, so a later call cannot find them.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        // Guards against waitFor returning without a match having been stored.
        assertNotNull(found[0]);
        return found[0];
    }
}
