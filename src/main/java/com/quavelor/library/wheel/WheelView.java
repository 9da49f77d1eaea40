/*
 * Draws adapter items in a vertical column around a fractional center position, mPos, which a drag
 * moves directly. onTouchEvent turns a drag, fling or tap into a target row, and smoothScrollTo
 * animates to it. When that animation completes, the listener receives getCurrentItem(). In cyclic
 * mode positions stay unbounded and wrap maps them onto the adapter; otherwise targets are clamped
 * to 0..n-1.
 */
package com.quavelor.library.wheel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.quavelor.library.wheel.adapters.WheelAdapter;
import com.quavelor.library.wheel.interfaces.IPickerViewData;
import com.quavelor.library.wheel.listener.OnItemSelectedListener;

/**
 * 滚轮选择器：上下拖动或快速滑动选择，停下时对齐到最近的一项并回调 OnItemSelectedListener。
 * 中间一项深色显示，其余按离中心的距离变淡；可循环滚动，可给条目加单位标签。
 */
public class WheelView extends View {
    private static final int VISIBLE_COUNT = 7;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter mAdapter;
    private OnItemSelectedListener mListener;
    private String mLabel;
    private boolean mCenterLabel = true;
    private boolean mCyclic = true;
    /** 中心位置对应的条目序号（拖动时为小数） */
    private float mPos;
    /**
     * Row height in pixels, 2.2 times the text size; e.g. 18sp at scaled density 2 gives 36px text
     * and 79.2px rows.
     */
    private float mItemHeight;
    private float mLastY;
    private VelocityTracker mVelocityTracker;
    private ValueAnimator mAnimator;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTextPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(0xffd5d5d5);
        mLinePaint.setStrokeWidth(density);
        mItemHeight = mTextPaint.getTextSize() * 2.2f;
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        // Rounds and clamps the old position to fit the new item count, e.g. 6 becomes 2 when a
        // non-cyclic adapter has 3 items.
        mPos = clampIndex(Math.round(mPos));
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return mAdapter;
    }

    public void setCurrentItem(int index) {
        stopAnimation();
        mPos = clampIndex(index);
        invalidate();
    }

    public int getCurrentItem() {
        // Wraps the rounded position, so in cyclic mode with 5 items a position of -1 reports 4.
        return wrap(Math.round(mPos));
    }

    public void setLabel(String label) {
        mLabel = label;
        invalidate();
    }

    /** true：只有中间一项显示标签；false：每一项都显示 */
    public void isCenterLabel(boolean isCenterLabel) {
        mCenterLabel = isCenterLabel;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        mPos = clampIndex(Math.round(mPos));
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private int clampIndex(int index) {
        int n = count();
        if (n == 0) return 0;
        // Cyclic positions are left as they are, because wrap applies the modulo when the position
        // is read or drawn.
        return mCyclic ? index : Math.max(0, Math.min(n - 1, index));
    }

    private int wrap(int index) {
        int n = count();
        if (n == 0) return 0;
        // The double modulo brings negative values into range: ((-6 % 5) + 5) % 5 is 4.
        return mCyclic ? ((index % n) + n) % n : Math.max(0, Math.min(n - 1, index));
    }

    private String textAt(int index, boolean center) {
        Object item = mAdapter.getItem(index);
        String text = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        if (mLabel != null && (center || !mCenterLabel)) text += mLabel;
        return text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for seven rows of height; resolveSize applies an exact or smaller limit from the
        // parent.
        int height = (int) (mItemHeight * VISIBLE_COUNT);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        canvas.clipRect(0, 0, getWidth(), getHeight());
        canvas.drawLine(0, centerY - mItemHeight / 2, getWidth(), centerY - mItemHeight / 2, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2, getWidth(), centerY + mItemHeight / 2, mLinePaint);
        int n = count();
        if (n == 0) return;
        // 视图高度能显示的上下各几项，越靠边越淡
        float visibleHalf = Math.max(1f, centerY / mItemHeight);
        // Extra rows beyond the visible half fill the partly shown rows at the edges; e.g. a 554px
        // view with 79.2px rows gives visibleHalf 3.5 and half 5.
        int half = (int) Math.ceil(visibleHalf) + 1;
        int base = (int) Math.floor(mPos);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Offsets the baseline so the text is centered vertically on y.
        float baseline = -(fm.ascent + fm.descent) / 2;
        for (int k = -half; k <= half + 1; k++) {
            int index = base + k;
            // Outside cyclic mode, rows before the first item or after the last are left blank.
            if (!mCyclic && (index < 0 || index >= n)) continue;
            float distance = index - mPos;
            float y = centerY + distance * mItemHeight;
            // Fade and shrink grow with distance: at distance 2 with visibleHalf 3.5 the ratio is
            // 0.5, which gives alpha 165 and scale 0.9.
            float ratio = Math.min(1f, Math.abs(distance) / (visibleHalf + 0.5f));
            boolean center = Math.abs(distance) < 0.5f;
            mTextPaint.setColor(center ? 0xff2a2a2a : 0xffa8a8a8);
            mTextPaint.setAlpha((int) (255 * (1 - 0.7f * ratio)));
            canvas.save();
            canvas.scale(1 - 0.2f * ratio, 1 - 0.2f * ratio, getWidth() / 2f, y);
            canvas.drawText(textAt(wrap(index), center), getWidth() / 2f, y + baseline, mTextPaint);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) return false;
        if (mVelocityTracker == null) mVelocityTracker = VelocityTracker.obtain();
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                mLastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging down moves toward earlier items; one row height of finger travel shifts
                // the position by one item.
                mPos -= (event.getY() - mLastY) / mItemHeight;
                // A non-cyclic drag may overshoot either end by at most 0.4 row, which still
                // rounds back to the first or last item.
                if (!mCyclic) mPos = Math.max(-0.4f, Math.min(count() - 0.6f, mPos));
                mLastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocity = mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                // A fling adds 0.3 s of travel: at -2000 px/s with 80px rows, 7.5 rows are added
                // to mPos before rounding.
                int target = clampIndex(Math.round(mPos - velocity * 0.3f / mItemHeight));
                // A slow release away from the center row counts as a tap; e.g. 100px below center
                // with 80px rows at position 3 gives 4.25, which rounds to 4.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(velocity) < 50
                        && Math.abs(event.getY() - getHeight() / 2f) > mItemHeight / 2) {
                    // 点击上下方的条目时滚到该条目
                    target = clampIndex(Math.round(mPos + (event.getY() - getHeight() / 2f) / mItemHeight));
                }
                smoothScrollTo(target);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void smoothScrollTo(final int target) {
        stopAnimation();
        mAnimator = ValueAnimator.ofFloat(mPos, target);
        // Duration starts at 120ms, grows by 60ms per row and caps at 600ms, e.g. 3 rows take
        // 300ms.
        mAnimator.setDuration((long) Math.min(600, 120 + Math.abs(target - mPos) * 60));
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mPos = (float) animation.getAnimatedValue();
            invalidate();
            if (animation.getAnimatedFraction() >= 1f) {
                // Snaps to the exact integer, removing rounding drift before the selection is
                // reported.
                mPos = target;
                if (mListener != null) mListener.onItemSelected(getCurrentItem());
            }
        });
        mAnimator.start();
    }

    private void stopAnimation() {
        if (mAnimator != null) {
            // Listeners are removed before cancel, so a stopped run can no longer move mPos or
            // report a selection.
            mAnimator.removeAllUpdateListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
    }
}
