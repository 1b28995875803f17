package moa.simbest.ha.chinamobile.com.maip.view.ai.recorder

/**
 * Receives what [IdealRecorder] captures; the record button drives a callback through
 * [startRecording] and [stopRecording].
 */
open class AudioRecordCallback {

    open fun startRecording() {
    }

    open fun stopRecording() {
    }

    /**
     * One buffer of 16-bit PCM, [length] bytes of [data] are valid.
     */
    open fun onRecordData(data: ByteArray, length: Int) {
    }

    /**
     * The volume (0-100) of the last interval.
     */
    open fun onVolume(volume: Int) {
    }

    /**
     * Capture has ended; [bs] is the whole recording as written to the record file, null when it
     * could not be written.
     */
    open fun onRecordEnd(bs: ByteArray?) {
    }
}
