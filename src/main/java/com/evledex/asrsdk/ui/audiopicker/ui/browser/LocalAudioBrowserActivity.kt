/*
 * Browses device folders for audio to import, with a FolderBrowserPresenter holding the browsing
 * state. The ResourceListener callbacks receive results: onItemsLoaded gets the current folder's
 * entries, which can mix AudioFile and File, and onFilesSelected gets the path of folders shown as
 * a history row. Tapping a folder, a history entry or the root label calls enterFolder or
 * resetToRoot on the presenter. Tapping an audio file opens a confirm dialog whose confirm action
 * calls openAudio. Files are listed only once storage permission is held, either at start or after
 * a grant with request code 102.
 */
package com.evledex.asrsdk.ui.audiopicker.ui.browser

import android.content.Context
import android.text.format.Formatter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ixbevio.AudioFile
import ixbevio.BasePresenter
import ixbevio.BaseTitleActivity
import ixbevio.FolderBrowserPresenter
import ixbevio.ResourceCallbacks
import ixbevio.ScaleAudioTipDialog
import ixbevio.ToastUtils2
import com.evledex.asrsdk.R
import java.io.File
import pub.devrel.easypermissions.EasyPermissions

class LocalAudioBrowserActivity : BaseTitleActivity<BasePresenter<*>>(),
    EasyPermissions.PermissionCallbacks, ResourceCallbacks.ResourceListener {

    companion object {}

    override fun getLayoutId(): Int = 0

    override fun getContentLayoutId(): Int = R.layout.activity_local_audio_browser

    override fun createPresenter(): BasePresenter<*> = FolderBrowserPresenter(this)

    /**
     * When checkStoragePermission returns false, nothing loads here; the listing then starts from
     * onPermissionsGranted.
     */
    override fun initData() {
        (presenter as FolderBrowserPresenter).apply {
            if (checkStoragePermission()) loadFiles()
        }
    }

    override fun initPresenter() {
        super.initPresenter()
        titleView.text = "我的文件"

        findViewById<TextView>(R.id.tvRoot).setOnClickListener { onRootClicked(it) }
    }


    override fun getContext(): Context = this

    override fun onItemsLoaded(fileList: List<Any>) {
        // Each new listing gets a fresh adapter instead of updating the old one, so row types are
        // worked out again for the new mix of files and folders.
        findViewById<RecyclerView>(R.id.rvFolder).adapter =
            FileListAdapter(fileList)
    }

    override fun onFilesSelected(folderList: List<File>) {
        HistoryAdapter(folderList).apply {
            findViewById<RecyclerView>(R.id.rvBrowserHistory).adapter = this

            ((findViewById<RecyclerView>(R.id.rvBrowserHistory)).layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(
                    itemCount - 1, Int.MIN_VALUE
                )
        }
    }

    /**
     * Shows a toast saying SD card permission is required, then closes, since the browser cannot
     * work without that permission.
     */
    override fun onDismiss() {
        ToastUtils2.showToast(
            "该功能必须要获取SDCard权限才能使用",
            Gravity.CENTER
        )
        finish()
    }

    override fun onBackPressed() {
        // Back first moves up one folder through the presenter; the screen closes only when
        // navigateUp returns false.
        if (!(presenter as FolderBrowserPresenter).navigateUp()) {
            super.onBackPressed()
        }
    }

    private fun onRootClicked(button: View) {
        (presenter as FolderBrowserPresenter?)?.resetToRoot()
    }

    private fun onFolderSelected(folder: File) {
        (presenter as FolderBrowserPresenter?)?.enterFolder(folder)
    }

    // Asks for confirmation, or explains how much storage is missing
    private fun confirmImport(audioFile: AudioFile) {
        val context: Context = this
        // The Pair gives whether the file fits, plus the free space in bytes used to work out the
        // shortfall.
        val (hasEnoughSpace, freeSpace) = audioFile.checkSpace(context)
        val dialog = if (hasEnoughSpace) {
            ScaleAudioTipDialog(context).setTitle("提示")
                .setContent("您确定要导入“" + AudioFile.decodeUrl(audioFile.name) + "”这个音频吗？")
                .setConfirmAction { (presenter as FolderBrowserPresenter).openAudio(audioFile) }
        } else {
            // With the cancel button hidden and no confirm action set, the dialog only informs.
            // For example, a 50 MB file with 20 MB free reports about 30 MB still needed.
            ScaleAudioTipDialog(context).setTitle("提示").hideCancelButton()
                .setContent(
                    "无法导入,手机存储空间不足，还需要约" +
                        Formatter.formatFileSize(context, audioFile.size - freeSpace) +
                        "的手机存储空间"
                )
        }
        dialog.show()
    }

    //region 权限的回调
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Only request code 102 is handled: the denied permissions are passed to
        // requestPermissions, and then the screen finishes. Any other code is ignored.
        when (requestCode) {
            102 -> {
                requestPermissions(this, perms)
                finish()
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (requestCode == 102) {
            (presenter as FolderBrowserPresenter?)?.loadFiles()
        }
    }
    // endregion

    inner class AudioFileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val rootView: LinearLayout = itemView.findViewById(R.id.root)
        private val tvFileName: TextView = itemView.findViewById(R.id.tvFileName)
        private val lineView: View = itemView.findViewById(R.id.line)

        fun bind(audioFile: AudioFile, isLastPosition: Boolean) {
            rootView.setOnClickListener { onAudioClicked(audioFile, it) }

            tvFileName.text = audioFile.name

            // The divider is hidden on the final row, so the list ends without a trailing line.
            lineView.visibility = if (isLastPosition) View.GONE else View.VISIBLE
        }

        private fun onAudioClicked(audioFile: AudioFile, rl: View) {
            confirmImport(audioFile)
        }
    }

    inner class FolderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val rootView: LinearLayout = itemView.findViewById(R.id.root)
        private val tvPath: TextView = itemView.findViewById(R.id.tvPath)
        private val lineView: View = itemView.findViewById(R.id.line)

        fun bind(folder: File, isLastPosition: Boolean) {
            rootView.setOnClickListener { onFolderClicked(folder, it) }

            tvPath.text = folder.name

            lineView.visibility = if (isLastPosition) View.GONE else View.VISIBLE
        }

        private fun onFolderClicked(folder: File, rl: View) {
            onFolderSelected(folder)
        }
    }

    inner class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val rootView: View = itemView.findViewById(R.id.root)
        private val tvPath: TextView = itemView.findViewById(R.id.tvPath)

        fun bind(folder: File) {
            rootView.setOnClickListener { onItemClicked(folder, it) }

            tvPath.text = folder.name
        }


        private fun onItemClicked(folder: File, rl: View) {
            onFolderSelected(folder)
        }
    }

    inner class HistoryAdapter(
        private val folders: List<File>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = folders.size

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            // The cast always holds, because onCreateViewHolder here only ever creates
            // HistoryViewHolder.
            with(viewHolder as HistoryViewHolder) { bind(folders[position]) }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_local_audio_browser_history, null, false).apply {
                    return HistoryViewHolder(this)
                }
        }
    }

    inner class FileListAdapter(
        private val fileList: List<Any>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * View types: 0 for an AudioFile row, 1 for anything else, which is treated as a folder.
         */
        private val audioViewType = 0
        private val folderViewType = 1

        override fun getItemCount(): Int = fileList.size

        override fun getItemViewType(position: Int): Int {
            // Any entry that is not an AudioFile counts as a folder, and onBindViewHolder later
            // casts it to File.
            return if (fileList[position] is AudioFile) audioViewType else folderViewType
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            // With 5 entries, only position 4 gives true, and that row hides its divider.
            val isLastPosition = position == fileList.size - 1

            val targetViewType: Int = getItemViewType(position)

            if (targetViewType == audioViewType) {
                with(viewHolder as AudioFileViewHolder) {
                    // bind returns Unit, so this return just leaves early and skips the folder
                    // check below.
                    return bind(fileList[position] as AudioFile, isLastPosition)
                }
            }

            if (targetViewType == folderViewType) {
                with(viewHolder as FolderViewHolder) {
                    return bind(fileList[position] as File, isLastPosition)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Any viewType other than audioViewType falls through and gets the folder layout and
            // holder.
            if (viewType == audioViewType) {
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_local_audio_browser_file, parent, false).apply {
                        return AudioFileViewHolder(this)
                    }
            }
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_local_audio_browser_folder, parent, false).apply {
                    return FolderViewHolder(this)
                }
        }
    }
}
