/*
 * Stacks a puzzle image, with a refresh button and a hint bar over it, above a 0 to 1000 seek bar
 * that slides the puzzle piece sideways. Starting a drag records the time. On release, check
 * compares the piece with the hole and either locks the bar and reports success with the hole
 * position, or counts a failure, which resets the bar or, on the third failure, draws a new hole.
 * PuzzleView holds the image, the offset and the hole, and redraws after each change.
 */
package com.quavelor.library.captcha;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Random;

/**
 * 滑块拼图验证：图片上挖出一块缺口，拖动下方滑块把拼图块移到缺口处。
 * 松手时位置相差不超过容差即验证通过，否则计一次失败；失败达到 3 次回调 onMaxFailed。
 * 每个回调返回的文字显示在图片下沿。
 */
public class Captcha extends LinearLayout {
    private static final int MAX_FAILED = 3;

    public interface CaptchaListener {
        /** 验证通过；time 为拖动用时（毫秒） */
        String onAccess(long time, @NonNull PositionInfo positionInfo);

        String onFailed(int failCount);

        String onMaxFailed();
    }

    private final PuzzleView mPuzzle;
    private final SeekBar mSeekBar;
    private final ImageView mRefresh;
    private final TextView mHint;
    private CaptchaListener mListener;
    /**
     * Failures since the last third-failure reset; the refresh button does not clear this count.
     */
    private int mFailCount;
    /**
     * Uptime at the start of the drag, used to time the drag on release.
     */
    private long mStartTime;

    public Captcha(Context context) {
        this(context, null);
    }

    public Captcha(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = dp(8);
        FrameLayout frame = new FrameLayout(context);
        mPuzzle = new PuzzleView(context);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the puzzle sets its own height from the
        // image's aspect ratio.
        frame.addView(mPuzzle, new FrameLayout.LayoutParams(-1, -2));
        mRefresh = new ImageView(context);
        mRefresh.setImageResource(android.R.drawable.ic_menu_rotate);
        mRefresh.setPadding(pad, pad, pad, pad);
        mRefresh.setOnClickListener(v -> reset(true));
        frame.addView(mRefresh, new FrameLayout.LayoutParams(dp(40), dp(40), Gravity.END | Gravity.TOP));
        mHint = new TextView(context);
        mHint.setTextColor(Color.WHITE);
        mHint.setBackgroundColor(0x99000000);
        mHint.setGravity(Gravity.CENTER);
        mHint.setPadding(pad, pad / 2, pad, pad / 2);
        mHint.setVisibility(GONE);
        // Added after the puzzle so the hint draws over its lower edge.
        frame.addView(mHint, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        addView(frame, new LayoutParams(-1, -2));
        mSeekBar = new SeekBar(context);
        // Progress runs from 0 to 1000 and is divided by 1000 to give the piece offset; for
        // example, 500 puts the piece halfway along its track.
        mSeekBar.setMax(1000);
        mSeekBar.setPadding(pad, pad * 2, pad, pad * 2);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This also fires on a programmatic setProgress(0), so resetting the bar moves the
                // piece back to the left edge.
                mPuzzle.setOffset(progress / 1000f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mStartTime = SystemClock.uptimeMillis();
                // Clears the previous result text as soon as a new drag begins.
                mHint.setVisibility(GONE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                check(SystemClock.uptimeMillis() - mStartTime);
            }
        });
        addView(mSeekBar, new LayoutParams(-1, -2));
    }

    private int dp(float v) {
        // Rounds to the nearest pixel; for example, 5dp at density 1.5 is 7.5, which becomes 8.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setCaptchaListener(CaptchaListener listener) {
        mListener = listener;
    }

    public void showRefresh(boolean show) {
        mRefresh.setVisibility(show ? VISIBLE : GONE);
    }

