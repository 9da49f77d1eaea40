/*
 * Draws a row of rounded bars, one per page, with the selected bar wider and in its own color.
 * Colors and sizes come from styled attributes, with dip defaults, read once in the constructor
 * into fields shared by the paints, onMeasure and onDraw. setCount causes a new measure and a
 * redraw, while setSelection only causes a redraw.
 */
package com.meldatix.dlapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.meldatix.dlapp.R;
import com.quavelor.library.utils.DeviceUtils;

public class PageIndicator extends View {
    private RectF mRectF;
    private Paint mSelectedPaint, mUnSelectedPaint;
    private int mUnSelectedColor;
    private int mSelectedColor;
    private int mSelection;
    private int mCount;
    private int mSelectedWidth;
    private int mUnSelectedWidth;
    private int mIndicatorHeight;
    private int mSpaceWidth;
    private boolean mIsOneLine;

    public PageIndicator(Context context) {
        this(context, null);
    }

    public PageIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSelection = 0;
        mIsOneLine = true;
        mRectF = new RectF();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PageIndicator);
        mUnSelectedColor = ta.getColor(5, ContextCompat.getColor(context, R.color.PageIndicator_unselected_color));
        mSelectedColor = ta.getColor(2, ContextCompat.getColor(context, R.color.PageIndicator_selected_color));
        mCount = ta.getInt(0, 0);
        mSelectedWidth = ta.getDimensionPixelSize(3, DeviceUtils.dipTopx(context, 30));
        mUnSelectedWidth = ta.getDimensionPixelSize(6, DeviceUtils.dipTopx(context, 15));
        mIndicatorHeight = ta.getDimensionPixelSize(1, DeviceUtils.dipTopx(context, 2));
        mSpaceWidth = ta.getDimensionPixelSize(4, DeviceUtils.dipTopx(context, 5));
        ta.recycle();
        // init must run after the attributes are read, because it copies the two colors into the
        // paints; later color changes would not reach them.
        init(context);
    }

    private void init(Context context) {
        mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSelectedPaint.setColor(mSelectedColor);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mUnSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mUnSelectedPaint.setColor(mUnSelectedColor);
        mUnSelectedPaint.setAntiAlias(true);
        mUnSelectedPaint.setStyle(Paint.Style.FILL);
    }

    public void setCount(int count) {
        this.mCount = count;
        requestLayout();
        invalidate();
    }

    public void setSelection(int position) {
        this.mSelection = position;
        invalidate();
    }

    /**
     * No invalidate here, so the new mode shows only on the next draw.
     */
    public void setOneLine(boolean mIsOneLine) {
        this.mIsOneLine = mIsOneLine;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is one selected bar plus count-1 unselected bars, each with one gap; for 3
        // pages with the defaults this is 2*(15+5)+30 = 70 dip. The measure specs from the parent
        // are ignored.
        int width = (mCount - 1) * (mUnSelectedWidth + mSpaceWidth) + mSelectedWidth;
        setMeasuredDimension(width, mIndicatorHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With zero or one page nothing is drawn.
        if (mCount > 1) {
            if (mRectF == null) {
                mRectF = new RectF();
            }
            int width = mUnSelectedWidth + mSpaceWidth;
            int left, top, right, bottom;

            for (int i = 0; i < mCount; i++) {
                // Bars up to the selection are preceded only by unselected bars, so they start at
                // i*width. Bars after it are pushed right by the wider selected bar. With the
                // defaults and selection 1, bar 0 spans 0..15, bar 1 spans 20..50 and bar 2 spans
                // 55..70.
                if (i <= mSelection) {
                    left = i * width;
                    right = i * width;
                    // In one-line mode the selected bar stretches back to x=0 and is drawn over
                    // the earlier bars, so selection 1 fills 0..50.
                    if (i == mSelection && mIsOneLine) {
                        left = 0;
                    }
                } else {
                    left = (i - 1) * width + (mSelectedWidth + mSpaceWidth);
                    right = (i - 1) * width + (mSelectedWidth + mSpaceWidth);
                }
                top = 0;
                bottom = mIndicatorHeight;
                right += (i == mSelection) ? mSelectedWidth : mUnSelectedWidth;
                mRectF.set(left, top, right, bottom);
                canvas.drawRoundRect(mRectF, 200, 200, (i == mSelection) ? mSelectedPaint : mUnSelectedPaint);
            }
        }
    }

}
