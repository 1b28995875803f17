/*
 * Shows one quick notification in detail: it fetches the notification by id, resolves the sender
 * and receivers to contacts, then fills in the title, the linkified content, the attachments, read
 * counts and the feedback area. Data moves from loadNotifyDetail through onDataResult and a
 * contacts lookup into setViewData, which picks one of four feedback layouts. detailBean,
 * feedbackList, isPreview, canFeedback and selectedFeedback are state that setViewData writes and
 * later click handlers read. Feedback submission, like updates and attachment downloads report
 * back through onStatusResult, an EventBus subscriber and ActionCallback.
 */
package com.ixsalio.quicknotify.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.ixsalio.quicknotify.R
import com.ixsalio.quicknotify.event.ListResponseEvent
import com.ixsalio.quicknotify.event.QuickNotifyDetailReadEvent
import com.ixsalio.quicknotify.event.QuickNotifyLikeEvent
import com.ixsalio.quicknotify.adapter.AttachmentAdapter
import com.ixsalio.quicknotify.adapter.FeedbackPagerAdapter
import com.ixsalio.quicknotify.adapter.FeedbackSelectAdapter
import com.ixsalio.quicknotify.api.ApiManager
import com.ixsalio.quicknotify.api.ContactsCallback
import com.ixsalio.quicknotify.theme.TitleBarHelper
import com.ixsalio.quicknotify.base.BaseNetActivity
import com.ixsalio.quicknotify.base.BaseRecyclerAdapter
import com.ixsalio.quicknotify.bean.AttachmentInfo
import com.ixsalio.quicknotify.bean.CountedTextBean
import com.ixsalio.quicknotify.bean.NotifyExtraBean
import com.ixsalio.quicknotify.bean.PagingParamsBean
import com.ixsalio.quicknotify.bean.QuickNotifyDetailBean
import com.ixsalio.quicknotify.bean.QuickNotifyDraftBean
import com.ixsalio.quicknotify.bean.QuickNotifyThumbUpInfoBean
import com.ixsalio.quicknotify.bean.SessionInfoBean
import com.ixsalio.quicknotify.bean.StatusBean
import com.ixsalio.quicknotify.bean.StringListBean2
import com.ixsalio.quicknotify.dialog.QuickNotifyAttachmentMoreDialog
import com.ixsalio.quicknotify.dialog.QuickNotifyMoreOperateDialog
import com.ixsalio.quicknotify.other.ActionCallback
import com.ixsalio.quicknotify.other.FileInfo
import com.ixsalio.quicknotify.other.HelperHolder
import com.ixsalio.quicknotify.other.ResultHolder
import com.ixsalio.quicknotify.other.SafeLinkMovementMethod
import com.ixsalio.quicknotify.util.AppConfig
import com.ixsalio.quicknotify.util.AvatarLoader
import com.ixsalio.quicknotify.util.ClickUtils
import com.ixsalio.quicknotify.util.CountFormatter
import com.ixsalio.quicknotify.util.DisplayUtils
import com.ixsalio.quicknotify.util.EventBusHelper
import com.ixsalio.quicknotify.util.ToastUtil
import com.ixsalio.quicknotify.widget.AutoHeightViewPager
import com.ixsalio.quicknotify.widget.CustomTabView
import com.ixsalio.quicknotify.widget.LoadingRectView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import java.util.ArrayList
import java.util.HashMap
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Screen for one notification, identified by the KEY_ID extra; it is opened through the companion
 * start methods.
 */
class QuickNotifyDetailActivity : BaseNetActivity() {

