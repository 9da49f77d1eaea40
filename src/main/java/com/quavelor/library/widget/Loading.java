/*
 * Draws a circular track and a 90-degree arc whose start angle an endless ValueAnimator turns once
 * per second. start() creates and runs the animator, and each frame stores the angle and redraws.
 * stop(), or detaching from the window, cancels it.
 */
package com.quavelor.library.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 加载中的转圈：start() 开始旋转，stop() 停止
 */
public class Loading extends View {
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mAngle;
    private ValueAnimator mAnimator;

    public Loading(Context context) {
        this(context, null);
    }

    public Loading(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setColor(0xffe5e5e5);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setColor(Color.parseColor("#D4000C"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Defaults to a 40dp square; resolveSize applies any exact or smaller limit from the
        // parent.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The stroke is a tenth of the smaller side; at 80px the arc box is inset 8px, which
        // leaves a centered 64px square.
        float stroke = size / 10f;
        mTrackPaint.setStrokeWidth(stroke);
        mArcPaint.setStrokeWidth(stroke);
        float left = (getWidth() - size) / 2f + stroke, top = (getHeight() - size) / 2f + stroke;
        mRect.set(left, top, left + size - 2 * stroke, top + size - 2 * stroke);
        canvas.drawArc(mRect, 0, 360, false, mTrackPaint);
        // Angle 0 is the 3 o'clock position and angles grow clockwise, so the arc turns clockwise.
        canvas.drawArc(mRect, mAngle, 90, false, mArcPaint);
    }

    public void start() {
        // Returns early while the animator is running, so repeated calls do not stack animators.
        if (mAnimator != null && mAnimator.isRunning()) return;
        mAnimator = ValueAnimator.ofFloat(0, 360);
        mAnimator.setDuration(1000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mAngle = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    public void stop() {
        if (mAnimator != null) {
            mAnimator.cancel();
            // mAngle is kept, so the arc stays where it stopped until the next start() begins
            // again from 0.
            mAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the endless animator so it stops running once the view leaves the window.
        stop();
        super.onDetachedFromWindow();
    }
}
