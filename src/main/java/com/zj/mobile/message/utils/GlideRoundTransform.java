/*
 * Centre-crops a bitmap to the requested size and then rounds its corners. The dp radius becomes
 * pixels once, in the constructor. Identity, hash and disk cache key are all built from the class
 * id and that pixel radius, so Glide's caches treat transforms with equal radii as the same.
 */
package com.zj.mobile.message.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide transformation: centre crop, then rounded corners of the given radius in dp (0 gives a
 * plain centre crop).
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final byte[] ID_BYTES = "com.zj.mobile.message.utils.GlideRoundTransform".getBytes();
    private final int radius;

    public GlideRoundTransform(Context context, int dp) {
        // Uses the system display density and truncates. For example, density 2.75 with 5 dp gives
        // 13.75, stored as 13 px.
        this.radius = (int) (Resources.getSystem().getDisplayMetrics().density * dp);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // A zero or negative radius skips rounding and returns the plain crop.
        if (radius <= 0) {
            return cropped;
        }
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Adds the radius as four big-endian bytes, so different radii give different disk cache
        // keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return 31 * GlideRoundTransform.class.getName().hashCode() + radius;
    }
}
