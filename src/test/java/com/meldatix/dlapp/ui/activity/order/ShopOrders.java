package com.meldatix.dlapp.ui.activity.order;

import com.meldatix.dlapp.Accounts;
import com.meldatix.dlapp.AppRun;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** Test helper: a logged-in user with an address, and shop orders made through the backend's HTTP API, moved on by store(). */
public final class ShopOrders {
    public final String token, mobile;

    private ShopOrders(String token, String mobile) {
        this.token = token;
        this.mobile = mobile;
    }

    public static ShopOrders user() {
        // The client is built (with the app's uuid header) before the login clears the preferences, as on a phone.
        com.meldatix.dlapp.network.RestClients.getClient();
        String mobile = Accounts.register(Accounts.newMobile(), null);
        String token = Accounts.login(mobile, Accounts.password(mobile));
        Accounts.call("POST", "api/v1/user/address/add", token, "name", "张三", "mobile", mobile, "detail", "幸福路1号",
                "defaultAddress", "1");
        return new ShopOrders(token, mobile);
    }

    /** Creates an order of one sku and moves it on: state 0 unpaid, 1 paid, 2 shipped (code "SF" + id), 3 received. */
    public String order(long specId, int count, int state) {
        return order(state, "{\"specId\":" + specId + ",\"quantity\":" + count + "}");
    }

    /** An order of the given items (JSON objects with specId and quantity), moved on to the state. */
    public String order(int state, String... items) {
        String addressId = Accounts.call("GET", "api/v1/user/address/list", token).getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        String id = post("api/v1/shop/order/create", "{\"fromCart\":false,\"addressId\":\"" + addressId
                + "\",\"items\":[" + String.join(",", items) + "]}");
        if (state > 0) AppRun.server().store().payOrder(id);
        if (state > 1) AppRun.server().store().shipOrder(id, "shunfeng", "SF" + id);
        if (state > 2) Accounts.call("POST", "api/v1/shop/mgorder/confirmGoods/" + id, token);
        return id;
    }

    /** The order as the backend's detail answers it. */
    public com.google.gson.JsonObject detail(String id) {
        return Accounts.call("GET", "api/v1/shop/mgorder/detail", token, "orderId", id).getAsJsonObject("data");
    }

    private String post(String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(AppRun.server().baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Authorization", token);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream os = c.getOutputStream()) {
                os.write(json.getBytes(StandardCharsets.UTF_8));
            }
            String body = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
            return new com.google.gson.JsonParser().parse(body).getAsJsonObject().getAsJsonObject("data").get("orderId").getAsString();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
