package com.meldatix.dlapp.improve.message;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.event.MessageCountEvent;
import com.meldatix.dlapp.improve.base.activities.BaseDarkToolBarActivity;
import com.meldatix.dlapp.improve.network.ApiException;
import com.meldatix.dlapp.improve.network.ApiResultCallback;
import com.meldatix.dlapp.improve.widget.MessageButton;
import com.meldatix.dlapp.network.model.message.MessageUnreadCount;
import com.quavelor.library.utils.click.NoDoubleClickUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageBoxActivity extends BaseDarkToolBarActivity {


    @BindView(R.id.message_personal)
    MessageButton mMessagePersonal;
    @BindView(R.id.message_push)
    MessageButton mMessagePush;
    @BindView(R.id.message_interaction)
    MessageButton mMessageInteraction;


    @Override
    protected int getContentView() {
        return R.layout.activity_message_box;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        setToolBarTitle(R.string.message_box);

        mMessagePersonal.newInstance(R.mipmap.ic_message_personal, R.string.message_order);
        mMessagePush.newInstance(R.mipmap.ic_message_push, R.string.message_push);
        mMessageInteraction.newInstance(R.mipmap.ic_message_interaction, R.string.message_interact);


        EventBus.getDefault().register(this);

    }

    @Override
    protected void initData() {
        super.initData();
        requestUnreadCount();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageCountEvent event) {
        requestUnreadCount();
    }


    private void requestUnreadCount() {
        getApiService().getMessageUnreadCount("0,1,2").enqueue(new ApiResultCallback<List<MessageUnreadCount>>() {

            @Override
            public void onSuccess(List<MessageUnreadCount> data) {
                updateUnreadCount(data);
            }

            @Override
            public void onFailure(ApiException apiException) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void updateUnreadCount(List<MessageUnreadCount> data) {
        if (data == null || data.isEmpty()) {
            mMessagePersonal.showCount(0);
            mMessagePush.showCount(0);
            mMessageInteraction.showCount(0);
        } else {
            for (MessageUnreadCount msg : data) {
                if (msg.getType() == 0) {
                    mMessagePersonal.showCount(msg.getCount());
                } else if (msg.getType() == 1) {
                    mMessagePush.showCount(msg.getCount());
                } else if (msg.getType() == 2) {
                    mMessageInteraction.showCount(msg.getCount());
                }
            }
        }
    }


    @OnClick({R.id.message_personal, R.id.message_push, R.id.message_interaction})
    public void onViewClicked(View view) {
        if (NoDoubleClickUtils.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.message_personal:
                MessageListActivity.show(this, 0);
                break;
            case R.id.message_push:
                MessageListActivity.show(this, 1);
                break;
            case R.id.message_interaction:
                MessageListActivity.show(this, 2);
                break;
        }
    }
}
