/*
 * Part of the stand-in for the app's backend (see AppServer): the endpoints of IM account, chat unlock, groups (J21, J22).
 * The IM account itself (v1/im/config, v1/im/excharge-account) is in AppServer's core.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ChatRoutes {
    /** Gold coins one chat unlock costs, and the unlocks a non-member has per day. */
    static final int UNLOCK_COST = 10;
    static final int DAILY_UNLOCKS = 3;

    /** A group shoot and its group chat (IM group tim_id). */
    static final class Group {
        String id;
        String timId;
        String name;
        String intro;
        String owner;
        int cityId;
        String launchAt;
        int models;
        int camerist;
        int makeup;
        int views;
        long createdAt;
        List<Map<String, Object>> attachments = new ArrayList<>();
        /** passed members (the owner first) with their role 1 model, 2 photographer, 3 makeup */
        final Map<String, Integer> members = new LinkedHashMap<>();
        /** applications waiting for the owner: uid to {role, reason} */
        final Map<String, Object[]> applications = new LinkedHashMap<>();
        /** per member: 2 notifications muted, 1 not */
        final Map<String, Integer> skip = new HashMap<>();
    }

    private final AppServer s;
    private final ServerData data;
    /** uid to the uids whose chat it has unlocked */
    final Map<String, Set<String>> unlocked = new HashMap<>();
    /** uid to {day, unlocks that day} */
    private final Map<String, long[]> unlocksToday = new HashMap<>();
    /** uid to the uids it has blacklisted */
    final Map<String, Set<String>> shields = new HashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    private int nextGroupId = 1;

    private ChatRoutes(AppServer s) {
        this.s = s;
        this.data = s.data;
        seed();
    }

    /** Seed: 陈默 has 50 coins; 阿杰摄影 has an unlocked chat with 林小鹿; 林小鹿's group has him in it. */
    private void seed() {
        ServerData.User a = data.userByMobile("13800000001");
        ServerData.User b = data.userByMobile("13800000002");
        ServerData.User c = data.userByMobile("13800000003");
        data.userByMobile("13800000004").coins = 50;
        unlocked.computeIfAbsent(b.uid, k -> new HashSet<>()).add(a.uid);
        Group g = newGroup(a.uid, 1, a.cityId, "周末胶片人像团拍，自然光，互免", "本周六 14:00", 2, 1, 1);
        g.name = "周末胶片团拍";
        g.members.put(b.uid, 2);
        g.members.put(c.uid, 3);
        g.attachments.add(data.attach(400));
    }

    private Group newGroup(String owner, int ownerRole, int cityId, String intro, String launchAt,
            int models, int camerist, int makeup) {
        Group g = new Group();
        g.id = String.valueOf(nextGroupId++);
        g.timId = "group_" + g.id;
        g.owner = owner;
        g.name = data.users.get(owner).nickname + "的团拍";
        g.cityId = cityId;
        g.intro = intro;
        g.launchAt = launchAt;
        g.models = models;
        g.camerist = camerist;
        g.makeup = makeup;
        g.createdAt = System.currentTimeMillis();
        g.members.put(owner, ownerRole);
        groups.put(g.id, g);
        return g;
    }

    static void register(AppServer s) {
        s.chats = new ChatRoutes(s);
        s.chats.routes();
    }

    private void routes() {
        // chat: who may talk to whom, and unlocking with coins
        s.route(r -> {
            ServerData.User me = s.me(r);
            ServerData.User other = data.users.get(r.str("uid"));
            if (other == null) {
                return AppServer.fail(404, "用户不存在");
            }
            if (other.uid.equals(me.uid)) {
                return AppServer.fail(400, "不能和自己聊天");
            }
            boolean allow = me.isMember() || isUnlocked(me.uid, other.uid);
            if (!allow && usedToday(me.uid) >= DAILY_UNLOCKS) {
                return AppServer.fail(2001, "今日解锁次数超限");
            }
            return AppServer.ok(ServerData.m("allow", allow, "cost", UNLOCK_COST, "progress", progress(me)));
        }, "v2/membership/query-chat");
        s.route(r -> {
            ServerData.User me = s.me(r);
            ServerData.User other = data.users.get(r.str("uid"));
            if (other == null || other.uid.equals(me.uid)) {
                return AppServer.fail(404, "用户不存在");
            }
            if (isUnlocked(me.uid, other.uid)) {
                return AppServer.ok(progress(me));
            }
            if (!me.isMember()) {
                if (usedToday(me.uid) >= DAILY_UNLOCKS) {
                    return AppServer.fail(2001, "今日解锁次数超限");
                }
                if (me.coins < UNLOCK_COST) {
                    return AppServer.fail(1006, "拍币余额不足");
                }
                me.coins -= UNLOCK_COST;
            } else {
                me.savedCoins += UNLOCK_COST;
            }
            long[] day = unlocksToday.computeIfAbsent(me.uid, k -> new long[2]);
            if (day[0] != ServerData.today()) {
                day[0] = ServerData.today();
                day[1] = 0;
            }
            day[1]++;
            unlocked.computeIfAbsent(me.uid, k -> new HashSet<>()).add(other.uid);
            return AppServer.ok(progress(me));
        }, "v2/gold/unlock-contact");
        s.route(r -> AppServer.ok(ServerData.m("balance", s.me(r).coins)), "v2/gold/coin-info");
        s.route(r -> AppServer.ok(isUnlocked(s.me(r).uid, r.str("uid"))), "v2/gold/contact-is-unlocked");

        // blacklist: shield-relation answers 1 I block them, 2 they block me, 3 both, 0 neither
        s.route(r -> shield(r, true), "v1/member/shield-add");
        s.route(r -> shield(r, false), "v1/member/shield-delete");
        s.route(r -> {
            String me = s.me(r).uid;
            String other = r.str("uid");
            int relation = (shielded(me, other) ? 1 : 0) + (shielded(other, me) ? 2 : 0);
            return AppServer.ok(relation);
        }, "v1/member/shield-relation");

        // groups
        s.route(r -> {
            int city = r.num("city_id", 0);
            List<Map<String, Object>> all = new ArrayList<>();
            for (Group g : groups.values()) {
                if (city == 0 || g.cityId == city) {
                    all.add(detail(g, r.uid));
                }
            }
            java.util.Collections.reverse(all);
            return AppServer.ok(ServerData.m("list", ServerData.page(all, r.num("page", 0)),
                    "totalPage", ServerData.totalPages(all.size())));
        }, "v1/group/index");
        s.route(r -> {
            Group g = groups.get(r.str("group_id"));
            if (g == null) {
                return AppServer.fail(404, "群组不存在");
            }
            g.views++;
            return AppServer.ok(detail(g, r.uid));
        }, "v1/group/group");
        s.route(r -> {
            Group g = byId(r.str("group_id"), r.str("group_id_type"));
            return g == null ? AppServer.fail(404, "群组不存在") : AppServer.ok(detail(g, s.me(r).uid));
        }, "v1/group/info");
        s.route(r -> {
            String me = s.me(r).uid;
            Group g = groups.get(r.str("group_id"));
            int role = r.num("role", 0);
            if (g == null) {
                return AppServer.fail(404, "群组不存在");
            }
            if (g.members.containsKey(me)) {
                return AppServer.fail(400, "你已在群组中");
            }
            if (role < 1 || role > 3 || left(g, role) <= 0) {
                return AppServer.fail(400, "该位置已满");
            }
            if (r.str("reason").trim().isEmpty()) {
                return AppServer.fail(400, "请输入申请理由");
            }
            g.applications.put(me, new Object[]{role, r.str("reason").trim()});
            return AppServer.ok(null);
        }, "v1/group/ask-join");
        s.route(r -> {
            String me = s.me(r).uid;
            Group g = groups.get(r.str("group_id"));
            if (g == null || !g.members.containsKey(me)) {
                return AppServer.fail(10007, "你不在该群组中");
            }
            if (g.owner.equals(me)) {
                return AppServer.fail(400, "群主不能退出群组");
            }
            g.members.remove(me);
            g.skip.remove(me);
            return AppServer.ok(null);
        }, "v1/group/leave");
        s.route(r -> {
            Group g = memberGroup(r);
            String name = r.str("name").trim();
            if (g == null) {
                return AppServer.fail(10007, "你不在该群组中");
            }
            if (name.isEmpty() || name.length() > 20) {
                return AppServer.fail(400, "群名称为1到20个字");
            }
            g.name = name;
            return AppServer.ok(null);
        }, "v1/group/change-group-name");
        s.route(r -> {
            Group g = memberGroup(r);
            int skip = r.num("skip", 0);
            if (g == null) {
                return AppServer.fail(10007, "你不在该群组中");
            }
            if (skip != 1 && skip != 2) {
                return AppServer.fail(400, "参数错误");
            }
            g.skip.put(r.uid, skip);
            return AppServer.ok(null);
        }, "v1/group/set-notification");
        s.route(r -> {
            String me = s.me(r).uid;
            Group g = groups.get(r.str("group_id"));
            String uid = r.str("uid");
            if (g == null || !g.owner.equals(me)) {
                return AppServer.fail(403, "只有群主可以移除成员");
            }
            if (uid.equals(me) || !g.members.containsKey(uid)) {
                return AppServer.fail(400, "该用户不是群成员");
            }
            g.members.remove(uid);
            g.skip.remove(uid);
            return AppServer.ok(null);
        }, "v1/group/delete-member");
        s.route(r -> {
            String me = s.me(r).uid;
            int city = r.num("city_id", 0);
            int role = r.num("owner_role", 0);
            int models = r.num("models", 0);
            int camerist = r.num("camerist", 0);
            int makeup = r.num("makeup", 0);
            if (!data.cities.containsKey(city)) {
                return AppServer.fail(400, "请选择城市");
            }
            if (r.str("intro").trim().isEmpty() || r.str("launch_at").trim().isEmpty()) {
                return AppServer.fail(400, "请填写介绍和时间");
            }
            if (role < 1 || role > 3 || models < 0 || camerist < 0 || makeup < 0 || models + camerist + makeup == 0) {
                return AppServer.fail(400, "请选择招募人数");
            }
            List<Map<String, Object>> attachments;
            try {
                attachments = new Gson().fromJson(r.str("attachments"),
                        new TypeToken<List<Map<String, Object>>>() { }.getType());
            } catch (RuntimeException e) {
                return AppServer.fail(400, "图片错误");
            }
            if (attachments == null || attachments.isEmpty()) {
                return AppServer.fail(400, "请上传图片");
            }
            Group g = newGroup(me, role, city, r.str("intro").trim(), r.str("launch_at").trim(), models, camerist, makeup);
            g.attachments = attachments;
            return AppServer.ok(detail(g, me));
        }, "v1/group/create");
    }

    private boolean isUnlocked(String me, String other) {
        Set<String> mine = unlocked.get(me);
        Set<String> theirs = unlocked.get(other);
        return mine != null && mine.contains(other) || theirs != null && theirs.contains(me);
    }

    private long usedToday(String uid) {
        long[] day = unlocksToday.get(uid);
        return day == null || day[0] != ServerData.today() ? 0 : day[1];
    }

    /** Today's contacts of the daily cap: chats unlocked and greetings sent (YuePushDialog greets total - now). */
    Map<String, Object> progress(ServerData.User me) {
        return ServerData.m("now", usedToday(me.uid) + s.yueRoutes.invitesToday(me.uid), "total", DAILY_UNLOCKS, "userIdString", "");
    }

    private boolean shielded(String by, String uid) {
        Set<String> set = shields.get(by);
        return set != null && set.contains(uid);
    }

    private Object shield(AppServer.Req r, boolean add) {
        String me = s.me(r).uid;
        String other = r.str("uid");
        if (!data.users.containsKey(other) || other.equals(me)) {
            return AppServer.fail(404, "用户不存在");
        }
        if (add == shielded(me, other)) {
            return AppServer.fail(400, add ? "已在黑名单中" : "不在黑名单中");
        }
        Set<String> set = shields.computeIfAbsent(me, k -> new HashSet<>());
        if (add) {
            set.add(other);
        } else {
            set.remove(other);
        }
        return AppServer.ok(null);
    }

    /** "internal" is the group's own id, "external" the id of its IM group. */
    private Group byId(String id, String type) {
        if (type.equals("internal")) {
            return groups.get(id);
        }
        for (Group g : groups.values()) {
            if (type.equals("external") && g.timId.equals(id)) {
                return g;
            }
        }
        return null;
    }

    /** The group of group_id when the caller is one of its members. */
    private Group memberGroup(AppServer.Req r) {
        String me = s.me(r).uid;
        Group g = groups.get(r.str("group_id"));
        return g != null && g.members.containsKey(me) ? g : null;
    }

    private int left(Group g, int role) {
        int wanted = role == 1 ? g.models : role == 2 ? g.camerist : g.makeup;
        int taken = 0;
        for (Map.Entry<String, Integer> e : g.members.entrySet()) {
            if (e.getValue() == role && !e.getKey().equals(g.owner)) {
                taken++;
            }
        }
        return Math.max(0, wanted - taken);
    }

    private Map<String, Object> member(Group g, String uid) {
        ServerData.User u = data.users.get(uid);
        int works = 0;
        for (ServerData.Work w : data.works.values()) {
            if (w.uid.equals(uid)) {
                works++;
            }
        }
        return ServerData.m("uid", u.uid, "username", u.nickname, "avatar", u.avatar, "sex", u.sex,
                "role", g.members.get(uid), "num_of_work", works, "is_owner", g.owner.equals(uid) ? 1 : 0);
    }

    private Map<String, Object> detail(Group g, String viewer) {
        List<Map<String, Object>> passed = new ArrayList<>();
        for (String uid : g.members.keySet()) {
            passed.add(member(g, uid));
        }
        ServerData.City c = data.cities.get(g.cityId);
        return ServerData.m("id", g.id, "tim_id", g.timId, "name", g.name, "intro", g.intro,
                "owner", member(g, g.owner), "skip_notify", g.skip.getOrDefault(viewer, 1),
                "models", g.models, "camerist", g.camerist, "makeup", g.makeup,
                "model_pos_left", left(g, 1), "camerist_pos_left", left(g, 2), "makeup_pos_left", left(g, 3),
                "need_model", left(g, 1) > 0, "need_camerist", left(g, 2) > 0, "need_makeup", left(g, 3) > 0,
                "city", c == null ? null : ServerData.m("id", c.id, "districtId", c.id, "name", c.name),
                "pretty_launch_at", g.launchAt, "created_at", String.valueOf(g.createdAt / 1000),
                "status", 1, "views", String.valueOf(g.views), "attachments", g.attachments,
                "passed_members", passed, "mini_qrcode_params", ServerData.m("path", "", "scene", ""));
    }
}
