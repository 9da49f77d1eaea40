package com.meldatix.dlapp.improve.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.event.MessageCountEvent;
import com.meldatix.dlapp.improve.base.activities.BaseDarkToolBarActivity;
import com.meldatix.dlapp.improve.network.ApiException;
import com.meldatix.dlapp.improve.network.ApiResultCallback;
import com.meldatix.dlapp.network.model.message.MessageBean;

import org.greenrobot.eventbus.EventBus;

public class MessageDetailsActivity extends BaseDarkToolBarActivity {

    @BindView(R.id.tv_message_content)
    TextView mTvMessageContent;
    @BindView(R.id.tv_message_time)
    TextView mTvMessageTime;


    private long mMsgId = -1;
    private boolean mHasRead;

    public static void show(@NonNull Context context, long msgId, boolean hasRead) {
        final Intent intent = new Intent(context, MessageDetailsActivity.class);
        intent.putExtra("msgId", msgId);
        intent.putExtra("hasRead", hasRead);
        context.startActivity(intent);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_message_details;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        this.mMsgId = bundle.getLong("msgId", -1);
        this.mHasRead = bundle.getBoolean("hasRead");
        return mMsgId > 0;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        setToolBarTitle(R.string.message_details);
    }

    @Override
    protected void initData() {
        super.initData();

        getApiService().getMessageDetails(mMsgId).enqueue(new ApiResultCallback<MessageBean>() {

            @Override
            public void onSuccess(MessageBean data) {
                mTvMessageContent.setText(data.getContent());
                mTvMessageTime.setText(data.getCreateTime());
                // 发消息修改未读消息计数
                if (!mHasRead) {
                    EventBus.getDefault().post(new MessageCountEvent(data.getType()));
                }

            }

            @Override
            public void onFailure(ApiException apiException) {
                showToast(apiException.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
