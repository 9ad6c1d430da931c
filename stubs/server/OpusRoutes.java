/*
 * Part of the stand-in for the app's backend (see AppServer): the endpoints of works feed, search, a work's detail, topics and contests (J06-J09),
 * and the favourites folders and collected yue-pai posts (J19), with their state: folders, topic follows, the contest and its votes.
 */
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class OpusRoutes {
    /** A user's favourites folder; works newest collected last. */
    static final class Folder {
        int id;
        String uid;
        String title;
        final List<Integer> works = new ArrayList<>();
    }

    /** Most votes one user may give one entry of a contest. */
    static final int MAX_VOTES = 5;

    private final AppServer s;
    private final ServerData d;
    private final Map<Integer, Folder> folders = new LinkedHashMap<>();
    private int nextFolderId = 1;
    private final Map<String, Set<Integer>> followedTopics = new HashMap<>();
    private final Map<String, Set<Integer>> collectedYues = new HashMap<>();
    /** the running contest: its topic, end, entries in the order they joined, votes by entry and voter */
    private final int contestId;
    private final long contestEnd;
    private final List<Integer> entries = new ArrayList<>();
    private final Map<Integer, Map<String, Integer>> votes = new HashMap<>();

    private OpusRoutes(AppServer s) {
        this.s = s;
        this.d = s.data;
        List<String> uids = new ArrayList<>(d.users.keySet());
        String a = uids.get(0);
        String b = uids.get(1);
        String c = uids.get(2);
        String dd = uids.get(3);
        long now = System.currentTimeMillis();
        long hour = 3600_000L;

        ServerData.Topic t = new ServerData.Topic();
        t.id = d.topics.size() + 1;
        t.name = "夏日人像大赛";
        t.desc = "投出你最喜欢的夏日人像";
        t.banner = d.image(200 + t.id);
        t.creatorUid = b;
        t.type = 3;
        d.topics.put(t.id, t);
        contestId = t.id;
        contestEnd = now + 7 * 24 * hour;
        String[] authors = {a, c, dd, b, a};
        String[] texts = {"海边的白裙子", "向日葵田", "夏夜霓虹", "泳池边的午后", "冰淇淋与单车"};
        for (int i = 0; i < texts.length; i++) {
            ServerData.Work w = work(authors[i], texts[i], contestId, now - (i + 1) * 2 * hour, 400 + i);
            entries.add(w.id);
        }
        votes.put(entries.get(0), new HashMap<>(Map.of(b, 2, c, 1)));
        votes.put(entries.get(1), new HashMap<>(Map.of(dd, 1)));
        work(dd, "秋日银杏大道", 4, now - 50 * hour, 410);

        ServerData.Work first = d.works.get(1);
        ServerData.Comment cm = d.newComment(dd, "构图很舒服", 0, 0);
        first.comments.add(cm);
        first.comments.add(d.newComment(a, "谢谢喜欢", cm.id, cm.id));

        d.users.get(b).identified = true;
        Folder f = folder(b, "人像灵感");
        f.works.add(1);
        f.works.add(2);
        followedTopics.computeIfAbsent(b, k -> new LinkedHashSet<>()).add(1);
        collectedYues.computeIfAbsent(b, k -> new LinkedHashSet<>()).add(3);
    }

    private ServerData.Work work(String uid, String text, int topicId, long at, int img) {
        ServerData.Work w = new ServerData.Work();
        w.id = d.nextWorkId++;
        w.uid = uid;
        w.content = text;
        w.topicId = topicId;
        w.cityId = d.users.get(uid).cityId;
        w.address = d.cities.get(w.cityId).name;
        w.createdAt = at;
        w.views = 30;
        w.attachments.add(d.attach(img));
        d.works.put(w.id, w);
        return w;
    }

    private Folder folder(String uid, String title) {
        Folder f = new Folder();
        f.id = nextFolderId++;
        f.uid = uid;
        f.title = title;
        folders.put(f.id, f);
        return f;
    }

    static void register(AppServer s) {
        s.opus = new OpusRoutes(s);
        s.opus.routes();
    }

    // ---------------------------------------------------------------- shapes

    private int voteCount(int workId) {
        int n = 0;
        for (int v : votes.getOrDefault(workId, Map.of()).values()) {
            n += v;
        }
        return n;
    }

    /** A work as ServerData writes it, with the contest's fields where it is an entry. */
    private Map<String, Object> opus(ServerData.Work w, String viewer) {
        Map<String, Object> v = d.opus(w, viewer);
        if (w.topicId == contestId) {
            v.put("votes", voteCount(w.id));
            v.put("isVote", viewer == null ? 0 : votes.getOrDefault(w.id, Map.of()).getOrDefault(viewer, 0));
            v.put("matchSort", entries.indexOf(w.id) + 1);
            v.put("tag_info", List.of(ServerData.m("tag_id", contestId, "title", d.topics.get(contestId).name,
                    "type", 3, "status", "1")));
        }
        return v;
    }

    private List<Map<String, Object>> opusList(List<ServerData.Work> list, int page, String viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (ServerData.Work w : ServerData.page(list, page)) {
            out.add(opus(w, viewer));
        }
        return out;
    }

    private List<ServerData.Work> works(Predicate<ServerData.Work> filter, Comparator<ServerData.Work> order) {
        List<ServerData.Work> list = new ArrayList<>();
        for (ServerData.Work w : d.works.values()) {
            if (filter.test(w)) {
                list.add(w);
            }
        }
        list.sort(order);
        return list;
    }

    private Map<String, Object> topic(ServerData.Topic t) {
        return d.topicEntry(t);
    }

    private Folder myFolder(ServerData.User u, int id) {
        Folder f = folders.get(id);
        return f != null && f.uid.equals(u.uid) ? f : null;
    }

    private Folder folderOf(ServerData.User u, int workId) {
        for (Folder f : folders.values()) {
            if (f.uid.equals(u.uid) && f.works.contains(workId)) {
                return f;
            }
        }
        return null;
    }

    String folderTitleOf(String uid, int workId) {
        Folder f = folderOf(d.users.get(uid), workId);
        return f == null ? null : f.title;
    }

    private static boolean has(String text, String kw) {
        return text != null && text.toLowerCase().contains(kw.toLowerCase());
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        // a work's detail: the core's answer with my favourites and the contest's fields
        s.route(r -> {
            Map<String, Object> answer = s.opusDetail(r);
            ServerData.Work w = d.works.get(r.num("poId", -1));
            if (!Boolean.TRUE.equals(answer.get("status")) || w == null) {
                return answer;
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> v = (Map<String, Object>) answer.get("data");
            Folder f = r.uid == null ? null : folderOf(d.users.get(r.uid), w.id);
            int collects = 0;
            for (Folder x : folders.values()) {
                collects += x.works.contains(w.id) ? 1 : 0;
            }
            v.put("is_colected", f == null ? 0 : 1);
            v.put("collectId", f == null ? "" : String.valueOf(f.id));
            v.put("collects", String.valueOf(collects));
            Map<String, Object> o = opus(w, r.uid);
            for (String k : new String[]{"votes", "isVote", "matchSort", "tag_info"}) {
                v.put(k, o.get(k));
            }
            return answer;
        }, "v1/work/detail");

        // favourites folders
        s.route(r -> {
            ServerData.User u = s.me(r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Folder f : folders.values()) {
                if (f.uid.equals(u.uid)) {
                    list.add(ServerData.m("collect_id", String.valueOf(f.id), "title", f.title));
                }
            }
            return AppServer.ok(list);
        }, "v1/po/collection-list");
        s.route(r -> {
            ServerData.User u = s.me(r);
            String title = r.str("title").trim();
            if (title.isEmpty()) {
                return AppServer.fail(400, "收藏夹名称不能为空");
            }
            for (Folder f : folders.values()) {
                if (f.uid.equals(u.uid) && f.title.equals(title)) {
                    return AppServer.fail(400, "收藏夹已存在");
                }
            }
            Folder f = folder(u.uid, title);
            return AppServer.ok(ServerData.m("collect_id", String.valueOf(f.id), "title", f.title));
        }, "v1/po/add-collection-list");
        s.route(r -> {
            ServerData.User u = s.me(r);
            ServerData.Work w = d.works.get(r.num("poId", -1));
            if (w == null) {
                return AppServer.fail(404, "作品不存在");
            }
            Folder in = folderOf(u, w.id);
            if (in != null) {
                for (Folder f : folders.values()) {
                    if (f.uid.equals(u.uid)) {
                        f.works.remove(Integer.valueOf(w.id));
                    }
                }
                return ServerData.m("status", true, "code", 200, "msg", "已取消收藏", "data", null);
            }
            Folder f = myFolder(u, r.num("collectId", -1));
            if (f == null) {
                return AppServer.fail(404, "收藏夹不存在");
            }
            f.works.add(w.id);
            return ServerData.m("status", true, "code", 200, "msg", "收藏成功", "data", null);
        }, "v1/po/collectpo");
        s.route(r -> {
            Folder f = myFolder(s.me(r), r.num("collectId", -1));
            if (f == null) {
                return AppServer.fail(404, "收藏夹不存在");
            }
            folders.remove(f.id);
            return AppServer.ok(null);
        }, "v1/po/del-collection");
        s.route(r -> {
            ServerData.User u = s.me(r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Folder f : folders.values()) {
                if (!f.uid.equals(u.uid)) {
                    continue;
                }
                List<Map<String, Object>> logos = new ArrayList<>();
                for (int i = f.works.size() - 1; i >= 0 && logos.size() < 3; i--) {
                    ServerData.Work w = d.works.get(f.works.get(i));
                    if (w != null && !w.attachments.isEmpty()) {
                        logos.add(ServerData.m("logo", w.attachments.get(0).get("thumbUrl")));
                    }
                }
                list.add(ServerData.m("collect_id", f.id, "title", f.title,
                        "collects", String.valueOf(f.works.size()), "works", logos));
            }
            return AppServer.ok(list);
        }, "v1/po/personal-work-list");
        s.route(r -> {
            ServerData.User u = s.me(r);
            Folder f = myFolder(u, r.num("collectId", -1));
            if (f == null) {
                return AppServer.fail(404, "收藏夹不存在");
            }
            List<ServerData.Work> list = new ArrayList<>();
            for (int i = f.works.size() - 1; i >= 0; i--) {
                ServerData.Work w = d.works.get(f.works.get(i));
                if (w != null) {
                    list.add(w);
                }
            }
            return AppServer.ok(ServerData.m("title", f.title, "works", opusList(list, r.num("page", 0), u.uid)));
        }, "v1/po/po-group-list");
        s.route(r -> {
            ServerData.User u = s.me(r);
            Set<Integer> ids = collectedYues.getOrDefault(u.uid, Set.of());
            return AppServer.ok(d.yuePage(d.yueList(y -> ids.contains(y.id)), r.num("page", 0), u.uid));
        }, "v1/member/collected-publishes");

        // topics and the contest
        s.route(r -> {
            int page = r.num("page", 0);
            int city = r.num("cityId", 0);
            // with a city: the topics with works there; newest: the latest made first
            List<ServerData.Topic> all = new ArrayList<>();
            for (ServerData.Topic t : d.topics.values()) {
                if (city == 0 || !works(w -> w.topicId == t.id && w.cityId == city, ServerData.NEWEST).isEmpty()) {
                    all.add(t);
                }
            }
            if (r.num("studioHot", 0) == 1) {
                all.sort(Comparator.comparingInt((ServerData.Topic t) -> works(w -> w.topicId == t.id,
                        ServerData.NEWEST).size()).reversed());
            } else if (r.num("studioNew", 0) == 1) {
                all.sort(Comparator.comparingInt((ServerData.Topic t) -> t.id).reversed());
            }
            List<Map<String, Object>> list = new ArrayList<>();
            List<Map<String, Object>> focus = new ArrayList<>();
            Set<Integer> mine = r.uid == null ? Set.of() : followedTopics.getOrDefault(r.uid, Set.of());
            for (ServerData.Topic t : ServerData.page(all, page)) {
                list.add(topic(t));
                if (mine.contains(t.id)) {
                    focus.add(topic(t));
                }
            }
            return AppServer.ok(ServerData.m("cityWork", list, "focus", focus,
                    "recommend", page == 0 ? list : new ArrayList<>(), "topImage", new ArrayList<>()));
        }, "v1/po/topics");
        s.route(r -> {
            ServerData.Topic t = d.topics.get(r.num("topicId", -1));
            if (t == null) {
                return AppServer.fail(404, "话题不存在");
            }
            Map<String, Object> e = topic(t);
            int page = r.num("page", 0);
            // TagOpusFragment reads workshot when it asks is_hot, worksnew when it asks is_new
            List<Map<String, Object>> hot = r.num("is_hot", 0) != 1 ? new ArrayList<>()
                    : opusList(works(w -> w.topicId == t.id, ServerData.HOTTEST), page, r.uid);
            List<Map<String, Object>> fresh = r.num("is_new", 0) != 1 ? new ArrayList<>()
                    : opusList(works(w -> w.topicId == t.id, ServerData.NEWEST), page, r.uid);
            boolean liked = r.uid != null && followedTopics.getOrDefault(r.uid, Set.of()).contains(t.id);
            return AppServer.ok(ServerData.m("type", e.get("type"), "name", t.name, "banner", t.banner,
                    "desc", t.desc, "introduce", "<p>" + t.desc + "</p>", "views", e.get("views") + "浏览",
                    "participate", e.get("participate") + "参与", "is_liked", liked ? 1 : 0,
                    "address", "", "distance", "", "latitude", 0, "longitude", 0,
                    "workshot", hot, "worksnew", fresh));
        }, "v1/po/topics-detail");
        s.route(r -> {
            ServerData.User u = s.me(r);
            int id = r.num("topicId", -1);
            if (!d.topics.containsKey(id)) {
                return AppServer.fail(404, "话题不存在");
            }
            Set<Integer> mine = followedTopics.computeIfAbsent(u.uid, k -> new LinkedHashSet<>());
            boolean follow = !mine.remove(id);
            if (follow) {
                mine.add(id);
            }
            return ServerData.m("status", true, "code", 200, "msg", follow ? "关注成功" : "已取消关注", "data", null);
        }, "v1/po/collecttopic");
        s.route(r -> {
            ServerData.Topic t = d.topics.get(r.num("topicId", -1));
            if (t == null || t.id != contestId) {
                return AppServer.fail(404, "赛事不存在");
            }
            // most votes (is_vote), newest (is_new), else in the order they joined; all: every entry at once
            Comparator<ServerData.Work> order = r.num("is_vote", 0) == 1
                    ? Comparator.comparingInt((ServerData.Work w) -> voteCount(w.id)).reversed()
                    : r.num("is_new", 0) == 1 ? ServerData.NEWEST : Comparator.comparingInt((ServerData.Work w) -> entries.indexOf(w.id));
            List<ServerData.Work> entered = works(w -> w.topicId == contestId, order);
            List<Map<String, Object>> list = new ArrayList<>();
            for (ServerData.Work w : r.num("all", 0) == 1 ? entered : ServerData.page(entered, r.num("page", 0))) {
                list.add(opus(w, r.uid));
            }
            long days = Math.max(0, (contestEnd - System.currentTimeMillis() + 86_399_999L) / 86_400_000L);
            return AppServer.ok(ServerData.m("topicId", String.valueOf(t.id), "name", t.name, "title", t.desc,
                    "banner", t.banner, "introduce", "<p>" + t.desc + "，每人每件作品最多投" + MAX_VOTES + "票。</p>",
                    "endTime", String.valueOf(days), "matchStatus", 1, "rewardList", new ArrayList<>(),
                    "works", list));
        }, "v1/po/match-detail");
        s.route(r -> {
            ServerData.User u = s.me(r);
            ServerData.Work w = d.works.get(r.num("poId", -1));
            if (w == null || w.topicId != contestId || r.num("topicId", -1) != contestId) {
                return AppServer.fail(404, "作品不在赛事中");
            }
            if (System.currentTimeMillis() > contestEnd) {
                return AppServer.fail(400, "投票已结束");
            }
            Map<String, Integer> mine = votes.computeIfAbsent(w.id, k -> new HashMap<>());
            int n = mine.getOrDefault(u.uid, 0);
            if (n >= MAX_VOTES) {
                return AppServer.fail(400, "票数已经用光啦");
            }
            mine.put(u.uid, n + 1);
            return AppServer.ok(null);
        }, "v1/po/vote-po");

        // search
        s.route(r -> {
            String kw = r.str("keywords").trim();
            if (kw.isEmpty()) {
                return AppServer.fail(400, "请输入搜索内容");
            }
            List<ServerData.Work> list = works(w -> {
                ServerData.Topic t = d.topics.get(w.topicId);
                return has(w.content, kw) || has(d.users.get(w.uid).nickname, kw) || t != null && has(t.name, kw);
            }, r.num("type", 1) == 2 ? ServerData.NEWEST : ServerData.HOTTEST);
            return AppServer.ok(opusList(list, r.num("page", 0), r.uid));
        }, "v1/po/po-search");
        s.route(r -> {
            String kw = r.str("kw").trim();
            if (kw.isEmpty()) {
                return AppServer.fail(400, "请输入搜索内容");
            }
            ServerData.User me = r.uid == null ? null : d.users.get(r.uid);
            List<ServerData.User> found = new ArrayList<>();
            for (ServerData.User u : d.users.values()) {
                if (has(u.nickname, kw) || kw.equals(u.customId)) {
                    found.add(u);
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (ServerData.User u : ServerData.page(found, r.num("page", 0))) {
                list.add(ServerData.m("uid", u.uid, "username", u.nickname, "avatar", u.avatar,
                        "follow", me != null && me.follows.contains(u.uid),
                        "profile", ServerData.m("sign", u.sign, "fans", String.valueOf(d.fansOf(u.uid)),
                                "follows", String.valueOf(u.follows.size()))));
            }
            return AppServer.ok(ServerData.m("list", list, "totalPage", ServerData.totalPages(found.size())));
        }, "v1/member/search");
        s.route(r -> {
            String kw = r.str("kw").trim();
            if (kw.isEmpty()) {
                return AppServer.fail(400, "请输入搜索内容");
            }
            return AppServer.ok(d.yuePage(d.yueList(y -> has(y.content, kw) || has(d.users.get(y.uid).nickname, kw)),
                    r.num("page", 0), r.uid));
        }, "v1/yue/search");
        s.route(r -> {
            String kw = r.str("keywords").trim();
            if (kw.isEmpty()) {
                return AppServer.fail(400, "请输入搜索内容");
            }
            List<ServerData.Topic> found = new ArrayList<>();
            for (ServerData.Topic t : d.topics.values()) {
                if (has(t.name, kw) || has(t.desc, kw)) {
                    found.add(t);
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (ServerData.Topic t : ServerData.page(found, r.num("page", 0))) {
                Map<String, Object> e = topic(t);
                list.add(ServerData.m("tag_id", t.id, "name", t.name, "type", e.get("type"),
                        "views", String.valueOf(e.get("views")), "participate", String.valueOf(e.get("participate"))));
            }
            return AppServer.ok(list);
        }, "v1/po/tag-search");
    }
}
