// Stand-in for Banner 1.x (com.youth.banner), which no registry serves: a ViewPager that shows the
// images through the app's ImageLoader, pages round in a loop (autoplay by a Handler tick every
// delay time, paused while touched), tells OnBannerListener the tapped image's position, forwards
// page changes with image positions, and draws a dot or number indicator.
package com.youth.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ViewPager mPager;
    private final List<Object> mImages = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDp;
    private ImageLoader mImageLoader;
    private OnBannerListener mBannerListener;
    private ViewPager.OnPageChangeListener mPageListener;
    private int mDelayTime = 2000, mStyle = BannerConfig.CIRCLE_INDICATOR, mGravity = BannerConfig.CENTER;
    private boolean mAutoPlay = true;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            int count = mImages.size();
            if (count > 1 && mAutoPlay) {
                int current = mPager.getCurrentItem();
                if (current >= count + 1) {
                    mPager.setCurrentItem(1, false);
                    current = 1;
                }
                mPager.setCurrentItem(current + 1);
                mHandler.postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDp = getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
        mPager = new ViewPager(context);
        mPager.setId(View.generateViewId());
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (mPageListener != null) {
                    mPageListener.onPageScrolled(toRealPosition(position), offset, offsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                invalidate();
                if (mPageListener != null) {
                    mPageListener.onPageSelected(toRealPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                int count = mImages.size();
                if (state == ViewPager.SCROLL_STATE_IDLE && count > 1) {
                    // The first and last pages are copies of the last and first images.
                    if (mPager.getCurrentItem() == 0) {
                        mPager.setCurrentItem(count, false);
                    } else if (mPager.getCurrentItem() == count + 1) {
                        mPager.setCurrentItem(1, false);
                    }
                }
                if (mPageListener != null) {
                    mPageListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private int toRealPosition(int page) {
        int count = mImages.size();
        return count > 1 ? ((page - 1) % count + count) % count : page;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> images) {
        mImages.clear();
        if (images != null) {
            mImages.addAll(images);
        }
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public Banner setBannerStyle(int style) {
        mStyle = style;
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            mPager.setPageTransformer(true, transformer.newInstance());
        } catch (ReflectiveOperationException e) {
            // This stub throws when the transformer class cannot be instantiated, while the
            // library catches the failure, logs an error and keeps the pager without a
            // transformer.
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mBannerListener = listener;
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mPageListener = listener;
    }

    public Banner update(List<?> images) {
        setImages(images);
        return start();
    }

    public Banner start() {
        mPager.setAdapter(new ImageAdapter());
        if (mImages.size() > 1) {
            mPager.setCurrentItem(1, false);
        }
        invalidate();
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        mHandler.removeCallbacks(mTick);
        if (mAutoPlay) {
            mHandler.postDelayed(mTick, mDelayTime);
        }
    }

    public void stopAutoPlay() {
        mHandler.removeCallbacks(mTick);
    }

    public void releaseBanner() {
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = mImages.size();
        if (count < 2 || mStyle == BannerConfig.NOT_INDICATOR) {
            return;
        }
        int current = toRealPosition(mPager.getCurrentItem());
        float y = getHeight() - 12 * mDp;
        // No title text is ever drawn here, since the stub takes no titles. NUM_INDICATOR_TITLE
        // draws only the number, and the circle title styles fall through to plain dots. The
        // library also shows the titles given to setBannerTitles.
        if (mStyle == BannerConfig.NUM_INDICATOR || mStyle == BannerConfig.NUM_INDICATOR_TITLE) {
            mPaint.setColor(Color.WHITE);
            mPaint.setTextSize(14 * mDp);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            mPaint.setShadowLayer(2 * mDp, 0, 0, Color.BLACK);
            canvas.drawText((current + 1) + "/" + count, getWidth() - 12 * mDp, y, mPaint);
            return;
        }
        float step = 12 * mDp, width = step * (count - 1);
        float x = mGravity == BannerConfig.LEFT ? 12 * mDp
                : mGravity == BannerConfig.RIGHT ? getWidth() - 12 * mDp - width : (getWidth() - width) / 2;
        mPaint.clearShadowLayer();
        for (int i = 0; i < count; i++) {
            mPaint.setColor(i == current ? Color.WHITE : 0x88ffffff);
            canvas.drawCircle(x + i * step, y, 3.5f * mDp, mPaint);
        }
    }

    private class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImages.size() > 1 ? mImages.size() + 2 : mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int page) {
            final int position = toRealPosition(page);
            ImageView view = mImageLoader != null ? mImageLoader.createImageView(getContext()) : null;
            if (view == null) {
                view = new ImageView(getContext());
            }
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (mImageLoader != null) {
                mImageLoader.displayImage(getContext(), mImages.get(position), view);
            }
            view.setOnClickListener(v -> {
                if (mBannerListener != null) {
                    mBannerListener.OnBannerClick(position);
                }
            });
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int page, Object object) {
            container.removeView((View) object);
        }
    }
}
