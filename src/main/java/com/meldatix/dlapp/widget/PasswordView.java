package com.meldatix.dlapp.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 支付密码面板：标题栏（左侧关闭按钮）、6 个密码格和数字键盘。输满 6 位时回调 OnPasswordInputFinish，
 * getStrPassword 取得输入的密码
 */
public class PasswordView extends LinearLayout {
    private static final int LENGTH = 6;
    private final StringBuilder mPassword = new StringBuilder();
    private final TextView[] mCells = new TextView[LENGTH];
    private final ImageView mCancel;
    private OnPasswordInputFinish mOnFinish;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);

        LinearLayout title = new LinearLayout(context);
        title.setGravity(Gravity.CENTER_VERTICAL);
        mCancel = new ImageView(context);
        mCancel.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        mCancel.setPadding(pad, pad, pad, pad);
        title.addView(mCancel, new LayoutParams((int) (48 * density), (int) (48 * density)));
        TextView titleText = new TextView(context);
        titleText.setText("请输入支付密码");
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleText.setTextColor(Color.parseColor("#333333"));
        title.addView(titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        title.addView(new View(context), new LayoutParams((int) (48 * density), 1));
        addView(title);

        LinearLayout cells = new LinearLayout(context);
        GradientDrawable border = new GradientDrawable();
        border.setStroke(Math.max(1, (int) density), Color.parseColor("#CCCCCC"));
        cells.setBackground(border);
        int cellSize = (int) (46 * density);
        for (int i = 0; i < LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            cell.setTextColor(Color.BLACK);
            GradientDrawable bg = new GradientDrawable();
            bg.setStroke(Math.max(1, (int) (density / 2)), Color.parseColor("#E5E5E5"));
            cell.setBackground(bg);
            mCells[i] = cell;
            cells.addView(cell, new LayoutParams(cellSize, cellSize));
        }
        LayoutParams cellsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        cellsParams.gravity = Gravity.CENTER_HORIZONTAL;
        cellsParams.setMargins(0, pad, 0, pad * 2);
        addView(cells, cellsParams);

        LinearLayout keys = KeyboardUtil.keyRows(context, new String[][]{{"1", "2", "3"}, {"4", "5", "6"},
                {"7", "8", "9"}, {"", "0", KeyboardUtil.KEY_DELETE}}, v -> onKey((String) v.getTag()));
        keys.setBackgroundColor(Color.parseColor("#D1D5DB"));
        addView(keys, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void onKey(String key) {
        if (KeyboardUtil.KEY_DELETE.equals(key)) {
            if (mPassword.length() > 0) mPassword.deleteCharAt(mPassword.length() - 1);
        } else {
            // a digit after a full entry (e.g. a refused one) starts the next entry
            if (mPassword.length() == LENGTH) mPassword.setLength(0);
            mPassword.append(key);
        }
        for (int i = 0; i < LENGTH; i++) {
            mCells[i].setText(i < mPassword.length() ? "●" : "");
        }
        if (mPassword.length() == LENGTH && mOnFinish != null) {
            mOnFinish.inputFinish();
        }
    }

    public void setOnFinishInput(OnPasswordInputFinish onFinish) {
        mOnFinish = onFinish;
    }

    public String getStrPassword() {
        return mPassword.toString();
    }

    public ImageView getCancelImageView() {
        return mCancel;
    }
}
