/*
 * Only passes its constructors through, so it measures like NoScrollGridView, at full content
 * height.
 */
package com.quavelor.library.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 嵌套在其他滚动容器中的 GridView，测量方式同 NoScrollGridView
 */
public class InnerGridView extends NoScrollGridView {

    public InnerGridView(Context context) {
        super(context);
    }

    public InnerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
