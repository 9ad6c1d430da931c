/*
 * Part of the stand-in for the app's backend (see AppServer): the endpoints of orders, delivery, refunds, reviews, merchant (J23-J27).
 */
package server;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Orders of price packages and what follows them. An order's status is the app's: 0 unpaid,
 * 1 paid (to accept), 21 accepted, 22 delivered, 10 confirmed (done), 8 refunded after a refund,
 * 9 closed (close_type 1 cancelled by the buyer, 3 urgent refund before accepting, 4 refused by the
 * seller). A refund's log entries are of type 1 asked, 2 passed by the seller, 3 denied by the
 * seller, 4 revoked by the buyer, 5 the platform asked (again), 6 the platform's decision; its
 * status follows the last one: 1 asked, 5 refunded, 3 denied, 4 revoked, 7 with the platform,
 * 6 decided by it. rate has bit
 * 1 when the buyer reviewed, bit 2 when the seller did.
 */
public final class OrderRoutes {
    private static final Gson GSON = new Gson();

    static final class Order {
        int id;
        String sn;
        int publishId;
        String buyer;
        String seller;
        String content;
        String specsName;
        long amount;
        int status;
        int closeType;
        int rate;
        String refuseReason = "";
        long createdAt;
        long payAt;
        long deliverAt;
        long finishAt;
        List<Map<String, Object>> cover = new ArrayList<>();
        Map<String, Object> snapshot;
        int deliveryMethod;
        String cloudStorage;
        List<Map<String, Object>> deliveryFiles = new ArrayList<>();
        /** refund log, oldest first; refundStatus 0 means none */
        int refundStatus;
        int refundTimes;
        long refundAmount;
        long refundAt;
        final List<Map<String, Object>> refundLog = new ArrayList<>();
        final List<Map<String, Object>> rates = new ArrayList<>();
    }

    static final class Merchant {
        int status;
        String account = "";
        String phone = "";
        String fail = "";
    }

    private final AppServer s;
    private final ServerData d;
    private final Map<Integer, Order> orders = new LinkedHashMap<>();
    private final Map<String, Merchant> merchants = new HashMap<>();
    private int nextId = 1;

    private OrderRoutes(AppServer s) {
        this.s = s;
        this.d = s.data;
        d.reviewsAbout = this::reviewsAbout;
        seed();
    }

    /** The reviews about a user (not the appended ones), as v2/member/trans-rate-list counts them. */
    private int reviewsAbout(String uid) {
        int n = 0;
        for (Order o : orders.values()) {
            for (Map<String, Object> rt : o.rates) {
                n += uid.equals((int) rt.get("role") == 1 ? o.seller : o.buyer) && !Boolean.TRUE.equals(rt.get("append")) ? 1 : 0;
            }
        }
        return n;
    }

    static void register(AppServer s) {
        OrderRoutes o = new OrderRoutes(s);
        OF.put(s, o);
        o.routes();
    }

    // ---------------------------------------------------------------- seed

