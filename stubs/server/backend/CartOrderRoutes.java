// Stands in for the app's backend server: cart, postage, orders, payments (balance with the pay
// password; Alipay/WeChat orders that stay unpaid here), after-sales and refunds, and the
// express-tracking host (kuaidi100) when the app reaches it through the JVM's proxy setting.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.fail;
import static backend.BackendServer.money;
import static backend.BackendServer.obj;
import static backend.BackendServer.ok;

/**
 * Registers route handlers on BackendServer that read and change the in-memory Store: cart lines
 * on each user, orders that take stock when created and give back stock and coupon when cancelled,
 * after-sale records linked to their order through refundId, and balance payments checked against
 * the pay password. Most handlers first resolve the caller through r.user(), then either return a
 * map built with obj or ok or throw fail with a code and message. Order state runs 0 unpaid, 1
 * awaiting shipment, 2 shipped, 3 completed and 4 cancelled, and each action checks the state
 * before acting. Shared helpers such as checkQuantity, orderJson and cart keep the routes' limits
 * and JSON shapes alike.
 */
class CartOrderRoutes {
    static void register(BackendServer s) {
        // ---- cart ----
        s.on("GET api/v1/shop/cart/list", r -> cart(r.store, r.user()));
        s.on("POST api/v1/shop/cart/add", r -> {
            Store.User u = r.user();
            for (JsonElement e : r.json().getAsJsonObject().getAsJsonArray("specs")) {
                JsonObject spec = e.getAsJsonObject();
                long specId = spec.get("specId").getAsLong();
                int qty = spec.has("quantity") ? spec.get("quantity").getAsInt() : 1;
                Store.Goods g = goodsOfSku(r.store, specId);
                Store.CartLine line = null;
                for (Store.CartLine l : u.cart) if (l.specId == specId) line = l;
                int total = qty + (line == null ? 0 : line.goodsCount);
                checkQuantity(g, r.store.sku(g, specId), total);
                if (line == null) {
                    line = new Store.CartLine();
                    line.id = r.store.nextId();
                    line.goodsId = g.id;
                    line.specId = specId;
                    u.cart.add(line);
                }
                line.goodsCount = total;
                line.selected = true;
            }
            return obj("code", 0, "message", "加入购物车成功");
        });
        s.on("POST api/v1/shop/cart/update", r -> {
            Store.User u = r.user();
            for (JsonElement e : r.json().getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                Store.CartLine l = line(u, o.get("cartId").getAsLong());
                if (o.has("quantity")) {
                    Store.Goods g = r.store.goods(l.goodsId);
                    checkQuantity(g, r.store.sku(g, l.specId), o.get("quantity").getAsInt());
                    l.goodsCount = o.get("quantity").getAsInt();
                }
                if (o.has("selected")) l.selected = o.get("selected").getAsBoolean();
            }
            return cart(r.store, u);
        });
        s.on("POST api/v1/shop/cart/delete", r -> {
            Store.User u = r.user();
            for (JsonElement e : r.json().getAsJsonArray()) u.cart.remove(line(u, e.getAsLong()));
            return cart(r.store, u);
        });
        s.on("POST api/v1/shop/cart/moveToFavorites", r -> {
            Store.User u = r.user();
            for (JsonElement e : r.json().getAsJsonArray()) {
                Store.CartLine l = line(u, e.getAsLong());
                u.cart.remove(l);
                u.favGoods.add(l.goodsId);
            }
            return cart(r.store, u);
        });

        // ---- orders ----
        s.on("GET api/v1/shop/order/postage", r -> {
            r.user();
            double postage = 0;
            boolean realName = false;
            Set<Long> seen = new LinkedHashSet<>();
            for (String item : r.all("goods")) {
                Store.Goods g = r.store.goods(Long.parseLong(item.split(":")[0].trim()));
                if (seen.add(g.id)) postage += g.postage;
                realName |= g.needRealName;
            }
            return ok(obj("totalPostage", money(postage), "needRealName", realName));
        });
        s.on("POST api/v1/shop/order/create", r -> createOrder(r));
        s.on("GET api/v1/shop/mgorder/list", r -> {
            Store.User u = r.user();
            String state = r.str("status", "");
            int idx = java.util.Arrays.asList("1", "2", "3", "4").indexOf(state);
            List<Object> list = new ArrayList<>();
            for (int i = r.store.orders.size() - 1; i >= 0; i--) {
                Store.Order o = r.store.orders.get(i);
                if (o.userId == u.id && o.kind == 0 && (idx < 0 || o.state == idx)) list.add(orderJson(r.store, o));
            }
            return ok(obj("list", BackendServer.slice(list, (Math.max(r.num("cursor", 1), 1) - 1) * r.num("count", 20), r.num("count", 20))));
        });
        s.on("GET api/v1/shop/mgorder/detail", r -> ok(orderJson(r.store, r.store.order(r.user(), r.need("orderId")))));
        s.on("POST api/v1/shop/mgorder/cancel/{orderId}", r -> {
            Store.Order o = r.store.order(r.user(), r.path("orderId"));
            if (o.state != 0) throw fail(701, "订单已支付，不能取消");
            cancel(r.store, o, "用户取消");
            return obj("code", 0, "message", "订单已取消");
        });
        s.on("POST api/v1/shop/mgorder/confirmGoods/{orderId}", r -> {
            Store.Order o = r.store.order(r.user(), r.path("orderId"));
            if (o.state != 2) throw fail(701, "订单未发货");
            r.store.received(o);
            return obj("code", 0, "message", "已确认收货");
        });
        s.on("POST api/v1/shop/mgorder/remind", r -> {
            Store.Order o = r.store.order(r.user(), r.need("orderId"));
            if (o.state != 1) throw fail(701, "订单不在待发货状态");
            String today = BackendServer.now().substring(0, 10);
            if (!r.store.firstTime("remind:" + o.id, today)) throw fail(701, "今天已经提醒过了");
            o.reminders++;
            return obj("code", 0, "message", "已提醒商家尽快发货");
        });
        s.on("GET api/v1/shop/mgorder/cancelReason", r -> ok(obj("title", "请选择取消订单的原因", "tips",
                "订单取消后，支付金额将原路退回", "reasons", r.store.data.cancelReasons)));

        // ---- comments: one per goods line of a completed order; the order counts as commented when all are ----
        s.on("POST api/v1/shop/comment/add", r -> {
            Store.User u = r.user();
            Store.Order o = r.store.order(u, r.need("orderId"));
            if (o.state != 3) throw fail(701, "订单完成后才能评价");
            String content = r.str("content", "").trim();
            if (content.isEmpty()) throw fail(701, "请填写评价内容");
            Store.OrderLine line = null;
            for (Store.OrderLine l : o.lines)
                if (l.goodsId == r.id("goodsId") && (r.str("specId", "").isEmpty() || r.str("specId").equals(String.valueOf(l.specId)))) line = l;
            if (line == null) throw fail(701, "订单中没有这件商品");
            if (line.commentsId > 0) throw fail(701, "该商品已评价");
            Store.Comment c = new Store.Comment();
            c.id = r.store.nextId();
            c.goodsId = line.goodsId;
            c.userId = u.id;
            c.orderId = o.id;
            c.content = content;
            c.createTime = BackendServer.now();
            c.userNickName = u.nickName;
            c.userAvatar = u.avatar;
            c.parameterName = line.specKeyName;
            c.goodsRank = Math.max(1, Math.min(5, r.num("goodsRank", 5)));
            for (String i : r.str("images", "").split(",")) if (!i.trim().isEmpty()) c.imageList.add(i.trim());
            r.store.data.comments.add(0, c);
            line.commentsId = c.id;
            boolean all = true;
            for (Store.OrderLine l : o.lines) all &= l.commentsId > 0;
            o.commentsCount = all ? 1 : 0;
            return obj("code", 0, "message", "评价成功");
        });

        // ---- after-sales ----
        s.on("GET api/v1/shop/refund/option", r -> {
            Store.Order o = r.store.order(r.user(), r.need("orderId"));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> opt : r.store.data.refundOptions)
                if (o.state >= 2 || ((Number) opt.get("id")).intValue() == 1) list.add(opt);
            return ok(obj("list", list));
        });
        s.on("GET api/v1/shop/afterSale/service", r -> {
            Store.Order o = r.store.order(r.user(), r.need("orderId"));
            List<Object> service = new ArrayList<>();
            for (Map<String, Object> opt : r.store.data.refundOptions)
                service.add(obj("id", opt.get("id"), "name", opt.get("name"), "productStatus",
                        List.of(obj("status", 1, "text", "未收到货"), obj("status", 2, "text", "已收到货"))));
            return ok(obj("orderInfo", obj("goodsList", orderJson(r.store, o).get("goodsList")), "service", service,
                    "reason", obj("reason_1", r.store.data.cancelReasons, "reason_2", r.store.data.returnReasons)));
        });
        s.on("POST api/v1/shop/afterSale/apply", r -> {
            JsonObject b = r.json().getAsJsonObject();
            Store.Order o = r.store.order(r.user(), b.get("orderId").getAsString());
            List<String> images = new ArrayList<>();
            if (b.has("imageUrls") && b.get("imageUrls").isJsonArray())
                for (JsonElement e : b.getAsJsonArray("imageUrls")) images.add(e.getAsString());
            else if (str(b, "imageUrls") != null) for (String i : str(b, "imageUrls").split(",")) if (!i.isEmpty()) images.add(i);
            apply(r.store, o, b.has("optionId") ? b.get("optionId").getAsInt() : 1, str(b, "reason"), str(b, "remark"),
                    b.has("receive") && !b.get("receive").isJsonNull() && b.get("receive").getAsString().matches("true|1"), images);
            return obj("code", 0, "message", "申请已提交");
        });
        s.on("POST api/v1/shop/refund/apply", r -> {
            Store.Order o = r.store.order(r.user(), r.need("orderId"));
            List<String> images = new ArrayList<>();
            for (String i : r.str("pics", "").split(",")) if (!i.isEmpty()) images.add(i);
            apply(r.store, o, r.num("refundType", 1), r.str("reason"), r.str("reason"), "1".equals(r.str("shipStatus")), images);
            return ok("申请已提交");
        });
        s.on("GET api/v1/shop/afterSale/list", r -> {
            Store.User u = r.user();
            List<Object> list = new ArrayList<>();
            for (int i = r.store.afterSales.size() - 1; i >= 0; i--) {
                Store.AfterSale a = r.store.afterSales.get(i);
                if (a.userId != u.id) continue;
                Store.Order o = r.store.order(u, String.valueOf(a.orderId));
                Store.OrderLine l = o.lines.get(0);
                list.add(obj("id", a.id, "goodsName", l.goodsName, "goodsCover", r.store.url(l.goodsCover), "specKeyName", l.specKeyName,
                        "goodsCount", o.goodsCount(), "totalAmount", a.amount, "statusDesc", Store.AFTER_SALE_STATES[a.state]));
            }
            return ok(obj("list", BackendServer.page(list, r).get("list")));
        });
        s.on("GET api/v1/shop/afterSale/detail", r -> ok(afterSaleJson(r.store, afterSale(r, r.need("orderId")))));
        s.on("POST api/v1/shop/afterSale/cancel", r -> {
            r.store.closeAfterSale(afterSale(r, r.need("orderId")), 4, "用户取消售后");
            return obj("code", 0, "message", "已取消售后");
        });
        s.on("POST api/v1/shop/refund/cancel", r -> {
            r.store.closeAfterSale(afterSale(r, r.need("id")), 4, "用户取消退款");
            return ok("已取消");
        });
        s.on("POST api/v1/shop/afterSale/express", r -> {
            JsonObject b = r.json().getAsJsonObject();
            Store.AfterSale a = afterSale(r, b.get("refundId").getAsString());
            if (a.state != 2) throw fail(701, "当前状态不能填写快递单号");
            a.expressName = str(b, "name");
            a.expressCode = str(b, "code");
            if (a.expressCode == null || a.expressCode.isEmpty()) throw fail(701, "请填写快递单号");
            r.store.afterSaleStep(a, 3, "已寄回商品", a.expressName + " " + a.expressCode);
            return obj("code", 0, "message", "提交成功");
        });
        s.on("GET api/v1/shop/refund/detail", r -> {
            Store.AfterSale a = afterSale(r, r.need("orderId"));
            Store.Order o = r.store.order(null, String.valueOf(a.orderId));
            return ok(obj("id", a.id, "userId", o.userId, "orderId", o.id, "orderNo", o.orderNo, "mobile", o.mobile, "address", o.address,
                    "goodsId", o.lines.get(0).goodsId, "specId", o.lines.get(0).specId, "applyBackMoney", (int) a.amount,
                    "backMoney", a.state == 5 ? (int) a.amount : 0, "pics", String.join(",", a.images), "remark", a.remark,
                    "state", a.state, "authMsg", Store.AFTER_SALE_STATES[a.state], "shipStatus", a.receive ? 1 : 0,
                    "createTime", a.createMillis, "reason", a.reason, "type", a.optionId, "refundType", a.optionId));
        });

