/*
 * Draws a vertical strip of 27 index letters, A to Z then #, each centred in an equal slice of the
 * view's height, and turns a touch's height into the slice under it. While a finger is down the
 * strip is tinted grey. Each move into a new slice reports that letter, shows it in the optional
 * TextView and redraws it highlighted. Lifting or cancelling hides the TextView and clears the
 * highlight.
 */
package com.meldatix.dlapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧字母索引条：按住或滑过字母时回调该字母，并在 setTextView 给的 TextView 中放大显示
 */
public class SideBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index into LETTERS of the highlighted letter, or -1 when none is.
     */
    private int mChoose = -1;
    private TextView mTextDialog;
    private OnTouchingLetterChangedListener mListener;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textDialog) {
        mTextDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#D4000C") : Color.parseColor("#666666"));
            mPaint.setFakeBoldText(i == mChoose);
            // Ascent is negative, so subtracting half of ascent plus descent puts the glyph's
            // middle on the slice centre. With height 540 each cell is 20, so A centres at 10.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The index is not clamped, and the range check skips what falls outside. Truncation
        // toward zero maps a touch just above the top to A, while one further up gives a negative
        // index and the bottom edge gives 27. With height 540, y 100 gives 5, which is F.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                setBackgroundColor(Color.TRANSPARENT);
                if (mTextDialog != null) mTextDialog.setVisibility(INVISIBLE);
                invalidate();
                return true;
            default:
                setBackgroundColor(0x22000000);
                // Reporting only on a change keeps a finger resting in one slice from firing again
                // on every move.
                if (index != mChoose && index >= 0 && index < LETTERS.length) {
                    mChoose = index;
                    if (mListener != null) mListener.onTouchingLetterChanged(LETTERS[index]);
                    if (mTextDialog != null) {
                        mTextDialog.setText(LETTERS[index]);
                        mTextDialog.setVisibility(VISIBLE);
                    }
                    invalidate();
                }
                return true;
        }
    }
}
