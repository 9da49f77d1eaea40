/*
 * Points mToolBar and mToolBarTitle at the toolbar of the final view and makes that toolbar the
 * action bar. Titles go to the title view when there is one, otherwise to the action bar, and up
 * navigation finishes the activity.
 */
package com.meldatix.dlapp.improve.base.activities;

import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.quavelor.library.utils.UiUtils;

/**
 * 带 Toolbar 的 Activity 基类。布局中有 id 为 toolbar 的 Toolbar（可含 toolbar_title）时直接使用，
 * 否则在布局上方加上 base_toolbar_activity 中的 Toolbar。
 */
public abstract class BaseToolBarActivity extends BaseActivity {

    protected Toolbar mToolBar;
    protected TextView mToolBarTitle;
    /**
     * Set after the first padding, so repeated setStatusBarDarkMode calls do not add the height
     * again.
     */
    private boolean mStatusBarPadded;

    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent so it can be checked for a toolbar and, if none is found,
        // moved into the wrapper.
        View content = getLayoutInflater().inflate(layoutResID, null);
        if (content.findViewById(R.id.toolbar) == null) {
            LinearLayout root = (LinearLayout) getLayoutInflater().inflate(R.layout.base_toolbar_activity, null);
            // Height 0 with weight 1 lets the content take the height left over after the toolbar.
            root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            content = root;
        }
        super.setContentView(content);
        mToolBar = (Toolbar) findViewById(R.id.toolbar);
        mToolBarTitle = (TextView) findViewById(R.id.toolbar_title);
        setSupportActionBar(mToolBar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The default title is hidden when a toolbar_title view exists, so the text appears only
        // once.
        actionBar.setDisplayShowTitleEnabled(mToolBarTitle == null);
    }

    /**
     * 内容绘制到透明状态栏下后，Toolbar 加上状态栏的高度
     */
    @Override
    public void setStatusBarDarkMode() {
        super.setStatusBarDarkMode();
        if (mStatusBarPadded || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        mStatusBarPadded = true;
        int statusHeight = UiUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams lp = mToolBar.getLayoutParams();
        // Only a fixed height grows; MATCH_PARENT and WRAP_CONTENT are negative constants and stay
        // unchanged. For example, a 56 px toolbar with a 24 px status bar becomes 80 px, and the
        // added 24 px top padding keeps its items below the bar.
        if (lp.height > 0) lp.height += statusHeight;
        mToolBar.setPadding(mToolBar.getPaddingLeft(), mToolBar.getPaddingTop() + statusHeight,
                mToolBar.getPaddingRight(), mToolBar.getPaddingBottom());
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public void setToolBarTitle(String title) {
        if (mToolBarTitle != null) {
            mToolBarTitle.setText(title);
        } else {
            getSupportActionBar().setTitle(title);
        }
    }

    public void setToolBarTitle(int strId) {
        setToolBarTitle(getString(strId));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // String.valueOf turns a null title into the text "null".
        setToolBarTitle(String.valueOf(title));
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getString(titleId));
    }

    /**
     * 设置标题与返回图标的颜色
     */
    public void setToolBarColor(int colorRes) {
        int color = ContextCompat.getColor(this, colorRes);
        if (mToolBarTitle != null) mToolBarTitle.setTextColor(color);
        mToolBar.setTitleTextColor(color);
        // mutate gives this toolbar its own drawable state, so the tint does not reach other users
        // of the same icon.
        if (mToolBar.getNavigationIcon() != null) mToolBar.getNavigationIcon().mutate().setTint(color);
    }
}
