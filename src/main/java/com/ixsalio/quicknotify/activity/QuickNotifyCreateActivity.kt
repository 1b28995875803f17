/*
 * Screen for composing a quick notification with a title, content, reply options, receivers, up to
 * four attachments and an optional 5G message toggle. initView wires the views, then
 * loadInitialData fills them from a draft passed in the intent or from a draft saved in prefs.
 * Reply options and receivers come back through onActivityResult or the event bus, and attachments
 * upload in the background through UploadCallback. Send runs submitNotify, which validates the
 * form and posts the bean from buildParamsBean to the create endpoint. The success callback
 * onResult stores the notificationId, sets a result for the caller, clears the saved draft and may
 * send a 5G message before finishing; backing out with content offers to save a draft.
 */
package com.ixsalio.quicknotify.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Message
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.ixsalio.quicknotify.R
import com.ixsalio.quicknotify.adapter.AttachmentAdapter2
import com.ixsalio.quicknotify.api.ApiManager
import com.ixsalio.quicknotify.api.ContactsCallback
import com.ixsalio.quicknotify.api.SendCallback
import com.ixsalio.quicknotify.base.BaseNetActivity
import com.ixsalio.quicknotify.bean.AttachmentInfo
import com.ixsalio.quicknotify.bean.NotifyExtraBean
import com.ixsalio.quicknotify.bean.QuickNotifyCreateParamsBean
import com.ixsalio.quicknotify.bean.QuickNotifyDraftBean
import com.ixsalio.quicknotify.bean.QuickNotifyMessageBean
import com.ixsalio.quicknotify.dialog.QuickNotifyAttachmentDialog
import com.ixsalio.quicknotify.dialog.QuickNotifyDraftDialog
import com.ixsalio.quicknotify.event.CreateSuccessEvent
import com.ixsalio.quicknotify.theme.TitleBarHelper
import com.ixsalio.quicknotify.other.ChainTreeMap
import com.ixsalio.quicknotify.other.FileInfo
import com.ixsalio.quicknotify.other.HelperHolder
import com.ixsalio.quicknotify.util.AppConfig
import com.ixsalio.quicknotify.util.ClickUtils
import com.ixsalio.quicknotify.util.EventBusHelper
import com.ixsalio.quicknotify.util.QuickNotifyPrefs
import com.ixsalio.quicknotify.util.ToastUtil
import com.ixsalio.quicknotify.util.getExtensionFromName
import com.ixsalio.quicknotify.util.getFileExtension
import com.ixsalio.quicknotify.util.getMimeType
import com.ixsalio.quicknotify.util.parseFileSize
import com.ixsalio.quicknotify.widget.TitleInfoArrowView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

class QuickNotifyCreateActivity : BaseNetActivity() {

    /**
     * Request codes for the reply-option and contact screens, matched in onActivityResult; the
     * document and media pickers use 66 and 77 inline instead.
     */
    private val feedbackRequestCode = 20
    private val receiverRequestCode = 21
    /**
     * True when the screen opened from a draft marked sendAgain or from the draft saved in prefs;
     * it forces the general contact picker even when unknownPhones is not empty.
     */
    private var sendAgain = false
    private val feedbackList = ArrayList<String>()
    /**
     * Each receiver is a map with the keys name, photo and mobile; only mobile is sent or saved.
     */
    private val receiverList = ArrayList<Map<String, String>>()
    /**
     * Copy of the group receivers made in fillDraft, handed to QuickNotifyContactsActivity
     * together with unknownPhones.
     */
    private val receiverBackup = ArrayList<Map<String, String>>()
    private val unknownPhones = ArrayList<String>() // 群组接收人中校验不通过的手机号
    private var noUnknownPhones = true

    /**
     * Read from keyFrom, or -1 when absent; the value 1 makes setAttachmentInfo re-upload only the
     * first draft attachment.
     */
    private var fromSource = -1
    /**
     * Set in onDestroy so UploadCallback can drop failure updates that arrive after the screen is
     * gone.
     */
    var destroyed = false
        private set
    /**
     * Created in initView and also read by UploadCallback to refresh the list.
     */
    lateinit var adapter: AttachmentAdapter2
        private set

    companion object {
        /**
         * Limit checked by the content watcher and by submitNotify; content may pass it while
         * typing but cannot be sent.
         */
        var maxContentLength = 2000
            private set
        val keyParams = "KEY_PARAMS"
        val keyFrom = "KEY_FROM"
        private val draftKey = "quick_notify_draft"
        /**
         * Extra key under which handleCreateResponse returns the created message JSON to the
         * caller.
         */
        val createInfoKey = "creat_quick_notify_info"
        private val selected5gKey = "5gSelected"
        /**
         * Shared by all instances; handleCreateResponse sets it and send5gMessages puts it into
         * the 5G detail path, so it must be set before that send.
         */
        private var notificationId = ""
        val defaultRequestCode = 22

        /**
         * The Context overloads use startActivity, so a result set in handleCreateResponse is not
         * delivered back to the caller.
         */
        fun start(c: Context) {
            c.startActivity(Intent(c, QuickNotifyCreateActivity::class.java))
        }

        fun start(c: Context, bean: QuickNotifyDraftBean) {
            val i = Intent(c, QuickNotifyCreateActivity::class.java)
            i.putExtra(keyParams, bean)
            c.startActivity(i)
        }

        /**
         * The Activity overloads start for a result with defaultRequestCode so the caller receives
         * createInfoKey; the variant with from also passes keyFrom for loadInitialData.
         */
        fun start(c: Activity, bean: QuickNotifyDraftBean) {
            val i = Intent(c, QuickNotifyCreateActivity::class.java)
            i.putExtra(keyParams, bean)
            c.startActivityForResult(i, defaultRequestCode)
        }

        fun start(c: Activity, bean: QuickNotifyDraftBean, from: Int) {
            val i = Intent(c, QuickNotifyCreateActivity::class.java)
            i.putExtra(keyParams, bean)
            i.putExtra(keyFrom, from)
            c.startActivityForResult(i, defaultRequestCode)
        }
    }

