// Stands in for the app's backend server: its one in-memory store (users, tokens, codes, goods,
// categories, suppliers, carts, orders, addresses, ...), seeded from stubs/server/data.json.
package backend;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Store {
    // ---- models (field names are the JSON keys where a model is sent as it is) ----
    static class User {
        long id;
        String mobile, nickName, avatar, createTime;
        transient String password, payPassword;
        double money, integral, honorPoints, cardAmount, totalCardAmount;
        boolean vip, vipRenew;
        int partnerLevel, vipPoint, modifySpreader = 1, modifyMobileCount, accountType, spreadCode;
        long spreaderId;
        boolean promoter;
        transient String realName, idCard, realNameTime;
        transient List<String> signDays = new ArrayList<>();
        transient Set<Long> favGoods = new LinkedHashSet<>(), favSuppliers = new LinkedHashSet<>(), follows = new LinkedHashSet<>();
        transient Map<Long, String> footprints = new LinkedHashMap<>();
        transient List<Address> addresses = new ArrayList<>();
        transient List<CartLine> cart = new ArrayList<>();
        transient List<UserCoupon> coupons = new ArrayList<>();
        transient List<Message> messages = new ArrayList<>();
        transient List<Map<String, Object>> banks = new ArrayList<>(), profitLog = new ArrayList<>(), reds = new ArrayList<>();
        transient List<Map<String, Object>> vouchers = new ArrayList<>(), adReds = new ArrayList<>();
        transient Map<String, Object> supplierApply, localApply, anchor;
    }

    static class Category {
        long id, parentId;
        String name, displayName, icon, coverUrl;
        int specialType, type = 1;
        boolean hot, navigation, showChildren = true;
        List<Category> children = new ArrayList<>();
    }

    static class Supplier {
        long id;
        String name, logoUrl, coverUrl, content, address, addressDetail, mobile, videoUrl;
    }

    static class Promotion {
        int id, type, subType, days, buyLimit, limitDateType, limitDate;
        String title, name, description, priceExpression, beginTime, endTime;
        boolean available = true;
    }

    static class SpecItem {
        int id;
        String item;
    }

    static class Spec {
        String name;
        List<SpecItem> items = new ArrayList<>();
    }

    static class Sku {
        long id;
        String specKey, specKeyName;
        double shopPrice;
        int storeCount;
    }

    static class Goods {
        long id, categoryId, supplierId;
        String name, profile, cover, secondCover, createTime;
        double shopPrice, deduction, postage;
        int volume, type = 1, promType, buyLimit, specialType, modelId = 1;
        boolean needRealName, newGoods;
        Promotion promotion;
        List<String> images = new ArrayList<>();
        List<Map<String, Object>> contents = new ArrayList<>(), attributes = new ArrayList<>();
        List<Spec> specs = new ArrayList<>();
        List<Sku> skus = new ArrayList<>();
    }

    static class Comment {
        long id, goodsId, userId, orderId;
        String content, createTime, userNickName, userAvatar, parameterName;
        int goodsRank = 5, likeCount, visits;
        boolean anonymous;
        List<String> imageList = new ArrayList<>();
    }

    static class Address {
        long id;
        String name, mobile, detail, provinceName, cityName, countyName;
        int provinceId, cityId, countyId;
        boolean defaultAddress;
    }

    static class CartLine {
        long id, goodsId, specId;
        int goodsCount;
        boolean selected = true;
    }

    static class OrderLine {
        long goodsId, specId, cartId, commentsId;
        int goodsCount;
        double goodsPrice, deduction;
        String goodsName, goodsCover, specKeyName, userNote;
    }

    static class Order {
        long id, userId, supplierId, addressId, couponId, refundId, shopId;
        String orderNo, payTradeNo, consignee, mobile, address, detailAddress, shippingCode, shippingName, shippingType, payCode;
        String createTime, payTime, shippingTime, confirmTime, cancelTime, cancelReason;
        long createMillis, payMillis;
        double totalPrice, shippingPrice, couponAmount, honorPointsAmount, totalAmount, integral;
        /** state: 0 待付款, 1 已付款待发货 (local: 待使用), 2 已发货, 3 已完成, 4 已取消/已退款; kind: 0 shop, 1 local life, 2 pay code, 3 ad red, 4 VIP */
        int state, kind, areaId, refundStatus, commentsCount, reminders;
        List<OrderLine> lines = new ArrayList<>();

        int goodsCount() {
            int n = 0;
            for (OrderLine l : lines) n += l.goodsCount;
            return n;
        }

        /** The money to pay: goods and postage less the coupon (local orders: less the 抵用 part too). */
        double toPay() {
            return BackendServer.money(totalAmount - couponAmount - (kind == 1 ? integral : 0));
        }
    }

    static final String[] AFTER_SALE_STATES = {"", "等待商家处理", "请寄回商品", "等待商家收货", "已取消", "退款成功", "商家已拒绝"};

    static class AfterSale {
        long id, orderId, userId, createMillis;
        int optionId, state;
        String optionName, reason, remark, expressName, expressCode;
        boolean receive;
        double amount;
        List<String> images = new ArrayList<>();
        List<Map<String, Object>> actions = new ArrayList<>();
    }

    static class Coupon {
        long id;
        String title, description, couponType = "1", targetUrl;
        double money, conditions;
        int validDays = 30;
        List<Long> goodsIds = new ArrayList<>();
    }

    static class UserCoupon {
        long id, couponId;
        String validStartTime, validEndTime;
        long validEndMillis;
        /** 0 未使用, 2 已使用 */
        int status;
    }

    static class Message {
        long id;
        int type;
        String content, createTime;
        boolean hasRead;
    }

    static class Region {
        int id;
        String name;
        List<Region> city = new ArrayList<>();
    }

    /** The data file's shape. */
    static class Data {
        List<Category> categories = new ArrayList<>();
        List<Supplier> suppliers = new ArrayList<>();
        List<Goods> goods = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
        List<Coupon> coupons = new ArrayList<>();
        List<JsonObject> home = new ArrayList<>();
        List<Map<String, Object>> adImages = new ArrayList<>(), shopAds = new ArrayList<>(), versions = new ArrayList<>();
        List<Map<String, Object>> dailyTasks = new ArrayList<>(), cancelReasons = new ArrayList<>(), returnReasons = new ArrayList<>(), refundOptions = new ArrayList<>();
        List<Map<String, Object>> localCategories = new ArrayList<>(), localShops = new ArrayList<>(), localAdImages = new ArrayList<>();
        List<Map<String, Object>> cities = new ArrayList<>(), liveRooms = new ArrayList<>(), adReds = new ArrayList<>();
        /** Card BIN prefixes {bin, bank (the code bankname.json names), cardType DC/CC} for the card-BIN lookup. */
        List<Map<String, Object>> cardBins = new ArrayList<>();
        List<Region> regions = new ArrayList<>();
        Map<String, Object> partnerConfig = new HashMap<>(), voucherConfig = new HashMap<>();
        String mallDownloadUrl;
        String dailyTitle;
    }

    // ---- state ----
    final Data data;
    String baseUrl = "";
    final Map<Long, User> users = new LinkedHashMap<>();
    /** Access tokens (valid TOKEN_TTL) and refresh tokens, each to a user id. */
    final Map<String, Long> tokens = new HashMap<>(), tokenExpiry = new HashMap<>(), refreshTokens = new HashMap<>();
    static final long TOKEN_TTL = 2 * 3600 * 1000L;
    final List<Order> orders = new ArrayList<>();
    final List<AfterSale> afterSales = new ArrayList<>();
    /** Partner cards given {from, to, amount, createTime}; ad red packets opened; chat tokens by user. */
    final List<Map<String, Object>> cards = new ArrayList<>(), adRedOpens = new ArrayList<>();
    final Map<Long, String> imTokens = new HashMap<>();
    final String uploadSecret = UUID.randomUUID().toString();
    final Map<String, String> smsCodes = new HashMap<>(), lastSms = new HashMap<>();
    final Set<String> smsVerified = new LinkedHashSet<>();
    final Map<String, String> captchas = new HashMap<>();
    /** Third-party login ids (WeChat code / Alipay open id) -> oAuthId, and oAuthId -> user id once bound. */
    final Map<String, String> oauthIds = new HashMap<>();
    final Map<String, Long> oauthUsers = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, Set<Object>> seen = new HashMap<>();
    private final SecureRandom mRandom = new SecureRandom();
    private long mNextId = 10000;

    /** Fills what the data file leaves out: names, placeholder images, promotion times. */
    Store(Data data) {
        this.data = data;
        List<Category> all = new ArrayList<>();
        for (Category c : data.categories) flatten(c, all);
        for (Category c : all) {
            if (c.displayName == null) c.displayName = c.name;
            if (c.icon == null) c.icon = "files/placeholder/cate-" + c.id + ".png";
            if (c.coverUrl == null) c.coverUrl = c.icon;
        }
        long now = System.currentTimeMillis();
        for (Goods g : data.goods) {
            String img = "files/placeholder/goods-" + g.id;
            if (g.cover == null) g.cover = img + ".png";
            if (g.images.isEmpty()) g.images.addAll(List.of(g.cover, img + "-2.png", img + "-3.png"));
            if (g.contents.isEmpty()) {
                g.contents.add(BackendServer.obj("type", 1, "content", g.profile));
                g.contents.add(BackendServer.obj("type", 2, "content", img + "-detail.png"));
            }
            if (g.promotion != null && g.promotion.endTime == null) {
                g.promotion.beginTime = BackendServer.time(now - 86400000L);
                g.promotion.endTime = BackendServer.time(now + g.promotion.days * 86400000L);
            }
        }
    }

    /** Reads the data file: system property ldd.server.data, else stubs/server/data.json, else the class path. */
    static Store load() throws IOException {
        File f = new File(System.getProperty("ldd.server.data", "stubs/server/data.json"));
        String text;
        if (f.isFile()) {
            text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        } else {
            try (InputStream in = Store.class.getResourceAsStream("/data.json")) {
                text = in == null ? "{}" : new String(BackendServer.readAll(in), StandardCharsets.UTF_8);
            }
        }
        Data data = BackendServer.GSON.fromJson(text, Data.class);
        try {
            for (java.lang.reflect.Field fd : Data.class.getDeclaredFields()) fd.set(data, whole(fd.get(data)));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return new Store(data);
    }

    /** Gson reads every number of a Map as a double; whole ones become longs again (ids, counts). */
    @SuppressWarnings("unchecked")
    private static Object whole(Object o) {
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return ((Double) o).longValue();
        if (o instanceof List) ((List<Object>) o).replaceAll(Store::whole);
        if (o instanceof Map) ((Map<String, Object>) o).replaceAll((k, v) -> whole(v));
        return o;
    }

    synchronized long nextId() {
        return ++mNextId;
    }

    /** A random code of n digits. */
    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(mRandom.nextInt(10));
        return sb.toString();
    }

    String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Absolute URL of a path on this server, e.g. url("files/placeholder/a.png"). */
    String url(String path) {
        return path == null || path.startsWith("http") ? path : baseUrl + path;
    }

    // ---- users, tokens, codes ----
    User userByToken(String token) {
        Long id = tokens.get(token), until = tokenExpiry.get(token);
        return id == null || until < System.currentTimeMillis() ? null : users.get(id);
    }

    User userByMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    User userById(long id) {
        return users.get(id);
    }

    /** Issues a new access token (and the user's refresh token): {accessToken, refreshToken}. */
    Map<String, Object> login(User u) {
        String access = token();
        tokens.put(access, u.id);
        tokenExpiry.put(access, System.currentTimeMillis() + TOKEN_TTL);
        String refresh = null;
        for (Map.Entry<String, Long> e : refreshTokens.entrySet()) if (e.getValue() == u.id) refresh = e.getKey();
        if (refresh == null) refreshTokens.put(refresh = token(), u.id);
        return BackendServer.obj("accessToken", access, "refreshToken", refresh);
    }

    void logout(User u) {
        for (Map.Entry<String, Long> e : tokens.entrySet()) if (e.getValue() == u.id) tokenExpiry.put(e.getKey(), 0L);
    }

    User register(String mobile, String password, User spreader) {
        User u = new User();
        u.id = nextId();
        u.mobile = mobile;
        u.password = password;
        u.nickName = "用户" + mobile.substring(mobile.length() - 4);
        u.createTime = BackendServer.now();
        u.spreadCode = (int) u.id;
        if (spreader != null) {
            u.spreaderId = spreader.id;
            u.modifySpreader = 0;
            redPacket(spreader, 2, "好友 " + u.nickName + " 注册成功", 0, 0);
        }
        users.put(u.id, u);
        message(u, 0, "欢迎注册，祝您购物愉快");
        return u;
    }

    /**
     * A red packet to open later: businessType 1 consumption (from an order amount, status -1 until
     * the order's goods are received), 2 share.
     */
    void redPacket(User u, int businessType, String detail, double orderAmount, long orderId) {
        u.reds.add(0, BackendServer.obj("id", nextId(), "createTime", BackendServer.now(), "businessType", businessType,
                "detail", detail, "status", orderId == 0 ? 0 : -1, "actualAmount", 0.0, "integralAmount", 0.0, "honorPoints", 0.0,
                "orderAmount", orderAmount, "orderId", orderId));
    }

    /** The buyer confirmed receipt: the order is done and its consumption packet can be opened. */
    void received(Order o) {
        o.state = 3;
        o.confirmTime = BackendServer.now();
        for (Map<String, Object> red : users.get(o.userId).reds)
            if (((Number) red.get("orderId")).longValue() == o.id) red.put("status", 0);
    }

    void message(User u, int type, String content) {
        Message m = new Message();
        m.id = nextId();
        m.type = type;
        m.content = content;
        m.createTime = BackendServer.now();
        u.messages.add(0, m);
    }

    String sendSms(String mobile, String type) {
        String code = digits(6);
        smsCodes.put(mobile + ":" + type, code);
        lastSms.put(mobile, code);
        System.out.println("[backend] SMS code for " + mobile + " (type " + type + "): " + code);
        return code;
    }

    /** Checks a code; right codes mark mobile+type as verified (used once by register, reset, ...). */
    boolean verifySms(String mobile, String type, String code) {
        String key = mobile + ":" + type;
        if (code == null || !code.equals(smsCodes.get(key))) return false;
        smsCodes.remove(key);
        smsVerified.add(key);
        return true;
    }

    /** Uses up a verification of mobile+type; false when there was none. */
    boolean takeVerified(String mobile, String type) {
        return smsVerified.remove(mobile + ":" + type);
    }

    /** Once per key: true the first time a (who, what) pair is seen. */
    boolean firstTime(String who, Object what) {
        return seen.computeIfAbsent(who, k -> new LinkedHashSet<>()).add(what);
    }

    // ---- catalogue ----
    Goods goods(long id) {
        for (Goods g : data.goods) if (g.id == id) return g;
        throw BackendServer.fail(404, "商品不存在");
    }

    Goods goodsOrNull(long id) {
        for (Goods g : data.goods) if (g.id == id) return g;
        return null;
    }

    Supplier supplier(long id) {
        for (Supplier s : data.suppliers) if (s.id == id) return s;
        throw BackendServer.fail(404, "供应商不存在");
    }

    Category category(long id) {
        List<Category> all = new ArrayList<>();
        for (Category c : data.categories) flatten(c, all);
        for (Category c : all) if (c.id == id) return c;
        return null;
    }

    static void flatten(Category c, List<Category> out) {
        out.add(c);
        for (Category k : c.children) flatten(k, out);
    }

    /** The ids of a category and all below it. */
    Set<Long> categoryIds(long id) {
        Set<Long> ids = new LinkedHashSet<>();
        Category c = category(id);
        if (c != null) {
            List<Category> all = new ArrayList<>();
            flatten(c, all);
            for (Category k : all) ids.add(k.id);
        }
        return ids;
    }

    Coupon coupon(long id) {
        for (Coupon c : data.coupons) if (c.id == id) return c;
        throw BackendServer.fail(404, "优惠券不存在");
    }

    Sku sku(Goods g, long specId) {
        for (Sku s : g.skus) if (s.id == specId) return s;
        if (specId == 0 && g.skus.size() == 1) return g.skus.get(0);
        throw BackendServer.fail(701, "商品规格不存在");
    }

    /** Unit price of a goods/sku after its promotion (type 2 = percentage, type 1 = factor). */
    static double unitPrice(Goods g, Sku s) {
        double p = s != null ? s.shopPrice : g.shopPrice;
        if (g.promType > 0 && g.promotion != null && g.promotion.priceExpression != null) {
            double e = Double.parseDouble(g.promotion.priceExpression);
            p = g.promotion.type == 2 ? p * e / 100 : p * e;
        }
        return BackendServer.money(p);
    }

    String regionName(int id) {
        for (Region p : data.regions) {
            if (p.id == id) return p.name;
            for (Region c : p.city) {
                if (c.id == id) return c.name;
                for (Region d : c.city) if (d.id == id) return d.name;
            }
        }
        return "";
    }

    // ---- orders ----
    Order order(User u, String id) {
        for (Order o : orders) if (String.valueOf(o.id).equals(id) || id.equals(o.orderNo) || id.equals(o.payTradeNo)) {
            if (u != null && o.userId != u.id) break;
            return o;
        }
        throw BackendServer.fail(404, "订单不存在");
    }

    /**
     * Marks an order paid (balance or a payment notification). Shop orders: sales, a consumption
     * red packet, a message; local orders get their consumption code; pay-code and VIP orders are done.
     */
    void paid(Order o) {
        if (o.state != 0) throw BackendServer.fail(701, "订单状态不能支付");
        o.state = o.kind >= 2 ? 3 : 1;
        o.payMillis = System.currentTimeMillis();
        o.payTime = BackendServer.time(o.payMillis);
        User u = users.get(o.userId);
        if (o.kind == 1) {
            o.payCode = digits(12);
            message(u, 0, "您购买的" + o.lines.get(0).goodsName + "已支付，消费码 " + o.payCode);
        }
        if (o.kind == 3) RedLocalLiveRoutes.publish(this, o);
        if (o.kind != 0) return;
        for (OrderLine l : o.lines) {
            Goods g = goodsOrNull(l.goodsId);
            if (g != null) g.volume += l.goodsCount;
        }
        u.vipPoint += 1;
        redPacket(u, 1, "消费 " + o.toPay() + " 元获得", o.toPay(), o.id);
        message(u, 0, "订单 " + o.orderNo + " 已支付，等待商家发货");
    }

    /** A bill line (ProfitLogInfo): accountType 1 余额, 2 抵用, 3 荣誉积分, 4 消费券. */
    void log(User u, int accountType, boolean profit, double amount, String note) {
        u.profitLog.add(0, BackendServer.obj("accountType", accountType, "profit", profit, "amount", BackendServer.money(amount),
                "note", note, "createTime", BackendServer.now()));
    }

    void afterSaleStep(AfterSale a, int state, String title, String content) {
        a.state = state;
        a.actions.add(0, BackendServer.obj("title", title, "content", content, "createTime", BackendServer.now()));
    }

    /** Ends an after-sale: 4 cancelled (the order may apply again), 5 refunded (money back, order closed), 6 refused. */
    void closeAfterSale(AfterSale a, int state, String text) {
        if (a.state > 3) throw BackendServer.fail(701, "售后已结束");
        afterSaleStep(a, state, AFTER_SALE_STATES[state], text);
        Order o = order(null, String.valueOf(a.orderId));
        o.refundStatus = state == 5 ? 2 : 0;
        if (state == 4) o.refundId = 0;
        if (state != 5) return;
        User u = users.get(o.userId);
        u.money = BackendServer.money(u.money + o.toPay() - o.honorPointsAmount);
        u.honorPoints = BackendServer.money(u.honorPoints + o.honorPointsAmount);
        u.integral = BackendServer.money(u.integral + o.integral);
        log(u, 1, true, o.toPay() - o.honorPointsAmount, "订单退款 " + o.orderNo);
        CartOrderRoutes.cancel(this, o, "退款");
        message(u, 0, "订单 " + o.orderNo + " 已退款 " + o.toPay() + " 元");
    }

    // ---- the Java API for tests ----

    /** What a shop does with an after-sale: agree (refund, or ask for the goods back first) or refuse. */
    public synchronized void handleAfterSale(long afterSaleId, boolean agree) {
        AfterSale a = null;
        for (AfterSale x : afterSales) if (x.id == afterSaleId) a = x;
        if (a == null) throw new IllegalArgumentException("no after-sale " + afterSaleId);
        if (!agree) closeAfterSale(a, 6, "商家拒绝了申请");
        else if (a.state == 1 && a.optionId != 1 && order(null, String.valueOf(a.orderId)).state >= 2) afterSaleStep(a, 2, "商家已同意", "请寄回商品并填写快递单号");
        else closeAfterSale(a, 5, "商家已退款");
    }


    /** The last SMS code sent to a mobile (any type), or null. */
    public synchronized String lastSmsCode(String mobile) {
        return lastSms.get(mobile);
    }

    /** The last captcha code issued to a device (its uuid header; "" when it sent none), or null. */
    public synchronized String lastCaptcha(String uuid) {
        return captchas.get(uuid == null ? "" : uuid);
    }

    /** What a shop does: ships a paid order with a tracking number. */
    public synchronized void shipOrder(String orderId, String shippingName, String shippingCode) {
        Order o = order(null, orderId);
        if (o.state != 1) throw new IllegalStateException("order " + orderId + " is not paid");
        o.state = 2;
        o.shippingName = shippingName;
        o.shippingType = shippingName;
        o.shippingCode = shippingCode;
        o.shippingTime = BackendServer.now();
        User u = users.get(o.userId);
        if (u != null) message(u, 0, "订单 " + o.orderNo + " 已发货，" + shippingName + " " + shippingCode);
    }

    /** What a payment provider's callback does: marks an order paid. */
    public synchronized void payOrder(String orderId) {
        paid(order(null, orderId));
    }

    /** What a shop does for imported goods: buyers must have verified their real name (or no longer must). */
    public synchronized void needRealName(long goodsId, boolean need) {
        goods(goodsId).needRealName = need;
    }

    /** What the platform does with a partner's uploaded payment vouchers: approves them (cards to give, partner level 1). */
    public synchronized void approveVouchers(String mobile) {
        User u = userByMobile(mobile);
        for (Map<String, Object> v : u.vouchers)
            if (((Number) v.get("status")).intValue() == 0) {
                v.put("status", 1);
                u.cardAmount = BackendServer.money(u.cardAmount + ((Number) v.get("amount")).doubleValue());
                u.partnerLevel = Math.max(u.partnerLevel, 1);
            }
    }

    /** Lets a user's access tokens run out (their refresh token stays valid), as time would. */
    public synchronized void expireTokens(String mobile) {
        logout(userByMobile(mobile));
    }

    /** What the platform does with a merchant application (supplier or local): sets its status (1 passed, 2 rejected) and opinion. */
    public synchronized void reviewMerchant(String mobile, boolean supplier, int status, String opinion) {
        User u = userByMobile(mobile);
        Map<String, Object> m = supplier ? u.supplierApply : u.localApply;
        if (m == null) throw new IllegalStateException("no application from " + mobile);
        m.put("status", status);
        m.put("approvalOpinion", opinion);
    }

    /** What a local merchant does: opens a shop (placeholder cover) with one service of the given price, on sale until offlineTime (yyyy-MM-dd); returns the service's id. */
    public synchronized long openLocalShop(String shopName, long categoryId, int areaId, double price, String offlineTime) {
        long shopId = nextId(), lifeId = nextId();
        List<Object> lifes = new ArrayList<>();
        lifes.add(BackendServer.obj("lifeId", lifeId, "name", shopName + "套餐", "cover", "files/placeholder/local-life-11.png", "teamBuyPrice", price,
                "cloudOffset", 0, "saleCount", 0, "onlineTime", "2026-01-01", "offlineTime", offlineTime, "consumeStartTime", 9, "consumeEndTime", 21,
                "purchaseNote", "[]", "setMealList", new ArrayList<>()));
        data.localShops.add(BackendServer.obj("shopId", shopId, "shopName", shopName, "categoryId", categoryId, "areaId", areaId, "areaName", regionName(areaId),
                "address", "中山路" + shopId + "号", "mobile", "020-80000000", "profile", "", "latitude", 0.0, "longitude", 0.0, "hot", false, "keyWord", "",
                "cover", "files/placeholder/local-shop-1.png", "lifes", lifes));
        return lifeId;
    }

    /** What time does: a local service's last day (offlineTime) passes. */
    public synchronized void endLocalService(long lifeId) {
        for (Map<String, Object> shop : data.localShops)
            for (Object life : (List<?>) shop.get("lifes"))
                if (((Number) ((Map<?, ?>) life).get("lifeId")).longValue() == lifeId) ((Map<String, Object>) life).put("offlineTime", "2000-01-01");
    }

    /** What users have paid a local shop through its pay code (what the merchant's account is owed). */
    public synchronized double paidToShop(long shopId) {
        double sum = 0;
        for (Order o : orders) if (o.kind == 2 && o.state == 3 && o.shopId == shopId) sum += o.toPay();
        return BackendServer.money(sum);
    }

    /** What the maker does: publishes a release of the app (its package served under files/apk/), or withdraws it (message null). */
    public synchronized void releaseApp(String code, String message) {
        data.versions.removeIf(v -> code.equals(v.get("code")));
        if (message != null) data.versions.add(BackendServer.obj("code", code, "message", message, "downloadUrl", "files/apk/app-" + code + ".apk"));
    }

    /** Adds money to a user's balance (a top-up done elsewhere). */
    public synchronized void addBalance(String mobile, double amount) {
        User u = userByMobile(mobile);
        if (u == null) throw new IllegalArgumentException("no user " + mobile);
        u.money = BackendServer.money(u.money + amount);
    }
}
