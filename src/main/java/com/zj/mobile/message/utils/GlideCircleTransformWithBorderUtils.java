/*
 * A Glide bitmap transformation that can center-crop the source to the requested size and then
 * redraws it inside a rounded rectangle with a 3 dp corner radius, stroked with a border of the
 * configured width and color. transform builds two paints on each call, one that fills with the
 * source through a clamped shader and one that strokes the border, and passes both to
 * drawRoundRect, which uses one path for the fill and the stroke. equals and updateDiskCacheKey
 * both depend on border width, border color, corner radius and the crop flag, so two instances
 * with the same settings share cached results.
 */
package com.zj.mobile.message.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.zj.mobile.init.InjectionWrapper;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class GlideCircleTransformWithBorderUtils extends BitmapTransformation {

    /**
     * Stroke paint set up by the four-argument constructor; only circleCrop reads it, and it stays
     * null after the one-argument constructor.
     */
    private Paint mBorderPaint;
    private int mBorderWidth;
    private int mBorderColor;

    /**
     * Inset from every bitmap edge; it stays 0, so only half the stroke width moves the shape
     * inward.
     */
    private int mMargin = 0;
    private int mRadius = 0;
    /**
     * Corner bit mask read by drawRoundRect; 15 is binary 1111, which turns on all four corners.
     */
    private int mCornerPos = 15;
    private boolean centerCrop = false;

    /**
     * Leaves border width, border color and radius at 0 and the border paint null, so corners are
     * square and the border color is fully transparent.
     */
    public GlideCircleTransformWithBorderUtils(Context context) {

    }
    public GlideCircleTransformWithBorderUtils(Context context, int borderWidth, int borderColor, boolean centerCrop) {

        mBorderWidth = borderWidth;
        mBorderPaint = new Paint();
        mBorderPaint.setDither(true);
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setColor(borderColor);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mBorderWidth);
        mBorderColor = borderColor;

        // The radius is 3 dp converted to pixels by the injected helper, so it scales with screen
        // density and ignores the constructor arguments.
        mRadius = InjectionWrapper.getTempInjection().dp2px(3);

        this.centerCrop = centerCrop;

    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof  GlideCircleTransformWithBorderUtils)) return false;
        GlideCircleTransformWithBorderUtils other = (GlideCircleTransformWithBorderUtils) obj;
        return mBorderWidth == other.mBorderWidth && mBorderColor == other.mBorderColor
                && centerCrop == other.centerCrop && mRadius == other.mRadius;
    }

    @Override
    public int hashCode() {
        return (int) ID_BYTES.hashCode();
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first makes the bitmap exactly outWidth by outHeight; without it the output
        // keeps the source's size.
        if (centerCrop) {
            toTransform = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        }

        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Reuses a pooled ARGB_8888 bitmap of the same size if one is available, and allocates a
        // new one otherwise.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint1 = new Paint();
        paint1.setAntiAlias(true);
        paint1.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2.setColor(mBorderColor);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeWidth(mBorderWidth);


        drawRoundRect(canvas, paint1, width, height, paint2);
        return BitmapResource.obtain(result, pool).get();
    }

    private void drawRoundRect(Canvas canvas, Paint paintFill, float width, float height, Paint paintStroke) {

        float right = width - mMargin;
        float bottom = height - mMargin;
        // Insetting by half the stroke keeps the border, which is centered on the path, inside the
        // bitmap: 100x80 with a 4 px border gives the rect 2,2 to 98,78. This is integer division,
        // so a 3 px border insets by 1.
        float halfStroke = mBorderWidth /2;

        Path path = new Path();
        float[] radii = new float[8];
        int pos = mCornerPos;
        // each bit of mCornerPos enables the radius of one corner
        for (int i = 3; i >= 0; --i) {
            radii[i * 2 + 1] = (pos & 1) > 0 ? mRadius : 0;
            radii[i * 2] = (pos & 1) > 0 ? mRadius : 0;
            pos >>= 1;
        }
        path.addRoundRect(new RectF(mMargin + halfStroke, mMargin + halfStroke, right - halfStroke, bottom - halfStroke), radii, Path.Direction.CW);
        // Fill is drawn before stroke, so the border lies over the image edge.
        canvas.drawPath(path, paintFill);
        canvas.drawPath(path, paintStroke);
    }

    private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // Side is the shorter edge minus half the border: a 120x90 source with a 4 px border gives
        // 88, cut from offset 16,1.
        int size = Math.min(source.getWidth(), source.getHeight()) - mBorderWidth / 2;
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        if (mBorderPaint != null) {
            canvas.drawCircle(r, r, r - mBorderWidth / 2, mBorderPaint);
        }
        return result;
    }

    public static final byte[] ID_BYTES = "im_thumbnail_cb".getBytes();

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Three 4-byte ints plus one byte for the crop flag make the 13-byte buffer.
        messageDigest.update(ByteBuffer.allocate(13).putInt(mBorderWidth).putInt(mBorderColor).putInt(mRadius).put((byte) (centerCrop ? 1 : 0)).array());
    }
}
