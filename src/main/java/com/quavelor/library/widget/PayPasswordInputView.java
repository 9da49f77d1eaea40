/*
 * Draws an edit text as a row of password cells instead of its text, filling one dot per typed
 * character. Attributes set the cell count, colors, radius and style, and a length filter caps
 * input at the cell count. onSizeChanged splits the width into equal cells. onDraw paints boxed
 * cells with the next cell highlighted, or one underline per cell, and onTextChanged updates the
 * dots and highlight and notifies the listener when the cells are full. The caret is kept at the
 * end, so input only grows or shrinks from the right.
 */
package com.quavelor.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;

import com.quavelor.library.R;

public class PayPasswordInputView extends AppCompatEditText {

    private int mCircleRadius = 15; //圆形半径
    /**
     * Number of characters typed so far; one dot is drawn per character.
     */
    private int mTextLength = 0;
    private float mStartX, mStartY, cX; //开始坐标
    private int mBottomLineLength; //底部长度
    /**
     * Holds the width of one cell.
     */
    private int mDivideLineWStartX;
    private int mMaxCount = 6;
    private int mHeight, mWidth;
    private int mCircleColor = 0xff000000; //圆点颜色
    private int mBottomLineColor = 0xff888888;
    private int mBorderColor = 0xff888888;
    private int mDivideLineWidth = 2;

    private int mDivideLineColor = 0xff888888;

    private int mFocusedColor = 0xff0000ff; //选中框颜色
    //画笔
    private Paint mCirclePaint; //小球画笔
    private Paint mBottomLinePaint; //底部画笔
    private Paint mBorderPaint; //包裹画笔
    private Paint mFocusedPaint;
    private Paint mDivideLinePaint;

    private OnPasswordListener mListener;
    private RectF mRectF = new RectF();
    private RectF mFocusedRecF = new RectF();
    private Context mContext;
    /**
     * 0 draws boxed cells, 1 draws underlines, and any other value draws only dots.
     */
    private int mPasswordType = 0;

    private static final int passwordType_weChat = 0;
    private static final int passwordType_bottomLine = 1;
    /**
     * Corner radius for the outer box and the focus frame; it also decides the stroke inset.
     */
    private int mRectAngle = 0;
    /**
     * Index of the next cell to fill, which the boxed style highlights.
     */
    private int mPosition = 0;

