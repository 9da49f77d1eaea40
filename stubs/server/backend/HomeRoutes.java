// Stands in for the app's backend server: home feed, categories, goods lists/search/detail,
// comments, suppliers, favourites of goods and suppliers, the ad popup and the app version.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.obj;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;

class HomeRoutes {
    static void register(BackendServer s) {
        s.on("GET api/v1/shop/home/main", r -> ok(homeSections(r.store)));
        s.on("GET api/v1/shop/adImage/list", r -> ok(urls(r.store, r.store.data.adImages, "imgUrl")));
        s.on("GET api/v1/shop/home/cate/list", r -> ok(homeCate(r.store)));
        s.on("GET api/v1/shop/home/newGoods", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject sec : homeSections(r.store)) {
                if (!sec.has("templateGoods")) continue;
                JsonObject t = sec.getAsJsonObject("templateGoods");
                out.add(obj("iconUrl", t.has("iconUrl") ? t.get("iconUrl").getAsString() : null, "borderDisplay", 0,
                        "itemDisplayType", t.get("itemDisplayType").getAsInt(), "items", t.get("itemList")));
            }
            return ok(out);
        });
        s.on("GET api/v1/shop/home/badge", r -> {
            Store.User u = r.user();
            int unread = 0;
            for (Store.Message m : u.messages) if (!m.hasRead) unread++;
            return ok(obj("messageCount", unread, "shopCartCount", u.cart.size()));
        });
        s.on("GET api/v1/shop/promotion/list", r -> ok(page(cards(r.store, query(r.store, r)), r)));
        s.on("GET api/v1/shop/discount/list", r -> ok(page(cards(r.store, query(r.store, r, "promType", "1", "promSubType", "2")), r)));
        s.on("GET api/v1/shop/category/menu", r -> ok(menu(r)));
        s.on("GET api/v1/shop/category/newMenu", r -> ok(menu(r)));
        s.on("GET api/v1/shop/category/list", r -> ok(menu(r)));
        s.on("GET api/v1/shop/category/info", r -> {
            Store.Category c = r.store.category(r.id("id"));
            if (c == null) throw BackendServer.fail(404, "分类不存在");
            return ok(withUrls(r.store, c));
        });
        s.on("GET api/v1/shop/goodsCate/list", r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Category root : r.store.data.categories)
                for (Store.Category c : root.children)
                    out.add(obj("cateId", c.id, "name", c.name, "mobileName", c.displayName, "icon", r.store.url(c.icon),
                            "parentId", c.parentId, "level", 1, "hot", c.hot, "sequence", out.size()));
            return ok(out);
        });
        BackendServer.Handler list = r -> ok(page(cards(r.store, query(r.store, r)), r));
        s.on("GET api/v1/shop/category/goods", list);
        s.on("GET api/v1/shop/goods/search", list);
        s.on("GET api/v1/shop/supplier/goods", list);
        s.on("GET api/v1/shop/goods/recommendPage", r -> ok(page(cards(r.store, recommend(r)), r)));
        s.on("GET api/v1/shop/goods/list", r -> {
            List<Object> out = new ArrayList<>();
            int count = r.num("count", 10);
            for (Store.Goods g : BackendServer.slice(query(r.store, r), r.num("cursor", 0), count))
                out.add(obj("goodId", g.id, "name", g.name, "cover", r.store.url(g.cover), "shopname", supplierName(r.store, g),
                        "price", Store.unitPrice(g, null), "deduction", g.deduction, "mAccount", 0, "volume", g.volume, "type", g.type));
            return ok(obj("goodsList", out));
        });
        s.on("GET api/v1/shop/goods/recommend", r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Goods g : BackendServer.slice(recommend(r), 0, 10))
                out.add(obj("goodId", g.id, "name", g.name, "cover", r.store.url(g.cover), "shopName", supplierName(r.store, g),
                        "price", Store.unitPrice(g, null), "deduction", g.deduction, "volume", g.volume, "millId", g.supplierId, "type", g.type));
            return ok(obj("goodsList", out));
        });
        s.on("GET api/v1/shop/supplier/recommend", r -> {
            Store.Supplier best = null;
            int most = -1;
            for (Store.Supplier sp : r.store.data.suppliers) {
                int sales = 0;
                for (Store.Goods g : r.store.data.goods) if (g.supplierId == sp.id) sales += g.volume;
                if (sales > most) {
                    most = sales;
                    best = sp;
                }
            }
            List<Object> goods = new ArrayList<>();
            for (Store.Goods g : r.store.data.goods)
                if (best != null && g.supplierId == best.id)
                    goods.add(obj("goodId", g.id, "millId", g.supplierId, "goodsCategoryId", g.categoryId, "goodName", g.name,
                            "profile", g.profile, "shopPrice", g.shopPrice, "volume", g.volume, "stock", stock(g),
                            "thumbnail", r.store.url(g.cover), "type", g.type));
            return ok(obj("name", best == null ? null : best.name, "goods", goods));
        });
        s.on("GET api/v1/shop/goods/detail", r -> ok(detail(r.store, r.store.goods(r.id("goodsId")), r.userOrNull())));
        s.on("GET api/v1/shop/goods/favoriteState", r -> {
            Store.User u = r.userOrNull();
            return ok(obj("favoriteState", u != null && u.favGoods.contains(r.id("goodsId"))));
        });
        s.on("POST api/v1/shop/goods/favorite", r -> {
            long id = r.store.goods(r.id("goodsId")).id;
            Set<Long> fav = r.user().favGoods;
            boolean on = !fav.remove(id) && fav.add(id);
            return obj("code", 0, "message", on ? "收藏成功" : "已取消收藏", "data", obj("favoriteState", on, "favoriteCount", favCount(r.store, id, false)));
        });
        s.on("GET api/v1/shop/comment/list", r -> {
            long goodsId = r.id("goodsId");
            List<Object> out = new ArrayList<>();
            for (Store.Comment c : r.store.data.comments) if (c.goodsId == goodsId) out.add(comment(r.store, c, false));
            Map<String, Object> p = page(out, r);
            return ok(obj("total", out.size(), "list", p.get("list")));
        });
        s.on("GET api/v1/shop/comment/detail", r -> {
            long id = r.id("id");
            for (Store.Comment c : r.store.data.comments) if (c.id == id) {
                c.visits++;
                return ok(comment(r.store, c, true));
            }
            throw BackendServer.fail(404, "评论不存在");
        });
        s.on("GET api/v1/shop/supplier/detail", r -> {
            Store.Supplier sp = r.store.supplier(r.id("supplierId"));
            Store.User u = r.userOrNull();
            return ok(obj("id", sp.id, "name", sp.name, "logoUrl", r.store.url(sp.logoUrl), "coverUrl", r.store.url(sp.coverUrl),
                    "videoUrl", sp.videoUrl, "content", sp.content, "address", sp.address, "addressDetail", sp.addressDetail,
                    "mobile", sp.mobile, "favoriteState", u != null && u.favSuppliers.contains(sp.id),
                    "favoriteCount", favCount(r.store, sp.id, true)));
        });
        s.on("POST api/v1/shop/supplier/favorite", r -> {
            long id = r.store.supplier(r.id("supplierId")).id;
            Set<Long> fav = r.user().favSuppliers;
            boolean on = !fav.remove(id) && fav.add(id);
            return obj("code", 0, "message", on ? "关注成功" : "已取消关注", "data", obj("favoriteState", on, "favoriteCount", favCount(r.store, id, true)));
        });
        s.on("GET api/v1/message/shop", r -> {
            // Each ad shows once per device (uuid header), or per user, or once for callers with neither.
            Store.User u = r.userOrNull();
            String who = u != null ? "user:" + u.id : "device:" + r.header("uuid");
            for (Map<String, Object> ad : r.store.data.shopAds)
                if (r.store.firstTime(who, "ad" + ad.get("id")))
                    return ok(obj("goodsId", ((Number) ad.get("goodsId")).longValue(), "content", ad.get("content")));
            throw BackendServer.fail(404, "暂无消息");
        });
        s.on("GET api/v1/app/version", r -> {
            // The releases, newest first: the app compares the first one with its own version.
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> v : r.store.data.versions)
                out.add(obj("code", v.get("code"), "message", v.get("message"), "downloadUrl", r.store.url((String) v.get("downloadUrl"))));
            out.sort(Comparator.comparingInt((Map<String, Object> v) -> version((String) v.get("code"))).reversed());
            return ok(obj("version", out));
        });
        s.on("GET api/v1/app/mall/download", r -> ok(r.store.url(r.store.data.mallDownloadUrl)));
    }

    static int version(String v) {
        int code = 0;
        String[] parts = v == null ? new String[0] : v.trim().split("\\.");
        for (int i = 0; i < 3; i++) {
            int n = 0;
            try {
                n = i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D", "")) : 0;
            } catch (NumberFormatException ignored) {
            }
            code = code * 100 + Math.min(n, 99);
        }
        return code;
    }

    /** The home sections of the data file, image URLs made absolute, goods sections filled from the store. */
    static List<JsonObject> homeSections(Store s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sec : s.data.home) {
            JsonObject copy = sec.deepCopy();
            String code = copy.get("code").getAsString();
            JsonObject t = copy.getAsJsonObject(code);
            if (t.has("itemList")) {
                for (JsonElement e : t.getAsJsonArray("itemList")) {
                    JsonObject item = e.getAsJsonObject();
                    if (item.has("imageUrl")) item.addProperty("imageUrl", s.url(item.get("imageUrl").getAsString()));
                    if (item.has("targetUrl") && item.get("targetUrl").getAsString().startsWith("h5/")) item.addProperty("targetUrl", s.url(item.get("targetUrl").getAsString()));
                }
            }
            if (t.has("backgroundImg")) t.addProperty("backgroundImg", s.url(t.get("backgroundImg").getAsString()));
            if (t.has("iconUrl")) t.addProperty("iconUrl", s.url(t.get("iconUrl").getAsString()));
            if (t.has("query")) {
                Map<String, String> q = new java.util.HashMap<>();
                for (Map.Entry<String, JsonElement> e : t.getAsJsonObject("query").entrySet()) q.put(e.getKey(), e.getValue().getAsString());
                int max = t.has("max") ? t.get("max").getAsInt() : 6;
                JsonArray items = BackendServer.GSON.toJsonTree(cards(s, BackendServer.slice(filter(s, q::get), 0, max))).getAsJsonArray();
                t.remove("query");
                t.add("itemList", items);
            }
            out.add(copy);
        }
        return out;
    }

    private static Object homeCate(Store s) {
        List<Object> cates = new ArrayList<>();
        for (Store.Category root : s.data.categories)
            for (Store.Category c : root.children)
                cates.add(obj("title", c.name, "iconUrl", s.url(c.icon), "redirectType", 0, "redirectId", c.id, "redirectUrl", ""));
        List<Object> middle = new ArrayList<>();
        for (Map<String, Object> ad : s.data.adImages)
            middle.add(obj("title", ad.get("redirectName"), "iconUrl", s.url((String) ad.get("imgUrl")), "redirectType", 2,
                    "redirectId", 0, "redirectUrl", s.url("h5/goods?id=" + ad.get("redirectId"))));
        return obj("cateBackground", s.url("files/placeholder/banner-cate-bg.png"), "middleBackground",
                s.url("files/placeholder/banner-middle-bg.png"), "cateList", cates, "middleList", middle);
    }

    /** The category roots of the asked type and special type (both default to all). */
    private static List<Store.Category> menu(BackendServer.Req r) {
        List<Store.Category> out = new ArrayList<>();
        for (Store.Category c : r.store.data.categories)
            if (r.num("type", c.type) == c.type && r.num("specialType", c.specialType) == c.specialType) out.add(withUrls(r.store, c));
        return out;
    }

    private static Store.Category withUrls(Store s, Store.Category c) {
        Store.Category copy = BackendServer.GSON.fromJson(BackendServer.GSON.toJson(c), Store.Category.class);
        List<Store.Category> all = new ArrayList<>();
        Store.flatten(copy, all);
        for (Store.Category k : all) {
            k.icon = s.url(k.icon);
            k.coverUrl = s.url(k.coverUrl);
        }
        return copy;
    }

    static List<Map<String, Object>> urls(Store s, List<Map<String, Object>> items, String key) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : items) {
            Map<String, Object> copy = new java.util.LinkedHashMap<>(m);
            copy.put(key, s.url((String) m.get(key)));
            out.add(copy);
        }
        return out;
    }

    /** Goods matching the request's filters, sorted as asked; "fixed" pairs override parameters. */
    static List<Store.Goods> query(Store s, BackendServer.Req r, String... fixed) {
        return filter(s, k -> {
            for (int i = 0; i + 1 < fixed.length; i += 2) if (fixed[i].equals(k)) return fixed[i + 1];
            return r.str(k);
        });
    }

    /**
     * Filters: keyword, cateId, supplierId, promType, promSubType, newGoods, couponId;
     * orderByType 0 综合 1 销量 2 价格 3 最新, orderByMode true = descending.
     */
    static List<Store.Goods> filter(Store s, java.util.function.Function<String, String> p) {
        String keyword = p.apply("keyword");
        Set<Long> cates = p.apply("cateId") == null || p.apply("cateId").isEmpty() ? null : s.categoryIds(Long.parseLong(p.apply("cateId")));
        List<Store.Goods> out = new ArrayList<>();
        for (Store.Goods g : s.data.goods) {
            if (keyword != null && !keyword.isEmpty() && !(g.name.contains(keyword) || g.profile.contains(keyword)
                    || supplierName(s, g).contains(keyword) || categoryName(s, g).contains(keyword))) continue;
            if (cates != null && !cates.contains(g.categoryId)) continue;
            if (is(p, "supplierId") && !p.apply("supplierId").equals(String.valueOf(g.supplierId))) continue;
            if (is(p, "promType") && (g.promType == 0 || !p.apply("promType").equals(String.valueOf(g.promType)))) continue;
            if (is(p, "promSubType") && (g.promotion == null || !p.apply("promSubType").equals(String.valueOf(g.promotion.subType)))) continue;
            if ("1".equals(p.apply("newGoods")) && !g.newGoods) continue;
            if (is(p, "couponId") && !couponFits(s, Long.parseLong(p.apply("couponId")), g.id)) continue;
            out.add(g);
        }
        String type = p.apply("orderByType");
        boolean desc = !"false".equals(p.apply("orderByMode"));
        Comparator<Store.Goods> c = null;
        if ("1".equals(type)) c = Comparator.comparingInt(g -> g.volume);
        if ("2".equals(type)) c = Comparator.comparingDouble(g -> Store.unitPrice(g, null));
        if ("3".equals(type)) c = Comparator.comparing(g -> g.createTime == null ? "" : g.createTime);
        if (c != null) out.sort(desc ? c.reversed() : c);
        return out;
    }

    private static boolean is(java.util.function.Function<String, String> p, String k) {
        return p.apply(k) != null && !p.apply(k).isEmpty();
    }

    static boolean couponFits(Store s, long couponId, long goodsId) {
        for (Store.Coupon c : s.data.coupons) if (c.id == couponId) return c.goodsIds.isEmpty() || c.goodsIds.contains(goodsId);
        return false;
    }

    /** Goods by sales, those already in the user's cart left out. */
    private static List<Store.Goods> recommend(BackendServer.Req r) {
        Store.User u = r.userOrNull();
        List<Store.Goods> out = new ArrayList<>();
        for (Store.Goods g : r.store.data.goods) {
            boolean inCart = false;
            if (u != null) for (Store.CartLine l : u.cart) inCart |= l.goodsId == g.id;
            if (!inCart) out.add(g);
        }
        out.sort(Comparator.comparingInt((Store.Goods g) -> g.volume).reversed());
        return out;
    }

    static String supplierName(Store s, Store.Goods g) {
        for (Store.Supplier sp : s.data.suppliers) if (sp.id == g.supplierId) return sp.name;
        return "";
    }

    private static String categoryName(Store s, Store.Goods g) {
        Store.Category c = s.category(g.categoryId);
        return c == null ? "" : c.name;
    }

    static int stock(Store.Goods g) {
        int n = 0;
        for (Store.Sku k : g.skus) n += k.storeCount;
        return n;
    }

    private static int favCount(Store s, long id, boolean supplier) {
        int n = 0;
        for (Store.User u : s.users.values()) if ((supplier ? u.favSuppliers : u.favGoods).contains(id)) n++;
        return n;
    }

    static List<Object> cards(Store s, List<Store.Goods> goods) {
        List<Object> out = new ArrayList<>();
        for (Store.Goods g : goods) out.add(card(s, g));
        return out;
    }

    /** A goods card: the keys of ShopGoods / HomeGoodsListBean and of the older list entities. */
    static Map<String, Object> card(Store s, Store.Goods g) {
        return obj("id", g.id, "goodsId", g.id, "name", g.name, "cover", s.url(g.cover), "secondCover", s.url(g.secondCover),
                "shopPrice", g.shopPrice, "deduction", g.deduction, "volume", g.volume, "type", g.type, "promType", g.promType,
                "promId", g.promotion == null ? 0 : g.promotion.id, "promotion", g.promotion, "needRealName", g.needRealName,
                "supplierId", g.supplierId, "supplierName", supplierName(s, g), "categoryId", g.categoryId, "buyLimit", g.buyLimit,
                "profile", g.profile, "specialType", g.specialType, "modelId", g.modelId);
    }

    /** ParticularsEntitiy.data; a logged-in viewer's footprint is recorded. */
    static Map<String, Object> detail(Store s, Store.Goods g, Store.User viewer) {
        if (viewer != null) {
            viewer.footprints.remove(g.id);
            viewer.footprints.put(g.id, BackendServer.now());
        }
        Map<String, Object> m = card(s, g);
        List<String> banners = new ArrayList<>();
        for (String i : g.images) banners.add(s.url(i));
        List<Object> contents = new ArrayList<>();
        for (Map<String, Object> c : g.contents)
            contents.add(obj("type", c.get("type"), "content", ((Number) c.get("type")).intValue() == 2 ? s.url((String) c.get("content")) : c.get("content")));
        List<Object> tags = new ArrayList<>();
        for (Store.Coupon c : s.data.coupons)
            if (c.goodsIds.isEmpty() || c.goodsIds.contains(g.id)) tags.add(obj("text", "满" + trim(c.conditions) + "减" + trim(c.money)));
        List<Object> params = new ArrayList<>();
        for (Store.Sku k : g.skus) params.add(obj("id", k.id, "name", k.specKeyName, "shopPrice", k.shopPrice, "num", 0, "storeCount", k.storeCount, "deduction", g.deduction));
        m.put("bannerImages", banners);
        m.put("contents", contents);
        m.put("attributes", g.attributes);
        m.put("couponTags", tags);
        m.put("parameterList", params);
        m.put("specs", g.specs);
        m.put("skus", g.skus);
        return m;
    }

    static String trim(double v) {
        return v == Math.floor(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    private static Map<String, Object> comment(Store s, Store.Comment c, boolean millis) {
        Object time = c.createTime;
        if (millis) {
            try {
                time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(c.createTime).getTime();
            } catch (java.text.ParseException e) {
                time = 0L;
            }
        }
        List<String> images = new ArrayList<>();
        for (String i : c.imageList) images.add(s.url(i));
        return obj("id", c.id, "goodsId", c.goodsId, "userId", c.userId, "orderId", c.orderId, "content", c.content,
                "createTime", time, "userNickName", c.anonymous ? "匿名用户" : c.userNickName, "userAvatar", s.url(c.userAvatar),
                "parameterName", c.parameterName, "goodsRank", c.goodsRank, "likeCount", c.likeCount, "visits", c.visits,
                "anonymous", c.anonymous, "imageList", images);
    }
}
