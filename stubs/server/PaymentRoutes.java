/*
 * Part of the stand-in for the app's backend (see AppServer): the endpoints of VIP, gold coins, sign-in, deposit, real name, photographer (J28-J32).
 * Every purchase creates an unpaid order here and answers the order string the app hands to the
 * payment SDK; nothing marks an order paid, so paid states (a member, a paid deposit) are seeded.
 */
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps every order, task record, sign-in streak, deposit refund request and certification request
 * in in-memory maps that the route handlers share, and answers payment launches with parameter
 * sets that, unlike those the Alipay and WeChat Pay SDKs accept from a real merchant server, carry
 * no valid signature.
 */
final class PaymentRoutes {
    /** A purchase: membership, gold, deposit or identification; amount in fen. */
    static final class Order {
        String id;
        String uid;
        String kind;
        String item;
        long amount;
        boolean paid;
    }

    /** A daily task as the sign dialog lists it; type as the app's SignAdapter reads it. */
    static final class Task {
        final String id;
        final String name;
        final int type;
        final int experience;
        final int limit;
        final int coins;
        final int needAdopt;

        Task(String id, String name, int type, int experience, int limit, int coins, int needAdopt) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.experience = experience;
            this.limit = limit;
            this.coins = coins;
            this.needAdopt = needAdopt;
        }
    }

    /** One user's record of a task today: 0 open, 2 reward waiting, 1 claimed. */
    static final class TaskRecord {
        long day;
        int status;
        int handleStatus;
        int total;
    }

    static final long DEPOSIT = 30000;
    static final long DAY = 86_400_000L;
    static final String[][] MEMBERSHIP = {{"连续包月", "月卡", "1800", "原价30元", "true", "1", "30"},
            {"季卡", "季卡", "4500", "约15元/月", "false", "2", "90"}, {"年卡", "年卡", "15800", "约13元/月", "false", "3", "365"}};
    static final long[] GOLD = {600, 3000, 9800};
    static final int SIGN_COINS = 5;
    static final int SIGN_EXPERIENCE = 10;

    private final AppServer s;
    private final ServerData d;
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<Task> tasks = new ArrayList<>();
    private final Map<String, Map<String, TaskRecord>> records = new HashMap<>();
    private final Map<String, Integer> experience = new HashMap<>();
    /** sign-in streaks: uid to the days signed in a row, ending today or yesterday */
    private final Map<String, Integer> streaks = new HashMap<>();
    private final Map<String, Long> depositAt = new HashMap<>();
    private final Map<String, String[]> withdrawTo = new HashMap<>();
    private final Map<String, String[]> feedback = new LinkedHashMap<>();
    /** face certification requests: certify id to uid, name, number, passed */
    private final Map<String, Object[]> certifies = new HashMap<>();
    /** who joined by whose invitation: inviter uid to the invited uids */
    private final Map<String, List<String>> invites = new HashMap<>();
    private int nextOrder = 1;

    private PaymentRoutes(AppServer s) {
        this.s = s;
        this.d = s.data;
        tasks.add(new Task("1", "与他人互动", 1, 5, 50, 0, 0));
        tasks.add(new Task("2", "发布一条约拍", 2, 20, 20, 2, 0));
        tasks.add(new Task("3", "被他人互动", 3, 2, 20, 0, 0));
        tasks.add(new Task("4", "提交BUG", 4, 30, 30, 5, 1));
        tasks.add(new Task("5", "提交意见", 5, 20, 20, 3, 1));
        tasks.add(new Task("7", "缴纳保证金", 7, 50, 50, 10, 0));
        seed();
    }

    /** Members (13800000002, 13800000005) and a photographer with a paid deposit, real name and works (13800000004). */
    private void seed() {
        long now = System.currentTimeMillis();
        ServerData.User member = d.userByMobile("13800000002");
        member.vipExpireAt = now + 30 * DAY;
        member.coins = 120;
        // a member without a real name yet, for the paid face check
        d.userByMobile("13800000005").vipExpireAt = now + 30 * DAY;
        invites.put(member.uid, new ArrayList<>(List.of(d.userByMobile("13800000001").uid, d.userByMobile("13800000003").uid)));
        ServerData.User p = d.userByMobile("13800000004");
        p.depositPaid = true;
        depositAt.put(p.uid, now - 40 * DAY);
        p.identified = true;
        p.realName = "陈默";
        p.idNumber = "330102199001011234";
        int have = 0;
        for (ServerData.Work w : d.works.values()) {
            if (w.uid.equals(p.uid)) {
                w.recommend = true;
                have++;
            }
        }
        for (int i = have; i < 10; i++) {
            ServerData.Work w = new ServerData.Work();
            w.id = d.nextWorkId++;
            w.uid = p.uid;
            w.content = "风光习作 " + (i + 1);
            w.topicId = 4;
            w.cityId = p.cityId;
            w.address = d.cities.get(p.cityId).name;
            w.createdAt = now - (20 + i) * DAY;
            w.recommend = i < 3;
            w.attachments.add(d.attach(400 + i));
            d.works.put(w.id, w);
        }
    }

    static void register(AppServer s) {
        s.payments = new PaymentRoutes(s);
        s.payments.routes();
    }

    List<String> ordersOf(String uid) {
        List<String> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.uid.equals(uid)) {
                list.add(o.kind + (o.paid ? " paid" : " unpaid"));
            }
        }
        return list;
    }

    /** The monthly card as v2/membership/prices offers it: its first-month price, and the regular one from its hint. */
    Map<String, Object> subscribeMonthly(ServerData.User u) {
        String[] p = MEMBERSHIP[0];
        return ServerData.m("is_first", u.vipExpireAt == 0, "d_price", Long.parseLong(p[2]),
                "o_price", Long.parseLong(p[3].replaceAll("\\D", "")) * 100);
    }

    private Order order(ServerData.User u, String kind, String item, long amount) {
        Order o = new Order();
        o.id = String.format("QP%08d", nextOrder++);
        o.uid = u.uid;
        o.kind = kind;
        o.item = item;
        o.amount = amount;
        orders.put(o.id, o);
        return o;
    }

    /** The order string for the Alipay SDK's payV2. */
    private static String alipayInfo(Order o) {
        // Unlike a real Alipay app-pay order string, this one has no sign or sign_type parameter
        // and no biz_content. It places out_trade_no, subject and total_amount as top-level
        // parameters, whereas Alipay expects them inside biz_content and verifies the signature
        // before it opens a payment.
        return "app_id=qvpai&method=alipay.trade.app.pay&out_trade_no=" + o.id + "&subject=" + o.kind + "-" + o.item
                + "&total_amount=" + String.format("%d.%02d", o.amount / 100, o.amount % 100);
    }

    private Map<String, TaskRecord> recordsOf(String uid) {
        Map<String, TaskRecord> map = records.computeIfAbsent(uid, k -> new HashMap<>());
        for (Task t : tasks) {
            TaskRecord r = map.get(t.id);
            if (r == null || r.day != ServerData.today()) {
                r = new TaskRecord();
                r.day = ServerData.today();
                map.put(t.id, r);
            }
        }
        ServerData.User u = d.users.get(uid);
        long today = ServerData.today();
        boolean published = d.yues.values().stream().anyMatch(y -> y.uid.equals(uid) && y.createdAt / DAY == today);
        boolean commented = d.works.values().stream().anyMatch(w -> w.comments.stream()
                .anyMatch(c -> c.uid.equals(uid) && c.createdAt / DAY == today))
                || d.yues.values().stream().anyMatch(y -> y.comments.stream()
                .anyMatch(c -> c.uid.equals(uid) && c.createdAt / DAY == today));
        boolean[] done = {commented, published, u.interactedAt / DAY == today, false, false, u.depositPaid};
        for (int i = 0; i < done.length; i++) {
            TaskRecord r = map.get(tasks.get(i).id);
            if (done[i] && r.status == 0) {
                r.status = 2;
            }
        }
        return map;
    }

    private Map<String, Object> signList(ServerData.User u) {
        boolean signed = u.signedDay == ServerData.today();
        int streak = streaks.getOrDefault(u.uid, 0);
        if (u.signedDay < ServerData.today() - 1) {
            streak = 0;
        }
        int done = signed ? (streak - 1) % 7 + 1 : streak % 7;
        List<Map<String, Object>> days = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            days.add(ServerData.m("day", i, "isAssign", i <= done ? 1 : 0, "experience", SIGN_EXPERIENCE,
                    "coins", i == 7 ? SIGN_COINS * 2 : SIGN_COINS));
        }
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, TaskRecord> recs = recordsOf(u.uid);
        for (Task t : tasks) {
            TaskRecord r = recs.get(t.id);
            list.add(ServerData.m("taskId", t.id, "taskName", t.name, "taskClassify", "daily", "type", t.type,
                    "experience", t.experience, "experienceLimit", t.limit, "needAdopt", t.needAdopt,
                    "taskRecord", ServerData.m("status", r.status, "handleStatus", r.handleStatus,
                            "totalExperience", r.total)));
        }
        int exp = experience.getOrDefault(u.uid, 0);
        return ServerData.m("isAssign", signed ? 1 : 0, "assignList", days, "taskList", list,
                "memberGrade", ServerData.m("experience", exp % 100, "gender", 1 + exp / 100,
                        "nextGradeExperience", 100));
    }

    private Map<String, Object> depositInfo(ServerData.User u) {
        long since = depositAt.getOrDefault(u.uid, System.currentTimeMillis());
        String[] to = withdrawTo.get(u.uid);
        return ServerData.m("status", !u.depositPaid ? 0 : u.depositWithdrawing ? 3 : 1,
                "total", u.depositPaid ? String.valueOf(DEPOSIT / 100) : "0", "shortage", "0",
                "uptime", (System.currentTimeMillis() - since) / DAY,
                "expire_at", ServerData.time(since + 365 * DAY).substring(0, 10),
                "latest", to == null ? null : ServerData.m("id", Integer.parseInt(to[2]), "sub_code", "",
                        "sub_msg", "", "trans", 0));
    }

    /** Whether an 18-digit mainland ID number has its check digit right. */
    static boolean idNumberValid(String no) {
        if (!no.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (no.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == no.charAt(17);
    }

    private void routes() {
        // J28 membership
        s.route(r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] p : MEMBERSHIP) {
                list.add(ServerData.m("slot", p[0], "title", p[1], "price", Long.parseLong(p[2]), "hint", p[3],
                        "slash", Boolean.parseBoolean(p[4]), "type", Integer.parseInt(p[5])));
            }
            return AppServer.ok(list);
        }, "v2/membership/prices");
        s.route(r -> {
            ServerData.User u = s.me(r);
            int type = r.num("type", 0);
            if (type < 1 || type > MEMBERSHIP.length) {
                return AppServer.fail(400, "请选择会员类型");
            }
            String[] p = MEMBERSHIP[type - 1];
            return AppServer.ok(alipayInfo(order(u, "membership", p[1], Long.parseLong(p[2]))));
        }, "v2/payment/launch-membership");

        // J29 gold coins, sign-in and tasks
        s.route(r -> {
            ServerData.User u = s.me(r);
            List<Map<String, Object>> prices = new ArrayList<>();
            for (int i = 0; i < GOLD.length; i++) {
                prices.add(ServerData.m("id", i + 1, "amount", GOLD[i], "coupon", null));
            }
            return AppServer.ok(ServerData.m("balance", u.coins, "expire", 0, "gold_name", "拍币", "prices", prices));
        }, "v2/gold/preview");
        s.route(r -> {
            ServerData.User u = s.me(r);
            int id = r.num("price_id", 0);
            if (id < 1 || id > GOLD.length) {
                return AppServer.fail(400, "请选择充值金额");
            }
            if (!r.str("coupon_recv_id").isEmpty()) {
                return AppServer.fail(400, "优惠券不可用");
            }
            return AppServer.ok(alipayInfo(order(u, "gold", String.valueOf(GOLD[id - 1] / 10), GOLD[id - 1])));
        }, "v2/payment/launch-gold");
        s.route(r -> AppServer.ok(signList(s.me(r))), "v1/assign/index");
        s.route(r -> {
            ServerData.User u = s.me(r);
            long today = ServerData.today();
            if (u.signedDay == today) {
                return AppServer.fail(400, "今天已签到");
            }
            int streak = u.signedDay == today - 1 ? streaks.getOrDefault(u.uid, 0) + 1 : 1;
            streaks.put(u.uid, streak);
            u.signedDay = today;
            u.coins += streak % 7 == 0 ? SIGN_COINS * 2 : SIGN_COINS;
            experience.merge(u.uid, SIGN_EXPERIENCE, Integer::sum);
            return AppServer.ok(null);
        }, "v1/assign/assign");
        s.route(r -> {
            ServerData.User u = s.me(r);
            for (TaskRecord t : recordsOf(u.uid).values()) {
                if (t.status == 2) {
                    return AppServer.ok(true);
                }
            }
            return AppServer.ok(false);
        }, "v1/task/task-unreceived");
        s.route(r -> claim(s.me(r), r.str("taskId")), "v1/task/complete-task", "v1/task/receive-reward");
        s.route(r -> {
            ServerData.User u = s.me(r);
            String id = r.str("taskId");
            Task t = tasks.stream().filter(x -> x.id.equals(id)).findFirst().orElse(null);
            if (t == null || t.needAdopt == 0) {
                return AppServer.fail(404, "任务不存在");
            }
            if (r.str("reasonDescription").trim().isEmpty()) {
                return AppServer.fail(400, "请填写内容");
            }
            feedback.put(u.uid + "/" + feedback.size(), new String[]{id, r.str("reasonDescription"), r.str("attachments")});
            TaskRecord rec = recordsOf(u.uid).get(id);
            rec.handleStatus = 1;
            if (rec.status == 0) {
                rec.status = 2;
            }
            return AppServer.ok(null);
        }, "v1/task/submit-task");
        s.route(r -> {
            ServerData.User u = s.me(r);
            int members = 0;
            int invited = 0;
            for (String uid : invites.getOrDefault(u.uid, new ArrayList<>())) {
                invited++;
                members += d.users.get(uid).isMember() ? 1 : 0;
            }
            return AppServer.ok(ServerData.m("totalInviteNum", String.valueOf(invited), "buyMemberNum",
                    String.valueOf(members), "keepActiveNum", "0", "totalCoin", String.valueOf(members * 30)));
        }, "v2/membership/invite");

        // J30 deposit
        s.route(r -> {
            ServerData.User u = s.me(r);
            if (!"alipay".equals(r.str("gateway"))) {
                return AppServer.fail(400, "不支持的支付方式");
            }
            if (u.depositPaid && !u.depositWithdrawing) {
                return AppServer.fail(400, "保证金已缴纳");
            }
            return AppServer.ok(alipayInfo(order(u, "deposit", "保证金", DEPOSIT)));
        }, "v1/payment/launch-deposit");
        s.route(r -> {
            ServerData.User u = s.me(r);
            if (!u.depositPaid) {
                return AppServer.fail(404, "未缴纳保证金");
            }
            return AppServer.ok(depositInfo(u));
        }, "v1/member/deposit-info");
        s.route(r -> {
            ServerData.User u = s.me(r);
            String account = r.str("account").trim();
            String name = r.str("realname").trim();
            if (!u.depositPaid) {
                return AppServer.fail(404, "未缴纳保证金");
            }
            if (u.depositWithdrawing && r.str("withdraw_id").isEmpty()) {
                return AppServer.fail(400, "保证金已在退回中");
            }
            if (account.isEmpty() || name.isEmpty()) {
                return AppServer.fail(400, account.isEmpty() ? "请填写支付宝账号" : "请填写支付宝姓名");
            }
            if (u.identified && !name.equals(u.realName)) {
                return AppServer.fail(400, "支付宝姓名与实名信息不一致");
            }
            u.depositWithdrawing = true;
            withdrawTo.put(u.uid, new String[]{account, name, String.valueOf(nextOrder++)});
            return AppServer.ok(depositInfo(u));
        }, "v1/member/deposit-withdraw");
        s.route(r -> {
            ServerData.User u = s.me(r);
            if (!u.depositWithdrawing) {
                return AppServer.fail(400, "没有进行中的退回");
            }
            u.depositWithdrawing = false;
            withdrawTo.remove(u.uid);
            return AppServer.ok(depositInfo(u));
        }, "v1/member/cancel-deposit-withdraw");

        // J31 real name
        s.route(r -> {
            s.me(r);
            String mobile = r.str("mobile").trim();
            if (!mobile.matches("1\\d{10}")) {
                return AppServer.fail(400, "请输入正确的手机号");
            }
            System.out.println("sms code for " + mobile + ": " + d.sendSms(mobile));
            return AppServer.ok(null);
        }, "v1/passport/sms-for-identification");
        s.route(r -> {
            ServerData.User u = s.me(r);
            String name = r.str("name").trim();
            String no = r.str("idNo").trim().toUpperCase();
            String mobile = r.str("mobile").trim();
            String code = d.smsCodes.get(mobile);
            if (u.identified) {
                return AppServer.fail(400, "已实名认证");
            }
            if (name.isEmpty() || !idNumberValid(no)) {
                return AppServer.fail(400, name.isEmpty() ? "请输入姓名" : "身份证号码有误");
            }
            if (code == null || !code.equals(r.str("verifyCode").trim())) {
                return AppServer.fail(1002, "验证码错误");
            }
            for (ServerData.User o : d.users.values()) {
                if (o != u && no.equals(o.idNumber)) {
                    return AppServer.fail(400, "该身份证已认证其他账号");
                }
            }
            d.smsCodes.remove(mobile);
            u.identified = true;
            u.realName = name;
            u.idNumber = no;
            return AppServer.ok(null);
        }, "v1/member/identification");
        s.route(r -> {
            ServerData.User u = s.me(r);
            String gateway = r.str("gateway");
            if (u.identified) {
                return AppServer.fail(400, "已实名认证");
            }
            if (!gateway.equals("alipay") && !gateway.equals("wechat")) {
                return AppServer.fail(400, "不支持的支付方式");
            }
            Order o = order(u, "identification", gateway, 300);
            if (gateway.equals("wechat")) {
                // WeChat Pay's app launch request must carry a sign computed over these fields
                // with the merchant key. This stub sends an empty sign and fixed appid and
                // partnerid, so the WeChat client cannot verify the request as it would a real
                // merchant's.
                return AppServer.ok(ServerData.m("appid", "wxqvpai", "partnerid", "qvpai", "prepayid", o.id,
                        "noncestr", Long.toHexString(d.random.nextLong()), "timestamp",
                        String.valueOf(System.currentTimeMillis() / 1000), "pkg", "Sign=WXPay", "sign", ""));
            }
            return AppServer.ok(alipayInfo(o));
        }, "v1/payment/launch-identification");
        s.route(r -> {
            ServerData.User u = s.me(r);
            String name = r.str("cert_name").trim();
            String no = r.str("cert_no").trim().toUpperCase();
            if (name.isEmpty() || no.isEmpty()) {
                return AppServer.fail(400, name.isEmpty() ? "请输入姓名" : "请输入证件号码");
            }
            if ("IDENTITY_CARD".equals(r.str("cert_type")) && !idNumberValid(no)) {
                return AppServer.fail(400, "身份证号码有误");
            }
            String id = "CT" + Long.toHexString(d.random.nextLong() & Long.MAX_VALUE);
            certifies.put(id, new Object[]{u.uid, name, no, false});
            return AppServer.ok(ServerData.m("certify_id", id, "url", d.base + "certify/" + id));
        }, "v1/member/identification-advanced");
        s.route(r -> {
            ServerData.User u = s.me(r);
            Object[] c = certifies.get(r.str("outer_order_no"));
            if (c == null || !u.uid.equals(c[0])) {
                return AppServer.fail(404, "认证记录不存在");
            }
            return AppServer.ok((Boolean) c[3]);
        }, "v1/member/query-certify-result");

        // J32 photographer
        s.route(r -> AppServer.ok(applyInfo(s.me(r))), "v1/member/apply-title");
        s.route(r -> {
            ServerData.User u = s.me(r);
            Map<String, Object> info = applyInfo(u);
            if (u.titleStatus != 0) {
                return AppServer.fail(400, u.titleStatus == 2 ? "正在审核中" : "已认证摄影师");
            }
            if (info.containsValue(false)) {
                return AppServer.fail(400, "未满足申请条件");
            }
            u.titleStatus = 2;
            return AppServer.ok(null);
        }, "v1/member/apply-check");
    }

    private Map<String, Object> applyInfo(ServerData.User u) {
        int works = 0;
        int recommended = 0;
        for (ServerData.Work w : d.works.values()) {
            if (w.uid.equals(u.uid)) {
                works++;
                recommended += w.recommend ? 1 : 0;
            }
        }
        return ServerData.m("bindMobile", u.mobile != null && !u.mobile.isEmpty(), "isIdentified", u.identified,
                "workCount", works >= 10, "recommendCount", recommended >= 3);
    }

    /** Claims a task's reward once it waits (status 2): its experience and coins. */
    private Object claim(ServerData.User u, String taskId) {
        Task t = tasks.stream().filter(x -> x.id.equals(taskId)).findFirst().orElse(null);
        if (t == null) {
            return AppServer.fail(404, "任务不存在");
        }
        TaskRecord rec = recordsOf(u.uid).get(t.id);
        if (rec.status != 2 || t.needAdopt == 1 && rec.handleStatus != 1) {
            return AppServer.fail(400, rec.status == 1 ? "奖励已领取" : "任务未完成");
        }
        rec.status = 1;
        rec.total += t.experience;
        experience.merge(u.uid, t.experience, Integer::sum);
        u.coins += t.coins;
        return AppServer.ok(null);
    }
}
