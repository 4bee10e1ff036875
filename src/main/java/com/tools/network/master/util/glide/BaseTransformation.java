/*
 * Adapts Glide's Transformation to a simpler abstract hook. transform resolves the target size,
 * gets the shared bitmap pool, calls the subclass with the application context, and wraps any new
 * bitmap so Glide can manage it.
 */
package com.tools.network.master.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.request.target.Target;

/**
 * A bitmap transformation whose subclasses also receive the Context. Target.SIZE_ORIGINAL takes
 * the source's size, and a result equal to the source is returned as the same resource.
 */
public abstract class BaseTransformation implements Transformation<Bitmap> {

    @NonNull
    @Override
    public final Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource,
                                            int outWidth, int outHeight) {
        // The pool comes from the Glide singleton, so subclasses can reuse bitmaps for their
        // output instead of allocating new ones.
        BitmapPool pool = Glide.get(context).getBitmapPool();
        Bitmap toTransform = resource.get();
        int width = outWidth == Target.SIZE_ORIGINAL ? toTransform.getWidth() : outWidth;
        int height = outHeight == Target.SIZE_ORIGINAL ? toTransform.getHeight() : outHeight;
        // Subclasses always get concrete sizes, never SIZE_ORIGINAL. Passing the application
        // context keeps them from holding on to an activity.
        Bitmap transformed = transform(context.getApplicationContext(), pool, toTransform, width, height);
        // BitmapResource.obtain ties the new bitmap to the pool, so the bitmap goes back there
        // when Glide releases the resource.
        return toTransform.equals(transformed) ? resource : BitmapResource.obtain(transformed, pool);
    }

    protected abstract Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool,
                                        @NonNull Bitmap toTransform, int outWidth, int outHeight);
}
