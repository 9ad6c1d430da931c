/*
 * Runs the order journeys end to end under Robolectric against a local AppServer. Each test logs
 * in one of the seeded phones, drives the screens as a user would, and checks the result both on
 * screen and in the server's data through OrderRoutes. The helpers hold the shared navigation:
 * openOrders reaches OrderListActivity from the "my" tab, orderList finds the RecyclerView of a
 * bought or sold list on one status tab, row scrolls to a position and waits for its view, and
 * clickText searches visible views for an exact text. Server orders are looked up by buyer and
 * seller uid, with seeded users taken from seedUids by index.
 */
package com.garnorio.qvpai.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garnorio.qvpai.AppTestSupport;
import com.garnorio.qvpai.MainActivity;
import com.garnorio.qvpai.MyApplication;
import com.garnorio.qvpai.R;
import com.garnorio.qvpai.activity.home.YuePaiDetailActivity;
import com.garnorio.qvpai.activity.home.YpSnapshotActivity;
import com.garnorio.qvpai.activity.my.AccountActivity;
import com.garnorio.qvpai.activity.my.SettingActivity;
import com.garnorio.qvpai.fragment.MyFragment;
import com.garnorio.qvpai.fragment.adapter.YuePaiNewAdapter;
import com.garnorio.qvpai.fragment.home.YuePaiFragment;
import com.google.android.material.tabs.TabLayout;
import com.garnorio.qvpai.fragment.order.OrderAllListFragment;
import com.garnorio.qvpai.fragment.order.OrderListFragment;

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
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import app.dialog.CustomDialog;
import app.dialog.MessageDialog;
import app.dialog2.BuyProductDialog;
import app.util.LoginSession;
import app.util.UserPrefs;
import server.AppServer;
import server.OrderRoutes;

