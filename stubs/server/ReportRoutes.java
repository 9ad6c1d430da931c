/*
 * Part of the stand-in for the app's backend (see AppServer): the endpoints of reports,
 * complaints, share, push devices (J35-J38).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ReportRoutes {

    /** What a user with a paid deposit can be asked to pay out at most, in fen. */
    static final int DEPOSIT_AMOUNT = 50000;

    /** A report of a post, a work or a user (v1/task/submit-task, taskType 1). */
    static final class Report {
        String uid;
        String toUid;
        int reportType;
        String dataId;
        String reasonType;
        String reasonDescription;
        List<Map<String, Object>> attachments;
    }

    /**
     * A complaint asking for a payout from the target's deposit. Status as the app's
     * Constants.COMPLAINT_STATUSES, from 1: waiting for the target's appeal, complaint in review,
     * complaint refused, appeal passed, appeal in review, appeal refused, paid out.
     */
    static final class Complaint {
        int id;
        String sn;
        String uid;
        String target;
        int amount;
        String account;
        String realname;
        String mobile;
        String reason;
        List<Map<String, Object>> attachments;
        long createdAt;
        int status = 1;
        boolean agreed;
        String negative;
        List<Map<String, Object>> negativeAttachments;
        long negativeAt;
    }

    private final AppServer s;
    final List<Report> reports = new ArrayList<>();
    final Map<Integer, Complaint> complaints = new HashMap<>();
    /** push registration ids: by uid, and "" for those sent before a login */
    final Map<String, String> pushDevices = new HashMap<>();
    /** the mini-program codes asked for, as "path?scene" */
    final List<String> qrcodes = new ArrayList<>();
    int nextComplaintId = 1;

    private ReportRoutes(AppServer s) {
        this.s = s;
        // the first seeded user has paid a deposit, and a complaint against it waits for the appeal
        List<String> uids = new ArrayList<>(s.data.users.keySet());
        s.data.users.get(uids.get(0)).depositPaid = true;
        Complaint c = complaint(uids.get(1), uids.get(0), 20000, "约拍收了定金后失联");
        c.attachments.add(s.data.attach(900));
    }

    static void register(AppServer s) {
        ReportRoutes a = new ReportRoutes(s);
        s.reports = a;
        AppServer.Route tasks = s.routeOf("v1/task/submit-task");
        s.route(r -> {
            if (r.num("taskType", 0) != 1 && tasks != null) {
                return tasks.handle(r);
            }
            ServerData.User u = s.me(r);
            if (r.str("reasonType").trim().isEmpty()) {
                return AppServer.fail(400, "请选择举报原因");
            }
            if (r.str("dataId").trim().isEmpty()) {
                return AppServer.fail(400, "举报对象不存在");
            }
            Report rp = new Report();
            rp.uid = u.uid;
            rp.toUid = r.str("toUid");
            rp.reportType = r.num("reportType", 0);
            rp.dataId = r.str("dataId");
            rp.reasonType = r.str("reasonType");
            rp.reasonDescription = r.str("reasonDescription");
            rp.attachments = attachments(r.str("attachments"));
            a.reports.add(rp);
            return AppServer.ok(null);
        }, "v1/task/submit-task");
        s.route(r -> {
            s.me(r);
            ServerData.User t = s.data.users.get(r.str("target"));
            if (t == null) {
                return AppServer.fail(404, "用户不存在");
            }
            return AppServer.ok(ServerData.m("available", a.available(t), "reach_max", false));
        }, "v1/member/pre-commit-complaint");
        s.route(r -> {
            ServerData.User u = s.me(r);
            ServerData.User t = s.data.users.get(r.str("target"));
            if (t == null || t == u) {
                return AppServer.fail(404, "用户不存在");
            }
            int amount = r.num("amount", 0);
            if (amount <= 0 || amount > a.available(t)) {
                return AppServer.fail(400, "赔付金额超出对方可赔付金额");
            }
            for (String k : new String[]{"account", "realname", "mobile", "reason"}) {
                if (r.str(k).trim().isEmpty()) {
                    return AppServer.fail(400, "请填写完整的投诉信息");
                }
            }
            Complaint c = a.complaint(u.uid, t.uid, amount, r.str("reason").trim());
            c.account = r.str("account").trim();
            c.realname = r.str("realname").trim();
            c.mobile = r.str("mobile").trim();
            c.attachments = attachments(r.str("attachments"));
            return AppServer.ok(null);
        }, "v1/member/commit-complaint");
        s.route(r -> {
            ServerData.User u = s.me(r);
            Complaint c = a.complaints.get(r.num("complaint_id", -1));
            if (c == null || !c.uid.equals(u.uid) && !c.target.equals(u.uid)) {
                return AppServer.fail(404, "投诉不存在");
            }
            return AppServer.ok(a.detail(c));
        }, "v1/member/view-complaint");
        s.route(r -> {
            ServerData.User u = s.me(r);
            Complaint c = a.complaints.get(r.num("complaint_id", -1));
            if (c == null || !c.target.equals(u.uid)) {
                return AppServer.fail(404, "投诉不存在");
            }
            if (c.status != 1) {
                return AppServer.fail(400, "该投诉已处理");
            }
            c.agreed = true;
            c.status = 7;
            return AppServer.ok(null);
        }, "v1/member/pass-complaint");
        s.route(r -> {
            ServerData.User u = s.me(r);
            Complaint c = a.complaints.get(r.num("complaint_id", -1));
            if (c == null || !c.target.equals(u.uid)) {
                return AppServer.fail(404, "投诉不存在");
            }
            if (c.status != 1) {
                return AppServer.fail(400, "该投诉已处理");
            }
            if (r.str("negative").trim().isEmpty()) {
                return AppServer.fail(400, "请填写申诉理由");
            }
            c.negative = r.str("negative").trim();
            c.negativeAttachments = attachments(r.str("attachments"));
            c.negativeAt = System.currentTimeMillis();
            c.status = 5;
            return AppServer.ok(null);
        }, "v1/member/commit-complaint-negative");
        s.route(r -> {
            String path = r.str("path");
            String scene = r.str("scene");
            if (path.isEmpty()) {
                return AppServer.fail(400, "缺少页面路径");
            }
            a.qrcodes.add(path + "?" + scene);
            int width = Math.max(16, Math.min(r.num("width", 280), 1280));
            byte[] png = AppServer.png(width, width, (path + scene).hashCode() & 0xFFFFFF);
            return AppServer.ok(Base64.getEncoder().encodeToString(png));
        }, "v1/site/generate-mini-qrcode");
        s.route(r -> {
            String device = r.str("device").trim();
            if (device.isEmpty()) {
                return AppServer.fail(400, "缺少设备号");
            }
            a.pushDevices.put(r.uid == null ? "" : r.uid, device);
            return AppServer.ok(null);
        }, "v1/site/set-push-device");
    }

    private int available(ServerData.User t) {
        if (!t.depositPaid) {
            return 0;
        }
        int held = 0;
        for (Complaint c : complaints.values()) {
            if (c.target.equals(t.uid) && c.status != 3 && c.status != 4) {
                held += c.amount;
            }
        }
        return Math.max(0, DEPOSIT_AMOUNT - held);
    }

    private Complaint complaint(String uid, String target, int amount, String reason) {
        Complaint c = new Complaint();
        c.id = nextComplaintId++;
        c.sn = String.format("TS%08d", c.id);
        c.uid = uid;
        c.target = target;
        c.amount = amount;
        c.reason = reason;
        c.attachments = new ArrayList<>();
        c.createdAt = System.currentTimeMillis();
        complaints.put(c.id, c);
        return c;
    }

    private Map<String, Object> detail(Complaint c) {
        ServerData.User from = s.data.users.get(c.uid);
        long left = Math.max(0, c.createdAt + 3 * 24 * 3600_000L - System.currentTimeMillis());
        Map<String, Object> complaint = ServerData.m("uid", c.uid, "username", from == null ? "" : from.nickname,
                "amount", new java.math.BigDecimal(c.amount).movePointLeft(2).stripTrailingZeros().toPlainString(), "reason", c.reason, "created_at", ServerData.time(c.createdAt),
                "count_down", (left / 3600_000L) + "小时", "attachments", c.attachments);
        Map<String, Object> negative = c.negative == null ? null : ServerData.m("negavite", c.negative,
                "created_at", ServerData.time(c.negativeAt), "attachments", c.negativeAttachments);
        return ServerData.m("id", String.valueOf(c.id), "sn", c.sn, "status", c.status,
                "verify_desc", "", "is_auto", false, "complaint", complaint, "negative", negative);
    }

    /** The app sends the uploaded files as a JSON array of AttachBean. */
    private static List<Map<String, Object>> attachments(String json) {
        List<Map<String, Object>> list = new ArrayList<>();
        try {
            JsonElement el = JsonParser.parseString(json);
            if (el.isJsonArray()) {
                JsonArray arr = el.getAsJsonArray();
                for (JsonElement e : arr) {
                    String path = e.getAsJsonObject().has("path") ? e.getAsJsonObject().get("path").getAsString() : "";
                    list.add(ServerData.m("url", path, "thumbUrl", path, "path", path, "type", 1, "file_type", 1));
                }
            }
        } catch (RuntimeException e) {
            // no attachments
        }
        return list;
    }
}
