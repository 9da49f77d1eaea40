/*
 * A fragment base that runs a fixed setup order. In onCreate the arguments go to initBundle. In
 * onCreateView the layout from getLayoutId is inflated, Butter Knife binds views, and then
 * initWidget and initData run. lazyInitData runs once, at the first point where the view exists
 * while the fragment is user-visible and not hidden. Subclasses also get lazily created helpers:
 * an image loader, a permission helper and a reusable loading dialog.
 */
package com.meldatix.dlapp.improve.base.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.meldatix.dlapp.network.ApiService;
import com.meldatix.dlapp.network.RestClients;
import com.meldatix.dlapp.widget.SimplexToast;
import com.quavelor.library.permissions.RxPermissions;
import com.quavelor.library.utils.DialogHelper;
import com.quavelor.library.utils.UiUtils;

/**
 * 新版 Fragment 基类：参数交给 initBundle()，加载 getLayoutId() 并绑定视图后调用 initWidget()、initData()；
 * 第一次对用户可见时调用 lazyInitData()。
 */
public abstract class BaseLazyFragment extends Fragment {

    /**
     * Set in onAttach; the helper methods rely on it, so they need an attached fragment.
     */
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected View mRoot;
    /**
     * Never cleared, so lazyInitData runs at most once per instance, even if the view is later
     * recreated.
     */
    private boolean mIsLazyInited;
    private RequestManager mImageLoader;
    private RxPermissions mRxPermissions;
    private ProgressDialog mLoadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        dismissLoading();
        mLoadingDialog = null;
        super.onDetach();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Runs only when arguments exist, and always before any view is created.
        if (bundle != null) initBundle(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mInflater = inflater;
        mRoot = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before initWidget so bound fields are ready when subclasses set up
        // widgets.
        ButterKnife.bind(this, mRoot);
        initWidget(mRoot);
        initData();
        return mRoot;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A visibility hint can come before onCreateView, while mRoot is still null. Checking
        // again here catches that case.
        tryLazyInitData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyInitData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        tryLazyInitData();
    }

    private void tryLazyInitData() {
        if (!mIsLazyInited && mRoot != null && getUserVisibleHint() && !isHidden()) {
            // The flag is set before the call so that later checks skip it.
            mIsLazyInited = true;
            lazyInitData();
        }
    }

    protected abstract int getLayoutId();

    protected void initBundle(@NonNull Bundle bundle) {
    }

    protected void initWidget(View root) {
    }

    protected void initData() {
    }

    /**
     * 第一次对用户可见时加载数据
     */
    protected void lazyInitData() {
    }

    public ApiService getApiService() {
        return RestClients.getClient();
    }

    public synchronized RequestManager getImageLoader() {
        if (mImageLoader == null) mImageLoader = Glide.with(this);
        return mImageLoader;
    }

    public synchronized RxPermissions getRxPermissions() {
        if (mRxPermissions == null) mRxPermissions = new RxPermissions(this);
        return mRxPermissions;
    }

    /**
     * 状态栏透明时，给标题栏加上状态栏高度的顶部内边距
     */
    protected void measureTitleBarHeight(View view) {
        if (view != null) {
            // Replaces the top padding with the status bar height instead of adding to it, so a
            // second call does not double the padding.
            view.setPadding(view.getPaddingLeft(), UiUtils.getStatusBarHeight(mContext),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

    public void showToast(String msg) {
        SimplexToast.show(mContext, msg);
    }

    public void showMessageDialog(String message) {
        DialogHelper.getMessageDialog(mContext, "提示", message, "确定").show();
    }

    public void showLoading() {
        // The dialog is built once and reused. onDetach drops it, so the next attach builds a new
        // one with the new context.
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogHelper.getProgressDialog(mContext);
            mLoadingDialog.setMessage("加载中...");
        }
        mLoadingDialog.show();
    }

    public void dismissLoading() {
        // Acts only on a dialog that is showing, so calling it when nothing is shown does nothing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
    }
}
