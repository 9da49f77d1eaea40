/*
 * Base activity that registers itself with AppManager in onCreate and removes itself in onDestroy.
 * When the intent has no extras, initBundle gets an empty Bundle, never null, and ButterKnife
 * fields are bound before initWidget runs. It also creates one Glide loader and one RxPermissions
 * per activity on first use, wraps ACache string storage, and shows toasts and a single reusable
 * loading dialog.
 */
package com.meldatix.dlapp.improve.base.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.meldatix.dlapp.AppManager;
import com.meldatix.dlapp.acache.ACache;
import com.meldatix.dlapp.improve.account.AccountHelper;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.network.model.user.UserInfo;
import com.meldatix.dlapp.widget.SimplexToast;
import com.quavelor.library.permissions.RxPermissions;
import com.quavelor.library.utils.DialogHelper;

/**
 * 新版 Activity 基类：initBundle() 通过后加载 getContentView()，绑定视图，再依次调用 initWidget()、initData()；
 * initBundle() 返回 false 时直接关闭。
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    private RequestManager mImageLoader;
    private RxPermissions mRxPermissions;
    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getInstance().addActivity(this);
        Bundle extras = getIntent().getExtras();
        if (initBundle(extras == null ? new Bundle() : extras)) {
            // setContentView dispatches to a subclass override, such as BaseToolBarActivity's,
            // which can wrap the layout with a toolbar before ButterKnife looks up views.
            setContentView(getContentView());
            // Binding must follow setContentView, because the lookups need the inflated views.
            ButterKnife.bind(this);
            initWidget();
            initData();
        } else {
            // A rejected bundle closes the screen without inflating any layout, so initWidget and
            // initData never run.
            finish();
        }
    }

    protected abstract int getContentView();

    /**
     * @return false 表示参数不合法，界面直接关闭
     */
    protected boolean initBundle(Bundle bundle) {
        return true;
    }

    protected void initWidget() {
    }

    protected void initData() {
    }

    public ApiService getApiService() {
        return RestClients.getClient();
    }

    /**
     * Created on first use and then reused; synchronized keeps two threads from each creating
     * their own.
     */
    public synchronized RequestManager getImageLoader() {
        if (mImageLoader == null) mImageLoader = Glide.with(this);
        return mImageLoader;
    }

    public synchronized RxPermissions getRxPermissions() {
        if (mRxPermissions == null) mRxPermissions = new RxPermissions(this);
        return mRxPermissions;
    }

    /**
     * 当前登录用户，未登录时为 null
     */
    public UserInfo getUserInfo() {
        return AccountHelper.getInstance().getUserInfo();
    }

    public String getAcache(String key) {
        // Reads a string from the same per-context ACache that setAcache writes to.
        return ACache.get(this).getAsString(key);
    }

    public void setAcache(String key, String value) {
        ACache.get(this).put(key, value);
    }

    /**
     * 透明状态栏，状态栏文字与图标为深色
     */
    public void setStatusBarDarkMode() {
        // Below API 23 nothing changes, since dark status bar icons need API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            // The translucent flag must be cleared for setStatusBarColor to take effect, and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the bar itself.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0);
            // These flags let content extend under the status bar, so a subclass must pad its top
            // views by the bar height, as BaseToolBarActivity does for its toolbar.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    protected void addFragment(int containerId, Fragment fragment) {
        // commit() runs the transaction later, so the fragment is not yet attached when this
        // method returns.
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commit();
    }

    protected void replaceFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    public void showToast(String msg) {
        SimplexToast.show(this, msg);
    }

    public void showToastCenter(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void showToastCenter(int strId) {
        showToastCenter(getString(strId));
    }

    public void showLoadingDialog(String message) {
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogHelper.getProgressDialog(this);
            // The dialog is created once and reused; a touch outside it does not close it.
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.setMessage(message);
        // While the activity is finishing, the message is still updated but the dialog is not
        // shown.
        if (!isFinishing()) mLoadingDialog.show();
    }

    public void hideLoadingDialog() {
        // Does nothing when no dialog was ever created or it is not showing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
    }

    public void showOrHideView(View view, boolean show) {
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 去掉所有空白后的文本
     */
    public String getTextWithoutSpace(TextView textView) {
        // Removes spaces, tabs and newlines alike, so "a b\tc" becomes "abc".
        return textView.getText().toString().replaceAll("\\s", "");
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away, so it is not left attached to a
        // destroyed activity.
        hideLoadingDialog();
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
