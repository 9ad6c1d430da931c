/*
 * Part of the stand-in for the app's backend (see AppServer): the endpoints of yue-pai list, detail, packages, reminders and invites (J10-J12).
 */
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Seeds yue-pai posts of every role, both sexes and several cities (with price packages and
 * comments) and keeps the quick invites (v2/yue/easy-chat). An invite is sent in the sender's
 * name as an IM text message; the IM stand-in fetches a user's messages from v1/im/inbox.
 */
final class YueRoutes {
    static final List<String> ROLES = Arrays.asList("模特", "摄影师", "化妆师");
    static final List<String> PAYWAYS = Arrays.asList("互免", "协商", "填写预算");

    /** A message the server sent in a user's name: an invite, as its IM text. */
    static final class ImMessage {
        int id;
        String from;
        String to;
        String text;
        long time;
    }

    private final AppServer s;
    final List<ImMessage> messages = new ArrayList<>();

    private YueRoutes(AppServer s) {
        this.s = s;
        seed();
    }

    static void register(AppServer s) {
        YueRoutes y = new YueRoutes(s);
        s.yueRoutes = y;
        s.route(y::easyChat, "v2/yue/easy-chat");
        s.route(y::inbox, "v1/im/inbox");
        s.route(y::recommendPushSetting, "v2/yue/recommend-push-setting");
    }

    /** The IM account of a user, as the app names it (UserProfileHelper): "user_" + uid. */
    static String imId(String uid) {
        return "user_" + uid;
    }

    private void seed() {
        ServerData d = s.data;
        long now = System.currentTimeMillis();
        long hour = 3600_000L;
        List<ServerData.User> seeded = new ArrayList<>(d.users.values());
        ServerData.User a = seeded.get(0);
        ServerData.User b = seeded.get(1);
        ServerData.User c = seeded.get(2);
        ServerData.User dd = seeded.get(3);
        b.identified = true;
        b.realName = "王杰";
        b.idNumber = "310101199506151232";
        b.depositPaid = true;
        ServerData.User e = d.newUser("13800000005", "小北", 1, 1, 440300, now - 50 * 24 * hour);
        e.sign = "男模，运动风";
        ServerData.User f = d.newUser("13800000006", "夏夏摄影", 2, 2, 510100, now - 40 * 24 * hour);
        f.sign = "成都人像摄影";
        Object[][] posts = {
                {dd, 330200, 2, "宁波东钱湖婚纱外景，约模特"},
                {a, 110100, 1, "北京胡同复古风，互免"},
                {f, 510100, 2, "大熊猫基地亲子跟拍"},
                {e, 440300, 1, "寻化妆师合作一组运动风"},
                {c, 440100, 2, "汉服妆造约拍，可上门"},
                {f, 510100, 3, "成都街头胶片跟拍，愿付费约模特"},
                {e, 440300, 1, "深圳湾日落人像，互免"},
                {b, 310100, 2, "上海外滩夜景人像约拍"},
        };
        for (int i = 0; i < posts.length; i++) {
            ServerData.User u = (ServerData.User) posts[i][0];
            ServerData.Yue y = new ServerData.Yue();
            y.id = d.nextYueId++;
            y.uid = u.uid;
            y.type = u.role;
            y.content = (String) posts[i][3];
            y.cityIds.add((Integer) posts[i][1]);
            y.payment = (Integer) posts[i][2];
            y.paymentType = 1;
            y.cost = y.payment >= 2 ? "500" : "";
            y.createdAt = now - (posts.length - i) * 10 * 60_000L;
            y.refreshedAt = y.createdAt;
            y.views = 25 + 4 * i;
            y.attachments.add(d.attach(400 + 2 * i));
            y.attachments.add(d.attach(401 + 2 * i));
            if (y.payment >= 2) {
                d.spec(y, "基础套餐", "精修9张，2小时", 2, 50000);
                d.spec(y, "全天套餐", "精修20张，含妆造", 2, 120000);
            }
            d.yues.put(y.id, y);
        }
        // the newest post has more comments than its detail shows (five), and a reply
        ServerData.Yue newest = d.yues.get(d.nextYueId - 1);
        String[][] comments = {{a.uid, "夜景很出片"}, {c.uid, "可以带妆吗"}, {dd.uid, "周几拍呀"},
                {e.uid, "想约"}, {f.uid, "同求"}, {a.uid, "私信你了"}};
        for (String[] cm : comments) {
            ServerData.Comment co = d.newComment(cm[0], cm[1], 0, 0);
            co.createdAt = now - (comments.length - newest.comments.size()) * 60_000L;
            newest.comments.add(co);
        }
        ServerData.Comment first = newest.comments.get(0);
        newest.comments.add(d.newComment(b.uid, "谢谢，欢迎来约", first.id, first.id));
        newest.comments.get(2).likers.add(a.uid);
    }

