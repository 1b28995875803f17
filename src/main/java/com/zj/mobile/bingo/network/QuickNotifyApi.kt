package com.zj.mobile.bingo.network

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.f.ContextHolder
import com.lzy.okgo.model.Response
import com.ixsalio.quicknotify.R
import com.ixsalio.quicknotify.activity.QuickNotifyContactsActivity
import com.ixsalio.quicknotify.activity.QuickNotifyDetailActivity
import com.ixsalio.quicknotify.activity.QuickNotifySelectContactActivity
import com.ixsalio.quicknotify.api.ApiManager
import com.ixsalio.quicknotify.api.ContactsCallback
import com.ixsalio.quicknotify.api.NotifyService
import com.ixsalio.quicknotify.api.SendCallback
import com.ixsalio.quicknotify.base.ResponseBean
import com.ixsalio.quicknotify.bean.NotifyExtraBean
import com.ixsalio.quicknotify.bean.PagingParamsBean
import com.ixsalio.quicknotify.bean.QuickNotifyCreateParamsBean
import com.ixsalio.quicknotify.bean.ReceiverSelectionBean
import com.ixsalio.quicknotify.bean.RequestIdentityBean
import com.ixsalio.quicknotify.bean.SessionIdentityBean
import com.ixsalio.quicknotify.bean.SessionInfoBean
import com.ixsalio.quicknotify.bean.SimpleTextBean
import com.ixsalio.quicknotify.bean.StatusBean
import com.ixsalio.quicknotify.util.AppConfig
import com.ixsalio.quicknotify.event.QuickNotifyReceiveEvent
import com.ixsalio.quicknotify.util.EventBusHelper
import com.ixsalio.quicknotify.util.QuickNotifyPrefs
import com.petterp.floatingx.FloatingX
import com.petterp.floatingx.assist.Direction
import com.petterp.floatingx.assist.helper.AppHelper
import com.petterp.floatingx.assist.helper.BasisHelper
import com.privatia.imsdk.callback.MtcImCallback
import com.zj.mobile.init.IMInitialize
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.activity.MemberInfoActivity
import com.zj.mobile.message.activity.MessageSelectContactsActivity
import com.zj.mobile.message.bean.Send5gMessageBean
import com.zj.mobile.message.database.MessageRepository
import com.zj.mobile.message.database.entity.ContactsPeople
import com.zj.mobile.message.database.entity.RawMessage
import com.zj.mobile.message.other.SerializableMap
import com.zj.mobile.message.utils.ToolUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuickNotifyApi(private val application: Application) : NotifyService {

    private class OnSuccessBeanType : TypeToken<ResponseBean>()

    private class GetCodeBeanType : TypeToken<ResponseBean>()

    private class GetErrorMessageBeanType : TypeToken<ResponseBean>()

    private class UnreadNumResultType : TypeToken<SimpleTextBean>()

    companion object {
        const val STRING_NOTIFY_CHANNEL = "快通知"
        private const val PREFS = "Notify"
        private const val CHOOSE_REQUEST_CODE = 6001

        /** phone -> contact (firstText phone, secondText name, thirdText avatar, fourthText company) */
        val contactMap = HashMap<String, NotifyExtraBean>()

        /** Whether the notify list should load more when it is next shown (set per received notice). */
        @JvmStatic
        var shouldLoadMore = false

        /** The screens build their request URLs on AppConfig's base, which is the quick-notify host. */
        @JvmStatic
        fun init(context: Context) {
            AppConfig.MOA_BASE_URL = IMApi.HeadDomain.trimEnd('/')
        }

        @JvmStatic
        fun getUnreadNum(): Int = QuickNotifyPrefs.getInt(PREFS, "KEY_UNREAD_NUM", 0)

        @JvmStatic
        fun saveUnreadNum(num: Int) {
            QuickNotifyPrefs.putInt(PREFS, "KEY_UNREAD_NUM", Math.max(0, num))
        }

        @JvmStatic
        fun getBadgeUnreadNum(): Int = QuickNotifyPrefs.getInt(PREFS, "KEY_UNREAD_BADGE_NUM", 0)

        @JvmStatic
        fun saveUnreadBadgeNum(num: Int) {
            QuickNotifyPrefs.putInt(PREFS, "KEY_UNREAD_BADGE_NUM", Math.max(0, num))
        }

        /** The notice the floating window shows, kept so it can be shown again. */
        @JvmStatic
        fun saveNotifyInfo(info: String?, notifyId: String?) {
            QuickNotifyPrefs.putString(PREFS, "KEY_NOTIFY_INFO", info ?: "")
            QuickNotifyPrefs.putString(PREFS, "KEY_NOTIFY_ID", notifyId ?: "")
        }

        /** On logout: the session, the kept notice, the counts and the contact cache of this user go. */
        @JvmStatic
        fun clearQuickNotifyInfo() {
            QuickNotifyPrefs.setSessionId("")
            saveNotifyInfo("", "")
            saveUnreadNum(0)
            saveUnreadBadgeNum(0)
            synchronized(contactMap) { contactMap.clear() }
        }

        /**
         * Shows the stored unread count on the host's badge. No endpoint for the server's unread
         * count is known to this app, so the count is the one kept here.
         */
        @JvmStatic
        fun getServerUnreadNum() {
            IMInitialize.getInstance().mCallBackQuickNotifyMessageBadgeListener?.showMessageBadge(getUnreadNum())
        }

        suspend fun getLastQuickNotifySendMessage(): RawMessage? = withContext(Dispatchers.IO) {
            MessageRepository.getInstance(ContextHolder.getInstance().getApplication() as Context).rawMessageDao.queryLastQuickNotifySendMessage(
                    "template/quickNotification/send")
        }

        fun showQuickNotifyDialog(notifyId: String?, info: String?, context: Context) {
            GlobalScope.launch(Dispatchers.Main) {
                val rawMessage = getLastQuickNotifySendMessage()
                // Acts only when the most recent sent quick-notify message mentions this id; a
                // null notifyId throws here once a message with content exists.
                if (rawMessage?.content != null && rawMessage.content.contains(notifyId!!)) {
                    val firstInstall = QuickNotifyPrefs.getString("Notify", "KEY_FIRST_INSTALL", "")
                    // The very first call after install only records the flag and shows nothing;
                    // every later call shows the floating window.
                    if (TextUtils.isEmpty(firstInstall)) {
                        QuickNotifyPrefs.putString("Notify", "KEY_FIRST_INSTALL", "false")
                    } else {
                        // A window already showing is closed first, so the content and tag below
                        // are rebuilt for the new notification.
                        if (FloatingX.control().isShow()) {
                            FloatingX.control().hide()
                        }
                        FloatingX.control().show()
                        // The view is tagged with the notify id, so later code can tell which
                        // notification the window belongs to.
                        FloatingX.control().getView()?.tag = notifyId
                        val tvInfo = FloatingX.control().getView()?.findViewById<TextView>(R.id.tv_info)
                        tvInfo?.text = info
                        FloatingX.control().getView()?.findViewById<View>(R.id.tv_check)?.setOnClickListener {
                            FloatingX.control().hide()
                            QuickNotifyDetailActivity.startFromContext(context, notifyId, false)
                            // Clearing the saved info after either button means a dismissed or
                            // opened notice is not shown again from storage.
                            QuickNotifyApi.saveNotifyInfo("", "")
                        }
                        FloatingX.control().getView()?.findViewById<View>(R.id.tv_not_handle)?.setOnClickListener {
                            FloatingX.control().hide()
                            QuickNotifyApi.saveNotifyInfo("", "")
                        }
                        // Saved only after the listeners are wired, so the stored pair matches
                        // what the window displays.
                        QuickNotifyApi.saveNotifyInfo(info, notifyId)

                        //更新未读消息数
                        QuickNotifyApi.getServerUnreadNum()

                        EventBusHelper.post(QuickNotifyReceiveEvent())
                    }
                }
            }
        }

        fun showQuickNotifySystemNotify(notifyId: String?, context: Context, iconId: Int, info: String?) {
            GlobalScope.launch(Dispatchers.Main) {
                val rawMessage = getLastQuickNotifySendMessage()
                // Same rule as the dialog: no system notification unless the last sent message
                // contains this id.
                if (rawMessage?.content != null && rawMessage.content.contains(notifyId!!)) {
                    val chanel = NotificationUtils.ChannelConfig(Utils.getApp().packageName, STRING_NOTIFY_CHANNEL,
                            NotificationManager.IMPORTANCE_HIGH)
                    chanel.setImportance(4)
                    val notifyChannel = chanel.notificationChannel
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        // The high-importance channel is kept silent and without vibration; this
                        // is applied only on API 26 and above, where channels exist.
                        notifyChannel.setSound(null, null)
                        notifyChannel.enableVibration(false)
                    }
                    val intent = Intent(context, QuickNotifyDetailActivity::class.java)
                    intent.putExtra("KEY_ID", notifyId)
                    intent.putExtra("KEY_IS_FROM_SYSTEM_NOTIFY", true)
                    intent.putExtra("KEY_IS_SEND_BY_ME", false)
                    // notifyId is the notification tag with id 0, so a repeat for the same id
                    // replaces the earlier notification.
                    NotificationUtils.notify(notifyId, 0, chanel) { builder ->
                        builder.setSmallIcon(iconId)
                                .setContentTitle(STRING_NOTIFY_CHANNEL)
                                .setContentText(info ?: "")
                                .setContentIntent(PendingIntent.getActivity(context, notifyId.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT))
                                .setAutoCancel(false)
                    }
                }
            }
        }
    }

    private val chooseContactList = ArrayList<Map<String, String>>()

    /** FloatingX shows the notice window over every activity but the ones listed. */
    @Suppress("UNCHECKED_CAST")
    fun initQuickNotifyDialog(classes: Array<Class<*>>?) {
        FloatingX.init(application, InitQuickNotifyDialogLambda(classes as Array<Class<out Activity>>?))
    }

    override fun isLoginSuccess(): Boolean = MtcImCallback.loginSuccess.get()

    override fun showPhoto(): Boolean = InjectionWrapper.getTempInjection().showPhoto()

    override fun getMyPhone(): String = myPhone()

    override fun myPhone(): String = InjectionWrapper.getTempInjection().myPhone() ?: ""

    override fun myPhoto(): String = InjectionWrapper.getTempInjection().myPhoto() ?: ""

    override fun myToken(): String = ToolUtils.myToken() ?: ""

    override fun MOA_CLIENT(): String = IMApi.MOA_CLIENT

    override fun MOA_CLIENT_ANDROID(): String = IMApi.getAndroidClient()

    override fun MOA_TOKEN(): String = IMApi.MOA_TOKEN

    override fun getChooseContactList(): MutableList<Map<String, String>> = chooseContactList

    override fun getChooseRequestCode(): Int = CHOOSE_REQUEST_CODE

    /** The app's contact chooser in select-user mode; the choice comes back through onSelectContactBack. */
    override fun selectContact(activity: Activity, list: List<Map<String, String>>?) {
        val params = HashMap<String, Any>()
        params["isSelectUser"] = true
        params["show"] = "true"
        if (!list.isNullOrEmpty()) {
            params["datas"] = ArrayList(list)
        }
        val map = SerializableMap()
        map.map = params
        val intent = Intent(activity, MessageSelectContactsActivity::class.java)
        intent.putExtras(Bundle().apply { putSerializable("map", map) })
        activity.startActivityForResult(intent, CHOOSE_REQUEST_CODE)
    }

    /** The chosen receivers on the module's own list, to untick; it answers the pickers' request 21 under KEY_LIST. */
    override fun editContact(activity: Activity, list: List<Map<String, String>>?) {
        val intent = Intent(activity, QuickNotifySelectContactActivity::class.java)
        intent.putExtra(QuickNotifySelectContactActivity.getListExtraKey(), ArrayList(list ?: emptyList()))
        activity.startActivityForResult(intent, QuickNotifyContactsActivity.requestCode)
    }

    override fun loadImageUrl(context: Context, photo: Drawable?, imageUrl: String?, imageView: ImageView) {
        Glide.with(context).load(imageUrl).placeholder(photo).error(photo).into(imageView)
    }

    /** signLogin with the IM token; the session id of the reply goes into every later body. */
    override fun getSessionId(phone: String, callback: SessionIdentityBean?) {
        signLogin(phone, callback ?: SessionIdentityBean()) {}
    }

    private fun signLogin(url: String, bean: SessionIdentityBean, then: () -> Unit) {
        val body = Gson().toJsonTree(bean).asJsonObject
        body.addProperty("token", myToken())
        send(url, body) { text, json ->
            ApiManager.getInstance().responseCallback?.onSignLoginResponse(text)
            val item = (json.get("item") ?: json.get("response"))?.takeIf { it.isJsonObject }?.asJsonObject
            val sessionId = item?.get("sessionId")?.asString
            if (!sessionId.isNullOrEmpty()) {
                QuickNotifyPrefs.setSessionId(sessionId)
                ApiManager.getInstance().responseCallback?.onSessionId(sessionId)
                then()
            }
        }
    }

    override fun getContactsByPhones(phones: List<String>?, callback: ContactsCallback?) {
        GlobalScope.launch(Dispatchers.Main) {
            val users = getContacts(phones?.toMutableList())
            val list = users.map { user ->
                NotifyExtraBean().apply {
                    firstText = user.uid
                    secondText = user.userName
                    thirdText = user.userAvatar
                    fourthText = user.company
                }.also { bean -> user.uid?.let { synchronized(contactMap) { contactMap[it] = bean } } }
            }
            callback?.onGetContacts(list)
        }
    }

    override fun goToUserDetail(context: Context, to: String?, userName: String?, photo: String?) {
        MemberInfoActivity.start(context, photo, userName, to)
    }

    /** The rows name their receivers by phone (getContactBean): receivers not known yet are looked up before the page goes on. */
    override fun getNotifyList(notifyIdList: String, params: PagingParamsBean) {
        post(notifyIdList, Gson().toJsonTree(params).asJsonObject) { text, json ->
            val rows = json.get("data")?.takeIf { it.isJsonObject }?.asJsonObject?.get("list")?.takeIf { it.isJsonArray }?.asJsonArray
            val phones = rows?.flatMap { row -> row.asJsonObject.get("attachments")?.takeIf { it.isJsonArray }?.asJsonArray
                ?.mapNotNull { it.asJsonObject.get("name")?.takeIf { name -> name.isJsonPrimitive }?.asString }.orEmpty() }
                .orEmpty().distinct().filter { synchronized(contactMap) { contactMap[it] == null } }
            if (phones.isEmpty()) {
                ApiManager.getInstance().responseCallback?.onPagingResult(params, text)
                return@post
            }
            getContactsByPhones(phones, object : ContactsCallback() {
                override fun onGetContacts(list: List<NotifyExtraBean>?) {
                    ApiManager.getInstance().responseCallback?.onPagingResult(params, text)
                }
            })
        }
    }

    /** text is the notification id, status the chosen feedback (sent unless the bean only marks it read). */
    override fun updateNotify(notifyId: String, statusBean: StatusBean) {
        val body = Gson().toJsonTree(statusBean).asJsonObject
        body.addProperty("notificationId", statusBean.text)
        if (!statusBean.checked) {
            body.addProperty("feedbackResult", statusBean.status)
        }
        post(notifyId, body) { text, _ ->
            ApiManager.getInstance().responseCallback?.onStatusResult(statusBean, text)
        }
    }

    /** The contact known for phone, or the phone itself until it is looked up. */
    override fun getContactBean(phone: String?): NotifyExtraBean {
        return synchronized(contactMap) { contactMap[phone] } ?: NotifyExtraBean().apply {
            firstText = phone
            secondText = phone
        }
    }

    override fun getNotifyDetail(serial: String, detail: SessionInfoBean) {
        val body = Gson().toJsonTree(detail).asJsonObject
        body.addProperty("notificationId", detail.name)
        post(serial, body) { text, _ -> ApiManager.getInstance().responseCallback?.onDataResult(text) }
    }

    override fun createQuickNotify(to: String, bean: QuickNotifyCreateParamsBean) {
        post(to, Gson().toJsonTree(bean).asJsonObject) { text, _ ->
            ApiManager.getInstance().responseCallback?.onResult(text)
        }
    }

    override fun hideQuickNotifyDialog() {
        if (FloatingX.control().isShow()) {
            FloatingX.control().hide()
        }
        saveNotifyInfo("", "")
    }

    override fun hideQuickNotifyDialogByNotifyId(serial: String?) {
        if (serial != null && serial == FloatingX.control().getView()?.tag) {
            hideQuickNotifyDialog()
        }
    }

    /** toPhoneList get a 5G message titled extra, with the text and link given. */
    override fun send5gMessage(toPhoneList: ArrayList<String>?, extra: String?, sessionId: String?, token: String?, callback: SendCallback?) {
        val bean = Send5gMessageBean().apply {
            messageTitle = extra
            contents = sessionId
            messageLink = token
            phoneNumbers = toPhoneList ?: ArrayList()
        }
        IMApi.send5gMessage(bean, Send5gMessageCallback(callback))
    }

    override fun getNotifyUnreadNum(): Int = getUnreadNum()

    override fun getNotifyServerUnreadNum() {
        getServerUnreadNum()
    }

    override fun saveNotifyUnreadNum(size: Int) {
        saveUnreadNum(size)
        IMInitialize.getInstance().mCallBackQuickNotifyMessageBadgeListener?.showMessageBadge(getUnreadNum())
    }

    /** A received notice that is gone is no longer shown in the floating window. */
    override fun deleteReceiveNotifySuccess(serial: String?, force: Boolean) {
        if (force || serial == QuickNotifyPrefs.getString(PREFS, "KEY_NOTIFY_ID", "")) {
            hideQuickNotifyDialogByNotifyId(serial)
            saveNotifyInfo("", "")
        }
    }

    // No endpoint of the quick-notify server is known to this app for likes, deleting, marking all
    // read, the unread list or the group-message read marks: these do nothing.
    override fun updateNotifyLike(notifyId: String?, isLike: Boolean) {
    }

    override fun deleteNotify(bean: ReceiverSelectionBean?) {
    }

    override fun markAllRead(serial: String?, bean: RequestIdentityBean?) {
    }

    override fun setAllGroupMessageRead() {
    }

    override fun setGroupMessageRead(sessionId: String?) {
    }

    override fun getUnreadNotifyList() {
    }

    override fun getThumbUpInfo(id: String?) {
    }

    /** Each request carries the session id; without one the user is signed in first. */
    private fun post(url: String, body: JsonObject, onOk: (String, JsonObject) -> Unit) {
        val sessionId = QuickNotifyPrefs.getSessionId()
        if (sessionId.isNullOrEmpty()) {
            signLogin(AppConfig.getBaseUrl() + "/v1/origin/fast/notification/api/miniProgram/signLogin", SessionIdentityBean()) {
                post(url, body, onOk)
            }
            return
        }
        body.addProperty("sessionId", sessionId)
        send(url, body, onOk)
    }

    /**
     * POSTs body as JSON with the IM token and client headers; a reply with code 200 goes to onOk,
     * anything else to the registered ResponseCallback's onError under the request URL.
     */
    private fun send(url: String, body: JsonObject, onOk: (String, JsonObject) -> Unit) {
        OkGo.post<String>(url)
            .headers(MOA_TOKEN(), myToken())
            .headers(MOA_CLIENT(), MOA_CLIENT_ANDROID())
            .upJson(body.toString())
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    val text = response.body() ?: ""
                    val json = try {
                        JsonParser.parseString(text).asJsonObject
                    } catch (e: Exception) {
                        null
                    }
                    val code = json?.get("code")?.takeIf { it.isJsonPrimitive }?.asString
                    if (json != null && code == "200") {
                        onOk(text, json)
                    } else {
                        ApiManager.getInstance().responseCallback?.onError(url, code, json?.get("msg")?.takeIf { it.isJsonPrimitive }?.asString ?: text)
                    }
                }

                override fun onError(response: Response<String>) {
                    ApiManager.getInstance().responseCallback?.onError(url, response.code().toString(), response.message())
                }
            })
    }

    /**
     * 找对应人
     */
    suspend fun getContacts(phones: MutableList<String>?): ArrayList<ContactsPeople> = withContext(Dispatchers.IO) {
        val userList = arrayListOf<ContactsPeople>()
        if (phones.isNullOrEmpty()) return@withContext userList
        val sb = StringBuilder()
        // Walks backwards so that removeAt(i + 1), the index just read, does not shift entries
        // still to be visited.
        var i = phones.size - 1
        while (i >= 0) synchronized(contactMap) {
            val phone = phones[i--]
            // Cached entries whose first and second text are equal are treated as unresolved and
            // are looked up again.
            if (contactMap[phone]?.firstText != null && contactMap[phone]?.firstText != contactMap[phone]?.secondText) {
                val user = ContactsPeople()
                user.uid = contactMap[phone]!!.firstText
                user.userName = contactMap[phone]!!.secondText
                user.userAvatar = contactMap[phone]!!.thirdText
                userList.add(user)
                // Cache hits are removed from the caller's list, so phones ends up holding only
                // numbers still unresolved.
                phones.removeAt(i + 1)
            } else {
                // A substring check, so a phone that is contained in one already added is skipped
                // as well.
                if (!sb.toString().contains(phone)) {
                    sb.append(phone)
                    // A comma follows every number except one read at index 0; a trailing comma is
                    // still possible and is trimmed below.
                    if (i >= 0) {
                        sb.append(",")
                    }
                }
            }
        }

        var phoneStr = sb.toString()
        if (phoneStr.endsWith(",")) {
            // Example: phones [a, b] with b cached gives "a"; none cached gives "b,a".
            phoneStr = phoneStr.substring(0, phoneStr.length - 1)
        }
        if (phoneStr.isNotEmpty()) {
            val response = IMApi.getUserByPhoneNumbers(phoneStr)
            if (response?.result != null) {
                val resultList = response.result
                if (resultList != null) {
                    resultList.forEach {
                        val user = ContactsPeople()
                        user.uid = it.phoneNumber
                        user.userAvatar = it.avatar
                        user.userName = it.userName
                        user.company = it.companyName
                        user.email = it.email
                        userList.add(user)
                    }
                }
            } else {
                // With no server result, the remaining phones (cache hits already removed) are
                // looked up in the local contacts table.
                val localUserList = MessageRepository.getInstance(ContextHolder.getInstance().getApplication() as Context)
                        .contactsPeopleDao
                        .queryContactsPeoples(phones)
                if (localUserList != null) {
                    userList.addAll(localUserList)
                }
            }
        }
        userList
    }
}

