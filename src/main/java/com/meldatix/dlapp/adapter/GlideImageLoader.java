/*
 * Supplies the banner library with an image loader that sets the configured scale type on the
 * target view and then picks one of two loading paths. When a Glide RequestManager was given, a
 * non-null path goes through ImageLoaderUtils; otherwise it goes through Util.ImageshopingLoad. A
 * missing path shows the error image in either case.
 */
package com.meldatix.dlapp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.utils.ImageLoaderUtils;
import com.meldatix.dlapp.util.Util;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    private static final long serialVersionUID = -1454879506256804862L;
    private RequestManager mImageLoader;
    /**
     * Defaults to FIT_XY; only the two-argument constructor changes it.
     */
    private ImageView.ScaleType mScaleType = ImageView.ScaleType.FIT_XY;

    /**
     * Leaves the RequestManager null, so displayImage always takes the Util fallback branch.
     */
    public GlideImageLoader() {

    }

    public GlideImageLoader(@NonNull Context context) {
        mImageLoader = Glide.with(context);
    }

    public GlideImageLoader(@NonNull RequestManager imageLoader) {
        this.mImageLoader = imageLoader;
    }

    public GlideImageLoader(@NonNull RequestManager imageLoader, @NonNull ImageView.ScaleType scaleType) {
        this.mImageLoader = imageLoader;
        this.mScaleType = scaleType;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(mScaleType);
        if (mImageLoader != null) {
            if (path == null) {
                imageView.setImageResource(R.mipmap.img_err);
            } else {
                ImageLoaderUtils.loadImage(mImageLoader, imageView, path.toString(), 0);
            }
        } else {
            // Only this branch treats an empty string as missing. The path must also be a String
            // here, because it is cast rather than converted with toString.
            if (path == null || TextUtils.isEmpty(path.toString())) {
                imageView.setImageResource(R.mipmap.img_err);
            } else {
                Util.ImageshopingLoad(context, imageView, (String) path);

            }
        }

    }
}
