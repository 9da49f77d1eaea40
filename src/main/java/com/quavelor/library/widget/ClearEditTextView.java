/*
 * Extends an edit text with a clear icon and with typed formatting for phone, bank card, ID card
 * and money input. init reads the content type and icon, applies the type through initType, and
 * registers the view as its own focus listener and text watcher. Focus and text callbacks show the
 * icon only while the field is focused and non-empty, and a tap on the icon area empties the text.
 * For the three spaced types, beforeTextChanged records the old length and afterTextChanged
 * inserts, reflows or trims spaces, so characters are grouped as the user types.
 */
package com.quavelor.library.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.quavelor.library.R;

import java.util.ArrayList;
import java.util.List;

public class ClearEditTextView extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {
    /**
     * Content type codes come from the inputType attribute or setContentType. 0 or any other value
     * gets no length limit, no forced input type and no spacing.
     */
    public static final int TYPE_PHONE = 1;
    public static final int TYPE_BANK_CARD = 2;
    public static final int TYPE_ID_CARD = 3;
    public static final int TYPE_MONEY = 4;
    private Drawable mClearDrawable;
    /**
     * Mirrors the current focus so that text changes toggle the icon only while focused.
     */
    private boolean hasFoucs;
    private int mContentType;
    /**
     * Holds the characters allowed by the key listener; it stays null until a known content type
     * sets it.
     */
    private String mDigits;
    /**
     * Text length before the current edit, spaces included; afterTextChanged compares it with the
     * trimmed length.
     */
    private int mOldTextLength = 0;

