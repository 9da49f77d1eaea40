package com.meldatix.dlapp.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 金额数字键盘：固定在页面底部，替代系统输入法向 attachTo 的输入框输入数字和小数点，
 * 按“确定”回调 OnOkClick
 */
public class KeyboardUtil {
    static final String KEY_DELETE = "删除";
    private static final String KEY_OK = "确定";
    private final Activity mActivity;
    private EditText mEditText;
    private OnOkClick mOnOkClick;

    public interface OnOkClick {
        void onOkClick();
    }

    public KeyboardUtil(Activity activity) {
        mActivity = activity;
    }

    public void setOnOkClick(OnOkClick onOkClick) {
        mOnOkClick = onOkClick;
    }

    public void attachTo(EditText editText) {
        mEditText = editText;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            editText.setShowSoftInputOnFocus(false);
        }
        View.OnClickListener listener = v -> onKey((String) v.getTag());
        LinearLayout keyboard = new LinearLayout(mActivity);
        keyboard.setBaselineAligned(false);
        keyboard.setBackgroundColor(Color.parseColor("#D1D5DB"));
        LinearLayout digits = keyRows(mActivity, new String[][]{{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {".", "0", KEY_DELETE}}, listener);
        keyboard.addView(digits, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3));
        TextView ok = key(mActivity, KEY_OK, listener);
        ok.setBackgroundColor(Color.parseColor("#D4000C"));
        ok.setTextColor(Color.WHITE);
        LinearLayout.LayoutParams okParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        okParams.setMargins(1, 1, 1, 1);
        keyboard.addView(ok, okParams);
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        content.addView(keyboard, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private void onKey(String key) {
        if (KEY_OK.equals(key)) {
            if (mOnOkClick != null) mOnOkClick.onOkClick();
            return;
        }
        if (mEditText == null) return;
        Editable text = mEditText.getText();
        int start = Math.max(0, mEditText.getSelectionStart());
        int end = Math.max(0, mEditText.getSelectionEnd());
        if (KEY_DELETE.equals(key)) {
            if (start != end) {
                text.delete(Math.min(start, end), Math.max(start, end));
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
        } else {
            text.replace(Math.min(start, end), Math.max(start, end), key);
        }
    }

    /** 按行排列的按键，按键的 tag 为其文字 */
    static LinearLayout keyRows(Context context, String[][] rows, View.OnClickListener listener) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        int height = (int) (52 * context.getResources().getDisplayMetrics().density);
        for (String[] row : rows) {
            LinearLayout line = new LinearLayout(context);
            line.setBaselineAligned(false);
            for (String k : row) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, height, 1);
                params.setMargins(1, 1, 1, 1);
                line.addView(key(context, k, listener), params);
            }
            column.addView(line);
        }
        return column;
    }

    private static TextView key(Context context, String text, View.OnClickListener listener) {
        TextView key = new TextView(context);
        key.setText(text);
        key.setTag(text);
        key.setGravity(Gravity.CENTER);
        key.setTextColor(Color.parseColor("#222222"));
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, KEY_DELETE.equals(text) || KEY_OK.equals(text) ? 16 : 22);
        key.setBackgroundColor(Color.WHITE);
        if (!text.isEmpty()) key.setOnClickListener(listener);
        return key;
    }
}
