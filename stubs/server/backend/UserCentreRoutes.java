// Stands in for the app's backend server: the user centre (addresses, bank cards, favourites,
// footprints, coupons, messages, fans, bill, income, sign-in, order counts, daily tasks, shop
// manager fans, partner cards and vouchers).
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.fail;
import static backend.BackendServer.money;
import static backend.BackendServer.obj;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;

class UserCentreRoutes {
    static void register(BackendServer s) {
        // ---- addresses ----
        s.on("GET api/v1/user/address/list", r -> ok(obj("list", r.user().addresses)));
        s.on("POST api/v1/user/address/add", r -> {
            Store.User u = r.user();
            if (u.addresses.size() >= 20) throw fail(741, "收货地址数量限制");
            Store.Address a = new Store.Address();
            a.id = r.store.nextId();
            fill(r, a);
            u.addresses.add(a);
            setDefault(u, a, a.defaultAddress || u.addresses.size() == 1);
            return obj("code", 0, "message", "添加成功");
        });
        s.on("POST api/v1/user/address/update/{id}", r -> {
            Store.User u = r.user();
            Store.Address a = address(u, r.id("id"));
            fill(r, a);
            setDefault(u, a, a.defaultAddress);
            return obj("code", 0, "message", "修改成功");
        });
        s.on("POST api/v1/user/address/delete/{id}", r -> {
            Store.User u = r.user();
            Store.Address a = address(u, r.id("id"));
            u.addresses.remove(a);
            if (a.defaultAddress && !u.addresses.isEmpty()) u.addresses.get(0).defaultAddress = true;
            return obj("code", 0, "message", "删除成功");
        });
        s.on("POST api/v1/user/address/default/{id}", r -> {
            Store.User u = r.user();
            setDefault(u, address(u, r.id("id")), true);
            return obj("code", 0, "message", "设置成功");
        });

        // ---- bank cards ----
        s.on("GET api/v1/user/bank/list", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> b : r.user().banks) {
                Map<String, Object> m = new java.util.LinkedHashMap<>(b);
                String no = (String) b.get("rawCardNo");
                m.put("cardNo", "**** **** **** " + no.substring(no.length() - 4));
                list.add(m);
            }
            return ok(obj("list", list));
        });
        s.on("POST api/v1/user/bank/save", r -> {
            Store.User u = r.user();
            if (u.realName == null) throw fail(721, "未实名认证");
            String no = r.need("cardNo").replace(" ", "");
            if (!CartOrderRoutes.luhn(no)) throw fail(701, "银行卡号不正确");
            for (Store.User o : r.store.users.values())
                for (Map<String, Object> b : o.banks) if (no.equals(b.get("rawCardNo"))) throw fail(730, "银行卡号已经存在");
            u.banks.add(obj("id", r.store.nextId(), "userId", u.id, "name", u.realName, "rawCardNo", no, "bank", r.str("bank"),
                    "cardType", r.num("cardType", 0), "bankCode", r.str("bankCode"), "bankCardType", r.str("bankCardType"),
                    "subbranch", "", "bankImageUrl", r.store.url("files/placeholder/bank-" + r.str("bankCode", "card") + ".png"),
                    "createTime", BackendServer.now()));
            return ok("添加成功");
        });
        s.on("POST api/v1/user/bank/delete", r -> {
            if (!r.user().banks.removeIf(b -> String.valueOf(b.get("id")).equals(r.str("id")))) throw fail(731, "银行卡不存在");
            return ok("删除成功");
        });
        // the outside card-BIN lookup (ccdcapi.alipay.com, reached through TlsProxy): the longest BIN prefix that matches
        s.on("GET validateAndCacheCardInfo.json", r -> {
            String no = r.need("cardNo");
            // Only BIN prefixes listed in the store's cardBins are recognised, and the longest
            // prefix the number starts with wins. For example, if the list has 6222 and 622202, a
            // number starting 622202 picks the second entry. The public lookup uses its own bank
            // data instead, so in this stub a real card whose BIN is not listed gets
            // CARD_BIN_NOT_MATCH, while that service would recognise it.
            Map<String, Object> bin = null;
            for (Map<String, Object> b : r.store.data.cardBins)
                if (no.startsWith((String) b.get("bin")) && (bin == null || ((String) b.get("bin")).length() > ((String) bin.get("bin")).length())) bin = b;
            if (bin == null) return obj("validated", false, "stat", "ok", "key", no, "messages", List.of(obj("errorCodes", "CARD_BIN_NOT_MATCH", "name", "cardNo")));
            return obj("cardType", bin.get("cardType"), "bank", bin.get("bank"), "key", no, "messages", List.of(), "validated", true, "stat", "ok");
        });

        // ---- favourites, footprints ----
        s.on("GET api/v1/user/favorites/goods", r -> {
            List<Object> list = new ArrayList<>();
            for (Long id : reversed(r.user().favGoods)) {
                Store.Goods g = r.store.goodsOrNull(id);
                if (g != null) list.add(obj("id", g.id, "favoritesId", g.id, "name", g.name, "cover", r.store.url(g.cover),
                        "shopPrice", g.shopPrice, "deduction", g.deduction, "volume", g.volume, "status", 2));
            }
            return ok(obj("list", page(list, r).get("list")));
        });
        s.on("GET api/v1/user/favorites/supplier", r -> {
            List<Object> list = new ArrayList<>();
            for (Long id : reversed(r.user().favSuppliers)) {
                Store.Supplier sp = r.store.supplier(id);
                list.add(obj("supplierId", sp.id, "name", sp.name, "cover", r.store.url(sp.logoUrl)));
            }
            return ok(obj("list", page(list, r).get("list")));
        });
        s.on("POST api/v1/user/favorites/delete", r -> {
            Store.User u = r.user();
            for (String id : r.need("ids").split(",")) if (!id.trim().isEmpty()) u.favGoods.remove(Long.parseLong(id.trim()));
            return ok("删除成功");
        });
        s.on("GET api/v1/user/footprint/list", r -> {
            List<Object> list = new ArrayList<>();
            for (Long id : reversed(r.user().footprints.keySet())) {
                Store.Goods g = r.store.goodsOrNull(id);
                if (g == null) continue;
                Map<String, Object> card = HomeRoutes.card(r.store, g);
                card.put("visitId", g.id);
                list.add(card);
            }
            return ok(page(list, r));
        });
        s.on("POST api/v1/user/footprint/delete", r -> {
            Store.User u = r.user();
            for (String id : r.need("ids").split(",")) if (!id.trim().isEmpty()) u.footprints.remove(Long.parseLong(id.trim()));
            return ok();
        });

        // ---- coupons ----
        s.on("GET api/v1/coupons/goods", r -> {
            Store.User u = r.userOrNull();
            long goodsId = r.id("goodsId");
            List<Object> data = new ArrayList<>();
            data.add(obj("type", "summary", "summary", obj("title", "领取优惠券")));
            for (Store.Coupon c : r.store.data.coupons) {
                if (!HomeRoutes.couponFits(r.store, c.id, goodsId)) continue;
                Store.UserCoupon mine = null;
                if (u != null) for (Store.UserCoupon uc : u.coupons) if (uc.couponId == c.id) mine = uc;
                String status = mine == null ? "apply" : mine.status == 0 ? "jump" : "applied";
                Map<String, Object> p = couponJson(r.store, c, mine);
                p.put("id", c.id);
                p.put("applyStatus", status);
                p.put("statusDesc", mine == null ? "立即领取" : mine.status == 0 ? "去使用" : "已使用");
                data.add(obj("type", "product", "product", p));
            }
            return obj("code", 0, "message", "成功", "serverTime", BackendServer.now(), "data", data);
        });
        s.on("POST api/v1/coupons/receive", r -> {
            Store.User u = r.user();
            Store.Coupon c = r.store.coupon(r.id("couponsId"));
            for (Store.UserCoupon uc : u.coupons) if (uc.couponId == c.id) throw fail(701, "您已领取过该优惠券");
            Store.UserCoupon uc = new Store.UserCoupon();
            uc.id = r.store.nextId();
            uc.couponId = c.id;
            long now = System.currentTimeMillis();
            uc.validEndMillis = now + c.validDays * 86400000L;
            uc.validStartTime = day(now);
            uc.validEndTime = day(uc.validEndMillis);
            u.coupons.add(uc);
            return obj("code", 0, "message", "领取成功");
        });
        s.on("GET api/v1/coupons/my/count", r -> {
            int[] n = new int[4];
            for (Store.UserCoupon uc : r.user().coupons) n[status(uc)]++;
            return ok(obj("notUsedCount", n[0], "usedCount", n[2], "expireCount", n[3]));
        });
        s.on("GET api/v1/coupons/my/list", r -> {
            List<Object> list = new ArrayList<>();
            for (Store.UserCoupon uc : r.user().coupons)
                if (String.valueOf(status(uc)).equals(r.str("status", "0"))) list.add(couponJson(r.store, r.store.coupon(uc.couponId), uc));
            return ok(page(list, r));
        });
        s.on("GET api/v1/coupons/order/usable", r -> {
            Store.User u = r.user();
            List<Store.OrderLine> lines = new ArrayList<>();
            for (String item : r.all("goods")) {
                String[] p = item.split(":");
                Store.Goods g = r.store.goods(Long.parseLong(p[0].trim()));
                Store.OrderLine l = new Store.OrderLine();
                l.goodsId = g.id;
                l.goodsPrice = Store.unitPrice(g, r.store.sku(g, p.length > 2 ? Long.parseLong(p[1].trim()) : 0));
                l.goodsCount = Integer.parseInt(p[p.length - 1].trim());
                lines.add(l);
            }
            List<Object> list = new ArrayList<>();
            for (Store.UserCoupon uc : CartOrderRoutes.usableCoupons(r.store, u, lines)) list.add(couponJson(r.store, r.store.coupon(uc.couponId), uc));
            return ok(page(list, 1, Math.max(list.size(), 1)));
        });
        s.on("GET api/v1/coupons/goods/list", r -> {
            r.need("couponId");
            return ok(page(HomeRoutes.cards(r.store, HomeRoutes.query(r.store, r)), r));
        });

        // ---- messages ----
        s.on("GET api/v1/message/unreadCount", r -> {
            Store.User u = r.user();
            List<Object> out = new ArrayList<>();
            for (String t : r.str("types", "0,1,2").split(",")) {
                int n = 0;
                for (Store.Message m : u.messages) if (!m.hasRead && String.valueOf(m.type).equals(t.trim())) n++;
                out.add(obj("type", Integer.parseInt(t.trim()), "count", n));
            }
            return ok(out);
        });
        s.on("GET api/v1/message/list", r -> {
            List<Object> list = new ArrayList<>();
            for (Store.Message m : r.user().messages) if (m.type == r.num("type", m.type)) list.add(m);
            return ok(page(list, r));
        });
        s.on("GET api/v1/message/detail", r -> {
            for (Store.Message m : r.user().messages) if (m.id == r.id("id")) {
                m.hasRead = true;
                return ok(m);
            }
            throw fail(404, "消息不存在");
        });

        // ---- fans, bill, income, sign-in ----
        s.on("GET api/v1/user/fans/count", r -> {
            Store.User u = r.user();
            int direct = fans(r.store, u).size(), all = 0, suppliers = 0, localShops = 0;
            for (Store.User f : fans(r.store, u)) {
                all += 1 + fans(r.store, f).size();
                // fans whose merchant application passed (status 1)
                if (f.supplierApply != null && ((Number) f.supplierApply.get("status")).intValue() == 1) suppliers++;
                if (f.localApply != null && ((Number) f.localApply.get("status")).intValue() == 1) localShops++;
            }
            return ok(obj("totalFans", all, "dfans", direct, "dsupplierFans", suppliers, "dlocalShopFans", localShops));
        });
        s.on("GET api/v1/user/fans/list", r -> {
            List<Object> list = new ArrayList<>();
            for (Store.User f : fans(r.store, r.user()))
                list.add(obj("avatar", r.store.url(f.avatar), "nickName", f.nickName, "mobile", mask(f.mobile),
                        "createTime", f.createTime, "userMark", f.realName == null ? "未实名" : "已实名"));
            return ok(page(list, r));
        });
        s.on("GET api/v1/user/profitLog/list", r -> {
            List<Object> list = new ArrayList<>();
            String types = r.str("accountTypes", "");
            String month = r.str("year") == null ? null : String.format("%s-%02d", r.str("year"), r.num("month", 1));
            for (Map<String, Object> l : r.user().profitLog)
                if ((types.isEmpty() || ("," + types + ",").contains("," + l.get("accountType") + ","))
                        && (month == null || ((String) l.get("createTime")).startsWith(month))) list.add(l);
            return ok(page(list, r));
        });
        s.on("GET api/v1/user/income", r -> {
            Store.User u = r.user();
            int type = r.num("type", 0);
            double in = 0, out = 0;
            double[] by = new double[3];
            // type 0 消费积分 (money, accountType 1): 消费红包 / 分享红包 / 其他; type 1 抵用积分 (integral, accountType 2):
            // 消费赠送 / 注册邀请 (the 抵用 half of consumption / share packets) / 其他
            for (Map<String, Object> l : u.profitLog) {
                if (((Number) l.get("accountType")).intValue() != (type == 0 ? 1 : 2)) continue;
                double a = ((Number) l.get("amount")).doubleValue();
                if ((Boolean) l.get("profit")) {
                    in += a;
                    String note = (String) l.get("note");
                    by[note.startsWith("消费红包") ? 0 : note.startsWith("分享红包") ? 1 : 2] += a;
                } else {
                    out += a;
                }
            }
            return ok(obj("currentAmount", type == 0 ? u.money : u.integral, "consumeAmount", money(out), "totalAmount", money(in),
                    "incomes", obj("0", money(by[0]), "1", money(by[1]), "2", money(by[2]))));
        });
        s.on("GET api/v1/user/sign/list", r -> ok(r.user().signDays));
        s.on("POST api/v1/user/sign/checkIn", r -> {
            Store.User u = r.user();
            String today = day(System.currentTimeMillis());
            if (u.signDays.contains(today)) throw fail(701, "今天已经签到过了");
            u.signDays.add(today);
            int reward = u.signDays.size() % 7 == 0 ? 5 : 1;
            u.integral = money(u.integral + reward);
            r.store.log(u, 2, true, reward, "签到奖励");
            return ok(obj("rewardAmount", reward, "rewardType", 2));
        });
        s.on("GET api/v1/user/order/count", r -> {
            int[] n = new int[5];
            for (Store.Order o : r.store.orders) if (o.userId == r.user().id && o.kind == 0) n[o.state]++;
            return ok(obj("waitPayCount", n[0], "waitDeliveryCount", n[1], "waitCompleteCount", n[2]));
        });
        s.on("GET api/v1/user/config/list", r -> {
            Store.User u = r.userOrNull();
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> t : r.store.data.dailyTasks) {
                Map<String, Object> m = new java.util.LinkedHashMap<>(t);
                m.put("complete", u != null && taskDone(r.store, u, ((Number) t.get("type")).intValue()));
                if (!m.containsKey("completeButtonText")) m.put("completeButtonText", m.get("buttonText"));
                if (!m.containsKey("describe")) m.put("describe", "");
                items.add(m);
            }
            return ok(obj("title", r.store.data.dailyTitle, "items", items));
        });

        // ---- shop manager fans ----
        s.on("GET api/v1/shopManager/fans/config", r -> {
            List<Store.User> fans = fans(r.store, r.user());
            int real = 0;
            for (Store.User f : fans) if (f.realName != null) real++;
            return ok(obj("totalFans", fans.size(), "totalOrdinaryFans", fans.size() - real, "totalPromoterFans", real));
        });
        s.on("GET api/v1/shopManager/fans/list", r -> {
            List<Object> list = new ArrayList<>();
            for (Store.User f : fans(r.store, r.user())) {
                double spent = 0;
                for (Store.Order o : r.store.orders) if (o.userId == f.id && o.payTime != null && o.state != 4) spent += o.toPay();
                list.add(obj("mobile", mask(f.mobile), "totalMoney", money(spent), "totalIntegral", f.integral, "createTime", f.createTime));
            }
            return ok(page(list, r));
        });

        // ---- partner ----
        s.on("GET api/v1/partner/config", r -> ok(r.store.data.partnerConfig));
        s.on("GET api/v1/partner/info", r -> {
            Store.User u = r.user();
            return ok(obj("cardAmount", u.cardAmount, "totalCardAmount", u.totalCardAmount, "level", u.partnerLevel,
                    "permissionDenied", u.partnerLevel > 0 ? 0 : 2));
        });
        s.on("POST api/v1/partner/card/create", r -> {
            Store.User u = r.user(), to = r.store.userByMobile(r.need("mobile"));
            double amount = r.dbl("amount", 0);
            if (u.partnerLevel < 1) throw fail(403, "禁止访问");
            if (to == null) throw fail(711, "手机号未注册");
            if (to.id == u.id || amount <= 0) throw fail(701, "参数异常");
            if (u.payPassword == null || !u.payPassword.equals(r.str("payPassword"))) throw fail(701, "支付密码错误");
            if (u.cardAmount < amount) throw fail(701, "消费券量不足");
            u.cardAmount = money(u.cardAmount - amount);
            to.cardAmount = money(to.cardAmount + amount);
            to.totalCardAmount = money(to.totalCardAmount + amount);
            String now = BackendServer.now();
            r.store.cards.add(obj("from", u.id, "to", to.id, "amount", amount, "createTime", now));
            r.store.log(u, 4, false, amount, "赠送消费券给 " + mask(to.mobile));
            r.store.log(to, 4, true, amount, "收到消费券");
            return ok("赠券成功");
        });
        s.on("GET api/v1/partner/card/list", r -> {
            Store.User u = r.user();
            int type = r.num("cardType", 1);
            List<Object> list = new ArrayList<>();
            for (int i = r.store.cards.size() - 1; i >= 0; i--) {
                Map<String, Object> c = r.store.cards.get(i);
                long mine = ((Number) c.get(type == 1 ? "to" : "from")).longValue();
                if (mine != u.id) continue;
                Store.User other = r.store.userById(((Number) c.get(type == 1 ? "from" : "to")).longValue());
                list.add(obj("type", type, "createTime", c.get("createTime"), "nickName", other.nickName, "mobile", mask(other.mobile),
                        "avatar", r.store.url(other.avatar), "amount", c.get("amount"), "actualAmount", c.get("amount"),
                        "surplusAmount", type == 1 ? u.cardAmount : other.cardAmount, "balanceIncome", balanceIncome(type == 1 ? u : other)));
            }
            return ok(page(list, r));
        });
        s.on("GET api/v1/partner/voucher/config", r -> ok(r.store.data.voucherConfig));
        s.on("POST api/v1/partner/voucher/upload", r -> {
            Store.User u = r.user();
            double amount = r.dbl("amount", 0);
            if (amount <= 0) throw fail(701, "请填写金额");
            u.vouchers.add(0, obj("createTime", BackendServer.now(), "voucherUrl", r.store.url(r.need("voucherUrl")), "status", 0,
                    "amount", amount, "reason", ""));
            return ok("提交成功");
        });
        s.on("GET api/v1/partner/voucher/list", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> v : r.user().vouchers)
                if (r.str("status") == null || String.valueOf(v.get("status")).equals(r.str("status"))) list.add(v);
            return ok(page(list, r));
        });
    }

    private static boolean taskDone(Store s, Store.User u, int type) {
        switch (type) {
            case 1:
                return u.realName != null;
            case 2:
                return u.signDays.contains(day(System.currentTimeMillis()));
            case 3:
                for (Store.Order o : s.orders) if (o.userId == u.id && o.state == 3) return true;
                return false;
            default:
                return false;
        }
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    static String mask(String mobile) {
        return mobile == null || mobile.length() < 11 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    private static <T> List<T> reversed(java.util.Collection<T> c) {
        List<T> l = new ArrayList<>(c);
        java.util.Collections.reverse(l);
        return l;
    }

    /** A user's balance income: the 余额 (accountType 1) income lines of the bill. */
    private static double balanceIncome(Store.User u) {
        double in = 0;
        for (Map<String, Object> l : u.profitLog)
            if (((Number) l.get("accountType")).intValue() == 1 && (Boolean) l.get("profit")) in += ((Number) l.get("amount")).doubleValue();
        return money(in);
    }

    static List<Store.User> fans(Store s, Store.User u) {
        List<Store.User> out = new ArrayList<>();
        for (Store.User f : s.users.values()) if (f.spreaderId == u.id) out.add(f);
        return out;
    }

    /** 0 未使用, 2 已使用, 3 已过期. */
    private static int status(Store.UserCoupon uc) {
        return uc.status == 0 && uc.validEndMillis < System.currentTimeMillis() ? 3 : uc.status;
    }

    /** MyCouponsEntity / CouponsListBean.product. */
    private static Map<String, Object> couponJson(Store s, Store.Coupon c, Store.UserCoupon uc) {
        String target = c.targetUrl != null ? c.targetUrl : c.goodsIds.size() == 1 ? "ldd://shop/goods/details?goodsId=" + c.goodsIds.get(0)
                : "ldd://shop/coupon/products?couponId=" + c.id;
        long start = System.currentTimeMillis();
        return obj("id", uc == null ? c.id : uc.id, "couponId", c.id, "title", c.title, "description", c.description,
                "money", c.money, "moneyDesc", "¥" + HomeRoutes.trim(c.money), "conditions", c.conditions,
                "conditionsDesc", "满" + HomeRoutes.trim(c.conditions) + "元可用", "prompt", c.description,
                "validStartTime", uc == null ? day(start) : uc.validStartTime,
                "validEndTime", uc == null ? day(start + c.validDays * 86400000L) : uc.validEndTime,
                "status", uc == null ? 0 : status(uc), "couponType", c.couponType, "targetUrl", target, "flag", false);
    }

    private static Store.Address address(Store.User u, long id) {
        for (Store.Address a : u.addresses) if (a.id == id) return a;
        throw fail(740, "收货地址不存在");
    }

    private static void fill(BackendServer.Req r, Store.Address a) {
        a.name = r.need("name");
        a.mobile = r.need("mobile");
        a.detail = r.need("detail");
        a.provinceId = r.num("provinceId", 0);
        a.cityId = r.num("cityId", 0);
        a.countyId = r.num("countyId", 0);
        a.provinceName = r.store.regionName(a.provinceId);
        a.cityName = r.store.regionName(a.cityId);
        a.countyName = r.store.regionName(a.countyId);
        a.defaultAddress = "1".equals(r.str("defaultAddress")) || "true".equals(r.str("defaultAddress"));
    }

    private static void setDefault(Store.User u, Store.Address a, boolean on) {
        if (on) for (Store.Address x : u.addresses) x.defaultAddress = x == a;
    }
}
