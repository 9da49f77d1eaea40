/*
 * Lists entries by name and shows a letter header above the first row of each letter group.
 * getView asks getPositionForSection for the first row whose sort letter matches and shows the
 * header only when that row is the current one. For each letter to get exactly one header, the
 * list must already be grouped by letter. getSectionForPosition maps a row back to the code of its
 * first letter.
 */
package com.meldatix.dlapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.SortModel;

import java.util.List;

/**
 * 按拼音首字母排好序的城市列表，每个字母的第一行上方显示该字母
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {
    private Context mContext;
    private List<SortModel> mList;

    public SortAdapter(Context context, List<SortModel> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sort, parent, false);
        }
        SortModel model = mList.get(position);
        TextView tvLetter = (TextView) convertView.findViewById(R.id.tv_sort_letter);
        // 本字母的第一行显示字母栏
        if (model.getSortLetters() != null && position == getPositionForSection(model.getSortLetters().charAt(0))) {
            tvLetter.setVisibility(View.VISIBLE);
            tvLetter.setText(model.getSortLetters());
        } else {
            // Hidden explicitly because a recycled row may have shown a header for another item.
            tvLetter.setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.tv_sort_name)).setText(model.getName());
        return convertView;
    }

    /**
     * 首字母为 section 的第一行的位置，没有时为 -1
     */
    @Override
    public int getPositionForSection(int section) {
        // Scans from the top and returns the first match, so each call is linear and getView pays
        // that cost for every row. The section is compared with the uppercased first char, so
        // section 'B' (66) matches both "b…" and "B…".
        for (int i = 0; i < getCount(); i++) {
            String letters = mList.get(i).getSortLetters();
            if (letters != null && Character.toUpperCase(letters.charAt(0)) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        String letters = mList.get(position).getSortLetters();
        // Returns the raw char code of the first letter, so "C" gives 67; null letters give -1.
        return letters == null ? -1 : letters.charAt(0);
    }

    @Override
    public Object[] getSections() {
        // No section objects are provided, so null is returned here.
        return null;
    }
}