    /** Orders in each state between the seeded users, on the posts with price packages. */
    private void seed() {
        List<String> uids = new ArrayList<>(d.users.keySet());
        ServerData.Yue yb = null;
        ServerData.Yue yd = null;
        for (ServerData.Yue y : d.yues.values()) {
            if (!y.specs.isEmpty() && yb == null) {
                yb = y;
            } else if (!y.specs.isEmpty() && yd == null) {
                yd = y;
            }
        }
        if (yb == null || yd == null) {
            return;
        }
        String a = uids.get(0);
        String c = uids.get(2);
        long now = now();
        // bought by user a from b, sold by b
        seedOrder(yb, a, 0, now - 3600);
        seedOrder(yb, a, 1, now - 7200);
        seedOrder(yb, a, 21, now - 86400);
        seedOrder(yb, a, 22, now - 2 * 86400);
        seedOrder(yb, a, 10, now - 3 * 86400);
        Order cancelled = seedOrder(yb, c, 9, now - 4 * 86400);
        cancelled.closeType = 1;
        Order asked = seedOrder(yb, c, 21, now - 5 * 86400);
        refundLog(asked, 1, 1, asked.amount, "拍摄时间无法协商", "档期冲突，申请退款", new ArrayList<>());
        // bought by b from d
        String b = uids.get(1);
        seedOrder(yd, b, 1, now - 1800);
        Order denied = seedOrder(yd, b, 22, now - 6 * 86400);
        refundLog(denied, 1, 1, denied.amount / 2, "成片与约定不符", "少修了几张", new ArrayList<>());
        refundLog(denied, 3, 2, 0, "", "已按约定交付", new ArrayList<>());
        Order refunded = seedOrder(yd, b, 8, now - 7 * 86400);
        refunded.payAt = refunded.createdAt + 60;
        refundLog(refunded, 1, 1, refunded.amount, "对方未到场", "", new ArrayList<>());
        refundLog(refunded, 2, 2, refunded.amount, "", "", new ArrayList<>());
        refunded.refundAt = refunded.createdAt + 3 * 3600;
        Order called = seedOrder(yd, b, 22, now - 8 * 86400);
        refundLog(called, 1, 1, called.amount, "成片与约定不符", "", new ArrayList<>());
        refundLog(called, 3, 2, 0, "", "已按约定交付", new ArrayList<>());
        refundLog(called, 5, 1, called.amount, "", "请平台核实聊天记录", new ArrayList<>());
        called.refundTimes = 1;
        Order refused = seedOrder(yd, b, 9, now - 9 * 86400);
        refused.closeType = 4;
        refused.refuseReason = "档期已满";
        Order reviewed = seedOrder(yd, b, 10, now - 10 * 86400);
        rate(reviewed, 1, 5, "拍得很好，沟通顺畅", 0, new ArrayList<>(), false);
        // merchant: d has signed; c has her real name checked and can apply
        ServerData.User named = d.users.get(c);
        named.identified = true;
        named.realName = "苏苏";
        named.idNumber = "440101199001011234";
        ServerData.User signed = d.users.get(uids.get(3));
        signed.identified = true;
        signed.realName = "陈默";
        signed.idNumber = "330102198805051234";
        signed.merchant = true;
        Merchant m = merchant(signed);
        m.status = 1;
        m.account = "chenmo@example.com";
        m.phone = "13800000004";
    }

    private Order seedOrder(ServerData.Yue y, String buyer, int status, long createdAt) {
        Order o = newOrder(y, y.specs.get(orders.size() % y.specs.size()), buyer);
        o.createdAt = createdAt;
        o.status = status;
        if (status != 0 && status != 9) {
            o.payAt = createdAt + 60;
        }
        if (status == 22 || status == 10) {
            o.deliveryMethod = 2;
            o.cloudStorage = "https://pan.example.com/s/qvpai" + o.id;
            o.deliverAt = createdAt + 86400;
        }
        if (status == 10) {
            o.finishAt = createdAt + 2 * 86400;
        }
        return o;
    }

    // ---------------------------------------------------------------- state

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private Order newOrder(ServerData.Yue y, ServerData.Spec sp, String buyer) {
        Order o = new Order();
        o.id = nextId++;
        o.sn = String.format("QP%08d%04d", now() % 100_000_000, o.id);
        o.publishId = y.id;
        o.buyer = buyer;
        o.seller = y.uid;
        o.content = y.content;
        o.specsName = sp.name;
        o.amount = sp.price;
        o.createdAt = now();
        o.cover.addAll(y.attachments.subList(0, Math.min(1, y.attachments.size())));
        o.snapshot = d.yue(y, buyer);
        orders.put(o.id, o);
        return o;
    }

    private void refundLog(Order o, int type, int role, long amount, String reason, String desc,
                           List<Map<String, Object>> attachments) {
        ServerData.User u = d.users.get(role == 1 ? o.buyer : o.seller);
        long at = now();
        if (!o.refundLog.isEmpty()) {
            at = Math.max(at, (long) o.refundLog.get(o.refundLog.size() - 1).get("created_at") + 1);
        }
        o.refundLog.add(ServerData.m("type", type, "role", role, "amount", amount,
                "created_at", at, "auto_pass_at", type == 1 ? at + 2 * 86400 : 0,
                "reason", reason, "username", u.nickname, "description", desc, "sn", o.sn,
                "attachments", attachments));
        o.refundStatus = REFUND_STATUS[type];
        if (type == 1) {
            o.refundAmount = amount;
        }
    }

