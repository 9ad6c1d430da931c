/*
 * Part of the stand-in for the app's backend (see AppServer): the endpoints of login, onboarding, profile editing, account and security, settings (J04, J05, J17, J33, J34).
 */
package server;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class AccountRoutes {
    private final AppServer s;
    private final ServerData data;
    /** what the last SMS code of a mobile (in data.smsCodes) was sent for: login, bind, password */
    private final Map<String, String> smsPurpose = new HashMap<>();
    /** passwords by uid */
    private final Map<String, String> passwords = new HashMap<>();
    /** the read-receipt setting by uid: 1 receive, 2 not */
    private final Map<String, Integer> readNotify = new HashMap<>();
    /** face-check orders handed out: outer_order_no to uid */
    private final Map<String, String> faceOrders = new HashMap<>();

    private AccountRoutes(AppServer s) {
        this.s = s;
        this.data = s.data;
    }

    static void register(AppServer s) {
        new AccountRoutes(s).routes();
    }

    private Object sendSms(AppServer.Req r, String purpose) {
        String mobile = r.str("mobile").trim();
        if (!mobile.matches("1\\d{10}")) {
            return AppServer.fail(400, "请输入正确的手机号");
        }
        String code = data.sendSms(mobile);
        smsPurpose.put(mobile, purpose);
        System.out.println("sms code (" + purpose + ") for " + mobile + ": " + code);
        return AppServer.ok(null);
    }

    /** Whether code is the last one sent to the mobile for this purpose; a right code is used up. */
    private boolean checkSms(String mobile, String code, String purpose) {
        String expected = data.smsCodes.get(mobile);
        if (expected == null || !expected.equals(code.trim()) || !purpose.equals(smsPurpose.get(mobile))) {
            return false;
        }
        data.smsCodes.remove(mobile);
        smsPurpose.remove(mobile);
        return true;
    }

    private void routes() {
        // login: the SMS code, then the account (made on the first login); a flagged account needs a face check
        s.route(r -> sendSms(r, "login"), "v1/passport/sms-for-login");
        s.route(r -> {
            String mobile = r.str("mobile").trim();
            if (!checkSms(mobile, r.str("verifyCode"), "login")) {
                return AppServer.fail(1002, "验证码错误");
            }
            ServerData.User u = data.userByMobile(mobile);
            boolean isNew = u == null;
            if (isNew) {
                u = data.newUser(mobile, "用户" + mobile.substring(7), 0, 0, 0, System.currentTimeMillis());
            }
            Map<String, Object> login = data.login(u, data.newToken(u.uid), isNew);
            login.put("hasPassword", passwords.containsKey(u.uid));
            login.put("needLoginFace", u.needLoginFace);
            return AppServer.ok(login);
        }, "v1/passport/mobile-login");
        s.route(r -> {
            ServerData.User u = s.me(r);
            String order = "FL" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            faceOrders.put(order, u.uid);
            return AppServer.ok(ServerData.m("certify_id", "C" + order, "outer_order_no", order,
                    "url", data.base + "certify/" + order));
        }, "v1/member/identification-login");
        s.route(r -> {
            ServerData.User u = s.me(r);
            if (!u.uid.equals(faceOrders.get(r.str("outer_order_no")))) {
                return AppServer.fail(404, "认证单不存在");
            }
            // no face check is ever passed: the verification service answers failed
            return AppServer.fail(400, "人脸验证未通过");
        }, "v1/member/identification-face-login");

        // account and security
        s.route(r -> {
            ServerData.User u = s.me(r);
            return AppServer.ok(ServerData.m("mobile", u.mobile, "wx_account", u.wxAccount));
        }, "v2/member/contact-query");
        s.route(r -> {
            ServerData.User u = s.me(r);
            String wx = r.str("wx_account").trim();
            if (wx.isEmpty()) {
                return AppServer.fail(400, "请输入微信号");
            }
            u.wxAccount = wx;
            return AppServer.ok(null);
        }, "v2/member/set-wx-account");
        s.route(r -> {
            s.me(r);
            ServerData.User other = data.userByMobile(r.str("mobile").trim());
            if (other != null) {
                return AppServer.fail(400, "该手机号已绑定其他账号");
            }
            return sendSms(r, "bind");
        }, "v1/passport/sms-for-bindmobile");
        s.route(r -> {
            ServerData.User u = s.me(r);
            String mobile = r.str("mobile").trim();
            if (!checkSms(mobile, r.str("verifyCode"), "bind")) {
                return AppServer.fail(1002, "验证码错误");
            }
            if (data.userByMobile(mobile) != null) {
                return AppServer.fail(400, "该手机号已绑定其他账号");
            }
            u.mobile = mobile;
            return AppServer.ok(null);
        }, "v1/passport/bind-mobile");
        s.route(r -> {
            ServerData.User u = s.me(r);
            if (!r.str("mobile").trim().equals(u.mobile)) {
                return AppServer.fail(400, "请使用绑定的手机号");
            }
            return sendSms(r, "password");
        }, "v1/passport/sms-for-password");
        s.route(r -> {
            ServerData.User u = s.me(r);
            String password = r.str("password");
            if (r.str("way").equals("by-old-password")) {
                if (!r.str("oldPassword").equals(passwords.get(u.uid))) {
                    return AppServer.fail(400, "原密码错误");
                }
            } else if (u.mobile == null || !checkSms(u.mobile, r.str("verifyCode"), "password")) {
                return AppServer.fail(1002, "验证码错误");
            }
            int kinds = (password.matches(".*[A-Za-z].*") ? 1 : 0) + (password.matches(".*\\d.*") ? 1 : 0)
                    + (password.matches(".*[^A-Za-z\\d].*") ? 1 : 0);
            if (password.length() < 8 || password.length() > 20 || kinds < 2) {
                return AppServer.fail(400, "密码为8-20位，至少包含字母/数字/符号2种组合");
            }
            passwords.put(u.uid, password);
            return AppServer.ok(null);
        }, "v1/passport/reset-password");
        s.route(r -> {
            s.me(r);
            return AppServer.fail(1010, "第三方账号授权失败");
        }, "v1/passport/bind-platform");
        s.route(r -> {
            s.me(r);
            // no third-party account can be bound here, so none is bound to take off
            return AppServer.fail(400, "未绑定该第三方账号");
        }, "v1/passport/unbind-platform");

        // settings: the members' read-receipt switch, and deregistering
        s.route(r -> {
            ServerData.User u = s.me(r);
            return AppServer.ok(ServerData.m("im_read_notify", readNotify.getOrDefault(u.uid, 1),
                    "is_membership", u.isMember()));
        }, "v2/membership/prefer");
        s.route(r -> {
            ServerData.User u = s.me(r);
            int v = r.num("im_read_notify", 0);
            if (v != 1 && v != 2) {
                return AppServer.fail(400, "参数错误");
            }
            if (!u.isMember()) {
                return AppServer.fail(403, "开通会员后可开启该功能");
            }
            readNotify.put(u.uid, v);
            return AppServer.ok(ServerData.m("im_read_notify", v));
        }, "v2/membership/update-prefer");
        s.route(r -> {
            deregister(s.me(r).uid);
            return AppServer.ok(null);
        }, "v1/passport/deregister");
    }

    /** Removes the account with its sessions, posts, comments, likes and follows. */
    private void deregister(String uid) {
        data.users.remove(uid);
        data.tokens.values().removeIf(uid::equals);
        passwords.remove(uid);
        readNotify.remove(uid);
        data.works.values().removeIf(w -> w.uid.equals(uid));
        data.yues.values().removeIf(y -> y.uid.equals(uid));
        for (ServerData.Work w : data.works.values()) {
            w.likers.remove(uid);
            w.comments.removeIf(c -> c.uid.equals(uid));
        }
        for (ServerData.Yue y : data.yues.values()) {
            y.comments.removeIf(c -> c.uid.equals(uid));
        }
        for (ServerData.User o : data.users.values()) {
            o.follows.remove(uid);
        }
    }
}
