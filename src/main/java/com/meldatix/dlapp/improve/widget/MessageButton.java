/*
 * Icon-and-title item with a count badge, inflated from a layout into this frame. After
 * construction, callers set the icon and title through either newInstance overload, then update
 * the badge with showCount.
 */
package com.meldatix.dlapp.improve.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldatix.dlapp.R;

/**
 * 信息如按钮:比如消息 提示信息
 */

public class MessageButton extends FrameLayout {

    public MessageButton(@NonNull Context context) {
        super(context);
        init();
    }

    public MessageButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MessageButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private TextView mTvTitle;
    private TextView mTvCount;
    private ImageView mIvIcon;

    /**
     * Inflates with attachToRoot true, so the views become children of this frame and findViewById
     * finds them directly. Each constructor runs this before any setter can be called.
     */
    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.layout_message_item,this,true);
        mIvIcon = (ImageView) findViewById(R.id.iv_msg_icon);
        mTvTitle = (TextView) findViewById(R.id.tv_msg_title);
        mTvCount = (TextView) findViewById(R.id.tv_msg_count);
    }

    public void showCount(int count){
        // Zero or a negative count hides the badge. Counts of 100 and above show as 99+, e.g. 150
        // gives "99+" while 99 gives "99".
        mTvCount.setVisibility((count > 0) ? View.VISIBLE : View.GONE);
        mTvCount.setText( count >= 100 ? "99+" : String.valueOf(count));
    }

    /**
     * Fills in this existing view's icon and title and creates nothing; this form sets the title
     * string as given.
     */
    public void newInstance(@DrawableRes int iconRes, String titleStr){
        mIvIcon.setImageResource(iconRes);
        mTvTitle.setText(titleStr);
    }

    public void newInstance(@DrawableRes int iconRes, @StringRes int titleRes){
        mIvIcon.setImageResource(iconRes);
        // This form loads the title resource through getText, so any styling in the resource is
        // kept.
        mTvTitle.setText(getResources().getText(titleRes));
    }
}
