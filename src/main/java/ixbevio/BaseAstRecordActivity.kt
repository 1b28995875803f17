/*
 * Backs a list of recordings held in a TaskAdapter. Item taps, child-button taps and long presses
 * are turned into presenter calls. The ConvertRecordView callbacks and the main-thread EventBus
 * handlers then patch single rows in place. Rows are matched by id or by appFileID and redrawn at
 * their data index plus the adapter's header count. curItem and position hold the row chosen by
 * the last click, and permission results and the export menu read them later, so a click must come
 * before those paths run. The dispatch and email-share dialogs are kept in fields so that
 * asynchronous presenter callbacks can reach them.
 */
package ixbevio

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.evledex.asrsdk.R
import com.evledex.asrsdk.bean.UploadFileEntity
import com.evledex.asrsdk.bean.ast.AstRenameEvent
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity
import com.evledex.asrsdk.bean.ast.DispatchDetailBean
import com.evledex.asrsdk.bean.ast.DispatchTaskBean
import com.evledex.asrsdk.bean.ast.DispatchRequest
import com.evledex.asrsdk.bean.ast.IconItem
import com.evledex.asrsdk.bean.ast.RecordItemInfo
import com.evledex.asrsdk.bean.ast.SectionBean
import com.evledex.asrsdk.bean.ast.ShareWithEmail
import com.evledex.asrsdk.ui.AstMainActivity
import com.evledex.asrsdk.ui.AstResultActivity
import com.evledex.asrsdk.ui.TaskAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.EasyPermissions
import java.io.File

/**
 * T is the presenter type. Storage permission results arrive through
 * EasyPermissions.PermissionCallbacks, and the request codes declared below decide which pending
 * action each result resumes.
 */
abstract class BaseAstRecordActivity<T : RecordPresenter<*>> : BaseActivity<T>(), ConvertRecordView, EasyPermissions.PermissionCallbacks {
    protected lateinit var mAdapter: TaskAdapter
    /**
     * Set to false while the long-press popup is showing and back to true when it is dismissed.
     * This class only writes it.
     */
    protected var clickable: Boolean = true

    /**
     * When it is 1, onCreate attaches an empty view and showDetail posts RecordRemovedEvent. It
     * must hold its final value before onCreate runs for the empty-view choice to apply.
     */
    protected var listType: Int = 1
    /**
     * Row picked by the last item tap or import tap. It stays set after the action, so permission
     * grants, the export menu and email sharing act on it, and several of those paths dereference
     * it with !!.
     */
    private var curItem: ConvertRecordEntity? = null
    private var popupWindow: PopupWindow? = null
    /**
     * Data index of the last tapped row, and -1 until a tap happens. It is passed to
     * openRecordDetail together with curItem.
     */
    private var position = -1
    /**
     * requestCodeDelete resumes loadRecordByType on curItem, and requestCodeOpen resumes opening
     * its detail screen. Each code travels through the permission request and comes back in the
     * grant or deny callback.
     */
    private val requestCodeDelete = 0x2329
    private val requestCodeOpen = 0x232A
    protected val requestCodeSdcard = 0x232B
    private var astDispatchDialog: DispatchDialog? = null
    private var dispatchListDialog: EmailShareDialog? = null

    companion object {
        /**
         * Looks up the row named by the event, passing value as the id and key as the appFileId.
         * It clears isNew on that row and refreshes the whole list. When no row matches, the list
         * is still refreshed and null is returned.
         */
        fun clearNewFlag(adapter: TaskAdapter, event: VoiceEditEvent): ConvertRecordEntity? {
            val entity = findRecord(adapter, event.value, event.key)
            entity?.isNew = false
            adapter.notifyDataSetChanged()
            return entity
        }

        // Matches by id when both ids are present, otherwise by appFileID
        fun findRecord(adapter: TaskAdapter, id: String?, appFileId: String?): ConvertRecordEntity? {
            val records = adapter.data
            for (record in records) {
                // The first row in list order that matches wins. Example: id "a" tested against a
                // row with an empty id compares appFileIDs instead, so a row that has no server id
                // yet can still match. When appFileId is null, a row whose appFileID is also null
                // counts as a match.
                val isById = if (!id.isNullOrEmpty()) {
                    if (record.id.isNullOrEmpty()) {
                        appFileId == record.appFileID
                    } else {
                        id == record.id
                    }
                } else {
                    appFileId == record.appFileID
                }
                if (isById) {
                    return record
                }
            }
            return null
        }
    }

