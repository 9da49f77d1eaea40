// Stands in for the app's backend server: login, token refresh, SMS and captcha codes, register,
// third-party login binding, passwords, profile, real name and referrer.
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static backend.BackendServer.fail;
import static backend.BackendServer.obj;
import static backend.BackendServer.ok;

class AccountRoutes {
    static void register(BackendServer s) {
        s.on("POST api/v1/auth/login", r -> {
            Store.User u = r.store.userByMobile(r.str("username", ""));
            if (!"password".equals(r.str("grant_type")) || u == null || !u.password.equals(r.str("password")))
                return oauthError("用户名或密码错误");
            return ok(r.store.login(u));
        });
        s.on("POST api/v1/auth/token", r -> {
            // Plain OAuth2; the refresh token stays the same.
            Long id = r.store.refreshTokens.get(r.str("refresh_token", ""));
            if (!"refresh_token".equals(r.str("grant_type")) || id == null) return oauthError("无效的刷新令牌");
            Map<String, Object> t = r.store.login(r.store.userById(id));
            return obj("access_token", t.get("accessToken"), "refresh_token", t.get("refreshToken"), "token_type", "bearer");
        });
        // WeChat hands the app a one-time code that a server trades with WeChat for the user's
        // openid. Here the code itself is the key, so a fresh code for the same person gives a new
        // oAuthId and asks for a mobile binding again.
        s.on("POST api/v1/auth/wechat", r -> oauthLogin(r.store, "wechat:" + r.need("code")));
        // The Alipay auth code is not exchanged with Alipay either. When an openId field is sent
        // it becomes the key; otherwise the auth code itself is the key.
        s.on("POST api/v1/auth/alipay", r -> oauthLogin(r.store, "alipay:" + r.str("openId", r.need("authCode"))));
        // The string carries an app_id and pid fixed at 0 and a target_id from store.token(). It
        // has no sign field, unlike the signed auth string that Alipay's SDK login takes.
        s.on("GET api/v1/auth/alipay/authInfo", r -> obj("code", 0, "message",
                "apiname=com.alipay.account.auth&app_id=0&app_name=mc&auth_type=AUTHACCOUNT&biz_type=openservice&method=alipay.open.auth.sdk.code.get"
                        + "&pid=0&product_id=APP_FAST_LOGIN&scope=kuaijie&sign_type=RSA2&target_id=" + r.store.token()));
        BackendServer.Handler bind = r -> {
            String mobile = mobile(r);
            Long done = r.store.oauthUsers.get(r.need("oAuthId"));
            if (!r.store.oauthIds.containsValue(r.need("oAuthId")) || done != null) throw fail(701, "授权已失效，请重新登录");
            if (!r.store.takeVerified(mobile, "1")) throw fail(800, "验证码错误");
            Store.User u = r.store.userByMobile(mobile);
            if (u == null) u = r.store.register(mobile, mobile.substring(5, 11), null);
            r.store.oauthUsers.put(r.need("oAuthId"), u.id);
            return ok(r.store.login(u));
        };
        s.on("POST api/v1/auth/alipay/bindMobile", bind);
        s.on("POST api/v1/auth/wechat/bindMobile", bind);

        s.on("POST api/v1/sms/sendCode", r -> {
            String mobile = mobile(r), type = r.need("type");
            if ("2".equals(type) && r.store.userByMobile(mobile) == null) throw fail(711, "手机号未注册");
            r.store.sendSms(mobile, type);
            return ok(null);
        });
        s.on("POST api/v1/sms/verify", r -> {
            if (!r.store.verifySms(mobile(r), r.need("type"), r.str("code"))) throw fail(800, "验证码错误");
            return ok();
        });
        s.on("GET api/v1/captcha/image", r -> {
            String code = r.store.digits(4), device = r.header("uuid") == null ? "" : r.header("uuid");
            r.store.captchas.put(device, code);
            System.out.println("[backend] captcha for device '" + device + "': " + code);
            return ok(encrypt(code, "charset=UTF-8"));
        });
        s.on("POST api/v1/captcha/validate", r -> {
            String device = r.header("uuid") == null ? "" : r.header("uuid");
            String code = r.store.captchas.get(device);
            if (code == null || !md5(code).equalsIgnoreCase(r.str("code", ""))) throw fail(800, "验证码错误");
            r.store.captchas.remove(device);
            return ok("验证通过");
        });

        s.on("POST api/v1/user/register", r -> {
            String mobile = mobile(r);
            if (r.store.userByMobile(mobile) != null) throw fail(710, "手机号已经被注册");
            Store.User spreader = null;
            if (r.str("spreadMobile") != null && !r.str("spreadMobile").isEmpty()) {
                spreader = r.store.userByMobile(r.str("spreadMobile"));
                if (spreader == null) throw fail(713, "推荐人不存在");
            }
            if (!r.store.takeVerified(mobile, "1")) throw fail(800, "请先验证手机号");
            r.store.register(mobile, mobile.substring(5, 11), spreader);
            return ok();
        });
        s.on("GET api/v1/user/findByMobile", r -> ok(r.store.userByMobile(r.need("mobile")) == null ? 0 : 1));
        s.on("GET api/v1/user/simple", r -> {
            Store.User u = r.store.userByMobile(r.need("mobile"));
            if (u == null) throw fail(711, "手机号未注册");
            return ok(obj("nickName", u.nickName));
        });
        s.on("GET api/v1/user/detail", r -> ok(userDetail(r.store, r.user())));
        s.on("POST api/v1/user/password/reset", r -> {
            String mobile = mobile(r), pwd = password(r);
            Store.User u = r.store.userByMobile(mobile);
            if (u == null) throw fail(711, "手机号未注册");
            if (!r.store.takeVerified(mobile, "2")) throw fail(800, "请先验证手机号");
            u.password = pwd;
            r.store.logout(u);
            r.store.refreshTokens.values().removeIf(v -> v == u.id);
            return ok();
        });
        s.on("POST api/v1/user/password/update", r -> {
            Store.User u = r.user();
            String pwd = password(r);
            if (!u.password.equals(r.str("oldPassword"))) throw fail(715, "老密码错误");
            if (u.password.equals(pwd)) throw fail(716, "新老密码相同");
            u.password = pwd;
            return ok();
        });
        s.on("POST api/v1/user/payPassword/update", r -> {
            Store.User u = r.user();
            String pwd = r.need("password");
            if (!pwd.matches("\\d{6}")) throw fail(717, "支付密码须为6位数字");
            String old = r.str("oldPassword");
            if (old != null && !old.equals(u.payPassword)) throw fail(715, "老密码错误");
            if (old == null && !r.store.takeVerified(u.mobile, "3")) throw fail(800, "请先验证手机号");
            u.payPassword = pwd;
            return ok();
        });
        s.on("POST api/v1/user/mobile/update", r -> {
            Store.User u = r.user();
            String mobile = mobile(r);
            if (r.store.userByMobile(mobile) != null) throw fail(710, "手机号已经被注册");
            if (!r.store.smsVerified.contains(u.mobile + ":4") || !r.store.takeVerified(mobile, "4")) throw fail(800, "请先验证手机号");
            r.store.takeVerified(u.mobile, "4");
            u.mobile = mobile;
            u.modifyMobileCount++;
            return ok();
        });
        s.on("POST api/v1/user/realName", r -> {
            Store.User u = r.user();
            String name = r.need("name"), card = r.need("idCard").toUpperCase();
            if (u.realName != null) throw fail(722, "已实名认证");
            if (!card.matches("\\d{17}[\\dX]") || !idCardChecksum(card)) throw fail(723, "身份证号码不正确");
            for (Store.User o : r.store.users.values()) if (card.equals(o.idCard)) throw fail(724, "身份证号已经被使用");
            u.realName = name;
            u.idCard = card;
            u.realNameTime = BackendServer.now();
            return obj("code", 0, "message", "实名认证成功");
        });
        s.on("POST api/v1/user/spreader/bind", r -> {
            Store.User u = r.user(), sp = r.store.userByMobile(r.need("mobile"));
            if (sp == null) throw fail(713, "推荐人不存在");
            if (sp.id == u.id || u.modifySpreader != 1 || sp.spreaderId == u.id) throw fail(719, "无法修改推荐人");
            u.spreaderId = sp.id;
            u.modifySpreader = 0;
            return obj("code", 0, "message", "绑定成功");
        });
        s.on("POST api/v1/user/nickName/update", r -> {
            Store.User u = r.user();
            String name = r.str("nickName", "").trim();
            if (name.isEmpty() || name.length() > 16) throw fail(714, "昵称不符合要求");
            for (Store.User o : r.store.users.values()) if (o.id != u.id && name.equals(o.nickName)) throw fail(718, "昵称已存在");
            u.nickName = name;
            return ok(userDetail(r.store, u).get("userInfo"));
        });
        s.on("POST api/v1/user/avatar/update", r -> {
            r.user().avatar = r.need("avatar");
            return obj("code", 0, "message", "头像保存成功");
        });
    }

