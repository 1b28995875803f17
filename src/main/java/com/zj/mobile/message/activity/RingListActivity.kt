/*
 * Shows the ring-marked messages of one conversation in a searchable list, and offers cancelling a
 * ring, jumping to the message in its chat, forwarding and copying. initViews registers one row
 * type per message kind on the RecyclerView and wires the search box so that every change calls
 * reloadRingList. reloadRingList clears the shared dataSource on the main thread and queries the
 * database on the executor. The query then posts the empty-state update and each row back to the
 * main thread, where bindMessageItem wraps each record by its mergeType. A pair of generation
 * counters drops rows still queued from a superseded reload, and the companion functions expose
 * private helpers to callers that hold the activity.
 */
package com.zj.mobile.message.activity

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Color
import android.os.Message
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.zj.mobile.base.BaseActivity
import com.zj.mobile.bingo.util.AvaRectTransformer
import com.zj.mobile.bingo.util.initContentToolBar
import com.zj.mobile.bingo.view.DialogRingMenu
import com.zj.mobile.bingo.view.RingCancelDialog
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.bean.ForwardBean
import com.zj.mobile.message.bean.ResponseMessageDetailsBean.ReplyMessage
import com.zj.mobile.message.database.MessageRepository
import com.zj.mobile.message.database.entity.MessageDetail
import com.zj.mobile.message.other.CodedArgs
import com.zj.mobile.message.utils.GlideUtils
import com.zj.mobile.message.utils.MainHandler
import com.zj.mobile.message.utils.ThreadExecutorUtils
import com.zj.mobile.message.utils.ToolsUtils

import com.afollestad.recyclical.datasource.DataSource
import com.afollestad.recyclical.datasource.dataSourceOf
import com.afollestad.recyclical.setup
import com.afollestad.recyclical.withItem

import java.util.HashMap
import java.util.regex.Pattern

