/*
 * Base for older screens. onCreate registers the activity with AppManager and installs the shared
 * base_activity frame, then inflates the subclass layout into that frame's ViewStub before calling
 * initView and initData in that order. The title bar stays hidden unless margintop is at least 1,
 * and setTitleBarVisible is what raises it. Helpers cover title texts, toasts, dialogs, a lazily
 * built progress dialog, ACache access and starting activities. HTTP status codes are handled by
 * refreshing the OAuth token or opening LoginActivity. onDestroy dismisses the progress dialog and
 * unregisters from AppManager.
 */
package com.meldatix.dlapp.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meldatix.dlapp.AppManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.acache.ACache;
import com.meldatix.dlapp.improve.account.AccountHelper;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.network.model.OauthToken;
import com.meldatix.dlapp.ui.activity.login.LoginActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.meldatix.dlapp.widget.SimplexToast;
import com.quavelor.library.permissions.RxPermissions;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

/**
 * 旧版 Activity 基类：带可选标题栏（setTitleBarVisible），内容放入 viewstub_content，
 * 依次调用 getLayoutId()、initView()、initData()。
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected final String TAG = getClass().getSimpleName();
    protected Context context;
    /**
     * Set to this in onCreate, so it is null only before onCreate runs.
     */
    protected BaseActivity mBasicActivity;
    /**
     * 内容区距顶部的距离，小于 1 时隐藏标题栏
     */
    protected int margintop;
    /**
     * Back icon in the base title bar; a click on it reaches onClick, which finishes the screen.
     */
    protected ImageView mImageback;
    /**
     * Right-hand icon of the title bar; settitleRightText hides it whenever it is called.
     */
    protected ImageView rightImageView;
    /**
     * Looked up in setContentView, so it is null until onCreate has inflated the layout.
     */
    private View mNetErrorLayout;
    /**
     * Created on the first startMyDialog call and reused for the rest of the activity's life.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Opened in onCreate before the layout is inflated, so subclasses can use the cache helpers
     * from initView onward.
     */
    private ACache mCache;
    /**
     * Built lazily by getRxPermissions.
     */
    private RxPermissions mRxPermissions;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mBasicActivity = this;
        mCache = ACache.get(this);
        AppManager.getInstance().addActivity(this);
        // The framework setContentView installs the frame itself; this must come first because the
        // override below looks up viewstub_content inside that frame.
        super.setContentView(R.layout.base_activity);
        // This calls the override, not the framework method. margintop is read inside it, so
        // setTitleBarVisible has to run from getLayoutId, which is evaluated as this argument.
        setContentView(getLayoutId());
        // Views are inflated and bound by now, so initView may touch them, and initData runs only
        // after initView.
        initView();
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    /**
     * Instead of replacing the root view, this inflates the subclass layout into the frame's stub.
     * A ViewStub leaves the hierarchy once inflated, so this may run only once per activity.
     */
    @Override
    public void setContentView(int layoutResID) {
        ViewStub stubContent = (ViewStub) findViewById(R.id.viewstub_content);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) stubContent.getLayoutParams();
        // With the title bar shown, the margin equals the bar height and pushes the content below
        // it; at 0 the content starts at the top.
        params.topMargin = margintop;
        // The default margintop of 0 falls below 1 and hides ll_titlebar.
        if (margintop < 1) {
            findViewById(R.id.ll_titlebar).setVisibility(View.GONE);
        }
        stubContent.setLayoutResource(layoutResID);
        stubContent.inflate();
        // Binding runs after inflation so ButterKnife can reach views in both the frame and the
        // subclass layout.
        ButterKnife.bind(this);
        mImageback = (ImageView) findViewById(R.id.imageview_back);
        rightImageView = (ImageView) findViewById(R.id.imageview_msg);
        mNetErrorLayout = findViewById(R.id.base_net_error);
        ((FrameLayout.LayoutParams) mNetErrorLayout.getLayoutParams()).topMargin = margintop;
        mImageback.setOnClickListener(this);
        rightImageView.setOnClickListener(this);
        // a screen's own header carries its back control as R.id.back
        View back = findViewById(R.id.back);
        // The handler is added only when the layout has R.id.back and nothing has claimed its
        // clicks yet, so a handler bound just above by ButterKnife is kept.
        if (back != null && !back.hasOnClickListeners()) {
            back.setOnClickListener(v -> finish());
        }
    }

    /**
     * 显示标题栏，须在 setContentView 之前（getLayoutId 中）调用
     */
    public void setTitleBarVisible() {
        // The bar height in pixels becomes the margin; any value of 1 or more makes setContentView
        // keep the title bar.
        margintop = getResources().getDimensionPixelSize(R.dimen.base_title_bar_height);
    }

    /**
     * A null title leaves the current text alone, but the view is still returned for further
     * changes.
     */
    public TextView setTitle(String title) {
        TextView titleTextView = (TextView) findViewById(R.id.title);
        if (title != null) {
            titleTextView.setText(title);
        }
        return titleTextView;
    }

    public TextView settitleLeftText(String title) {
        TextView textView = (TextView) findViewById(R.id.tv_titleLeftText);
        // The view is made visible even when title is null.
        textView.setVisibility(View.VISIBLE);
        if (title != null) {
            textView.setText(title);
        }
        return textView;
    }

    public TextView settitleRightText(String titleRightText) {
        TextView textView = (TextView) findViewById(R.id.tv_titleRightText);
        // The icon is hidden on every call, while the text only becomes visible for a non-null
        // value, so passing null can leave both of them hidden.
        rightImageView.setVisibility(View.GONE);
        if (titleRightText != null) {
            textView.setText(titleRightText);
            textView.setVisibility(View.VISIBLE);
        }
        return textView;
    }

    public TextView setTextContent(int id, String text) {
        TextView textView = (TextView) findViewById(id);
        // The view is made visible even when text is null, which leaves its earlier text in place.
        textView.setVisibility(View.VISIBLE);
        if (text != null) {
            // callers pass markup too (<font color=...>)
            textView.setText(Html.fromHtml(text));
        }
        return textView;
    }

    public void setTextContent(TextView textView, String text) {
        // A null value clears the view instead of leaving stale text.
        textView.setText(text == null ? "" : text);
    }

    public boolean hasContent(TextView textView) {
        // Whitespace-only text counts as empty: "  " gives false.
        return !TextUtils.isEmpty(textView.getText().toString().trim());
    }

    public View setViewVisible(int viewId, int visible) {
        View view = findViewById(viewId);
        view.setVisibility(visible);
        return view;
    }

    /**
     * 网络错误 / 无数据提示层
     */
    public void setmLinearLayoutNetErrorVisible(int visible) {
        // mNetErrorLayout comes from setContentView, so this works from initView onward.
        mNetErrorLayout.setVisibility(visible);
    }

    @Override
    public void onClick(View view) {
        // Only the base back icon is handled here; rightImageView clicks also arrive but do
        // nothing. A subclass overriding onClick must call super to keep the back behaviour.
        if (view.getId() == R.id.imageview_back) {
            finish();
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        // Passes a null bundle, which the full overload skips.
        startActivityForResult(cls, null, requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    public String getAcache(String key) {
        return mCache.getAsString(key);
    }

    public void setAcache(String key, String value) {
        mCache.put(key, value);
    }

    /**
     * Built on the first call and reused after that; synchronized so two concurrent first calls
     * still create only one instance.
     */
    public synchronized RxPermissions getRxPermissions() {
        if (mRxPermissions == null) {
            mRxPermissions = new RxPermissions(this);
        }
        return mRxPermissions;
    }

    public void showToast(String msg) {
        SimplexToast.show(this, msg);
    }

    public void showdialog(String mess) {
        new AlertDialog.Builder(this).setTitle("系统提示")
                .setMessage(mess)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * 网络请求中的等待框
     */
    public void startMyDialog() {
        // Showing a dialog on a finishing activity can throw a BadTokenException, so the call does
        // nothing then.
        if (isFinishing()) return;
        // Built once and then reused; a call made while the dialog is already showing changes
        // nothing.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("加载中...");
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        if (!mProgressDialog.isShowing()) mProgressDialog.show();
    }

    public void stopMyDialog() {
        // This is a no-op if the dialog was never created or is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void dismissInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when some view has focus, because its window token is needed
        // to hide it.
        if (getCurrentFocus() != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * 按 HTTP 状态码提示：401 刷新令牌，500 弹框，502 维护中，其它为网络错误
     */
    public void isLogin(int code) {
        // A 401 starts an asynchronous token refresh. The request that failed is not repeated
        // here.
        if (code == 401) {
            refresh();
        } else if (code == 500) {
            new AlertDialog.Builder(this).setTitle("系统提示")
                    .setMessage("服务器忙着呢，请稍后再试")
                    .setPositiveButton("确定", null)
                    .setNegativeButton("返回", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        } else if (code == 502) {
            showToast("服务器维护中");
        } else {
            showToast("网络链接错误 ");
        }
    }

    /**
     * 用 refresh_token 换取新的令牌，失败时打开登录界面
     */
    public void refresh() {
        // Sends the stored refresh token with the grant type refresh_token.
        Call<OauthToken> call = RestClients.getClient().refreshToken(SharedPreferenceUtil.getrefreshToken(), "refresh_token");
        call.enqueue(new Callback<OauthToken>() {
            @Override
            public void onResponse(Response<OauthToken> response) {
                if (response.isSuccess()) {
                    OauthToken oauthToken = response.body();
                    // The access token is stored with the "Bearer " prefix already attached, while
                    // the refresh token is stored without one.
                    SharedPreferenceUtil.saveAccessToken("Bearer " + oauthToken.getAccessToken());
                    SharedPreferenceUtil.saveRefreshToken(oauthToken.getRefreshToken());
                    AccountHelper.getInstance().updateOauthToken(oauthToken);
                } else {
                    // Any non-success reply, for example a rejected refresh token, sends the user
                    // to log in, and so does a network failure below.
                    startActivity(LoginActivity.class);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                startActivity(LoginActivity.class);
            }
        });
    }

    /**
     * 拉取用户信息写入缓存 "userinfor" 并交给 AccountHelper，然后关闭 cls 指定的界面
     */
    public void getUserInformation(final Class<?> cls) {
        RestClients.getClient().setUserInfo().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Response<ResponseBody> response) {
                // Non-success replies and failures are dropped without notice, and cls then stays
                // open.
                if (response.isSuccess()) {
                    try {
                        // string() consumes the body, so it is read once and the same text goes to
                        // both the cache and AccountHelper.
                        String jsonData = response.body().string();
                        setAcache("userinfor", jsonData);
                        AccountHelper.getInstance().getUserDetail(jsonData, true);
                        // cls is closed only after the user data has been stored.
                        AppManager.getInstance().killActivity(cls);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissing here stops the dialog from outliving the activity's window.
        stopMyDialog();
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
