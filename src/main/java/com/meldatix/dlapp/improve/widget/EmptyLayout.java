/*
 * Placeholder view that covers a screen area and shows one of several states: loading spinner,
 * network error, empty data with several texts, or hidden. Callers drive it through setErrorType
 * with one of the int constants. The chosen state is kept in mErrorState and read back by
 * getErrorState, isLoadError and isLoading. Taps on the whole layout or on its image go to one
 * listener set by setOnLayoutClickListener, but only while clickEnable is true, and the loading
 * state turns that off. Hiding by any path, including a plain setVisibility(GONE), records
 * HIDE_LAYOUT.
 */
package com.meldatix.dlapp.improve.widget;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.quavelor.library.widget.Loading;

/**
 * 数据加载页面
 * 本类可以填充任意屏幕。用于加载时，网络错误以及数据为空时的显示.
 * 用于占据一个空的位置，以显示加载的几种状态
 */
public class EmptyLayout extends LinearLayout implements View.OnClickListener {

    /**
     * State codes are plain ints, and 4 is also what any GONE visibility records.
     */
    public static final int HIDE_LAYOUT = 4;
    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int NODATA_ENABLE_CLICK = 5;
    public static final int NO_LOGIN = 6;

    /**
     * 提示无数据
     */
    public static final int SHOP_NODATA = 20;
    /**
     * These shop codes differ from NODATA only in their fixed text, which ignores
     * setNoDataContent.
     */
    public static final int SHOP_ORDER_NODATA = 21;
    public static final int RED_PACKETS_NODATA = 22;

    /**
     * Starts at 0, which matches none of the constants, until a state is set or the view is
     * hidden.
     */
    private int mErrorState;
    private final Context context;

    /**
     * False only in the loading state, so taps are ignored while the spinner runs.
     */
    private boolean clickEnable = true;
    public ImageView mImageView;
    private LinearLayout mLinearLayout;
    private View.OnClickListener mOnClickListener;
    public TextView mTextView;
    private Loading mLoading;
    /**
     * Custom text for the no-data states; the empty string means the default string resource is
     * used.
     */
    private String strNoDataContent = "";

