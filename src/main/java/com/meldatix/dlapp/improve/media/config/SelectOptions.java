/*
 * Immutable picker settings made through Builder. build copies the builder's current values, so
 * builder calls made after build do not change an instance already built. By default it allows one
 * picture, with no camera, an aspect of 0 by 0 and no callback.
 */
package com.meldatix.dlapp.improve.media.config;

/**
 * 图片选择的参数：可选张数、是否可拍照、裁剪比例（为 0 时不裁剪）、选好后的回调
 */
public final class SelectOptions {
    private final int mSelectCount;
    private final boolean mHasCam;
    private final int mAspectX;
    private final int mAspectY;
    private final Callback mCallback;

    /**
     * Receives the chosen file paths as one array.
     */
    public interface Callback {
        void doSelected(String[] images);
    }

    private SelectOptions(Builder builder) {
        mSelectCount = builder.mSelectCount;
        mHasCam = builder.mHasCam;
        mAspectX = builder.mAspectX;
        mAspectY = builder.mAspectY;
        mCallback = builder.mCallback;
    }

    public int getSelectCount() {
        return mSelectCount;
    }

    public boolean isHasCam() {
        return mHasCam;
    }

    public int getAspectX() {
        return mAspectX;
    }

    public int getAspectY() {
        return mAspectY;
    }

    public Callback getCallback() {
        return mCallback;
    }

    public static class Builder {
        private int mSelectCount = 1;
        private boolean mHasCam;
        private int mAspectX;
        private int mAspectY;
        private Callback mCallback;

        public Builder setSelectCount(int selectCount) {
            // Clamps the count, so 0 or -5 become 1, and every built instance allows at least one
            // picture.
            mSelectCount = Math.max(1, selectCount);
            return this;
        }

        public Builder setHasCam(boolean hasCam) {
            mHasCam = hasCam;
            return this;
        }

        public Builder withAspectRatio(int x, int y) {
            // Both parts stay 0 unless this is called.
            mAspectX = x;
            mAspectY = y;
            return this;
        }

        public Builder setCallback(Callback callback) {
            mCallback = callback;
            return this;
        }

        public SelectOptions build() {
            return new SelectOptions(this);
        }
    }
}
