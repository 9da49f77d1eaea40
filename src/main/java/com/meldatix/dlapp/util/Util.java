/*
 * Small helpers: a phone check that delegates to StringUtils, error logging under one tag, Glide
 * image loading, dp and screen-width conversions, and bitmap decoding with a bound on the longest
 * edge. The image loaders give Glide the caller's context, so each load follows that context's
 * lifecycle.
 */
package com.meldatix.dlapp.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meldatix.dlapp.improve.utils.ImageLoaderUtils;
import com.meldatix.dlapp.utils.StringUtils;

import java.io.IOException;

/**
 * 常用工具：手机号校验、图片加载、尺寸换算、日志
 */
public class Util {
    private static final String TAG = "LDD";

    /** 加载图片后把位图交给实现了本接口的页面 */
    public interface IsendBitmap {
        void sendBitmap(Bitmap resource);
    }

    public static boolean isMobile(String mobile) {
        return StringUtils.isMobile(mobile);
    }

    public static void E(String msg) {
        // String.valueOf turns a null message into the text "null", so logging a null message
        // still writes a line.
        Log.e(TAG, String.valueOf(msg));
    }

    /** 商品图片 */
    public static void ImageshopingLoad(Context context, ImageView imageView, String url) {
        ImageLoaderUtils.loadGoodsImage(Glide.with(context), imageView, url);
    }

    /** 头像 */
    public static void ImagemyLoad(Context context, ImageView imageView, String url) {
        ImageLoaderUtils.loadPortrait(Glide.with(context), imageView, url);
    }

    /**
     * 以位图加载图片并显示；context 实现了 IsendBitmap 时把位图也交给它
     */
    public static void ImageLocalLoad(final Context context, final ImageView imageView, String url) {
        // A SimpleTarget receives the decoded bitmap instead of letting Glide bind the view, so
        // the same bitmap can go both to the view and to an IsendBitmap context.
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                imageView.setImageBitmap(resource);
                // The listener is found only by checking the context itself; a context that does
                // not implement IsendBitmap just gets the image shown.
                if (context instanceof IsendBitmap) {
                    ((IsendBitmap) context).sendBitmap(resource);
                }
            }
        });
    }

    /** 屏幕宽度（px） */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, stored as 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dipTopx(Context context, float dpValue) {
        // Rounds the same way as dpToPx, but uses the given context's density, which can differ
        // from the system density when that context's resources are configured differently.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 按采样率解码图片，使宽高都不超过 maxSize（px）；文件不是可解码的图片时抛出 IOException
     */
    public static Bitmap decodeFile(String path, int maxSize) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass decodes only the size into outWidth and outHeight and allocates no
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A file that is not a decodable image leaves the sizes at -1, which is caught here before
        // any sample size is computed.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("cannot decode " + path);
        }
        int sample = 1;
        // Doubles the sample size until both edges, divided and rounded up, fit; 4000×3000 with
        // maxSize 1024 tries 1, then 2, then 4, which gives 1000×750.
        while ((options.outWidth + sample - 1) / sample > maxSize || (options.outHeight + sample - 1) / sample > maxSize) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) throw new IOException("cannot decode " + path);
        return bitmap;
    }
}
