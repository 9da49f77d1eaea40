/*
 * Common base for chat room message rows: a RelativeLayout whose subclasses render one
 * MessageContent given its sender id.
 */
package com.meldatix.dlapp.ui.activity.chatroom.messageview;

import android.content.Context;
import android.widget.RelativeLayout;

import io.rong.imlib.model.MessageContent;

abstract public class BaseMsgView extends RelativeLayout {


    public BaseMsgView(Context context) {
        super(context);
    }

    public abstract void setContent(MessageContent msgContent,String senderUserId);
}