    private void rate(Order o, int role, int level, String content, int anonymous,
                      List<Map<String, Object>> attachments, boolean append) {
        ServerData.User u = d.users.get(role == 1 ? o.buyer : o.seller);
        o.rates.add(ServerData.m("role", role, "level", level, "content", content, "anonymous", anonymous,
                "attachments", attachments, "specs_name", o.specsName, "created_at", now(),
                "invisible", false, "append", append,
                "member", ServerData.m("avatar", u.avatar, "uid", u.uid, "username", u.nickname)));
        o.rate |= role;
    }

    private Merchant merchant(ServerData.User u) {
        return merchants.computeIfAbsent(u.uid, k -> new Merchant());
    }

    private static String hint(Order o) {
        switch (o.status) {
            case 0:
                return "已拍下，待付款";
            case 1:
                return "已付款，待接单";
            case 8:
                return "退款成功";
            case 9:
                return o.closeType == 4 ? "卖家拒绝接单，已退款"
                        : o.closeType == 3 ? "订单关闭，退款成功" : "订单关闭";
            case 10:
                return "合作成功";
            case 21:
                return o.refundStatus == 1 ? "已接单，退款申请中" : "已接单，待交付";
            case 22:
                return o.refundStatus == 1 ? "已交付，退款申请中" : "已交付，待确认";
            default:
                return "";
        }
    }

    private Map<String, Object> party(String uid) {
        ServerData.User u = d.users.get(uid);
        return ServerData.m("avatar", u.avatar, "uid", u.uid, "username", u.nickname);
    }

    private Map<String, Object> json(Order o) {
        Map<String, Object> refund = null;
        if (o.refundStatus != 0) {
            List<Map<String, Object>> service = new ArrayList<>();
            for (Map<String, Object> l : o.refundLog) {
                if ((int) l.get("type") >= 5) {
                    service.add(ServerData.m("id", String.valueOf(service.size() + 1)));
                }
            }
            refund = ServerData.m("times", o.refundTimes, "status", o.refundStatus,
                    "auto_pass_at", o.refundStatus == 1 ? o.refundLog.get(o.refundLog.size() - 1).get("auto_pass_at") : 0,
                    "logs", service);
        }
        String id = String.valueOf(o.id);
        return ServerData.m("id", id, "transaction_id", id, "sn", o.sn, "order_sn", o.sn,
                "publish_id", String.valueOf(o.publishId), "content", o.content, "title", o.content,
                "specs_name", o.specsName, "amount", o.amount, "status", o.status, "status_hint", hint(o),
                "close_type", o.closeType, "rate", o.rate, "refuse_reason", o.refuseReason,
                "created_at", o.createdAt, "pay_at", o.payAt, "deliver_at", o.deliverAt,
                "finish_at", o.finishAt, "auto_confirm_at", o.deliverAt == 0 ? 0 : o.deliverAt + 7 * 86400,
                "buyer", party(o.buyer), "seller", party(o.seller), "refund", refund,
                "publish", ServerData.m("promises", new ArrayList<>()), "cover", o.cover);
    }

    /** The order of the request's transactionId (or transaction_id, id) that the caller is a party of. */
    private Order order(AppServer.Req r, ServerData.User u) {
        String id = r.str("transactionId");
        if (id.isEmpty()) {
            id = r.str("transaction_id");
        }
        if (id.isEmpty()) {
            id = r.str("id");
        }
        Order o;
        try {
            o = orders.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            o = null;
        }
        return o != null && (o.buyer.equals(u.uid) || o.seller.equals(u.uid)) ? o : null;
    }

