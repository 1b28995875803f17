/*
 * Lets the user send an SMS reminder about a chat message, either to the one-to-one partner or to
 * chosen group members. start() passes a FlashMessageParamsBean as an extra, and initLogic reads
 * it, fills the receiver label and a default text, and wires the buttons. In group mode the
 * members load on a background pool, then sendMessage(false) asks the server which numbers accept
 * SMS, drops the rest and refreshes the label. The picker screen exchanges selections through the
 * shared ChooseCache, which onActivityResult reads back. Tapping send validates, re-checks group
 * numbers, then sendSingleMessage posts the request; every step shares selectedContacts.
 */
package com.zj.mobile.message.activity

import android.app.Activity
import android.content.Intent
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.ixsalio.quicknotify.widget.TitleInfoArrowView
import com.zj.mobile.ApiCallback
import com.zj.mobile.base.BaseActivity
import com.zj.mobile.init.InitTopBarUtils
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.activity.choose.SelectGroupChatMemberActivity
import com.zj.mobile.message.activity.choose.common.ChooseCache
import com.zj.mobile.message.activity.choose.common.ChooseContactsConfirmDialog
import com.zj.mobile.message.bean.FlashMessageParamsBean
import com.zj.mobile.message.bean.ShortMessageSendBean
import com.zj.mobile.message.bean.StringBean
import com.zj.mobile.message.database.MessageRepository
import com.zj.mobile.message.utils.FunctionUtils
import com.zj.mobile.message.utils.LocalThreadPools

class ShortMessageSendActivity : BaseActivity() {

    /**
     * Assigned in initLogic before fillDefaultContent or any click handler reads it; reading it
     * earlier throws because it is lateinit.
     */
    private lateinit var params: FlashMessageParamsBean
    /**
     * Becomes true only after the background load finds at least one member other than the current
     * user; until then the receiver picker just shows a toast.
     */
    private var hasGroupMembers = false
    /**
     * Each map holds "mobile" and "name" (group entries also hold "id"). The mobile value is
     * checked and sent as the phone number, and the names are joined for the receiver label. Code
     * that uses it re-creates an empty list when it is null.
     */
    private var selectedContacts: ArrayList<Map<String, String>>? = ArrayList()

    companion object {

        // Extra key under which start() stores the params bean and initLogic reads it back.
        private const val KEY_PARAMS = "KEY_PARAMS"
        // Request code that onActivityResult matches to recognise the group member picker's
        // result.
        private const val REQ_SELECT_GROUP = 9527

        /** 默认最大可选群人数 */
        private const val MAX_CHOOSE_COUNT = 2000

        /**
         * 打开短信提醒发送页
         */
        fun start(activity: Activity?, bean: FlashMessageParamsBean?) {
            // A null activity starts nothing.
            activity?.let {
                val intent = Intent(it, ShortMessageSendActivity::class.java)
                // Without a bean no extra is set, and initLogic falls back to a default
                // FlashMessageParamsBean.
                if (bean != null) {
                    intent.putExtra(KEY_PARAMS, bean)
                }
                it.startActivity(intent)
            }
        }
    }

    override fun initViews() {
        FunctionUtils.setTransparentBar(this)
        setContentView(R.layout.activity_moa_short_message_send)
        InitTopBarUtils.getInstance().initTopBar(this,
            findViewById<LinearLayout>(R.id.ll_top),
            findViewById<ImageView>(R.id.iv_top))
    }

    override fun processResult(message: Message?) {
    }

    override fun reloadActivity() {
    }

