package com.meldatix.dlapp.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.quavelor.library.widget.NoScrollListView;

/**
 * 嵌在 ScrollView 中、按全部条目高度测量的 ListView
 */
public class MyListView extends NoScrollListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
