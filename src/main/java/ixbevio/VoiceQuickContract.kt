package ixbevio

import android.os.Vibrator
import android.text.SpannableStringBuilder
import android.widget.LinearLayout
import android.widget.TextView
import com.evledex.asrsdk.ui.voicequickinput.widgets.ActionEditText2

/**
 * Contract between the voice quick-input screen and VoiceQuickInputPresenter. The screen keeps the
 * text, the undo state and the record button; the presenter drives them while recognising.
 */
interface VoiceQuickContract {

    interface VoiceQuickView : LoadingView {
        /** End of the running wave and fade animation, in ms since the epoch. */
        val animationEndTime: Long
        val cursorIndex: Int
        val looseEndView: TextView
        val inputLayout: LinearLayout
        val titleEditText: TextView
        val contentEditText: ActionEditText2
        val completeView: TextView
        val vibrator: Vibrator
        val contentText: String

        fun onInfo(msg: String)
        fun onError(msg: String)
        fun onValueChanged(value: VoiceQuickEntity)
        fun restoreOperation(operation: HistoryOperation)
        fun updateWithdrawState(enabled: Boolean)
        fun setContent(content: SpannableStringBuilder, cursorIndex: Int)
        fun updateCompleteButton()
        fun updateTextColor()
        fun onExportReady(convertRecord: VoiceQuickEntity)
        fun onExportStart()
        fun onExportComplete(wordFilePath: String)
        fun onRecordStateChanged(
            isRecordingStatus: Boolean,
            recordingStr: String,
            stopRecordingStr: String,
            showGifImage: Boolean
        )
        fun onWaveAnimation(isRecordingStatus: Boolean)
        fun setWasConnected(wasConnected: Boolean)
        fun showLastUpdateTime(lastUpdateTime: String)
        fun onLanguageChanged(lang: String, showStr: String)
        fun showFileDialog(title: String, savePath: String)
        fun showTooShortToast()
    }
}
