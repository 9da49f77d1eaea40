/*
 * Receives the WeChat SDK result delivered to this activity and handles both login and share
 * replies. For a login reply, the authorization code is sent to the backend, which either returns
 * tokens to store or asks for account binding. For a successful share reply, it may also call the
 * backend to open a red packet. The activity registers itself with AppManager and is closed in
 * every shown branch once the result is handled or a request fails. Both requests run
 * asynchronously through Retrofit callbacks.
 */
package com.meldatix.dlapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meldatix.dlapp.AppManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.acache.ACache;
import com.meldatix.dlapp.entity.OpenAdRedEntity;
import com.meldatix.dlapp.entity.WxLoginEntivity;
import com.meldatix.dlapp.improve.main.MainActivity;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.ui.activity.advertising.OpenRedListActivity;
import com.meldatix.dlapp.ui.activity.login.EmptyToDialogActivity;
import com.meldatix.dlapp.ui.activity.login.LoginActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.utils.ApiResultEnum;
import com.meldatix.dlapp.utils.StringUtils;
import com.meldatix.dlapp.widget.SimplexToast;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.HashMap;
import java.util.Map;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

/**
 * 微信登录
 */
public class WXEntryActivity extends Activity  {
	private  static final int WX_LOGIN=1;
	private ApiService restclient;
	private ACache cache;
	/**
	 * Request body for openRed; being a field, a repeated call overwrites the same four keys.
	 */
	private  Map<String,String> sharemap = new HashMap<>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wxentry);
        // The cache must be set before handleIntent, because the share branch reads shareType from
        // it.
        cache=ACache.get(WXEntryActivity.this);
		handleIntent(getIntent());
		AppManager.getInstance().addActivity(this);
	}
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }
    private void handleIntent(Intent intent) {
		if (intent != null) {
			// Rebuilds the SDK response from the intent extras, so the same parsing serves both
			// the first launch and onNewIntent.
			SendAuth.Resp resp = new SendAuth.Resp(intent.getExtras());

			switch (resp.errCode) {

				case BaseResp.ErrCode.ERR_OK:
					String code = resp.code;
					String state = resp.state;
					// The state value tells a login reply apart from other replies: only
					// "wechat_login" goes on to the token exchange.
					if ("wechat_login".equals(state)&&!StringUtils.isEmpty(state)) {
						//获取微信的信息
						getAccessToken(code);
					}else  {
						// This branch sits inside the outer ERR_OK case, so codes is ERR_OK here
						// and the share outcome is the one decided.
						int  codes = resp.errCode;
						switch (codes) {
							case BaseResp.ErrCode.ERR_USER_CANCEL:
								finish();
								break;
							case BaseResp.ErrCode.ERR_COMM:
								finish();
								break;
							case BaseResp.ErrCode.ERR_OK:
								// A shareType of "1" in the cache marks a share that should open a
								// red packet; any other value, or none, just closes the activity.
								if(cache.getAsString("shareType")!=null&&cache.getAsString("shareType").equals("1")) {
									openRed();
								}else {
									finish();
								}
								break;
						}
					}
					break;
				// Denied, cancelled and any other error code each show a toast and close the
				// activity.
				case BaseResp.ErrCode.ERR_AUTH_DENIED:
					SimplexToast.show(WXEntryActivity.this,"用户拒绝授权");
					finish();
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					SimplexToast.show(WXEntryActivity.this,"用户取消");
					finish();
					break;
				default:
					SimplexToast.show(WXEntryActivity.this,"认证失败");
					finish();
					break;
			}
		}
    }


	/**
	 * 获取权限
	 */
    private void getAccessToken( String code) {
		restclient= RestClients.getClient();
		Call<WxLoginEntivity> call=restclient.Wxlogin(code);
		call.enqueue(new Callback<WxLoginEntivity>() {
			@Override
			public void onResponse(Response<WxLoginEntivity> response) {
				if(response.isSuccess()) {
					WxLoginEntivity wxLoginEntivity=response.body();
					if(wxLoginEntivity.code==0) {
						// The access token is stored with the "Bearer " prefix already added,
						// ready to use as an authorization header value; the refresh token is
						// stored bare.
						SharedPreferenceUtil.saveAccessToken("Bearer "+wxLoginEntivity.data.accessToken);
						SharedPreferenceUtil.saveRefreshToken(wxLoginEntivity.data.refreshToken);
						SimplexToast.show(WXEntryActivity.this,"登录成功");
						AppManager.getInstance().killActivity(LoginActivity.class);
						startActivity(new Intent(WXEntryActivity.this,MainActivity.class));
					}else if(wxLoginEntivity.code==1001) {
						startActivity(new Intent(WXEntryActivity.this,EmptyToDialogActivity.class).putExtra("oauth"
								,""+wxLoginEntivity.data.oAuthId).putExtra("type","2"));
					}else {
						SimplexToast.show(WXEntryActivity.this, ApiResultEnum.valueOfCodeMessage(wxLoginEntivity.code,wxLoginEntivity.message));

					}
					// Every branch of a successful HTTP response ends by closing this activity.
					finish();
				}
			}
			@Override
			public void onFailure(Throwable t) {
				SimplexToast.show(WXEntryActivity.this,"登录失败");
				finish();

			}
		});
	}



	/**
	 * 开启拆红包
	 */
	private  void openRed() {
		// The red packet id and location come from values cached earlier; haveToShare is fixed at
		// "1" for this share path.
		sharemap.put("adRedId",cache.getAsString("adRedId"));
		sharemap.put("latitude",cache.getAsString("latitude"));
		sharemap.put("haveToShare","1");
		sharemap.put("longitude",cache.getAsString("longitude"));
		restclient= RestClients.getClient();
		Call<OpenAdRedEntity>call=restclient.getOpenAdRed(sharemap);
		call.enqueue(new Callback<OpenAdRedEntity>() {
			@Override
			public void onResponse(Response<OpenAdRedEntity> response) {
				if(response.isSuccess()) {
					OpenAdRedEntity openAdRedEntity=response.body();
					if(openAdRedEntity.code==0) {
						AppManager.getInstance().killActivity(WXEntryActivity.class);
						// The amount received is formatted by StringUtils.toDecimalString2 before
						// it is passed to the list screen.
						startActivity(new Intent(WXEntryActivity.this, OpenRedListActivity.class).putExtra("adRedId",""+openAdRedEntity.data.adRedId)
								.putExtra( "receiveAmount", StringUtils.toDecimalString2(openAdRedEntity.data.receiveAmount)));
						finish();
					}else {
						SimplexToast.show(WXEntryActivity.this,ApiResultEnum.valueOfCodeMessage(openAdRedEntity.code,openAdRedEntity.message));
						finish();
					}
				}
			}
			@Override
			public void onFailure(Throwable t) {
				SimplexToast.show(WXEntryActivity.this,"拆红包失败");
				finish();

			}
		});
	}
}