import org.greenrobot.eventbus.EventBus
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class RingListActivity : BaseActivity() {

    companion object {

        /**
         * Opens the list for one conversation; initViews reads both extras back under the same
         * keys, so renaming a key here must be matched there.
         */
        @JvmStatic
        fun start (activity: Activity, conversationId: String, name: String) {
            val intent = Intent(activity, RingListActivity::class.java)
            intent.putExtra("conversationId", conversationId)
            intent.putExtra("name", name)
            activity.startActivity(intent)
        }

        /**
         * These forwarding functions let code outside the class reach the activity's private
         * helpers; each passes its arguments straight through.
         */
        fun loadAvatar(activity: RingListActivity, nickname: String?, avatar: String?, iconView: ImageView) =
            activity.loadAvatar(nickname, avatar, iconView)

        fun queryAndLocate(activity: RingListActivity, messageDetail: MessageDetail) =
            activity.queryAndLocate(messageDetail)

        fun showMenuDialog(activity: RingListActivity, messageDetail: MessageDetail) =
            activity.showMenuDialog(messageDetail)

        fun highlightMatches(activity: RingListActivity, holder: Any, text: String, word: String) =
            activity.highlightMatches(holder, text, word)

        /**
         * Gives the current filter, which is an empty string whenever the search box is empty.
         */
        fun getSearchText(activity: RingListActivity) = activity.searchText

        /**
         * Called from reloadRingList on the executor thread, so the DAO query with the
         * conversation and current filter runs off the main thread. It queues the empty-state
         * update first and then one post per row, so rows are appended in query order after the
         * empty view has been decided.
         */
        private fun loadChatRings(activity: RingListActivity) {
            val list = MessageRepository.getInstance(activity).messageDetailDao
                .getChatRingList(activity.conversationId, activity.searchText)
            MainHandler.getInstance().post {
                activity.updateEmptyState(list)
            }
            // Copied into a local so that every row posted by this load compares against the
            // reload that started it.
            val generation = activity.loadGeneration
            list.forEach {
                MainHandler.getInstance().post {
                    // A row whose reload has since been superseded by another reloadRingList call
                    // is dropped, so stale results never mix into the freshly cleared list.
                    if (generation == activity.reloadGeneration) {
                        activity.bindMessageItem(it, activity)
                    }
                }
            }
        }
    }

    /**
     * Set in initViews before the first reload; a missing extra becomes an empty string rather
     * than leaving the property uninitialised.
     */
    private lateinit var conversationId: String

    private var contactName: String? = null

    override fun reloadActivity() {
    }

    override fun processResult(msgObje: Message?) {
    }

    /**
     * Reads the extras, inflates the layout under the toolbar, registers the seven row types and
     * the search controls, then starts the first load.
     */
    override fun initViews() {
        conversationId = intent.getStringExtra("conversationId") ?: ""
        contactName = intent.getStringExtra("name") ?: ""
        initContentToolBar(R.layout.activity_ring_list, "Ring")
        val recyclerView = findViewById<RecyclerView>(R.id.recycler)
        // Each withItem pairs a wrapper class with its layout and binder, and bindMessageItem
        // chooses the wrapper for each record, so a new message kind needs an entry here and a
        // branch there.
        recyclerView.setup {
            withDataSource(dataSource)
            withItem<ReplyText, ReplyTextViewHolder>(R.layout.item_ring_msg_reply_text, RingListTitledBinder(this@RingListActivity))
            withItem<Text, TextViewHolder>(R.layout.item_ring_msg_text, RingListTextBinder(this@RingListActivity))
            withItem<Image, ImageViewHolder>(R.layout.item_ring_msg_image, RingListImageBinder(this@RingListActivity))
            withItem<Video, VideoViewHolder>(R.layout.item_ring_msg_video, VideoItemBinder(this@RingListActivity))
            withItem<Audio, AudioViewHolder>(R.layout.item_ring_msg_audio, AudioItemBinder(this@RingListActivity))
            withItem<File, FileViewHolder>(R.layout.item_ring_msg_file, FileItemBinder(this@RingListActivity))
            withItem<Combine, CombineViewHolder>(R.layout.item_ring_msg_combine, CombineItemBinder(this@RingListActivity))
        }
        findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Every edit, including clearing the box, reloads the list; non-empty text shows the
            // clear icon and becomes the filter, while empty text resets the filter and hides the
            // icon.
            override fun afterTextChanged(s: Editable?) {
                if (s?.isNotEmpty() == true) {
                    findViewById<ImageView>(R.id.iv_clear).visibility = View.VISIBLE
                    searchText = findViewById<EditText>(R.id.et_search).text.toString()
                } else {
                    searchText = ""
                    findViewById<ImageView>(R.id.iv_clear).visibility = View.GONE
                }
                reloadRingList()
            }

        })
        findViewById<ImageView>(R.id.iv_clear).setOnClickListener {
            // Setting empty text fires afterTextChanged, which resets the filter and reloads, so
            // the click needs nothing more.
            findViewById<EditText>(R.id.et_search).setText("")
        }
        // The search key reloads with the current text as well; returning false leaves the action
        // unconsumed so the default IME handling still runs.
        findViewById<EditText>(R.id.et_search).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchText = findViewById<EditText>(R.id.et_search).text.toString()
                reloadRingList()
            }
            return@setOnEditorActionListener false
        }
        // First load, with searchText still at its initial empty value.
        reloadRingList()
    }

    override fun initLogic() {
    }

    /**
     * Filter passed to the DAO query; it is read on the executor thread by loadChatRings and on
     * the main thread by updateEmptyState.
     */
    private var searchText = ""

    /**
     * Backing list of row wrappers for the RecyclerView; reloadRingList clears it and the posted
     * bindMessageItem calls append to it, both on the main thread.
     */
    private val dataSource: DataSource<Any> = dataSourceOf(emptyList())

    /**
     * Incremented by each reloadRingList on the main thread; queued rows compare their own
     * generation against it.
     */
    private var reloadGeneration = 0

    /**
     * Set on the executor thread to the generation of the load in progress, then copied by
     * loadChatRings.
     */
    private var loadGeneration = 0

    fun reloadRingList() {
        // Cleared on the main thread before the background query starts, so rows from the new
        // query land in an empty list. Rows still queued from an earlier reload are skipped when
        // they run, since their generation no longer matches.
        val generation = ++reloadGeneration
        dataSource.clear()
        // Example: if two quick edits give generations 3 and 4, rows posted by load 3 that run
        // after the second reload find reloadGeneration at 4 and are skipped.
        ThreadExecutorUtils.THREAD_SINGLE_POOL_EXECUTOR.execute {
            loadGeneration = generation
            loadChatRings(this)
        }
    }

    /**
     * An empty result with no filter shows the empty-list title and hint, an empty result under a
     * filter shows the no-results title with a blank description, and any rows hide the empty
     * view; searchText is read when this post runs.
     */
    private fun updateEmptyState(list: MutableList<MessageDetail>) {
        if (searchText == "" && list.size == 0) {
            findViewById<ConstraintLayout>(R.id.layout_empty).visibility = View.VISIBLE
            findViewById<TextView>(R.id.empty_title).text = "暂无Ring消息"
            findViewById<TextView>(R.id.empty_desc).text = "长按消息可以添加Ring消息"
        } else if (searchText != "" && list.size == 0) {
            findViewById<ConstraintLayout>(R.id.layout_empty).visibility = View.VISIBLE
            findViewById<TextView>(R.id.empty_title).text = "暂无搜索内容"
            findViewById<TextView>(R.id.empty_desc).text = ""
        } else {
            findViewById<ConstraintLayout>(R.id.layout_empty).visibility = View.GONE
        }
    }

    /**
     * Wraps a record in the class registered for its mergeType and appends it; any mergeType not
     * listed adds nothing, so such records do not appear in the list.
     */
    private fun bindMessageItem(item: MessageDetail, ringListActivity: RingListActivity) {
        when(item.mergeType) {
            "text" -> {
                // A text record whose replyContent parses to a ReplyMessage becomes a ReplyText
                // row carrying the quoted reply; when parsing yields null, it becomes a plain Text
                // row.
                val replyMessage = GsonUtils.fromJson(item.replyContent, ReplyMessage::class.java)
                if (replyMessage != null) {
                    dataSource.add(ReplyText(item, replyMessage))
                } else {
                    dataSource.add(Text(item))
                }
            }
            "image" -> {
                dataSource.add(Image(item))
            }
            "video" -> {
                dataSource.add(Video(item))
            }
            "audio" -> {
                dataSource.add(Audio(item))
            }
            "file" -> {
                dataSource.add(File(item))
            }
            "template/combine_forward" -> {
                dataSource.add(Combine(item))
            }
        }
    }

    private fun bindCombineItem(holder: CombineViewHolder, item: Combine) {

    }

    private fun bindFileItem(holder: FileViewHolder, item: File) {

    }

    private fun bindAudioItem(holder: AudioViewHolder, item: Audio) {

    }

    private fun bindVideoItem(holder: VideoViewHolder, item: Video) {

    }

    private fun bindImageItem(holder: ImageViewHolder, item: Image) {

    }

    private fun bindTextItem(holder: TextViewHolder, item: Text) {

    }

    private fun bindReplyTextItem(holder: ReplyTextViewHolder,item: ReplyText) {

    }

    /**
     * Row wrapper that keeps the parsed reply beside the record, so the binder can read the reply
     * without parsing the JSON again.
     */
    data class ReplyText(
        val messageDetail: MessageDetail,
        val replyMessage: ReplyMessage
    )

    /**
     * Views are looked up once, when the holder is created; every id must exist in the row layout,
     * because a null result assigned to these non-null properties throws.
     */
    class ReplyTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.name)
        val iconView: ImageView = itemView.findViewById(R.id.icon)
        val textView: TextView = itemView.findViewById(R.id.text)
        val menuView: ImageView = itemView.findViewById(R.id.menu)
        val timeView: TextView = itemView.findViewById(R.id.time)
        val titleView: TextView = itemView.findViewById(R.id.title)
    }

    /**
     * Wrapper for plain text rows; its holder has no title view, unlike the reply-text one.
     */
    data class Text(
        val messageDetail: MessageDetail
    )

    class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.name)
        val iconView: ImageView = itemView.findViewById(R.id.icon)
        val textView: TextView = itemView.findViewById(R.id.text)
        val menuView: ImageView = itemView.findViewById(R.id.menu)
        val timeView: TextView = itemView.findViewById(R.id.time)
    }

    data class Image(
        val messageDetail: MessageDetail
    )

    /**
     * Image and video holders both read the picture from the imageUrl id, and the video holder
     * adds a duration text.
     */
    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.name)
        val iconView: ImageView = itemView.findViewById(R.id.icon)
        val imageView: ImageView = itemView.findViewById(R.id.imageUrl)
        val menuView: ImageView = itemView.findViewById(R.id.menu)
        val timeView: TextView = itemView.findViewById(R.id.time)
    }

    data class Video(
        val messageDetail: MessageDetail
    )

    class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.name)
        val iconView: ImageView = itemView.findViewById(R.id.icon)
        val imageView: ImageView = itemView.findViewById(R.id.imageUrl)
        val durationView: TextView = itemView.findViewById(R.id.duration)
        val menuView: ImageView = itemView.findViewById(R.id.menu)
        val timeView: TextView = itemView.findViewById(R.id.time)
    }

    data class Audio(
        val messageDetail: MessageDetail
    )

    /**
     * Audio rows have a duration text but no picture view.
     */
    class AudioViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.name)
        val iconView: ImageView = itemView.findViewById(R.id.icon)
        val durationView: TextView = itemView.findViewById(R.id.duration)
        val menuView: ImageView = itemView.findViewById(R.id.menu)
        val timeView: TextView = itemView.findViewById(R.id.time)
    }

    data class File(
        val messageDetail: MessageDetail
    )

    /**
     * File rows add a type icon, a title and a size text to the common name, icon, menu and time
     * views.
     */
    class FileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.name)
        val iconView: ImageView = itemView.findViewById(R.id.icon)
        val menuView: ImageView = itemView.findViewById(R.id.menu)
        val typeView: ImageView = itemView.findViewById(R.id.type)
        val titleView: TextView = itemView.findViewById(R.id.title)
        val sizeView: TextView = itemView.findViewById(R.id.size)
        val timeView: TextView = itemView.findViewById(R.id.time)
    }

    data class Combine(
        val messageDetail: MessageDetail
    )

    /**
     * Holder for combined-forward rows, with a title and a content text.
     */
    class CombineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.name)
        val iconView: ImageView = itemView.findViewById(R.id.icon)
        val menuView: ImageView = itemView.findViewById(R.id.menu)
        val titleView: TextView = itemView.findViewById(R.id.title)
        val contentView: TextView = itemView.findViewById(R.id.content)
        val timeView: TextView = itemView.findViewById(R.id.time)
    }

    /**
     * word is quoted before compiling, so characters such as "." or "(" in it match as literal
     * text.
     */
    private fun highlightMatches(
        holder: Any,
        text: String,
        word: String
    ): Spanned {
        // Becomes true once any non-empty match is coloured, and decides whether the menu icon of
        // a text or reply-text holder is hidden.
        var flag = false
        val spannable = SpannableString(text)
        // Example: text "a.b axb" with word "a.b" colours only 0 to 3, because quoting stops "."
        // from also matching the "axb".
        val p = Pattern.compile(Pattern.quote(word))
        val m = p.matcher(spannable)
        while (m.find()) {
            val start = m.start()
            val end = m.end()
            // Zero-length matches, which an empty word can produce, are skipped so that
            // flag only becomes true when some visible text is coloured.
            if (start != end) {
                flag = true
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#32AAFF")),
                    start, end, SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        // After a coloured match the menu icon is hidden, otherwise it is shown; holders of any
        // other type pass both safe casts untouched, and the spannable is returned for the caller
        // to set on its view.
        if (flag) {
            (holder as? TextViewHolder)?.apply {
                menuView.visibility = View.GONE
                textView.maxLines = 3
            }
            (holder as? ReplyTextViewHolder)?.apply {
                menuView.visibility = View.GONE
                textView.maxLines = 3
            }
        } else {
            (holder as? TextViewHolder)?.apply {
                menuView.visibility = View.VISIBLE
                textView.maxLines = 3
            }
            (holder as? ReplyTextViewHolder)?.apply {
                menuView.visibility = View.VISIBLE
                textView.maxLines = 3
            }
        }
        return spannable
    }

    /**
     * Builds the full URL, then loads it with a drawable built from the nickname as the
     * placeholder, and shapes the result with AvaRectTransformer.
     */
    private fun loadAvatar(nickname: String?, avatar: String?, iconView: ImageView) {
        val url = buildAvatarUrl(avatar)
        val nameDrawable =
            InjectionWrapper.getTempInjection().buildCircleNameDrawable(this, nickname, iconView)
        //glide加载图片圆角
        GlideUtils.setImageViewByUrl(this, url)
            .placeholder(nameDrawable)
            .transform(AvaRectTransformer())
            .into(iconView)
    }

    // Prefixes relative avatar paths with the head domain and drops anything before "https://"
    private fun buildAvatarUrl(avatar: String?): String? {
        var url = avatar
        if (ToolsUtils.notIsEmpty(url)) {
            if (!url!!.startsWith("https://")) {
                url = InjectionWrapper.getTempInjection().Head_Domain() + url
            }
            if (!TextUtils.isEmpty(url) && url.indexOf("https://") > 0) {
                url = url.substring(url.indexOf("https://"))
            }
        }
        return url
    }

    /**
     * Dismisses the cancel dialog if one has ever been created; before the first openCancelDialog
     * the field is null and the early return skips the dismissal.
     */
    override fun onPause() {
        super.onPause()
        cancelDialog ?: return
        cancelDialog?.dialogDismiss()
    }

    /**
     * Created lazily by openCancelDialog and reused on later calls.
     */
    private var cancelDialog: RingCancelDialog? = null

    /**
     * Each call registers the dismiss listener again, so a confirm acts on the record passed most
     * recently. On confirm, the ring fields are cleared and saved on the executor; then, on the
     * main thread, the list reloads and a CodedArgs with code 8088 carries the changed record to
     * EventBus subscribers.
     */
    private fun openCancelDialog(messageDetail: MessageDetail) {
        if (cancelDialog == null) {
            cancelDialog = RingCancelDialog()
        }
        cancelDialog!!
            .setWidthAndHeight(-1, WRAP_CONTENT)
            .setCanceledOnTouchOutside(true)
            .onDialogDismissListener { confirm, t ->
                if (confirm) {
                    ThreadExecutorUtils.THREAD_SINGLE_POOL_EXECUTOR.execute {
                        messageDetail.isRing = 0
                        messageDetail.ringName = ""
                        MessageRepository.getInstance(this).updateMessageDetail(messageDetail)
                        MainHandler.getInstance().post {
                            reloadRingList()
                            EventBus.getDefault().post(CodedArgs(8088, messageDetail))
                        }
                    }
                }
            }
        cancelDialog!!.show(supportFragmentManager, messageDetail)
    }

    /**
     * Cancel-ring and locate are set on every menu, forward on every type except audio, and copy
     * on text only. Each let block returns the dialog unchanged when its option is not added, so
     * the builder chain keeps going.
     */
    private fun showMenuDialog(messageDetail: MessageDetail) {
        DialogRingMenu()
            .setOnCancelRingFunc {
                openCancelDialog(messageDetail)
            }
            .setOnPosSessionFunc {
                queryAndLocate(messageDetail)
            }
            .let {
                if (!messageDetail.mergeType.equals("audio")) {
                    it.setOnForwardFunc {
                        forwardMessage(messageDetail)
                    }
                } else { it }
            }
            .let {
                if (messageDetail.mergeType == "text") {
                    it.setOnCopyFunc {
                        copyMessageText(messageDetail)
                    }
                } else it
            }
            .setWidthAndHeight(-1, WRAP_CONTENT)
            .isBottom(true)
            .setCanceledOnTouchOutside(true)
            .bindViewListener {

            }
            .onDialogDismissListener { confirm, t ->

            }
            .show(supportFragmentManager)
    }

    /**
     * Copies the record's raw messageContent as a plain-text clip labelled content, then shows a
     * toast.
     */
    private fun copyMessageText(messageDetail: MessageDetail) {

        // Gets a handle to the clipboard service.
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // Creates a new text clip to put on the clipboard
        val clip = ClipData.newPlainText("content", messageDetail.messageContent)
        // Set the clipboard's primary clip.
        clipboard.setPrimaryClip(clip)
        //提示
        InjectionWrapper.getTempInjection().showToast("已复制")
    }

    /**
     * Builds one ForwardBean from the record, with a source label naming the current user and
     * ringName when messageType is 1 and a group label otherwise, and hands it to
     * SelectForwardActivity.
     */
    private fun forwardMessage(messageDetail: MessageDetail) {
        val forwards: MutableList<ForwardBean> = mutableListOf<ForwardBean>().apply {
            add(ForwardBean().apply {
                contentType = messageDetail.mergeType
                path = messageDetail.localFilePath
                text = messageDetail.messageContent
                from = if (1 == messageDetail.messageType) {
                    InjectionWrapper.getTempInjection().myName() + "和" +
                            messageDetail.ringName + "的聊天记录"
                } else {
                    "群聊的聊天记录"
                }
                uuid = messageDetail.uuid
                extra = messageDetail.extra
                isCombineForward = false
                typeForward = 1
            })
        }
        // A record with a url but no local file path is refused with a toast before anything
        // opens; records with an empty url pass this check.
        if (!TextUtils.isEmpty(messageDetail.url) && TextUtils.isEmpty(messageDetail.localFilePath)) {
            InjectionWrapper.getTempInjection().showToast("未下载的内容不能转发")
            return
        }
        SelectForwardActivity.startForward(this, ArrayList(forwards))
    }

    /**
     * Reads the record again by messageID on the io scheduler and handles the result on the main
     * thread, so a message that has gone or been recalled since the list loaded is caught before
     * the chat opens.
     */
    private fun queryAndLocate(messageDetail: MessageDetail) {
        Observable.create<MessageDetail> { subscriber ->
            subscriber.onNext(
                MessageRepository.getInstance(this).messageDetailDao.queryMessageDetailByMsgId(
                    messageDetail.messageID
                ))
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                openChatAtMessage(messageDetail, this, it)
            }
    }

    /**
     * A null lookup or a record now of type recalls is refused with a toast; otherwise the chat
     * opens with the listed record's conversation_id, its messageContent and the record itself.
     */
    private fun openChatAtMessage(
        messageDetail: MessageDetail, activity: RingListActivity, it: MessageDetail?
    ) {
        if (it == null || TextUtils.equals(it.mergeType, "recalls")) {
            ToastUtils.showShort("消息不存在，无法定位到消息")
        } else {
            val map = HashMap<String, String>().apply {
                put("name", messageDetail.senderName)
                put("locationUUID", messageDetail.localUUID)
                put("searchStr", messageDetail.messageContent)
            }
            MessageChatActivity.openChatFromDetail(
                activity,
                messageDetail.conversation_id,
                messageDetail.messageContent,
                messageDetail)
        }
    }

    /**
     * Views found by id, kept for as long as the activity instance lives.
     */
    val  viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * The return inside the lambda exits findViewCached with null before getOrPut stores anything,
     * so an id that is not found is looked up again on the next call.
     */
    fun findViewCached(id: Int): View? {
        return viewCache.getOrPut(id) {
            findViewById<View>(id)?: return null
        }
    }
}
