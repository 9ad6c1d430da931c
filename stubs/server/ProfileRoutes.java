/*
 * Part of the stand-in for the app's backend (see AppServer): the endpoints of profiles, follows and fans, favourites (J16, J18, J19).
 */
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ProfileRoutes {
    private ProfileRoutes() {
    }

    static void register(AppServer s) {
        ServerData data = s.data;
        // the banner of my profile: a path that v1/site/oss-sign handed out and that was uploaded
        s.route(r -> {
            ServerData.User u = s.me(r);
            String path = r.str("path").trim();
            String key = path.startsWith(data.base + "oss/") ? path.substring(data.base.length() + 4) : path;
            if (path.isEmpty() || !data.uploads.containsKey(key)) {
                return AppServer.fail(400, "图片不存在");
            }
            u.banner = path;
            return AppServer.ok(null);
        }, "v1/member/update-banner");
        // who liked my works, newest work first
        s.route(r -> {
            ServerData.User me = s.me(r);
            List<ServerData.Work> mine = new ArrayList<>();
            for (ServerData.Work w : data.works.values()) {
                if (w.uid.equals(me.uid)) {
                    mine.add(w);
                }
            }
            mine.sort((x, y) -> Long.compare(y.createdAt, x.createdAt));
            List<Map<String, Object>> all = new ArrayList<>();
            for (ServerData.Work w : mine) {
                for (String uid : w.likers) {
                    ServerData.User o = data.users.get(uid);
                    if (o == null || uid.equals(me.uid)) {
                        continue;
                    }
                    all.add(ServerData.m("uid", o.uid, "username", o.nickname, "avatar", o.avatar,
                            "cover", w.attachments.isEmpty() ? "" : w.attachments.get(0).get("url"),
                            "message", w.content, "hint", "赞了你的作品", "createdAt", ServerData.time(w.createdAt),
                            "dataType", 3, "dataMain", w.id, "dataParent", 0));
                }
            }
            return AppServer.ok(ServerData.m("list", ServerData.page(all, r.num("page", 0)),
                    "totalPage", ServerData.totalPages(all.size())));
        }, "v1/member/likes");
    }
}