    /**
     * Holds the FileInfo rows for attachments; download callbacks mutate those rows in place and
     * then refresh this adapter.
     */
    var attachmentAdapter: AttachmentAdapter? = null
        private set
    var canOpenInApp: Boolean = false
    var isSendByMe: Boolean = false
    /**
     * Set to true in setViewData when the current user's phone appears among the receivers. It
     * decides read reporting, the unread-count decrement and which menu items and tabs are shown.
     */
    var isPreview: Boolean = false
    var isFromOffline: Boolean = false
    /**
     * Reset to false at the start of setViewData, then set to true if any receiver's
     * feedbackResult is -1, meaning no answer yet.
     */
    var canFeedback: Boolean = false
    var notifyId: String? = ""
    var isGroupMsg: Boolean = false
    /**
     * Text of the option the current user already chose, looked up by its feedbackResult index; an
     * empty value means no choice has been made yet.
     */
    var selectedFeedback: String = ""
    /**
     * Set when a feedback submit is sent, so onStatusResult knows the reply belongs to it; onError
     * and onStatusResult clear it.
     */
    private var pendingFeedbackSubmit: Boolean = false
    private var detailBean: QuickNotifyDetailBean? = null
    /**
     * Parsed feedback options; a receiver's feedbackResult is an index into items.
     */
    var feedbackList: StringListBean2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The background image is looked up after super.onCreate, so a null result simply skips
        // it.
        val bgView = findViewById<ImageView>(R.id.iv_quick_notify_bg)
        bgView?.let { bg ->
            bg.visibility = View.VISIBLE
            HelperHolder.getInstance().loadImage(bg)
        }
    }

    override fun initView() {
        HelperHolder.getInstance().setupActivity(this)
        setContentView(R.layout.qn_activity_quick_notify_detail)
        
        val titleBarView = findViewById<RelativeLayout>(R.id.rl_bar)
        TitleBarHelper.getInstance()
            .applyStatusBarPadding(this, titleBarView)
            .applyTitleColor(this, findViewById(R.id.tv_title))
            .applyTitleTint(this, findViewById(R.id.tv_action))
            .applyBackIcon(findViewById<ImageView>(R.id.iv_back))
            .applyCloseIcon(findViewById<ImageView>(R.id.iv_close))

        findViewById<TextView>(R.id.tv_title).text = getString(R.string.qn_notify_detail)
        titleView.text = getString(R.string.qn_notify_detail)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackPressed() }

        // Returning false leaves the scroll gesture to the ScrollView; on ACTION_DOWN it only
        // clears focus from the two text views.
        findViewById<ScrollView>(R.id.scroll).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                findViewById<TextView>(R.id.tv_notify_info).clearFocus()
                findViewById<TextView>(R.id.tv_notify_title).clearFocus()
            }
            false
        }

        // Lets a user who already answered reopen the option list; showEditedFeedback sets the
        // same listener on this view again.
        findViewById<TextView>(R.id.tv_edit).setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                detailBean?.response?.let { showFeedbackSelector(it) }
            }
        }

        // Sends a like when thumbUp is 0 and an unlike otherwise. The icon and count change only
        // later, in onUpdateLikeEvent.
        findViewById<ImageView>(R.id.iv_like).setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                val responseDTO = detailBean?.response
                val thumbUp = responseDTO?.thumbUp
                if (responseDTO != null && thumbUp != null) {
                    val service = ApiManager.getInstance().notifyService
                    service?.updateNotifyLike(responseDTO.notificationId, responseDTO.thumbUp == 0)
                }
            }
        }

        attachmentAdapter = AttachmentAdapter(this, null)
        findViewById<RecyclerView>(R.id.rvAttach).adapter = attachmentAdapter
        findViewById<RecyclerView>(R.id.rvAttach).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        attachmentAdapter?.setListener(object : AttachmentAdapter.AttachmentItemListener {
            // Every dialog action needs a downloaded local file; if fileLocalPath is empty, the
            // action shows a tip toast instead.
            override fun onMoreClick(fileInfo: FileInfo) {
                val moreDialog = QuickNotifyAttachmentMoreDialog().isBottom(true)
                val activity = this@QuickNotifyDetailActivity
                moreDialog.onDialogDismissListener { _, view ->
                    when {
                        view?.id == R.id.tv_look_over -> {
                            if (TextUtils.isEmpty(fileInfo.fileLocalPath)) {
                                ToastUtil.showToast(applicationContext, R.string.qn_notify_not_download_view_tip)
                            } else {
                                HelperHolder.getInstance().shareText(activity, fileInfo.contentType, fileInfo.fileLocalPath)
                            }
                        }
                        view?.id == R.id.tv_send_email -> {
                            if (TextUtils.isEmpty(fileInfo.fileLocalPath)) {
                                ToastUtil.showToast(applicationContext, R.string.qn_notify_not_download_email_tip)
                            } else {
                                val paths = ArrayList<String>()
                                paths.add(fileInfo.fileLocalPath)
                                HelperHolder.getInstance().shareFiles(activity, paths)
                            }
                        }
                        view?.id == R.id.tv_save -> {
                            if (TextUtils.isEmpty(fileInfo.fileLocalPath)) {
                                ToastUtil.showToast(applicationContext, R.string.qn_notify_not_download_save_tip)
                            } else {
                                ToastUtil.showToast(applicationContext, R.string.qn_notify_attachment_save_success_tip)
                            }
                        }
                        view?.id == R.id.tv_share_im -> {
                            if (TextUtils.isEmpty(fileInfo.fileLocalPath)) {
                                ToastUtil.showToast(applicationContext, R.string.qn_notify_not_download_share_tip)
                            } else {
                                HelperHolder.getInstance().openWebPage(activity, fileInfo.contentType, fileInfo.fileLocalPath)
                            }
                        }
                    }
                }.show(supportFragmentManager)
            }

            // If the file is not yet downloaded, this starts a download, and a second tap during a
            // download is ignored through isDownload. If it is downloaded, the local file is
            // opened.
            override fun onItemClick(fileInfo: FileInfo) {
                if (TextUtils.isEmpty(fileInfo.fileLocalPath)) {
                    if (fileInfo.isDownload) {
                        return
                    }
                    fileInfo.isDownload = true
                    fileInfo.downloadProgress = 0
                    var lastProgress = System.currentTimeMillis()
                    val activity = this@QuickNotifyDetailActivity
                    HelperHolder.getInstance().showShareDialog(activity, notifyId, fileInfo.downloadUrl, fileInfo.contentType, fileInfo.fileName, object : ActionCallback {
                        // Download finished: result is the local path, and progress is forced to
                        // 100 so the row shows as complete.
                        override fun onTextResult(result: String?) {
                            fileInfo.isDownload = false
                            fileInfo.downloadProgress = 100
                            fileInfo.fileLocalPath = result
                            attachmentAdapter?.notifyDataSetChanged()
                        }

                        // Progress calls closer than 100 ms to the last accepted one are dropped.
                        // For example, with a start at t=0, calls at 50 ms and 90 ms are skipped
                        // and the one at 120 ms is applied and becomes the new reference.
                        override fun onCodeResult(progress: Int) {
                            // refresh the progress at most every 100 ms
                            val now = System.currentTimeMillis()
                            if (now - lastProgress < 100) return
                            lastProgress = now
                            fileInfo.downloadProgress = progress
                            runOnUiThread { updateProgressItem(progress, fileInfo) }
                        }

                        // Clears the in-progress flag so the row can be tapped again; error code
                        // "301" gets its own toast text, and every other code gets a general
                        // failure toast.
                        override fun onError(errorCode: String?) {
                            fileInfo.isDownload = false
                            attachmentAdapter?.notifyDataSetChanged()
                            if ("301" == errorCode) {
                                ToastUtil.showToast(activity.applicationContext, "该文件已过期")
                            } else {
                                ToastUtil.showToast(activity.applicationContext, "文件下载失败")
                            }
                        }
                    })
                } else {
                    HelperHolder.getInstance().shareText(this@QuickNotifyDetailActivity, fileInfo.contentType, fileInfo.fileLocalPath)
                }
            }
        })

        val intent = intent
        if (intent != null) {
            notifyId = intent.getStringExtra("KEY_ID")
            isSendByMe = intent.getBooleanExtra("KEY_IS_SEND_BY_ME", false)
            isGroupMsg = intent.getBooleanExtra("KEY_IS_GROUP_MSG", false)
            isFromOffline = intent.getBooleanExtra("KEY_IS_FROM_OFFLINE", false)

            // Hides the pop-up for this id; the system-notification entry path also hides the
            // general quick-notify dialog.
            ApiManager.getInstance().notifyService?.hideQuickNotifyDialogByNotifyId(notifyId)
            if (intent.getBooleanExtra("KEY_IS_FROM_SYSTEM_NOTIFY", false)) {
                ApiManager.getInstance().notifyService?.hideQuickNotifyDialog()
            }
            setGroupMessageRead(notifyId)
        }

        findViewById<ImageView>(R.id.imv_forward).setOnClickListener {
            showMoreOperateDialog()
        }

        // When opened offline before login succeeds, only the loading state is shown. onSessionId
        // and reload both call loadNotifyDetail later.
        if (isFromOffline) {
            if (ApiManager.getInstance().notifyService?.isLoginSuccess != true) {
                showLoading()
                return
            }
        }
        loadNotifyDetail()
    }

    private fun showMoreOperateDialog() {
        QuickNotifyMoreOperateDialog.create(isGroupMsg, isPreview)
            .setClickListener(object : QuickNotifyMoreOperateDialog.OperateListener {
                override fun onRelayClick(dialog: QuickNotifyMoreOperateDialog) {
                    dialog.dismiss()
                    // Relay hands the whole response, serialized to JSON, to an EventBus listener
                    // under result code 19006.
                    EventBus.getDefault().post(ResultHolder(19006, GsonUtils.toJson(detailBean?.response)))
                }

                override fun onRewireClick(dialog: QuickNotifyMoreOperateDialog) {
                    dialog.dismiss()
                    // Rewire copies title, content, attachments, id and the feedback options into
                    // a draft and opens the create screen with it; nothing happens if no detail
                    // has loaded.
                    val data = detailBean?.response ?: return
                    val draft = QuickNotifyDraftBean().apply {
                        this.title = data.title
                        this.content = data.content
                        this.fileUrls = data.fileUrls
                        this.notifyId = data.notificationId
                    }
                    feedbackList?.let { fl ->
                        fl.items?.let { items ->
                            draft.feedback?.addAll(items)
                        }
                    }
                    QuickNotifyCreateActivity.start(this@QuickNotifyDetailActivity, draft)
                }
            })
            .showDialog(supportFragmentManager)
    }

    /**
     * The result arrives asynchronously in onDataResult, or in onError tagged with detailApiPath.
     */
    private fun loadNotifyDetail() {
        showLoading()
        val bean = SessionInfoBean(notifyId)
        ApiManager.getInstance().notifyService?.getNotifyDetail(detailApiPath, bean)
    }

    override fun onDataResult(response: String?) {
        try {
            // This parse is inside the try, so malformed JSON goes to the catch and is reported as
            // a detail error.
            detailBean = Gson().fromJson<QuickNotifyDetailBean>(
                response, object : TypeToken<QuickNotifyDetailBean>() {}.type
            )
            val phones = ArrayList<String>()
            // The return inside let exits onDataResult itself, so a reply for a different
            // notification id is dropped before the contacts lookup.
            detailBean?.response?.let { dto ->
                if (notifyId != dto.notificationId) {
                    return
                }
                // Gathers the sender and all receiver phones so one contacts request covers
                // everyone that setViewData will show.
                dto.sender?.let { phones.add(it) }
                dto.list?.forEach { item ->
                    item.receiver?.let { phones.add(it) }
                }
            }
            ApiManager.getInstance().notifyService?.getContactsByPhones(phones, object : ContactsCallback() {
                override fun onGetContacts(list: List<NotifyExtraBean>?) {
                    // If the layout is gone, for example because the screen has closed, the
                    // callback does nothing.
                    if (findViewById<View>(R.id.tv_name) == null) return
                    showContentView()
                    showContentView()
                    setViewData()
                }
            })
        } catch (e: Exception) {
            showContentView()
            onError(detailApiPath, "", e.toString())
        }
    }

    /**
     * Runs after contacts are resolved, and fills every section from detailBean.response. It also
     * derives isPreview, canFeedback, selectedFeedback and the per-receiver read and feedback data
     * that the receiver list and tabs use.
     */
    private fun setViewData() {
        val data = detailBean?.response ?: return

        canFeedback = false
        ApiManager.getInstance().notifyService?.getThumbUpInfo(notifyId)

        AvatarLoader.loadAvatar(queryContact(data.sender).thirdText, queryContact(data.sender).secondText,
            findViewById<ImageView>(R.id.iv_avatar))
        findViewById<TextView>(R.id.tv_name).text = queryContact(data.sender).secondText
        findViewById<TextView>(R.id.tv_time).text = DisplayUtils.formatTime(data.sendTime?.toLongOrNull())
        findViewById<TextView>(R.id.tv_notify_title).text = data.title
        findViewById<TextView>(R.id.tv_notify_info).text = data.content?.let { content -> linkifyContent(content) }
        findViewById<TextView>(R.id.tv_notify_info).movementMethod = SafeLinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.tv_notify_info).visibility =
            if (DisplayUtils.isBlank(data.content)) View.GONE else View.VISIBLE

        var hasFeedback = false
        // Any parse failure leaves hasFeedback false, so the feedback area is hidden.
        if (!TextUtils.isEmpty(data.feedback)) {
            try {
                feedbackList = Gson().fromJson<StringListBean2>(
                    data.feedback, object : TypeToken<StringListBean2>() {}.type)
                feedbackList?.let { fl ->
                    fl.items?.size?.let { size ->
                        if (size > 0) hasFeedback = true
                    }
                }
            } catch (e: Exception) {
            }
        }

        if (!TextUtils.isEmpty(data.fileUrls)) {
            try {
                val attachments = Gson().fromJson<ArrayList<AttachmentInfo>>(
                    data.fileUrls, object : TypeToken<ArrayList<AttachmentInfo>>() {}.type)
                attachments?.let { list ->
                    if (list.size > 0) {
                        findViewById<RecyclerView>(R.id.rvAttach).visibility = View.VISIBLE
                        // The item list is cleared before refill, so a reload does not duplicate
                        // rows; each new FileInfo starts with no local path.
                        attachmentAdapter!!.items.clear()
                        attachmentAdapter?.setSaveDirectory(notifyId)
                        for (attachment in list) {
                            val fileInfo = FileInfo().apply {
                                fileName = attachment.fileName
                                downloadUrl = attachment.fileUrl
                            }
                            attachmentAdapter!!.items.add(fileInfo)
                        }
                        attachmentAdapter?.notifyDataSetChanged()
                    }
                }
            } catch (e: Exception) {
            }
        }

        val receiverList = ArrayList<Map<String, String>>()
        val contactPhones = ArrayList<String>()
        // Per receiver phone: read flag, read time and feedback index, stored as strings under the
        // KEY_CONTACT_* keys.
        val feedbackMap = HashMap<String?, HashMap<String, String>>()
        val senderPhone = ApiManager.getInstance().notifyService?.myPhone
        val isSendFoundMe = TextUtils.equals(senderPhone, data.sender)
        var myReadTimeOut = false
        var readCount = 0

        data.list?.forEach { item ->
            val phone = item.receiver ?: return@forEach
            contactPhones.add(phone)

            // The current user's own receiver row marks the screen as a receiver view and gives
            // the previously chosen option. An index outside the option list leaves
            // selectedFeedback unchanged.
            if (phone == senderPhone) {
                isPreview = true
                val fb = item.feedbackResult ?: -1
                if (fb >= 0 && fb < (feedbackList?.items?.size ?: 0)) {
                    selectedFeedback = feedbackList?.items?.get(fb) ?: ""
                }
            }

            if (feedbackMap[phone] == null) {
                feedbackMap[phone] = HashMap()
            }

            // The current user's own row always counts as read. myReadTimeOut records whether the
            // server already has a read time for that row, which decides below whether a read
            // report is sent.
            val hasRead = !TextUtils.isEmpty(item.readTime) || senderPhone == item.receiver
            if (senderPhone == item.receiver && !TextUtils.isEmpty(item.readTime)) {
                myReadTimeOut = true
            }
            if (hasRead) {
                readCount++
            }

            // A missing feedbackResult is treated as -1, so it also makes canFeedback true.
            val fb = item.feedbackResult ?: -1
            if (fb == -1) {
                canFeedback = true
            }

            item.readTime?.let { readTime ->
                feedbackMap[phone]?.put("KEY_CONTACT_READTIME", readTime)
            }
            // The read flag is "true" or an empty string; later checks test it with
            // TextUtils.isEmpty.
            feedbackMap[phone]?.put("KEY_CONTACT_READ", if (hasRead) "true" else "")
            feedbackMap[phone]?.put("KEY_CONTACT_FEEDBACK", fb.toString())
        }

        // a received notification not read before is reported as read now
        if (!isSendByMe || isPreview) {
            // Reports the read only when the server has no read time yet for the current user. In
            // the receiver case the stored unread count is lowered by one, for example from 5 to
            // 4, and listeners get a QuickNotifyDetailReadEvent.
            if (!myReadTimeOut) {
                val statusBean = StatusBean().apply {
                    text = data.notificationId
                    checked = true
                }
                ApiManager.getInstance().notifyService?.updateNotify(
                    AppConfig.getBaseUrl() + "/v1/origin/fast/notification/api/miniProgram/updateFeedbackResultReadTime",
                    statusBean)
                if (isPreview) {
                    val currentCount = ApiManager.getInstance().notifyService?.notifyUnreadNum ?: 0
                    ApiManager.getInstance().notifyService?.saveNotifyUnreadNum(currentCount - 1)
                }
                EventBusHelper.post(QuickNotifyDetailReadEvent(notifyId ?: ""))
            }
        }

        findViewById<TextView>(R.id.tv_receiver_read).text = getString(R.string.qn_notify_read_num, readCount)

        // Each receiver becomes a map of name, photo, mobile and the feedback values, read from
        // feedbackMap under the contact's firstText.
        if (contactPhones.isNotEmpty()) {
            for (phone in contactPhones) {
                val contact = queryContact(phone)
                contact.fourthText = phone
                val contactData = HashMap<String, String>()
                contactData["name"] = contact.secondText ?: ""
                contactData["photo"] = contact.thirdText ?: ""
                contactData["mobile"] = contact.fourthText ?: ""
                contactData["KEY_CONTACT_FEEDBACK"] = feedbackMap[contact.firstText]?.get("KEY_CONTACT_FEEDBACK") ?: ""
                contactData["KEY_CONTACT_READ"] = feedbackMap[contact.firstText]?.get("KEY_CONTACT_READ") ?: ""
                contactData["KEY_CONTACT_READTIME"] = feedbackMap[contact.firstText]?.get("KEY_CONTACT_READTIME") ?: ""

                // A row counted as read but without a server read time is given the current time
                // as its read time.
                if (!TextUtils.isEmpty(feedbackMap[contact.firstText]?.get("KEY_CONTACT_READ")) &&
                    TextUtils.isEmpty(feedbackMap[contact.firstText]?.get("KEY_CONTACT_READTIME"))) {
                    contactData["KEY_CONTACT_READTIME"] = (System.currentTimeMillis()).toString()
                }
                receiverList.add(contactData)
            }

            findViewById<View>(R.id.view_receiver_click).setOnClickListener {
                openReceiverListWithBody(receiverList, isSendFoundMe)
            }

            findViewById<TextView>(R.id.tv_receiver).text = buildReceiverNames(receiverList)
        }

        // Picks one layout. With no options, everything is hidden; the sender sees counted tabs; a
        // receiver who answered sees the answer plus tabs; a receiver who has not answered sees
        // the selector.
        if (!hasFeedback) {
            hideFeedbackViews()
        } else if (isSendByMe) {
            showPreviewFeedback(data, receiverList)
        } else if (!TextUtils.isEmpty(selectedFeedback)) {
            showEditedFeedback(data, receiverList)
        } else {
            showFeedbackSelector(data)
        }

        // A group message viewed by someone who is not a receiver hides the tabs; a non-group
        // message viewed that way hides the forward button.
        if (isGroupMsg && !isPreview) {
            findViewById<HorizontalScrollView>(R.id.ll_tab_scroll).visibility = View.GONE
            findViewById<View>(R.id.view_divider_bottom).visibility = View.GONE
            findViewById<AutoHeightViewPager>(R.id.vp).visibility = View.GONE
        }
        if (!isGroupMsg && !isPreview) {
            findViewById<ImageView>(R.id.imv_forward).visibility = View.GONE
        }
    }

    /**
     * Packs the notification fields into a JSON string under "body" and opens the receiver list
     * with the per-receiver maps built in setViewData.
     */
    private fun openReceiverListWithBody(
        feedBackResultList: ArrayList<Map<String, String>>, isSendFoundMe: Boolean
    ) {
        val messageContext = JSONObject()
        val data = JSONObject()
        val dto = detailBean?.response
        data.put("msg", dto?.content)
        data.put("notification_id", dto?.notificationId)
        data.put("send_time", dto?.sendTime)
        data.put("title", dto?.title)
        data.put("feedback", dto?.feedback)
        messageContext.put("body", data.toString())
        QuickNotifyReceiverListActivity.start(this, feedBackResultList, messageContext, isSendFoundMe)
    }

    /**
     * Finds web, ftp and file URLs in the content and returns a builder where each URL is
     * clickable, underlined and blue.
     */
    private fun linkifyContent(content: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder(content)
        val urls = ArrayList<String>()
        val webUrlPattern = "(https?|ftp|file)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]"
        // Tests whether a match starts with a character in the Unicode CJK range; such matches
        // would not be linked.
        val pattern = Pattern.compile("^[\u4e00-\u9fa5]")
        val webMatcher: Matcher = Pattern.compile(webUrlPattern).matcher(content)

        while (true) {
            if (!webMatcher.find()) {
                break
            }
            val group = webMatcher.group()
            if (!pattern.matcher(group).find()) {
                urls.add(group)
            }
        }

        // mark every occurrence of each link as a clickable, underlined, blue span
        for (url in urls) {
            var start = 0
            var idx: Int
            while ((content.indexOf(url, start).also { idx = it }) != -1) {
                start = idx + url.length
                builder.setSpan(LinkSpan(url), idx, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.setSpan(UnderlineSpan(), idx, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.setSpan(ForegroundColorSpan(Color.parseColor("#0095FF")), idx, start,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return builder
    }

    private fun setGroupMessageRead(quickNotifyId: String?) {
        // The read mark is sent on the IO dispatcher; a null or empty id sends nothing.
        CoroutineScope(Dispatchers.IO).launch {
            if (!quickNotifyId.isNullOrEmpty()) {
                ApiManager.getInstance().notifyService?.setGroupMessageRead(quickNotifyId)
            }
        }
    }

    /**
     * Joins receiver names with "、" and formats them with the total. For example, three maps named
     * A, B and C give "A、B、C" with total 3; a null list returns an empty string.
     */
    private fun buildReceiverNames(list: ArrayList<Map<String, String>>?): String {
        val names = StringBuilder()
        if (list == null) return names.toString()
        val total = list.size
        list.forEachIndexed { index, map ->
            val name = map["name"] ?: ""
            names.append(name)
            if (index < list.size - 1) {
                names.append("、")
            }
        }
        return context.getString(R.string.qn_notify_receive_num, total, names.toString())
    }

    /**
     * Any failure ends loading and cancels a pending feedback submit. A detail failure also shows
     * the error view, while a submit failure only shows a toast.
     */
    override fun onError(tag: String?, newTag: String?, message: String?) {
        showContentView()
        pendingFeedbackSubmit = false
        if (detailApiPath == tag) {
            showErrorView()
            ToastUtil.showToast(this, message)
        } else if (updateReadTimeApiPath == tag) {
            ToastUtil.showToast(this, message)
        }
    }

    override fun onSessionId(tag: String?) {
        super.onSessionId(tag)
        loadNotifyDetail()
    }

    override fun reload() {
        super.reload()
        loadNotifyDetail()
    }

    /**
     * Rebuilds the like state from the full liker list. thumbUp is 1 only if the current user's
     * phone is in the list, and the count is the list size; for example, three likers including
     * the user give a blue icon and 3. Events for other notifications, or before data has loaded,
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateLikeEvent(event: QuickNotifyLikeEvent) {
        if (TextUtils.isEmpty(event.notificationId)) return
        val data = detailBean?.response
        if (data == null || data.notificationId != event.notificationId) return
        try {
            val infoBean = Gson().fromJson<QuickNotifyThumbUpInfoBean>(
                event.json, object : TypeToken<QuickNotifyThumbUpInfoBean>() {}.type
            )
            data.thumbUp = 0
            val myPhone = ApiManager.getInstance().notifyService?.myPhone
            infoBean?.response?.forEach { likeItem ->
                if (myPhone == likeItem.mobile) {
                    data.thumbUp = 1
                }
            }
            data.thumbUpCount = infoBean?.response?.size
            val thumbUp = data.thumbUp
            thumbUp?.let { t ->
                findViewById<ImageView>(R.id.iv_like).setImageResource(
                    if (t == 1) R.drawable.ic_qn_like_blue else R.drawable.ic_qn_like_gray
                )
            }
            val thumbUpCount = data.thumbUpCount
            thumbUpCount?.let { count ->
                findViewById<TextView>(R.id.tv_like_num).text = CountFormatter.formatCount(count)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * A status whose checked flag is false triggers a full reload of the detail. A reply to a
     * pending feedback submit posts code 19003 with "feedbackResult,notificationId" and then
     * clears the pending flag.
     */
    override fun onStatusResult(statusBean: StatusBean?, resultMsg: String?) {
        if (statusBean != null && !statusBean.checked) {
            showContentView()
            loadNotifyDetail()
        }
        if (pendingFeedbackSubmit && resultMsg != null && !resultMsg.isEmpty()) {
            val json = GsonUtils.fromJson(resultMsg, JsonObject::class.java)
            val feedbackResult = json.get("feedback_result")
            if (feedbackResult != null) {
                val data = detailBean?.response
                if (data != null) {
                    EventBus.getDefault().post(
                        ResultHolder(19003, feedbackResult.toString() + "," + data.notificationId)
                    )
                }
            }
            pendingFeedbackSubmit = false
        }
    }

    /**
     * Shows the option list with commit disabled. An option whose text is not null enables commit,
     * and the commit sends its index as status, together with notifyId, to updateReadTimeApiPath.
     */
    private fun showFeedbackSelector(data: QuickNotifyDetailBean.ResponseDTO) {
        findViewById<RecyclerView>(R.id.recycler).visibility = View.VISIBLE
        findViewById<View>(R.id.view_commit_feedback).visibility = View.VISIBLE
        findViewById<View>(R.id.view_edit_feedback).visibility = View.GONE
        findViewById<View>(R.id.view_divider_bottom).visibility = View.GONE
        findViewById<HorizontalScrollView>(R.id.ll_tab_scroll).visibility = View.GONE
        findViewById<AutoHeightViewPager>(R.id.vp).visibility = View.GONE

        val adapter = FeedbackSelectAdapter(this, feedbackList?.items)
        findViewById<RecyclerView>(R.id.recycler).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        findViewById<TextView>(R.id.tv_commit).isEnabled = false

        // Starts at 0 and is captured by the commit listener below, so the last onSelect index is
        // what gets sent.
        var selectedIndex = 0
        adapter.setSelectListener(object : FeedbackSelectAdapter.FeedbackSelectListener {
            override fun onSelect(text: String?, index: Int) {
                findViewById<TextView>(R.id.tv_commit).isEnabled = text != null
                selectedIndex = index
            }
        })

        findViewById<TextView>(R.id.tv_commit).setOnClickListener {
            pendingFeedbackSubmit = true
            val statusBean = StatusBean().apply {
                status = selectedIndex
                text = notifyId
            }
            ApiManager.getInstance().notifyService?.updateNotify(updateReadTimeApiPath, statusBean)
            showLoading()
        }
    }

    private fun hideFeedbackViews() {
        findViewById<View>(R.id.view_edit_feedback).visibility = View.GONE
        findViewById<View>(R.id.view_divider_bottom).visibility = View.GONE
        findViewById<HorizontalScrollView>(R.id.ll_tab_scroll).visibility = View.GONE
        findViewById<AutoHeightViewPager>(R.id.vp).visibility = View.GONE
        findViewById<RecyclerView>(R.id.recycler).visibility = View.GONE
        findViewById<View>(R.id.view_commit_feedback).visibility = View.GONE
    }

    /**
     * Shows the chosen answer with an edit link that returns to the selector, plus the counted
     * tabs.
     */
    private fun showEditedFeedback(data: QuickNotifyDetailBean.ResponseDTO,
                                   receiverList: ArrayList<Map<String, String>>) {
        findViewById<View>(R.id.view_edit_feedback).visibility = View.VISIBLE
        findViewById<View>(R.id.view_divider_bottom).visibility = View.VISIBLE
        findViewById<HorizontalScrollView>(R.id.ll_tab_scroll).visibility = View.VISIBLE
        findViewById<AutoHeightViewPager>(R.id.vp).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.recycler).visibility = View.GONE
        findViewById<View>(R.id.view_commit_feedback).visibility = View.GONE
        findViewById<TextView>(R.id.tv_commit_already).text =
            getString(R.string.qn_feedback_already, selectedFeedback)
        findViewById<TextView>(R.id.tv_edit).setOnClickListener {
            showFeedbackSelector(data)
        }
        initFeedbackViewPager(data, receiverList)
    }

    private fun showPreviewFeedback(data: QuickNotifyDetailBean.ResponseDTO,
                                    receiverList: ArrayList<Map<String, String>>) {
        findViewById<View>(R.id.view_divider_bottom).visibility = View.VISIBLE
        findViewById<HorizontalScrollView>(R.id.ll_tab_scroll).visibility = View.VISIBLE
        findViewById<AutoHeightViewPager>(R.id.vp).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.recycler).visibility = View.GONE
        findViewById<View>(R.id.view_commit_feedback).visibility = View.GONE
        findViewById<View>(R.id.view_edit_feedback).visibility = View.GONE
        initFeedbackViewPager(data, receiverList)
    }

    /**
     * Builds one tab and one page per feedback option, with a count of receivers per option. The
     * sender also gets a final "no feedback" tab when some receivers have not answered.
     */
    private fun initFeedbackViewPager(data: QuickNotifyDetailBean.ResponseDTO,
                                      receiverList: ArrayList<Map<String, String>>) {
        if (data.feedback == null || TextUtils.isEmpty(data.feedback)) {
            findViewById<HorizontalScrollView>(R.id.ll_tab_scroll).visibility = View.GONE
            findViewById<AutoHeightViewPager>(R.id.vp).visibility = View.GONE
            return
        }

        try {
            val stringListBean = Gson().fromJson<StringListBean2>(
                data.feedback, object : TypeToken<StringListBean2>() {}.type
            )
            val feedbackItems = ArrayList<CountedTextBean>()
            stringListBean?.let { bean ->
                bean.items?.forEach { item ->
                    val textBean = CountedTextBean()
                    textBean.text = item
                    feedbackItems.add(textBean)
                }
            }

            // the sender also gets a tab for receivers without feedback
            if (canFeedback && isSendByMe) {
                val noFeedback = CountedTextBean()
                noFeedback.text = getString(R.string.qn_no_feedback_person)
                feedbackItems.add(noFeedback)
            }

            // A receiver whose index is inside the list increments that tab; -1 increments the
            // last tab only when the extra tab exists. With options Yes and No, plus the extra
            // tab, the results 0, 0 and -1 give Yes 2, No 0 and no feedback 1.
            data.list?.forEach { item ->
                val fb = item.feedbackResult
                if (fb != null && fb >= 0 && fb < feedbackItems.size) {
                    val existing = feedbackItems[fb]
                    existing.count++
                    feedbackItems[fb] = existing
                } else if (canFeedback && isSendByMe && fb != null && fb == -1 && feedbackItems.isNotEmpty()) {
                    val existing = feedbackItems[feedbackItems.size - 1]
                    existing.count++
                    feedbackItems[feedbackItems.size - 1] = existing
                }
            }

            val feedbackNames = ArrayList<String>()
            feedbackItems.forEach { item ->
                feedbackNames.add(getString(R.string.qn_feedback_title_num, item.text, item.count))
            }
            findViewById<CustomTabView>(R.id.ll_tab).setTabTitles(feedbackNames)
            findViewById<CustomTabView>(R.id.ll_tab).onItemClickListener = object : CustomTabView.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    findViewById<AutoHeightViewPager>(R.id.vp).currentItem = position
                }
            }

            val adapter = FeedbackPagerAdapter(supportFragmentManager)
            // The last page is treated specially only when the extra "no feedback" tab was added
            // above, so the pager and the tabs stay the same length.
            adapter.setLastPageEnabled(canFeedback && isSendByMe)
            adapter.setPager(findViewById<AutoHeightViewPager>(R.id.vp))
            adapter.setFeedbackList(feedbackItems)
            adapter.setReceiverList(receiverList)
            findViewById<AutoHeightViewPager>(R.id.vp).adapter = adapter
            findViewById<AutoHeightViewPager>(R.id.vp).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    findViewById<AutoHeightViewPager>(R.id.vp).setCurrentPosition(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })

            // The pager height is fixed at 500 dp after the adapter is set.
            val layoutParams = findViewById<AutoHeightViewPager>(R.id.vp).layoutParams
            layoutParams.height = SizeUtils.dp2px(500.0f)
            findViewById<AutoHeightViewPager>(R.id.vp).layoutParams = layoutParams
        } catch (e: Exception) {
            findViewById<AutoHeightViewPager>(R.id.vp).visibility = View.GONE
            findViewById<HorizontalScrollView>(R.id.ll_tab_scroll).visibility = View.GONE
        }
    }

    /**
     * Click handler for a link in the content. It stops if isAppInstalled returns true. Otherwise
     * the URL opens in the app when its file name or MIME type matches an entry in the token list,
     * and if not, it goes to the browser after confirmation.
     */
    private inner class LinkSpan(private val url: String) : ClickableSpan() {

        override fun onClick(widget: View) {
            if (HelperHolder.getInstance().isAppInstalled(widget.context, url)) {
                return
            }

            if (!TextUtils.isEmpty(HelperHolder.getInstance().token)) {
                // token holds a JSON array of strings. The loop leaves canOpenInApp true only when
                // some entry equals the URL's file name or MIME type.
                val tokenList = Gson().fromJson<List<String>>(
                    HelperHolder.getInstance().token,
                    object : TypeToken<List<String>>() {}.type
                )
                for (token in tokenList) {
                    if (HelperHolder.getInstance().getFileName(url) == token ||
                        HelperHolder.getInstance().getMimeType(url) == token) {
                        canOpenInApp = true
                        break
                    }
                    canOpenInApp = false
                }
                if (canOpenInApp) {
                    HelperHolder.getInstance().openFile(this@QuickNotifyDetailActivity, url)
                } else {
                    AlertDialog.Builder(widget.context).apply {
                        setMessage("跳转到外部浏览器以打开$url")
                        setPositiveButton("确定") { dialog, which ->
                            openBrowserWithCheck(widget, url, dialog, which)
                        }
                        setNegativeButton("取消") { dialog, which ->
                            dismissDialog(dialog, which)
                        }
                        show()
                    }
                }
                return
            }

            AlertDialog.Builder(widget.context).apply {
                setMessage("跳转到外部浏览器以打开$url")
                setPositiveButton("确定") { dialog, which ->
                    openBrowser(widget, url, dialog, which)
                }
                setNegativeButton("取消") { dialog, which ->
                    dismissDialogOnly(dialog, which)
                }
                show()
            }
        }

        /**
         * Finds the activity that handles a plain http URL and sends this link to it by explicit
         * class name. Any failure, including no handler found, is swallowed, and the dialog is
         * always dismissed.
         */
        private fun openBrowser(widget: View, url: String, dialog: DialogInterface, which: Int) {
            try {
                // open the link with the app that handles web pages
                val pm = widget.context.packageManager
                val resolveInfo = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"))
                    .resolveActivityInfo(pm, 0)
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                val uri = Uri.parse(url)
                intent.data = uri
                intent.setClassName(resolveInfo.packageName, resolveInfo.name)
                widget.context.startActivity(intent)
            } catch (e: Exception) {
            }
            dialog.dismiss()
        }

        private fun dismissDialogOnly(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        /**
         * Does the same as openBrowser; this one is used on the path where a token list exists.
         */
        private fun openBrowserWithCheck(widget: View, url: String, dialog: DialogInterface, which: Int) {
            try {
                val pm = widget.context.packageManager
                val resolveInfo = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"))
                    .resolveActivityInfo(pm, 0)
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                val uri = Uri.parse(url)
                intent.data = uri
                intent.setClassName(resolveInfo.packageName, resolveInfo.name)
                widget.context.startActivity(intent)
            } catch (e: Exception) {
            }
            dialog.dismiss()
        }

        private fun dismissDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Updates just the progress view of the visible row instead of rebinding the list. If the row
     * is off screen it falls back to notifyItemChanged, and if the item is no longer in the list
     * it refreshes everything.
     */
    private fun updateProgressItem(progress: Int, item: FileInfo) {
        var index = -1
        attachmentAdapter?.items?.forEachIndexed { idx, fi ->
            if (item == fi) {
                index = idx
            }
        }
        if (index == -1) {
            attachmentAdapter?.notifyDataSetChanged()
            return
        }
        val holder = findViewById<RecyclerView>(R.id.rvAttach).findViewHolderForAdapterPosition(index)
        if (holder is BaseRecyclerAdapter.ViewHolder) {
            val loadFile = holder.getView(R.id.load_file) as LoadingRectView
            loadFile.setProgress(progress)
            loadFile.visibility = View.VISIBLE
        } else {
            attachmentAdapter?.notifyItemChanged(index)
        }
    }

    /**
     * Forwards paging results to EventBus subscribers as a ListResponseEvent.
     */
    override fun onPagingResult(params: PagingParamsBean, bizType: String?) {
        EventBusHelper.post(ListResponseEvent(params, bizType))
    }

    override fun onHandleMessage(message: Message?) {
    }

    companion object {
        /**
         * These paths double as request tags: onError compares tag against them to tell a detail
         * failure from a submit failure.
         */
        private val detailApiPath = AppConfig.getBaseUrl() + "/v1/origin/fast/notification/api/miniProgram/getNotificationDetail"
        private val updateReadTimeApiPath = AppConfig.getBaseUrl() + "/v1/origin/fast/notification/api/miniProgram/updateFeedbackResultReadTime"

        fun start(activity: Activity, notifyId: String?, isSendByMe: Boolean) {
            val intent = Intent(activity, QuickNotifyDetailActivity::class.java)
            intent.putExtra("KEY_ID", notifyId)
            intent.putExtra("KEY_IS_SEND_BY_ME", isSendByMe)
            activity.startActivity(intent)
        }

        /**
         * FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity.
         */
        fun startFromContext(context: Context, notifyId: String?, isSendByMe: Boolean) {
            val intent = Intent(context, QuickNotifyDetailActivity::class.java)
            intent.putExtra("KEY_ID", notifyId)
            intent.putExtra("KEY_IS_SEND_BY_ME", isSendByMe)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Passes KEY_IS_GROUP_MSG too; the other start methods leave it false by default.
         */
        fun startForGroupMsg(activity: Activity, notifyId: String?, isSendByMe: Boolean, isGroupMsg: Boolean) {
            val intent = Intent(activity, QuickNotifyDetailActivity::class.java)
            intent.putExtra("KEY_ID", notifyId)
            intent.putExtra("KEY_IS_SEND_BY_ME", isSendByMe)
            intent.putExtra("KEY_IS_GROUP_MSG", isGroupMsg)
            activity.startActivity(intent)
        }
    }
}