    private static List<Map<String, Object>> list(String json) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (json == null || json.trim().isEmpty()) {
            return out;
        }
        try {
            Object[] items = GSON.fromJson(json, Object[].class);
            for (Object it : items) {
                if (it instanceof Map) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> m = new LinkedHashMap<>((Map<String, Object>) it);
                    out.add(m);
                }
            }
        } catch (RuntimeException e) {
            // not a list of files: none
        }
        return out;
    }

    /** The files the app uploaded, as the app sent them, with url and thumbUrl where the server serves them. */
    private List<Map<String, Object>> files(String json) {
        List<Map<String, Object>> out = list(json);
        for (Map<String, Object> f : out) {
            // the app's url is its local file; the server serves the file from where it was stored
            Object path = f.get("path");
            if (path != null && !String.valueOf(path).isEmpty()) {
                String url = String.valueOf(path).startsWith("http") ? String.valueOf(path) : d.base + "oss/" + path;
                f.put("url", url);
                f.put("thumbUrl", url);
            }
        }
        return out;
    }

    /** the refund's status after a log entry of each type */
    private static final int[] REFUND_STATUS = {0, 1, 5, 3, 4, 7, 6, 6};
    /** the time the buyer has to add proof once the platform is asked */
    private static final long PROOF_TIME = 3 * 86400;

    private static final Map<String, Object> NOT_FOUND = AppServer.fail(404, "订单不存在");

    private static Map<String, Object> state() {
        return AppServer.fail(409, "订单状态已变化，请刷新后重试");
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        s.route(r -> listOf(r, true), "v2/transaction/bought");
        s.route(r -> listOf(r, false), "v2/transaction/sold");
        s.route(r -> {
            Order o = order(r, s.me(r));
            return o == null ? NOT_FOUND : AppServer.ok(json(o));
        }, "v2/transaction/detail");
        s.route(r -> {
            ServerData.User u = s.me(r);
            Order o = order(r, u);
            return o == null ? NOT_FOUND : AppServer.ok(o.snapshot);
        }, "v2/yue/snapshot");
        s.route(r -> {
            ServerData.User u = s.me(r);
            ServerData.Yue y = d.yues.get(r.num("publish_id", -1));
            if (y == null || y.status != 1) {
                return AppServer.fail(404, "约拍不存在");
            }
            if (y.uid.equals(u.uid)) {
                return AppServer.fail(400, "不能购买自己的套餐");
            }
            int specId = r.num("specs_id", -1);
            for (ServerData.Spec sp : y.specs) {
                if (sp.id == specId) {
                    Order o = newOrder(y, sp, u.uid);
                    return AppServer.ok(ServerData.m("transaction_id", String.valueOf(o.id)));
                }
            }
            return AppServer.fail(404, "套餐不存在");
        }, "v2/transaction/create");
        s.route(r -> {
            ServerData.User u = s.me(r);
            Order o = order(r, u);
            if (o == null || !o.buyer.equals(u.uid)) {
                return NOT_FOUND;
            }
            if (o.status != 0) {
                return state();
            }
            // the Alipay order string; paying it is the Alipay SDK's part, which never pays here
            return AppServer.ok("app_id=qvpai&method=alipay.trade.app.pay&out_trade_no=" + o.sn
                    + "&total_amount=" + String.format("%.2f", o.amount / 100.0));
        }, "v2/payment/launch-transaction");
        s.route(r -> buyerAction(r, 0, o -> {
            o.status = 9;
            o.closeType = 1;
            return null;
        }), "v2/transaction/cancel");
        s.route(r -> buyerAction(r, 1, o -> {
            o.status = 9;
            o.closeType = 3;
            o.refundAmount = o.amount;
            o.refundAt = now();
            o.refundStatus = 5;
            return null;
        }), "v2/transaction/refund");
        s.route(r -> buyerAction(r, 22, o -> {
            if (o.refundStatus == 1 || o.refundStatus == 7) {
                return AppServer.fail(409, "退款处理中，暂不能确认完成");
            }
            o.status = 10;
            o.finishAt = now();
            return null;
        }), "v2/transaction/confirm");
        s.route(r -> sellerAction(r, 1, o -> {
            o.status = 21;
            return null;
        }), "v2/transaction/accept");
        s.route(r -> sellerAction(r, 1, o -> {
            String reason = r.str("reason").trim();
            if (reason.isEmpty()) {
                return AppServer.fail(400, "请填写拒绝原因");
            }
            o.status = 9;
            o.closeType = 4;
            o.refuseReason = reason;
            o.refundAmount = o.amount;
            o.refundAt = now();
            return null;
        }), "v2/transaction/refuse");
        s.route(r -> sellerAction(r, 0, o -> {
            long amount;
            try {
                amount = Long.parseLong(r.str("amount").trim());
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (amount <= 0) {
                return AppServer.fail(400, "请填写正确的价格");
            }
            o.amount = amount;
            return null;
        }), "v2/transaction/change-price");
        s.route(r -> sellerAction(r, 21, o -> {
            if (o.refundStatus == 1 || o.refundStatus == 7) {
                return AppServer.fail(409, "买家申请了退款，请先处理售后");
            }
            int method = r.num("method", 0);
            List<Map<String, Object>> files = files(r.str("attachments"));
            String cloud = r.str("cloudStorage").trim();
            if (method == 1 && files.isEmpty() || method == 2 && cloud.isEmpty() || method != 1 && method != 2) {
                return AppServer.fail(400, "请添加交付内容");
            }
            o.deliveryMethod = method;
            o.deliveryFiles = files;
            o.cloudStorage = method == 2 ? cloud : null;
            o.status = 22;
            o.deliverAt = now();
            return null;
        }), "v2/transaction/delivery");
        s.route(r -> {
            Order o = order(r, s.me(r));
            if (o == null) {
                return NOT_FOUND;
            }
            if (o.deliverAt == 0) {
                return AppServer.fail(409, "卖家尚未交付");
            }
            return AppServer.ok(ServerData.m("transactionId", String.valueOf(o.id), "delivery_method", o.deliveryMethod,
                    "cloud_storage", o.cloudStorage, "attachments", o.deliveryFiles));
        }, "v2/transaction/view-delivery");
        refundRoutes();
        rateRoutes();
        merchantRoutes();
    }

    private Object listOf(AppServer.Req r, boolean bought) {
        ServerData.User u = s.me(r);
        int progress = r.num("progress", 0);
        List<Order> mine = new ArrayList<>();
        for (Order o : orders.values()) {
            if (!(bought ? o.buyer : o.seller).equals(u.uid)) {
                continue;
            }
            boolean in;
            switch (progress) {
                case 1:
                    in = o.status == 0 || o.status == 1;
                    break;
                case 2:
                    in = o.status == 21;
                    break;
                case 3:
                    in = o.status == 22;
                    break;
                case 4:
                    in = o.status == 10;
                    break;
                default:
                    in = true;
            }
            if (in) {
                mine.add(0, o);
            }
        }
        mine.sort((x, y) -> Long.compare(y.createdAt, x.createdAt));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Order o : ServerData.page(mine, r.num("page", 0))) {
            out.add(json(o));
        }
        return AppServer.ok(out);
    }

    interface Change {
        /** Changes the order, or answers the error without changing it. */
        Map<String, Object> apply(Order o);
    }

    private Object buyerAction(AppServer.Req r, int from, Change c) {
        return action(r, true, from, c);
    }

    private Object sellerAction(AppServer.Req r, int from, Change c) {
        return action(r, false, from, c);
    }

    private Object action(AppServer.Req r, boolean buyer, int from, Change c) {
        ServerData.User u = s.me(r);
        Order o = order(r, u);
        if (o == null) {
            return NOT_FOUND;
        }
        if (!(buyer ? o.buyer : o.seller).equals(u.uid)) {
            return AppServer.fail(403, buyer ? "只有买家可以操作" : "只有卖家可以操作");
        }
        if (o.status != from) {
            return state();
        }
        Map<String, Object> err = c.apply(o);
        return err != null ? err : AppServer.ok(null);
    }

    // ---------------------------------------------------------------- refunds and disputes

    private void refundRoutes() {
        s.route(r -> {
            ServerData.User u = s.me(r);
            Order o = order(r, u);
            if (o == null || !o.buyer.equals(u.uid)) {
                return NOT_FOUND;
            }
            if (o.status != 21 && o.status != 22 || o.refundStatus == 1 || o.refundStatus >= 5) {
                return state();
            }
            long amount;
            try {
                amount = Long.parseLong(r.str("amount").trim());
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (amount <= 0 || amount > o.amount) {
                return AppServer.fail(400, "退款金额不能超过订单金额");
            }
            if (r.str("desc").trim().isEmpty()) {
                return AppServer.fail(400, "请详细填写申请说明");
            }
            refundLog(o, 1, 1, amount, r.str("reason").trim(), r.str("desc").trim(), files(r.str("attachments")));
            return AppServer.ok(null);
        }, "v2/transaction/commit-refund");
        s.route(r -> {
            Order o = order(r, s.me(r));
            if (o == null) {
                return NOT_FOUND;
            }
            return AppServer.ok(o.refundLog);
        }, "v2/transaction/refund-log");
        s.route(r -> refundAction(r, true, 1, o -> {
            refundLog(o, 4, 1, 0, "", "买家撤销了退款申请", new ArrayList<>());
            return null;
        }), "v2/transaction/cancel-refund");
        s.route(r -> refundAction(r, false, 1, o -> {
            refundLog(o, 2, 2, o.refundAmount, "", "卖家同意退款", new ArrayList<>());
            o.status = 8;
            o.refundAt = now();
            return null;
        }), "v2/transaction/pass-refund");
        s.route(r -> refundAction(r, false, 1, o -> {
            String text = r.str("description").trim();
            if (text.isEmpty()) {
                return AppServer.fail(400, "请填写拒绝原因");
            }
            refundLog(o, 3, 2, 0, "", text, files(r.str("attachments")));
            return null;
        }), "v2/transaction/deny-refund");
        s.route(r -> refundAction(r, true, 3, o -> {
            String text = r.str("description").trim();
            if (text.isEmpty()) {
                text = r.str("desc").trim();
            }
            if (text.isEmpty()) {
                return AppServer.fail(400, "请填写申请说明");
            }
            o.refundTimes++;
            refundLog(o, 5, 1, o.refundAmount, r.str("reason").trim(), text, files(r.str("attachments")));
            return null;
        }), "v2/transaction/commit-proof");
        s.route(r -> {
            Order o = order(r, s.me(r));
            if (o == null) {
                return NOT_FOUND;
            }
            List<Map<String, Object>> logs = new ArrayList<>();
            long closeAt = 0;
            String result = "";
            for (Map<String, Object> l : o.refundLog) {
                int type = (int) l.get("type");
                if (type >= 5) {
                    logs.add(l);
                    closeAt = type == 5 ? (long) l.get("created_at") + PROOF_TIME : (long) l.get("created_at");
                    result = type == 6 ? String.valueOf(l.get("description")) : "";
                }
            }
            return AppServer.ok(ServerData.m("logs", logs, "close_at", closeAt, "refund_status", o.refundStatus,
                    "refund_result", result));
        }, "v2/transaction/service-log");
        s.route(r -> {
            Order o = order(r, s.me(r));
            if (o == null) {
                return NOT_FOUND;
            }
            if (o.refundAt == 0) {
                return AppServer.fail(409, "没有退款");
            }
            return AppServer.ok(ServerData.m("amount", o.refundAmount, "refund_at", o.refundAt, "sn", o.sn,
                    "hint", "钱款已原路退回买家的支付宝账户"));
        }, "v2/transaction/refund-route");
    }

    /** A refund step: by the buyer or the seller, from the refund status it follows. */
    private Object refundAction(AppServer.Req r, boolean buyer, int from, Change c) {
        ServerData.User u = s.me(r);
        Order o = order(r, u);
        if (o == null) {
            return NOT_FOUND;
        }
        if (!(buyer ? o.buyer : o.seller).equals(u.uid)) {
            return AppServer.fail(403, buyer ? "只有买家可以操作" : "只有卖家可以操作");
        }
        // the platform is asked after a denial or a revocation, and again with more proof while it looks
        if (o.refundStatus != from && !(from == 3 && (o.refundStatus == 4 || o.refundStatus == 7))) {
            return AppServer.fail(409, "售后状态已变化，请刷新后重试");
        }
        Map<String, Object> err = c.apply(o);
        return err != null ? err : AppServer.ok(null);
    }

    // ---------------------------------------------------------------- reviews

    private void rateRoutes() {
        s.route(r -> {
            ServerData.User u = s.me(r);
            Order o = order(r, u);
            if (o == null) {
                return NOT_FOUND;
            }
            if (o.status != 10) {
                return state();
            }
            int role = o.buyer.equals(u.uid) ? 1 : 2;
            String content = r.str("content").trim();
            if (content.isEmpty()) {
                return AppServer.fail(400, "请填写评价内容");
            }
            int anonymous = r.num("anonymous", 1);
            boolean append = !r.params.containsKey("level");
            if (append != ((o.rate & role) != 0)) {
                return AppServer.fail(409, append ? "请先评价" : "已经评价过了");
            }
            int level = append ? 0 : r.num("level", 0);
            if (!append && (level < 1 || level > 5)) {
                return AppServer.fail(400, "请选择评分");
            }
            rate(o, role, level, content, anonymous, files(r.str("attachments")), append);
            return AppServer.ok(null);
        }, "v2/transaction/post-rate");
        s.route(r -> {
            Order o = order(r, s.me(r));
            if (o == null) {
                return NOT_FOUND;
            }
            List<Map<String, Object>> first = new ArrayList<>();
            List<Map<String, Object>> appended = new ArrayList<>();
            for (Map<String, Object> rt : o.rates) {
                (Boolean.TRUE.equals(rt.get("append")) ? appended : first).add(shown(rt, r.uid));
            }
            return AppServer.ok(ServerData.m("level_rate", first, "append_rate", appended,
                    "trans", trans(o)));
        }, "v2/transaction/rate-list");
        s.route(r -> {
            String uid = r.str("uid");
            ServerData.User u = uid.isEmpty() ? s.me(r) : d.users.get(uid);
            if (u == null) {
                return AppServer.fail(404, "用户不存在");
            }
            String role = r.str("role");
            List<Map<String, Object>> list = new ArrayList<>();
            double[] sum = new double[3];
            int[] count = new int[3];
            for (Order o : orders.values()) {
                for (Map<String, Object> rt : o.rates) {
                    int by = (int) rt.get("role");
                    // a review by the buyer is about the seller, and the other way round
                    String about = by == 1 ? o.seller : o.buyer;
                    if (!about.equals(u.uid) || Boolean.TRUE.equals(rt.get("append"))) {
                        continue;
                    }
                    int as = by == 1 ? 2 : 1;
                    sum[as] += (int) rt.get("level");
                    count[as]++;
                    if (role.isEmpty() || role.equals("0") || role.equals(String.valueOf(as))) {
                        Map<String, Object> item = new LinkedHashMap<>(shown(rt, r.uid));
                        item.put("trans", trans(o));
                        list.add(0, item);
                    }
                }
            }
            List<Map<String, Object>> page = ServerData.page(list, r.num("page", 0));
            return AppServer.ok(ServerData.m("list", page,
                    "seller_avg", count[2] == 0 ? 0.0 : sum[2] / count[2], "seller_count", String.valueOf(count[2]),
                    "buyer_avg", count[1] == 0 ? 0.0 : sum[1] / count[1], "buyer_count", String.valueOf(count[1])));
        }, "v2/member/trans-rate-list");
    }

    /** A review as others see it: an anonymous one hides who wrote it from all but its writer. */
    private Map<String, Object> shown(Map<String, Object> rt, String viewer) {
        Map<String, Object> v = new LinkedHashMap<>(rt);
        @SuppressWarnings("unchecked")
        Map<String, Object> member = (Map<String, Object>) rt.get("member");
        boolean anonymous = ((int) rt.get("anonymous")) == 1;
        if (anonymous && !member.get("uid").equals(viewer)) {
            v.put("member", ServerData.m("avatar", "", "uid", "", "username", "匿名用户"));
        }
        return v;
    }

    private Map<String, Object> trans(Order o) {
        return ServerData.m("content", o.content, "cover", o.cover, "finish_at", o.finishAt, "rate", o.rate,
                "specs_name", o.specsName, "transaction_id", String.valueOf(o.id));
    }

    // ---------------------------------------------------------------- merchant and payout account

    private void merchantRoutes() {
        s.route(r -> {
            ServerData.User u = s.me(r);
            Merchant m = merchant(u);
            return AppServer.ok(ServerData.m("status", m.status, "name", u.realName, "identityCode", u.idNumber,
                    "account", m.account, "phone", m.phone, "fail", m.fail, "allowSign", m.status == 2));
        }, "v2/merchant/profile");
        s.route(r -> {
            ServerData.User u = s.me(r);
            if (!u.identified || u.realName.isEmpty()) {
                return AppServer.fail(403, "请先完成实名认证");
            }
            String account = r.str("alipayAccount").trim();
            String phone = r.str("alipayMobile").trim();
            if (account.isEmpty()) {
                return AppServer.fail(400, "请填写支付宝账号");
            }
            if (!phone.matches("1\\d{10}")) {
                return AppServer.fail(400, "请填写正确的手机号");
            }
            if (!r.str("name").trim().equals(u.realName) || !r.str("identityCode").trim().equals(u.idNumber)) {
                return AppServer.fail(400, "姓名或身份证号与实名信息不一致");
            }
            Merchant m = merchant(u);
            if (m.status == 1) {
                return AppServer.fail(409, "已开通收款权限");
            }
            m.account = account;
            m.phone = phone;
            m.fail = "";
            m.status = 2;
            return AppServer.ok(null);
        }, "v2/merchant/upload-profile");
        s.route(r -> {
            ServerData.User u = s.me(r);
            Merchant m = merchant(u);
            if (m.status == 0) {
                return AppServer.fail(409, "尚未开通收款权限");
            }
            merchants.remove(u.uid);
            u.merchant = false;
            return AppServer.ok(null);
        }, "v2/merchant/dismiss");
        s.route(r -> {
            ServerData.User u = s.me(r);
            String login = r.str("loginname").trim();
            String name = r.str("realname").trim();
            if (login.isEmpty() || name.isEmpty()) {
                return AppServer.fail(400, "请填写支付宝账号和真实姓名");
            }
            if (u.identified && !u.realName.isEmpty() && !name.equals(u.realName)) {
                return AppServer.fail(400, "姓名与实名信息不一致");
            }
            u.alipayAccount = login;
            if (u.realName.isEmpty()) {
                u.realName = name;
            }
            return AppServer.ok(null);
        }, "v2/member/bind-alipay-account");
    }

    // ---------------------------------------------------------------- for tests

    private static final Map<AppServer, OrderRoutes> OF = new java.util.WeakHashMap<>();

    /** The order as the app reads it, or null. */
    public static Map<String, Object> order(AppServer s, String id) {
        synchronized (s) {
            Order o = OF.get(s).orders.get(Integer.valueOf(id));
            return o == null ? null : OF.get(s).json(o);
        }
    }

    /** The ids of the orders between the buyer and the seller, oldest first. */
    public static List<String> orders(AppServer s, String buyer, String seller) {
        synchronized (s) {
            List<String> ids = new ArrayList<>();
            for (Order o : OF.get(s).orders.values()) {
                if (o.buyer.equals(buyer) && o.seller.equals(seller)) {
                    ids.add(String.valueOf(o.id));
                }
            }
            return ids;
        }
    }

    /** The files delivered for the order. */
    public static List<Map<String, Object>> delivery(AppServer s, String id) {
        synchronized (s) {
            return new ArrayList<>(OF.get(s).orders.get(Integer.valueOf(id)).deliveryFiles);
        }
    }

    /** The user's bound Alipay payout account, "" when none. */
    public static String payoutAccount(AppServer s, String uid) {
        synchronized (s) {
            return s.data.users.get(uid).alipayAccount;
        }
    }

    /** The platform fails the user's merchant review with this reason (status 3). */
    public static void failMerchantReview(AppServer s, String uid, String reason) {
        synchronized (s) {
            Merchant m = OF.get(s).merchant(s.data.users.get(uid));
            m.status = 3;
            m.fail = reason;
        }
    }

    /** The merchant state of the user, as v2/merchant/profile answers it. */
    public static int merchantStatus(AppServer s, String uid) {
        synchronized (s) {
            Merchant m = OF.get(s).merchants.get(uid);
            return m == null ? 0 : m.status;
        }
    }
}
