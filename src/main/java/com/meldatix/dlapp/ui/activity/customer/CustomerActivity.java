/*
 * Opens a customer service chat. initData fetches a chat token from the app's server, then
 * RongIM.connect is called with that token, and only a successful connection starts the customer
 * service conversation. A failed step shows a toast and goes no further, except a non-success HTTP
 * reply for the token, which ends silently. Back presses are first offered to the
 * ConversationFragment at R.id.conversation, and the activity finishes only when the fragment does
 * not take them. A back key press also asks AppManager to kill this activity class before the
 * default key handling.
 */
package com.meldatix.dlapp.ui.activity.customer;

import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;

import com.meldatix.dlapp.AppManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.base.BaseActivity;
import com.meldatix.dlapp.entity.ChatRoomTokenEntity;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.meldatix.dlapp.widget.SimplexToast;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;

import retrofit.Call;
import retrofit.Response;

/**
 * 客服
 */
public class CustomerActivity extends BaseActivity {
    @BindView(R.id.btn_customer)
    TextView btnCustomer;
    private ApiService restclient;
    @Override
    public int getLayoutId() {
        return R.layout.activity_customer;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // The token request starts as soon as data loading begins; initView sets nothing up.
        getChatRoomToken();
    }
    /*
      获取token
     * */
    private void getChatRoomToken() {
        // The chat only opens after this request succeeds with code 0. A transport failure shows a
        // toast; a non-success HTTP response shows nothing to the user.
        restclient = RestClients.getClient();
        Call<ChatRoomTokenEntity> call = restclient.getRoomToken();
        call.enqueue(new retrofit.Callback<ChatRoomTokenEntity>() {
            @Override
            public void onResponse(Response<ChatRoomTokenEntity> response) {
                if(response.isSuccess()){
                    ChatRoomTokenEntity chatRoomTokenEntity = response.body();
                    // Only code 0 passes the token on; any other code is turned into a message
                    // through ApiResultEnum.
                    if (chatRoomTokenEntity.code==0){
                        loginChatRoom(chatRoomTokenEntity.data.token);
                    }else {
                        SimplexToast.show(getApplicationContext(), ApiResultEnum.valueOfCodeMessage(chatRoomTokenEntity.code, chatRoomTokenEntity.message));
                    }
                }
                }

            @Override
            public void onFailure(Throwable t) {
                SimplexToast.show(getApplicationContext(), "网络连接失败，请稍后重试");
        }
        });
    }

    private void loginChatRoom(String token) {

        // The customer service chat is started only from onSuccess. A rejected token or a
        // connection error shows a toast.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                SimplexToast.show(getApplicationContext(), "客服连接失败,请稍后重试");
            }

            @Override
            public void onSuccess(String s) {
                // The built info carries only a nickname and is passed with the chat request
                // below.
                CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder()
                        .nickName("融云")
                        .build();
                RongIM.getInstance().startCustomerServiceChat(context, "YOUR_CUSTOMER_SERVICE_ID", "在线客服", csInfo);

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                SimplexToast.show(getApplicationContext(), "客服连接失败,请稍后重试");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key calls killActivity for this class before the default key
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().killActivity(CustomerActivity.class);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // The fragment is looked up by id from the layout rather than created here.
        ConversationFragment fragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
        // When the fragment's onBackPressed returns true it has taken the back press and the
        // activity stays open.
        if (!fragment.onBackPressed()) {
            finish();
        }
    }
}
