// Stand-in for RongCloud IM (io.rong.imlib / io.rong.imkit), which no registry serves:
// the IM connection. There is no IM server here to look a token up: connect answers on the main
// thread, onTokenIncorrect() for an empty token, else onSuccess with a user id derived from the
// token (the same token always gives the same id).
// Chat rooms: the messages that other members' clients send into a room (sendChatRoomMessage,
// since no IM server or other client is here) are kept per room; a joined room's messages reach the
// receive listener on the main thread, and joining delivers the room's last messages as the server
// would.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class RongIMClient {
    public enum ErrorCode {
        RC_NET_UNAVAILABLE, RC_CONN_USER_BLOCKED, UNKNOWN
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    private static final RongIMClient sInstance = new RongIMClient();
    private static final Map<String, List<Message>> sRooms = new HashMap<>();
    private static final Set<String> sJoined = new HashSet<>();
    private static OnReceiveMessageListener sListener;

    public static RongIMClient getInstance() {
        return sInstance;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        sListener = listener;
    }

    public void joinChatRoom(final String chatRoomId, final int defMessageCount, final OperationCallback callback) {
        main(() -> {
            sJoined.add(chatRoomId);
            callback.onSuccess();
            List<Message> all = room(chatRoomId);
            List<Message> last = new ArrayList<>(all.subList(Math.max(0, all.size() - defMessageCount), all.size()));
            for (int i = 0; i < last.size(); i++) deliver(last.get(i), last.size() - 1 - i);
        });
    }

    public void quitChatRoom(final String chatRoomId, final OperationCallback callback) {
        main(() -> {
            sJoined.remove(chatRoomId);
            callback.onSuccess();
        });
    }

    /** What another member's client sends into a chat room: kept by the room, heard by this phone if it is in it. */
    public static void sendChatRoomMessage(String chatRoomId, String senderUserId, MessageContent content) {
        Message m = Message.obtain(chatRoomId, senderUserId, content);
        main(() -> {
            room(chatRoomId).add(m);
            if (sJoined.contains(chatRoomId)) deliver(m, 0);
        });
    }

    private static synchronized List<Message> room(String chatRoomId) {
        return sRooms.computeIfAbsent(chatRoomId, k -> new ArrayList<>());
    }

    private static void deliver(Message m, int left) {
        if (sListener != null) sListener.onReceived(m, left);
    }

    private static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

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
