/*
 * Stand-in for the app's backend, not part of the app. The real server is not in the project and
 * cannot be had, so this small replacement answers the endpoints the app's jobs call, with the
 * state in memory (ServerData) and real behaviour: what the app posts is what it reads back.
 * It runs on the JDK's HTTP server, listens on 127.0.0.1 only, and answers in the app's wrapper
 * {"status", "code", "msg", "data"} with HTTP 200, or HTTP 401 where a login is needed and the
 * "Authorization: Bearer <token>" header carries no valid token.
 * Run it alone with: java -cp <gson.jar>:<classes> server.AppServer (port from the system property
 * qvpai.server.port, default 18080); tests start it in-process with AppServer.start(0).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class AppServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One request: its path (no leading slash), parameters from query, form or JSON body, user. */
    static final class Req {
        String method;
        String path;
        final Map<String, String> params = new HashMap<>();
        String uid;

        String str(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        int num(String name, int def) {
            try {
                return Integer.parseInt(str(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double dbl(String name) {
            try {
                return Double.parseDouble(str(name).trim());
            } catch (NumberFormatException e) {
                return Double.NaN;
            }
        }
    }

    /** Thrown by a route that needs a login when the request has no valid token. */
    static final class NeedLogin extends RuntimeException {
        private static final long serialVersionUID = 1L;
    }

    interface Route {
        Object handle(Req r);
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Route> routes = new HashMap<>();
    final ServerData data;
    /** orders, tasks and deposits of J28-J32 */
    OpusRoutes opus;
    PaymentRoutes payments;
    ReportRoutes reports;
    YueRoutes yueRoutes;
    ChatRoutes chats;

    private AppServer(HttpServer http) {
        this.http = http;
        this.data = new ServerData("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        this.pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "app-server");
            t.setDaemon(true);
            return t;
        });
        routes();
        http.createContext("/", this::serve);
        http.setExecutor(pool);
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static AppServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        AppServer server = new AppServer(http);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's setting should point at, e.g. http://127.0.0.1:18080/. */
    public String baseUrl() {
        return data.base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("qvpai.server.port", 18080);
        AppServer server = start(port);
        System.out.println("AppServer listening on 127.0.0.1:" + server.port());
    }

    // ---------------------------------------------------------------- methods for tests

    /** The last SMS code made for this mobile, or null. */
    public synchronized String smsCode(String mobile) {
        return data.smsCodes.get(mobile);
    }

    /** Makes version-check answer this newer version. */
    public synchronized void setLatestVersion(int versionCode, String versionName, String description) {
        data.latestVersionCode = versionCode;
        data.latestVersionName = versionName;
        data.latestVersionDescription = description;
    }

    /**
     * Adds a punishment for a user: type 1 warning, 2 mute, 3 ban; length date in units of
     * dateType (1 day, 2 month, 3 year, 4 for ever). Returns its punishId.
     */
    public synchronized long addPunish(String uid, int type, int date, int dateType, String reason) {
        ServerData.Punish p = new ServerData.Punish();
        p.id = data.nextPunishId++;
        p.uid = uid;
        p.type = type;
        p.date = date;
        p.dateType = dateType;
        p.reason = reason;
        p.createdAt = System.currentTimeMillis();
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.setTimeInMillis(p.createdAt);
        if (dateType == 1) {
            cal.add(java.util.Calendar.DAY_OF_MONTH, date);
        } else if (dateType == 2) {
            cal.add(java.util.Calendar.MONTH, date);
        } else if (dateType == 3) {
            cal.add(java.util.Calendar.YEAR, date);
        }
        p.expiresAt = dateType >= 1 && dateType <= 3 ? cal.getTimeInMillis() : 0;
        data.punishes.add(p);
        return p.id;
    }

    /** The uid of the user with this mobile, or null. */
    public synchronized String uidOfMobile(String mobile) {
        ServerData.User u = data.userByMobile(mobile);
        return u == null ? null : u.uid;
    }

    /** Makes the login of this user ask for a face check. */
    public synchronized void requireFaceLogin(String uid) {
        data.users.get(uid).needLoginFace = true;
    }

    /** The uids of the seeded users, in order. */
    public synchronized List<String> seedUids() {
        return new ArrayList<>(data.users.keySet()).subList(0, 4);
    }

    /** Whether uid follows target. */
    public synchronized boolean isFollowing(String uid, String target) {
        ServerData.User u = data.users.get(uid);
        return u != null && u.follows.contains(target);
    }

    /** The users uid follows, in order. */
    public synchronized List<String> followsOf(String uid) {
        ServerData.User u = data.users.get(uid);
        return u == null ? new ArrayList<>() : new ArrayList<>(u.follows);
    }

    /** How many works uid has. */
    public synchronized int workCountOf(String uid) {
        return (int) data.works.values().stream().filter(w -> w.uid.equals(uid)).count();
    }

    /** Whether uid likes the work. */
    public synchronized boolean likesWork(String uid, int workId) {
        ServerData.Work w = data.works.get(workId);
        return w != null && w.likers.contains(uid);
    }

    /** A user's profile as the profile endpoint answers it for that user. */
    public synchronized Map<String, Object> profileOf(String uid) {
        ServerData.User u = data.users.get(uid);
        return u == null ? null : data.profile(u, uid);
    }

    /** A yue-pai post as the list answers it (status 0 once deleted), or null. */
    public synchronized Map<String, Object> yuePaiOf(int id) {
        ServerData.Yue y = data.yues.get(id);
        return y == null ? null : data.yue(y, null);
    }

    /** The comments of a yue-pai post in order: content, uid, parentId and likes of each. */
    public synchronized List<Map<String, Object>> yueCommentsOf(int id) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (ServerData.Comment c : data.yues.get(id).comments) {
            list.add(ServerData.m("content", c.content, "uid", c.uid, "parentId", c.parentId, "likes", c.likers.size()));
        }
        return list;
    }

    /** A user's push preference, as v2/yue/push-prefer answers it. */
    public synchronized Map<String, Object> pushPreferOf(String uid) {
        return data.pushPrefer(data.users.get(uid));
    }

    /** The quick invites uid has sent ("receiver's IM id: text"), from YueRoutes. */
    public synchronized List<String> invitesFrom(String uid) {
        return yueRoutes.invitesFrom(uid);
    }

    /** Publishes a yue-pai post as uid (role 1 model, 2 photographer, 3 makeup); returns its id. */
    public synchronized int addYuePai(String uid, int role, String content, int cityId) {
        ServerData.Yue y = new ServerData.Yue();
        y.id = data.nextYueId++;
        y.uid = uid;
        y.type = role;
        y.content = content;
        y.cityIds.add(cityId);
        y.payment = 1;
        y.paymentType = 1;
        y.createdAt = System.currentTimeMillis();
        y.refreshedAt = y.createdAt;
        y.attachments.add(data.attach(300 + y.id));
        data.yues.put(y.id, y);
        return y.id;
    }

    /** The title of uid's favourites folder that holds the work, or null. */
    public synchronized String folderOf(String uid, int workId) {
        return opus.folderTitleOf(uid, workId);
    }

    /** The kinds of uid's orders (membership, gold, deposit, identification), each with paid or unpaid. */
    public synchronized List<String> ordersOf(String uid) {
        return payments.ordersOf(uid);
    }

    /** A user's gold coins. */
    public synchronized int coinsOf(String uid) {
        return data.users.get(uid).coins;
    }

    /** The push registration id the server holds for uid ("" for one sent before a login), or null. */
    public synchronized String pushDeviceOf(String uid) {
        return reports.pushDevices.get(uid);
    }

    /** Reports made by uid, each as "reasonType dataType dataId toUid description attachments". */
    public synchronized List<String> reportsBy(String uid) {
        List<String> out = new ArrayList<>();
        for (ReportRoutes.Report rp : reports.reports) {
            if (rp.uid.equals(uid)) {
                out.add(rp.reasonType + " " + rp.reportType + " " + rp.dataId + " " + rp.toUid + " "
                        + rp.reasonDescription + " " + rp.attachments.size());
            }
        }
        return out;
    }

    /** The mini-program codes asked for, each as "path?scene". */
    public synchronized List<String> qrcodesAsked() {
        return new ArrayList<>(reports.qrcodes);
    }

    /** A yue-pai post's status (1 shown, 0 deleted), or -1 where there is none. */
    public synchronized int yueStatus(int id) {
        ServerData.Yue y = data.yues.get(id);
        return y == null ? -1 : y.status;
    }

    /** Takes a yue-pai post off the server, as an operator would; later calls on it find none. */
    public synchronized void takeDownYuePai(int id) {
        data.yues.remove(id);
    }

    /** A complaint's status (Constants.COMPLAINT_STATUSES from 1), or 0. */
    public synchronized int complaintStatus(int id) {
        ReportRoutes.Complaint c = reports.complaints.get(id);
        return c == null ? 0 : c.status;
    }

    /** The number of photos of a complaint's appeal, or -1 where it has none. */
    public synchronized int appealPhotosOf(int id) {
        ReportRoutes.Complaint c = reports.complaints.get(id);
        return c == null || c.negativeAttachments == null ? -1 : c.negativeAttachments.size();
    }

    /** Marks a user's real name as verified (an adult's ID), and as a merchant or not. */
    public synchronized void verify(String uid, boolean merchant) {
        ServerData.User u = data.users.get(uid);
        u.identified = true;
        u.realName = u.nickname;
        u.idNumber = "110101199001011234";
        u.merchant = merchant;
    }

    /** A user's works and yue-pai posts (deleted ones too), as the app reads them. */
    public synchronized List<Map<String, Object>> postsOf(String uid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (ServerData.Work w : data.works.values()) {
            if (w.uid.equals(uid)) {
                list.add(data.opus(w, uid));
            }
        }
        for (ServerData.Yue y : data.yues.values()) {
            if (y.uid.equals(uid)) {
                list.add(data.yue(y, uid));
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            java.net.URI uri = ex.getRequestURI();
            String raw = uri.getPath();
            if (uri.getScheme() == null && uri.getAuthority() != null) {
                // a request target "//v1/..." parses as an authority "v1"
                raw = uri.getAuthority() + "/" + raw;
            }
            String path = raw.replaceAll("/+", "/").replaceAll("^/", "").replaceAll("/$", "");
            if (path.startsWith("img/")) {
                serveImage(ex, path);
                return;
            }
            if (path.startsWith("oss/")) {
                serveUpload(ex, path.substring(4));
                return;
            }
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = path;
            parseQuery(ex.getRequestURI().getRawQuery(), r.params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (body.length > 0) {
                String text = new String(body, StandardCharsets.UTF_8);
                if (type != null && type.contains("json") || text.trim().startsWith("{")) {
                    parseJson(text, r.params);
                } else {
                    parseQuery(text, r.params);
                }
            }
            Route route = routes.get(path);
            Object answer;
            int status = 200;
            if (route == null) {
                System.out.println("AppServer: unknown path " + r.method + " /" + path);
                answer = ServerData.m("status", false, "code", 404, "msg", "unknown path", "data", null);
            } else {
                synchronized (this) {
                    String auth = ex.getRequestHeaders().getFirst("Authorization");
                    if (auth != null && auth.startsWith("Bearer ")) {
                        String uid = data.tokens.get(auth.substring(7).trim());
                        if (uid != null && data.users.containsKey(uid)) {
                            r.uid = uid;
                        }
                    }
                    try {
                        answer = route.handle(r);
                    } catch (NeedLogin e) {
                        status = 401;
                        answer = ServerData.m("status", false, "code", 401, "msg", "请先登录", "data", null);
                    }
                }
            }
            send(ex, status, "application/json; charset=utf-8",
                    GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", GSON.toJson(ServerData.m("status", false,
                    "code", 500, "msg", String.valueOf(e), "data", null)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseJson(String text, Map<String, String> into) {
        try {
            JsonElement el = JsonParser.parseString(text);
            if (!el.isJsonObject()) {
                return;
            }
            JsonObject o = el.getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                JsonElement v = e.getValue();
                into.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } catch (RuntimeException e) {
            // not JSON after all: no parameters from the body
        }
    }

    // ---------------------------------------------------------------- uploads

    /** PUT stores the bytes under a path that v1/site/oss-sign handed out; GET serves them back. */
    private void serveUpload(HttpExchange ex, String key) throws IOException {
        if (ex.getRequestMethod().equals("PUT")) {
            byte[] body = readAll(ex.getRequestBody());
            synchronized (this) {
                if (!data.signedUploads.remove(key)) {
                    send(ex, 403, "text/plain", "not signed".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                data.uploads.put(key, body);
            }
            send(ex, 200, "text/plain", new byte[0]);
            return;
        }
        byte[] bytes;
        synchronized (this) {
            bytes = data.uploads.get(key);
        }
        if (bytes == null) {
            send(ex, 404, "text/plain", "no file".getBytes(StandardCharsets.UTF_8));
        } else {
            String type = key.endsWith(".mp4") ? "video/mp4" : key.endsWith(".png") ? "image/png" : "image/jpeg";
            send(ex, 200, type, bytes);
        }
    }

    /** The bytes uploaded under this path, or null. */
    public synchronized byte[] uploaded(String path) {
        return data.uploads.get(path.startsWith(data.base + "oss/") ? path.substring(data.base.length() + 4) : path);
    }

    // ---------------------------------------------------------------- images

    private static final int[] COLOURS = {0xE57373, 0x64B5F6, 0x81C784, 0xFFB74D, 0xBA68C8,
            0x4DB6AC, 0xF06292, 0x7986CB, 0xA1887F, 0x90A4AE};

    private void serveImage(HttpExchange ex, String path) throws IOException {
        Matcher mt = Pattern.compile("img/(\\d+)\\.png").matcher(path);
        if (!mt.matches()) {
            send(ex, 404, "text/plain", "no image".getBytes(StandardCharsets.UTF_8));
            return;
        }
        int n = Integer.parseInt(mt.group(1));
        send(ex, 200, "image/png", png(90, 120, COLOURS[n % COLOURS.length]));
    }

    /** A solid-colour RGB PNG. */
    static byte[] png(int w, int h, int rgb) {
        byte[] rawRows = new byte[h * (1 + 3 * w)];
        for (int y = 0; y < h; y++) {
            int o = y * (1 + 3 * w);
            for (int x = 0; x < w; x++) {
                rawRows[o + 1 + 3 * x] = (byte) (rgb >> 16);
                rawRows[o + 2 + 3 * x] = (byte) (rgb >> 8);
                rawRows[o + 3 + 3 * x] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(rawRows);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] ihdr = {(byte) (w >> 24), (byte) (w >> 16), (byte) (w >> 8), (byte) w,
                (byte) (h >> 24), (byte) (h >> 16), (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
        int len = body.length;
        out.writeBytes(new byte[]{(byte) (len >> 24), (byte) (len >> 16), (byte) (len >> 8), (byte) len});
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(t);
        out.writeBytes(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        long c = crc.getValue();
        out.writeBytes(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }

    // ---------------------------------------------------------------- answers

    static Map<String, Object> ok(Object data) {
        return ServerData.m("status", true, "code", 200, "msg", "ok", "data", data);
    }

    static Map<String, Object> fail(int code, String msg) {
        return ServerData.m("status", false, "code", code, "msg", msg, "data", null);
    }

    ServerData.User me(Req r) {
        if (r.uid == null) {
            throw new NeedLogin();
        }
        return data.users.get(r.uid);
    }

    Route routeOf(String path) {
        return routes.get(path);
    }

    void route(Route route, String... paths) {
        for (String p : paths) {
            routes.put(p, route);
        }
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        // start path and main shell
        route(r -> {
            Map<String, Object> v = ServerData.m("versionCode", data.latestVersionCode,
                    "versionName", data.latestVersionName, "description", data.latestVersionDescription,
                    "url", "", "forceUpdate", 0);
            return ok(v);
        }, "v1/site/version-check");
        route(r -> {
            ServerData.Punish p = data.latestPunish(me(r).uid);
            return ok(p == null ? null : data.punish(p));
        }, "v1/punish/latest-punish");
        route(r -> ok(ServerData.m("launch", "", "publish_info", "", "publish_list", "")),
                "v1/site/splash-ad");
        route(r -> ok(data.cityTree()), "v1/site/cities");
        route(r -> ok(data.areaList(r.num("pid", 0))), "v1/po/area-list");
        route(r -> {
            double lng = r.dbl("longitude");
            double lat = r.dbl("latitude");
            if (Double.isNaN(lng) || Double.isNaN(lat)) {
                return fail(400, "缺少坐标");
            }
            ServerData.City c = data.nearestCity(lng, lat);
            return ok(ServerData.m("districtId", c.id, "name", c.name));
        }, "v1/location/remap-2-city");
        route(r -> {
            me(r);
            String key = r.str("path").trim();
            if (key.isEmpty() || key.contains("..")) {
                return fail(400, "路径错误");
            }
            data.signedUploads.add(key);
            return ok(ServerData.m("url", data.base + "oss/" + key, "path", data.base + "oss/" + key));
        }, "v1/site/oss-sign");
        route(r -> ok(ServerData.m("sdkappid", 1400000001, "accountType", "0")), "v1/im/config");
        route(r -> {
            ServerData.User u = me(r);
            return ok(ServerData.m("uid", u.uid, "im_account", "user_" + u.uid, "im_nickname", u.nickname,
                    "im_faceurl", u.avatar, "sig", "sig-" + u.uid));
        }, "v1/im/excharge-account");

        // membership and publishing gates
        route(r -> {
            ServerData.User viewer = me(r);
            String uid = r.str("uid");
            ServerData.User u = uid.isEmpty() || uid.equals("0") ? viewer : data.users.get(uid);
            if (u == null) {
                return fail(404, "用户不存在");
            }
            Map<String, Object> info = data.membershipInfo(u);
            info.put("progress", chats.progress(u));
            info.put("subscribe_monthly", payments.subscribeMonthly(u));
            return ok(info);
        }, "v2/membership/info");
        route(r -> ok(ServerData.m("im_read_notify", 0, "is_membership", false)) , "v2/membership/prefer");
        route(r -> ok(data.prePublish(me(r))), "v2/membership/pre-publish");
        route(r -> ok(data.yuePushList(me(r))), "v2/yue/push-list");
        route(r -> ok(data.pushPrefer(me(r))), "v2/yue/push-prefer");
        route(r -> {
            ServerData.User u = me(r);
            String district = r.params.containsKey("district_id") ? r.str("district_id") : r.str("city");
            // RecommendFilterDialog asks for a city before turning the reminders on (status 1)
            if (district.trim().isEmpty() && r.num("status", u.pushStatus) == 1) {
                return fail(400, "请选择城市");
            }
            try {
                u.pushCityId = district.isEmpty() ? 0 : Integer.parseInt(district.trim());
            } catch (NumberFormatException e) {
                return fail(400, "城市错误");
            }
            ServerData.City c = data.cities.get(u.pushCityId);
            u.pushCity = c == null ? "" : c.name;
            u.pushRoles = new ArrayList<>();
            Matcher mt = Pattern.compile("\\d+").matcher(r.params.containsKey("role") ? r.str("role") : r.str("roles"));
            while (mt.find()) {
                u.pushRoles.add(mt.group());
            }
            u.pushMute = r.num("mute", u.pushMute);
            u.pushStatus = r.num("status", u.pushStatus);
            u.pushStart = r.str("start");
            u.pushEnd = r.str("end");
            return ok(null);
        }, "v2/yue/update-push-prefer");

        // login
        route(r -> {
            String mobile = r.str("mobile").trim();
            if (!mobile.matches("1\\d{10}")) {
                return fail(400, "请输入正确的手机号");
            }
            String code = data.sendSms(mobile);
            System.out.println("sms code for " + mobile + ": " + code);
            return ok(null);
        }, "v1/passport/sms-for-login");
        route(r -> {
            String mobile = r.str("mobile").trim();
            String code = r.str("verifyCode").trim();
            String expected = data.smsCodes.get(mobile);
            if (expected == null || !expected.equals(code)) {
                return fail(1002, "验证码错误");
            }
            data.smsCodes.remove(mobile);
            ServerData.User u = data.userByMobile(mobile);
            boolean isNew = u == null;
            if (isNew) {
                u = data.newUser(mobile, "用户" + mobile.substring(7), 0, 0, 0, System.currentTimeMillis());
            }
            return ok(data.login(u, data.newToken(u.uid), isNew));
        }, "v1/passport/mobile-login");
        route(r -> fail(1010, "一键登录不可用，请使用短信验证码登录"), "v1/passport/fast-login-android");
        route(r -> fail(1010, "第三方登录不可用，请使用短信验证码登录"), "v1/passport/platform-login");

        // profiles and follows
        route(r -> {
            String uid = r.str("uid");
            ServerData.User u = uid.isEmpty() || uid.equals("0") ? me(r) : data.users.get(uid);
            if (u == null) {
                return fail(404, "用户不存在");
            }
            return ok(data.profile(u, r.uid));
        }, "v1/member/profile");
        route(r -> {
            ServerData.User u = me(r);
            String nickname = r.params.get("nickname");
            if (nickname != null) {
                if (nickname.trim().isEmpty()) {
                    return fail(400, "昵称不能为空");
                }
                u.nickname = nickname.trim();
            }
            String customId = r.params.get("customId");
            if (customId != null && !customId.equals(u.customId)) {
                if (u.customIdChanged) {
                    return fail(400, "ID只能修改一次");
                }
                for (ServerData.User o : data.users.values()) {
                    if (o != u && customId.equals(o.customId)) {
                        return fail(400, "ID已被占用");
                    }
                }
                u.customId = customId;
                u.customIdChanged = true;
            }
            if (r.params.get("avatar") != null && !r.str("avatar").isEmpty()) {
                u.avatar = r.str("avatar");
            }
            u.sex = r.num("sex", u.sex);
            u.role = r.num("role", u.role);
            if (r.params.get("birthday") != null) {
                u.birthday = r.str("birthday");
            }
            u.provinceId = r.num("provinceId", u.provinceId);
            u.cityId = r.num("cityId", u.cityId);
            if (r.params.get("sign") != null) {
                u.sign = r.str("sign");
            }
            return ok(null);
        }, "v1/member/update-profile");
        route(r -> {
            ServerData.User u = me(r);
            String target = r.str("uid");
            if (target.equals(u.uid)) {
                return fail(400, "不能关注自己");
            }
            if (!data.users.containsKey(target)) {
                return fail(404, "用户不存在");
            }
            boolean follow = !u.follows.remove(target);
            if (follow) {
                u.follows.add(target);
                data.interact(u, target);
            }
            return ServerData.m("status", true, "code", 200, "msg", follow ? "关注成功" : "已取消关注",
                    "data", null);
        }, "v1/member/follow");
        route(r -> {
            ServerData.User u = me(r);
            List<String> uids = new ArrayList<>(u.follows);
            java.util.Collections.reverse(uids);
            return ok(followPage(uids, r.num("page", 0), u.uid));
        }, "v1/member/follows");
        route(r -> {
            ServerData.User u = me(r);
            List<String> uids = new ArrayList<>();
            for (ServerData.User o : data.users.values()) {
                if (o.follows.contains(u.uid)) {
                    uids.add(o.uid);
                }
            }
            return ok(followPage(uids, r.num("page", 0), u.uid));
        }, "v1/member/fanses");
        route(r -> {
            me(r);
            return ok(false);
        }, "v1/task/task-unreceived");
        route(r -> {
            me(r);
            return ok(false);
        }, "v2/gold/contact-is-unlocked");
        route(r -> ok(data.signList(me(r))), "v1/assign/index");
        route(r -> {
            ServerData.User u = me(r);
            if (u.signedDay == ServerData.today()) {
                return fail(400, "今天已签到");
            }
            u.signedDay = ServerData.today();
            return ok(null);
        }, "v1/assign/assign");

        // works
        route(this::homeOpus, "v1/po/poes");
        route(r -> {
            int sort = r.num("sort", r.num("sortType", 0));
            int cityId = r.num("districtId", r.num("cityId", 0));
            return ok(data.opusPage(w -> cityId == 0 || w.cityId == cityId,
                    sort == 1 ? ServerData.HOTTEST : ServerData.NEWEST, r.num("page", 0), r.uid));
        }, "v1/po/square");
        route(r -> {
            String uid = r.str("uid");
            String who = uid.isEmpty() ? me(r).uid : uid;
            return ok(data.opusPage(w -> w.uid.equals(who), ServerData.NEWEST, r.num("page", 0), r.uid));
        }, "v1/po/his-work");
        route(r -> {
            String who = me(r).uid;
            return ok(data.opusPage(w -> w.uid.equals(who), ServerData.NEWEST, r.num("page", 0), r.uid));
        }, "v1/po/po-list");
        route(r -> {
            ServerData.User u = me(r);
            ServerData.Work w = data.works.get(r.num("poId", -1));
            if (w == null) {
                return fail(404, "作品不存在");
            }
            boolean like = !w.likers.remove(u.uid);
            if (like) {
                w.likers.add(u.uid);
                data.interact(u, w.uid);
            }
            return ServerData.m("status", true, "code", 200, "msg", like ? "点赞成功" : "已取消点赞",
                    "data", null);
        }, "v1/po/like-po");
        route(r -> {
            ServerData.User u = me(r);
            ServerData.Work w = data.works.get(r.num("poId", -1));
            if (w == null || !w.uid.equals(u.uid)) {
                return fail(404, "作品不存在");
            }
            data.works.remove(w.id);
            return ok(null);
        }, "v1/po/po-del");
        route(r -> {
            int page = r.num("page", 0);
            List<ServerData.Topic> all = new ArrayList<>(data.topics.values());
            if (r.num("studioHot", 0) == 1) {
                all.sort((a, b) -> Integer.compare(participate(b), participate(a)));
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (ServerData.Topic t : ServerData.page(all, page)) {
                list.add(data.topicEntry(t));
            }
            return ok(ServerData.m("cityWork", list, "focus", new ArrayList<>(),
                    "recommend", page == 0 ? list : new ArrayList<>(), "topImage", new ArrayList<>()));
        }, "v1/po/topics");
        route(this::opusDetail, "v1/work/detail");
        route(r -> {
            ServerData.User u = me(r);
            ServerData.Work w = data.works.get(r.num("poId", -1));
            String content = r.str("content").trim();
            if (w == null) {
                return fail(404, "作品不存在");
            }
            if (content.isEmpty()) {
                return fail(400, "评论内容不能为空");
            }
            int replyTo = r.num("commentId", 0);
            ServerData.Comment target = ServerData.find(w.comments, replyTo);
            int parent = target == null ? 0 : target.parentId == 0 ? target.id : target.parentId;
            ServerData.Comment c = data.newComment(u.uid, content, parent, target == null ? 0 : target.id);
            w.comments.add(c);
            data.interact(u, w.uid);
            return ok(data.opusComment(c, w.comments, u.uid));
        }, "v1/po/comment");
        route(r -> {
            ServerData.User u = me(r);
            ServerData.Work w = data.works.get(r.num("poId", -1));
            ServerData.Comment c = w == null ? null : ServerData.find(w.comments, r.num("commentId", -1));
            if (c == null) {
                return fail(404, "评论不存在");
            }
            boolean like = !c.likers.remove(u.uid);
            if (like) {
                c.likers.add(u.uid);
            }
            return ServerData.m("status", true, "code", 200, "msg", like ? "点赞成功" : "已取消点赞", "data", null);
        }, "v1/po/like-po-comment");
        route(r -> {
            ServerData.User u = me(r);
            int id = r.num("commentId", -1);
            for (ServerData.Work w : data.works.values()) {
                ServerData.Comment c = ServerData.find(w.comments, id);
                if (c != null) {
                    if (!c.uid.equals(u.uid) && !w.uid.equals(u.uid)) {
                        return fail(403, "不能删除别人的评论");
                    }
                    w.comments.removeIf(x -> x.id == id || x.parentId == id);
                    return ok(null);
                }
            }
            return fail(404, "评论不存在");
        }, "v1/po/delete-comment");

        // yue-pai
        route(r -> {
            int role = r.num("type", 0);
            int sex = r.num("sex", 0);
            int city = r.num("city", 0);
            List<ServerData.Yue> list = data.yueList(y -> (role == 0 || y.type == role)
                    && (sex == 0 || data.users.get(y.uid).sex == sex)
                    && (city == 0 || inArea(y, city)));
            return ok(data.yuePage(list, r.num("page", 0), r.uid));
        }, "v1/yue/infoes");
        route(r -> {
            int role = r.num("type", r.num("role", 0));
            int sex = r.num("sex", 0);
            double lng = r.dbl("longitude");
            double lat = r.dbl("latitude");
            List<ServerData.Yue> list = data.yueList(y -> (role == 0 || y.type == role)
                    && (sex == 0 || data.users.get(y.uid).sex == sex));
            if (!Double.isNaN(lng) && !Double.isNaN(lat)) {
                list.sort(java.util.Comparator.comparingDouble(y -> distance(y, lng, lat)));
            }
            return ok(data.yuePage(list, r.num("page", 0), r.uid));
        }, "v1/yue/nearby");
        route(r -> {
            String uid = r.str("uid");
            String who = uid.isEmpty() || uid.equals("0") ? me(r).uid : uid;
            List<ServerData.Yue> list = data.yueList(y -> y.uid.equals(who));
            return ok(data.yuePage(list, r.num("page", 0), r.uid));
        }, "v1/member/publishes");
        route(r -> {
            ServerData.Yue y = data.yues.get(r.num("infoId", -1));
            if (y == null || y.status != 1) {
                return fail(404, "约拍不存在");
            }
            if (!y.uid.equals(r.uid)) {
                y.views++;
            }
            Map<String, Object> v = data.yue(y, r.uid);
            ServerData.City c = y.cityIds.isEmpty() ? null : data.cities.get(y.cityIds.get(0));
            v.put("city", c == null ? "" : c.name);
            v.put("modelInfo", null);
            v.put("promise", new ArrayList<>(y.promises));
            v.put("tags", new ArrayList<>());
            v.put("miniQrcodeParams", ServerData.m("path", "pages/yue/detail", "scene", "infoId=" + y.id));
            for (String k : new String[]{"appointBefore", "deliveryTime", "person", "photoGroups",
                    "refinement", "timeCost", "total", "first_coin_get"}) {
                v.put(k, 0);
            }
            v.put("clothing", "");
            v.put("dressing", "");
            return ok(v);
        }, "v2/yue/info");
        route(r -> {
            ServerData.Yue y = data.yues.get(r.num("infoId", -1));
            if (y == null) {
                return fail(404, "约拍不存在");
            }
            List<ServerData.Comment> top = new ArrayList<>();
            for (ServerData.Comment c : y.comments) {
                if (c.parentId == 0) {
                    top.add(c);
                }
            }
            java.util.Collections.reverse(top);
            List<Map<String, Object>> list = new ArrayList<>();
            for (ServerData.Comment c : ServerData.page(top, r.num("page", 0))) {
                list.add(data.yueComment(c, y.comments, r.uid));
            }
            return ok(ServerData.m("list", list, "totalPage", ServerData.totalPages(top.size())));
        }, "v1/yue/comments");
        route(r -> {
            ServerData.User u = me(r);
            ServerData.Yue y = data.yues.get(r.num("infoId", -1));
            String content = r.str("content").trim();
            if (y == null) {
                return fail(404, "约拍不存在");
            }
            if (content.isEmpty()) {
                return fail(400, "评论内容不能为空");
            }
            int parent = r.num("commentId", 0);
            int target = r.num("targetCommentId", 0);
            if (parent != 0) {
                ServerData.Comment p = ServerData.find(y.comments, parent);
                if (p == null) {
                    return fail(404, "评论不存在");
                }
                if (p.parentId != 0) {
                    parent = p.parentId;
                }
            }
            ServerData.Comment c = data.newComment(u.uid, content, parent, target);
            y.comments.add(c);
            data.interact(u, y.uid);
            return ok(data.yueComment(c, y.comments, u.uid));
        }, "v2/yue/comment");
        route(r -> {
            ServerData.User u = me(r);
            ServerData.Yue y = data.yues.get(r.num("infoId", -1));
            ServerData.Comment c = y == null ? null : ServerData.find(y.comments, r.num("commentId", -1));
            if (c == null) {
                return fail(404, "评论不存在");
            }
            boolean like = !c.likers.remove(u.uid);
            if (like) {
                c.likers.add(u.uid);
            }
            return ServerData.m("status", true, "code", 200, "msg", like ? "点赞成功" : "已取消点赞", "data", null);
        }, "v1/yue/like-comment");
        route(r -> {
            ServerData.User u = me(r);
            int id = r.num("commentId", -1);
            for (ServerData.Yue y : data.yues.values()) {
                ServerData.Comment c = ServerData.find(y.comments, id);
                if (c != null) {
                    if (!c.uid.equals(u.uid) && !y.uid.equals(u.uid)) {
                        return fail(403, "不能删除别人的评论");
                    }
                    y.comments.removeIf(x -> x.id == id || x.parentId == id);
                    return ok(null);
                }
            }
            return fail(404, "评论不存在");
        }, "v1/yue/delete-comment");
        route(r -> {
            ServerData.User u = me(r);
            ServerData.Yue y = data.yues.get(r.num("publishId", -1));
            if (y == null || !y.uid.equals(u.uid)) {
                return fail(404, "约拍不存在");
            }
            y.refreshedAt = System.currentTimeMillis();
            return ok(null);
        }, "v1/yue/refresh");
        route(r -> {
            ServerData.User u = me(r);
            ServerData.Yue y = data.yues.get(r.num("publishId", -1));
            if (y == null || !y.uid.equals(u.uid)) {
                return fail(404, "约拍不存在");
            }
            y.status = 0;
            return ok(null);
        }, "v1/member/delete-publish");

        // price packages
        route(r -> {
            ServerData.Yue y = data.yues.get(r.num("publish_id", -1));
            if (y == null || y.status == 0) {
                return fail(404, "约拍不存在");
            }
            return ok(data.specs(y));
        }, "v2/yue/specs");
        route(r -> {
            ServerData.User u = me(r);
            ServerData.Yue y = data.yues.get(r.num("publish_id", -1));
            if (y == null || !y.uid.equals(u.uid)) {
                return fail(404, "约拍不存在");
            }
            String name = r.str("name").trim();
            long price;
            try {
                price = Long.parseLong(r.str("price").trim());
            } catch (NumberFormatException e) {
                price = -1;
            }
            // a pay-method-3 package (the poster pays a fee) has no name of its own
            if (name.isEmpty() && r.num("pay_method", 1) != 3 || price <= 0) {
                return fail(400, price > 0 ? "请填写套餐名称" : "请填写正确的价格");
            }
            ServerData.Spec sp = null;
            if (r.num("id", 0) > 0) {
                int id = r.num("id", -1);
                sp = y.specs.stream().filter(x -> x.id == id).findFirst().orElse(null);
                if (sp == null) {
                    return fail(404, "套餐不存在");
                }
            }
            if (sp == null) {
                sp = data.spec(y, name, r.str("desc"), r.num("pay_method", 1), price);
            } else {
                sp.name = name;
                sp.desc = r.str("desc");
                sp.payMethod = r.num("pay_method", sp.payMethod);
                sp.price = price;
            }
            return ok(data.spec(sp));
        }, "v2/yue/edit-specs");
        route(r -> {
            ServerData.User u = me(r);
            ServerData.Yue y = data.yues.get(r.num("publish_id", -1));
            int id = r.num("id", -1);
            if (y == null || !y.uid.equals(u.uid) || !y.specs.removeIf(x -> x.id == id)) {
                return fail(404, "套餐不存在");
            }
            return ok(null);
        }, "v2/yue/delete-specs");

        // each area's routes and state are in its own file; a path an area registers again replaces the one above
        AccountRoutes.register(this);
        OpusRoutes.register(this);
        YueRoutes.register(this);
        PublishRoutes.register(this);
        ProfileRoutes.register(this);
        ChatRoutes.register(this);
        OrderRoutes.register(this);
        PaymentRoutes.register(this);
        ReportRoutes.register(this);
    }

    private int participate(ServerData.Topic t) {
        int n = 0;
        for (ServerData.Work w : data.works.values()) {
            if (w.topicId == t.id) {
                n++;
            }
        }
        return n;
    }

    /** Whether the post is in the city, or in a city of the province, with this id. */
    private boolean inArea(ServerData.Yue y, int areaId) {
        for (int id : y.cityIds) {
            ServerData.City c = data.cities.get(id);
            if (id == areaId || c != null && c.provinceId == areaId) {
                return true;
            }
        }
        return false;
    }

    private double distance(ServerData.Yue y, double lng, double lat) {
        double best = Double.MAX_VALUE;
        for (int id : y.cityIds) {
            ServerData.City c = data.cities.get(id);
            if (c != null) {
                double dx = (c.lng - lng) * Math.cos(Math.toRadians(lat));
                double dy = c.lat - lat;
                best = Math.min(best, dx * dx + dy * dy);
            }
        }
        return best;
    }

    private Map<String, Object> followPage(List<String> uids, int page, String viewer) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String uid : ServerData.page(uids, page)) {
            list.add(data.followEntry(data.users.get(uid), viewer));
        }
        return ServerData.m("list", list, "totalPage", ServerData.totalPages(uids.size()));
    }

    /**
     * v1/po/poes: tagId "focus" answers the works of followed users in focus, "nearly" the works
     * of the city (cityId) in nearly, a number the works of that topic in works, anything else
     * all works in works. The topics go in tags.
     */
    private Object homeOpus(Req r) {
        String tag = r.str("tagId");
        int page = r.num("page", 0);
        int cityId = r.num("cityId", 0);
        List<Map<String, Object>> tags = new ArrayList<>();
        for (ServerData.Topic t : data.topics.values()) {
            tags.add(ServerData.m("id", t.id, "tag_id", t.id, "name", t.name));
        }
        Map<String, Object> out = ServerData.m("focus", new ArrayList<>(), "nearly", new ArrayList<>(),
                "works", new ArrayList<>(), "tags", tags, "tags_lunbo", new ArrayList<>());
        if (tag.equals("focus")) {
            ServerData.User u = me(r);
            out.put("focus", data.opusPage(w -> u.follows.contains(w.uid), ServerData.NEWEST, page, u.uid));
        } else if (tag.equals("nearly")) {
            out.put("nearly", data.opusPage(w -> cityId == 0 || w.cityId == cityId, ServerData.NEWEST, page, r.uid));
        } else if (tag.matches("\\d+")) {
            int topic = Integer.parseInt(tag);
            out.put("works", data.opusPage(w -> w.topicId == topic, ServerData.NEWEST, page, r.uid));
        } else {
            boolean recommend = tag.equals("recommend");
            out.put("works", data.opusPage(w -> !recommend || w.recommend, ServerData.NEWEST, page, r.uid));
        }
        return ok(out);
    }

    /** v1/work/detail: the work with its comments (page of top-level replies), counted as a view. */
    Map<String, Object> opusDetail(Req r) {
        ServerData.Work w = data.works.get(r.num("poId", -1));
        if (w == null) {
            return fail(404, "作品不存在");
        }
        if (!w.uid.equals(r.uid)) {
            w.views++;
        }
        Map<String, Object> v = data.opus(w, r.uid);
        ServerData.User me = r.uid == null ? null : data.users.get(r.uid);
        v.put("is_followed", me != null && me.follows.contains(w.uid) ? 1 : 0);
        v.put("is_colected", 0);
        v.put("collectId", "");
        v.put("collects", "0");
        v.put("topicId", w.topicId);
        v.put("publish", null);
        v.put("miniQrcodeParams", ServerData.m("path", "pages/work/detail", "scene", "poId=" + w.id));
        List<ServerData.Comment> top = new ArrayList<>();
        for (ServerData.Comment c : w.comments) {
            if (c.parentId == 0) {
                top.add(c);
            }
        }
        java.util.Collections.reverse(top);
        List<Map<String, Object>> replies = new ArrayList<>();
        for (ServerData.Comment c : ServerData.page(top, r.num("page", 0))) {
            replies.add(data.opusComment(c, w.comments, r.uid));
        }
        v.put("replies", replies);
        v.put("replies_count", w.comments.size());
        List<Map<String, Object>> content = new ArrayList<>();
        for (Map<String, Object> a : w.attachments) {
            content.add(ServerData.m("attachment", a, "desc", content.isEmpty() ? w.content : ""));
        }
        v.put("content", content);
        return ok(v);
    }
}
