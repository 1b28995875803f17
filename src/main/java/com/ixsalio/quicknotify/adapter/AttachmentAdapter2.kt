/*
 * Binds a list of attachments being uploaded, one row per FileInfo, with name, icon, upload
 * progress and a close button. Row state comes from the item's upload fields: isUpload shows the
 * progress bar, uploadStatus 1 with a file path changes the icon flag, and uploadStatus 2 colours
 * the name red. The close button and row clicks are passed to the listener set through
 * setListener.
 */
package com.ixsalio.quicknotify.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.ixsalio.quicknotify.R
import com.ixsalio.quicknotify.base.BaseRecyclerAdapter
import com.ixsalio.quicknotify.other.FileInfo
import com.ixsalio.quicknotify.util.CountFormatter
import com.ixsalio.quicknotify.widget.LoadingRectView

class AttachmentAdapter2(context: Context?, list: ArrayList<FileInfo>?) :
    BaseRecyclerAdapter<FileInfo>(context, list) {
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.qn_item_upload_attachment
    }

    override fun convert(holder: ViewHolder, position: Int, item: FileInfo) {
        holder.setText2(R.id.tv_file_name, item.fileName)
        // The extension is worked out from the file name on every bind and is never stored on the
        // item.
        holder.setImageResource2(
            R.id.iv_file_image,
            CountFormatter.getFileIconRes(
                CountFormatter.getExtension(item.fileName),
                item.uploadStatus == 1 && !TextUtils.isEmpty(item.filePath)
            )
        )
        holder.setOnClickListener2(R.id.iv_attachment_close) { listener?.onCloseClick(item) }
        holder.setOnClickListener2(R.id.cl_root) {
            listener?.onItemClick(item)
        }
        (holder.getView(R.id.load_file) as LoadingRectView).run {
            if (item.isUpload) {
                visibility = View.VISIBLE
                setProgress(item.uploadProgress)
            } else {
                visibility = View.GONE
            }
        }
        (holder.getView(R.id.tv_file_name) as TextView).run {
            // Both colours are set on every bind, so a recycled row does not keep a red name from
            // an earlier status-2 item.
            if (item.uploadStatus == 2) {
                setTextColor(this@AttachmentAdapter2.context.resources.getColor(R.color.qn_color_error_red))
            } else {
                setTextColor(this@AttachmentAdapter2.context.resources.getColor(R.color.qn_color_title_black))
            }
        }
    }

    interface AttachmentActionListener {
        fun onCloseClick(item: FileInfo)
        fun onItemClick(item: FileInfo)
    }

    /**
     * Stays null until setListener is called; the close and row handlers then do nothing.
     */
    private var listener: AttachmentActionListener? = null

    fun setListener(listener: AttachmentActionListener?) {
        this.listener = listener
    }

}
