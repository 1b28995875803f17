// Stands in for android-gif-drawable's GifDrawable (its native part cannot load on this JVM): an animated GIF decoded with the served Glide GIF decoder and drawn frame by frame.
package pl.droidsonroids.gif;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GifDrawable extends Drawable implements Animatable {

    private final List<Bitmap> frames = new ArrayList<>();
    /** End time of each frame, in milliseconds from the start of the animation. */
    private final List<Integer> frameEnds = new ArrayList<>();
    private final int width;
    private final int height;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private long startTime = SystemClock.uptimeMillis();
    private int position;
    private boolean running = true;

    public GifDrawable(AssetManager assets, String assetName) throws IOException {
        StandardGifDecoder decoder = new StandardGifDecoder(new Provider());
        try (InputStream in = assets.open(assetName)) {
            if (decoder.read(in, in.available()) != GifDecoder.STATUS_OK || decoder.getFrameCount() == 0) {
                throw new IOException("not a readable GIF: " + assetName);
            }
        }
        // Every frame is decoded here and kept as its own bitmap. The library instead decodes
        // natively into one reused frame buffer while it plays.
        int end = 0;
        for (int i = 0; i < decoder.getFrameCount(); i++) {
            decoder.advance();
            Bitmap frame = decoder.getNextFrame();
            if (frame == null) {
                break;
            }
            frames.add(frame.copy(Bitmap.Config.ARGB_8888, false));
            end += Math.max(decoder.getDelay(i), 10);
            frameEnds.add(end);
        }
        if (frames.isEmpty()) {
            throw new IOException("no frames in " + assetName);
        }
        width = decoder.getWidth();
        height = decoder.getHeight();
        decoder.clear();
    }

    /** Moves the animation to the given time in milliseconds. */
    public void seekTo(int position) {
        this.position = Math.max(0, position) % duration();
        startTime = SystemClock.uptimeMillis() - this.position;
        invalidateSelf();
    }

    private int duration() {
        return frameEnds.get(frameEnds.size() - 1);
    }

    @Override
    public void draw(Canvas canvas) {
        if (running && frames.size() > 1) {
            // Playback here loops forever, taking the elapsed time modulo the total duration. The
            // library honours the GIF's own loop count.
            position = (int) ((SystemClock.uptimeMillis() - startTime) % duration());
        }
        int index = 0;
        while (index < frames.size() - 1 && position >= frameEnds.get(index)) {
            index++;
        }
        canvas.drawBitmap(frames.get(index), null, getBounds(), paint);
        if (running && frames.size() > 1) {
            scheduleSelf(this::invalidateSelf, SystemClock.uptimeMillis() + frameEnds.get(index) - position);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            startTime = SystemClock.uptimeMillis() - position;
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /** Fresh buffers for the decoder; nothing is pooled. */
    private static final class Provider implements GifDecoder.BitmapProvider {
        @Override
        public Bitmap obtain(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(Bitmap bitmap) {
        }

        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(byte[] bytes) {
        }

        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(int[] array) {
        }
    }
}
