/*
 * Static wrappers for listing red packets and opening one, each delegating to a NetTask typed to
 * its result class.
 */
package com.meldatix.dlapp.network.api;

import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.OpenRedpacketResult;
import com.meldatix.dlapp.entity.RedpacketListResult;
import com.meldatix.dlapp.network.Callback;
import com.meldatix.dlapp.network.NetTask;
import com.meldatix.dlapp.network.Url;

import java.util.HashMap;

public class RedPacketAPi {

    public static void redList(BaseActivity context, boolean showdialog, HashMap<String, String> pramets, Callback<RedpacketListResult> callback) {
        // A null activity makes the list call a silent no-op: no task is created and the callback
        // is never invoked, so callers cannot rely on it to end any loading state.
        if (context != null) {
            NetTask<RedpacketListResult> netTask = new NetTask<>(RedpacketListResult.class, context);
            netTask.getData(0, showdialog, Url.RED_LIST, pramets, callback);
        }
    }

    public static void openRedPacket(BaseActivity context, String key, HashMap<String, String> pramets, Callback<OpenRedpacketResult> callback) {
        NetTask<OpenRedpacketResult> netTask = new NetTask<>(OpenRedpacketResult.class, context);
        netTask.getData(1, Url.RED_OPEN+key, pramets, callback);
    }


}
