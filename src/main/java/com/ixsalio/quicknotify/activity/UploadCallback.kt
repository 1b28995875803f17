/*
 * Receives upload events for one attachment, which it finds by index in the list that
 * QuickNotifyCreateActivity.addAttachments enqueued. It updates that FileInfo's progress and
 * status, then refreshes the activity's adapter on the UI thread.
 */
package com.ixsalio.quicknotify.activity

import com.ixsalio.quicknotify.R
import com.ixsalio.quicknotify.other.FileInfo
import com.ixsalio.quicknotify.other.TransferListener
import com.ixsalio.quicknotify.util.ToastUtil

class UploadCallback(val infoList:List<FileInfo>, val index:Int,val activity:QuickNotifyCreateActivity) :TransferListener{
    override fun onFailure(i: Int) {
        // Skips all updates after onDestroy. Status 2 marks a failed upload, which submitNotify
        // refuses to send.
        if (activity.destroyed) return
                infoList[index].setUpload(false)
                infoList[index].setUploadStatus(2)
                activity.runOnUiThread {
                    activity.adapter.notifyDataSetChanged()
                    // Shows the toast only if the item is still listed, so a removed attachment
                    // fails quietly.
                    if (activity.adapter.items.contains(infoList[index])) {
                        ToastUtil.showToast(activity.applicationContext, R.string.qn_notify_file_upload_fail_tip)
                    }
                }
    }

    override fun onProgress(progress: Int) {
        infoList[index].setUploadProgress(progress)
        activity.runOnUiThread { activity.adapter.notifyDataSetChanged() }
    }


    override fun onComplete(
        as3Url: String?,
        previewUrl: String?,
        filePreName: String?,
        filePrePath: String?,
        strMd5: String?,
        lFileSize: Long
    ) {
        infoList[index].setUploadProgress(100)
        infoList[index].setUpload(false)
        // Status 1 marks the upload done, and previewUrl becomes the uploaded URL that
        // buildParamsBean sends.
        infoList[index].uploadStatus = 1
        infoList[index].setUploadedUrl(previewUrl)
        infoList[index].setFileSize(lFileSize)
        activity.runOnUiThread { activity.adapter.notifyDataSetChanged() }
    }

}
