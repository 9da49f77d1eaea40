/*
 * Presents the inclusive integer range min..max as wheel items, mapping index i to min + i.
 */
package com.quavelor.library.wheel.adapters;

public class NumericWheelAdapter implements WheelAdapter {
    private int mMinValue;
    private int mMaxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.mMinValue = minValue;
        this.mMaxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        return this.mMaxValue - this.mMinValue + 1;
    }

    public Object getItem(int index) {
        // An out-of-range index yields 0 rather than failing. For example, min 5 and max 9 give 5
        // items, and index 2 maps to 7.
        return index >= 0 && index < this.getItemsCount() ? Integer.valueOf(this.mMinValue + index) : Integer.valueOf(0);
    }

    @Override
    public int indexOf(Object o) {
        int index;
        try {
            // A null or non-Integer item throws here and becomes -1. Values outside the range are
            // not checked, so 20 with min 5 gives 15.
            index = ((Integer) o).intValue() - this.mMinValue;
        } catch (Exception e) {
            index = -1;
        }

        return index;
    }
}
