package com.meldatix.dlapp.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.meldatix.dlapp.interactor.OnItemClickListene;

/**
 * 左滑删除的列表。条目布局：横向的 ViewGroup，第一个子 View 占满列表宽度，最后一个子 View 是删除按钮
 * （排在屏幕右侧之外）。左滑露出删除按钮，点删除按钮回调 onDeleteClick，点条目回调 onItemClick。
 */
public class DeleteRecyclerView extends RecyclerView {
    private final int mTouchSlop;
    private OnItemClickListene mListener;
    private ViewGroup mItem;
    private ViewGroup mOpenItem;
    private int mPosition;
    private float mDownX, mDownY, mLastX;
    private boolean mDragging, mVertical;

    public DeleteRecyclerView(Context context) {
        this(context, null);
    }

    public DeleteRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeleteRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnItemClickListener(OnItemClickListene listener) {
        mListener = listener;
    }

    private static int deleteWidth(ViewGroup item) {
        return item.getChildCount() > 1 ? item.getChildAt(item.getChildCount() - 1).getWidth() : 0;
    }

    private static void smoothScroll(final ViewGroup item, int toX) {
        ValueAnimator animator = ValueAnimator.ofInt(item.getScrollX(), toX);
        animator.setDuration(200);
        animator.addUpdateListener(a -> item.scrollTo((int) a.getAnimatedValue(), 0));
        animator.start();
    }

    private void onDown(float x, float y) {
        mDownX = mLastX = x;
        mDownY = y;
        mDragging = mVertical = false;
        View child = findChildViewUnder(x, y);
        mItem = child instanceof ViewGroup ? (ViewGroup) child : null;
        mPosition = child != null ? getChildAdapterPosition(child) : NO_POSITION;
        if (mOpenItem != null && mOpenItem != mItem) {
            smoothScroll(mOpenItem, 0);
            mOpenItem = null;
        }
    }

    /** 判断是否开始横向拖动条目 */
    private void checkDrag(float x, float y) {
        if (mItem == null || mDragging || mVertical) return;
        float dx = x - mDownX, dy = y - mDownY;
        if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mDragging = true;
        } else if (Math.abs(dy) > mTouchSlop) {
            mVertical = true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            onDown(e.getX(), e.getY());
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            checkDrag(e.getX(), e.getY());
            if (mDragging) return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                checkDrag(x, y);
                if (mDragging) {
                    int max = deleteWidth(mItem);
                    int scroll = (int) (mItem.getScrollX() + mLastX - x);
                    mItem.scrollTo(Math.max(0, Math.min(max, scroll)), 0);
                    mLastX = x;
                    return true;
                }
                mLastX = x;
                break;
            case MotionEvent.ACTION_UP:
                if (mItem != null && mDragging) {
                    int max = deleteWidth(mItem);
                    boolean open = mItem.getScrollX() >= max / 2 && max > 0;
                    smoothScroll(mItem, open ? max : 0);
                    mOpenItem = open ? mItem : null;
                    return true;
                }
                if (mItem != null && !mVertical && Math.abs(x - mDownX) < mTouchSlop && Math.abs(y - mDownY) < mTouchSlop
                        && mPosition != NO_POSITION) {
                    if (mItem == mOpenItem) {
                        boolean onDelete = x >= mItem.getRight() - deleteWidth(mItem);
                        smoothScroll(mItem, 0);
                        mOpenItem = null;
                        if (onDelete && mListener != null) mListener.onDeleteClick(mPosition);
                    } else if (mListener != null) {
                        mListener.onItemClick(mItem, mPosition);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }
}
