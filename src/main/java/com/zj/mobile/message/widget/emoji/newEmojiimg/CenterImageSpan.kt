/*
 * Image span that paints a bgColor rectangle behind its drawable and reshapes the line's font
 * metrics around it. getSize reports the drawable's right bound as the span width and sets the
 * line height to the drawable's height, centred on the text's midline. draw fills that width from
 * the top to the bottom of the line, then moves the canvas to place the drawable by the alignment
 * mode.
 */
package com.zj.mobile.message.widget.emoji.newEmojiimg

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class CenterImageSpan : ImageSpan {

    var bgColor: Int = 0

    constructor(drawable: Drawable, bgColor: Int, verticalAlignment: Int) : super(
        drawable,
        verticalAlignment
    ) {
        this.bgColor = bgColor
    }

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
        val d = drawable
        // Save and restore keep the translate from shifting whatever the layout draws after this
        // span.
        canvas.save()
        paint.color = bgColor
        canvas.drawRect(x, top.toFloat(), x + d.bounds.right, bottom.toFloat(), paint)
        // With the default bottom alignment, the drawable's bottom edge sits on the line's bottom.
        var transY = bottom - d.bounds.bottom
        if (mVerticalAlignment == ALIGN_BASELINE) {
            // Baseline alignment lifts the drawable by the font descent, so its bottom rests on
            // the text baseline.
            transY -= paint.fontMetricsInt.descent
        } else if (mVerticalAlignment == ALIGN_CENTER) {
            transY = top + (bottom - top) / 2 - d.bounds.height() / 2
        }
        canvas.translate(x, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val bounds = drawable.bounds
        if (fm != null) {
            val fmPaint = paint.fontMetricsInt
            val fontHeight = fmPaint.descent - fmPaint.ascent
            val drHeight = bounds.bottom - bounds.top
            val centerY = fmPaint.ascent + fontHeight / 2
            // Example: ascent -30 and descent 10 give fontHeight 40 and centerY -10; a 50px
            // drawable then gets ascent -35 and bottom 15.
            fm.ascent = centerY - drHeight / 2
            fm.top = fm.ascent
            fm.bottom = centerY + drHeight / 2
            fm.descent = fm.bottom
        }
        return bounds.right
    }
}
