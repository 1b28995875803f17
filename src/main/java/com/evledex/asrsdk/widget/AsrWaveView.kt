/*
 * Draws a row of vertical bars, one per volume sample, centred on the view's horizontal midline,
 * or a single flat line when idle. setData and setVolumes replace the samples and ask for a new
 * layout and redraw, while setIdleWidth switches to the flat-line mode. onMeasure derives a width
 * from the sample count when the parent sets no limit. onDraw scales each sample against maxVolume
 * to get a bar height.
 */
package com.evledex.asrsdk.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import ixbevio.ScreenUtils2
import ixbevio.VolumeFrame

class AsrWaveView(context: Context, attributes: AttributeSet) : View(context, attributes) {
    private val barStrokeWidth = ScreenUtils2.dpToPx(2f)
    private val barSpacing = ScreenUtils2.dpToPx(3f)
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#cccccc")
        strokeWidth = barStrokeWidth
        style = Paint.Style.STROKE
    }
    private val baselinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#cccccc")
        strokeWidth = 1f
        style = Paint.Style.STROKE
    }
    /**
     * Set only by setIdleWidth and cleared by setData and setVolumes; while true, onDraw paints
     * just the midline.
     */
    private var isIdle = false
    /**
     * Used by onMeasure only in UNSPECIFIED mode with an empty sample list, because setIdleWidth
     * leaves the samples in place.
     */
    private var minWidth = 0

    private val volumes = mutableListOf<Float>()
    /**
     * The number of bar slots from the last setData, rounded up from info.index / 10: index 25
     * gives 2 + 1 = 3, and index 20 gives 2.
     */
    private var totalSize = 0
    private var maxVolume = 127f

    fun setIdleWidth(width: Int) {
        minWidth = width
        isIdle = true
        requestLayout()
    }

    fun getRandomNum() = (Math.random() * 200 + 10).toFloat()

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (isIdle) {
            canvas?.drawLine(0f, height / 2f, width.toFloat(), height / 2f, baselinePaint)
            return
        }
        // A zero or negative maximum would make the division below meaningless, so it falls back
        // to 127.
        if (maxVolume <= 0) {
            maxVolume = 127f
        }
        var x = 0f
        var index = 0
        // Bars are placed every barSpacing from x = 0 and stop at whichever runs out first, the
        // view width or the samples.
        while (x <= width && index < volumes.size) {
            // with the default maximum the volumes are scaled up by 4
            val progress = (if (maxVolume == 127f) volumes[index] * 4f else volumes[index]) / maxVolume
            // Example with maximum 127: a sample of 20 gives 80 / 127 ≈ 0.63 of the height, and a
            // sample of 40 gives 160 / 127, which is clamped to the full height.
            val itemHeight = progress.let { if (it > 1f) 1f else it } * height
            // A zero sample still draws a 1 dp tick, so silence stays visible.
            val line = if (itemHeight == 0f) ScreenUtils2.dpToPx(1f) else itemHeight
            val top = (height - line) / 2f
            val bottom = (height - line) / 2f + line
            canvas?.drawLine(x, top, x, bottom, barPaint)
            x += barSpacing
            index++
        }
        // fill the remaining width with a flat line
        if (x < width) {
            canvas?.drawLine(x, height / 2f, width.toFloat(), height / 2f, baselinePaint)
        }
        "x:$x".showLog()
        "totalSize:$totalSize".showLog()
        "width:$width".showLog()
        "index:$index".showLog()
        "size:${volumes.size}".showLog()

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val mode = MeasureSpec.getMode(widthMeasureSpec)
        val size = if (mode == MeasureSpec.AT_MOST) MeasureSpec.getSize(widthMeasureSpec) else 0
        var width = MeasureSpec.getSize(widthMeasureSpec)
        if (mode != MeasureSpec.EXACTLY) {
            width = size
        }
        if (mode == MeasureSpec.UNSPECIFIED) {
            // Uses the larger of totalSize and the sample count, times barSpacing: totalSize 3
            // with 2 samples gives 3 × barSpacing.
            width = if (volumes.isNotEmpty()) ((if (totalSize > volumes.size) totalSize else volumes.size) * barSpacing).toInt() else minWidth
        }
        setMeasuredDimension(width, View.getDefaultSize(suggestedMinimumHeight, heightMeasureSpec))
    }

    fun setData(info: VolumeFrame) {
        isIdle = false
        totalSize = (info.index / 10) + if (info.index % 10 != 0) 1 else 0
        volumes.clear()
        volumes.addAll(info.volumes)
        maxVolume = info.level
        requestLayout()
        invalidate()
    }

    fun setMaxVolume(volume: Float) {
        maxVolume = volume
    }

    fun setVolumes(v: List<Float>) {
        isIdle = false
        volumes.clear()
        volumes.addAll(v)
        requestLayout()
        // postInvalidate lets this be called off the UI thread. totalSize is left as it was.
        postInvalidate()
    }
}
