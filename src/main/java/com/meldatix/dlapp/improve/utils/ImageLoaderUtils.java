/*
 * Loads remote images into Android views through a Glide RequestManager the caller supplies, with
 * a default and an error drawable. The portrait and goods overloads first pass the URL through
 * createUrl, which maps the second CDN host onto the first and adds a width query to the first
 * host's URLs. The other loadImage overloads all end in the six-argument version, which skips
 * Glide for an empty URL. The displayRadius overloads send the URL only through fixUrl and add
 * RadiusTransform to round the corners. Every method is static, and the class keeps no state.
 */
package com.meldatix.dlapp.improve.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.widget.CircleImageView;

import java.security.MessageDigest;
import java.util.Locale;

public class ImageLoaderUtils {

    /** 加载头像 */
    public static void loadPortrait(@NonNull RequestManager requestManager,
                                    @NonNull ImageView imageView, String url) {
        // Portraits ask the CDN for an image 200 pixels wide; a URL that is not on the first host
        // keeps its original form.
        url = createUrl(url, 200, false);
        loadImage(requestManager, imageView, url, R.mipmap.default_user_portrait,
                R.mipmap.default_user_portrait);
    }

    /** 加载头像 */
    public static void loadPortrait(@NonNull RequestManager requestManager, @NonNull ImageView imageView, String url, int placeHolder) {
        url = createUrl(url, 200, false);
        loadImage(requestManager, imageView, url, placeHolder, placeHolder);
    }

    /** 加载图片 */
    public static void loadImage(@NonNull RequestManager requestManager, @NonNull ImageView imageView, String url, int placeHolder) {
        loadImage(requestManager, imageView, url, placeHolder, placeHolder);
    }

    /** 加载图片 */
    public static void loadImage(@NonNull RequestManager requestManager, @NonNull ImageView imageView, String url,
                                 int defaultResId, int errorResId) {
        // The CircleImageView check becomes the isCenterCrop flag, so centre-crop is applied only
        // to CircleImageView targets.
        boolean isCircleImageView = imageView instanceof CircleImageView;
        loadImage(requestManager, imageView, url, defaultResId, errorResId, isCircleImageView);
    }

    /** 加载商品场景下的图片 */
    public static void loadGoodsImage(@NonNull RequestManager requestManager, @NonNull ImageView imageView, String url) {
        url = createUrl(url, 500, false);
        // A placeholder of 0 gives no placeholder image while loading, but a failed load shows
        // img_err.
        loadImage(requestManager, imageView, url, 0, R.mipmap.img_err);
    }

    /** 加载商品场景下的图片 */
    public static void loadGoodsImage(@NonNull RequestManager requestManager, @NonNull ImageView imageView, String url,
                                      int placeHolder) {
        url = createUrl(url, 500, false);
        loadImage(requestManager, imageView, url, placeHolder, placeHolder);
    }