    /**
     * Success callback for the create request, and the order matters: handleCreateResponse must
     * run before send5gMessages because it sets notificationId, and the result is set before any
     * finish. When 5G is selected, the screen stays open with loading shown until the 5G callback
     * finishes it.
     */
    override fun onResult(json: String) {
        save5gSelection()
        handleCreateResponse(json)
        clearDraft()
        EventBusHelper.post(CreateSuccessEvent())
        if (findViewById<TextView>(R.id.tv_5g).isSelected) {
            send5gMessages(this)
        } else {
            showContentView()
            finish()
        }
    }

    /**
     * Reads response.notificationId from the JSON. A result intent is set only when unknownPhones
     * is not empty, meaning some group receivers failed phone validation. Otherwise the method
     * returns after storing the id, and the caller gets no createInfoKey extra.
     */
    private fun handleCreateResponse(json: String) {
        val resultIntent = Intent()
        GsonUtils.fromJson(json, JsonObject::class.java)?.let { jObj ->
            jObj.get("response").asJsonObject?.let {
                notificationId = it.get("notificationId").asString
                if(unknownPhones.isEmpty()) return
                val bean = buildParamsBean()
                val draftBean = QuickNotifyMessageBean().apply {
                    this.sessionId = bean.sessionId
                    this.title = bean.title
                    this.content = bean.content
                    this.receiver = bean.receiver
                    this.fileUrls = bean.fileUrls
                    this.notificationId = it.get("notificationId").asString
                }
                // 不在校验失败列表中的手机号移到 receiverOther
                val it2 = bean.receiver.iterator()
                // Receivers [A, B, C] with unknownPhones [B] leave receiver as [B] and
                // receiverOther as [A, C].
                while (it2.hasNext()) {
                    val phone = it2.next()
                    if (!unknownPhones.contains(phone)) {
                        it2.remove()
                        draftBean.receiverOther.add(phone)
                    }
                }
                // bean.feedback holds the JSON built in buildParamsBean, {"data": [...]}, so its
                // array is unpacked back into a plain list.
                val arrays = GsonUtils.fromJson(bean.feedback, JsonObject::class.java)
                arrays.get("data").asJsonArray.forEach {
                    draftBean.feedback.add(it.asString)
                }
                val result = Gson().toJson(draftBean)
                resultIntent.putExtra(createInfoKey, result)
                setResult(Activity.RESULT_OK, resultIntent)
            }
        }
    }

    /**
     * Reads the current view state into the request bean. It is called both when sending and again
     * in handleCreateResponse, so the views must still hold the sent values at that point.
     */
    private fun buildParamsBean(): QuickNotifyCreateParamsBean {
        val bean = QuickNotifyCreateParamsBean()
        // 标题
        bean.title = findViewById<EditText>(R.id.et_title).text.toString()
        // 内容
        bean.content = findViewById<EditText>(R.id.et_content).text.toString()
        // 头像：允许显示且有手机号时才带上
        val showPhoto = ApiManager.getInstance().notifyService?.showPhoto()
        val phone = ApiManager.getInstance().notifyService?.myPhone()
        var avatar: String? = ""
        // The avatar is sent only when showPhoto is true and the user's phone is non-empty;
        // otherwise it stays an empty string.
        if (!(if (showPhoto!!) phone else "").isNullOrEmpty()) {
            avatar = ApiManager.getInstance().notifyService?.myPhoto()
        }
        bean.avatar = avatar
        // 回复
        val temp = HashMap<String, Any?>()
        temp["data"] = ArrayList<String>()
        temp["data"] = feedbackList
        // Reply options are serialized as a JSON object whose data field is the list, for example
        // {"data":["Yes","No"]}.
        bean.feedback = Gson().toJson(temp)
        // 接收人
        receiverList.forEach {
            // Receivers without a mobile are skipped, because the request carries phone numbers
            // only.
            val phone = it["mobile"]
            if (!TextUtils.isEmpty(phone)) {
                bean.receiver.add(phone!!)
            }
        }
        // 附件列表
        if (adapter.items.isNotEmpty()) {
            // fileUrls becomes a JSON array of maps holding fileUrl, fileName and fileSize as
            // strings; with no attachments the field is not set here.
            val list = ArrayList<Map<String, String>>()
            adapter.items.forEach {
                val temp = HashMap<String, String>()
                temp["fileUrl"] = it.getUploadedUrl()
                temp["fileName"] = it.fileName
                temp["fileSize"] = it.fileSize.toString()
                list.add(temp)
            }
            bean.fileUrls = Gson().toJson(list)
        }
        return bean
    }

