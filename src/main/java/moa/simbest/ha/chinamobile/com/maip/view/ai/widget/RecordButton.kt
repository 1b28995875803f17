package moa.simbest.ha.chinamobile.com.maip.view.ai.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import moa.simbest.ha.chinamobile.com.maip.view.ai.recorder.AudioRecordCallback

/**
 * Press and hold to talk: pressing starts the listener's recording, lifting the finger or a
 * cancelled gesture stops it.
 */
class RecordButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var recordListener: AudioRecordCallback? = null

    fun setRecordListener(listener: AudioRecordCallback?) {
        recordListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isPressed = true
                recordListener?.startRecording()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isPressed = false
                recordListener?.stopRecording()
            }
        }
        return true
    }
}
