// Stand-in for RongCloud IM (io.rong.imlib / io.rong.imkit), which no registry serves:
// a received message: the conversation (here a chat room id), the sender and the content.
package io.rong.imlib.model;

public class Message {
    private final String mTargetId, mSenderUserId;
    private final MessageContent mContent;

    private Message(String targetId, String senderUserId, MessageContent content) {
        mTargetId = targetId;
        mSenderUserId = senderUserId;
        mContent = content;
    }

    public static Message obtain(String targetId, String senderUserId, MessageContent content) {
        return new Message(targetId, senderUserId, content);
    }

    public String getTargetId() {
        return mTargetId;
    }

    public String getSenderUserId() {
        return mSenderUserId;
    }

    public MessageContent getContent() {
        return mContent;
    }
}