    /**
     * Called once from onCreate before super.onCreate, so it cannot rely on anything the base
     * activity's onCreate sets up.
     */
    abstract fun createAdapter(): TaskAdapter

    /**
     * Registers a single child-click handler that covers the transcribe, rename, import and
     * dispatch buttons. Taps on any other child id do nothing.
     */
    fun bindAdapter(adapter: TaskAdapter) {
        SafeClickUtils.setSafeItemChildClickListener(adapter) { view, position ->
            val record = adapter.data[position]
            when (view.id) {
                R.id.tv_translate -> {
                    // voiceExists is read only after initVoiceExists, and the dispatch branch
                    // below uses the same order.
                    record.initVoiceExists()
                    if (!record.voiceExists()) {
                        showTip("音频文件不存在，不可进行转写")
                    } else {
                        // Opening the detail for transcription needs the network. Without it, only
                        // a tip is shown.
                        if (NetworkUtil.isNetworkAvailable()) {
                            presenter.openDetail(record, position)
                        } else {
                            showTip(getString(R.string.no_network_error))
                        }
                    }
                }
                R.id.tv_rename -> {
                    showRenameDialog(record)
                }
                R.id.tv_import -> {
                    // The row is stored before the permission check so that onPermissionsGranted
                    // can resume loadRecordByType if a permission prompt comes first.
                    curItem = record
                    checkStorageAndOpen(requestCodeDelete)
                }

                R.id.tv_dispatch -> {
                    // Only recordType 1 rows react to this button, and for any other type the tap
                    // is ignored. When flag is set, a link built from the record id is shared as
                    // text. Otherwise the audio must exist and content must be non-empty before
                    // dispatchRecord is called with "1".
                    if (record.recordType == 1) {
                        if (record.flag) {
                            AsrUtils.shareText(context, buildVoiceUrl(record.id))
                        } else {
                            record.initVoiceExists()
                            if (!record.voiceExists()) {
                                showTip("音频文件不存在，不可进行任务分派")
                            } else {
                                if (!record.content.isNullOrEmpty()) {
                                    presenter.dispatchRecord(record, "1")
                                } else {
                                    showTip("内容为空无法分派任务")
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun buildVoiceUrl(id: String): String {
        // The link carries the cached user id as id2 and the record id as id, appended to
        // ApiConfig.baseUrl.
        return "${ApiConfig.baseUrl}cmmo_voice_h5/#/index?id2=${AsrUtils.getCachedUserId()}&id=$id"
    }

    /**
     * mAdapter is assigned, with its empty view when listType is 1, before super.onCreate, so it
     * is already initialized if anything run from the base onCreate reads it. The click listeners
     * are attached only after super.onCreate returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val adapter = createAdapter()
        if (listType == 1) {
            val emptyLayout = View.inflate(this, R.layout.layout_loadsir_empty, null)
            adapter.setEmptyView(emptyLayout)
        }
        mAdapter = adapter
        super.onCreate(savedInstanceState)
        bindAdapter(mAdapter)
        // A row tap records the row and its index in curItem and position, then opens the detail
        // once storage permission is present.
        SafeClickUtils.setSafeItemClickListener(mAdapter) { _, pos ->
            curItem = mAdapter.data[pos]
            position = pos
            checkStorageAndOpen(requestCodeOpen)
        }
        // A long press highlights the row and builds a 100×50 dp popup whose whole view opens the
        // delete menu. The popup is shown at half the row's width horizontally and at the computed
        // y. clickable stays false until dismissal, which also restores the row's background
        // selector. Returning true marks the long press as handled.
        mAdapter.setOnItemLongClickListener { _, view, position ->
            view.setBackgroundColor(ContextCompat.getColor(this, R.color.color_gray_divider_F5))
            val record = mAdapter.data[position]
            val popupView: View = View.inflate(this, R.layout.layout_ast_voice_list_menu, null)
            val width = ScreenUtils2.dpToPx(100f).toInt()
            val height = ScreenUtils2.dpToPx(50f).toInt()
            popupWindow = PopupWindow(popupView, width, height).apply {
                isOutsideTouchable = true
                isFocusable = true
            }
            popupView.setOnClickListener {
                showItemMenu(record, it)
            }

            // Only the y value of the computed location is used when the popup is placed.
            val location = AsrUtils.calculatePopupPosition(view, popupWindow?.contentView)

            location[0] -= 100
            popupWindow?.showAtLocation(view, Gravity.NO_GRAVITY, view.width / 2, location[1])
            popupWindow?.setOnDismissListener {
                clickable = true
                view.setBackgroundResource(R.drawable.selector_ast_voice_item)
            }
            clickable = false
            true
        }
    }

    /**
     * The email dialog is dismissed if it is still showing and then released. The field is cleared
     * afterwards, so late presenter callbacks that use ?. on it do nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        dispatchListDialog?.apply {
            if (isShowing) dismiss()
            release()
        }
        dispatchListDialog = null
    }

    /**
     * If every permission in AsrConstants.PERMISSIONS is held, the method acts on curItem at once:
     * requestCodeDelete loads it by type, and any other code opens its detail at position. Nothing
     * happens when curItem is null. Otherwise a permission dialog is shown, and its next button
     * requests the permissions with the same code so the grant callback resumes the same action.
     */
    private fun checkStorageAndOpen(requestCode: Int) {
        if (EasyPermissions.hasPermissions(context, *AsrConstants.PERMISSIONS)) {
            if (curItem != null) {
                if (requestCode == requestCodeDelete) {
                    presenter.loadRecordByType(curItem!!)
                } else {
                    AstMainActivity.Launcher.openRecordDetail(this, position, curItem!!)
                }
            }
        } else {
            val permissionDialog = PermissionDialog(context, requestCode)
                .setTitleRes(R.string.permission_request_sdcard)
                .setContent(R.string.permission_person_sdcard)
            permissionDialog.onNextClickListener = View.OnClickListener {
                val activity = this as Activity
                TranslateTextUtils.getStringRes(R.string.sdcard)
                PermissionHelper.requestPermissions2(activity, requestCode, *AsrConstants.PERMISSIONS)
            }
            permissionDialog.show()
        }
    }

    /**
     * A newly created record is inserted at the top of the list. A holder whose record is null is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(holder: RecordHolder) {
        if (holder.record != null) {
            mAdapter.addData(0, holder.record)
            refreshEmptyState()
        }
    }

    /**
     * Hook called after a row is added or removed. It does nothing by default.
     */
    open fun refreshEmptyState() {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RenameEvent) {
        // The row is found by id first and by appFileID otherwise. When both are empty, pos stays
        // -1 and nothing changes. Besides a new name, the event can carry transcript content.
        val rid = event.id
        var pos = -1
        val records = mAdapter.data

        if (!rid.isNullOrEmpty()) {
            pos = records.indexOfFirst { event.id.toString() == it.id }
        } else if (!event.appFileID.isNullOrEmpty()) {
            pos = records.indexOfFirst { event.appFileID == it.appFileID }
        }
        if (pos != -1) {
            val record = mAdapter.data[pos]
            // For recordType 2 rows with a fileType other than 1, content is filled only when the
            // row has none and the event brings some, and voiceStatus then becomes 1. For fileType
            // 1, content and voiceStatus 1 are always overwritten, even with empty content. Other
            // types take only non-empty content and recount numberOfWords as its character count,
            // so "abcd" gives 4.
            if (record.recordType == 2) {
                if (record.fileType != 1) {
                    if (record.content.isNullOrEmpty()) {
                        if (!event.content.isNullOrEmpty()) {
                            record.voiceStatus = 1
                            record.content = event.content
                        }
                    }
                } else {
                    record.voiceStatus = 1
                    record.content = event.content
                }
            } else {
                if (!event.content.isNullOrEmpty()) {
                    record.content = event.content
                    record.numberOfWords = record.content.length.toLong()
                }
            }
            if (!event.voiceName.isNullOrEmpty()) {
                record.voiceName = event.voiceName
            }
            // Adapter positions include header views, so the data index is shifted by
            // headerLayoutCount. Every notifyItemChanged in this class applies the same offset.
            mAdapter.notifyItemChanged(pos + mAdapter.headerLayoutCount)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AstRenameEvent) {
        val itemInfo = findItemInfo(mAdapter, event.id, event.appFileID)
        if (itemInfo != null) {
            itemInfo.item.voiceName = event.newName
            mAdapter.notifyItemChanged(itemInfo.index + mAdapter.headerLayoutCount)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadStatusEvent(event: RecordChangedEvent) {
        val uploaded = event.convertRecordEntity
        val record = findRecord(mAdapter, uploaded.id, uploaded.appFileID) ?: return
        if (record.id.isNullOrEmpty()) {
            record.id = event.convertRecordEntity.id
        }
        record.voiceStatus = event.convertRecordEntity.voiceStatus
        if (event.convertRecordEntity.voiceStatus == 2) {
            if (record.updateTime.isNullOrEmpty()) {
                record.updateTime = event.convertRecordEntity.updateTime
            }
        }
        mAdapter.notifyItemChanged(mAdapter.data.indexOf(record) + mAdapter.headerLayoutCount)
    }

    /**
     * The denial explanation dialog is shown only for the open and load request codes.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (requestCode == requestCodeOpen || requestCode == requestCodeDelete) {
            showPermissionDeniedDialog(this, perms)
        }
    }

    /**
     * All permissions are checked again before the stored action resumes, because this callback
     * receives only the permissions that were granted, which may be fewer than all of those
     * requested.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        when (requestCode) {
            requestCodeDelete -> {
                if (EasyPermissions.hasPermissions(context, *AsrConstants.PERMISSIONS) && curItem != null) {
                    presenter.loadRecordByType(curItem!!)
                }
            }
            requestCodeOpen -> {
                if (EasyPermissions.hasPermissions(context, *AsrConstants.PERMISSIONS) && curItem != null) {
                    AstMainActivity.Launcher.openRecordDetail(this, position, curItem!!)
                }
            }
        }
    }

    /**
     * The long-press popup is dismissed when the activity stops. This runs its dismiss listener,
     * which resets clickable and the row background.
     */
    override fun onStop() {
        super.onStop()
        if (popupWindow != null && popupWindow!!.isShowing) {
            popupWindow?.dismiss()
        }
    }


    /**
     * Removes the matching row, found by id when one is given and by appFileID otherwise. The
     * record is read before removal so its ids can go into RecordRemovedEvent, which is posted on
     * the default EventBus only when listType is 1.
     */
    final override fun showDetail(id: String?, appFileID: String) {
        val records = mAdapter.data
        val pos = if (id.isNullOrEmpty()) {
            records.indexOfFirst { it.appFileID == appFileID }
        } else {
            records.indexOfFirst { it.id == id }
        }
        if (pos != -1) {
            val record = mAdapter.data[pos]
            mAdapter.remove(pos)
            refreshEmptyState()
            if (listType == 1) {
                val removedEvent = RecordRemovedEvent()
                removedEvent.id = record.id
                removedEvent.appFileID = record.appFileID
                EventBus.getDefault().post(removedEvent)
            }
        }
    }

    /**
     * Left empty, and final, so subclasses cannot react to upload results.
     */
    final override fun showUploadResult(uploadFile: UploadFileEntity) {

    }

    final override fun showTitle(appFileID: String) {
    }

    /**
     * Empty by default, but open so that subclasses can display progress.
     */
    override fun showProgress(appFileID: String, decimal: Int) {
    }

    /**
     * Builds the export menu for the transcript text, adding entries in a fixed order. The share
     * entry (268) appears only for one specific package name, then email (267). Word (266) appears
     * only when curItem has an id, then TXT (265) and copy (264). Every action reads curItem and
     * never item, so curItem must be the row whose text is being shown.
     */
    final override fun showRecordText(item: ConvertRecordEntity, result: String) {
        if (TextUtils.isEmpty(result)) {
            showTip("文本为空，不可导出")
            return
        }
        val iconMenuList = ArrayList<IconItem>()
        if (TextUtils.equals(packageName, "com.mobile.moanew")) {
            iconMenuList.add(IconItem(268, AsrUtils.getShareTitle()))
        }
        iconMenuList.add(IconItem(267, "邮件导出"))
        if (!curItem?.id.isNullOrEmpty())
            iconMenuList.add(IconItem(266, "Word导出"))
        iconMenuList.add(IconItem(265, "TXT导出"))
        iconMenuList.add(IconItem(264, "复制文本"))
        val iconMenuDialog = IconMenuDialog(context, iconMenuList)
        iconMenuDialog.itemClickListener = IconMenuDialog.OnIconItemClickListener { iconItem ->
            when (iconItem.id) {
                264 -> {
                    AsrUtils.copyToClipboard(context, result)
                    ToastUtils2.showToast("内容已复制到剪切板")
                }
                265 -> {
                    // The TXT file is named after the sanitized voiceName of curItem, and the
                    // saved path is handed to shareTxtFile.
                    val filePath = FileUtils2.saveTextFile(AsrUtils.sanitizeFileName(curItem!!.voiceName), result)
                    shareTxtFile(curItem!!.id, "以 TXT 形式导出", filePath)
                }
                266 -> {
                    // Both Word options (266 and 268) show a loading dialog and ask the presenter
                    // for the file. The boolean argument is true only for 268.
                    showLoadingDialog("正在生成word文件")
                    presenter.exportWord(curItem!!, false)
                }

                267 -> {
                    // The search callback clears the list, queries contacts for the keyword and
                    // then shows either the results or the error message. The send callback builds
                    // the request in sendEmailShare. Contacts load only after the dialog is shown
                    // and are appended when they arrive.
                    dispatchListDialog = EmailShareDialog(this, { keyword ->
                        dispatchListDialog?.showEmpty()
                        presenter.searchContacts(keyword!!, { contacts ->
                            dispatchListDialog?.showSearchResult(contacts, keyword)
                        }, { message ->
                            dispatchListDialog?.showError(message)
                        })
                    }, {
                        sendEmailShare(it)
                    })
                    dispatchListDialog?.show()
                    presenter.loadContacts {
                        dispatchListDialog?.appendContacts(it)
                    }
                }

                268 -> {
                    showLoadingDialog("正在生成word文件")
                    presenter.exportWord(curItem!!, true)
                }
            }
            // Every menu choice reports status "6" for curItem, and then the listener returns
            // true.
            AsrApiClient.reportHandleStatus(curItem?.id, "6")
            true
        }
        iconMenuDialog.show()
    }

    /**
     * The file is shared only when the path is non-empty and names an existing regular file.
     * Otherwise a toast is shown.
     */
    private fun shareTxtFile(id: String, title: String, filePath: String) {
        if (!TextUtils.isEmpty(filePath) && File(filePath).isFile) {
            AsrUtils.shareFiles(this, arrayListOf(File(filePath)))
        } else {
            ToastUtils2.showToast("文件不存在")
        }
    }

    /**
     * Opens the file at filePath in the Word viewer. The s argument is not used.
     */
    final override fun showNotice(s: String, filePath: String) {
        WordFileViewer.open(this, filePath)
    }

    final override fun showLoading() {
        loadingHelper.showLoading()
    }

    override fun hideLoading() {
        loadingHelper.hideLoading()
    }

    final override fun showTip(msg: String) {
        ToastUtils2.showToast(msg)
    }

    /**
     * Empty here, and overridable by subclasses.
     */
    override fun showRecords(list: List<ConvertRecordEntity>) {
    }

    /**
     * Copies three flags onto the row at the event's data index. A position of -1, or one past the
     * end, is ignored: for example, position 5 in a list of 5 rows does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun itemStateChanged(event: StatusEvent) {
        if (event.position != -1) {
            if (event.position < mAdapter.data.size) {
                mAdapter.data[event.position].apply {
                    editDelFlag = event.editDelFlag
                    editFlag = event.editFlag
                    statusFlag = event.statusFlag
                }
                mAdapter.notifyItemChanged(event.position + mAdapter.headerLayoutCount)
            }
        }
    }

    /**
     * Resets voiceStatus to 0 on the row with that appFileID. The row stays in the list.
     * showFilePath below does exactly the same.
     */
    final override fun onFileDeleted(appFileID: String) {
        val pos = mAdapter.data.indexOfFirst {
            it.appFileID == appFileID
        }
        if (pos != -1) {
            mAdapter.data[pos].apply {
                voiceStatus = 0
            }
            mAdapter.notifyItemChanged(pos + mAdapter.headerLayoutCount)
        }
    }

    final override fun showFilePath(appFileID: String) {
        val pos = mAdapter.data.indexOfFirst {
            it.appFileID == appFileID
        }
        if (pos != -1) {
            mAdapter.data[pos].apply {
                voiceStatus = 0
            }
            mAdapter.notifyItemChanged(pos + mAdapter.headerLayoutCount)
        }
    }

    /**
     * Shares the file under the same rules as shareTxtFile. The title argument is not used.
     */
    final override fun onRenamed(title: String, filePath: String) {
        if (!TextUtils.isEmpty(filePath) && File(filePath).isFile) {
            AsrUtils.shareFiles(this, arrayListOf(File(filePath)))
        } else {
            ToastUtils2.showToast("文件不存在")
        }
    }

    fun onLoadFinished() {
        loadingHelper.hideLoading()
    }

    /**
     * Renames every cached audio entry whose appFileId equals the given one, and TextUtils.equals
     * also matches two nulls. It then posts AstRenameEvent, which the AstRenameEvent handler above
     * uses to update the visible row.
     */
    final override fun onUpdated(voiceName: String, id: String?, appFileId: String?) {
        val list = TranscriptionPresenter.audioCacheList
        for (cache in list) {
            if (TextUtils.equals(cache.appFileId, appFileId)) {
                cache.voiceName = voiceName
            }
        }
        EventBus.getDefault().post(AstRenameEvent(id, appFileId, voiceName))
    }

    /**
     * Returns the first matching row together with its data index. A non-empty id is always
     * compared against row ids, so rows whose id is still missing never match it. appFileID is
     * used only when id is null or empty.
     */
    protected fun findItemInfo(adapter: TaskAdapter, id: String?, appFileId: String?): RecordItemInfo? {
        val records = adapter.data
        val index = if (id.isNullOrEmpty()) {
            records.indexOfFirst {
                it.appFileID == appFileId
            }
        } else {
            records.indexOfFirst {
                it.id == id
            }
        }
        if (index != -1) {
            val item = adapter.data[index]
            return RecordItemInfo(item, index)
        }
        return null
    }

    /**
     * onConfirm returns false and shows a toast for an empty name or a name longer than 24
     * characters. A name of 1 to 24 characters calls renameRecord, reports status "4" and returns
     * true. For example, 24 characters pass and 25 fail.
     */
    private fun showRenameDialog(record: ConvertRecordEntity) {
        val renameDialog = RenameDialog(context, record.voiceName)
        renameDialog.listener = object : RenameDialog.OnRenameListener() {
            override fun onConfirm(name: String): Boolean {

                return when {
                    TextUtils.isEmpty(name) -> {
                        ToastUtils2.showToast(R.string.please_input_a_new_file_name)
                        false
                    }

                    name.length <= 24 -> {
                        presenter.renameRecord(name, record.recordType, record.appFileID, record.id)
                        AsrApiClient.reportHandleStatus(record.id, "4")
                        true
                    }

                    else -> {
                        ToastUtils2.showToast(R.string.please_input_a_file_name_not_more_than_24_char)
                        false
                    }
                }
            }
        }
        renameDialog.show()
    }

    /**
     * Closes the popup first. Delete-all (262) is always offered, while delete-audio (263) is
     * offered only when voiceExists is true. Deleting audio is routed by recordType: 1 goes to
     * deleteFiles, 2 to deleteLocalFiles, 3 does nothing, and any other type shows a tip. Status
     * "13" is reported in every case. Delete-all passes an empty string when appFileID is null and
     * reports "5".
     */
    private fun showItemMenu(item: ConvertRecordEntity, view: View) {
        popupWindow?.dismiss()
        val menuItems = ArrayList<IconItem>()
        menuItems.add(IconItem(262, "删除录音和转写记录"))
        if (item.voiceExists()) {
            menuItems.add(IconItem(263, "删除录音"))
        }
        val dialog = IconMenuDialog(this.context, menuItems)
        dialog.itemClickListener = IconMenuDialog.OnIconItemClickListener { iconItem ->
            when (iconItem.id) {
                263 -> {
                    when (item.recordType) {
                        1 -> {
                            presenter.deleteFiles(item.appFileID)
                        }
                        2 -> {
                            presenter.deleteLocalFiles(item.appFileID)
                        }
                        3 -> {
                        }
                        else -> showTip("不支持的类型")
                    }
                    AsrApiClient.reportHandleStatus(item.id, "13")
                }
                262 -> {
                    presenter.deleteRecord(item.id, item.recordType, item.appFileID ?: "")
                    AsrApiClient.reportHandleStatus(item.id, "5")
                }
            }
            true
        }
        dialog.show()
    }

    /**
     * Creates the dispatch dialog with seven callbacks in the order its constructor takes them,
     * and the second callback is empty. Contacts load asynchronously and are set on the dialog
     * when they arrive. A previous dispatch, if any, is shown right after the dialog opens.
     */
    final override fun showDispatchDetail(item: ConvertRecordEntity, position: Int, historyDispatch: DispatchDetailBean?, mutableList: MutableList<SectionBean>) {
        astDispatchDialog = DispatchDialog(
                this,
                item.id,
                mutableList,
                item.voiceFilePath,
                position,
                {
                    loadDispatchDetail(item)
                },
                {

                },
                {
                    dispatchTask(item, it)
                },
                {
                    sendDispatchRequest(item)
                },
                {
                    sendSms(item, it!!)
                },
                {
                    sendEditDispatchRequest(item)
                },
                {
                    updateDeadline(item, it!!)
                }
        )
        // Closing the dispatch dialog also closes any dialogs it opened.
        astDispatchDialog?.setOnDismissListener {
            onDispatchDialogDismissed(it)
        }
        presenter.loadContactUsers {
            astDispatchDialog?.setContactList(it)
        }
        astDispatchDialog?.show()
        if (historyDispatch != null) {
            astDispatchDialog?.showDispatchDetail(historyDispatch)
        }
    }

    private fun onDispatchDialogDismissed(dialog: DialogInterface) {
        astDispatchDialog?.dismissDialogs()
    }

    /**
     * Queries with "1" and false. A result reaches the dialog only while it is still showing, and
     * a failure becomes a toast.
     */
    private fun loadDispatchDetail(record: ConvertRecordEntity) {
        presenter.queryDispatchDetail(record.id, "1", false,
                {
                    showDispatchDetail(it)
                },
                {
                    showDispatchListError(it)
                })
    }

    private fun showDispatchDetail(dispatchDetail: DispatchDetailBean) {
        if (astDispatchDialog != null && astDispatchDialog!!.isShowing)
            astDispatchDialog!!.showDispatchDetail(dispatchDetail)
    }

    /**
     * Runs only while the dialog is showing, and uploadUrl must be non-null then. On success,
     * onDispatchDetailsLoaded marks the row, and any error message goes to the dialog.
     */
    private fun dispatchTask(record: ConvertRecordEntity, request: DispatchRequest) {
        if (astDispatchDialog != null && astDispatchDialog!!.isShowing)
            presenter.uploadAndDispatch(astDispatchDialog!!.uploadUrl!!, record.voiceFilePath, record.appFileID, request, {
                onDispatchDetailsLoaded(record, it)
            }) {
                onRequestFailed(it)
            }
    }

    /**
     * Calls recallDispatch for the record. On success, onDispatchResult clears the row flags and
     * resets the dialog. On failure, a toast is shown through DispatchDialog only if the field is
     * set, and loading is hidden in both cases.
     */
    private fun sendDispatchRequest(record: ConvertRecordEntity) {
        presenter.recallDispatch(record.id, "1", {
            onDispatchResult(record)
        }, {
            if (astDispatchDialog != null)
                DispatchDialog.showToast(it)
            hideLoading()
        })
    }

    /**
     * Both outcomes show a centred toast and hide the loading indicator.
     */
    private fun sendSms(record: ConvertRecordEntity, content: String) {
        presenter.dispatchTask(record.id, "1", content, {
            ToastUtils2.showToast("短信发送成功", Gravity.CENTER)
            hideLoading()
        }, {
            ToastUtils2.showToast(it, Gravity.CENTER)
            hideLoading()
        })
    }

    /**
     * On success, the dialog shows the new time, which requires the dialog field to still be set.
     * On failure, loading is hidden and a fixed toast is shown.
     */
    private fun updateDeadline(record: ConvertRecordEntity, time: String) {
        presenter.updateDispatchDoneTime(record.id, time, {
            ToastUtils2.showToast("分派截止时间修改成功")
            astDispatchDialog!!.showDeadline(time)
            hideLoading()
        }, {
            onDispatchTimeError(it)
        })
    }

    private fun onDispatchTimeError(message: String) {
        hideLoading()
        ToastUtils2.showToast("分派截止时间修改失败")
    }

    /**
     * Queries with the flag set to true. Either the detail or the error goes to the dialog, and
     * loading is hidden in both cases.
     */
    private fun sendEditDispatchRequest(record: ConvertRecordEntity) {
        presenter.queryDispatchDetail(record.id, "1", true,
                {
                    astDispatchDialog?.showDispatchDetail(it)
                    hideLoading()
                },
                { message ->
                    astDispatchDialog?.showDispatchError(message)
                    hideLoading()
                })

    }

    /**
     * Builds the share request from curItem. type is 1 when the preference under wordFilterPrefix
     * followed by the record id is true, defaulting to true when it is unset, and 0 otherwise. For
     * id 42 the key is the prefix followed by 42. The send result or the failure goes back to the
     * email dialog.
     */
    private fun sendEmailShare(details: List<ShareWithEmail.SharewithDto>) {
        val email = ShareWithEmail()
        email.shareName = AsrUtils.getUserName()
        email.sourceDataType = curItem!!.recordType
        val shareTypeKey = String.format("%s%s", AstResultActivity.wordFilterPrefix, curItem!!.id)
        email.type = if (PrefsHelper.get(shareTypeKey, true) as Boolean) 1 else 0
        email.sourceDataId = curItem!!.id
        email.userId = AsrUtils.getCachedUserId()
        email.details = details
        presenter.shareWithEmail(email, {
            dispatchListDialog?.applySendResult(it)
        }, {
            dispatchListDialog?.onSendFailed(it)
        })
    }

    /**
     * After upload and dispatch succeed, the dialog switches to tracking. If the record is still
     * in the list, it gets editFlag true and the other two flags false.
     */
    private fun onDispatchDetailsLoaded(record: ConvertRecordEntity, details: List<DispatchTaskBean>) {
        astDispatchDialog?.showTracking()
        val pos = mAdapter.data.indexOf(record)
        if (pos != -1) {
            record.apply {
                editDelFlag = false
                statusFlag = false
                editFlag = true
            }
            mAdapter.notifyItemChanged(pos + mAdapter.headerLayoutCount)
        }
    }

    private fun showDispatchListError(message: String) {
        ToastUtils2.showToast("获取分派任务列表失败：$message")
    }

    private fun onRequestFailed(message: String) {
        astDispatchDialog?.showDispatchError(message)
    }

    /**
     * After a recall, all three flags are cleared on the row if it is still listed. The dialog is
     * then reset, loading is hidden and contacts are reloaded into the dialog. This requires
     * astDispatchDialog to be set.
     */
    private fun onDispatchResult(record: ConvertRecordEntity) {
        val position = mAdapter.data.indexOf(record)
        if (position != -1) {
            record.apply {
                editDelFlag = false
                statusFlag = false
                editFlag = false
            }
            mAdapter.notifyItemChanged(position + mAdapter.headerLayoutCount)
        }
        astDispatchDialog!!.resetState()
        hideLoading()
        presenter.loadContactUsers { details ->
            astDispatchDialog?.setContactList(details)
        }
    }
}
