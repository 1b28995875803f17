package ixbevio

/**
 * Told whether the server took the new status of a record (RecordRequestSender.updateTranslateStatus).
 */
interface StatusListener {
    fun onStatusChanged(id: String, status: Int)
    fun onStatusChangedFailed(id: String)
}