    /**
     * 加载图片
     *
     * @param requestManager glide请求管理器
     * @param imageView      要加载到的ImageView
     * @param url            图片链接
     * @param defaultResId   默认图片id
     * @param errorResId     加载错误时的图片id
     * @param isCenterCrop   是否只显示中间图片
     */
    public static void loadImage(@NonNull RequestManager requestManager, @NonNull ImageView imageView, String url,
                                 int defaultResId, int errorResId, boolean isCenterCrop) {
        // For a null or empty URL, no Glide request is made and the default resource is set on the
        // view directly.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(defaultResId);
            return;
        }
        // DiskCacheStrategy.ALL caches the original data and the transformed result, so repeat
        // loads of the same URL can skip the network.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(defaultResId)
                .error(errorResId);
        if (isCenterCrop) {
            requestOptions = requestOptions.centerCrop();
        }
        // A CircleImageView target is loaded as a Bitmap with no cross-fade, while every other
        // view gets a Drawable that fades in.
        if (imageView instanceof CircleImageView) {
            // 显示圆形图片
            requestManager.asBitmap().load(url)
                    .apply(requestOptions)
                    .into(imageView);
        } else {
            // 显示正常图片
            requestManager.load(url)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * 加载图片到背景
     *
     * @param requestManager glide请求管理器
     * @param view      要加载到的view
     * @param url            图片链接
     */
    public static void loadImageToBackground(@NonNull RequestManager requestManager, @NonNull final View view, String url) {
        // With an empty URL the view's current background is left unchanged.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A SimpleTarget is used because the image goes into the view's background, not into an
        // ImageView; no placeholder or error image is set.
        requestManager.load(url)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        view.setBackground(resource);
                    }
                });
    }


    /** 図片圆角处理 */
    public static void displayRadius (@NonNull RequestManager requestManager, @NonNull ImageView imageView, String url) {
        displayRadius(requestManager, imageView, url, 0, R.mipmap.img_err);
    }

    /** 図片圆角处理 */
    public static void displayRadius(@NonNull RequestManager requestManager, @NonNull ImageView imageView, String url, int placeHolder) {
        displayRadius(requestManager, imageView, url, placeHolder, placeHolder);
    }

    /** 図片圆角处理 */
    public static void displayRadius(@NonNull RequestManager requestManager, @NonNull ImageView imageView, String url, int defaultResId, int errorResId) {
        // The default corner radius is 4, measured in dp.
        displayRadius(requestManager, imageView, url, defaultResId, errorResId, 4);
    }

    /** 図片圆角处理 */
    public static void displayRadius(@NonNull RequestManager requestManager, @NonNull ImageView imageView, String url, int defaultResId, int errorResId, int radius) {
        // Only the host rewrite is applied here; no width query is added, so the CDN serves its
        // default size.
        url = fixUrl(url);
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(defaultResId);
            return;
        }
        // A radius of 0 or less falls back to 4 dp.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new RadiusTransform(radius <= 0 ? 4 : radius))
                .placeholder(defaultResId)
                .error(errorResId);
        requestManager.load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(requestOptions)
                .into(imageView);
    }

    /** 圆角处理 */
    public static class RadiusTransform extends BitmapTransformation {
        /**
         * Corner radius in pixels, fixed once in the constructor.
         */
        private float mRadius = 0;

        public RadiusTransform() {
            this(4);
        }

        public RadiusTransform(int radius) {
            // The system display density turns dp into pixels, so radius 4 on a density-2.0 screen
            // gives mRadius 8.
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            mRadius = dm.density * radius;
        }
        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // outWidth and outHeight are ignored, so the result keeps the source bitmap's size.
            return roundCrop(pool, toTransform);
        }

        /**
         * The disk-cache key gets no extra bytes, so the radius adds nothing to the cache key.
         */
        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

        }

        private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
            if (source == null) return null;
            // The output bitmap comes from Glide's pool, has the same size as the source and uses
            // ARGB_8888, which keeps an alpha channel for the corners.
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The source is painted through a CLAMP shader, so the rounded rectangle fills with
            // the source pixels at the same positions.
            paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            // Only the area inside the rounded rectangle is drawn onto the result, so the corner
            // areas get no source pixels.
            canvas.drawRoundRect(rectF, mRadius, mRadius, paint);
            return result;
        }

    }

    /**
     * 创建url
     * @param useWebp 是否使用webp图片
     */
    private static String createUrl(String url, final int width, boolean useWebp) {
        String cdnUrl = url;
        // An empty URL or a width below 100 returns the input untouched, without the host rewrite.
        if (!TextUtils.isEmpty(url) && width >= 100) {
            url = fixUrl(url);
            // Only URLs on the first host get a width query, and this includes URLs rewritten from
            // the second host. Any other URL returns in its original, unrewritten form.
            if (url.contains("media.first-cdn.example")) {
                // A URL that already carries an imageView query is returned as is, so the
                // parameters are never added twice.
                if (!url.contains("?imageView")) {
                    String fmt = useWebp ? "%s?imageView2/3/w/%d/q/95/format/webp" : "%s?imageView2/3/w/%d";
                    // For example, width 500 with useWebp false appends the imageView2/3/w/500
                    // query to the URL.
                    cdnUrl = String.format(Locale.CHINA, fmt, url, width);
                } else {
                    cdnUrl = url;
                }
            }
        }
        return cdnUrl;
    }

    private static String fixUrl(String url) {
        // Swaps only the second host's https prefix for the first host's http prefix; null and
        // empty input come back unchanged.
        return TextUtils.isEmpty(url) ? url : url.replace("https://media.second-cdn.example", "http://media.first-cdn.example");
    }

}
