/*
 * Shows audio files from ImportAudioPresenter in a RecyclerView, sends the search-box text to the
 * presenter's search, and opens LocalAudioBrowserActivity from the browse link. Results come back
 * through the ResultListener methods. Each of them replaces the whole list through showItems, and
 * the inner adapter reads that list by position. Loading starts in initData when storage
 * permission is already held, or in onPermissionsGranted for request 102. Tapping an audio row
 * opens a confirmation dialog whose confirm action passes that file to openAudio.
 */
package com.evledex.asrsdk.ui.audiopicker.ui.picker

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.evledex.asrsdk.R
import com.evledex.asrsdk.ui.audiopicker.ui.browser.LocalAudioBrowserActivity
import ixbevio.AudioFile
import ixbevio.AudioItem
import ixbevio.BasePresenter
import ixbevio.BaseTitleActivity
import ixbevio.ImportAudioPresenter
import ixbevio.ResultCallbacks
import ixbevio.ScaleAudioTipDialog
import ixbevio.TextChangedWatcher
import ixbevio.TextItemEntity
import ixbevio.ToastUtils2
import pub.devrel.easypermissions.EasyPermissions

/**
 * Lists the audio files found on the device under month headers, with a search box; a tap asks to
 * import the file. "我的文件" opens the folder browser for files the scan does not find.
 */
class LocalAudioFilePickerActivity : BaseTitleActivity<BasePresenter<*>>(),
    ResultCallbacks.ResultListener, EasyPermissions.PermissionCallbacks {

    /**
     * Backing list shared with AudioListAdapter; only showItems changes it, and it always clears
     * before refilling, so two results are never mixed.
     */
    private val shownItems = mutableListOf<MultiItemEntity>()

    override fun getLayoutId(): Int = R.layout.activity_local_audio_file_picker

    override fun createPresenter(): BasePresenter<*> = ImportAudioPresenter(this)

    override fun initPresenter() {
        super.initPresenter()
        titleView.text = "本地音频"
        findViewById<RecyclerView>(R.id.rvAudio).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvAudio).adapter = AudioListAdapter()
        // A null text from the watcher is searched as an empty string.
        findViewById<EditText>(R.id.etSearch).addTextChangedListener(TextChangedWatcher {
            (presenter as ImportAudioPresenter).search(it ?: "")
        })
        findViewById<TextView>(R.id.tvBrowse).setOnClickListener {
            startActivity(Intent(this, LocalAudioBrowserActivity::class.java))
        }
    }

    override fun initData() {
        // The scan starts at once only if storage permission is already held; otherwise it waits
        // for onPermissionsGranted with request code 102.
        (presenter as ImportAudioPresenter).apply {
            if (checkStoragePermission()) loadAudioList()
        }
    }

    override fun getContext(): Context = this

    override fun onError(throwable: Throwable) {
        // A failure shows its message and then an empty list, which brings up the empty-state
        // view.
        ToastUtils2.showToast(throwable.message)
        showItems(emptyList())
    }

    override fun onLoaded(items: List<MultiItemEntity>) {
        showItems(items)
    }

    /**
     * Reached when the storage permission dialog is cancelled; the screen cannot work without it.
     */
    override fun onEmpty() {
        ToastUtils2.showToast("该功能必须要获取SDCard权限才能使用", Gravity.CENTER)
        finish()
    }

    /**
     * This replaces the list rather than extending it, since showItems clears first, so the
     * received list is treated as the full set to show.
     */
    override fun onAppended(items: List<MultiItemEntity>) {
        showItems(items)
    }

    /**
     * Nothing was found, by the scan or by the search.
     */
    override fun onComplete() {
        showItems(emptyList())
    }

    private fun showItems(items: List<MultiItemEntity>) {
        shownItems.clear()
        shownItems.addAll(items)
        // The adapter is notified after the list changes so its positions match the new contents;
        // tvEmpty then shows for an empty list, such as after onComplete, and hides otherwise.
        findViewById<RecyclerView>(R.id.rvAudio).adapter?.notifyDataSetChanged()
        findViewById<TextView>(R.id.tvEmpty).visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun confirmImport(audioFile: AudioFile) {
        // The dialog shows the name passed through AudioFile.decodeUrl, while openAudio receives
        // the unchanged AudioFile.
        ScaleAudioTipDialog(this).setTitle("提示")
            .setContent("您确定要导入“" + AudioFile.decodeUrl(audioFile.name) + "”这个音频吗？")
            .setConfirmAction { (presenter as ImportAudioPresenter).openAudio(audioFile) }
            .show()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Only request 102 is handled here: the permissions are asked for again and the screen
        // closes straight away.
        if (requestCode == 102) {
            requestPermissions(this, perms)
            finish()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (requestCode == 102) {
            (presenter as ImportAudioPresenter).loadAudioList()
        }
    }

    inner class AudioListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = shownItems.size

        /**
         * The view type comes from each entity's itemType, so headers and files get their own
         * layouts in onCreateViewHolder.
         */
        override fun getItemViewType(position: Int): Int = shownItems[position].itemType

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Type 1 is a TextItemEntity month header; everything else is an AudioItem row.
            val layout = if (viewType == 1) R.layout.item_local_audio_browser_history else R.layout.item_local_audio_browser_file
            // This anonymous holder caches no views, so binding looks up its child views each
            // time.
            return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = shownItems[position]
            // An entity that is neither a TextItemEntity nor an AudioItem is bound with nothing
            // set.
            if (item is TextItemEntity) {
                holder.itemView.findViewById<TextView>(R.id.tvPath).text = item.text
            } else if (item is AudioItem) {
                holder.itemView.findViewById<TextView>(R.id.tvFileName).text = item.audioFile.name
                // The listener is set again on every bind, so a recycled row imports the file at
                // its current position.
                holder.itemView.findViewById<View>(R.id.root).setOnClickListener { confirmImport(item.audioFile) }
            }
        }
    }
}
