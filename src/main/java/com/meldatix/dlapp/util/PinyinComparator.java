/*
 * Orders entries by their sort-letter string and places entries whose letters are null after all
 * others.
 */
package com.meldatix.dlapp.util;

import com.meldatix.dlapp.entity.SortModel;

import java.util.Comparator;

/**
 * 按拼音首字母排序；没有字母（首字不是英文字母）的排在最后
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        String l1 = o1.getSortLetters(), l2 = o2.getSortLetters();
        if (l1 == null || l2 == null) {
            // Two nulls compare equal; compareTo then orders by character code, so uppercase
            // letters precede lowercase ones.
            return l1 == null ? (l2 == null ? 0 : 1) : -1;
        }
        return l1.compareTo(l2);
    }
}
