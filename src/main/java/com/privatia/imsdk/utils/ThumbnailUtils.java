/*
 * getThumbnailByte is the only public method. It gets a source bitmap by type: a sampled decode
 * for pictures, or a frame read from a video. It then scales the bitmap so its longer side is at
 * most 240 and encodes it as JPEG. Either helper returns null on failure, and the caller passes
 * that null on. The class keeps no state.
 */
package com.privatia.imsdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Thumbnails sent with uploaded pictures and videos: a JPEG of at most THUMBNAIL_SIZE pixels on
 * the longer side.
 */
public class ThumbnailUtils {
    private static final int THUMBNAIL_SIZE = 240;
    private static final int JPEG_QUALITY = 80;

    public enum ThumbnailType {
        IMAGE, VIDEO
    }

    /**
     * JPEG bytes of the thumbnail, or null when the file is missing or cannot be decoded.
     */
    public static byte[] getThumbnailByte(File file, ThumbnailType type) {
        if (file == null || !file.exists()) {
            return null;
        }
        Bitmap source = type == ThumbnailType.VIDEO ? videoFrame(file) : decodeSampled(file);
        if (source == null) {
            return null;
        }
        // The scale is capped at 1, so small images are never enlarged. For example, 500x375 gives
        // 240/500 = 0.48 and a 240x180 thumbnail. Math.max(1, ...) keeps a very thin image from
        // rounding to zero pixels.
        float scale = Math.min(1f, (float) THUMBNAIL_SIZE / Math.max(source.getWidth(), source.getHeight()));
        Bitmap thumb = Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)),
                Math.max(1, Math.round(source.getHeight() * scale)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        return out.toByteArray();
    }

    private static Bitmap decodeSampled(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        // The sample doubles only while both halved sides stay at or above 240. For example,
        // 4000x3000 passes at samples 2, 4 and 8, then stops because 4000/16 by 3000/16 is
        // 250x187. The picture is decoded at 500x375. If the bounds pass fails, outWidth is not
        // positive, so the sample stays 1.
        while (options.outWidth / (sample * 2) >= THUMBNAIL_SIZE && options.outHeight / (sample * 2) >= THUMBNAIL_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    private static Bitmap videoFrame(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
