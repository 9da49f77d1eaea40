/*
 * Static wrappers that send address-book requests through NetTask. Each call builds a fresh
 * NetTask typed to its result class and passes the activity, an endpoint, the caller's parameter
 * map and the callback to getData, which delivers the response.
 */
package com.meldatix.dlapp.network.api;

import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.AddressListResult;
import com.meldatix.dlapp.entity.BaseEntity;
import com.meldatix.dlapp.network.Callback;
import com.meldatix.dlapp.network.NetTask;
import com.meldatix.dlapp.network.Url;

import java.util.HashMap;

public class AddressAPi {

    public static void addAdress(BaseActivity context, HashMap<String, String> pramets, Callback<BaseEntity> callback) {
        NetTask<BaseEntity> netTask = new NetTask<>(BaseEntity.class, context);
        // Passes 1 as the first argument, as the default, update and delete calls also do; the
        // list call passes 0.
        netTask.getData(1, Url.ADD_ADDRESS, pramets, callback);
    }

    public static void addressList(BaseActivity context, HashMap<String, String> pramets, Callback<AddressListResult> callback) {
        NetTask<AddressListResult> netTask = new NetTask<>(AddressListResult.class, context);
        netTask.getData(0, Url.ADD_ADDRESSLIST, pramets, callback);
    }

    public static void addressDefault(BaseActivity context, String key, HashMap<String, String> pramets, Callback<BaseEntity> callback) {
        NetTask<BaseEntity> netTask = new NetTask<>(BaseEntity.class, context);
        // The key is appended to the endpoint constant with no separator or encoding, so it must
        // already be in path form; update and delete build their URLs the same way.
        netTask.getData(1, Url.ADD_ADDRESS_DEFAULT + key, pramets, callback);
    }

    public static void addressUpdate(BaseActivity context, String key, HashMap<String, String> pramets, Callback<BaseEntity> callback) {
        NetTask<BaseEntity> netTask = new NetTask<>(BaseEntity.class, context);
        netTask.getData(1, Url.ADD_ADDRESS_UPDATE + key, pramets, callback);
    }

    public static void addressDelete(BaseActivity context, String key, HashMap<String, String> pramets, Callback<BaseEntity> callback) {
        NetTask<BaseEntity> netTask = new NetTask<>(BaseEntity.class, context);
        netTask.getData(1, Url.ADD_ADDRESS_DELETE + key, pramets, callback);
    }



}
