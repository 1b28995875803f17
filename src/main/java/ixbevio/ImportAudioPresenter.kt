/*
 * Scans storage for audio files, groups them under month headers and lets the view browse, search
 * and import them. loadAudioList scans on the io thread and onLoadSuccess replaces items on the
 * main thread; search filters a snapshot of items, so it sees files only after a load has
 * finished. Outcomes reach the view through ResultListener callbacks, and openAudio passes this
 * presenter to AudioImporter as the ImportCallback.
 */
package ixbevio

import android.Manifest
import android.app.Activity
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.evledex.asrsdk.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import pub.devrel.easypermissions.EasyPermissions

class ImportAudioPresenter(view: ResultCallbacks.ResultListener) : BasePresenter<ResultCallbacks.ResultListener>(view), ImportCallback {
    /**
     * Full list of headers and audio items from the last successful load; search falls back to it
     * when the keyword is empty.
     */
    private val items = mutableListOf<MultiItemEntity>()
    private val repository by lazy {
        AudioScanner.create(view.context)
    }
    /**
     * Held so that a newer search or an empty keyword can cancel a search still running.
     */
    private var searchDisposable: Disposable? = null

    fun openAudio(audio: AudioFile) {
        // Import is only started from an Activity view; otherwise the call does nothing.
        if (view !is Activity) {
            return
        }
        AudioImporter.importAudio(view as Activity, audio, this)
    }


    fun search(keyWord: String) {
        val searchList = mutableListOf<MultiItemEntity>()
        // An empty keyword cancels any running search and restores the full list, or reports
        // completion when nothing was loaded.
        if (TextUtils.isEmpty(keyWord)) {
            searchDisposable?.dispose()
            if (items.isEmpty()) {
                view.onComplete()
                return
            }
            view.onAppended(items.toList())
            return
        }

        searchDisposable?.dispose()
        // Copied here so the io-thread filter never reads items while a load replaces it on the
        // main thread.
        val snapshot = items.toList()
        searchDisposable = Observable.just("")
            .map {
                snapshot
                    .filterIsInstance<AudioItem>()
                    .filter {
                        // Spaces are stripped on both sides and case is ignored, so the keyword
                        // "my s" matches a file named "My Song".
                        it.audioFile.name.replace(" ", "").contains(keyWord.replace(" ", ""), ignoreCase = true)
                    }
                    .forEach {
                        if (searchList.contains(it)) {
                            return@forEach
                        }
                        // Headers are rebuilt for the matches, so a result list gets only the
                        // months that have hits.
                        addMonthHeader(searchList, it)
                        searchList.add(it)
                    }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // No match is reported as completion rather than as an empty list.
                if (searchList.isEmpty()) {
                    view.onComplete()
                    return@subscribe
                }
                view.onAppended(searchList)
            }
        searchDisposable?.let { addDisposable(it) }
    }

    /** Returns true when storage access is granted; otherwise shows the permission dialog. */
    fun checkStoragePermission(): Boolean {
        val sdcardPermision = EasyPermissions.hasPermissions(view.context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (sdcardPermision) {
            return true
        }
        // If access is denied, the dialog's next button closes it and reports onEmpty, while its
        // close button asks the system for the permission.
        val dialog = PermissionDialog(view.context, 102)
        val permissionDialog = dialog.setTitleRes(R.string.permission_request_sdcard)
            .setContent(R.string.permission_ast_record)
        permissionDialog.onNextClickListener = View.OnClickListener {
            dialog.dismiss()
            view.onEmpty()
        }
        permissionDialog.onCloseClickListener = View.OnClickListener { requestStoragePermission() }
        permissionDialog.show()
        return false
    }

    private fun requestStoragePermission() {
        val activity = view.context as Activity
        TranslateTextUtils.formatPermissionRationale(R.string.sdcard)
        PermissionHelper.requestPermissions2(
            activity,
            102,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    fun loadAudioList() {
        addDisposable(Observable.just("")
            .map { _ ->
                if (view !is FragmentActivity) {
                    // Thrown inside map, so it reaches onLoadError instead of crashing the app.
                    throw Exception("view is not context")
                }
                // Built into a fresh list on the io thread and copied into items on the main
                // thread, so repeated loads do not duplicate entries.
                val loaded = mutableListOf<MultiItemEntity>()
                repository.scanAllAudio().forEach {
                    val audioItem = AudioItem().also { d -> d.audioFile = it }
                    addMonthHeader(loaded, audioItem)
                    loaded.add(audioItem)
                }
                loaded
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onLoadSuccess, ::onLoadError))
    }

    private fun onLoadSuccess(list: List<MultiItemEntity>) {
        items.clear()
        items.addAll(list)
        if (list.isEmpty()) {
            view?.onComplete()
            return
        }
        view?.onLoaded(list)
    }

    private fun onLoadError(e: Throwable) {
        e.printStackTrace()
        view?.onError(e)
    }


    private fun addMonthHeader(list: MutableList<MultiItemEntity>, audioItem: AudioItem) {
        // Compares only with the last header: for files from March, March, April the list gets a
        // March header, both March files, then an April header.
        val divider = list
            .filterIsInstance<TextItemEntity>()
        val monthName = DateFormatUtils.formatTime(
            audioItem.audioFile.lastModified,
            "yyyy年M月"
        )
        val lastDivider = divider.lastOrNull()
        if (lastDivider == null || lastDivider.text != monthName) {
            val b = TextItemEntity().apply { this.text = monthName }
            list.add(b)
        }
    }

    override fun onImportSuccess() {
        ToastUtils2.showToast("导入成功,请查看最新记录", 17)
        EventBusUtils.post(EmptyHolder())
        if (view is Activity) {
            (view as Activity).finish()
        }
    }

    /**
     * A failed import only shows a toast and leaves the screen open.
     */
    override fun onError(throwable: Throwable) {
        ToastUtils2.showToast("导入失败，请稍后再试", 17)
    }
}
