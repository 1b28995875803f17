/*
 * A floating audio panel: play() shows it and, if no MediaPlayer exists, creates one for the URL,
 * prepares it asynchronously, then starts audio and the elapsed-time Chronometer together. The
 * close button and stopAndHide() release the player, hide the panel and clear the field so the
 * next play() builds a fresh one. Vertical drags are intercepted from child views and move the
 * panel between the parent's top and its first-dragged bottom edge.
 */
package moa.simbest.ha.chinamobile.com.maip.widget

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaPlayer
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import java.util.Locale

import moa.simbest.ha.chinamobile.com.maip.R

class MusicWindow : ConstraintLayout, View.OnClickListener {

    private lateinit var startTimeView: Chronometer
    private lateinit var endTimeView: TextView
    private lateinit var titleView: TextView
    /**
     * Raw Y of the previous move event; 0 means no drag is in progress, so the first ACTION_MOVE
     * seeds it and ACTION_UP resets it.
     */
    private var lastY: Int = 0
    /**
     * Set on the first drag and never reset, so the panel can move up from there but never below
     * it.
     */
    private var initialBottom: Int = 0

    private var mediaPlayer: MediaPlayer? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    init {
        inflate(context, R.layout.music_window_layout, this)
        findViewById<ImageView>(R.id.close).setOnClickListener(this)
        startTimeView = findViewById(R.id.start_time)
        endTimeView = findViewById(R.id.end_time)
        titleView = findViewById(R.id.msc_title)

    }

    override fun onClick(v: View) {
        if (v.id == R.id.close) {
            stopAndHide()
        }
    }

    /**
     * Claiming ACTION_MOVE lets a drag that starts on a child still reach onTouchEvent, while
     * plain taps reach the children.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_MOVE -> return true
            else -> return super.onInterceptTouchEvent(event)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_MOVE -> {
                // 当移动时 获取坐标点位置
                //获取当前的Y坐标
                if (lastY == 0) {
                    lastY = ev.getRawY().toInt()
                }
                val y = ev.getRawY().toInt()
                val dy = y - lastY
                // The right-hand top is the View property, shadowed by this local afterwards.
                // Example: top 100, height 200, lastY 500, raw Y 480 gives dy -20, so 80..280
                // before clamping.
                var top = top + dy
                var bottom = top + height
                // 获取当前控件布局的底部边界位置
                if (initialBottom == 0) {
                    initialBottom = bottom
                }
                if (top < 0) { // 防止控件拖动到家当前控件位置的上方
                    top = 0
                    bottom = top + height
                }

                if (bottom > initialBottom) { // 防止控件拖动到家当前控件位置的下方
                    bottom = initialBottom
                    top = bottom - height
                }
                layout(25, top, width + 25, bottom)

                lastY = y
            }
            MotionEvent.ACTION_UP -> {
                lastY = 0
            }
        }

        return true
    }

    @SuppressLint("SetTextI18n")
    fun play(title: String, url: String, duration: Long) {
        if (this.visibility == View.GONE) this.visibility = View.VISIBLE
        // When a player exists the call only shows the panel; the new title, URL and duration are
        // ignored.
        if (mediaPlayer == null) {
            titleView.text = title
            endTimeView.text = "/ ${formatTime(duration)}"
            val player = MediaPlayer()
            this.mediaPlayer = player
            player.setDataSource(url)
            player.prepareAsync()
            with(player) {
                setOnPreparedListener(::onMediaPrepared)
                setOnCompletionListener(::onMediaCompleted)
            }
        }
    }

    /**
     * Resetting the Chronometer base here makes the clock count from zero when audio actually
     * starts.
     */
    private fun onMediaPrepared(mediaPlayer: MediaPlayer) {
        startTimeView.let {
            it.base = SystemClock.elapsedRealtime()
            it.start()
        }
        mediaPlayer.start()
    }

    /**
     * Only the clock stops; the finished player is kept, so play() stays a no-op until
     * stopAndHide().
     */
    private fun onMediaCompleted(mediaPlayer: MediaPlayer) {
        startTimeView.stop()
    }

    fun stopAndHide() {
        // With no player this does nothing and visibility is unchanged.
        mediaPlayer?.let {
            if (it.isPlaying) it.stop()
            this.visibility = View.GONE
            it.release()
            mediaPlayer = null
            startTimeView.stop()
        }
    }

    private fun formatTime(duration: Long): String {
        // Hours are dropped: 3725000 ms gives 3725 s, minute (3725 % 3600) / 60 = 2, second 5, so
        // "02:05".
        val totalSecond = (duration / 1000).toInt()
        val minute = totalSecond % 3600 / 60
        val second = totalSecond % 60
        return String.format(Locale.CHINA,"%02d:%02d", minute, second)
    }
}