    override fun initLogic() {
        findViewById<FrameLayout>(R.id.fl_loading).visibility = View.GONE

        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        // A missing extra, or one of another type, yields a fresh default bean, so params is
        // always assigned after this step.
        val p = intent?.getSerializableExtra(KEY_PARAMS)
        params = if (p is FlashMessageParamsBean) p else FlashMessageParamsBean()

        if (!params.isGroupChatMessage) {
            // 单聊：收件人固定为对方，不可编辑
            findViewById<TitleInfoArrowView>(R.id.tia_receive).setInfoText(params.getUserName())
            // Adds exactly one contact. A missing phone or name becomes an empty string, and
            // sendSingleMessage later skips an empty mobile.
            if (selectedContacts == null) selectedContacts = ArrayList()
            selectedContacts!!.add(
                hashMapOf(
                    "mobile" to (params.getUserPhone() ?: ""),
                    "name" to (params.getUserName() ?: "")
                )
            )
            // The single-chat receiver is fixed, so the row is disabled and shows no arrow.
            findViewById<TitleInfoArrowView>(R.id.tia_receive).isEnabled = false
            findViewById<TitleInfoArrowView>(R.id.tia_receive).setShowArrow(false)
        } else {
            // 群聊：异步加载群成员，完成后再允许用户选择收件人
            ChooseCache.getInstance().clear()
            LocalThreadPools.getInstance(this).execute {
                val vList = MessageRepository.getInstance(applicationContext)
                    .queryGroupMembersListASC(params.getGroupId())
                // A null or empty result posts nothing, so hasGroupMembers stays false.
                if (vList != null && vList.isNotEmpty()) {
                    val members = ArrayList<Map<String, String>>()
                    for (v in vList) {
                        // Skips the current user's own uid. The uid is stored as both id and
                        // mobile, so it is the number sent to the SMS check.
                        if (v.getUid() != InjectionWrapper.getTempInjection().myIMPhone()) {
                            val member: MutableMap<String, String> = HashMap()
                            member["id"] = v.getUid()
                            member["mobile"] = v.getUid()
                            member["name"] = v.getGroupUserName()
                            members.add(member)
                        }
                    }
                    // Mutates selectedContacts on the UI thread, like every other access. All
                    // loaded members are appended as preselected, then sendMessage(false) removes
                    // numbers that cannot receive SMS and refreshes the label without sending.
                    runOnUiThread {
                        selectedContacts?.addAll(members)
                        hasGroupMembers = members.isNotEmpty()
                        sendMessage(false)
                    }
                }
            }
            findViewById<TitleInfoArrowView>(R.id.tia_receive).setOnClickListener {
                if (FunctionUtils.isFastDoubleClick()) {
                    return@setOnClickListener
                }
                if (!hasGroupMembers) {
                    InjectionWrapper.getTempInjection()
                        .showToast(getString(R.string.moa_flash_message_group_num_empty))
                    return@setOnClickListener
                }
                if (selectedContacts == null) {
                    selectedContacts = ArrayList()
                }
                // Seeds the cache with the current selection so the picker opens with it
                // preselected; onActivityResult reads the cache back.
                ChooseCache.getInstance().getItems().addAll(selectedContacts!!)
                val i = Intent(this, SelectGroupChatMemberActivity::class.java)
                i.putExtra("CHOOSE_ALL", true)
                i.putExtra("SELECT_TYPE", "")
                i.putExtra("KEY_GROUP_ID", params.getGroupId())
                // Caps the picker at 2000 members.
                i.putExtra("CHOOSE_MAX_COUNT", MAX_CHOOSE_COUNT)
                // Extras keep one value per key, so this Int 2 replaces the empty-string
                // SELECT_TYPE put above.
                i.putExtra("SELECT_TYPE", 2)
                startActivityForResult(i, REQ_SELECT_GROUP)
            }
        }

        findViewById<TextView>(R.id.tv_tip).text = "本消息将会以短信方式发送给接收人进行提醒"
        findViewById<TextView>(R.id.tv_content_tip).visibility = View.GONE

        // Must run after params is assigned, because the template reads it.
        fillDefaultContent()

        findViewById<TextView>(R.id.tv_send).setOnClickListener {
            if (FunctionUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            validateAndSend()
        }
    }

    /**
     * 根据群聊 / 单聊填充默认内容模板。
     *
     * 群聊 / 单聊内容格式略有差异，链接统一从
     * `InjectionWrapper.getTempInjection().shortMessageURL()` 读取。
     */
    private fun fillDefaultContent() {
        // For example, with contentType "image" the text reads "…提醒您有一条图片消息…". An unmapped type
        // gives an empty label, producing "…有一条消息…".
        val defaultText = if (params.isGroupChatMessage) {
            "[MOA] 您好，${params.getGroupChatName()} " +
                    "${params.getSenderName()}提醒您有一条${getContentTypeLabel()}消息，请您及时查看。" +
                    "链接地址:${InjectionWrapper.getTempInjection().shortMessageURL()}"
        } else {
            "[MOA] 您好，${params.getSenderName()}提醒您有一条${getContentTypeLabel()}消息，请您及时查看。" +
                    "链接地址:${InjectionWrapper.getTempInjection().shortMessageURL()}"
        }
        findViewById<EditText>(R.id.et_content).setText(defaultText)
    }

    /**
     * 校验并发送短信提醒。
     *   - 请求内容不能为空
     *   - 收件人必须已选
     * 通过校验后依据 [params.isGroupChatMessage] 分流到不同的接口。
     */
    private fun validateAndSend() {
        // The trim is used only for the emptiness check; sendSingleMessage re-reads the untrimmed
        // text.
        val content = findViewById<EditText>(R.id.et_content).text.toString().trim()
        if (content.isEmpty()) {
            InjectionWrapper.getTempInjection()
                .showToast(getString(R.string.moa_flash_message_please_input_content))
            return
        }
        if (selectedContacts.isNullOrEmpty()) {
            InjectionWrapper.getTempInjection().showToast(getString(R.string.qn_notify_receive_select_hint))
            return
        }
        // Group numbers are checked again here because the selection may have changed since the
        // initial load.
        if (params.isGroupChatMessage) {
            sendMessage(true)  // 群聊模式，校验弹窗
        } else {
            sendSingleMessage()  // 单聊模式，直接发送
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQ_SELECT_GROUP) {
            // On OK the selection is replaced by a copy of the cache items, which is taken before
            // the cache is cleared on the next line. Any other result clears the cache and keeps
            // the previous selection.
            if (resultCode == Activity.RESULT_OK) {
                // 读取已选 items 作为新的收件人
                selectedContacts = ArrayList(
                    ChooseCache
                        .getInstance()
                        .items
                )
                ChooseCache.getInstance().clear()
                updateReceiverText()
            } else {
                ChooseCache.getInstance().clear()
            }
        }
    }

    /**
     * A true argument comes from the send button and proceeds to sendSingleMessage on success. A
     * false argument comes from the member load and only refreshes the receiver label.
     */
    private fun sendMessage(isNotFromActivityResult: Boolean) {
        if (params.isGroupChatMessage) {
            val mobiles = ArrayList<String>()
            if (selectedContacts != null) {
                var i = 0
                val len = selectedContacts!!.size
                while (i < len) {
                    // A map without "mobile" contributes the text "null", because toString on a
                    // null value gives "null".
                    mobiles.add((selectedContacts!![i])["mobile"].toString())
                    i++
                }
            }
            // Both callbacks close this dialog before handling the result.
            showProgressDialog()
            // 校验所选号码是否支持短信提醒，code 400 时 result 为不支持的号码
            InjectionWrapper.getApiInjection().checkWhetherSendSmsWarnMessage(mobiles, object : ApiCallback<String?> {
                override fun success(data: String?) {
                    closeProgressDialog()
                    val jsonObject = JSON.parseObject(data as String?)
                    val removeList = ArrayList<Map<String, String>>()
                    val code = jsonObject.getInteger("code")
                    val msg = jsonObject.getString("message")
                    // Code 200 means every number is accepted.
                    if (code != null && code == 200) {
                        if (isNotFromActivityResult) {
                            sendSingleMessage()
                        } else {
                            updateReceiverText()
                        }
                    } else if (code != null && code == 400) {
                        // With code 400, result lists unsupported numbers. For a selection
                        // A(1001), B(1002) and result ["1002"], B is removed from selectedContacts
                        // and added to removeList, leaving A.
                        val jsonArray = jsonObject.getJSONArray("result")
                        if (jsonArray != null && jsonArray.size > 0) {
                            for (obj in jsonArray) {
                                if (selectedContacts == null) continue
                                val totalLen = selectedContacts!!
                                    .size
                                run {
                                    var i = 0
                                    val len = totalLen
                                    while (i < len) {
                                        val itemMap =
                                            selectedContacts!![i]
                                        // Only the first contact whose mobile equals the listed
                                        // number is removed.
                                        if (obj == itemMap["mobile"]) {
                                            removeList.add(itemMap)
                                            // The loop breaks right after the removal, so the
                                            // shifted indices and the bound computed before it are
                                            // never used again.
                                            selectedContacts!!.removeAt(i)
                                            break
                                        }
                                        i++
                                    }
                                }
                            }

                            // 弹窗提示：这些人不能发短信，已自动去勾选
                            val dialog = ChooseContactsConfirmDialog()
                            // When reached from the send button, the dialog ends the flow; the
                            // user must tap send again with the reduced selection.
                            dialog.setWidthAndHeight(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                                .setCanceledOnTouchOutside(false)
                                .bindViewListener {
                                    dialog.setData(removeList)
                                    dialog.setTvTitle("以下联系人不支持发送短信提醒功能，暂无法选择。点击\u201c我知道了\u201d将自动取消勾选。")
                                }
                                .onDialogDismissListener { isConfirm: Boolean, _: View? ->
                                    // 用户点击「我知道了」，执行去勾选并刷新收件人文案
                                    if (isConfirm) {
                                        // On confirm the label is refreshed only in load mode, and
                                        // removeList is emptied in both modes.
                                        if (!isNotFromActivityResult) {
                                            updateReceiverText()
                                        }
                                        removeList.clear()
                                    }
                                }
                                .show(supportFragmentManager)
                        } else {
                            // A 400 with an empty result is handled like any other failure: send
                            // mode shows the server message and load mode refreshes the label.
                            if (isNotFromActivityResult) {
                                InjectionWrapper.getTempInjection().showToast(msg)
                            } else {
                                updateReceiverText()
                            }
                        }
                    } else {
                        // Any other code, or a missing code, also blocks sending in send mode.
                        if (isNotFromActivityResult) {
                            InjectionWrapper.getTempInjection().showToast(msg)
                        } else {
                            updateReceiverText()
                        }
                    }
                }

                override fun failed(errMsg: String?) {
                    closeProgressDialog()
                    if (isNotFromActivityResult) {
                        InjectionWrapper.getTempInjection().showToast(errMsg)
                    } else {
                        updateReceiverText()
                    }
                }
            })
        } else {
            // Single chat needs no server check, so only the label is refreshed.
            updateReceiverText()
        }
    }

    /**
     * Joins the names with "、": [张三, 李四] gives "张三、李四". A missing name appends "null", and an
     * empty or null selection shows the select-receiver placeholder instead.
     */
    private fun updateReceiverText() {
        val temp = StringBuilder()
        if (selectedContacts != null) {
            var i = 0
            val len = selectedContacts!!.size
            while (i < len) {
                temp.append((selectedContacts!![i])["name"])
                if (i < selectedContacts!!.size - 1) {
                    temp.append("、")
                }
                i++
            }
        }
        if (TextUtils.isEmpty(temp)) {
            temp.append(getString(com.ixsalio.quicknotify.R.string.qn_notify_receive_select))
        }
        // Posted to the UI thread because network callbacks call this method; on the UI thread
        // runOnUiThread runs it at once.
        runOnUiThread { findViewById<TitleInfoArrowView>(R.id.tia_receive).setInfoText(temp) }
    }

    /**
     * 单聊 / 确认通过后，真正调用 `a(ShortMessageSendBean, ApiCallback)` 发送短信提醒。
     *
     * - phoneNumbers：取自已选收件人的 mobile
     * - contents：当前编辑框文本
     * - smsType：固定 "sms_warn" 短信提醒
     * - isGroupChatMessage：由 [params.isGroupChatMessage] 决定
     * - groupChatName：由 [params.groupChatName] 提供
     */
    private fun sendSingleMessage() {
        // Both callbacks close this dialog.
        showProgressDialog()

        val sms = ShortMessageSendBean().apply {
            // Null or empty mobiles are skipped. If phoneNumbers is null, no number is added.
            selectedContacts?.forEach { item ->
                item["mobile"]?.takeIf { it.isNotEmpty() }?.let { phoneNumbers?.add(it) }
            }
            contents = findViewById<EditText>(R.id.et_content).text.toString()
            // The group flag is sent as 1 or 0.
            setGroupChatMessage(if (params.isGroupChatMessage) 1 else 0)
            groupChatName = params.getGroupChatName()
            smsType = "sms_warn"   // sms_warn = 短信提醒
        }
        InjectionWrapper.getApiInjection().sendShortMessage(sms, object : ApiCallback<StringBean?> {
            // Code 200 shows the server message and closes the screen. Other codes show the
            // message and stay, and null data shows a generic retry toast.
            override fun success(data: StringBean?) {
                closeProgressDialog()
                val r = data as StringBean?
                if (r != null) {
                    if (r.code == 200) {
                        InjectionWrapper.getTempInjection().showToast(r.message)
                        finish()
                    } else {
                        InjectionWrapper.getTempInjection().showToast(r.message)
                    }
                } else {
                    InjectionWrapper.getTempInjection().showToast("获取短信服务接口失败，请重试")
                }
            }

            // Network failure keeps the screen open so the user can retry.
            override fun failed(errMsg: String?) {
                InjectionWrapper.getTempInjection().showToast("获取短信服务接口失败，请重试")
                closeProgressDialog()
            }
        })
    }

    /**
     * 根据 params 的 contentType 返回消息类型标签。
     */
    private fun getContentTypeLabel(): String {
        // Maps the message's content type to the label inserted into the default text; unknown
        // types map to an empty string.
        return when (params.getContentType()) {
            "text",
            "template/combine_forward" -> "文本"
            "image" -> "图片"
            "video" -> "视频"
            "audio" -> "语音"
            "template/link",
            "template/helper/link",
            "template/helper/thirdApp" -> "链接"
            "template/quickNotification/send",
            "template/group_createFastNotice" -> "快通知"
            else -> ""
        }
    }
}
