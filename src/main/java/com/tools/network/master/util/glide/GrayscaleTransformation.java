/*
 * Converts a bitmap to grayscale for Glide. It draws the source bitmap into a bitmap of the same
 * size taken from the pool, through a paint whose colour matrix has saturation 0. The instance has
 * no parameters, so equality, hash code and disk-cache key all come from the constant ID. Any two
 * instances are therefore interchangeable in Glide's memory and disk caches.
 */
package com.tools.network.master.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

/**
 * Renders bitmaps in grayscale.
 */

public class GrayscaleTransformation extends BaseTransformation {

    private static final int VERSION = 1;
    private static final String ID = "com.bumptech.glide.util.glide.GrayscaleTransformation.1";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    @Override
    protected Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool,
                               @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The output keeps the source's own width and height rather than outWidth/outHeight.
        // ARGB_8888 is used when the source reports no config.
        Bitmap bitmap = pool.get(toTransform.getWidth(), toTransform.getHeight(),
                toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        ColorMatrix saturation = new ColorMatrix();
        // Saturation 0 turns each pixel into a weighted gray of its red, green and blue values and
        // leaves alpha as it was.
        saturation.setSaturation(0f);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(saturation));
        canvas.drawBitmap(toTransform, 0, 0, paint);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        // Every instance equals every other, which matches hashCode returning the same ID hash for
        // all of them.
        return o instanceof GrayscaleTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Changing ID changes this key, so results cached under the old key are no longer found.
        messageDigest.update(ID_BYTES);
    }

    @Override
    public String toString() {
        return "GrayscaleTransformation()";
    }
}