/** J11's buying and J23-J27: orders, delivery, refunds, reviews, merchant, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    /**
     * Started fresh in setUp and stopped in tearDown. The tests read its orders, refunds, profiles
     * and uploads through OrderRoutes and its own accessors.
     */
    private AppServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        UserPrefs.getInstance().setPrivacyAgreed();
        // Puts tabIndex 1 in the start intent. The first test looks up YuePaiFragment's list among
        // the fragments of the activity started this way.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tabIndex", 1);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        // the picker's selection is the process's; the next test starts without it
        MyApplication.getSelectedPaths().clear();
        // Stopped after the selected paths are cleared, and only once the test's screens are done
        // with both.
        server.stop();
    }

    /** J11, J23: a package bought from a post's detail is not paid and waits in my bought orders, where I cancel it. */
    @Test
    public void buyingAPackageLeavesItUnpaidInMyOrdersWhereICancelIt() {
        AppTestSupport.loginBySms(server, main, "13800000001");
        // The adapter fills from the server, so the test waits for at least one entity before it
        // searches.
        RecyclerView posts = fragmentView(main, YuePaiFragment.class).findViewById(R.id.recyclerView);
        YuePaiNewAdapter adapter = (YuePaiNewAdapter) posts.getAdapter();
        AppTestSupport.waitFor("the yue-pai list", () -> adapter.getEntities().size() > 0);
        // the fourth seeded user's post, with its two packages
        int at = 0;
        // Scans forward to the entity with exactly this content. If no such entity is loaded, get
        // throws IndexOutOfBoundsException and the test fails.
        while (!"周末西湖边约拍，风光人像".equals(adapter.getEntities().get(at).getContent())) {
            at++;
        }
        AppTestSupport.tap(row(posts, at));
        YuePaiDetailActivity detail = AppTestSupport.launchNext(YuePaiDetailActivity.class);
        // The detail fills priceList after it loads, and this post is expected to have two
        // packages.
        AppTestSupport.waitFor("the post's packages", () -> detail.priceList.size() == 2);
        AppTestSupport.tap(detail.findViewById(R.id.tvOrder));
        BuyProductDialog buy = (BuyProductDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.texts(buy.getBinding().viewGroup).contains("全天套餐"));
        // Child 1 of the package group, the second option, is chosen, and the pay button's text
        // must then show that option's price.
        AppTestSupport.tap(buy.getBinding().viewGroup.getChildAt(1));
        assertEquals("立即支付 ¥800.00", buy.getBinding().tvAdd.getText().toString());
        AppTestSupport.tap(buy.getBinding().tvAdd);
        // The payment ends with the failure toast. After it, the server must hold exactly one
        // order from this user to the fourth seeded user, at status 0.
        AppTestSupport.waitFor("the not-paid result", () -> "支付失败: 用户中途取消".equals(ShadowToast.getTextOfLatestToast()));
        String me = LoginSession.getInstance().getUid();
        // seedUids().get(3) is the fourth seeded user, whose post this is.
        List<String> mine = OrderRoutes.orders(server, me, server.seedUids().get(3));
        assertEquals(1, mine.size());
        assertEquals(0, ((Number) OrderRoutes.order(server, mine.get(0)).get("status")).intValue());

        Activity list = openOrders();
        // orderList(list, 1, 0) is the bought list on its first tab. The order's row appears once
        // that list has loaded.
        RecyclerView bought = orderList(list, 1, 0);
        AppTestSupport.waitFor("my bought order", () -> AppTestSupport.texts(bought).contains("已拍下，待付款"));
        assertTrue(AppTestSupport.texts(bought).contains("全天套餐"));
        // Cancelling asks for confirmation in a CustomDialog. After OK, the server status and the
        // row's new button are each awaited, because both change later than the tap.
        clickText(bought, "取消订单");
        AppTestSupport.tap(((CustomDialog) ShadowDialog.getLatestDialog()).okButton);
        AppTestSupport.waitFor("the cancelled order", () -> status(mine.get(0)) == 9);
        AppTestSupport.waitFor("the closed order's button", () -> AppTestSupport.texts(bought).contains("重新下单"));
    }

    /** J23: the seller accepts a paid order; its detail shows the new state, the buyer and the snapshot. */
    @Test
    public void theSellerAcceptsAnOrderAndItsDetailShowsItAccepted() {
        AppTestSupport.loginBySms(server, main, "13800000002");
        String buyer = server.seedUids().get(0);
        // Index 1 among the orders from the first seeded user to this seller is asserted to be at
        // status 1 before any action.
        String paid = OrderRoutes.orders(server, buyer, LoginSession.getInstance().getUid()).get(1);
        assertEquals(1, status(paid));
        Activity list = openOrders();
        // orderList(list, 0, 0) is the sold list on its first tab.
        RecyclerView sold = orderList(list, 0, 0);
        AppTestSupport.waitFor("my sold orders", () -> AppTestSupport.texts(sold).contains("接单"));
        clickText(sold, "接单");
        AppTestSupport.tap(((CustomDialog) ShadowDialog.getLatestDialog()).okButton);
        // After the CustomDialog's OK, the server must move this order to status 21.
        AppTestSupport.waitFor("the accepted order", () -> status(paid) == 21);

        // getChildAt counts laid-out child views, not adapter positions, so child 1 is the second
        // row on screen.
        AppTestSupport.tap(sold.getChildAt(1));
        OrderDetailActivity detail = AppTestSupport.launchNext(OrderDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        AppTestSupport.waitFor("the order's detail", () -> AppTestSupport.texts(screen).contains("已接单，待交付"));
        assertTrue(AppTestSupport.texts(screen).contains("林小鹿"));
        assertTrue(AppTestSupport.texts(screen).contains("交付订单"));
        // tvLook opens the snapshot of the post as it was ordered, and its texts must include the
        // post's content.
        AppTestSupport.tap(detail.findViewById(R.id.tvLook));
        YpSnapshotActivity snapshot = AppTestSupport.launchNext(YpSnapshotActivity.class);
        AppTestSupport.waitFor("the post as ordered", () ->
                AppTestSupport.texts(snapshot.getWindow().getDecorView()).toString().contains("约模特拍街头人像"));
    }

    /** J23: the seller changes an unpaid order's price in its detail; an empty entry changes nothing. */
    @Test
    public void theSellerChangesThePriceOfAnUnpaidOrder() {
        AppTestSupport.loginBySms(server, main, "13800000002");
        // Index 0 of the same buyer and seller pair is this unpaid order, checked to be at status
        // 0 first.
        String unpaid = OrderRoutes.orders(server, server.seedUids().get(0), LoginSession.getInstance().getUid()).get(0);
        assertEquals(0, status(unpaid));
        RecyclerView sold = orderList(openOrders(), 0, 0);
        AppTestSupport.waitFor("my sold orders", () -> AppTestSupport.texts(sold).contains("点击改价"));
        // Child 0 of the sold list is tapped as this order's row.
        AppTestSupport.tap(sold.getChildAt(0));
        OrderDetailActivity detail = AppTestSupport.launchNext(OrderDetailActivity.class);
        // The price button is waited for because the detail shows it only after loading.
        AppTestSupport.waitFor("the price button", () -> detail.findViewById(R.id.tv_change).isShown());
        AppTestSupport.tap(detail.findViewById(R.id.tv_change));
        Dialog price = ShadowDialog.getLatestDialog();
        // The first confirm is pressed with nothing entered. The dialog is then opened again for
        // the real entry.
        AppTestSupport.tap(price.findViewById(R.id.tv_sure));
        AppTestSupport.tap(detail.findViewById(R.id.tv_change));
        price = ShadowDialog.getLatestDialog();
        // Keys 0, dot, 2 and 9 are pressed and then confirm. The typed 0.29 must show on the
        // server as an amount of 29, so the stored amount is the entry scaled by 100.
        for (int key : new int[] {R.id.tv_num0, R.id.tv_num_dot, R.id.tv_num2, R.id.tv_num9, R.id.tv_sure}) {
            AppTestSupport.tap(price.findViewById(key));
        }
        AppTestSupport.waitFor("the new price", () -> ((Number) OrderRoutes.order(server, unpaid).get("amount")).longValue() == 29);
    }

    /** J23: the buyer confirms a delivered order and takes back the money of one not yet accepted. */
    @Test
    public void theBuyerConfirmsADeliveryAndRefundsAnOrderNotYetAccepted() {
        AppTestSupport.loginBySms(server, main, "13800000001");
        // The orders from this buyer to the second seeded user. Index 3 is used for the delivered
        // case and index 1 for the refund.
        List<String> mine = OrderRoutes.orders(server, LoginSession.getInstance().getUid(), server.seedUids().get(1));
        Activity list = openOrders();
        // orderList(list, 1, 3) is tab 3 of the bought list, where the delivered order offers its
        // confirm button.
        RecyclerView delivered = orderList(list, 1, 3);
        AppTestSupport.waitFor("the delivered order", () -> AppTestSupport.texts(delivered).contains("确认完成订单"));
        clickText(delivered, "确认完成订单");
        AppTestSupport.tap(((MessageDialog) ShadowDialog.getLatestDialog()).getOkView());
        // The MessageDialog's OK must bring this order to status 10.
        AppTestSupport.waitFor("the confirmed order", () -> status(mine.get(3)) == 10);

        // On the same page, tab 1 of the bought list; orderList selects the tab itself.
        RecyclerView fresh = orderList(list, 1, 1);
        AppTestSupport.waitFor("the paid order", () -> AppTestSupport.texts(fresh).contains("极速退款"));
        clickText(fresh, "极速退款");
        // After the CustomDialog's OK, the order must reach status 9 with close_type 3.
        AppTestSupport.tap(((CustomDialog) ShadowDialog.getLatestDialog()).okButton);
        AppTestSupport.waitFor("the refunded order", () -> status(mine.get(1)) == 9);
        assertEquals(3, ((Number) OrderRoutes.order(server, mine.get(1)).get("close_type")).intValue());
    }

    /** J23: refusing an order needs a reason; with one, the order closes as refused. */
    @Test
    public void refusingAnOrderNeedsAReason() {
        AppTestSupport.loginBySms(server, main, "13800000004");
        // The order from the second seeded user to this seller, at index 0.
        String paid = OrderRoutes.orders(server, server.seedUids().get(1), LoginSession.getInstance().getUid()).get(0);
        Activity list = openOrders();
        // orderList(list, 0, 1) is tab 1 of the sold list, where the refuse button shows.
        RecyclerView sold = orderList(list, 0, 1);
        AppTestSupport.waitFor("the new orders", () -> AppTestSupport.texts(sold).contains("拒绝接单"));
        clickText(sold, "拒绝接单");
        RefuseOrderActivity refuse = AppTestSupport.launchNext(RefuseOrderActivity.class);
        // Pressing next with no reason only shows the toast asking for one, and the order stays at
        // status 1.
        AppTestSupport.tap(refuse.findViewById(R.id.tv_next));
        assertEquals("点击填写拒绝接单原因", ShadowToast.getTextOfLatestToast());
        assertEquals(1, status(paid));
        ((EditText) refuse.findViewById(R.id.et_content)).setText("档期冲突");
        AppTestSupport.tap(refuse.findViewById(R.id.tv_next));
        // The refuse screen finishing marks the request as done. The server then holds status 9
        // and the entered text as refuse_reason.
        AppTestSupport.waitFor("the refused order", () -> refuse.isFinishing());
        Map<String, Object> o = OrderRoutes.order(server, paid);
        assertEquals(9, status(paid));
        assertEquals("档期冲突", o.get("refuse_reason"));
    }


    /** J24: the seller delivers an accepted order as a cloud link; the delivery shows it. */
    @Test
    public void theSellerDeliversACloudLinkAndTheDeliveryShowsIt() {
        AppTestSupport.loginBySms(server, main, "13800000002");
        // Index 2 of this buyer and seller pair is the order that tab 2 of the sold list offers to
        // deliver.
        String accepted = OrderRoutes.orders(server, server.seedUids().get(0), LoginSession.getInstance().getUid()).get(2);
        Activity list = openOrders();
        RecyclerView sold = orderList(list, 0, 2);
        AppTestSupport.waitFor("the accepted orders", () -> AppTestSupport.texts(sold).contains("交付订单"));
        clickText(sold, "交付订单");
        DeliverWayActivity way = AppTestSupport.launchNext(DeliverWayActivity.class);
        // ll_cloud opens the link dialog. tv_add submits the entry and then opens a MessageDialog
        // whose OK sends it; the order must then reach status 22.
        AppTestSupport.tap(way.findViewById(R.id.ll_cloud));
        Dialog cloud = ShadowDialog.getLatestDialog();
        ((EditText) cloud.findViewById(R.id.et_content)).setText("https://pan.example.com/s/shoot1");
        AppTestSupport.tap(cloud.findViewById(R.id.tv_add));
        AppTestSupport.tap(((MessageDialog) ShadowDialog.getLatestDialog()).getOkView());
        AppTestSupport.waitFor("the delivered order", () -> status(accepted) == 22);

        // the delivery reloads the sold list's "all" tab, where the order is the third
        View row = row(orderList(list, 0, 0), 2);
        AppTestSupport.waitFor("the delivered order's row", () -> AppTestSupport.texts(row).contains("查看交付"));
        // The search is limited to that one row, so a button with the same text in another row
        // cannot be the one tapped.
        clickText(row, "查看交付");
        DeliverDetailActivity delivery = AppTestSupport.launchNext(DeliverDetailActivity.class);
        // The delivery detail must show the same link that was entered.
        AppTestSupport.waitFor("the delivered link", () ->
                AppTestSupport.texts(delivery.getWindow().getDecorView()).contains("https://pan.example.com/s/shoot1"));
    }

    /** J24: the seller delivers photos, uploaded through the upload service; the delivery shows them, served by the server. */
    @Test
    public void theSellerDeliversPhotosThatTheServerServesBack() throws Exception {
        AppTestSupport.loginBySms(server, main, "13800000002");
        String accepted = OrderRoutes.orders(server, server.seedUids().get(0), LoginSession.getInstance().getUid()).get(2);
        Activity list = openOrders();
        RecyclerView sold = orderList(list, 0, 2);
        AppTestSupport.waitFor("the accepted orders", () -> AppTestSupport.texts(sold).contains("交付订单"));
        clickText(sold, "交付订单");
        DeliverWayActivity way = AppTestSupport.launchNext(DeliverWayActivity.class);
        // llSend leads to the photo screen. Tapping its first tile starts an activity for a
        // result, which the test answers itself instead of running a picker.
        AppTestSupport.tap(way.findViewById(R.id.llSend));
        DeliverPhotoActivity photos = AppTestSupport.launchNext(DeliverPhotoActivity.class);
        RecyclerView tiles = photos.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor("the add tile", () -> tiles.getChildCount() > 0);
        AppTestSupport.tap(tiles.getChildAt(0));
        Intent picker = shadowOf(photos).getNextStartedActivityForResult().intent;
        // the picker hands back a photo of the device
        File photo = new File(photos.getFilesDir(), "shoot1.png");
        // The result Intent is empty, so the photo's path reaches the screen only through
        // MyApplication's selected paths, which get the path before the result is delivered.
        Files.write(photo.toPath(), "shoot1".getBytes());
        MyApplication.getSelectedPaths().add(photo.getPath());
        shadowOf(photos).receiveResult(picker, Activity.RESULT_OK, new Intent());
        // Robolectric only records started services, so this helper is what runs the upload.
        AppTestSupport.runStartedServices();
        // The commit button's text turning into the submit label marks the end of the upload.
        AppTestSupport.waitFor("the upload", () -> "提交".equals(((TextView) photos.findViewById(R.id.tv_commit)).getText().toString()));
        AppTestSupport.tap(photos.findViewById(R.id.tv_commit));
        // Committing opens a MessageDialog whose OK sends the delivery, and the order must then
        // reach status 22.
        AppTestSupport.tap(((MessageDialog) ShadowDialog.getLatestDialog()).getOkView());
        AppTestSupport.waitFor("the delivered order", () -> status(accepted) == 22);
        // the server serves the delivered photo back from where the upload stored it
        List<Map<String, Object>> files = OrderRoutes.delivery(server, accepted);
        // The first delivered file's URL is looked up on the server, and the bytes stored under it
        // must equal the text written to the photo.
        String url = String.valueOf(files.get(0).get("url"));
        assertEquals("shoot1", new String(server.uploaded(url)));
    }

    /** J25: the buyer asks a refund of an accepted order, reads it in the after-sales detail and cancels it. */
    @Test
    public void theBuyerAsksARefundAndCancelsIt() {
        AppTestSupport.loginBySms(server, main, "13800000001");
        // Index 2 of this buyer's orders to the second seeded user is the one tab 2 of the bought
        // list offers to refund.
        String accepted = OrderRoutes.orders(server, LoginSession.getInstance().getUid(), server.seedUids().get(1)).get(2);
        Activity list = openOrders();
        RecyclerView bought = orderList(list, 1, 2);
        AppTestSupport.waitFor("the accepted orders", () -> AppTestSupport.texts(bought).contains("退款"));
        clickText(bought, "退款");
        RefundApplyActivity apply = AppTestSupport.launchNext(RefundApplyActivity.class);
        // An empty explanation only brings the toast asking for one. With text entered, the screen
        // finishes and the refund's status becomes 1.
        AppTestSupport.tap(apply.findViewById(R.id.tvNext));
        assertEquals("请详细填写申请说明", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.etContent)).setText("时间改了，拍不了");
        AppTestSupport.tap(apply.findViewById(R.id.tvNext));
        AppTestSupport.waitFor("the refund asked", () -> apply.isFinishing());
        assertEquals(1, refundStatus(accepted));

        // The list shows the after-sales button once the refund exists, so it is waited for.
        AppTestSupport.waitFor("the after-sales button", () -> AppTestSupport.texts(bought).contains("售后详情"));
        clickText(bought, "售后详情");
        RefundDetailActivity detail = AppTestSupport.launchNext(RefundDetailActivity.class);
        AppTestSupport.waitFor("the refund's log", () -> AppTestSupport.texts(detail.getWindow().getDecorView()).contains("取消退款"));
        // The refund's log list must contain the explanation that was entered.
        assertTrue(AppTestSupport.texts(detail.findViewById(R.id.recyclerView)).toString().contains("时间改了，拍不了"));
        // tvCommit, confirmed by OK in the MessageDialog, must bring the refund to status 4.
        AppTestSupport.tap(detail.findViewById(R.id.tvCommit));
        AppTestSupport.tap(((MessageDialog) ShadowDialog.getLatestDialog()).getOkView());
        AppTestSupport.waitFor("the refund cancelled", () -> refundStatus(accepted) == 4);
    }

    /** J25: the seller denies a refund with a reason; the buyer of a denied refund takes it to the platform. */
    @Test
    public void theSellerDeniesARefundAndTheBuyerAsksThePlatform() {
        AppTestSupport.loginBySms(server, main, "13800000002");
        String me = LoginSession.getInstance().getUid();
        // The same login is the seller in the first order, from the third seeded user, and the
        // buyer in the second, to the fourth seeded user, both at index 1.
        String asked = OrderRoutes.orders(server, server.seedUids().get(2), me).get(1);
        String denied = OrderRoutes.orders(server, me, server.seedUids().get(3)).get(1);
        Activity list = openOrders();
        // orderList(list, 0, 2) is tab 2 of the sold list, where the order with the asked refund
        // shows its after-sales button.
        RecyclerView sold = orderList(list, 0, 2);
        AppTestSupport.waitFor("the refund asked", () -> AppTestSupport.texts(sold).contains("售后详情"));
        clickText(sold, "售后详情");
        RefundDetailActivity detail = AppTestSupport.launchNext(RefundDetailActivity.class);
        AppTestSupport.waitFor("the seller's action", () -> AppTestSupport.texts(detail.getWindow().getDecorView()).contains("点击处理退款"));
        AppTestSupport.tap(detail.findViewById(R.id.tvCommit));
        // In this MessageDialog the cancel view is the one that leads to the deny screen.
        AppTestSupport.tap(((MessageDialog) ShadowDialog.getLatestDialog()).getCancelView());
        RefundDenyActivity deny = AppTestSupport.launchNext(RefundDenyActivity.class);
        ((EditText) deny.findViewById(R.id.etContent)).setText("已按约定拍摄");
        AppTestSupport.tap(deny.findViewById(R.id.tvNext));
        // With a reason entered, the asked refund must reach status 3.
        AppTestSupport.waitFor("the refund denied", () -> refundStatus(asked) == 3);

        // orderList(list, 1, 3) is tab 3 of the bought list, which holds this user's own order
        // with the denied refund.
        RecyclerView bought = orderList(list, 1, 3);
        AppTestSupport.waitFor("my denied refund", () -> AppTestSupport.texts(bought).contains("售后详情"));
        clickText(bought, "售后详情");
        RefundDetailActivity mine = AppTestSupport.launchNext(RefundDetailActivity.class);
        // The platform button is shown only once the refund detail has loaded, so it is waited
        // for.
        AppTestSupport.waitFor("the platform button", () -> mine.findViewById(R.id.tvCallCenter).isShown());
        AppTestSupport.tap(mine.findViewById(R.id.tvCallCenter));
        RefundCallApplyActivity call = AppTestSupport.launchNext(RefundCallApplyActivity.class);
        ((EditText) call.findViewById(R.id.etContent)).setText("请平台看聊天记录");
        AppTestSupport.tap(call.findViewById(R.id.tvNext));
        RefundCallDetailActivity callDetail = AppTestSupport.launchNext(RefundCallDetailActivity.class);
        RecyclerView logs = callDetail.findViewById(R.id.recyclerView);
        // the order's header, then the platform's log
        AppTestSupport.waitFor("the platform's log", () -> logs.getAdapter().getItemCount() > 2);
        // Row 1, the first after the header, must hold the text entered for the platform.
        assertTrue(AppTestSupport.texts(row(logs, 1)).contains("请平台看聊天记录"));
        // After the request to the platform, the denied refund's status must be 7.
        assertEquals(7, refundStatus(denied));
    }

    /** J26: the buyer reviews a confirmed order with stars and text; the review's page shows it. */
    @Test
    public void theBuyerReviewsAConfirmedOrder() {
        AppTestSupport.loginBySms(server, main, "13800000001");
        // Index 4 of this buyer's orders to the second seeded user is the order reviewed from tab
        // 4 of the bought list.
        String done = OrderRoutes.orders(server, LoginSession.getInstance().getUid(), server.seedUids().get(1)).get(4);
        Activity list = openOrders();
        RecyclerView bought = orderList(list, 1, 4);
        AppTestSupport.waitFor("the done orders", () -> AppTestSupport.texts(bought).contains("评价"));
        clickText(bought, "评价");
        EvaluateActivity evaluate = AppTestSupport.launchNext(EvaluateActivity.class);
        RecyclerView stars = evaluate.findViewById(R.id.recycler_view_star);
        // The five stars are views of a RecyclerView that fills later, and child 3, the fourth
        // star, is tapped.
        AppTestSupport.waitFor("the stars", () -> stars.getChildCount() == 5);
        AppTestSupport.tap(stars.getChildAt(3));
        ((EditText) evaluate.findViewById(R.id.et_content)).setText("准时，出片快");
        AppTestSupport.tap(evaluate.findViewById(R.id.tv_next));
        // Submitting leads straight to the review's detail page, which must show the entered text.
        EvaluateDetailActivity detail = AppTestSupport.launchNext(EvaluateDetailActivity.class);
        AppTestSupport.waitFor("the review", () -> AppTestSupport.texts(detail.getWindow().getDecorView()).contains("追加评价"));
        assertTrue(AppTestSupport.texts(detail.getWindow().getDecorView()).toString().contains("准时，出片快"));
        // Both the order's rate and the seller profile's numOfTransRate must be 1 afterwards.
        assertEquals(1, ((Number) OrderRoutes.order(server, done).get("rate")).intValue());
        assertEquals(1, server.profileOf(server.seedUids().get(1)).get("numOfTransRate"));
    }

    /** J27: from the "my" tab's drawer a real-named user fills the merchant profile; the server keeps it and the signing step opens. */
    @Test
    public void aRealNamedUserOpensTheMerchantProfile() {
        // This seeded account has a real name on the server, which MerchantSetActivity shows in
        // tv_name.
        AppTestSupport.loginBySms(server, main, "13800000003");
        openMerchantProfile();
        MerchantSetActivity set = AppTestSupport.launchNext(MerchantSetActivity.class);
        AppTestSupport.waitFor("the real name", () -> AppTestSupport.texts(set.findViewById(R.id.tv_name)).contains("苏苏"));
        ((EditText) set.findViewById(R.id.etAccount)).setText("susu@example.com");
        ((EditText) set.findViewById(R.id.et_mobile)).setText("1380000");
        AppTestSupport.tap(set.findViewById(R.id.tv_next));
        AppTestSupport.waitFor("the wrong mobile", () -> "请填写正确的手机号".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) set.findViewById(R.id.et_mobile)).setText("13800000003");
        AppTestSupport.tap(set.findViewById(R.id.tv_next));
        // With a valid mobile the screen leads to step 2 and then step 3, and the server's
        // merchant status for this user is 2.
        AppTestSupport.launchNext(MerchantStep2Activity.class);
        AppTestSupport.launchNext(MerchantStep3Activity.class);
        assertEquals(2, OrderRoutes.merchantStatus(server, LoginSession.getInstance().getUid()));
    }

    /** J27: after a failed review the review page's change button opens the profile to edit, and the fix is sent. */
    @Test
    public void theChangeButtonAfterAFailedReviewLetsTheUserEditTheProfile() {
        AppTestSupport.loginBySms(server, main, "13800000003");
        // Failed on the server before the UI is opened, so the review page has a reason and shows
        // its change button.
        OrderRoutes.failMerchantReview(server, LoginSession.getInstance().getUid(), "支付宝账号与实名不符");
        openMerchantProfile();
        // Nothing is entered between these two launches, so building MerchantSetActivity is enough
        // to start MerchantStep2Activity.
        AppTestSupport.launchNext(MerchantSetActivity.class);
        MerchantStep2Activity review = AppTestSupport.launchNext(MerchantStep2Activity.class);
        AppTestSupport.waitFor("the reason", () -> review.findViewById(R.id.tvChange).isShown());
        AppTestSupport.tap(review.findViewById(R.id.tvChange));
        MerchantSetActivity set = AppTestSupport.launchNext(MerchantSetActivity.class);
        AppTestSupport.waitFor("the real name", () -> AppTestSupport.texts(set.findViewById(R.id.tv_name)).contains("苏苏"));
        // the review page does not open again over it
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            // Drains every start recorded since then; if any of them is MerchantStep2Activity, the
            // test fails.
            assertNotEquals(MerchantStep2Activity.class.getName(), next.getComponent().getClassName());
        }
        ((EditText) set.findViewById(R.id.etAccount)).setText("susu@example.com");
        ((EditText) set.findViewById(R.id.et_mobile)).setText("13800000003");
        AppTestSupport.tap(set.findViewById(R.id.tv_next));
        AppTestSupport.launchNext(MerchantStep2Activity.class);
        // Resending the corrected profile brings the merchant status back to 2.
        assertEquals(2, OrderRoutes.merchantStatus(server, LoginSession.getInstance().getUid()));
    }

    /** J27: an Alipay payout account bound from the account screen is stored and shown there. */
    @Test
    public void aBoundAlipayAccountShowsInTheAccountScreen() {
        AppTestSupport.loginBySms(server, main, "13800000003");
        // The same drawer path as openMerchantProfile, but through tv_item5, which starts
        // SettingActivity.
        AppTestSupport.tap(main.findViewById(R.id.tv_my));
        AppTestSupport.waitFor("the my tab", () -> main.findViewById(R.id.tvOrder) != null && main.findViewById(R.id.tvOrder).isShown());
        AppTestSupport.tap(fragmentView(main, MyFragment.class).findViewById(R.id.iv_more));
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_item5));
        Activity settings = AppTestSupport.launchNext(SettingActivity.class);
        // In the settings, tv_item2 starts AccountActivity, and its rlAli opens the binding
        // dialog.
        AppTestSupport.tap(settings.findViewById(R.id.tv_item2));
        AccountActivity account = AppTestSupport.launchNext(AccountActivity.class);
        AppTestSupport.tap(account.findViewById(R.id.rlAli));
        Dialog bind = ShadowDialog.getLatestDialog();
        ((EditText) bind.findViewById(R.id.etAccount)).setText("susu@example.com");
        ((EditText) bind.findViewById(R.id.etName)).setText("苏苏");
        AppTestSupport.tap(bind.findViewById(R.id.tvCommit));
        // After commit, the account text must read the entered account followed by the rebind
        // label, and the server must store the account for this uid.
        AppTestSupport.waitFor("the bound account", () ->
                "susu@example.com 换绑".equals(((android.widget.TextView) account.findViewById(R.id.tvAli)).getText().toString()));
        assertEquals("susu@example.com", OrderRoutes.payoutAccount(server, LoginSession.getInstance().getUid()));
    }

    // ---------------------------------------------------------------- helpers

    private int refundStatus(String order) {
        // An order with no refund map counts as 0, so callers can poll it before any refund
        // exists. Otherwise the refund's own status number is returned.
        Object refund = OrderRoutes.order(server, order).get("refund");
        return refund == null ? 0 : ((Number) ((Map<?, ?>) refund).get("status")).intValue();
    }

    private int status(String order) {
        // Expects the order map to have a numeric status; without one the unboxing throws
        // NullPointerException.
        return ((Number) OrderRoutes.order(server, order).get("status")).intValue();
    }


    /** From the "my" tab's drawer to the merchant centre, whose open button starts the profile. */
    private void openMerchantProfile() {
        AppTestSupport.tap(main.findViewById(R.id.tv_my));
        // tvOrder is used as the sign that the "my" tab is on screen. It can be null before the
        // tab's view exists, so it is checked first.
        AppTestSupport.waitFor("the my tab", () -> main.findViewById(R.id.tvOrder) != null && main.findViewById(R.id.tvOrder).isShown());
        AppTestSupport.tap(fragmentView(main, MyFragment.class).findViewById(R.id.iv_more));
        // tv_item9 in the drawer starts MerchantCenterActivity. Its fl_empty view must be shown
        // before iv_open is tapped to start the profile.
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_item9));
        MerchantCenterActivity center = AppTestSupport.launchNext(MerchantCenterActivity.class);
        AppTestSupport.waitFor("the merchant centre", () -> center.findViewById(R.id.fl_empty).isShown());
        AppTestSupport.tap(center.findViewById(R.id.iv_open));
    }

    /** The "my" tab's orders button. */
    private Activity openOrders() {
        AppTestSupport.tap(main.findViewById(R.id.tv_my));
        AppTestSupport.waitFor("the my tab", () -> main.findViewById(R.id.tvOrder) != null && main.findViewById(R.id.tvOrder).isShown());
        // Returns the OrderListActivity that the orders button starts, built by launchNext.
        AppTestSupport.tap(main.findViewById(R.id.tvOrder));
        return AppTestSupport.launchNext(OrderListActivity.class);
    }

    /** The list of the orders page: buyType 1 bought, 0 sold; tab 0 all ... 4 done, chosen by its tab. */
    private static RecyclerView orderList(Activity a, int buyType, int tab) {
        // A one-element array carries the found view out of the lambda, which cannot assign a
        // local variable.
        View[] found = new View[1];
        // Each poll finds the added OrderAllListFragment whose type argument equals buyType and
        // selects the wanted tab if another is selected. It then looks among that fragment's
        // children for an OrderListFragment with a view and matching buyType and type. The poll
        // repeats because the child for a newly selected tab can appear only on a later pass.
        AppTestSupport.waitFor("the order list", () -> {
            for (Fragment f : ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                if (f instanceof OrderAllListFragment && f.isAdded() && f.requireArguments().getInt("type") == buyType) {
                    TabLayout tabs = f.getView().findViewById(R.id.tabLayout);
                    if (tabs.getSelectedTabPosition() != tab) {
                        tabs.getTabAt(tab).select();
                    }
                    for (Fragment c : f.getChildFragmentManager().getFragments()) {
                        if (c instanceof OrderListFragment && c.getView() != null
                                && c.requireArguments().getInt("buyType") == buyType && c.requireArguments().getInt("type") == tab) {
                            // If several children match, the last one found is kept.
                            found[0] = c.getView().findViewById(R.id.recyclerView);
                        }
                    }
                }
            }
            return found[0] != null;
        });
        // Returns the RecyclerView of that child fragment; a bought or sold list that is never
        // found makes the wait fail instead.
        return (RecyclerView) found[0];
    }

    /** The row of the list at this position, scrolled to. */
    private static View row(RecyclerView list, int position) {
        // Scrolls first so that the holder for a row off screen gets created. For a position
        // outside the adapter, the wait cannot succeed.
        list.scrollToPosition(position);
        AppTestSupport.waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns the view of the first fragment of this type, which is null if that fragment has no
     * view yet. It fails with AssertionError when no fragment of the type is added.
     */
    private static View fragmentView(androidx.fragment.app.FragmentActivity a, Class<?> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Clicks the shown view under the root whose text is this. */
    private static void clickText(View root, String text) {
        // On a miss, the error lists every text under the root to show what was on screen.
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in " + AppTestSupport.texts(root));
        }
        AppTestSupport.tap(v);
    }

    /**
     * Searches depth first in child order and returns the first TextView whose text equals this
     * one exactly. Any view that is not VISIBLE is skipped together with all its children, so
     * hidden buttons with the same text are never matched.
     */
    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
