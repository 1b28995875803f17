package com.ixsalio.quicknotify.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixsalio.quicknotify.R

/**
 * Draws a section title above the first row of each section of the contact list. Rows belong to
 * the same section while the provider gives them the same section id; titles holds one entry per
 * row, so rows past its end get no header.
 */
class ContactSectionDecoration(
    context: Context,
    private val titles: List<String>,
    private val provider: SectionTitleProvider
) : RecyclerView.ItemDecoration() {

    private val density = context.resources.displayMetrics.density
    private val headerHeight = (32 * density).toInt()
    private val textPaddingLeft = 16 * density
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.qn_color_info_gray)
        textSize = 13 * density
    }

    private fun isSectionStart(position: Int): Boolean {
        if (position < 0 || position >= titles.size) return false
        return position == 0 || provider.getSectionId(position - 1) != provider.getSectionId(position)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.top = if (isSectionStart(position)) headerHeight else 0
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (!isSectionStart(position)) continue
            val top = child.top - headerHeight
            // The title is centred vertically in the header band above the row.
            val baseline = top + (headerHeight - textPaint.descent() - textPaint.ascent()) / 2
            c.drawText(provider.getSectionTitle(position), parent.paddingLeft + textPaddingLeft, baseline, textPaint)
        }
    }

    interface SectionTitleProvider {
        fun getSectionId(position: Int): String
        fun getSectionTitle(position: Int): String
    }
}
