/*
 * One bottom-navigation tab, drawn as an icon above a title, that also carries a fragment class,
 * the tag taken from it and the fragment instance NavFragment assigns. The constructor builds both
 * child views. init has to be called before the button is used for navigation, because the tag,
 * the class and the tintable icon are only set there. setSelected recolors the title and the icon
 * between the selected and the normal color.
 */
package com.meldatix.dlapp.improve.main.nav;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldatix.dlapp.R;

/**
 * 底部导航栏的一个按钮：图标 + 标题，并记住对应的 Fragment
 */
public class NavigationButton extends LinearLayout {

    private ImageView mIconView;
    private TextView mTitleView;
    private Drawable mIcon;
    private Fragment mFragment;
    private Class<?> mClx;
    private String mTag;

    public NavigationButton(Context context) {
        this(context, null);
    }

    public NavigationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 24dp in pixels, for example 72 px at density 3; the title's top padding is an eighth of
        // that, 9 px.
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        mIconView = new ImageView(context);
        addView(mIconView, new LayoutParams(iconSize, iconSize));
        mTitleView = new TextView(context);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mTitleView.setPadding(0, iconSize / 8, 0, 0);
        addView(mTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void init(int resIcon, String title, Class<?> clx) {
        // mutate gives this button its own drawable state, so tinting one tab does not recolor
        // other users of the same icon resource; wrap makes the drawable tintable through
        // DrawableCompat.
        mIcon = DrawableCompat.wrap(AppCompatResources.getDrawable(getContext(), resIcon).mutate());
        mIconView.setImageDrawable(mIcon);
        mTitleView.setText(title);
        mClx = clx;
        mTag = clx.getName();
        // Applies the normal color right away, so every tab starts unselected.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        int color = ContextCompat.getColor(getContext(), selected ? R.color.base_nav_selected : R.color.base_nav_normal);
        mTitleView.setTextColor(color);
        // Before init there is no icon, so only the title changes color.
        if (mIcon != null) DrawableCompat.setTint(mIcon, color);
    }

    public Class<?> getClx() {
        return mClx;
    }

    public Fragment getFragment() {
        return mFragment;
    }

    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    /**
     * Returns the fragment class name from init, not a value passed to setTag; it is null before
     * init.
     */
    @Override
    public String getTag() {
        return mTag;
    }
}