    /** {userInfo, realName, cardCount}: network.model.user.UserDetail and entity.UserEntity.data. */
    static Map<String, Object> userDetail(Store s, Store.User u) {
        Map<String, Object> info = obj("id", u.id, "nickName", u.nickName, "avatar", s.url(u.avatar), "mobile", u.mobile,
                "modifyMobileCount", u.modifyMobileCount, "vipPoint", u.vipPoint, "money", u.money, "integral", u.integral,
                "honorPoints", u.honorPoints, "spreaderId", u.spreaderId, "spreadCode", u.spreadCode,
                "modifySpreader", u.modifySpreader, "accountType", u.accountType, "integralAmount", (int) u.integral,
                "promoter", u.promoter, "promoterLevel", u.promoter ? 1 : 0);
        // not yet verified: an empty realName (name null), as SettingsActivity/ProfileActivity/AddBankActivity read it
        Object real = u.realName == null ? obj() : obj("name", u.realName, "status", 1, "createTime", u.realNameTime,
                "identityCardNo", u.idCard.substring(0, 3) + "***********" + u.idCard.substring(14));
        return obj("userInfo", info, "realName", real, "cardCount", u.banks.size());
    }

    private static Object oauthLogin(Store s, String key) {
        String oAuthId = s.oauthIds.computeIfAbsent(key, k -> s.token());
        Long id = s.oauthUsers.get(oAuthId);
        if (id == null) return obj("code", 1001, "message", "请绑定手机号", "data", obj("oAuthId", oAuthId));
        return ok(s.login(s.userById(id)));
    }

    private static BackendServer.Raw oauthError(String description) {
        return new BackendServer.Raw(400, "application/json",
                BackendServer.json(obj("error", "invalid_grant", "error_description", description)));
    }

    private static String mobile(BackendServer.Req r) {
        String m = r.need("mobile");
        if (!m.matches("1\\d{10}")) throw fail(712, "手机号不合法");
        return m;
    }

    private static String password(BackendServer.Req r) {
        String p = r.need("password");
        if (p.length() < 6 || p.length() > 20) throw fail(717, "密码长度不正确");
        return p;
    }

    private static boolean idCardChecksum(String card) {
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (card.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == card.charAt(17);
    }

    static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    /** AES/ECB/PKCS5Padding with the MD5 of the key, Base64: what the app's EncryptUtils.decrypt reads. */
    private static String encrypt(String text, String key) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "AES"));
        return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
