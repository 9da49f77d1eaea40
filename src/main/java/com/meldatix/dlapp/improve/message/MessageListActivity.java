package com.meldatix.dlapp.improve.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.activities.BaseDarkToolBarActivity;

public class MessageListActivity extends BaseDarkToolBarActivity {

    private MessageListPresenter mPresenter;

    private int mMsgType = -1;


    public static void show(@NonNull Context context, int msgType){
        final Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtra("msgType", msgType);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_message_list;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        this.mMsgType = bundle.getInt("msgType", -1);
        return mMsgType >= 0;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        if (mMsgType == 0) {
            setToolBarTitle(R.string.message_order);
        } else if (mMsgType == 1) {
            setToolBarTitle(R.string.message_push);
        } else if (mMsgType == 2){
            setToolBarTitle(R.string.message_interact);
        }

        MessageListFragment fragment = MessageListFragment.newInstance();
        addFragment(R.id.lay_container, fragment);
        mPresenter = new MessageListPresenter(fragment, mMsgType);
    }
}
