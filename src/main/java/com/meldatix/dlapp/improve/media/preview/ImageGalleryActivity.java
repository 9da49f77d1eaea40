/*
 * Full-screen pager over image addresses passed in the launch intent. show packs the array and the
 * start index into extras, and initBundle reads them back and rejects an empty list. initWidget
 * builds one ImageView per page, loaded through the base activity's image loader, and keeps a
 * counter label in step with the page. The label is hidden when there is only one image.
 */
package com.meldatix.dlapp.improve.media.preview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.base.activities.BaseActivity;

/**
 * 大图浏览：左右滑动查看传入的图片地址，点击图片关闭
 */
public class ImageGalleryActivity extends BaseActivity {
    private String[] mImages;
    private int mPosition;
    private TextView mTvIndex;

    public static void show(Context context, String image) {
        // Wraps the single address in a one-element array starting at index 0.
        show(context, new String[]{image}, 0, false);
    }

    /**
     * @param needSaveLocal 是否提供保存到本地；调用方都传 false，本类不提供保存
     */
    public static void show(Context context, String[] images, int position, boolean needSaveLocal) {
        // With null or no addresses, no activity is started.
        if (images == null || images.length == 0) return;
        Intent intent = new Intent(context, ImageGalleryActivity.class);
        // The keys "images" and "position" must match those read in initBundle.
        intent.putExtra("images", images);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_image_gallery;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        mImages = bundle.getStringArray("images");
        mPosition = bundle.getInt("position", 0);
        // False when the array is missing or empty; the widget code below relies on at least one
        // image.
        return mImages != null && mImages.length > 0;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTvIndex = findViewById(R.id.image_gallery_index);
        PreviewerViewPager viewPager = findViewById(R.id.image_gallery_pager);
        // 图片不可缩放，由 ViewPager 处理左右滑动
        viewPager.isInterceptable(true);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so an identity check is
                // enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page gets a new view; destroyItem removes it from the pager's container.
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                getImageLoader().load(mImages[position]).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndex(position);
            }
        });
        // Clamps the start index into range: 5 with 3 images becomes 2, and -1 becomes 0.
        int position = Math.max(0, Math.min(mPosition, mImages.length - 1));
        viewPager.setCurrentItem(position);
        // The label is filled here as well as in onPageSelected, so it is right for the start page
        // even if the pager reports no change.
        updateIndex(position);
    }

    private void updateIndex(int position) {
        mTvIndex.setVisibility(mImages.length > 1 ? View.VISIBLE : View.GONE);
        // Position 0 of 4 images reads "1/4".
        mTvIndex.setText((position + 1) + "/" + mImages.length);
    }
}
