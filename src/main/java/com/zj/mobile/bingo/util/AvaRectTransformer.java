/*
 * Circle-crops bitmaps for Glide: a square source is cropped to the requested output size, and any
 * other source is cropped to a square of its shorter side. All instances count as equal, with one
 * fixed hash and fixed disk-cache bytes, so Glide caches their results under the same key.
 */
package com.zj.mobile.bingo.util;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class AvaRectTransformer extends BitmapTransformation {
    /**
     * 这里必须要给需要一个独一无二的byte数组来标识当前transform的类
     */
    public static final byte[] ID_BYTES = "ava_rect_min_done".getBytes();

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();

        if (width == height) {
            return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        }

        // 非正方形时按短边裁成正方形
        int min = Math.min(width, height);
        // This branch ignores outWidth and outHeight. For example, an 800x600 source becomes a
        // 600x600 circle whatever size was requested.
        return TransformationUtils.circleCrop(pool, toTransform, min, min);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AvaRectTransformer;
    }

    @Override
    public int hashCode() {
        return 1322815803;
    }
}
