/*
 * A LinearLayout holding an inflated loading layout that starts hidden and appears only if a load
 * is still pending 200 ms after showDelayed is called.
 */
package com.evledex.asrsdk.ui.dispatch.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.evledex.asrsdk.R

class AstDelayLoading @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, 0) {
    /**
     * False while a delayed show is pending; setting it true from outside before the delay ends
     * cancels the show.
     */
    var isIdle = true

    init {
        LayoutInflater.from(this.context).inflate(R.layout.widget_ast_delay_loading, this, true)
        visibility = GONE
    }

    // Becomes visible only if still pending after 200 ms
    fun showDelayed() {
        if (!isIdle) {
            return
        }
        isIdle = false
        postDelayed({
            if (!isIdle) {
                visibility = VISIBLE
            }
            isIdle = true
        }, 200)
    }
}
