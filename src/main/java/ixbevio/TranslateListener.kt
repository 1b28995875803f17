package ixbevio

import com.evledex.asrsdk.bean.ast.ConvertRecordEntity

/**
 * Receives each status poll of RecordRequestSender: records whose translation finished and those
 * that failed.
 */
interface TranslateListener {
    fun onTranslateResult(
        translateCompleteAudioList: List<ConvertRecordEntity>,
        translateFailAudioList: List<ConvertRecordEntity>
    )
}