    /** 加载网络图片作为拼图底图；加载失败时用渐变色底图 */
    public void setBitmap(String url) {
        Glide.with(getContext()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                mPuzzle.setBitmap(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A null bitmap makes the puzzle paint its gradient instead. In both cases the
                // view is re-measured, and a new hole is drawn if the height changes.
                mPuzzle.setBitmap(null);
            }
        });
    }

    private void check(long time) {
        String text;
        if (mPuzzle.isMatched()) {
            // Disabling the bar stops further drags once the puzzle is solved; only reset enables
            // it again.
            mSeekBar.setEnabled(false);
            // The return value of each callback becomes the hint text; with no listener the hint
            // stays hidden.
            text = mListener != null ? mListener.onAccess(time, new PositionInfo(mPuzzle.mHoleX, mPuzzle.mHoleY)) : null;
        } else {
            mFailCount++;
            if (mFailCount >= MAX_FAILED) {
                text = mListener != null ? mListener.onMaxFailed() : null;
                // The count restarts after the third failure, so onMaxFailed fires on every third
                // miss.
                mFailCount = 0;
                // reset hides the hint, but the text is set after it, so the max-failure message
                // still shows.
                reset(true);
            } else {
                text = mListener != null ? mListener.onFailed(mFailCount) : null;
                // Snaps the piece back to the left for another try without moving the hole.
                mSeekBar.setProgress(0);
            }
        }
        mHint.setText(text);
        // Null or empty text keeps the hint bar hidden.
        mHint.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * Enables the bar again, sets it to zero and hides the hint; a new hole is drawn only when
     * newPosition is true.
     */
    private void reset(boolean newPosition) {
        mSeekBar.setEnabled(true);
        mSeekBar.setProgress(0);
        mHint.setVisibility(GONE);
        if (newPosition) mPuzzle.randomHole();
    }

    /** 底图 + 缺口 + 可移动的拼图块 */
    private static class PuzzleView extends View {
        private final Random mRandom = new Random();
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        private final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private Bitmap mBitmap;
        private float mOffset;
        /**
         * Hole's left and top in px. mHoleX stays -1 until a hole can be placed, and while it is
         * -1 onDraw paints only the image.
         */
        private int mHoleX = -1, mHoleY;

        PuzzleView(Context context) {
            super(context);
            mHolePaint.setColor(0x99000000);
        }

        void setBitmap(Bitmap bitmap) {
            mBitmap = bitmap;
            requestLayout();
            invalidate();
        }

        void setOffset(float offset) {
            mOffset = offset;
            invalidate();
        }

        int blockSize() {
            // The piece is a square one third of the view height, for example 100px in a 300px
            // tall view.
            return getHeight() / 3;
        }

        int pieceX() {
            // Maps the 0 to 1 offset onto the range that keeps the piece inside the view; with
            // width 600 and block 100, offset 0.5 gives x = 250.
            return (int) (mOffset * (getWidth() - blockSize()));
        }

        boolean isMatched() {
            // The tolerance is a fortieth of the width but at least 6px: 15px for a 600px view,
            // and 6px for any view under 280px wide.
            return Math.abs(pieceX() - mHoleX) <= Math.max(getWidth() / 40, 6);
        }

        void randomHole() {
            int size = blockSize();
            if (getWidth() <= 0 || size <= 0) {
                mHoleX = -1;
                return;
            }
            int minX = getWidth() / 3;
            // For a 600×300 view: minX = 200 and the bound is 600 − 100 − 33 − 200 = 267, so x
            // falls in 200..466. max(1, …) keeps nextInt's bound positive on small views.
            mHoleX = minX + mRandom.nextInt(Math.max(1, getWidth() - size - size / 3 - minX));
            // With height 300 the top falls in 33..166, so the block ends by 266 and stays inside
            // the view.
            mHoleY = size / 3 + mRandom.nextInt(Math.max(1, getHeight() - size - size * 2 / 3));
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The height follows the bitmap's aspect ratio, or is half the width when there is no
            // bitmap; a 1000×400 image on a 600px wide view gives 240px. The mode of the width
            // spec is ignored.
            float ratio = mBitmap != null ? (float) mBitmap.getHeight() / mBitmap.getWidth() : 0.5f;
            setMeasuredDimension(width, (int) (width * ratio));
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // Every size change draws a new hole, so loading an image with a different aspect
            // ratio moves the hole.
            randomHole();
        }

        private void buildPath(float x, float y) {
            // The outline is a square of side s − r, where r = s/6, plus one circle centred on its
            // top edge and one on its right edge, so the shape fits an s×s box. For s = 100 the
            // body is about 83×83 and the knobs reach the box edges.
            float s = blockSize(), r = s / 6;
            mPath.reset();
            mPath.addRect(x, y + r, x + s - r, y + s, Path.Direction.CW);
            mPath.addCircle(x + (s - r) / 2, y + r, r, Path.Direction.CW);
            mPath.addCircle(x + s - r, y + r + (s - r) / 2, r, Path.Direction.CW);
        }

        private void drawImage(Canvas canvas) {
            if (mBitmap != null) {
                canvas.drawBitmap(mBitmap, new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight()),
                        new RectF(0, 0, getWidth(), getHeight()), mPaint);
            } else {
                // The gradient is set on the shared paint for one rect and removed afterwards, so
                // later bitmap draws are not shaded.
                mPaint.setShader(new LinearGradient(0, 0, getWidth(), getHeight(), 0xff6fa8dc, 0xfff6b26b, Shader.TileMode.CLAMP));
                canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
                mPaint.setShader(null);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            drawImage(canvas);
            if (mHoleX < 0) return;
            buildPath(mHoleX, mHoleY);
            // The hole is only darkened in place, not cut out.
            canvas.drawPath(mPath, mHolePaint);
            canvas.save();
            // Moves the canvas so the path built at the hole lands at the piece's x. The image
            // drawn again under that clip is shifted by the same amount, so the piece shows the
            // hole's own pixels.
            canvas.translate(pieceX() - mHoleX, 0);
            canvas.clipPath(mPath);
            drawImage(canvas);
            canvas.restore();
        }
    }
}
