/*
 * Draws an image span vertically centred on the line's text. The span's drawable is kept behind a
 * weak reference, so it is fetched again only after the reference has been cleared.
 */
package ixbevio

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import java.lang.ref.WeakReference

class DrawableCacheImageSpan(drawable: Drawable) : ImageSpan(drawable) {

    /**
     * 缓存源Drawable
     */
    private var cachedDrawable: WeakReference<Drawable>? = null

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        var localDrawable = cachedDrawable?.get()
        if (localDrawable == null) {
            localDrawable = drawable
            cachedDrawable = WeakReference(localDrawable)
        }
        localDrawable!!
        canvas.save()
        // Midpoint of ascent and descent minus half the drawable height; for example y=100,
        // ascent=-40, descent=10 and bottom=30 give (110+60)/2-15=70, so the image covers 70 to
        // 100.
        val transition = ((y + paint.fontMetricsInt.descent + y + paint.fontMetricsInt.ascent) / 2
                - localDrawable.bounds.bottom / 2).toFloat()
        canvas.translate(x, transition)
        localDrawable.draw(canvas)
        canvas.restore()
    }
}
