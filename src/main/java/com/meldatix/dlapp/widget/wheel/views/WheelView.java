/*
 * Adds nothing to the library wheel view; it only re-exposes the code and XML constructors under
 * this package.
 */
package com.meldatix.dlapp.widget.wheel.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 滚轮选择器，见 com.quavelor.library.wheel.WheelView
 */
public class WheelView extends com.quavelor.library.wheel.WheelView {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