    /**
     * Always hides the loading view, but the error toast appears only for the create request's
     * URL; other failures show nothing here.
     */
    override fun onError(url: String?, code: String?, error: String?) {
        showContentView()
        if (url != null && url.contains("/v1/origin/fast/notification/api/miniProgram/createNotification")) {
            ToastUtil.showToast(this, error)
        }
    }

    /**
     * Persists the toggle so that a later sendAgain draft can restore it in loadInitialData.
     */
    private fun save5gSelection() {
        QuickNotifyPrefs.putBoolean(
            "Notify",
            selected5gKey,
            findViewById<TextView>(R.id.tv_5g).isSelected
        )
    }

    /**
     * Wires all view listeners, then loads the initial data, styles the title bar and finally
     * chooses between showing the guide image and opening the keyboard.
     */
    override fun initView() {
        // needed for the onGetContactBack subscriber (the app's contact chooser answers on the bus)
        eventBusEnabled = true
        setContentView(R.layout.qn_activity_quick_notify_create)
        // 返回按钮
        findViewById<ImageView>(R.id.iv_back)?.setOnClickListener {
            KeyboardUtils.hideSoftInput(this@QuickNotifyCreateActivity)
            onBackPressed()
        }

        val context = this

        adapter = AttachmentAdapter2(this, null)
        adapter.setListener(object : AttachmentAdapter2.AttachmentActionListener {
            // Removing an item updates the count label and hides the list once it is empty; the
            // item's upload ID goes to HelperHolder, as onDestroy also does for every item.
            override fun onCloseClick(item: FileInfo) {
                adapter.removeItem(item)
                HelperHolder.getInstance().setThemeColor(item.getUploadID())
                findViewById<TextView>(R.id.tv_attachment_num).setText(
                    getString(R.string.qn_notify_attachment_limit, adapter.items.size, 4)
                )
                if (adapter.items.size == 0) {
                    findViewById<RecyclerView>(R.id.recyclerAttach).visibility = View.GONE
                }
            }

            override fun onItemClick(item: FileInfo) {
                // Only uploaded items (status 1, set by UploadCallback.onComplete or by
                // setAttachmentInfo) that have a path can be opened; the MIME type comes from the
                // file name's extension.
                if (item.uploadStatus == 1) {
                    if (!TextUtils.isEmpty(item.filePath)) {
                        HelperHolder.getInstance().shareText(
                            this@QuickNotifyCreateActivity,
                            getMimeType(getExtensionFromName(item.fileName)),
                            item.filePath
                        )
                    }
                }

            }
        })

        findViewById<RecyclerView>(R.id.recyclerAttach).setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
        findViewById<RecyclerView>(R.id.recyclerAttach).setAdapter(adapter)

        // title
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.qn_create_new)
        titleView.text = getString(R.string.qn_create_new)
        showContentView()
        val tvAction = findViewById<TextView>(R.id.tv_action)
        if (tvAction != null) {
            tvAction.visibility = View.VISIBLE
            tvAction.text = getString(R.string.qn_send)
            tvAction.setOnClickListener {
                if (ClickUtils.isFastClick()) {
                    return@setOnClickListener
                }
                submitNotify()
            }
        }

