/*
 * Test user that talks to the backend over HTTP directly, outside the app's screens. Creating one
 * logs in a fresh user and captures its token, which both methods send. addToCart posts one spec
 * at a time and returns this, so calls chain. list returns the "list" array of a GET response's
 * data.
 */
package com.meldatix.dlapp.improve.shop.shopCar;

import com.google.gson.JsonArray;
import com.meldatix.dlapp.Accounts;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.util.SharedPreferenceUtil;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** A new logged-in user (see Accounts) whose cart is filled through the backend's HTTP API. */
public final class Shopper {
    /**
     * Initializers run in order, so the token is read only after loggedInUser has stored the new
     * user's login.
     */
    public final String mobile = Accounts.loggedInUser(), token = SharedPreferenceUtil.getAccessToken();

    public Shopper addToCart(long specId, int quantity) {
        try {
            // The base URL is joined without a separator, so it must end with a slash.
            HttpURLConnection c = (HttpURLConnection) new URL(AppRun.server().baseUrl() + "api/v1/shop/cart/add").openConnection();
            c.setRequestMethod("POST");
            c.setRequestProperty("Authorization", token);
            c.setRequestProperty("Content-Type", "application/json");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                // The JSON body carries one spec per call; quantity is sent as given, unchecked.
                out.write(("{\"specs\":[{\"specId\":" + specId + ",\"quantity\":" + quantity + "}]}").getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200 fails the test at the call site rather than later.
            if (c.getResponseCode() != 200) throw new AssertionError("cart/add " + c.getResponseCode());
        } catch (java.io.IOException e) {
            // I/O failures also become assertion errors, so callers never handle checked
            // exceptions.
            throw new AssertionError(e);
        }
        return this;
    }

    /** The "list" of a GET answer's data. */
    public JsonArray list(String path, String... query) {
        return Accounts.call("GET", path, token, query).getAsJsonObject("data").getAsJsonArray("list");
    }
}
