/*
 * Base for wheel adapters that show each entry as a single TextView. The subclass provides the
 * item count and text, while getItem and getEmptyItem reuse a recycled TextView or build a styled
 * one. Registered data-set observers are kept in a list.
 */
package com.meldatix.dlapp.widget.wheel.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 以文字显示条目的滚轮适配器：子类给出条目数、条目文字和条目对应的数据
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    protected final Context context;
    private final List<DataSetObserver> mObservers = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    protected abstract CharSequence getItemText(int index);

    protected abstract Object getItemObject(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An out-of-range index yields null rather than a view.
        if (index < 0 || index >= getItemsCount()) return null;
        TextView view = textView(convertView);
        CharSequence text = getItemText(index);
        view.setText(text == null ? "" : text);
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView view = textView(convertView);
        // Gives the same styled view with no text.
        view.setText("");
        return view;
    }

    private TextView textView(View convertView) {
        // A recycled TextView is reused as it is, keeping the style of whoever built it.
        if (convertView instanceof TextView) return (TextView) convertView;
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        view.setTextColor(Color.parseColor("#333333"));
        // 8dp is converted to px and truncated; for example, density 2.75 gives 22px of padding at
        // top and bottom.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
        return view;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mObservers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservers.remove(observer);
    }
}
