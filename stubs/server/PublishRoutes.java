/*
 * Part of the stand-in for the app's backend (see AppServer): the endpoints of publishing works and yue-pai, managing my posts, uploads (J13-J15, J20).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class PublishRoutes {
    private final AppServer s;
    private final ServerData data;

    private PublishRoutes(AppServer s) {
        this.s = s;
        this.data = s.data;
        // a street-photo contest prize, sent by post, won by the second seeded user's night work
        ServerData.Work won = data.works.get(2);
        won.rewardId = 1;
        won.rewardName = "街拍大赛一等奖";
        won.rewardType = 1;
    }

    static void register(AppServer s) {
        new PublishRoutes(s).routes();
    }

    private void routes() {
        // topics to choose for a work
        s.route(r -> ok(topicList(null)), "v1/po/po-tags", "v1/po/publish-recommend-topic");
        s.route(r -> {
            String key = r.params.containsKey("keywords") ? r.str("keywords").trim() : r.str("keyword").trim();
            List<Map<String, Object>> found = key.isEmpty() ? new ArrayList<>() : topicList(key);
            return ok(ServerData.m("general_topics", ServerData.page(found, r.num("page", 0)),
                    "location_topics", new ArrayList<>()));
        }, "v1/po/po-tags-search");
        s.route(r -> {
            me(r);
            return data.topics.containsKey(r.num("topicId", -1)) ? ok(null) : AppServer.fail(404, "话题不存在");
        }, "v1/po/match-filter");
        // my yue-pai a work can be linked to
        s.route(r -> {
            ServerData.User u = me(r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (ServerData.Yue y : data.yueList(y -> y.uid.equals(u.uid))) {
                list.add(data.yue(y, u.uid));
            }
            return ok(list);
        }, "v1/member/named-publishes");
        s.route(this::publishWork, "v1/work/publish");
        s.route(this::postYue, "v2/yue/post");
        s.route(r -> {
            ServerData.User u = me(r);
            ServerData.Yue y = data.yues.get(r.num("id", -1));
            int sale = r.num("sale", 0);
            if (y == null || !y.uid.equals(u.uid) || y.status == 0) {
                return AppServer.fail(404, "约拍不存在");
            }
            if (sale != 1 && sale != 2) {
                return AppServer.fail(400, "参数错误");
            }
            y.sale = sale;
            return ok(null);
        }, "v2/yue/sale");
        s.route(r -> {
            // YueMoreDialog's refresh, paid in YueUnlockDialog: a member's first four a day are free, else 20 coins
            ServerData.User u = me(r);
            ServerData.Yue y = data.yues.get(r.num("token", -1));
            if (y == null || !y.uid.equals(u.uid) || y.status == 0) {
                return AppServer.fail(404, "约拍不存在");
            }
            if (u.refreshDay != ServerData.today()) {
                u.refreshDay = ServerData.today();
                u.refreshes = 0;
            }
            int cost = u.isMember() && u.refreshes < 4 ? 0 : 20;
            if (u.coins < cost) {
                return AppServer.fail(1006, "拍币余额不足");
            }
            u.coins -= cost;
            u.savedCoins += 20 - cost;
            u.refreshes++;
            y.refreshedAt = System.currentTimeMillis();
            return ok(null);
        }, "v2/membership/refresh-public");
        s.route(r -> {
            ServerData.User u = me(r);
            int rewardId = r.num("rewardId", -1);
            ServerData.Work w = null;
            for (ServerData.Work x : data.works.values()) {
                if (x.rewardId == rewardId && x.uid.equals(u.uid)) {
                    w = x;
                }
            }
            if (w == null) {
                return AppServer.fail(404, "奖品不存在");
            }
            if (w.rewardReceived) {
                return AppServer.fail(400, "奖品已领取");
            }
            String contact = r.str("contact").trim();
            String mobile = r.str("mobile").trim();
            String address = r.str("address").trim();
            if (contact.isEmpty() || !mobile.matches("1\\d{10}") || address.isEmpty()) {
                return AppServer.fail(400, contact.isEmpty() ? "请输入姓名" : address.isEmpty() ? "请输入详细地址" : "请输入正确的手机号");
            }
            w.rewardAddress = contact + " " + mobile + " " + address;
            w.rewardReceived = true;
            return ok(null);
        }, "v1/po/edit-reward");
    }

    private static Object ok(Object v) {
        return AppServer.ok(v);
    }

    private ServerData.User me(AppServer.Req r) {
        return s.me(r);
    }

    /** Topics as the app's SelectTopicEntity, those whose name holds key when key is given. */
    private List<Map<String, Object>> topicList(String key) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (ServerData.Topic t : data.topics.values()) {
            if (key == null || t.name.contains(key)) {
                Map<String, Object> e = data.topicEntry(t);
                list.add(ServerData.m("tag_id", t.id, "name", t.name, "type", t.type,
                        "views", String.valueOf(e.get("views")), "participate", String.valueOf(e.get("participate"))));
            }
        }
        return list;
    }

    /** The path of an uploaded file as oss-sign handed it out, or null when nothing was uploaded there. */
    private String uploadedUrl(String path) {
        String prefix = data.base + "oss/";
        return path != null && path.startsWith(prefix) && data.uploads.containsKey(path.substring(prefix.length()))
                ? path : null;
    }

    private static JsonArray array(String json) {
        try {
            JsonElement el = JsonParser.parseString(json);
            return el.isJsonArray() ? el.getAsJsonArray() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String text(JsonObject o, String name) {
        JsonElement v = o == null ? null : o.get(name);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    private static int number(JsonObject o, String name) {
        try {
            return Integer.parseInt(text(o, name).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Map<String, Object> attachment(String url, int width, int height, int type, int duration) {
        return ServerData.m("url", url, "thumbUrl", url, "path", url, "file", url, "width", width, "height", height,
                "type", type, "file_type", type, "duration", duration, "size", 0);
    }

    /**
     * v2/yue/post (JSON): a new post, or with id a change of the caller's post. attachments are
     * the uploaded files ({path, width, height, type, duration}), cities district ids, payment 1
     * free, 2 charge, 3 pay, 4 negotiable with cost. A new post needs a verified real name,
     * membership once the caller has published before, and a free place under the limit.
     */
    private Object postYue(AppServer.Req r) {
        ServerData.User u = me(r);
        boolean edit = r.params.containsKey("id") && !r.str("id").isEmpty();
        ServerData.Yue y = edit ? data.yues.get(r.num("id", -1)) : new ServerData.Yue();
        if (y == null || edit && (!y.uid.equals(u.uid) || y.status == 0)) {
            return AppServer.fail(404, "约拍不存在");
        }
        if (!u.identified) {
            return AppServer.fail(403, "请先完成实名认证");
        }
        if (!edit) {
            Map<String, Object> pre = data.prePublish(u);
            boolean published = data.yues.values().stream().anyMatch(x -> x.uid.equals(u.uid));
            if (published && !u.isMember()) {
                return AppServer.fail(403, "开通会员后可继续发布约拍");
            }
            if ((Integer) pre.get("current_publish_num") >= (Integer) pre.get("max_publish_num")) {
                return AppServer.fail(403, "约拍可发布数满啦");
            }
        }
        String content = r.str("content").trim();
        int type = r.num("type", 0);
        int payment = r.num("payment", 1);
        String cost = r.str("cost").trim();
        if (content.length() < 5) {
            return AppServer.fail(400, "再多说一点，不可低于5个字");
        }
        if (type < 1 || type > 3 || payment < 1 || payment > 4) {
            return AppServer.fail(400, "参数错误");
        }
        if ((payment == 2 || payment == 3) && !cost.matches("\\d+(\\.\\d+)?")) {
            return AppServer.fail(400, "请输入价格");
        }
        List<Integer> cities = new ArrayList<>();
        JsonArray cs = array(r.str("cities"));
        for (JsonElement c : cs == null ? new JsonArray() : cs) {
            int id = c.isJsonPrimitive() ? c.getAsInt() : 0;
            if (!data.cities.containsKey(id)) {
                return AppServer.fail(400, "城市错误");
            }
            if (!cities.contains(id)) {
                cities.add(id);
            }
        }
        if (cities.isEmpty()) {
            return AppServer.fail(400, "请选择城市");
        }
        List<Map<String, Object>> attachments = new ArrayList<>();
        JsonArray as = array(r.str("attachments"));
        for (JsonElement el : as == null ? new JsonArray() : as) {
            JsonObject a = el.isJsonObject() ? el.getAsJsonObject() : null;
            String path = text(a, "path");
            String url = uploadedUrl(path);
            if (url == null && edit) {
                for (Map<String, Object> old : y.attachments) {
                    if (path.equals(old.get("url")) || path.equals(old.get("path"))) {
                        url = path;
                    }
                }
            }
            if (url == null) {
                return AppServer.fail(400, "图片未上传成功，请重试");
            }
            attachments.add(attachment(url, number(a, "width"), number(a, "height"), Math.max(1, number(a, "type")),
                    number(a, "duration")));
        }
        if (attachments.isEmpty()) {
            return AppServer.fail(400, "还未添加照片或视频哦");
        }
        y.content = content;
        y.type = type;
        y.payment = payment;
        y.paymentType = 1;
        y.cost = payment == 2 || payment == 3 ? cost : "";
        y.cityIds = cities;
        y.attachments = attachments;
        y.promises.clear();
        JsonArray ps = array(r.str("promises"));
        for (JsonElement p : ps == null ? new JsonArray() : ps) {
            y.promises.add(p.isJsonPrimitive() ? p.getAsString() : p.toString());
        }
        if (!edit) {
            y.id = data.nextYueId++;
            y.uid = u.uid;
            y.createdAt = System.currentTimeMillis();
            y.refreshedAt = y.createdAt;
            data.yues.put(y.id, y);
        }
        return ok(String.valueOf(y.id));
    }

    /**
     * v1/work/publish: content is the JSON list of {attachment: {path, ...}, desc}, each path a
     * file uploaded through oss-sign; tags the JSON list of {tagId, tagName} (tagId 0 makes the
     * topic); publish_id links one of the caller's yue-pai.
     */
    private Object publishWork(AppServer.Req r) {
        ServerData.User u = me(r);
        JsonArray content = array(r.str("content"));
        if (content == null || content.size() == 0) {
            return AppServer.fail(400, "请至少选择一张照片");
        }
        ServerData.Work w = new ServerData.Work();
        StringBuilder text = new StringBuilder();
        for (JsonElement el : content) {
            JsonObject item = el.isJsonObject() ? el.getAsJsonObject() : null;
            JsonObject a = item != null && item.has("attachment") && item.get("attachment").isJsonObject()
                    ? item.getAsJsonObject("attachment") : null;
            String url = uploadedUrl(text(a, "path"));
            if (url == null) {
                return AppServer.fail(400, "图片未上传成功，请重试");
            }
            w.attachments.add(attachment(url, number(a, "width"), number(a, "height"), Math.max(1, number(a, "type")),
                    number(a, "duration")));
            String desc = text(item, "desc").trim();
            if (!desc.isEmpty()) {
                text.append(text.length() == 0 ? "" : "\n").append(desc);
            }
        }
        JsonArray tags = array(r.str("tags"));
        if (tags != null && tags.size() > 0 && tags.get(0).isJsonObject()) {
            JsonObject tag = tags.get(0).getAsJsonObject();
            int tagId = number(tag, "tagId");
            String name = text(tag, "tagName").trim();
            if (tagId != 0 && !data.topics.containsKey(tagId)) {
                return AppServer.fail(404, "话题不存在");
            }
            if (tagId == 0 && !name.isEmpty()) {
                for (ServerData.Topic t : data.topics.values()) {
                    if (t.name.equals(name)) {
                        tagId = t.id;
                    }
                }
                if (tagId == 0) {
                    ServerData.Topic t = new ServerData.Topic();
                    t.id = data.topics.size() + 1;
                    t.name = name;
                    t.desc = "";
                    t.banner = w.attachments.get(0).get("url").toString();
                    t.creatorUid = u.uid;
                    data.topics.put(t.id, t);
                    tagId = t.id;
                }
            }
            w.topicId = tagId;
        }
        if (!r.str("publish_id").isEmpty()) {
            ServerData.Yue y = data.yues.get(r.num("publish_id", -1));
            if (y == null || !y.uid.equals(u.uid) || y.status != 1) {
                return AppServer.fail(404, "约拍不存在");
            }
            w.publishId = y.id;
        }
        w.id = data.nextWorkId++;
        w.uid = u.uid;
        w.content = text.toString();
        int city = r.num("cityId", 0);
        w.cityId = data.cities.containsKey(city) ? city : u.cityId;
        w.addressBrief = r.str("address_brief").trim();
        w.address = r.str("address").trim();
        if (w.address.isEmpty()) {
            w.address = w.addressBrief;
        }
        w.createdAt = System.currentTimeMillis();
        data.works.put(w.id, w);
        return ok(ServerData.m("workId", w.id));
    }
}
