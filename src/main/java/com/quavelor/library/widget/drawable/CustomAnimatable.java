/*
 * Shared timing constants for animatable drawables, in milliseconds.
 */
package com.quavelor.library.widget.drawable;

import android.graphics.drawable.Animatable;

public interface CustomAnimatable extends Animatable {
    /**
     * Integer division truncates 1000 / 60 to 16, about 60 frames per second.
     */
    int FRAME_DURATION = 1000 / 60; // ms
    int ANIMATION_DURATION = 250; // ms
}
