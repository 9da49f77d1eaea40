package com.meldatix.dlapp.improve.media.subscaleview.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.support.annotation.NonNull;

/**
 * An interface for image region decoding.
 */
public interface ImageRegionDecoder {

    /**
     * Initialise the decoder.
     *
     * @param context Application context, useful if resources are needed to read the image.
     * @param uri The URI pointing to the image.
     * @return Dimensions of the image.
     * @throws Exception if initialisation fails.
     */
    @NonNull
    Point init(Context context, @NonNull Uri uri) throws Exception;

    /**
     * Decode a region of the image with the given sample size.
     *
     * @param sRect the region to be decoded.
     * @param sampleSize the sample size to be decoded.
     * @return The decoded bitmap.
     */
    @NonNull
    Bitmap decodeRegion(@NonNull Rect sRect, int sampleSize);

    /**
     * Whether the decoder is ready for use.
     *
     * @return True, if this decoder is ready.
     */
    boolean isReady();

    /**
     * Recycle the decoder.
     */
    void recycle();

}
