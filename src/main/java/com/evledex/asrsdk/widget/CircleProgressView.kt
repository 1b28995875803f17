/*
 * Shows a circular progress ring, or a success or failure image in its place. The state field
 * picks the mode: setProgress and reset go back to the ring, and showSuccess and showFailure
 * switch to an image. Each of these calls invalidates the view so onDraw repaints. The ring is a
 * full gray circle under a blue arc that starts at the top.
 */
package com.evledex.asrsdk.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import ixbevio.ScreenUtils2
import com.evledex.asrsdk.R

class CircleProgressView(ctx: Context, attributes: AttributeSet) : View(ctx, attributes) {

    /**
     * Read by onDraw as a percentage: 0 draws no blue arc, 50 draws half the circle and 100 draws
     * all of it.
     */
    private var progress = 0f

    private val mBluePaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#467BFF")
            textSize = 20f
            style = Paint.Style.STROKE
            strokeWidth = this@CircleProgressView.strokeWidth
        }
    }

    private val mTextPlaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#467BFF")
            textSize = 60f
            style = Paint.Style.FILL
            strokeWidth = 8f
            textAlign = Paint.Align.CENTER
        }
    }

    /**
     * Declared after the lazy paints that read it; this works because their initializers run on
     * first use, after construction.
     */
    private val strokeWidth = ScreenUtils2.dpToPx(5f)

    private val mGrayPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#EEEFF3")
            textSize = 20f
            style = Paint.Style.STROKE
            strokeWidth = this@CircleProgressView.strokeWidth
        }
    }

    /**
     * Passes each frame's fraction, from 0 to 1 over ten seconds, to setProgress, which also
     * forces the ring mode.
     */
    private val valueAnimate by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                setProgress(it.animatedFraction)
            }
            duration = 10000
        }
    }

    /**
     * Inset by strokeWidth on every side so the stroke, which straddles the oval's edge, stays
     * inside the view. Being lazy, it keeps the width and height from its first use.
     */
    private val rectF by lazy { RectF(strokeWidth, strokeWidth, width - strokeWidth, height - strokeWidth) }

    // 0 = progress arc, 1 = success image, 2 = failure image
    private var state = 0

    fun showFailure() {
        state = 2
        invalidate()
    }

    fun setProgress(p: Float) {
        state = 0
        progress = p
        invalidate()
    }

    fun reset() {
        progress = 0f
        state = 0
        invalidate()
    }

    fun showSuccess() {
        progress = 100f
        state = 1
        invalidate()
    }

    /**
     * Covers the whole view, using the size at first use. A null source rect in drawBitmap scales
     * the entire bitmap into it.
     */
    private val bitmapRect by lazy { RectF(0f, 0f, width.toFloat(), height.toFloat()) }

    override fun onDraw(canvas: Canvas?) {

        super.onDraw(canvas)
        if (state == 1) {
            val drawable = resources.getDrawable(R.mipmap.ast_dispatch_success) as BitmapDrawable
            val bitmap = drawable.bitmap
            canvas?.drawBitmap(bitmap,null,bitmapRect,null)
            return
        }
        if (state == 2) {
            val drawable = resources.getDrawable(R.mipmap.ast_dispatch_failed) as BitmapDrawable
            val bitmap = drawable.bitmap
            canvas?.drawBitmap(bitmap,null,bitmapRect,null)
            return
        }
        canvas?.drawArc(rectF, 0f, 360f, false, mGrayPaint)
        // The arc starts at -90°, which is 12 o'clock. Progress 25 sweeps 25 / 100 × 360 = 90°, to
        // 3 o'clock.
        canvas?.drawArc(rectF, -90f, progress / 100f * 360f, false, mBluePaint)
    }
}
