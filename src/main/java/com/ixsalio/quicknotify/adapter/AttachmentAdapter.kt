/*
 * Binds a list of downloadable attachments, one row per FileInfo, showing name, icon and a
 * progress bar while a download runs. Binding fills in a missing file type, content type and local
 * path on the item itself, each from the one before, so later binds reuse them. Call
 * setSaveDirectory before rows are bound, because the local path is built from it. Clicks on the
 * row and its more button go to the listener set through setListener.
 */
package com.ixsalio.quicknotify.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.ixsalio.quicknotify.R
import com.ixsalio.quicknotify.base.BaseRecyclerAdapter
import com.ixsalio.quicknotify.other.FileInfo
import com.ixsalio.quicknotify.other.HelperHolder
import com.ixsalio.quicknotify.util.CountFormatter
import com.ixsalio.quicknotify.widget.LoadingRectView

class AttachmentAdapter(context: Context?, list: ArrayList<FileInfo>?) :
    BaseRecyclerAdapter<FileInfo>(context, list) {

    /**
     * Folder passed to HelperHolder.buildUrl when an item has no local path yet; it stays null
     * until setSaveDirectory is called.
     */
    private var saveDirectory: String? = null

    fun setSaveDirectory(dir: String?) {
        this.saveDirectory = dir;
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.qn_item_download_attachment
    }

    /**
     * The three fills below write into the FileInfo, so they change the shared list item and not
     * just this row.
     */
    override fun convert(holder: ViewHolder, position: Int, item: FileInfo) {
        holder.setText2(R.id.tv_file_name, item.fileName)
        if (TextUtils.isEmpty(item.fileType)) {
            // Must run first: the content type below is derived from this extension.
            item.fileType = CountFormatter.getExtension(item.fileName)
        }
        if (TextUtils.isEmpty(item.contentType)) {
            item.contentType = CountFormatter.getFileType(item.fileType)
        }
        if (TextUtils.isEmpty(item.fileLocalPath)) {
            // Uses the content type filled just above, so the order of these three checks matters.
            item.fileLocalPath = HelperHolder.getInstance().buildUrl(saveDirectory, item.contentType, item.fileName)
        }
        // The second argument is true only when the item has a local path after the fill above.
        holder.setImageResource2(
            R.id.iv_file_image, CountFormatter.getFileIconRes(
                item.fileType,
                !TextUtils.isEmpty(item.fileLocalPath)
            )
        )
        holder.setOnClickListener2(R.id.iv_attachment_more) { listener?.onMoreClick(item) }
        holder.setOnClickListener2(R.id.cl_root) {
            listener?.onItemClick(item)
        }
        (holder.getView(R.id.load_file) as LoadingRectView).run {
            if (item.isDownload) {
                visibility = View.VISIBLE
                setProgress(item.downloadProgress)
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * Stays null until setListener is called; both click handlers skip the call while it is null.
     */
    private var listener: AttachmentItemListener? = null

    interface AttachmentItemListener {
        fun onMoreClick(item: FileInfo)
        fun onItemClick(item: FileInfo)
    }

    fun setListener(listener: AttachmentItemListener?) {
        this.listener = listener
    }
}
