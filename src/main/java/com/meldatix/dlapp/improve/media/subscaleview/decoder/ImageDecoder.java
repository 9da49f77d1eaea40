package com.meldatix.dlapp.improve.media.subscaleview.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;

/**
 * An interface for image decoding.
 */
public interface ImageDecoder {

    /**
     * Decode an image.
     *
     * @param context Application context, useful if resources are needed to read the image.
     * @param uri The URI pointing to the image.
     * @return The decoded bitmap.
     * @throws Exception if decoding fails.
     */
    @NonNull
    Bitmap decode(Context context, @NonNull Uri uri) throws Exception;

}