    public ClearEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle); // 初始化
    }

    public ClearEditTextView(Context context) {
        this(context, null);
    }

    public ClearEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    private void init(Context context, AttributeSet attrs, int textAppearence) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClearEditTextView, textAppearence,
                textAppearence);

        mContentType = ta.getInt(R.styleable.ClearEditTextView_inputType, 0);
        Drawable tmpDrawable = ta.getDrawable(R.styleable.ClearEditTextView_clearIcon);
        ta.recycle();

        initType();

        // A right compound drawable set in XML takes priority, then the clearIcon attribute, then
        // the bundled default icon.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            if (tmpDrawable == null) {
                tmpDrawable = getResources().getDrawable(R.mipmap.icon_delete);
            }
            mClearDrawable = tmpDrawable;
        }
        // Bounds are required because setClearIconVisible uses setCompoundDrawables, which draws
        // with the drawable's own bounds.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        // Hidden until focus arrives with text present.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    /**
     * For a known type, initType replaces all filters, so any filter set earlier is dropped.
     */
    public void setContentType(int contentType) {
        mContentType = contentType;
        initType();
    }

    private void initType() {
        // Max lengths count the spaces. Phone is 11 characters in 3-4-4 plus 2 spaces = 13. Bank
        // card is 19 in fours plus 4 spaces = 23. ID is 18 in 6-4-4-4 plus 3 spaces = 21.
        int length = -1;
        if (mContentType == TYPE_PHONE) { //手机号码
            length = 13;
            // mDigits must be set before setInputType, because the override builds the key
            // listener from it.
            mDigits = "0123456789 ";
            setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (mContentType == TYPE_BANK_CARD) { //银行卡
            length = 23;
            mDigits = "0123456789 ";
            setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (mContentType == TYPE_ID_CARD) { //身份证
            length = 21;
            mDigits = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789 ";
            setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (mContentType == TYPE_MONEY) { //金额
            mDigits = "0123456789.";
            setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            setSingleLine();
            setFilters(new InputFilter[]{new MoneyInputFilter()});
        }
        if (length > 0) {
            setSingleLine();
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        }
    }

    /**
     * 根据内容类型强制输入类型，并限制可输入字符
     */
    @Override
    public void setInputType(int type) {
        // The content type overrides whatever type the caller passes. Unknown types pass the
        // caller's value through.
        if (mContentType == TYPE_PHONE || mContentType == TYPE_BANK_CARD) {
            type = InputType.TYPE_CLASS_NUMBER;
        } else if (mContentType == TYPE_ID_CARD) {
            type = InputType.TYPE_CLASS_TEXT;
        } else if (mContentType == TYPE_MONEY) {
            type = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        }
        super.setInputType(type);
        // Restricts keys to mDigits; this step is skipped while mDigits is null or empty.
        if (!TextUtils.isEmpty(mDigits)) {
            setKeyListener(DigitsKeyListener.getInstance(mDigits));
        }
    }

    /**
     * 删除按钮的点击事件
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 假设以左上角为原点（0,0）
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only reacts while the icon is shown, because the icon is the right compound drawable
            // exactly when visible.
            if (getCompoundDrawables()[2] != null) {

                // The icon area runs from where padding plus drawable begin to the plain right
                // padding. For example, width 500, total right padding 60 and right padding 10
                // give x between 440 and 490.
                boolean isInnerWidth = (event.getX() > (getWidth() - getTotalPaddingRight()))
                        && (event.getX() < (getWidth() - getPaddingRight()));

                if (isInnerWidth) {
                    setText("");
                }
            }
        }

        // The event still reaches the edit text, so normal touch handling continues after
        // clearing.
        return super.onTouchEvent(event);
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.hasFoucs = hasFocus;
        if (hasFocus) {
            // Gaining focus shows the icon only if there is text; losing focus always hides it.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    private void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        // Left, top and bottom drawables are passed back unchanged.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * 当输入结束后判断EditText里字符串长度，设置清除图标的显示与隐藏
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This method serves both as the TextView hook and as the TextWatcher callback, since the
        // signatures match.
        super.onTextChanged(s, start, before, count);
        if (hasFoucs) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Untrimmed length, including spaces already inserted.
        mOldTextLength = charSequence.length();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Money and unknown types skip all space handling.
        if (isSpaceType()) {
            // Trimmed, so a trailing space is dropped before the lengths are compared.
            String str = getText().toString().trim();
            int nowEtTxtLength = str.length();
            if (nowEtTxtLength > mOldTextLength) {
                // For one new character, a space goes before it when the new length is a group
                // break. For example, phone 123 plus 4 has length 4 and becomes 123 4; 123 4567
                // plus 8 has length 9 and becomes 123 4567 8.
                if (nowEtTxtLength - mOldTextLength == 1) {
                    if (isSpace(nowEtTxtLength)) {
                        str = new StringBuffer(str).insert(nowEtTxtLength - 1, " ").toString();
                        // setText re-enters this watcher with the spaced text. In the example, 123
                        // 4 has length 5, which is not a break, so it stays as is.
                        setText(str);
                        setSelection(length());
                    }
                } else {
                    // Several characters at once, as from a paste: strip the spaces and regroup
                    // from scratch.
                    String noSpaceNumber = removeAllSpace(str);
                    String contentText = null;
                    if (mContentType == TYPE_PHONE) {
                        contentText = formatText(noSpaceNumber, new int[]{3, 4, 4}, " ");
                    } else if (mContentType == TYPE_BANK_CARD) {
                        contentText = formatText(noSpaceNumber, new int[]{4}, " ");
                    } else if (mContentType == TYPE_ID_CARD) {
                        contentText = formatText(noSpaceNumber, new int[]{6, 4, 4, 4}, " ");
                    }
                    if (null != contentText) {
                        setText(contentText);
                        setSelection(length());
                    }
                }
            } else {
                // On a deletion, a trailing space left after removing a group's only character is
                // trimmed. For example, 1234 5 minus 5 becomes 1234.
                if (editable.toString().endsWith(" ")) {
                    setText(str);
                    // The cursor moves to the end after each rewrite, wherever the edit happened.
                    setSelection(length());
                }
            }
        }
    }

    /**
     * 设置晃动动画
     */
    public void shakeAnimation(int counts) {
        // Moves 10 px right and back. CycleInterpolator repeats the sine motion counts times
        // within 500 ms.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(500);
        startAnimation(translateAnimation);
    }

    /**
     * Returns the entered characters without the display spaces.
     */
    public String getTextWithoutSpace() {
        return getText().toString().replace(" ", "");
    }

    public String removeAllSpace(String content) {
        return content.replace(" ", "");
    }

    private boolean isSpace(int location) {
        boolean isSpace = false;

        if (mContentType == TYPE_PHONE) { //手机号码
            isSpace = isSpacePhone(location);
        } else if (mContentType == TYPE_BANK_CARD) { //银行卡
            isSpace = isSpaceCard(location);
        } else if (mContentType == TYPE_ID_CARD) { //身份证
            isSpace = isSpaceIDCard(location);
        }

        return isSpace;
    }

    private boolean isSpaceType() {
        boolean isSpace = false;

        if (mContentType == TYPE_PHONE) { //手机号码
            isSpace = true;
        } else if (mContentType == TYPE_BANK_CARD) { //银行卡
            isSpace = true;
        } else if (mContentType == TYPE_ID_CARD) { //身份证
            isSpace = true;
        }

        return isSpace;
    }

    private boolean isSpacePhone(int length) {
        // True at the new lengths where the 3-4-4 layout needs a break: 4, then 9, 14 and so on.
        return length >= 4 && (length == 4 || (length + 1) % 5 == 0);
    }

    private boolean isSpaceCard(int length) {
        // Breaks at lengths 5, 10, 15 and so on, giving groups of four.
        return length % 5 == 0;
    }

    private boolean isSpaceIDCard(int length) {
        // Breaks at 7, after six characters, then at 12 and 17, giving 6-4-4-4.
        return length > 6 && (length == 7 || (length - 2) % 5 == 0);
    }

    /**
     * A single group size repeats until the text is used up. Several sizes are applied once each,
     * and characters past their sum are dropped; for example, 14 digits with 3,4,4 keep only the
     * first 11.
     */
    private String formatText(String formatText, int[] fmt, String space) {
        String result = formatText;
        // Empty text or no sizes returns the input unchanged.
        if (!TextUtils.isEmpty(formatText) && fmt != null && fmt.length >= 1) {
            List<String> list = new ArrayList<>();
            if (fmt.length == 1) {
                int fmtInt = fmt[0];
                while (formatText.length() > 0) {
                    int stringLen;
                    if (formatText.length() > fmtInt) {
                        stringLen = fmtInt;
                    } else {
                        stringLen = formatText.length();
                    }
                    list.add(formatText.substring(0, stringLen));
                    formatText = formatText.substring(stringLen);
                }
            } else {
                for (int fmtInt : fmt) {
                    int stringLen;
                    if (formatText.length() > 0) {
                        if (formatText.length() > fmtInt) {
                            stringLen = fmtInt;
                        } else {
                            stringLen = formatText.length();
                        }
                        list.add(formatText.substring(0, stringLen));
                        formatText = formatText.substring(stringLen);
                    }
                }
            }

            StringBuilder sb = new StringBuilder();
            for (String str : list) {
                sb.append(str);
                sb.append(space);
            }
            // Drops the final one-character separator. For example, 12345678 with {4} yields 1234
            // 5678.
            if (sb.length() > 1) {
                result = sb.substring(0, sb.length() - 1);
            } else {
                result = sb.toString();
            }
        }

        return result;
    }
}