    public EmptyLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // Inflated with attachToRoot false, then added below with addView, so this layout holds
        // the inflated tree as its child.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_error_layout, this, false);
        mLinearLayout = (LinearLayout) view.findViewById(R.id.layout_error);
        mImageView = (ImageView) view.findViewById(R.id.img_error_layout);
        mTextView = (TextView) view.findViewById(R.id.tv_error_layout);
        mLoading = (Loading) view.findViewById(R.id.animProgress);
        setBackgroundColor(Color.WHITE);
        setOnClickListener(this);
        // The image gets its own handler with the same clickEnable check, because a view with a
        // click listener takes the tap instead of passing it to the layout.
        mImageView.setOnClickListener(v -> {
            if (clickEnable && mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }
        });
        addView(view);
        changeErrorLayoutBgMode(context);
    }

    public void changeErrorLayoutBgMode(Context context) {
    }

    public void dismiss() {
        mErrorState = HIDE_LAYOUT;
        setVisibility(View.GONE);
    }

    public int getErrorState() {
        return mErrorState;
    }

    public boolean isLoadError() {
        return mErrorState == NETWORK_ERROR;
    }

    public boolean isLoading() {
        return mErrorState == NETWORK_LOADING;
    }

    @Override
    public void onClick(View view) {
        if (clickEnable && mOnClickListener != null) {
            mOnClickListener.onClick(view);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onSkinChanged();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /***
     * 皮肤改变
     */
    public void onSkinChanged() {
    }

    public void setErrorMessage(String msg) {
        mTextView.setText(msg);
    }

    public void setErrorImag(int imgResource){
        try {
            // A bad resource id is swallowed, leaving the image as it was.
            mImageView.setImageResource(imgResource);
        }catch (Exception ignored){

        }
    }
    public void hideEmptyLayout() {
        setErrorType(HIDE_LAYOUT);
    }

    public void showShopNoData(){
        setErrorType(SHOP_NODATA);
    }

    public void setErrorType(int errorType) {
        // The view is made visible first even for HIDE_LAYOUT. That case then sets GONE, and the
        // setVisibility override records HIDE_LAYOUT, so the state is right even though the next
        // line skips it.
        setVisibility(View.VISIBLE);
        if (HIDE_LAYOUT != errorType)
            mErrorState = errorType;
        // An unknown code only makes the view visible and records that code, changing nothing
        // else.
        switch (errorType) {
            case NETWORK_ERROR:
                //加载错误
                mImageView.setBackgroundResource(R.mipmap.page_icon_network);
                // The text depends on live connectivity: with a connected network the failure
                // reads as a load error, without one as a network error.
                if (hasInternet()) {
                    mTextView.setText(R.string.error_view_load_error_click_to_refresh);
                } else {
                    mTextView.setText(R.string.error_view_network_error_click_to_refresh);
                }
                mImageView.setVisibility(VISIBLE);
                mLoading.stop();
                mLoading.setVisibility(GONE);
                clickEnable = true;
                break;
            case NETWORK_LOADING:
                //正在加载
                mLoading.setVisibility(VISIBLE);
                mLoading.start();
                mImageView.setVisibility(GONE);

                mTextView.setText(R.string.error_view_loading);
                // Taps are ignored while loading; each of the other visible states turns them back
                // on.
                clickEnable = false;
                break;
            case NODATA:
                //没有数据
                mImageView.setBackgroundResource(R.mipmap.page_icon_empty);
                mImageView.setVisibility(VISIBLE);
                mLoading.stop();
                mLoading.setVisibility(GONE);
                setTvNoDataContent();
                clickEnable = true;
                break;
            case HIDE_LAYOUT:
                //隐藏
                mLoading.stop();
                setVisibility(View.GONE);
                break;
            case NODATA_ENABLE_CLICK:
                //有数据下也能点击
                mImageView.setBackgroundResource(R.mipmap.page_icon_empty);
                mImageView.setVisibility(VISIBLE);
                mLoading.stop();
                mLoading.setVisibility(GONE);
                setTvNoDataContent();
                clickEnable = true;
                break;

            case SHOP_NODATA:
                //还没有任何数据记录哦！
                mImageView.setBackgroundResource(R.mipmap.page_icon_empty);
                mImageView.setVisibility(VISIBLE);
                mLoading.stop();
                mLoading.setVisibility(GONE);
                mTextView.setText("还没有任何数据记录哦！");
                clickEnable = true;
                break;

            case SHOP_ORDER_NODATA:
                //还没有任何订单记录哦!
                mImageView.setBackgroundResource(R.mipmap.page_icon_empty);
                mImageView.setVisibility(VISIBLE);
                mLoading.stop();
                mLoading.setVisibility(GONE);
                mTextView.setText("小主，还没有任何订单记录哦!");
                clickEnable = true;
                break;
            case RED_PACKETS_NODATA:
                //还没有收到任何红包哦！
                mImageView.setBackgroundResource(R.mipmap.page_icon_empty);
                mImageView.setVisibility(VISIBLE);
                mLoading.stop();
                mLoading.setVisibility(GONE);
                mTextView.setText("小主，您还没有收到任何红包哦！");
                clickEnable = true;
                break;
        }
    }

    public void setNoDataContent(String noDataContent) {
        // Null is ignored and keeps the previous text; an empty string goes back to the default.
        if (noDataContent != null) {
            strNoDataContent = noDataContent;
        }
    }

    public void setOnLayoutClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }

    public void setTvNoDataContent() {
        // Used by both NODATA and NODATA_ENABLE_CLICK, so those two states always show the same
        // text.
        if (!strNoDataContent.equals("")) {
            mTextView.setText(strNoDataContent);
        } else {
            mTextView.setText(R.string.error_view_no_data);
        }
    }

    public boolean hasInternet() {
        // Uses the context given to the constructor. It returns false when the service is missing,
        // when no network is active, or when the network is not both available and connected.
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null && info.isAvailable() && info.isConnected()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setVisibility(int visibility) {
        // Any GONE, whether from dismiss, HIDE_LAYOUT or an outside caller, records HIDE_LAYOUT.
        // INVISIBLE and VISIBLE leave the state as it is.
        if (visibility == View.GONE)
            mErrorState = HIDE_LAYOUT;

        super.setVisibility(visibility);
    }

    /**
     * Returns the inner layout from the inflated tree, the one setRootBackgroundColor colours,
     * rather than this view.
     */
    public LinearLayout getLinearLayout(){
        return mLinearLayout;
    }

    public void setRootBackgroundColor(@ColorInt int color){
        if(mLinearLayout != null){
            mLinearLayout.setBackgroundColor(color);
        }
    }

    public void setTextViewColor(@ColorInt int color){
        if(mTextView != null){
            mTextView.setTextColor(color);
        }
    }
}