        // ---- payment ----
        s.on("POST api/v1/pay/create", r -> {
            Store.Order o = r.store.order(r.user(), r.need("orderId"));
            if (o.state != 0) throw fail(701, "订单状态不能支付");
            o.payTradeNo = "P" + o.orderNo + r.store.digits(4);
            String channel = r.need("channelId");
            String amount = String.format("%.2f", o.toPay());
            Object params;
            if ("WX_APP".equals(channel)) {
                // Unlike WeChat Pay, where sign covers these fields together with the merchant
                // key, sign here is only the uppercase AccountRoutes.md5 of the trade number and
                // amount, and appid and partnerid are fixed values.
                params = obj("appid", "wx0000000000000000", "partnerid", "1000000000", "prepayid", "wx" + o.payTradeNo,
                        "package", "Sign=WXPay", "noncestr", r.store.token(), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                        "sign", AccountRoutes.md5(o.payTradeNo + amount).toUpperCase());
            } else if ("ALIPAY_MOBILE".equals(channel)) {
                // Unlike Alipay, whose RSA2 sign_type calls for an RSA signature over the whole
                // order string, sign here is AccountRoutes.md5 of the trade number alone, and
                // app_id is fixed at 0.
                params = "app_id=0&method=alipay.trade.app.pay&charset=utf-8&sign_type=RSA2&timestamp=" + BackendServer.now()
                        + "&version=1.0&biz_content={\"out_trade_no\":\"" + o.payTradeNo + "\",\"total_amount\":\"" + amount
                        + "\",\"subject\":\"订单" + o.orderNo + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}&sign=" + AccountRoutes.md5(o.payTradeNo);
            } else {
                throw fail(750, "不支持的支付方式");
            }
            return ok(obj("payTradeNo", o.payTradeNo, "payParams", params));
        });
        // The app reports a finished Alipay/WeChat payment: answered from the order's own state,
        // which only the provider's notification changes (Store.payOrder for tests).
        BackendServer.Handler callback = r -> {
            Store.User u = r.user();
            for (String k : new String[]{"orderId", "payOrderNo", "rechargeOrderNo", "tradeNo", "adRedId"}) {
                if (r.str(k) == null || r.str(k).isEmpty()) continue;
                Store.Order o = r.store.order(u, r.str(k));
                if (o.state == 0) throw fail(750, "订单未支付");
                return obj("code", 0, "message", "支付成功", "data", "支付成功");
            }
            throw fail(701, "缺少订单号");
        };
        s.on("POST api/v1/pay/callback", callback);
        s.on("POST api/v1/pay/adRed/callback", callback);
        s.on("POST api/v1/pay/local/callback", callback);
        s.on("POST api/v1/pay/balance/order", r -> balancePay(r, 0, r.num("honor", 0) == 1));
        s.on("POST api/v1/pay/balance", r -> balancePay(r, 2, false));
        s.on("POST api/v1/pay/balance/local", r -> balancePay(r, 1, false));
        s.on("POST api/v1/pay/balance/adRed", r -> balancePay(r, 3, false));

        // ---- kuaidi100, reached through the JVM's http proxy setting ----
        s.on("GET query", r -> {
            Store.Order found = null;
            for (Store.Order o : r.store.orders) if (r.str("postid", "").equals(o.shippingCode)) found = o;
            if (found == null) return obj("status", "201", "message", "快递公司参数异常：单号不存在或者已经过期");
            List<Object> data = new ArrayList<>();
            if (found.confirmTime != null) data.add(track(found.confirmTime, "已签收，签收人：本人"));
            if (found.shippingTime != null) data.add(track(found.shippingTime, "【" + found.shippingName + "】已揽收，运单号 " + found.shippingCode));
            return obj("message", "ok", "status", "200", "state", found.confirmTime != null ? "3" : "0", "ischeck", found.confirmTime != null ? "1" : "0",
                    "condition", "F00", "com", r.str("type"), "nu", found.shippingCode, "data", data);
        });
        s.on("GET autonumber/autoComNum", r -> {
            List<Object> auto = new ArrayList<>();
            for (Store.Order o : r.store.orders)
                if (r.str("text", "").equals(o.shippingCode)) auto.add(obj("comCode", o.shippingType, "lengthPre", o.shippingCode.length()));
            return obj("comCode", "", "num", r.str("text"), "auto", auto);
        });
    }

    private static Map<String, Object> track(String time, String text) {
        return obj("time", time, "ftime", time, "context", text, "location", "");
    }

    static boolean luhn(String no) {
        int sum = 0;
        for (int i = 0; i < no.length(); i++) {
            int d = no.charAt(no.length() - 1 - i) - '0';
            if (d < 0 || d > 9) return false;
            if (i % 2 == 1 && (d *= 2) > 9) d -= 9;
            sum += d;
        }
        return no.length() >= 12 && sum % 10 == 0;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    private static Store.Goods goodsOfSku(Store s, long specId) {
        for (Store.Goods g : s.data.goods) for (Store.Sku k : g.skus) if (k.id == specId) return g;
        throw fail(701, "商品规格不存在");
    }

    private static void checkQuantity(Store.Goods g, Store.Sku k, int qty) {
        if (qty < 1) throw fail(701, "数量不正确");
        if (g.buyLimit > 0 && qty > g.buyLimit) throw fail(701, "该商品限购" + g.buyLimit + "件");
        if (qty > k.storeCount) throw fail(701, "库存不足");
    }

    private static Store.CartLine line(Store.User u, long id) {
        for (Store.CartLine l : u.cart) if (l.id == id) return l;
        throw fail(404, "购物车中没有这件商品");
    }

    /** ShoppingCarListNewEntity: {code, data:{list}}. */
    static Map<String, Object> cart(Store s, Store.User u) {
        List<Object> list = new ArrayList<>();
        for (Store.CartLine l : u.cart) {
            Store.Goods g = s.goods(l.goodsId);
            Store.Sku k = s.sku(g, l.specId);
            Map<String, Object> m = HomeRoutes.card(s, g);
            m.put("id", l.id);
            m.put("goodsName", g.name);
            m.put("goodsCover", s.url(g.cover));
            m.put("goodsCount", l.goodsCount);
            m.put("specId", l.specId);
            m.put("specKeyName", k.specKeyName);
            m.put("shopPrice", k.shopPrice);
            m.put("selected", l.selected);
            list.add(m);
        }
        return ok(obj("list", list));
    }

    private static Object createOrder(BackendServer.Req r) {
        Store s = r.store;
        Store.User u = r.user();
        JsonObject b = r.json().getAsJsonObject();
        Store.Address addr = null;
        for (Store.Address a : u.addresses) if (String.valueOf(a.id).equals(str(b, "addressId"))) addr = a;
        if (addr == null) throw fail(740, "收货地址不存在");
        Store.Order o = new Store.Order();
        double goodsMoney = 0, integral = 0, postage = 0;
        Set<Long> seen = new LinkedHashSet<>(), suppliers = new LinkedHashSet<>();
        List<Store.CartLine> used = new ArrayList<>();
        for (JsonElement e : b.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            long cartId = it.has("cartId") ? it.get("cartId").getAsLong() : 0;
            Store.CartLine cl = null;
            if (b.has("fromCart") && b.get("fromCart").getAsBoolean() && cartId > 0) used.add(cl = line(u, cartId));
            long specId = cl != null ? cl.specId : it.get("specId").getAsLong();
            int qty = cl != null ? cl.goodsCount : it.get("quantity").getAsInt();
            Store.Goods g = goodsOfSku(s, specId);
            Store.Sku k = s.sku(g, specId);
            checkQuantity(g, k, qty);
            if (g.needRealName && u.realName == null) throw fail(721, "未实名认证");
            Store.OrderLine l = new Store.OrderLine();
            l.goodsId = g.id;
            l.specId = specId;
            l.cartId = cartId;
            l.goodsCount = qty;
            l.goodsPrice = Store.unitPrice(g, k);
            l.deduction = g.promType > 0 && g.promotion != null && g.promotion.type == 1 ? g.deduction : 0;
            l.goodsName = g.name;
            l.goodsCover = g.cover;
            l.specKeyName = k.specKeyName;
            l.userNote = str(it, "userNote");
            o.lines.add(l);
            goodsMoney += l.goodsPrice * qty;
            integral += l.deduction * qty;
            if (seen.add(g.id)) postage += g.postage;
            suppliers.add(g.supplierId);
        }
        if (o.lines.isEmpty()) throw fail(701, "请选择商品");
        Store.UserCoupon coupon = null;
        if (str(b, "couponId") != null && !str(b, "couponId").isEmpty() && !"0".equals(str(b, "couponId"))) {
            for (Store.UserCoupon c : usableCoupons(s, u, o.lines)) if (String.valueOf(c.id).equals(str(b, "couponId"))) coupon = c;
            if (coupon == null) throw fail(701, "优惠券不可用");
        }
        for (Store.OrderLine l : o.lines) s.sku(s.goods(l.goodsId), l.specId).storeCount -= l.goodsCount;
        u.cart.removeAll(used);
        o.id = s.nextId();
        o.userId = u.id;
        o.kind = 0;
        o.orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.id;
        o.supplierId = suppliers.iterator().next();
        o.addressId = addr.id;
        o.consignee = addr.name;
        o.mobile = addr.mobile;
        o.areaId = addr.countyId;
        o.address = addr.provinceName + addr.cityName + addr.countyName + addr.detail;
        o.detailAddress = addr.detail;
        o.totalPrice = money(goodsMoney);
        o.shippingPrice = money(postage);
        o.totalAmount = money(goodsMoney + postage);
        o.integral = money(integral);
        if (coupon != null) {
            coupon.status = 2;
            o.couponId = coupon.id;
            o.couponAmount = s.coupon(coupon.couponId).money;
        }
        o.createMillis = System.currentTimeMillis();
        o.createTime = BackendServer.time(o.createMillis);
        s.orders.add(o);
        return obj("code", 0, "message", "成功", "success", true, "data", obj("orderId", String.valueOf(o.id), "totalAmount", o.totalAmount,
                "couponMoney", o.couponAmount, "integral", o.integral, "shipping", o.shippingPrice, "money", o.toPay()));
    }

    /** The user's unused, unexpired coupons whose goods in these lines reach the coupon's threshold. */
    static List<Store.UserCoupon> usableCoupons(Store s, Store.User u, List<Store.OrderLine> lines) {
        List<Store.UserCoupon> out = new ArrayList<>();
        for (Store.UserCoupon uc : u.coupons) {
            if (uc.status != 0 || uc.validEndMillis < System.currentTimeMillis()) continue;
            double sum = 0;
            for (Store.OrderLine l : lines) if (HomeRoutes.couponFits(s, uc.couponId, l.goodsId)) sum += l.goodsPrice * l.goodsCount;
            if (sum > 0 && sum >= s.coupon(uc.couponId).conditions) out.add(uc);
        }
        // the best (largest) coupon first: the order confirmation preselects the first one
        out.sort((a, b) -> Double.compare(s.coupon(b.couponId).money, s.coupon(a.couponId).money));
        return out;
    }

    static void cancel(Store s, Store.Order o, String reason) {
        o.state = 4;
        o.cancelTime = BackendServer.now();
        o.cancelReason = reason;
        for (Store.OrderLine l : o.lines) {
            Store.Goods g = s.goodsOrNull(l.goodsId);
            if (g != null) for (Store.Sku k : g.skus) if (k.id == l.specId) k.storeCount += l.goodsCount;
        }
        Store.User u = s.userById(o.userId);
        if (u != null) for (Store.UserCoupon c : u.coupons) if (c.id == o.couponId) c.status = 0;
    }

    /** Pays an order of the given kind from the balance after checking the pay password the user set. */
    private static Object balancePay(BackendServer.Req r, int kind, boolean honor) {
        Store.User u = r.user();
        Store.Order o = r.store.order(u, r.need("tid"));
        if (o.kind != kind) throw fail(701, "订单类型不符");
        if (o.state != 0) throw fail(701, "订单状态不能支付");
        // local orders: money covers the 抵用 the user lacks, as the pay dialog counts it
        double use = o.kind == 1 ? Math.min(o.integral, u.integral) : o.integral;
        double amount = money(o.toPay() + o.integral - use), points = honor ? Math.min(u.honorPoints, amount) : 0;
        checkPay(u, r.str("payPassword"), amount - points);
        o.integral = use;
        if (u.integral < o.integral) throw fail(701, "抵用不足");
        u.honorPoints = money(u.honorPoints - points);
        u.money = money(u.money - (amount - points));
        u.integral = money(u.integral - o.integral);
        o.honorPointsAmount = points;
        r.store.log(u, 1, false, amount - points, "订单支付 " + o.orderNo);
        if (points > 0) r.store.log(u, 3, false, points, "订单支付 " + o.orderNo);
        if (o.integral > 0) r.store.log(u, 2, false, o.integral, "订单抵用 " + o.orderNo);
        r.store.paid(o);
        return obj("code", 0, "message", "支付成功", "data", String.valueOf(o.id));
    }

    /** The pay password the user set, and enough balance. */
    static void checkPay(Store.User u, String password, double amount) {
        if (u.payPassword == null) throw fail(701, "请先设置支付密码");
        if (!u.payPassword.equals(password)) throw fail(701, "支付密码错误");
        if (u.money < amount) throw fail(701, "余额不足");
    }

    /** OrderListBean / OrderDetailEntity.data. */
    static Map<String, Object> orderJson(Store s, Store.Order o) {
        List<Object> goods = new ArrayList<>();
        for (Store.OrderLine l : o.lines) {
            Store.Goods g = s.goodsOrNull(l.goodsId);
            goods.add(obj("goodsId", l.goodsId, "goodsCount", l.goodsCount, "goodsPrice", l.goodsPrice, "goodsName", l.goodsName,
                    "goodsCover", s.url(l.goodsCover), "state", o.state, "supplierId", g == null ? 0 : g.supplierId,
                    "supplierName", g == null ? "" : HomeRoutes.supplierName(s, g), "totalPrice", money(l.goodsPrice * l.goodsCount),
                    "totalIntegral", money(l.deduction * l.goodsCount), "deduction", l.deduction, "promType", g == null ? 0 : g.promType,
                    "promotion", g == null ? null : g.promotion, "specId", String.valueOf(l.specId), "specKeyName", l.specKeyName,
                    "moneyPayed", o.state > 0 && o.state < 4 ? money(l.goodsPrice * l.goodsCount) : 0, "commentsId", l.commentsId, "userNote", l.userNote));
        }
        Store.Supplier sp = null;
        for (Store.Supplier x : s.data.suppliers) if (x.id == o.supplierId) sp = x;
        long payEnd = o.payTime == null ? o.createMillis + 30 * 60000L : o.payMillis + 24 * 3600000L;
        return obj("id", o.id, "userId", o.userId, "supplierId", o.supplierId, "supplierName", sp == null ? "" : sp.name,
                "orderNo", o.orderNo, "shippingCode", o.shippingCode, "shippingName", o.shippingName, "shippingType", o.shippingType,
                "shippingPrice", o.shippingPrice, "couponAmount", o.couponAmount, "honorPointsAmount", o.honorPointsAmount,
                "totalPrice", o.totalPrice, "totalAmount", o.totalAmount, "orderAmount", o.toPay(), "accPointsAmount", o.integral,
                "fundAmount", 0, "commentsCount", o.commentsCount, "goodsCount", o.goodsCount(), "orderStatus", o.state,
                "payStatus", o.state == 0 || o.state == 4 && o.payTime == null ? 0 : 1,
                "shippingStatus", o.state == 2 ? 1 : o.state == 3 ? 2 : 0, "refundStatus", o.refundStatus, "refundId", o.refundId,
                "type", 0, "payedEndTime", payEnd, "canRefund", (o.state == 1 || o.state == 2) && o.refundId <= 0,
                "consignee", o.consignee, "mobile", o.mobile, "areaId", o.areaId, "address", o.address, "detailAddress", o.detailAddress,
                "createTime", o.createTime, "payTime", o.payTime, "shippingTime", o.shippingTime, "confirmTime", o.confirmTime,
                "cancelTime", o.cancelTime, "addressId", o.addressId, "couponId", o.couponId, "goodsList", goods);
    }

    private static Store.AfterSale afterSale(BackendServer.Req r, String id) {
        Store.User u = r.user();
        for (Store.AfterSale a : r.store.afterSales)
            if ((String.valueOf(a.id).equals(id) || String.valueOf(a.orderId).equals(id)) && a.userId == u.id) return a;
        throw fail(404, "售后单不存在");
    }

    private static void apply(Store s, Store.Order o, int optionId, String reason, String remark, boolean receive, List<String> images) {
        if (o.state < 1 || o.state > 3) throw fail(701, "订单状态不能申请售后");
        if (o.refundId > 0) throw fail(701, "该订单已有售后申请");
        Store.AfterSale a = new Store.AfterSale();
        a.id = s.nextId();
        a.orderId = o.id;
        a.userId = o.userId;
        a.optionId = optionId;
        for (Map<String, Object> opt : s.data.refundOptions)
            if (((Number) opt.get("id")).intValue() == optionId) a.optionName = (String) opt.get("name");
        a.reason = reason;
        a.remark = remark;
        a.receive = receive;
        a.images.addAll(images);
        a.amount = o.toPay();
        a.createMillis = System.currentTimeMillis();
        s.afterSales.add(a);
        o.refundId = a.id;
        o.refundStatus = 1;
        s.afterSaleStep(a, 1, "提交申请", (a.optionName == null ? "" : a.optionName + "：") + (reason == null ? "" : reason));
    }

    private static Map<String, Object> afterSaleJson(Store s, Store.AfterSale a) {
        Store.Order o = s.order(null, String.valueOf(a.orderId));
        Store.OrderLine l = o.lines.get(0);
        Store.Supplier sp = null;
        for (Store.Supplier x : s.data.suppliers) if (x.id == o.supplierId) sp = x;
        List<Object> btns = new ArrayList<>();
        if (a.state == 2) btns.add(obj("title", "填写快递单号", "color", "#D4000C", "action", "inputDeliveryNo"));
        if (a.state == 1 || a.state == 2) btns.add(obj("title", "取消售后", "color", "#333333", "action", "cancelAfterSale"));
        List<String> images = new ArrayList<>();
        for (String i : a.images) images.add(s.url(i));
        return obj("id", a.id, "goodsName", l.goodsName, "goodsCover", s.url(l.goodsCover), "goodsCount", o.goodsCount(),
                "totalAmount", a.amount, "createTime", BackendServer.time(a.createMillis), "statusDesc", Store.AFTER_SALE_STATES[a.state],
                "refundTypeDesc", a.optionName, "receive", a.receive, "reason", a.reason, "remark", a.remark, "images", images,
                "actionList", a.actions, "btnList", btns, "returnContacts", sp == null ? null : sp.name,
                "returnMobile", sp == null ? null : sp.mobile, "returnAddress", sp == null ? null : sp.address + sp.addressDetail);
    }
}
