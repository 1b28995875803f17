/*
 * Shows a popup list of playback entries, 250 dp wide and full height, and reports the chosen
 * entry's duration to a registered listener. setData replaces the adapter's list, and an
 * empty-state view appears when the list has no items. Clicks pass through the one-second debounce
 * of setSafeItemClickListener.
 */
package ixbevio

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.evledex.asrsdk.R
import com.evledex.asrsdk.ui.dialog.AstResultNavigation

class ResultNavigationPopup(context: Context) : PopupWindow(context) {
    private var rv_navigation: RecyclerView
    private val adapter: AstResultNavigation = AstResultNavigation()
    private var listener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    init {
        width = ScreenUtils2.dpToPxRounded(250f)
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(BitmapDrawable())
        animationStyle = R.style.PopWindowAnim_Right
        contentView = View.inflate(context, R.layout.layout_ast_voice_result_popupwindow, null)
        rv_navigation = contentView.findViewById(R.id.rv_navigation)
        rv_navigation.adapter = adapter
        adapter.setEmptyView(View.inflate(context, R.layout.layout_loadsir_empty, null))
        // 第 0 项不响应点击
        adapter.setSafeItemClickListener { _, position ->
            if (position != 0) {
                // The value passed as position is the entry's duration, not its index. The
                // listener field is read at click time, so a listener set after construction still
                // receives it.
                listener?.onItemClick((adapter.data[position] as PlaybackInfo).duration)
            }
        }
    }

    fun setData(list: MutableList<PlaybackInfo>) {
        adapter.setNewData(list)
    }
}
