// Stand-in for RongCloud IM (io.rong.imlib / io.rong.imkit), which no registry serves:
// the IM connection. There is no IM server here to look a token up: connect answers on the main
// thread, onTokenIncorrect() for an empty token, else onSuccess with a user id derived from the
// token (the same token always gives the same id).
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class RongIMClient {
    public enum ErrorCode {
        RC_NET_UNAVAILABLE, RC_CONN_USER_BLOCKED, UNKNOWN
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    private static final RongIMClient sInstance = new RongIMClient();

    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(token)) {
                callback.onTokenIncorrect();
            } else {
                callback.onSuccess(UUID.nameUUIDFromBytes(token.getBytes(StandardCharsets.UTF_8)).toString());
            }
        });
        return sInstance;
    }
}
