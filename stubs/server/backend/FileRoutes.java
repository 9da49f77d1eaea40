// Stands in for the app's backend server and its file store: upload tokens, the Qiniu-style form
// upload, the uploaded files, the placeholder images that the data file names, and the H5 pages
// that ApiUrlManager points at (agreement, invite, goods share, ad red packet, game).
package backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import static backend.BackendServer.fail;
import static backend.BackendServer.obj;
import static backend.BackendServer.ok;

class FileRoutes {
    private static final String ACCESS_KEY = "backend";
    private static final String BUCKET = "app";

    static void register(BackendServer s) {
        s.on("GET api/v1/upload/token", r -> {
            r.user();
            String policy = b64(BackendServer.json(obj("scope", BUCKET, "deadline", System.currentTimeMillis() / 1000 + 3600)));
            return ok(ACCESS_KEY + ":" + sign(r.store, policy) + ":" + policy);
        });
        s.on("POST upload", r -> {
            Map<String, byte[]> parts = multipart(r);
            String[] t = new String(parts.getOrDefault("token", new byte[0]), StandardCharsets.UTF_8).split(":");
            if (t.length != 3 || !t[0].equals(ACCESS_KEY) || !t[1].equals(sign(r.store, t[2]))) return qiniuError(401, "bad token");
            Map<?, ?> policy = BackendServer.GSON.fromJson(new String(Base64.getUrlDecoder().decode(t[2]), StandardCharsets.UTF_8), Map.class);
            // The policy's scope is never read here, so a token is accepted for any key. The
            // public form-upload service this imitates limits uploads to the bucket, or the bucket
            // and key, that the scope names.
            if (((Number) policy.get("deadline")).longValue() < System.currentTimeMillis() / 1000) return qiniuError(401, "expired token");
            byte[] file = parts.get("file");
            if (file == null) return qiniuError(400, "file is empty");
            String hash = b64(MessageDigest.getInstance("SHA-1").digest(file));
            String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : hash;
            // Put silently replaces a file already stored under the same key. The public service
            // instead refuses to overwrite an existing key with different content, unless the
            // token's scope names that key.
            r.store.files.put(key, file);
            return obj("key", key, "hash", hash);
        });
        s.on("GET h5/*", FileRoutes::page);
        s.on("GET files/*", r -> {
            String key = r.path("*");
            byte[] b = r.store.files.get(key);
            if (b == null && key.startsWith("placeholder/") && key.endsWith(".png")) r.store.files.put(key, b = placeholder(key));
            if (b == null && key.startsWith("apk/") && key.endsWith(".apk")) r.store.files.put(key, b = apk(key));
            if (b == null) throw new BackendServer.HttpError(404, "找不到资源");
            String ext = key.substring(key.lastIndexOf('.') + 1).toLowerCase();
            return new BackendServer.Raw(200, ext.equals("png") ? "image/png" : ext.matches("jpe?g") ? "image/jpeg"
                    : ext.equals("apk") ? "application/vnd.android.package-archive" : "application/octet-stream", b);
        });
    }

    /** A plain H5 page built from the store. */
    private static BackendServer.Raw page(BackendServer.Req r) {
        String name = r.path("*"), title, body;
        if (name.equals("goods")) {
            Store.Goods g = r.store.goods(r.id("id"));
            title = g.name;
            body = "<img src='" + r.store.url(g.cover) + "' width='100%'><p>¥" + Store.unitPrice(g, null) + "</p><p>" + g.profile + "</p>";
            // the page's buttons call the app's JS bridge (AndroidJs, named "Android")
            for (Store.Coupon c : r.store.data.coupons)
                if (HomeRoutes.couponFits(r.store, c.id, g.id))
                    body += "<p>" + c.title + " 满" + c.conditions + "减" + c.money + " <button onclick='Android.jumpToGetCoupons(" + c.id + ")'>领取</button></p>";
            body += "<button onclick='Android.jumpToGoodsDetail(\"" + g.id + "\")'>去购买</button>";
        } else if (name.equals("share")) {
            Store.User u = r.store.userByMobile(r.str("mobile", ""));
            title = "邀请注册";
            body = "<p>" + (u == null ? "好友" : u.nickName) + " 邀请您注册，下载APP后填写推荐人手机号 " + r.str("mobile", "") + "</p>";
        } else if (name.equals("adRed")) {
            title = "广告红包";
            body = "";
            for (Map<String, Object> ad : r.store.data.adReds)
                if (String.valueOf(ad.get("id")).equals(r.str("id"))) {
                    body = "<h3>" + ad.get("title") + "</h3><p>" + ad.get("content") + "</p>";
                    for (String img : String.valueOf(ad.getOrDefault("imageUrls", "")).split(",")) if (!img.isEmpty()) body += "<img src='" + img + "' width='100%'>";
                }
        } else if (name.equals("game")) {
            title = "游戏";
            body = r.store.userByToken(r.str("token", "")) == null ? "<p>请先登录</p>" : "<p>敬请期待</p>";
        } else if (name.equals("argument")) {
            title = "入驻协议";
            body = "<p>商家入驻须如实填写资料，平台审核通过后方可经营。</p>";
        } else {
            throw new BackendServer.HttpError(404, "找不到资源");
        }
        String html = "<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + title + "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>";
        return new BackendServer.Raw(200, "text/html", html.getBytes(StandardCharsets.UTF_8));
    }

    private static BackendServer.Raw qiniuError(int status, String error) {
        return new BackendServer.Raw(status, "application/json", BackendServer.json(obj("error", error)));
    }

    private static String sign(Store s, String policy) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(s.uploadSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return b64(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8)));
    }

    private static String b64(byte[] b) {
        return Base64.getUrlEncoder().encodeToString(b);
    }

    /** The parts of a multipart/form-data body by field name. */
    static Map<String, byte[]> multipart(BackendServer.Req r) {
        Map<String, byte[]> out = new HashMap<>();
        String type = r.header("Content-Type");
        int i = type == null ? -1 : type.indexOf("boundary=");
        if (i < 0) throw fail(701, "不是 multipart 请求");
        String boundary = "--" + type.substring(i + 9).replace("\"", "").split(";")[0].trim();
        String body = new String(r.bytes(), StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, end));
            if (!m.find()) continue;
            String value = part.substring(end + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            out.put(m.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
        }
        return out;
    }

    /** A stand-in package for the app downloads the data file names (no real build of those apps here): a zip with a note. */
    static byte[] apk(String name) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("README.txt"));
            zip.write(("Stand-in for " + name + ", served by the backend replacement.\n").getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    /** A small PNG whose colour comes from the name; banners are wide, the rest square. */
    static byte[] placeholder(String name) throws Exception {
        String base = name.substring(name.lastIndexOf('/') + 1);
        boolean wide = base.startsWith("banner") || base.startsWith("hybrid");
        int w = wide ? 750 : 300, h = base.startsWith("banner") ? 320 : wide ? 240 : 300;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color c = Color.getHSBColor((base.hashCode() & 0xffff) / 65535f, 0.45f, 0.9f);
        g.setColor(c);
        g.fillRect(0, 0, w, h);
        g.setColor(c.brighter());
        g.fillOval(w / 2 - h / 4, h / 4, h / 2, h / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
