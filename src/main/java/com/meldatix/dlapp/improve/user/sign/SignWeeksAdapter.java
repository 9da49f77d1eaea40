/*
 * Supplies the seven one-character weekday labels, Sunday first, to an AdapterView header row.
 * Each cell is inflated from item_sign_weeks once and then reused through convertView, with only
 * its text reset per position.
 */
package com.meldatix.dlapp.improve.user.sign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldatix.dlapp.R;

/**
 * 签到日历的星期表头，从星期日开始，与 SignDateAdapter 的日期格对齐
 */
public class SignWeeksAdapter extends BaseAdapter {
    /**
     * Index i corresponds to Calendar.DAY_OF_WEEK value i + 1: index 0 is Sunday (value 1) and
     * index 6 is Saturday (value 7).
     */
    private static final String[] WEEKS = {"日", "一", "二", "三", "四", "五", "六"};
    private Context mContext;

    public SignWeeksAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return WEEKS.length;
    }

    @Override
    public String getItem(int position) {
        return WEEKS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The layout's root must itself be a TextView, because the cast below applies to the
            // inflated view directly.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sign_weeks, parent, false);
        }
        ((TextView) convertView).setText(getItem(position));
        return convertView;
    }
}