class InitQuickNotifyDialogLambda(private val classess: Array<Class<out Activity>>?) : Function1<AppHelper.Builder, Unit> {
    override fun invoke(builder: AppHelper.Builder) {
        builder.setLayout(R.layout.qn_dialog_quick_notify_message)
        builder.setGravity(Direction.LEFT_OR_TOP)
        (builder as BasisHelper.Builder<AppHelper.Builder, AppHelper>).a(IMInitialize.LOG_OPEN)
        builder.a(0f, 0f, 0f, 100f)
        builder.c(false)
        builder.setEdgeOffset(10f)
        builder.b(false)
        builder.d(true)
        builder.e(true)
        builder.a(false)
        // A null class array leaves the builder configured but with no extra per-activity
        // registration.
        val cs = classess ?: return
        for (c in cs) {
            builder.setEnableAllBlackClass(true, c)
        }
    }
}

object CallBackLambda1 : Function2<Response<String>, String, Unit> {
    override fun invoke(response: Response<String>, p1: String) {}
}

object CallBackLambda2 : Function2<Response<String>, String, Unit> {
    override fun invoke(response: Response<String>, p1: String) {}
}

class ContactByPhoneCallback(private val callback: ContactsCallback?) : ContactsCallback() {
    override fun onGetContacts(contacts: MutableList<NotifyExtraBean>?) {
        // Only the first contact is forwarded; an empty or null list invokes nothing.
        if (contacts != null && contacts.isNotEmpty()) {
            callback?.onGetContact(contacts[0])
        }
    }
}