    public PayPasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Must run before initPaint and the length filter, which use the colors, divider width and
        // mMaxCount it loads.
        initAttributeSet(attrs);
        initPaint(); // 初始化画笔
        // A transparent background and hidden caret leave only what onDraw paints.
        setBackgroundColor(Color.TRANSPARENT);
        setCursorVisible(false);
        //设置最大输入长度
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxCount)});
    }

    /**
     * 获取设置属性
     */
    private void initAttributeSet(AttributeSet attrs) {
        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.PayPasswordInputView);
        //mMaxCount：最大数字长度
        mMaxCount = a.getInt(R.styleable.PayPasswordInputView_maxCount, mMaxCount);
        mBottomLineColor = a.getColor(R.styleable.PayPasswordInputView_bottomLineColor, mBottomLineColor);
        //mCircleRadius：小球半径
        mCircleRadius = a.getDimensionPixelOffset(R.styleable.PayPasswordInputView_circleRadius, mCircleRadius);
        //mCircleColor：小球颜色
        mCircleColor = a.getColor(R.styleable.PayPasswordInputView_circleColor, mCircleColor);
        mDivideLineWidth = a.getDimensionPixelSize(R.styleable.PayPasswordInputView_divideLineWidth, mDivideLineWidth);
        mDivideLineColor = a.getColor(R.styleable.PayPasswordInputView_divideLineColor, mDivideLineColor);
        mPasswordType = a.getInt(R.styleable.PayPasswordInputView_passwordType, mPasswordType);
        mFocusedColor = a.getColor(R.styleable.PayPasswordInputView_focusedColor, mFocusedColor);
        mBorderColor = a.getColor(R.styleable.PayPasswordInputView_borderColor, mBorderColor);
        mRectAngle = a.getDimensionPixelOffset(R.styleable.PayPasswordInputView_rectAngle, mRectAngle);
        a.recycle();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        mCirclePaint = getPaint(5, Paint.Style.FILL, mCircleColor);//实心小球

        mBottomLinePaint = getPaint(3, Paint.Style.FILL, mBottomLineColor);//底部
        mBorderPaint = getPaint(3, Paint.Style.STROKE, mBorderColor);//外框
        mFocusedPaint = getPaint(3, Paint.Style.STROKE, mFocusedColor);
        mDivideLinePaint = getPaint(mDivideLineWidth, Paint.Style.FILL, mDivideLineColor);//分割线
    }

    /**
     * 获取画笔
     *
     * @param strokeWidth 画笔宽度
     * @param style       画笔风格
     * @param color       颜色
     * @return 画笔
     */
    private Paint getPaint(int strokeWidth, Paint.Style style, int color) {
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setStyle(style);
        mPaint.setColor(color);
        mPaint.setAntiAlias(true);

        return mPaint;
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mHeight = h;
        mWidth = w;
        // Cells use integer division. For example, width 600 with 6 cells gives cells of 100, a
        // half cell of 50 so centers at 50, 150, 250, and underlines 600 / 8 = 75 long.
        mDivideLineWStartX = w / mMaxCount;
        mStartX = (w / mMaxCount) / 2;
        mStartY = h / 2;
        mBottomLineLength = (w / (mMaxCount + 2));
        // With rounded corners the box is inset by 1.5, half the 3 px border stroke, so the stroke
        // is not clipped at the edges.
        if (mRectAngle > 0) {
            mRectF.set(1.5f, 1.5f, mWidth - 1.5f, mHeight - 1.5f);
        } else {
            mRectF.set(0, 0, mWidth, mHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is never called, so the typed characters themselves are not painted.
        switch (mPasswordType) {
            case passwordType_weChat:
                drawWeChatBorder(canvas);
                drawItemFocused(canvas, mPosition);
                break;
            case passwordType_bottomLine:
                drawBottomBorder(canvas);
                break;
            default:
                break;
        }
        drawPsdCircle(canvas);    // 画密码点
    }

    /**
     * 画微信的边框
     */
    private void drawWeChatBorder(Canvas canvas) {
        canvas.drawRoundRect(mRectF, mRectAngle, mRectAngle, mBorderPaint);  //画外框
        // Draws mMaxCount - 1 dividers at the inner cell boundaries.
        for (int i = 0; i < mMaxCount - 1; i++) {
            //画line
            canvas.drawLine((i + 1) * mDivideLineWStartX, 0, (i + 1) * mDivideLineWStartX, mHeight, mDivideLinePaint);
        }
    }

    private void drawItemFocused(Canvas canvas, int position) {
        // Once all cells are filled, the position equals mMaxCount and no cell is highlighted.
        if (position <= mMaxCount - 1) {
            mFocusedRecF.set(mDivideLineWStartX * position, 0, mDivideLineWStartX * (position + 1), mHeight);
            canvas.drawRoundRect(mFocusedRecF, mRectAngle, mRectAngle, mFocusedPaint);
        }
    }

    /**
     * 画底部横线的样式
     */
    private void drawBottomBorder(Canvas canvas) {
        //底部横线
        for (int j = 0; j < mMaxCount; j++) {
            // Cell j's center is half a cell plus j full cells, the same formula used for the
            // dots.
            cX = mStartX + (j * 2 * mStartX);
            canvas.drawLine(cX - mBottomLineLength / 2, mHeight, cX + mBottomLineLength / 2, mHeight, mBottomLinePaint);
        }
    }

    /**
     * 画密码
     */
    private void drawPsdCircle(Canvas canvas) {
        //根据密码的多少画实心圆
        for (int i = 0; i < mTextLength; i++) {
            //画实心圆
            canvas.drawCircle(mStartX + (i * 2 * mStartX), mStartY, mCircleRadius, mCirclePaint);

        }
    }


    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Caret index after the edit. For example, typing the third digit gives start 2 and
        // lengthAfter 1, so the fourth cell is highlighted; deleting it gives 2.
        mPosition = start + lengthAfter;
        mTextLength = text.toString().length();
        // Fires on every change that leaves the text at full length.
        if (mTextLength == mMaxCount && mListener != null) {
            mListener.onInputFinished(getPasswordString());
        }
        invalidate();
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (selStart == selEnd) {
            // A collapsed caret is pinned to the end; ranged selections are left as they are.
            setSelection(getText().length());
        }
    }

    public String getPasswordString() {
        return this.getText().toString().trim();
    }

    public void cleanPassword() {
        setText("");
    }

    public void setPasswordListener(OnPasswordListener listener) {
        mListener = listener;
    }

    public interface OnPasswordListener {
        /**
         * 完成输入回调
         *
         * @param password 输入结束的数字
         */
        void onInputFinished(String password);
    }

}
