/*
 * Browses external storage for importable audio. folderStack is the navigation path, and an empty
 * stack means the storage root. enterFolder, navigateUp and resetToRoot change the stack, report
 * it through onFilesSelected and relist through loadFiles, which shows supported audio files and
 * then subfolders. openAudio imports a file through AudioImporter with this presenter as callback;
 * on success it toasts, posts an EmptyHolder event and finishes the activity.
 * checkStoragePermission shows a dialog when write permission is missing, and the dialog's next
 * button requests that permission with code 102.
 */
package ixbevio

import android.Manifest
import android.app.Activity
import android.os.Environment
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.evledex.asrsdk.R
import pub.devrel.easypermissions.EasyPermissions
import java.io.File

class FolderBrowserPresenter(view: ResourceCallbacks.ResourceListener) :
    BasePresenter<ResourceCallbacks.ResourceListener>(view), ImportCallback {
    /**
     * Folder listed while folderStack is empty.
     */
    private var currentFolder = Environment.getExternalStorageDirectory()
    /**
     * Entered folders from the root outward; the last entry is the folder shown.
     */
    val folderStack: MutableList<File> = mutableListOf()
    /**
     * Lazy, so the scan config is first loaded by the first loadFiles call.
     */
    private val repository by lazy { ScanConfig.ConfigLoader.ensureConfig() }

    private fun onStorageClick(v: View) {
        val activity = view.context as Activity
        val rationale = TranslateTextUtils.getStringRes(R.string.sdcard)
        PermissionHelper.requestPermissions2(
            activity, 102,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /**
     * Cancelling closes the dialog and tells the view to dismiss itself.
     */
    private fun onCancelClick(
        dialog: PermissionDialog, v: View
    ) {
        dialog.dismiss()
        view.onDismiss()
    }


    override fun onImportSuccess() {
        ToastUtils2.showToast("导入成功,请查看最新记录", Gravity.CENTER)
        EventBusUtils.post(EmptyHolder())
        if (view is Activity) {
            (view as Activity).finish()
        }
    }

    override fun onError(throwable: Throwable) {
        ToastUtils2.showToast("导入失败，请稍后再试", Gravity.CENTER)
    }

    /**
     * Returns without importing unless the view is an Activity, because the importer is given it
     * as context.
     */
    fun openAudio(audioFile: AudioFile) {
        val importer = this@FolderBrowserPresenter
        if (view !is Activity) return

        AudioImporter.importAudio(
            context = view as Activity,
            audioFile,
            listener = importer
        )
    }


    /**
     * Entering the current folder again does nothing. A folder already on the stack, matched by
     * path, cuts the stack back to it, so [A, B, C] entering A becomes [A]. Any other folder is
     * appended.
     */
    fun enterFolder(folder: File) {
        if (folderStack.lastOrNull() == folder) return

        val indexToRemove = folderStack.indexOfFirst { it.absolutePath == folder.absolutePath }
        if (indexToRemove != -1) {
            folderStack.removeAll { folderStack.indexOf(it) > indexToRemove }
        } else {
            folderStack.add(folder)
        }

        view?.onFilesSelected(folderStack)
        loadFiles()
    }

    /**
     * Returns true at once when permission is held; otherwise it shows the dialog and returns
     * false, so the caller must not list files yet.
     */
    fun checkStoragePermission(): Boolean {
        if (EasyPermissions.hasPermissions(view.context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) return true
        val dialog = PermissionDialog(
            view.context, 102
        )
        dialog.setTitleRes(R.string.permission_request_sdcard)
            .setContent(R.string.permission_ast_record).onCloseClickListener =
            View.OnClickListener { onCancelClick(dialog, it) }
        dialog.onNextClickListener = View.OnClickListener { onStorageClick(it) }
        dialog.show()
        return false
    }

    fun resetToRoot() {
        if (folderStack.isEmpty()) return
        folderStack.clear()
        view?.onFilesSelected(folderStack)
        loadFiles()
    }

    /**
     * A path that is not a directory returns without notifying the view, so the old listing stays.
     * A null listFiles result gives an empty list. Files with no extension, or one missing from
     * supportFileTypes, are skipped. Entries are not sorted.
     */
    fun loadFiles() {
        val combinedList = mutableListOf<Any>()
        val currentFolder =
            if (folderStack.isEmpty()) this.currentFolder else folderStack.last()


        // 先检查是否是有效的文件夹路径
        if (!currentFolder.isDirectory) {
            return
        }
        val audioFiles = mutableListOf<AudioFile>()
        val folders = mutableListOf<File>()
        // 获取文件夹中的文件和文件夹
        currentFolder.listFiles()?.forEach { file ->
            if (file.isFile) {
                val ext = AudioFile.getExtension(file.name)
                if (TextUtils.isEmpty(ext)) return@forEach
                if (!repository.supportFileTypes.contains(ext)) return@forEach
                audioFiles.add(AudioFile.fromFile(file))
            }
            if (file.isDirectory) folders.add(file)
        }
        combinedList.addAll(audioFiles)
        combinedList.addAll(folders)
        view?.onItemsLoaded(combinedList)
    }

    /**
     * Returns false at the root so the caller can handle back itself. Unlike enterFolder, this
     * reloads files before reporting the stack.
     */
    fun navigateUp(): Boolean {
        if (folderStack.isEmpty()) return false
        folderStack.remove(folderStack.last())
        loadFiles()
        view?.onFilesSelected(folderStack)
        return true
    }


}
