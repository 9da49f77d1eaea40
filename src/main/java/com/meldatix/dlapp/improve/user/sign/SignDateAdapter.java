/*
 * Backs the month grid of the daily sign-in screen. The constructor fills two parallel lists: one
 * holds a day number per cell and the other a signed flag per cell. Both start with zero-valued
 * padding cells so that day 1 falls in its weekday column. Callers mark days through
 * modifySignStatus or replace the flags with setSignStatus, and getView draws each cell from its
 * day number, its flag and today's day of the month. Both lists must keep the same length and
 * order, because getView reads both by grid position.
 */
package com.meldatix.dlapp.improve.user.sign;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class SignDateAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Day number per grid cell; 0 marks a padding cell before the first of the month.
     */
    private List<Integer> mItems;
    /**
     * Signed flag per grid cell, indexed like mItems, so padding cells also hold an entry.
     */
    private List<Boolean> mSignStatus;
    private int mToday;
    /**
     * Count of padding cells before day 1, one less than DateUtils.getFirstDayOfMonth returns; it
     * is also the offset from a day number to its position.
     */
    private int mFirstDayMonth;

    public SignDateAdapter(Context context) {
        mContext = context;

        mToday = DateUtils.getToday(); // 取得今天
        int maxDay = DateUtils.getCurrentMonthLastDay(); // 取得本月可以用多少天
        mFirstDayMonth = DateUtils.getFirstDayOfMonth() - 1; // 取得本月第一天的星期几

        List<Integer> items = new ArrayList<>();
        List<Boolean> signStatus = new ArrayList<>();

        // 先预加View
        for (int i = 0; i < mFirstDayMonth; i++) {
            items.add(0);
            signStatus.add(false);
        }

        // 再加View
        for (int i = 0; i < maxDay; i++) {
            items.add(i + 1);
            signStatus.add(false);
        }

        mItems = items;
        mSignStatus = signStatus;
    }

    /**
     * Replaces the flags outright; the new list must line up with mItems cell by cell, padding
     * included, or getView reads the wrong flag or goes out of range.
     */
    public void setSignStatus(List<Boolean> signStatus) {
        mSignStatus = signStatus;
        notifyDataSetChanged();
    }

    /**
     * Maps a day of the month to its cell: with 2 padding cells, day 5 gives 2 + 5 - 1 = 6. It
     * does not refresh the grid, so callers follow it with notifyDataSetChanged; a day past the
     * month's cells throws from List.set.
     */
    public void modifySignStatus(int day) {
        int index = mFirstDayMonth + day - 1;
        mSignStatus.set(index, true);
    }

    public int getToday() {
        return mToday;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Integer getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_sign, null);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }

        int day = getItem(position);

        // Padding cells stay in the count but are hidden, which keeps later cells in their weekday
        // columns.
        viewholder.mLaySignRoot.setVisibility(day > 0 ? View.VISIBLE : View.GONE);

        if (day > 0) {
            viewholder.mTvSignText.setText(String.valueOf(day));
            // Restore the text colors and background captured when the view was inflated, since a
            // recycled view may still carry a previous cell's styling.
            viewholder.mTvSignText.setTextColor(viewholder.mDefaultTextColors);
            viewholder.mTvSignText.setBackgroundDrawable(viewholder.mDefaultBackground);

            // A signed day keeps the default text color and only swaps the background, whatever
            // its relation to today.
            if (mSignStatus.get(position)) { // 已经签到
                viewholder.mTvSignText.setBackgroundResource(R.drawable.bg_sign_text);
            } else { // 未签到
                if (day < mToday) { // 当前日期小于今天的
                    viewholder.mTvSignText.setTextColor(Color.parseColor("#727272"));
                } else if (day > mToday) { // 未来日期
                    viewholder.mTvSignText.setTextColor(Color.parseColor("#040404"));
                } else if (day == mToday) { // 当前今天日期
                    viewholder.mTvSignText.setText("");
                    viewholder.mTvSignText.setBackgroundResource(R.mipmap.ic_sign_reward);
                }
            }
        }

        return convertView;
    }

    /**
     * Holds the cell's views plus the text's original colors and background, read once at
     * inflation, so getView can reset recycled views.
     */
    private static class ViewHolder {
        TextView mTvSignText;
        LinearLayout mLaySignRoot;
        ColorStateList mDefaultTextColors;
        Drawable mDefaultBackground;

        ViewHolder(View view) {
            mTvSignText = (TextView) view.findViewById(R.id.tv_sign_text);
            mDefaultTextColors = mTvSignText.getTextColors();
            mDefaultBackground = mTvSignText.getBackground();
            mLaySignRoot = (LinearLayout) view.findViewById(R.id.lay_sign_root);
        }

    }
}
