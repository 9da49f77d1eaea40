// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: a View that
// draws its PieData as real arcs (the data set's colours, slice gaps, highlighted slices moved
// out), the hole, the transparent circle, the centre text and, when enabled, the values; animateX
// sweeps the slices in.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Draws the pie on a plain View rather than the library's chart classes and handles no touch, so
 * unlike MPAndroidChart a tap never selects or highlights a slice; only highlightValues does.
 */
public class PieChart extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The description and legend are kept only so their getters have something to return; onDraw
     * draws neither, unlike MPAndroidChart, which draws both.
     */
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final Set<Integer> mHighlighted = new HashSet<>();
    private final float mDp;
    private PieData mData;
    private OnChartValueSelectedListener mSelectionListener;
    private boolean mUsePercentValues, mDrawHole = true, mDrawCenterText = true;
    private int mTransparentCircleColor = Color.WHITE, mTransparentCircleAlpha = 100;
    private float mHoleRadius = 50f, mTransparentCircleRadius = 55f, mPhase = 1f;
    private final float[] mExtraOffsets = new float[4];
    private CharSequence mCenterText = "";
    private String mNoDataText = "No chart data available.";

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDp = getResources().getDisplayMetrics().density;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setData(PieData data) {
        mData = data;
        mHighlighted.clear();
        invalidate();
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    /** Extra space around the pie, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets[0] = left;
        mExtraOffsets[1] = top;
        mExtraOffsets[2] = right;
        mExtraOffsets[3] = bottom;
    }

    /** The entries here carry no labels, so there is no slice text to draw either way. */
    public void setDrawSliceText(boolean enabled) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    /** Percent of the pie radius. */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    /** The pie is not turned by touch here; rotation stays off. */
    public void setRotationEnabled(boolean enabled) {
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    /**
     * Unlike MPAndroidChart, whose highlightValues only marks the slices and redraws, this stub
     * also calls the selection listener: onNothingSelected for a null or empty array or no data,
     * otherwise onValueSelected for the first highlight, taking its x as the entry index.
     */
    public void highlightValues(Highlight[] highs) {
        mHighlighted.clear();
        if (highs != null) {
            for (Highlight h : highs) {
                mHighlighted.add((int) h.getX());
            }
        }
        if (mSelectionListener != null) {
            if (highs == null || highs.length == 0 || mData == null) {
                mSelectionListener.onNothingSelected();
            } else {
                List<PieEntry> entries = mData.getDataSet().getEntries();
                int index = (int) highs[0].getX();
                if (index >= 0 && index < entries.size()) {
                    mSelectionListener.onValueSelected(entries.get(index), highs[0]);
                }
            }
        }
        invalidate();
    }

    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            mPhase = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft() + mExtraOffsets[0] * mDp, top = getPaddingTop() + mExtraOffsets[1] * mDp;
        float right = getWidth() - getPaddingRight() - mExtraOffsets[2] * mDp;
        float bottom = getHeight() - getPaddingBottom() - mExtraOffsets[3] * mDp;
        float cx = (left + right) / 2, cy = (top + bottom) / 2;
        float total = 0;
        if (mData != null) {
            for (PieEntry e : mData.getDataSet().getEntries()) {
                total += Math.abs(e.getValue());
            }
        }
        if (total <= 0) {
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        PieDataSet set = mData.getDataSet();
        float shift = set.getSelectionShift() * mDp;
        float radius = Math.max(0, Math.min(right - left, bottom - top) / 2 - shift);
        float gap = (float) Math.toDegrees(set.getSliceSpace() * mDp / Math.max(radius, 1));
        float angle = 270f;
        List<PieEntry> entries = set.getEntries();
        mPaint.setAlpha(255);
        for (int i = 0; i < entries.size(); i++) {
            float sweep = Math.abs(entries.get(i).getValue()) / total * 360f * mPhase;
            if (sweep > gap) {
                float r = mHighlighted.contains(i) ? radius + shift : radius;
                mPaint.setColor(set.getColor(i));
                canvas.drawArc(new RectF(cx - r, cy - r, cx + r, cy + r), angle + gap / 2, sweep - gap, true, mPaint);
            }
            angle += sweep;
        }
        if (mDrawHole) {
            mPaint.setColor(mTransparentCircleColor);
            mPaint.setAlpha(mTransparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * mTransparentCircleRadius / 100f, mPaint);
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * mHoleRadius / 100f, mPaint);
        }
        if (mData.isDrawValuesEnabled()) {
            mTextPaint.setColor(Color.WHITE);
            float at = mDrawHole ? radius * (1 + mHoleRadius / 100f) / 2 : radius * 0.7f;
            angle = 270f;
            for (PieEntry e : entries) {
                float sweep = Math.abs(e.getValue()) / total * 360f * mPhase;
                double mid = Math.toRadians(angle + sweep / 2);
                String text = mUsePercentValues
                        ? String.format(Locale.US, "%.1f %%", Math.abs(e.getValue()) / total * 100)
                        : String.format(Locale.US, "%.1f", e.getValue());
                canvas.drawText(text, cx + (float) Math.cos(mid) * at, cy + (float) Math.sin(mid) * at, mTextPaint);
                angle += sweep;
            }
        }
        if (mDrawHole && mDrawCenterText && !TextUtils.isEmpty(mCenterText)) {
            mTextPaint.setColor(Color.BLACK);
            canvas.drawText(mCenterText.toString(), cx, cy - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
        }
    }
}
