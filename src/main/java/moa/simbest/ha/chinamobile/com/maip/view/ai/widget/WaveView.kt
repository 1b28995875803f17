/*
 * Draws a translucent filled wave that scrolls sideways across the view. Each layout pass sets the
 * wavelength to the view width and the center line to half the height, then restarts a looping
 * animator. That animator sweeps the phase from 0 to one wavelength and triggers a redraw on each
 * update. onDraw builds a fresh path from that phase on every frame.
 */
package moa.simbest.ha.chinamobile.com.maip.view.ai.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

class WaveView : View {
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    private var centerY: Int = 0
    private lateinit var mPaint: Paint
    /**
     * Control points sit this far from centerY, so a curve's peak reaches half of it, 50 px.
     */
    private val amplitude = 100      // 振幅
    private var waveLength = 0       // 波长
    private var phase = 0F           // 起始相位，波的移动
    private var waveCount = 1F       // 波的数量
    private var animator: ValueAnimator? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initPaint()
    }

    fun setWaveCount(waveCount: Float) {
        // Counts below 1 become 1, capping a sweep at 5000 ms; a count of 2 gives 2500 ms.
        this.waveCount = if (waveCount < 1) 1F else waveCount
        startAnimation()
        invalidate()
    }

    private fun startAnimation() {
        // One animator at a time: the one a former layout pass or wave count started is ended.
        this.animator?.cancel()
        // The pattern repeats every waveLength, so sweeping exactly that far loops seamlessly;
        // before layout it runs from 0 to 0.
        val animator = ValueAnimator.ofFloat(0F, waveLength.toFloat() )
        this.animator = animator

        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener {
            phase = it.animatedValue as Float
            postInvalidate()
        }

        animator.duration = (5000 / waveCount).toLong()
        animator.repeatCount = ValueAnimator.INFINITE

        animator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The next layout pass after it is attached again starts it anew.
        animator?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawPath(getPath(), mPaint)
    }

    private fun initPaint() {
        mPaint = Paint()
        mPaint.color = Color.parseColor("#15FFFFFF")
        mPaint.style = Paint.Style.FILL
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        viewWidth = measuredWidth
        viewHeight = measuredHeight
        // One wave spans the width, so a 1080 px view gets 540 px half-waves.
        waveLength = viewWidth

        centerY = viewHeight / 2

        startAnimation()
    }

    private fun getPath(): Path {
        val halfWaveLen= waveLength / 2
        val path = Path()
        // Five half-waves ending at i*h+h+phase end at 2h+phase, which is the width plus phase, so
        // the right edge stays covered for any phase.
        path.moveTo((-halfWaveLen * 3).toFloat(), centerY.toFloat())

        var i = -3
        while (i < 2) {
            path.quadTo(
                            (i * halfWaveLen + halfWaveLen / 2 + phase),
                            waveOffset(i).toFloat(),
                            (i * halfWaveLen + halfWaveLen + phase),
                            centerY.toFloat())
            i++
        }

        path.lineTo(viewWidth.toFloat(), viewHeight.toFloat())
        path.lineTo(0f, viewHeight.toFloat())
        path.close()
        return path
    }

    private fun waveOffset(i: Int): Int {
        // In Kotlin -3 % 2 is -1, so negative odd indices still bend upward.
        return if (i % 2 == 0) centerY + amplitude else centerY - amplitude
    }
}
