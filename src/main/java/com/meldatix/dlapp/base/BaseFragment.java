/*
 * Base for older fragments. onAttach keeps the context and opens ACache, and onCreate reads the
 * optional int argument "key" into type. onCreateView inflates getLayoutResource and binds
 * ButterKnife to that root, then onViewCreated runs initView and initData in that order. Helpers
 * show toasts and dialogs, read and write the cache, start activities and pad a title bar below
 * the status bar.
 */
package com.meldatix.dlapp.base;

import android.app.AlertDialog;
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

import com.meldatix.dlapp.acache.ACache;
import com.meldatix.dlapp.widget.SimplexToast;
import com.quavelor.library.utils.UiUtils;

/**
 * 旧版 Fragment 基类：加载 getLayoutResource() 并绑定视图，随后调用 initView()、initData()。
 * 参数 "key" 读入 type。
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;
    /**
     * Stays 0 when the fragment has no arguments or no "key" entry.
     */
    protected int type;
    private ACache mCache;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The cache opens on attach, so the cache helpers work from onCreate onward.
        mCache = ACache.get(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("key", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);
        // Bound to the inflated root, because a fragment has no window of its own to search.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Run here rather than in onCreateView, so getView() already returns the inflated root
        // when subclasses start.
        initView();
        initData();
    }

    protected abstract int getLayoutResource();

    protected abstract void initView();

    protected abstract void initData();

    public BaseActivity getBasicActivity() {
        // The cast throws ClassCastException if the host is not a BaseActivity, and the method
        // returns null after the fragment is detached.
        return (BaseActivity) getActivity();
    }

    /**
     * 状态栏透明时，给标题栏加上状态栏高度的顶部内边距
     */
    public void measureTitleBarHeight(View view) {
        if (view != null) {
            // Only the top padding changes, and it is set rather than added, so calling this twice
            // does not double it.
            view.setPadding(view.getPaddingLeft(), UiUtils.getStatusBarHeight(context),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    public void showError(String msg) {
        SimplexToast.show(context, msg);
    }

    public void showdialog(String mess) {
        new AlertDialog.Builder(context).setTitle("系统提示")
                .setMessage(mess)
                .setPositiveButton("确定", null)
                .show();
    }

    public String getAcache(String key) {
        return mCache.getAsString(key);
    }

    public void setAcache(String key, String value) {
        mCache.put(key, value);
    }

    public void startActivity(Class<?> cls) {
        // Delegates with a null bundle, which the overload below skips.
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }
}
