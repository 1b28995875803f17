/*
 * Shows a 180dp-wide, wrap-height popup menu with a transparent window background that closes on
 * outside touches. The constructor inflates popup_main_menu and binds each of its seven rows to a
 * handler that calls the matching MenuListener method and then dismisses the popup. The handlers
 * read the listener field only when a row is tapped. So setListener may be called before or after
 * the popup is shown, and a null listener just closes the menu.
 */
package cn.valvalio.xtsdk.im.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import cn.valvalio.xtsdk.core.callback.DebounceClickListener
import cn.valvalio.xtsdk.core.utils.ResourceUtils
import cn.valvalio.xtsdk.im.R

class MainPopupView(context: Context) : PopupWindow(context) {

    /**
     * Each method matches one menu row and runs before the popup is dismissed.
     */
    interface MenuListener {
        fun onCreateChat()
        fun onQrScan()
        fun onCreateGroup()
        fun onCreateTeam()
        fun onNewMeeting()
        fun onJoinMeeting()
        fun onBookMeeting()
    }

    /**
     * Read at click time; when it is null, taps only dismiss the popup.
     */
    private var listener: MenuListener? = null
    private var createGroupItem: LinearLayout? = null
    private var createTeamItem: LinearLayout? = null
    private lateinit var line1: View
    private lateinit var line2: View
    private lateinit var line3: View

    init {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        width = ResourceUtils.dpToPx(180f)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        // Being focusable lets the popup take key input, so the back key closes it as well as
        // outside taps.
        isFocusable = true

        val view = View.inflate(context, R.layout.popup_main_menu, null)
        contentView = view

        line1 = view.findViewById(R.id.line1)
        line2 = view.findViewById(R.id.line2)
        line3 = view.findViewById(R.id.line3)

        // Each row calls its listener method before dismiss(). Only onDebouncedClick is
        // overridden, and the base class decides when it runs.
        view.findViewById<View>(R.id.llQRScan).setOnClickListener(object : DebounceClickListener() {
            override fun onDebouncedClick(v: View?) {
                listener?.onQrScan()
                dismiss()
            }
        })

        view.findViewById<View>(R.id.llCreateChat).setOnClickListener(object : DebounceClickListener() {
            override fun onDebouncedClick(v: View?) {
                listener?.onCreateChat()
                dismiss()
            }
        })

        // The safe call skips wiring the click handler when the layout has no view with this id,
        // because findViewById then returns null.
        createGroupItem = view.findViewById(R.id.llCreateGroup)
        createGroupItem?.setOnClickListener(object : DebounceClickListener() {
            override fun onDebouncedClick(v: View?) {
                listener?.onCreateGroup()
                dismiss()
            }
        })

        createTeamItem = view.findViewById(R.id.llCreateTeam)
        createTeamItem?.setOnClickListener(object : DebounceClickListener() {
            override fun onDebouncedClick(v: View?) {
                listener?.onCreateTeam()
                dismiss()
            }
        })

        view.findViewById<View>(R.id.llNewMeeting).setOnClickListener(object : DebounceClickListener() {
            override fun onDebouncedClick(v: View?) {
                listener?.onNewMeeting()
                dismiss()
            }
        })

        view.findViewById<View>(R.id.llJoinMeeting).setOnClickListener(object : DebounceClickListener() {
            override fun onDebouncedClick(v: View?) {
                listener?.onJoinMeeting()
                dismiss()
            }
        })

        view.findViewById<View>(R.id.llBookMeeting).setOnClickListener(object : DebounceClickListener() {
            override fun onDebouncedClick(v: View?) {
                listener?.onBookMeeting()
                dismiss()
            }
        })

    }

    fun getListener(): MenuListener? = listener

    /**
     * A new listener takes effect on the next tap, even while the popup is already showing.
     */
    fun setListener(listener: MenuListener?) {
        this.listener = listener
    }
}