        // 正文字数
        findViewById<TextView>(R.id.tv_num).text = getString(
            R.string.qn_content_num_hint,
            findViewById<EditText>(R.id.et_content).text.length,
            maxContentLength
        )
        // 附件个数
        findViewById<TextView>(R.id.tv_attachment_num).text = getString(
            R.string.qn_notify_attachment_limit,
            0,
            4
        )
        // 标题
        findViewById<EditText>(R.id.et_title).filters = arrayOf(object : InputFilter {
            // Accepts input unchanged by returning null and only warns;
            // InputFilter.LengthFilter(30) after it does the truncation. For example, pasting 5
            // characters into a 28-character title gives 28 + 5 > 30, so the toast shows and the
            // length filter keeps 2 characters.
            override fun filter(
                source: CharSequence?,
                start: Int,
                end: Int,
                dest: Spanned?,
                dstart: Int,
                dend: Int
            ): CharSequence? {
                if (dest!!.length + end > 30) {
                    ToastUtil.showToast(this@QuickNotifyCreateActivity.applicationContext, getString(R.string.qn_notify_title_limit_tip, 30))
                }
                return null
            }
        }, InputFilter.LengthFilter(30))
        // 正文
        findViewById<EditText>(R.id.et_content).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Recomputes the counter on every change and turns it red with a toast once the length
            // passes maxContentLength; nothing is cut, and submitNotify rejects the overflow.
            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.tv_num).text =
                    getString(R.string.qn_content_num_hint, findViewById<EditText>(R.id.et_content)!!.text.length, maxContentLength)
                if (findViewById<EditText>(R.id.et_content).text.length > maxContentLength) {
                    ToastUtil.showToast(this@QuickNotifyCreateActivity.applicationContext, "内容最多支持输入$maxContentLength" + "个字")
                    findViewById<TextView>(R.id.tv_num).setTextColor(
                        ContextCompat.getColor(
                            this@QuickNotifyCreateActivity.applicationContext,
                            R.color.qn_color_unread_red
                        )
                    )
                } else {
                    findViewById<TextView>(R.id.tv_num).setTextColor(
                        ContextCompat.getColor(this@QuickNotifyCreateActivity.applicationContext, R.color.qn_color_hint_text_new)
                    )
                }
            }
        })
        // 附件
        findViewById<View>(R.id.ll_attachment).setOnClickListener {
            KeyboardUtils.hideSoftInput(findViewById<EditText>(R.id.et_title))
            // Adding stops at four attachments. The dialog passes the free slots, 4 minus the
            // current count, to the picker, whose results return with request code 66 for
            // documents or 77 for images and video.
            if (adapter.items.size >= 4) {
                ToastUtil.showToast(this@QuickNotifyCreateActivity.applicationContext, R.string.qn_notify_attachment_limit_tip)
                return@setOnClickListener
            }
            QuickNotifyAttachmentDialog()
                .isBottom(true)
                .onDialogDismissListener { isLeft, view ->
                    if (view != null && view.id == R.id.tv_file) {
                        //开启文档上传
                        HelperHolder.getInstance()
                            .showCaptureDialog(this@QuickNotifyCreateActivity, 66, 4 - adapter.items.size, this@QuickNotifyCreateActivity.getString(R.string.qn_notify_attachment_limit_tip))
                    } else if (view != null && view.id == R.id.tv_image) {
                        //开启图片视频上传
                        HelperHolder.getInstance()
                            .showDialog(this@QuickNotifyCreateActivity, 77, 4 - adapter.items.size, this@QuickNotifyCreateActivity.getString(R.string.qn_notify_attachment_limit_tip))
                    }
                }
                .show(supportFragmentManager)
        }
        // 回复内容
        findViewById<TitleInfoArrowView>(R.id.tia_feedback).setOnClickListener {
            // The reply-option screen gets the current list and returns the edited one under
            // feedbackRequestCode.
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            QuickNotifyFeedbackActivity.start(
                this@QuickNotifyCreateActivity,
                feedbackRequestCode,
                feedbackList
            )
        }
        // 接收人
        findViewById<TitleInfoArrowView>(R.id.tia_receive).setOnClickListener {
            // The general picker answers through chooseRequestCode in onActivityResult or through
            // onGetContactBack; the custom contacts page also receives the failed phones and the
            // group backup.
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            //没有校验不通过的手机号或是再次发送时，使用通用的联系人选择
            if (unknownPhones.isEmpty() || sendAgain) {
                ApiManager.getInstance().notifyService?.selectContact(
                    this@QuickNotifyCreateActivity,
                    receiverList
                )
            } else
            // 否则使用定制的联系人页面
                QuickNotifyContactsActivity.start(
                    this@QuickNotifyCreateActivity,
                    receiverList,
                    unknownPhones,
                    receiverBackup
                )
        }
        // onResult reads this selection to decide whether to send a 5G message, and saveDraft
        // stores it.
        findViewById<TextView>(R.id.tv_5g).setOnClickListener {
            set5gSelected(!findViewById<TextView>(R.id.tv_5g).isSelected)
        }
        // Must run after the adapter exists, because setAttachmentInfo and addAttachments fill
        // adapter.items.
        loadInitialData()
        // Set after loadInitialData, which fills unknownPhones.
        noUnknownPhones = unknownPhones.isNullOrEmpty()
        //添加标题栏
        TitleBarHelper.getInstance()
            .applyStatusBarPadding(this, findViewById(R.id.rl_bar))
            .applyTitleColor(context, findViewById(R.id.tv_title))
            .applyTitleTint(context, findViewById(R.id.tv_action))
            .applyBackIcon(findViewById(R.id.iv_back))
            .applyCloseIcon(findViewById(R.id.iv_close))
        //新手引导
        showNewBirdGuide()
    }

    /**
     * Shows the guide image only while the pref is still "0" and flips it to "1", so the image
     * appears once; otherwise it focuses the title and opens the keyboard. Tapping the image or
     * pressing back hides it.
     */
    private fun showNewBirdGuide() {
        //新手引导
        val guideBoolean =
            QuickNotifyPrefs.getString("Notify", "first_install_quick_notify", "0")
        if (guideBoolean == "0") {
            KeyboardUtils.hideSoftInput(findViewById<EditText>(R.id.et_title))
            QuickNotifyPrefs.putString("Notify", "first_install_quick_notify", "1")
            findViewById<View>(R.id.iv_new_bird).visibility = View.VISIBLE
            Glide.with(context)
                .load(R.drawable.bg_new_bird_quicknotify_5g)
                .into(findViewById<ImageView>(R.id.iv_new_bird))
        } else {
            KeyboardUtils.showSoftInput(findViewById<EditText>(R.id.et_title), 2)
        }
        //新手引导点击
        findViewById<View>(R.id.iv_new_bird).setOnClickListener {
            findViewById<View>(R.id.iv_new_bird).visibility = View.GONE
            KeyboardUtils.showSoftInput(findViewById<EditText>(R.id.et_title), 2)
        }
    }

    /**
     * A draft passed in the intent wins over the prefs draft. fromSource is read first because
     * setAttachmentInfo checks it during fillDraft.
     */
    private fun loadInitialData() {
        // 草稿 和 sendAgain 进入的页面
        val draft = intent.getSerializableExtra(keyParams) as QuickNotifyDraftBean?
        fromSource = intent.getIntExtra(keyFrom, -1)
        if(draft!=null) {
            // 再次发送时使用上次保存的5G选择
            if (draft.sendAgain) {
                set5gSelected(QuickNotifyPrefs.getBoolean("Notify", selected5gKey, false))
            }
            sendAgain = draft.sendAgain
            //检查群组接收人
            if (!draft.groupoReceiver.isNullOrEmpty()) {
                draft.groupoReceiver?.let {
                    // Walks from the end so that removeAt(i) never shifts an entry not yet
                    // visited, and every entry is removed. For example, group [X valid, Y invalid]
                    // gives unknownPhones [Y], adds Y to draft.receiver and leaves the group
                    // empty, so fillDraft takes the contact-lookup path instead of the group path.
                    for (i in it.size - 1 downTo 0) {
                        //校验手机号
                        val phone = it[i]["mobile"].toString()
                        if (!HelperHolder.getInstance()
                                .isValid(phone)
                        ) {//校验不通过，存入数组
                            unknownPhones.add(phone)
                        }
                        //从群组接收人中移除
                        it.removeAt(i)
                    }
                    //把校验不通过的手机号码也添加到receiver数组
                    draft.receiver?.addAll(unknownPhones)
                }
            }
            //填充默认值
            fillDraft(draft)
        }else {
            // 读取保存的草稿
            try {
                // A stored draft also sets sendAgain, which routes receiver picking to the general
                // picker. An empty stored value, as written by clearDraft, means there is no
                // draft, and parse errors are swallowed.
                val json = QuickNotifyPrefs.getString("Notify", draftKey, "")
                if (!TextUtils.isEmpty(json)) {
                    sendAgain = true
                    Gson().fromJson<QuickNotifyDraftBean>(json, QuickNotifyDraftBean::class.java)?.let {
                        set5gSelected(it.choose5G)
                        fillDraft(it)
                    }
                }
            }catch (e:Exception){

            }
        }
    }

    /**
     * The selection state and the text color change together.
     */
    private fun set5gSelected(isSelected: Boolean) {
        if (isSelected) {
            findViewById<TextView>(R.id.tv_5g).isSelected = true
            findViewById<TextView>(R.id.tv_5g).setTextColor(resources.getColor(R.color.qn_color_white))
        } else {
            findViewById<TextView>(R.id.tv_5g).isSelected = false
            findViewById<TextView>(R.id.tv_5g).setTextColor(resources.getColor(R.color.qn_color_hint_text_new))
        }
    }

    /**
     * Draft attachments arrive as a JSON list of AttachmentInfo. With fromSource 1, only the first
     * entry is rebuilt from its fileUrl as a local path and re-uploaded through addAttachments,
     * with a size only if that file exists. Otherwise every entry is shown as already uploaded
     * (status 1), keeping its URL, a size parsed from fileId and a path built from notifyId; any
     * exception is swallowed.
     */
    private fun setAttachmentInfo(draft: QuickNotifyDraftBean) {
        if (!TextUtils.isEmpty(draft.fileUrls)) {
            try {
                val temp: ArrayList<AttachmentInfo>? = Gson().fromJson<ArrayList<AttachmentInfo>>(
                    draft.fileUrls,
                    AttachmentInfoListType().type)
                if (temp != null && temp.size > 0) {
                    adapter.items.clear()
                    if (fromSource == 1) {
                        //只取第一个附件，重新上传
                        val consTmp = ArrayList<FileInfo>()
                        FileInfo().let {
                            it.setFileName(temp[0].fileName)
                            it.setFilePath(temp[0].fileUrl)
                            val file = File(temp[0].fileUrl)
                            if (file.exists()) it.setFileSize(file.length())
                            consTmp.add(it)
                        }
                        addAttachments(consTmp)
                    } else {
                        temp.forEach {
                            val fileInfo = FileInfo().apply {
                                this.setFileName(it.fileName)
                                this.setUploadedUrl(it.fileUrl)
                                this.setFileSize(it.fileId.parseFileSize())
                                this.setUploadStatus(1)
                                this.setFilePath(HelperHolder.getInstance().buildUrl(draft.notifyId,getMimeType(getExtensionFromName(it.fileName)),it.fileName))//用notifyId拼装文件路径
                            }
                            adapter.items.add(fileInfo)
                        }
                        adapter.notifyDataSetChanged()
                        findViewById<RecyclerView>(R.id.recyclerAttach).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_attachment_num).text =
                            getString(
                                R.string.qn_notify_attachment_limit,
                                adapter.items.size,
                                4
                            )
                    }
                }
            }catch (e:Exception){

            }
        }
    }

    /**
     * Replaces the title, content, reply options, attachments and receivers. Group receivers are
     * used as they are and copied to receiverBackup with no lookup; otherwise the phone list is
     * resolved asynchronously, and loading stays shown until onGetContacts.
     */
    private fun fillDraft(draft: QuickNotifyDraftBean) {
        // 填充草稿或初始数据
        findViewById<EditText>(R.id.et_title).setText(draft.title)
        findViewById<EditText>(R.id.et_content).setText(draft.content)
        // 回复内容
        feedbackList.clear()
        draft.feedback?.let {
            feedbackList.addAll(it)
        }
        refreshFeedbackText()
        // 附件
        setAttachmentInfo(draft)
        // 接收人
        receiverList.clear()
        receiverBackup.clear()
        if (!draft.groupoReceiver.isNullOrEmpty()) {
            // 接收人群组
            draft.groupoReceiver?.let {
                receiverList.addAll(it)
                receiverBackup.addAll(it)
            }
            refreshReceiverText()
            return
        }
        showLoading()
        draft.receiver?.let {
            ApiManager.getInstance().notifyService?.getContactsByPhones(
                it, object : ContactsCallback() {
                    // Maps each lookup result to a receiver map: secondText is the name, thirdText
                    // the photo and firstText the mobile, with missing values becoming empty
                    // strings.
                    override fun onGetContacts(beans: MutableList<NotifyExtraBean>?) {
                        showContentView()
                        beans?.forEach {
                            receiverList.add(HashMap<String, String>().apply {
                                this["name"] = it.secondText ?: ""
                                this["photo"] = it.thirdText ?: ""
                                this["mobile"] = it.firstText ?: ""
                            })
                        }
                        refreshReceiverText()
                    }
                }
            )
        }
    }

    //点击“发送”会先创建，然后再发送
    private fun submitNotify() {
        // The checks run in this order, and the first failure shows a toast and stops: an empty or
        // over-30 title, empty or over-limit content, no receivers, then the attachments.
        if (StringUtils.isTrimEmpty(findViewById<EditText>(R.id.et_title).text.toString())) {
            ToastUtil.showToast(this, R.string.qn_send_title_input_tip)
            return
        }
        if (findViewById<EditText>(R.id.et_title).text.length > 30) {
            ToastUtil.showToast(this, getString(R.string.qn_notify_title_limit_tip, 30));
            return
        }
        if (StringUtils.isTrimEmpty(findViewById<EditText>(R.id.et_content).text.toString())) {
            ToastUtil.showToast(this, R.string.qn_send_content_input_tip)
            return
        }
        if (findViewById<EditText>(R.id.et_content).text.length > maxContentLength) {
            ToastUtil.showToast(this, getString(R.string.qn_notify_content_limit_tip, maxContentLength))
            return
        }
        if (this.receiverList.isEmpty()) {
            ToastUtil.showToast(this, R.string.qn_notify_receive_select_hint)
            return
        }
        // An attachment blocks sending while it is uploading, after a failed upload (status 2 from
        // UploadCallback.onFailure), or when another item has the same file name.
        adapter.items.let {
            if (it.isNotEmpty())
                for (i in 0 until adapter.items.size) {
                    if (adapter.items[i].isUpload) {
                        ToastUtil.showToast(this, R.string.qn_notify_file_uploading_tip)
                        return
                    }
                    // 上传失败需要重新上传才能发送
                    if (adapter.items[i].uploadStatus == 2) {
                        ToastUtil.showToast(this, R.string.qn_notify_upload_fail_send_tip)
                        return
                    }
                    //检查相同附件
                    for (j in 0 until adapter.items.size) {
                        if (adapter.items[i] != adapter.items[j]) {
                            if (adapter.items[i].fileName == adapter.items[j].fileName) {
                                ToastUtil.showToast(this, R.string.qn_notify_upload_same_tip)
                                return
                            }
                        }
                    }
                }
        }
        // The loading view stays until onResult or onError.
        showLoading()
        // 点击发送走创建逻辑
        ApiManager.getInstance().notifyService?.createQuickNotify(
            AppConfig.getBaseUrl() + "/v1/origin/fast/notification/api/miniProgram/createNotification",
            buildParamsBean()
        )
    }

    /**
     * Collects the non-empty mobiles from receiverList and sends the title with a detail path that
     * carries notificationId. Both callbacks hide loading, show a toast and finish; only the toast
     * text differs.
     */
    private fun send5gMessages(b: Context) {
        // 发送 5G 消息
        val desAddXly = ArrayList<String>()
        receiverList.forEach {
            if (!TextUtils.isEmpty(it["mobile"])) {
                desAddXly.add(it["mobile"]!!)
            }
        }
        ApiManager.getInstance()
            .notifyService?.send5gMessage(
                desAddXly,
                findViewById<EditText>(R.id.et_title).text.toString(),
                "您收到一条5G快通知消息",
                "moa5/quicknotice/detail?notificationId=$notificationId",
                object: SendCallback {
                    override fun onSuccess() {
                        showContentView()
                        ToastUtil.showToast(b, "发送成功");
                        finish()
                    }

                    override fun onFailure(code: String?, msg: String?) {
                        showContentView()
                        ToastUtil.showToast(b, "快通知发送成功，5G消息发送失败")
                        finish()
                    }
                }
            )
    }

    override fun onHandleMessage(msg: Message?) {
        // nothing
    }

    /**
     * Sets destroyed so that late UploadCallback failures are ignored, and hands each attachment's
     * upload ID to HelperHolder, as the close button does.
     */
    override fun onDestroy() {
        super.onDestroy()
        destroyed = true
        adapter.items.forEach {
            HelperHolder.getInstance().setThemeColor(it.getUploadID())
        }
    }

    /**
     * 返回键退出
     */
    override fun onBackPressed() {
        //点击收回新手引导
        if (findViewById<View>(R.id.iv_new_bird).visibility == View.VISIBLE) {
            findViewById<View>(R.id.iv_new_bird).visibility = View.GONE;
            return;
        }
        // 判断有没有新建或者编辑信息
        if (hasUnsavedContent()) {
            // Save finishes through saveDraft; don't-save clears the stored draft and finishes;
            // cancel or any other dismissal keeps the screen open.
            QuickNotifyDraftDialog()
                .isBottom(true)
                .onDialogDismissListener { isLeft, view ->
                    if (view != null && view.id == R.id.tv_save) {
                        // 保存草稿
                        saveDraft()
                    } else if (view != null && view.id == R.id.tv_not_save) {
                        // 不保留草稿
                        clearDraft()
                        finish()
                    } else if (view != null && view.id == R.id.tv_cancel) {
                        // 取消
                    }
                }
                .show(supportFragmentManager)
            return
        }
        // Reached only when the guide image is hidden and nothing has been entered.
        super.onBackPressed()
    }

    /**
     * Stores the title, content, reply options, mobiles and 5G choice under draftKey, replacing
     * any earlier draft, then finishes. Attachments are not written, so a resumed prefs draft
     * starts without them.
     */
    private fun saveDraft() {
        // 保存草稿
        val draft = QuickNotifyDraftBean()
        draft.title = findViewById<EditText>(R.id.et_title).text.toString()
        draft.content = findViewById<EditText>(R.id.et_content).text.toString()
        draft.feedback = feedbackList
        draft.receiver = ArrayList<String>()
        draft.choose5G = findViewById<TextView>(R.id.tv_5g).isSelected
        // 只保存手机号码
        receiverList.forEach {
            if (!TextUtils.isEmpty(it["mobile"])) {
                draft.receiver!!.add(it["mobile"]!!)
            }
        }
        QuickNotifyPrefs.putString("Notify", draftKey, Gson().toJson(draft))
        finish()
    }

    /**
     * Writes an empty value, which loadInitialData treats as no draft.
     */
    private fun clearDraft() {
        // 清除草稿
        QuickNotifyPrefs.putString("Notify", draftKey, "")
    }

    /**
     * 判断是否有未保存的内容
     */
    private fun hasUnsavedContent(): Boolean {
        // 判断有没有新建或者编辑信息
        val title = findViewById<EditText>(R.id.et_title).text
        if (title.length > 0) {
            return true
        }
        val content = findViewById<EditText>(R.id.et_content).text
        if (content.length > 0) {
            return true
        }
        // 判断回复内容有没有添加，添加说明进行了编辑
        if (feedbackList.isNotEmpty()) {
            return true
        }
        // 判断接收人有没有添加，添加说明进行了编辑
        if (receiverList.isNotEmpty()) {
            return true
        }
        // Attachments and the 5G toggle alone do not count as unsaved content.
        return false
    }

    /**
     * Hides the keyboard whenever the screen pauses, including when a picker opens.
     */
    override fun onPause() {
        KeyboardUtils.hideSoftInput(this)
        super.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each branch requires RESULT_OK, so a cancelled picker leaves the current lists
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == feedbackRequestCode) {
            data?.getStringArrayListExtra(QuickNotifyFeedbackActivity.getListKey())?.let {
                feedbackList.clear()
                feedbackList.addAll(it)
                refreshFeedbackText()
            }
        } else if (resultCode == RESULT_OK && requestCode == receiverRequestCode) {
            data?.getSerializableExtra(QuickNotifySelectContactActivity.getListExtraKey())?.let {
                receiverList.clear()
                receiverList.addAll(it as ArrayList<Map<String, String>>)
                refreshReceiverText()
            }
        } else if (resultCode == RESULT_OK && requestCode == ApiManager.getInstance().notifyService?.chooseRequestCode) {
            // 通用联系人选择的结果
            val list = ArrayList(ApiManager.getInstance().notifyService.chooseContactList)
            // The service's shared list is copied first and then cleared, so the next pick does
            // not start with this pick's contacts.
            ApiManager.getInstance().notifyService.chooseContactList.clear()
            receiverList.clear()
            receiverList.addAll(list)
            refreshReceiverText()
        } else if (resultCode == RESULT_OK && requestCode == 66) {
            //文档上传
            try {
                // A multi-select returns a fileInfo extra that HelperHolder converts, and a single
                // pick returns filePath. Any error is reported through HelperHolder.applyConfig
                // with a title and the exception message.
                if (data != null && data.hasExtra("fileInfo")) { //文件多选
                    addAttachments(HelperHolder.getInstance().toFileInfoList(data.getSerializableExtra("fileInfo")))
                } else if (data != null && data.hasExtra("filePath")) {
                    val filePath = data.getStringExtra("filePath") //单选情况
                    val file = File(filePath)
                    val info = FileInfo().apply {
                        this.setFileName(file.name)
                        this.setFileSize(file.length())
                        this.setFilePath(file.path)
                    }
                    val infos = ArrayList<FileInfo>()
                    infos.add(info)
                    addAttachments(infos)
                }
            } catch (e: Throwable) {
                HelperHolder.getInstance().applyConfig(
                    ChainTreeMap<String, String>()
                        .puts("title", "上传文件报错")
                        .puts("msg", e.message + "")
                )
            }
        } else if (resultCode == RESULT_OK && requestCode == 77) {
            //图片视频上传
            try {
                // Each returned path becomes a FileInfo with a name, size and path before upload.
                val selectList: List<String> = HelperHolder.getInstance().getPathsFromIntent(data)
                val infos = ArrayList<FileInfo>()
                for (path in selectList) {
                    val file = File(path)
                    val info = FileInfo().apply {
                        this.setFileName(file.name)
                        this.setFileSize(file.length())
                        this.setFilePath(file.path)
                    }
                    infos.add(info)
                }
                addAttachments(infos)
            } catch (e: java.lang.Exception) {
                HelperHolder.getInstance().applyConfig(
                    ChainTreeMap<String, String>()
                        .puts("title", "上传图片和视频报错")
                        .puts("msg",e.message + "")
                )
            }
        }
    }

    /**
     * 开启上传
     */
    private fun addAttachments(s: ArrayList<FileInfo>) {
        // Filters the picked files, starts an upload for each one that remains and appends them to
        // the adapter. Files over 500 MB (524,288,000 bytes) are dropped with a single toast.
        val infoList = ArrayList<FileInfo>()
        var isLimit = false
        // 超过 500MB 的文件不上传
        s.forEach {
            if (it.fileSize > 500 * 1024 * 1024) {
                isLimit = true
            } else {
                infoList.add(it)
            }
        }
        if (isLimit) ToastUtil.showToast(applicationContext, R.string.qn_notify_big_file_limit_tip)
        //去除相同附件
        val iterator = infoList.iterator()
        // Drops picks whose name matches an attachment already in the list; names within the same
        // batch are not compared here, and submitNotify catches those.
        while (iterator.hasNext()) {
            val next = iterator.next()
            var flag = false
            for (info in adapter.items) {
                if (info.fileName.equals(next.fileName)) {
                    flag = true
                }
            }
            if (flag) {
                ToastUtil.showToast(this.applicationContext, getString(R.string.qn_notify_upload_same_tip))
                iterator.remove()
            }
        }

        // 最多 4 个附件，多出的去掉
        if (adapter.items.size + infoList.size > 4) {
            ToastUtil.showToast(this.applicationContext, R.string.qn_notify_attachment_limit_tip)
            // Trims the batch to the free slots. With 2 items listed and 4 picked, the range 2
            // until 4 is fixed before the loop and runs twice, each pass removing index 2, which
            // leaves 2 picks.
            for (i in 4 - adapter.items.size until infoList.size) {
                infoList.removeAt(4 - adapter.items.size)
            }
        }
        for (i in infoList.indices) {
            // Each callback holds infoList and the item's index, so infoList must not be reordered
            // after this point. The same FileInfo objects go into adapter.items, so callback
            // updates show in the list, and the ID from enqueueTask is kept for removal and
            // onDestroy.
            val transferListener = UploadCallback(infoList, i, this@QuickNotifyCreateActivity)
            infoList[i].setUploadProgress(0)
            infoList[i].setUpload(true)
            val mime = getMimeType(getFileExtension(infoList[i].getFilePath()))
            infoList[i].setUploadID(HelperHolder.getInstance().enqueueTask(infoList[i].getFilePath(), mime, transferListener))

        }
        adapter.items.addAll(infoList)
        adapter.notifyDataSetChanged()
        if (adapter.items.size > 0) findViewById<RecyclerView>(R.id.recyclerAttach).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_attachment_num).text = getString(
            R.string.qn_notify_attachment_limit,
            adapter.items.size,
            4
        )
    }

    /**
     * Joins the reply options with the 、 separator, so [Yes, No] becomes Yes、No, and shows the
     * not-set text when the list is empty.
     */
    private fun refreshFeedbackText() {
        // 显示选中反馈内容
        val intfo = StringBuilder()
        var i = 0
        feedbackList.forEach {
            intfo.append(it)
            if (i < feedbackList.size - 1) {
                intfo.append("、")
            }
            i++
        }

        if (TextUtils.isEmpty(intfo)) {
            intfo.append(getString(R.string.qn_feedback_not_set))
        }
        findViewById<TitleInfoArrowView>(R.id.tia_feedback).setInfoText(intfo)
    }

    /**
     * Same join over receiver names, with the select prompt when the list is empty.
     */
    private fun refreshReceiverText() {
        // 显示选中接收人
        val intfo = StringBuilder()
        var i = 0
        receiverList.forEach {
            intfo.append(it["name"])
            if (i < receiverList.size - 1) {
                intfo.append("、")
            }
            i++
        }


        if (TextUtils.isEmpty(intfo)) {
            intfo.append(getString(R.string.qn_notify_receive_select))
        }
        findViewById<TitleInfoArrowView>(R.id.tia_receive).setInfoText(intfo)
    }

    /**
     * Main-thread bus subscriber, enabled by eventBusEnabled in initView; it replaces the
     * receivers with the posted list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetContactBack(list: List<Map<String, String>>) {
        // 更新接收人列表
        receiverList.clear()
        receiverList.addAll(list)
        refreshReceiverText()
    }
}