    /** v2/yue/easy-chat: a quick invite to one user, checked as InviteDialog checks it. */
    private Object easyChat(AppServer.Req r) {
        ServerData.User u = s.me(r);
        ServerData.User to = s.data.users.get(r.str("receiver"));
        if (to == null) {
            return AppServer.fail(404, "用户不存在");
        }
        if (to == u) {
            return AppServer.fail(400, "不能邀约自己");
        }
        String content = r.str("content").trim();
        // InviteDialog starts on 互免 (pay mode 0) without writing it to the invite
        String payway = r.str("payway").isEmpty() ? "互免" : r.str("payway");
        String cost = r.str("cost").trim();
        if (content.isEmpty()) {
            return AppServer.fail(400, "请填写约拍要求");
        }
        if (!PAYWAYS.contains(payway) || payway.equals("填写预算") && !cost.matches("\\d+(\\.\\d{1,2})?")) {
            return AppServer.fail(400, "请填写预算");
        }
        if (!ROLES.contains(r.str("role"))) {
            return AppServer.fail(400, "请选择我的身份");
        }
        for (String[] k : new String[][]{{"makeup", "请选择妆容造型"}, {"city", "请选择拍摄城市"}, {"period", "请选择拍摄时间"}}) {
            if (r.str(k[0]).trim().isEmpty()) {
                return AppServer.fail(400, k[1]);
            }
        }
        ImMessage m = new ImMessage();
        m.id = messages.size() + 1;
        m.from = imId(u.uid);
        m.to = imId(to.uid);
        m.time = System.currentTimeMillis() / 1000;
        m.text = "【约拍邀请】我是" + r.str("role") + "，" + r.str("period") + "在" + r.str("city") + "拍摄，费用："
                + (payway.equals("填写预算") ? "预算¥" + cost : payway) + "，" + r.str("makeup") + "。" + content;
        messages.add(m);
        return AppServer.ok(null);
    }

    /**
     * RecommendPushDialog, opened from the reminders (YuePushDialog): GET answers the roles whose
     * posts v2/yue/push-list brings me, POST stores them from {enable, role: [type ...]}.
     */
    private Object recommendPushSetting(AppServer.Req r) {
        ServerData.User u = s.me(r);
        if ("POST".equals(r.method)) {
            u.pushStatus = r.num("enable", u.pushStatus);
            u.pushRoles = new ArrayList<>();
            Matcher mt = Pattern.compile("\\d+").matcher(r.str("role"));
            while (mt.find()) {
                u.pushRoles.add(mt.group());
            }
            return AppServer.ok(null);
        }
        List<Integer> roles = new ArrayList<>();
        for (String role : u.pushRoles) {
            roles.add(Integer.parseInt(role));
        }
        return AppServer.ok(ServerData.m("enable", u.pushStatus, "role", roles));
    }

    /**
     * v1/im/inbox: the messages after id "after" that the server sent from or to the IM user whose
     * signature is userSig (as v1/im/excharge-account hands it out: "sig-" + uid).
     */
    private Object inbox(AppServer.Req r) {
        String sig = r.str("userSig");
        ServerData.User u = sig.startsWith("sig-") ? s.data.users.get(sig.substring(4)) : null;
        if (u == null) {
            return AppServer.fail(401, "userSig 无效");
        }
        String me = imId(u.uid);
        int after = r.num("after", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (ImMessage m : messages) {
            if (m.id > after && (m.from.equals(me) || m.to.equals(me))) {
                list.add(ServerData.m("id", m.id, "from", m.from, "to", m.to, "text", m.text, "time", m.time));
            }
        }
        return AppServer.ok(ServerData.m("list", list));
    }

    /** How many invites uid has sent today (the greeting cap's progress). */
    int invitesToday(String uid) {
        return (int) messages.stream().filter(m -> m.from.equals(imId(uid)) && m.time / 86_400 == ServerData.today()).count();
    }

    /** The invites uid has sent, as their IM texts (for tests). */
    List<String> invitesFrom(String uid) {
        List<String> out = new ArrayList<>();
        for (ImMessage m : messages) {
            if (m.from.equals(imId(uid))) {
                out.add(m.to + ": " + m.text);
            }
        }
        return out;
    }
}
