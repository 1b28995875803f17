package ixbevio;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Animated GIFs inside text: loads them from the assets and keeps the animated image spans of a
 * text view redrawing while its animation runs.
 */
public final class AsrTextViewHelper {
    private static final AsrTextViewHelper INSTANCE = new AsrTextViewHelper();
    /** Drawables keep their callback weakly, so each view's callback is held here. */
    private final Map<TextView, Drawable.Callback> callbacks = new WeakHashMap<>();

    public static AsrTextViewHelper get() {
        return INSTANCE;
    }

    /** A new drawable for the GIF at the asset path; null when it cannot be read. */
    public Drawable loadGif(Context context, String path) {
        try {
            return new GifDrawable(context.getAssets(), path);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Starts every animated image span in the view's text and redraws the view for each frame. */
    public void startAnimation(final TextView view) {
        Drawable.Callback callback = callbacks.get(view);
        if (callback == null) {
            final WeakReference<TextView> viewRef = new WeakReference<>(view);
            callback = new Drawable.Callback() {
                @Override
                public void invalidateDrawable(Drawable who) {
                    TextView v = viewRef.get();
                    if (v != null) {
                        v.invalidate();
                    }
                }

                @Override
                public void scheduleDrawable(Drawable who, Runnable what, long when) {
                    TextView v = viewRef.get();
                    if (v != null) {
                        v.postDelayed(what, when - SystemClock.uptimeMillis());
                    }
                }

                @Override
                public void unscheduleDrawable(Drawable who, Runnable what) {
                    TextView v = viewRef.get();
                    if (v != null) {
                        v.removeCallbacks(what);
                    }
                }
            };
            callbacks.put(view, callback);
        }
        for (Drawable drawable : animatedDrawables(view)) {
            drawable.setCallback(callback);
            ((Animatable) drawable).start();
        }
        view.invalidate();
    }

    /** Stops the animated image spans of the view and detaches them from it. */
    public void stopAnimation(TextView view) {
        for (Drawable drawable : animatedDrawables(view)) {
            ((Animatable) drawable).stop();
            drawable.setCallback(null);
        }
        callbacks.remove(view);
    }

    private static List<Drawable> animatedDrawables(TextView view) {
        List<Drawable> result = new ArrayList<>();
        CharSequence text = view.getText();
        if (text instanceof Spanned) {
            for (ImageSpan span : ((Spanned) text).getSpans(0, text.length(), ImageSpan.class)) {
                Drawable drawable = span.getDrawable();
                if (drawable instanceof Animatable) {
                    result.add(drawable);
                }
            }
        }
        return result;
    }
}
