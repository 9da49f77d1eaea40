// Stands in for the app's backend server: red packets (consumption/share, VIP open-all), ad red
// packets, local life (shops, goods, orders, pay codes), merchant applications, live rooms and
// the chat/customer-service tokens.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.money;
import static backend.BackendServer.obj;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;

/**
 * Serves red-packet, ad-packet, local-life, merchant-application and live-room endpoints from
 * in-memory state. register binds each method-and-path to a handler that reads the request,
 * changes the Store or the calling user, and either answers through ok or throws fail with a code
 * and message. Records are loose string-keyed maps; shop, goods and room maps are copied before
 * being reshaped for output. Packet amounts come from Math.random, so they differ on every call.
 * openAll needs u.vip, which pay/balance/vipRed sets on paying the kind-4 order that vip/open
 * creates; an ad draft saved by page/save is listed on the map only after publish runs for its
 * order.
 */
class RedLocalLiveRoutes {
    static final double VIP_PRICE = 9.9;

    static void register(BackendServer s) {
        // ---- red packets ----
        s.on("GET api/v1/red/page", r -> ok(page(reds(r), r)));
        s.on("GET api/v1/red/list", r -> ok(obj("total", reds(r).size(), "list", page(reds(r), r).get("list"))));
        s.on("POST api/v1/red/open/{id}", r -> {
            Map<String, Object> red = red(r, r.path("id"));
            if (((Number) red.get("status")).intValue() == -1) throw fail(701, "确认收货后才可拆取红包");
            if (((Number) red.get("status")).intValue() != 0) throw fail(701, "红包已领取");
            open(r.store, r.user(), red);
            return ok(obj("openAmount", red.get("actualAmount"), "openIntegral", red.get("integralAmount"), "receiveTime",
                    red.get("receiveTime"), "id", red.get("id"), "businessType", red.get("businessType"), "count", 1));
        });
        s.on("GET api/v1/red/detail", r -> ok(red(r, r.need("redId"))));
        s.on("GET api/v1/red/consumption/detail", r -> {
            Map<String, Object> red = red(r, r.need("redId"));
            List<Object> list = new ArrayList<>();
            if (((Number) red.get("status")).intValue() == 1)
                list.add(obj("nickName", r.user().nickName, "createTime", red.get("receiveTime"), "actualAmount", red.get("actualAmount"),
                        "honorPoints", red.get("honorPoints")));
            return ok(obj("list", page(list, r).get("list")));
        });
        s.on("POST api/v1/red/vip/open", r -> {
            // Opening all packets at once needs the VIP service: an order of VIP_PRICE paid from the balance.
            Store.User u = r.user();
            long id = 0;
            for (Store.Order o : r.store.orders) if (o.userId == u.id && o.kind == 4 && o.state == 0) id = o.id;
            if (!u.vip && id == 0) id = newOrder(r.store, u, 4, VIP_PRICE, "VIP一键领取").id;
            return ok(obj("id", id, "costAmount", VIP_PRICE, "payStatus", u.vip ? 1 : 0, "autoRenewals", u.vipRenew));
        });
        s.on("POST api/v1/red/vip/renew", r -> {
            Store.User u = r.user();
            if (!u.vip) throw fail(403, "您还未开通或权限已过期，请重新购买");
            u.vipRenew = Boolean.parseBoolean(r.need("autoRenewals"));
            return ok(obj("id", 0, "costAmount", VIP_PRICE, "payStatus", 1, "autoRenewals", u.vipRenew));
        });
        s.on("POST api/v1/pay/balance/vipRed", r -> {
            Store.User u = r.user();
            Store.Order o = r.store.order(u, r.need("orderId"));
            if (o.kind != 4 || o.state != 0) throw fail(701, "订单状态不能支付");
            CartOrderRoutes.checkPay(u, r.str("payPassword"), o.toPay());
            u.money = money(u.money - o.toPay());
            r.store.log(u, 1, false, o.toPay(), "VIP一键领取");
            r.store.paid(o);
            u.vip = true;
            return ok(obj("id", o.id, "costAmount", o.toPay(), "payStatus", 1, "autoRenewals", u.vipRenew));
        });
        s.on("POST api/v1/red/vip/openAll", r -> {
            Store.User u = r.user();
            if (!u.vip) throw fail(403, "请先开通VIP");
            double total = 0, integral = 0;
            int n = 0;
            for (Map<String, Object> red : u.reds)
                if (((Number) red.get("status")).intValue() == 0) {
                    open(r.store, u, red);
                    total += ((Number) red.get("actualAmount")).doubleValue();
                    integral += ((Number) red.get("integralAmount")).doubleValue();
                    n++;
                }
            return ok(obj("openTotalMoney", money(total), "openTotalIntegral", money(integral), "count", n));
        });

        // ---- ad red packets ----
        s.on("GET api/v1/red/adRed/page", r -> {
            Store.User u = r.user();
            String[] loc = r.str("location", "").split(",");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> ad : r.store.data.adReds) {
                int status = opened(r.store, u, ad) ? 1 : left(r.store, ad) < 1 ? 2 : 0;
                if (r.str("filterStatus") != null && !r.str("filterStatus").isEmpty() && !java.util.Arrays.asList(r.str("filterStatus").split(",")).contains(String.valueOf(status))) continue;
                if (loc.length == 2 && r.num("radius", 0) > 0 && distance(loc, ad) > r.num("radius", 0)) continue;
                Map<String, Object> m = new java.util.LinkedHashMap<>(ad);
                m.put("avatar", r.store.url((String) ad.get("avatar")));
                m.put("status", status);
                list.add(m);
            }
            return ok(page(list, r));
        });
        s.on("POST api/v1/red/adRed/open", r -> {
            Store.User u = r.user();
            Map<String, Object> ad = null;
            for (Map<String, Object> a : r.store.data.adReds) if (String.valueOf(((Number) a.get("id")).longValue()).equals(r.need("adRedId"))) ad = a;
            if (ad == null) throw fail(404, "红包不存在");
            if (opened(r.store, u, ad)) throw fail(701, "您已领取过该红包");
            int left = left(r.store, ad);
            if (left < 1) throw fail(701, "红包已领完");
            double rest = ((Number) ad.get("totalAmount")).doubleValue();
            for (Map<String, Object> o : r.store.adRedOpens) if (o.get("adRedId").equals(ad.get("id"))) rest -= ((Number) o.get("receiveAmount")).doubleValue();
            double amount = left == 1 ? money(rest) : money(Math.max(0.01, Math.random() * 2 * rest / left));
            r.store.adRedOpens.add(obj("adRedId", ad.get("id"), "userId", u.id, "title", ad.get("title"), "nickName", ad.get("name"),
                    "avatar", r.store.url((String) ad.get("avatar")), "receiveAmount", amount, "receiveTime", BackendServer.now()));
            u.money = money(u.money + amount);
            r.store.log(u, 1, true, amount, "广告红包");
            return ok(obj("adRedId", ad.get("id"), "receiveAmount", amount));
        });
        s.on("GET api/v1/red/adRed/detail", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> o : r.store.adRedOpens)
                if (num(o.get("adRedId")).equals(r.need("adRedId"))) {
                    Store.User who = r.store.userById(((Number) o.get("userId")).longValue());
                    list.add(obj("amount", o.get("receiveAmount"), "nickName", who.nickName, "receiveTime", o.get("receiveTime"), "avatar", who.avatar));
                }
            return ok(obj("receivedRedList", list));
        });
        s.on("GET api/v1/red/adRed/opened", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> o : r.store.adRedOpens) if (((Number) o.get("userId")).longValue() == r.user().id) list.add(o);
            return ok(obj("adRedVoList", BackendServer.slice(list, r.num("offset", 0), r.num("count", 20))));
        });
        // Written by SendAdvertisingActivity: a draft (adState 0) with an unpaid order of the same id, which the
        // app pays as tid; paying it (Store.paid) publishes the packet on the map. adRedId re-saves a draft.
        s.on("POST api/v1/red/adRed/page/save", r -> {
            Store.User u = r.user();
            double amount = money(r.dbl("totalAmount", 0));
            int count = r.num("totalCount", 0);
            if (amount <= 0 || count < 1 || amount / count < 0.01) throw fail(701, "红包金额或个数不正确");
            if (r.num("region", 0) < 1) throw fail(701, "请输入可领范围");
            Map<String, Object> ad = null;
            for (Map<String, Object> a : u.adReds) if (String.valueOf(a.get("id")).equals(r.str("adRedId"))) ad = a;
            if (ad != null && ((Number) ad.get("adState")).intValue() != 0) throw fail(701, "红包已发布");
            Store.Order o = ad == null ? newOrder(r.store, u, 3, amount, "广告红包") : r.store.order(u, String.valueOf(ad.get("id")));
            o.totalPrice = o.totalAmount = amount;
            if (ad == null) u.adReds.add(0, ad = obj("id", o.id, "userId", u.id, "createTime", o.createTime));
            ad.putAll(obj("title", r.str("title", ""), "content", r.str("content", ""), "imageUrls", r.str("imageUrls", ""),
                    "totalAmount", amount, "totalCount", count, "region", r.num("region", 0), "latitude", r.dbl("latitude", 0),
                    "longitude", r.dbl("longitude", 0), "limitSex", r.num("limitSex", 0), "limitMinAge", r.num("limitMinAge", 0),
                    "limitMaxAge", r.num("limitMaxAge", 0), "adState", 0, "updatedTime", BackendServer.now()));
            return ok(String.valueOf(o.id));
        });
        s.on("GET api/v1/red/adRed/sent", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> ad : r.user().adReds)
                if (((Number) ad.get("adState")).intValue() == 1)
                    list.add(obj("adRedId", ad.get("id"), "title", ad.get("title"), "content", ad.get("content"), "totalAmount", ad.get("totalAmount"),
                            "totalCount", ad.get("totalCount"), "receivedCount", ((Number) ad.get("totalCount")).intValue() - left(r.store, ad), "createTime", ad.get("createTime")));
            return ok(obj("adRedVoList", BackendServer.slice(list, r.num("offset", 0), r.num("count", 20))));
        });
        s.on("GET api/v1/red/adRed/drafts", r -> {
            Store.User u = r.user();
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> ad : u.adReds)
                if (((Number) ad.get("adState")).intValue() == 0)
                    list.add(obj("id", ad.get("id"), "adRedId", ad.get("id"), "userId", u.id, "nickName", u.nickName, "title", ad.get("title"),
                            "content", ad.get("content"), "createTime", ad.get("createTime"), "updatedTime", ad.get("updatedTime"), "adState", 0));
            return ok(BackendServer.slice(list, r.num("offset", 0), r.num("count", 20)));
        });

        // ---- local life ----
        s.on("GET api/v1/local/category/list", r -> ok(HomeRoutes.urls(r.store, r.store.data.localCategories, "icon")));
        s.on("GET api/v1/local/adImage/list", r -> ok(HomeRoutes.urls(r.store, r.store.data.localAdImages, "imgUrl")));
        s.on("GET api/v1/local/city/list", r -> ok(r.store.data.cities));
        s.on("GET api/v1/local/shop/list", r -> {
            String[] here = {r.str("longitude", ""), r.str("latitude", "")};
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> shop : r.store.data.localShops) {
                if (r.str("categoryId") != null && !r.str("categoryId").isEmpty() && !r.str("categoryId").equals(num(shop.get("categoryId")))) continue;
                if (r.str("name") != null && !((String) shop.get("shopName")).contains(r.str("name")) && !((String) shop.get("keyWord")).contains(r.str("name"))) continue;
                if (r.str("areaId") != null && !r.str("areaId").isEmpty() && !num(shop.get("areaId")).startsWith(r.str("areaId").replaceAll("0+$", ""))) continue;
                double d = here[0].isEmpty() || here[1].isEmpty() ? -1 : distance(here, shop);
                if (d >= 0 && r.num("distance", 0) > 0 && d > r.num("distance", 0) * 1000.0) continue; // the app sends km
                int sales = 0;
                for (Map<String, Object> life : lifes(shop)) sales += ((Number) life.get("saleCount")).intValue();
                list.add(obj("shopId", ((Number) shop.get("shopId")).longValue(), "shopName", shop.get("shopName"), "cover", r.store.url((String) shop.get("cover")),
                        "saleCount", sales, "address", shop.get("address"), "keyWord", shop.get("keyWord"), "areaId", ((Number) shop.get("areaId")).longValue(),
                        "areaName", shop.get("areaName"), "hot", shop.get("hot"), "latitude", shop.get("latitude"), "longitude", shop.get("longitude"),
                        "distance", d, "distanceString", d < 0 ? "" : d < 1000 ? (int) d + "m" : String.format("%.1fkm", d / 1000)));
            }
            list.sort("1".equals(r.str("orderType")) ? Comparator.comparingInt((Map<String, Object> m) -> (Integer) m.get("saleCount")).reversed()
                    : Comparator.comparingDouble((Map<String, Object> m) -> (Double) m.get("distance")));
            return ok(obj("localShops", BackendServer.slice(list, r.num("offset", 0), r.num("max", 10)))); // the app pages by 10
        });
        s.on("GET api/v1/local/goods/list", r -> {
            Map<String, Object> shop = null;
            for (Map<String, Object> sh : r.store.data.localShops) if (num(sh.get("shopId")).equals(r.need("shopId"))) shop = sh;
            if (shop == null) throw fail(404, "店铺不存在");
            List<Object> lifes = new ArrayList<>();
            for (Map<String, Object> o : lifes(shop))
                lifes.add(obj("lifeId", o.get("lifeId"), "name", o.get("name"), "cover", r.store.url((String) o.get("cover")),
                        "teamBuyPrice", o.get("teamBuyPrice"), "cloudOffset", o.get("cloudOffset"), "saleCount", o.get("saleCount")));
            return ok(obj("shopName", shop.get("shopName"), "cover", r.store.url((String) shop.get("cover")), "address", shop.get("address"),
                    "mobile", shop.get("mobile"), "lifes", lifes));
        });
        s.on("GET api/v1/local/goods/detail", r -> {
            Map<String, Object> life = life(r.store, r.need("id")), shop = (Map<String, Object>) life.get("_shop");
            List<Object> others = new ArrayList<>();
            for (Map<String, Object> o : lifes(shop))
                if (o != life) others.add(obj("lifeId", o.get("lifeId"), "name", o.get("name"), "cover", r.store.url((String) o.get("cover")),
                        "teamBuyPrice", o.get("teamBuyPrice"), "saleCount", o.get("saleCount")));
            Map<String, Object> m = new java.util.LinkedHashMap<>(life);
            m.remove("_shop");
            m.put("cover", r.store.url((String) life.get("cover")));
            m.put("localShop", obj("shopName", shop.get("shopName"), "detailAddress", shop.get("address"), "mobile", shop.get("mobile"), "profile", shop.get("profile")));
            m.put("otherLifes", others);
            return ok(m);
        });
        s.on("POST api/v1/local/goodOrder/billing", r -> {
            Store.User u = r.user();
            double total = 0, offset = 0;
            List<Store.OrderLine> lines = new ArrayList<>();
            Map<String, Object> shop = null;
            for (String g : r.all("goods")) {
                String[] p = g.split("-");
                Map<String, Object> life = life(r.store, p[0]);
                if (ended(life)) throw fail(701, "该服务已下架");
                shop = (Map<String, Object>) life.get("_shop");
                Store.OrderLine l = new Store.OrderLine();
                l.goodsId = ((Number) life.get("lifeId")).longValue();
                l.goodsCount = p.length > 1 ? Integer.parseInt(p[1]) : 1;
                l.goodsPrice = ((Number) life.get("teamBuyPrice")).doubleValue();
                l.deduction = ((Number) life.get("cloudOffset")).doubleValue();
                l.goodsName = (String) life.get("name");
                l.goodsCover = (String) life.get("cover");
                lines.add(l);
                total += l.goodsPrice * l.goodsCount;
                offset += l.deduction * l.goodsCount;
            }
            if (lines.isEmpty()) throw fail(701, "请选择商品");
            Store.Order o = newOrder(r.store, u, 1, total, lines.get(0).goodsName);
            o.lines.clear();
            o.lines.addAll(lines);
            o.integral = money(offset);
            o.shopId = ((Number) shop.get("shopId")).longValue();
            return ok(obj("totalAmount", o.totalAmount, "orderId", String.valueOf(o.id)));
        });
        s.on("GET api/v1/local/goodOrder/list", r -> {
            Store.User u = r.user();
            List<Object> list = new ArrayList<>();
            for (int i = r.store.orders.size() - 1; i >= 0; i--) {
                Store.Order o = r.store.orders.get(i);
                if (o.userId != u.id || o.kind != 1) continue;
                // 0 待使用, 1 已过期 (the service's offline date has passed), 2 售后 (refunded); unpaid ones are not listed
                String status = o.state == 1 ? ended(life(r.store, num(o.lines.get(0).goodsId))) ? "1" : "0" : o.state == 3 ? "1" : o.state == 4 && o.payTime != null ? "2" : null;
                if (status == null || !r.str("status", "").isEmpty() && !r.str("status").equals(status)) continue;
                list.add(obj("orderId", String.valueOf(o.id), "status", status, "payCode", o.payCode, "lifeName", o.lines.get(0).goodsName,
                        "cover", r.store.url(o.lines.get(0).goodsCover), "totalAmount", o.totalAmount, "quantity", o.goodsCount(), "createTime", o.createTime));
            }
            return ok(obj("orderVos", BackendServer.slice(list, r.num("cursor", 0), r.num("count", 20))));
        });
        s.on("POST api/v1/local/goodOrder/refund", r -> {
            Store.User u = r.user();
            Store.Order o = r.store.order(u, r.need("orderId"));
            if (o.kind != 1 || o.state != 1) throw fail(701, "该订单不能退款");
            u.money = money(u.money + o.toPay());
            u.integral = money(u.integral + o.integral);
            r.store.log(u, 1, true, o.toPay(), "本地生活退款");
            o.state = 4;
            o.cancelTime = BackendServer.now();
            return ok("退款成功");
        });
        s.on("GET api/v1/local/payCode/shop", r -> {
            Map<String, Object> shop = shopByCode(r.store, r.need("code"));
            return ok(obj("type", 1, "name", shop.get("shopName")));
        });
        s.on("POST api/v1/local/payCode/order", r -> {
            Map<String, Object> shop = shopByCode(r.store, r.need("code"));
            double amount = r.dbl("payAmount", 0);
            if (amount <= 0) throw fail(701, "请输入金额");
            Store.Order o = newOrder(r.store, r.user(), 2, amount, "向" + shop.get("shopName") + "付款");
            o.shopId = ((Number) shop.get("shopId")).longValue();
            return ok(obj("orderId", String.valueOf(o.id)));
        });

        // ---- merchant applications ----
        s.on("GET api/v1/merchant/category/list", r -> {
            List<Object> out = new ArrayList<>();
            if ("2".equals(r.str("type"))) return ok(HomeRoutes.urls(r.store, r.store.data.localCategories, "icon"));
            for (Store.Category c : r.store.data.categories)
                if (r.num("specialType", c.specialType) == c.specialType) out.add(categoryEntity(r.store, c, 0));
            return ok(out);
        });
        s.on("GET api/v1/merchant/supplier/info", r -> ok(r.user().supplierApply));
        s.on("GET api/v1/merchant/local/info", r -> ok(r.user().localApply));
        s.on("POST api/v1/merchant/supplier/apply", r -> {
            Store.User u = r.user();
            if (u.supplierApply != null && ((Number) u.supplierApply.get("status")).intValue() != 2) throw fail(732, "审批中");
            Map<String, Object> m = form(r, "name", "contactName", "mobile", "content", "url", "address", "addressDetail", "licence",
                    "cardA", "cardB", "certificateUrls", "cover");
            m.put("id", r.store.nextId());
            m.put("userId", u.id);
            m.put("areaId", r.num("areaId", 0));
            m.put("status", 0);
            List<Object> cats = new ArrayList<>();
            for (String id : r.str("categoryIds", "").split(","))
                if (!id.trim().isEmpty()) {
                    Store.Category c = r.store.category(Long.parseLong(id.trim()));
                    cats.add(obj("categoryId", Long.parseLong(id.trim()), "categoryName", c == null ? "" : c.name));
                }
            m.put("categoryList", cats);
            // the form shows one category again on a re-application (BusinessInfoNewBean categoryId/categoryName)
            if (!cats.isEmpty()) m.putAll(obj("categoryId", ((Map<?, ?>) cats.get(0)).get("categoryId"), "categoryName", ((Map<?, ?>) cats.get(0)).get("categoryName")));
            u.supplierApply = m;
            return ok("信息提交成功");
        });
        s.on("POST api/v1/merchant/local/apply", r -> {
            Store.User u = r.user();
            if (u.localApply != null && ((Number) u.localApply.get("status")).intValue() != 2) throw fail(732, "审批中");
            Map<String, Object> m = form(r, "shopName", "mobile", "profile", "detailAddress", "cover", "licence", "latitude", "longitude");
            m.put("status", 0);
            m.put("categoryId", r.num("categoryId", 0));
            m.put("areaId", r.num("areaId", 0));
            // province, city and area names as the form's picker joins them, then the detail address
            String area = r.store.regionName(r.num("areaId", 0));
            for (Store.Region p : r.store.data.regions)
                for (Store.Region c : p.city) for (Store.Region d : c.city) if (d.id == r.num("areaId", 0)) area = p.name + c.name + d.name;
            m.put("areaString", area + r.str("detailAddress", ""));
            for (Map<String, Object> c : r.store.data.localCategories)
                if (num(c.get("id")).equals(r.str("categoryId"))) m.put("categoryName", c.get("name"));
            u.localApply = m;
            return ok("信息提交成功");
        });

        // ---- live rooms, chat ----
        s.on("GET api/v1/live/anchor/info", r -> {
            Store.User u = r.user();
            return ok(u.anchor != null ? u.anchor : obj("status", -1, "mobile", u.mobile, "nickName", u.nickName, "avatar", r.store.url(u.avatar)));
        });
        BackendServer.Handler anchor = r -> {
            Store.User u = r.user();
            JsonObject b = r.json().getAsJsonObject();
            if (r.ex.getRequestURI().getPath().endsWith("apply") && u.anchor != null) throw fail(732, "审批中");
            if (!r.ex.getRequestURI().getPath().endsWith("apply") && u.anchor == null) throw fail(404, "尚未申请");
            Map<String, Object> m = u.anchor == null ? obj("id", r.store.nextId(), "status", 0, "mobile", u.mobile, "nickName", u.nickName,
                    "avatar", r.store.url(u.avatar), "chatRoomId", "room-" + u.id, "publish", false, "onlineUserNum", 0,
                    "totalPublishCount", 0, "totalQuestCount", 0, "completeQuestCount", 0, "favoriteInfo", obj("favoriteCount", 0, "favoriteState", false))
                    : u.anchor;
            for (String k : new String[]{"liveCover", "liveName", "intro"}) if (b.has(k)) m.put(k, b.get(k).getAsString());
            if (b.has("imageUrls") && (!b.has("updateImages") || b.get("updateImages").getAsBoolean())) {
                List<String> images = new ArrayList<>();
                for (JsonElement e : b.getAsJsonArray("imageUrls")) images.add(e.getAsString());
                m.put("imageUrls", images);
            }
            u.anchor = m;
            return ok("提交成功");
        };
        s.on("POST api/v1/live/room/apply", anchor);
        s.on("POST api/v1/live/room/update", anchor);
        s.on("GET api/v1/live/room/list", r -> ok(page(rooms(r.store), r)));
        s.on("GET api/v1/live/room/pullUrl", r -> ok(obj("pullUrl", pullUrl(room(r.store, r.need("id"))))));
        s.on("GET api/v1/live/room/follow/pullUrl", r -> ok(obj("pullUrl", pullUrl(room(r.store, r.need("id"))))));
        s.on("GET api/v1/live/room/userInfo", r -> {
            Store.User u = r.store.userById(r.id("id"));
            if (u == null) throw fail(404, "用户不存在");
            return ok(obj("cloudId", String.valueOf(u.id), "cloudName", u.nickName, "cloudPortrait", r.store.url(u.avatar)));
        });
        s.on("GET api/v1/live/follow/list", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> room : rooms(r.store))
                if (r.user().follows.contains(room.get("id")))
                    list.add(obj("roomId", room.get("id"), "chatRoomId", room.get("chatRoomId"), "userAvatar", room.get("userAvatar"),
                            "userName", room.get("userName"), "favoriteCount", followers(r.store, (Long) room.get("id")), "publish", room.get("publish"),
                            "lastPublishTime", room.get("lastPublishTime")));
            return ok(obj("list", page(list, r).get("list")));
        });
        s.on("POST api/v1/live/follow", r -> {
            long id = (Long) room(r.store, r.need("roomId")).get("id");
            java.util.Set<Long> f = r.user().follows;
            boolean on = !f.remove(id) && f.add(id);
            return obj("code", 0, "message", on ? "关注成功" : "已取消关注", "data", obj("favoriteState", on));
        });
        s.on("GET api/v1/live/room/goods", r -> {
            Store.User u = r.userOrNull();
            List<Object> list = new ArrayList<>();
            for (Object id : (List<?>) room(r.store, r.need("roomId")).get("goodsIds")) {
                Store.Goods g = r.store.goods(((Number) id).longValue());
                Map<String, Object> m = HomeRoutes.card(r.store, g);
                m.put("favoriteState", u != null && u.favGoods.contains(g.id));
                m.put("deduction", (int) Math.round(g.deduction)); // whole, as LiveGoodsListEntity reads it
                list.add(m);
            }
            return ok(page(list, r));
        });
        s.on("GET api/v1/live/chatRoom/token", r -> ok(obj("token", imToken(r))));
        s.on("GET api/v1/customer/token", r -> ok(obj("token", imToken(r))));
    }

    private static String imToken(BackendServer.Req r) {
        return r.store.imTokens.computeIfAbsent(r.user().id, k -> r.store.token());
    }

    private static String num(Object o) {
        return o == null ? "" : String.valueOf(((Number) o).longValue());
    }

    private static Map<String, Object> form(BackendServer.Req r, String... keys) {
        Map<String, Object> m = new java.util.LinkedHashMap<>();
        for (String k : keys) m.put(k, r.str(k));
        return m;
    }

    private static Map<String, Object> categoryEntity(Store s, Store.Category c, int level) {
        List<Object> kids = new ArrayList<>();
        for (Store.Category k : c.children) kids.add(categoryEntity(s, k, level + 1));
        return obj("id", c.id, "cateId", c.id, "name", c.name, "mobileName", c.displayName, "icon", s.url(c.icon), "level", level,
                "parentId", c.parentId, "hot", c.hot, "sequence", 0, "children", kids);
    }

    static Store.Order newOrder(Store s, Store.User u, int kind, double amount, String name) {
        Store.Order o = new Store.Order();
        o.id = s.nextId();
        o.userId = u.id;
        o.kind = kind;
        o.orderNo = new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + o.id;
        o.totalPrice = o.totalAmount = money(amount);
        o.createMillis = System.currentTimeMillis();
        o.createTime = BackendServer.time(o.createMillis);
        Store.OrderLine l = new Store.OrderLine();
        l.goodsName = name;
        l.goodsCount = 1;
        l.goodsPrice = o.totalAmount;
        o.lines.add(l);
        s.orders.add(o);
        return o;
    }

    private static List<Map<String, Object>> reds(BackendServer.Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> red : r.user().reds)
            if (r.str("businessType") == null || r.str("businessType").equals(String.valueOf(red.get("businessType")))) out.add(red);
        return out;
    }

    private static Map<String, Object> red(BackendServer.Req r, String id) {
        for (Map<String, Object> red : r.user().reds) if (String.valueOf(red.get("id")).equals(id)) return red;
        throw fail(404, "红包不存在");
    }

    /** Opens a red packet: consumption ones give 1-5% of the order, share ones 0.5-2 yuan; half again as 抵用. */
    private static void open(Store s, Store.User u, Map<String, Object> red) {
        double base = ((Number) red.get("orderAmount")).doubleValue();
        double amount = money(base > 0 ? base * (0.01 + Math.random() * 0.04) : 0.5 + Math.random() * 1.5);
        amount = Math.max(amount, 0.01);
        red.put("status", 1);
        red.put("actualAmount", amount);
        red.put("integralAmount", money(amount / 2));
        red.put("receiveTime", BackendServer.now());
        u.money = money(u.money + amount);
        u.integral = money(u.integral + amount / 2);
        String kind = ((Number) red.get("businessType")).intValue() == 1 ? "消费红包" : "分享红包";
        s.log(u, 1, true, amount, kind);
        s.log(u, 2, true, amount / 2, kind + "抵用");
    }

    /** A paid ad red packet's order: its packet leaves the drafts and shows on the map. */
    static void publish(Store s, Store.Order o) {
        Store.User u = s.userById(o.userId);
        for (Map<String, Object> ad : u.adReds)
            if (((Number) ad.get("id")).longValue() == o.id) {
                ad.putAll(obj("adState", 1, "createTime", o.payTime, "name", u.nickName, "avatar", u.avatar));
                s.data.adReds.add(ad);
            }
    }

    private static boolean opened(Store s, Store.User u, Map<String, Object> ad) {
        for (Map<String, Object> o : s.adRedOpens) if (o.get("adRedId").equals(ad.get("id")) && ((Number) o.get("userId")).longValue() == u.id) return true;
        return false;
    }

    private static int left(Store s, Map<String, Object> ad) {
        int n = ((Number) ad.get("totalCount")).intValue();
        for (Map<String, Object> o : s.adRedOpens) if (o.get("adRedId").equals(ad.get("id"))) n--;
        return n;
    }

    /** Metres between "lng,lat" and a place with longitude/latitude. */
    private static double distance(String[] lngLat, Map<String, Object> place) {
        double lng1 = Math.toRadians(Double.parseDouble(lngLat[0])), lat1 = Math.toRadians(Double.parseDouble(lngLat[1]));
        double lng2 = Math.toRadians(((Number) place.get("longitude")).doubleValue()), lat2 = Math.toRadians(((Number) place.get("latitude")).doubleValue());
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lng2 - lng1) / 2), 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> lifes(Map<String, Object> shop) {
        return (List<Map<String, Object>>) shop.get("lifes");
    }

    private static Map<String, Object> life(Store s, String id) {
        for (Map<String, Object> shop : s.data.localShops)
            for (Map<String, Object> life : lifes(shop))
                if (num(life.get("lifeId")).equals(id)) {
                    Map<String, Object> m = new java.util.LinkedHashMap<>(life);
                    m.put("_shop", shop);
                    return m;
                }
        throw fail(404, "商品不存在");
    }

    private static boolean ended(Map<String, Object> life) {
        return String.valueOf(life.get("offlineTime")).compareTo(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())) < 0;
    }

    /** A shop's pay code is "LDDPAY" + its shop id (what its QR code holds). */
    private static Map<String, Object> shopByCode(Store s, String code) {
        for (Map<String, Object> shop : s.data.localShops) if (code.equals("LDDPAY" + num(shop.get("shopId")))) return shop;
        throw fail(404, "无效的付款码");
    }

    private static List<Map<String, Object>> rooms(Store s) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> room : s.data.liveRooms) {
            Map<String, Object> m = new java.util.LinkedHashMap<>(room);
            m.put("id", ((Number) room.get("id")).longValue());
            m.put("liveCover", s.url((String) room.get("liveCover")));
            m.put("userAvatar", s.url((String) room.get("userAvatar")));
            m.put("onlineUserNum", 0);
            // rooms whose anchor streams now (an outside streaming app) are marked in the data file
            m.put("publish", Boolean.TRUE.equals(room.get("publish")));
            out.add(m);
        }
        return out;
    }

    private static Map<String, Object> room(Store s, String id) {
        for (Map<String, Object> room : rooms(s)) if (String.valueOf(room.get("id")).equals(id)) return room;
        throw fail(404, "直播间不存在");
    }

    private static String pullUrl(Map<String, Object> room) {
        return "rtmp://127.0.0.1/live/" + room.get("chatRoomId");
    }

    private static int followers(Store s, long roomId) {
        int n = 0;
        for (Store.User u : s.users.values()) if (u.follows.contains(roomId)) n++;
        return n;
    }
}
