package com.meldatix.dlapp.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 流式布局，见 com.quavelor.library.widget.FlowLayout
 */
public class FlowLayout extends com.quavelor.library.widget.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
