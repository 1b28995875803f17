/*
 * Compound row that inflates a title, an info text, an arrow and a divider into itself and exposes
 * a setter for each. When XML attributes are present, the constructor reads them once and passes
 * every value through the same public setters, so attributes and runtime calls share one path.
 * Hiding the arrow also changes the info text's end margin.
 */
package com.ixsalio.quicknotify.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.ixsalio.quicknotify.R
import android.view.ViewGroup

class TitleInfoArrowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in init right after inflation, so they are ready for every setter, including those
     * called from init.
     */
    lateinit var mViewParent: RelativeLayout
    lateinit var mIvArrow: ImageView
    lateinit var mTvTitle: TextView
    lateinit var mTvInfo: TextView
    lateinit var mViewDivider: View

    init {
        LayoutInflater.from(context).inflate(R.layout.qn_view_title_info_arrow, this)

        mViewParent = this.findViewById(R.id.rl_parent)
        mIvArrow = this.findViewById(R.id.iv_arrow)
        mTvTitle = this.findViewById(R.id.tv_title)
        mTvInfo = this.findViewById(R.id.tv_info)
        mViewDivider = this.findViewById(R.id.view_divider)

        // Without attributes no setter runs here, so the inflated layout's own text, colors, line
        // limit and visibility stay in effect.
        if (attrs != null) {
            val typeArray = context.obtainStyledAttributes(attrs, R.styleable.TitleInfoArrowView)
            setTitleText(typeArray.getString(R.styleable.TitleInfoArrowView_tia_title_text))
            setTitleColor(typeArray.getColor(R.styleable.TitleInfoArrowView_tia_title_color, ContextCompat.getColor(context, R.color.qn_color_title_black)))
            setInfoText(typeArray.getString(R.styleable.TitleInfoArrowView_tia_info_text))
            setInfoColor(typeArray.getColor(R.styleable.TitleInfoArrowView_tia_info_color, ContextCompat.getColor(context, R.color.qn_color_info_gray)))
            // The info text is capped at two lines unless the attribute gives another value.
            setInfoMaxLines(typeArray.getInt(R.styleable.TitleInfoArrowView_tia_info_max_line, 2))
            setShowArrow(typeArray.getBoolean(R.styleable.TitleInfoArrowView_tia_show_arrow, true))
            setShowDivider(typeArray.getBoolean(R.styleable.TitleInfoArrowView_tia_show_divider, true))
            typeArray.recycle()
        }
    }

    fun setTitleText(text: CharSequence?) {
        mTvTitle.text = text
    }

    fun setTitleColor(color: Int) {
        mTvTitle.setTextColor(color)
    }

    fun setInfoText(text: CharSequence?) {
        mTvInfo.text = text
    }

    fun setInfoColor(color: Int) {
        mTvInfo.setTextColor(color)
    }

    fun setInfoMaxLines(maxLine: Int) {
        mTvInfo.maxLines = maxLine
    }

    fun setShowDivider(show: Boolean) {
        // GONE removes the divider from layout, while setShowArrow hides the arrow with INVISIBLE,
        // which keeps its space.
        mViewDivider.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setShowArrow(show: Boolean) {
        // Only the end margin of the info view's params is changed; its other margins stay as laid
        // out.
        val linearLayout = mTvInfo.layoutParams as ViewGroup.MarginLayoutParams
        if (show) {
            mIvArrow.visibility = View.VISIBLE
            linearLayout.marginEnd = SizeUtils.dp2px(5.0f)
        } else {
            // Negative margin lets the info text take over the hidden arrow's space
            mIvArrow.visibility = View.INVISIBLE
            linearLayout.marginEnd = SizeUtils.dp2px(-15.0f)
        }
        // Reassigning the params makes the view request a new layout so the margin change takes
        // effect.
        mTvInfo.layoutParams = linearLayout
    }

}
