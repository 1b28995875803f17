package com.zj.mobile.bingo.network

import android.app.Activity
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.f.b_2
import com.lzy.okgo.model.Response
import com.ixsalio.quicknotify.R
import com.ixsalio.quicknotify.activity.QuickNotifyDetailActivity
import com.ixsalio.quicknotify.api.ContactsCallback
import com.ixsalio.quicknotify.bean.NotifyExtraBean
import com.ixsalio.quicknotify.bean.SimpleTextBean
import com.ixsalio.quicknotify.event.QuickNotifyReceiveEvent
import com.ixsalio.quicknotify.util.EventBusHelper
import com.ixsalio.quicknotify.util.QuickNotifyPrefs
import com.petterp.floatingx.FloatingX
import com.petterp.floatingx.assist.Direction
import com.petterp.floatingx.assist.helper.AppHelper
import com.petterp.floatingx.assist.helper.BasisHelper
import com.zj.mobile.init.IMInitialize
import com.zj.mobile.message.database.MessageRepository
import com.zj.mobile.message.database.entity.ContactsPeople
import com.zj.mobile.message.database.entity.RawMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuickNotifyApi {

    private class OnSuccessBeanType : TypeToken<ResponseBean>()

    private class GetCodeBeanType : TypeToken<ResponseBean>()

    private class GetErrorMessageBeanType : TypeToken<ResponseBean>()

    private class UnreadNumResultType : TypeToken<SimpleTextBean>()

    companion object {
        suspend fun getLastQuickNotifySendMessage(): RawMessage? = withContext(Dispatchers.IO) {
            MessageRepository.getInstance(b_2.a().c() as Context).rawMessageDao.queryLastQuickNotifySendMessage(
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
                        if (FloatingX.d().e()) {
                            FloatingX.d().i()
                        }
                        FloatingX.d().b()
                        // The view is tagged with the notify id, so later code can tell which
                        // notification the window belongs to.
                        FloatingX.d().f()?.tag = notifyId
                        val tvInfo = FloatingX.d().f()?.findViewById<TextView>(R.id.tv_info)
                        tvInfo?.text = info
                        FloatingX.d().f()?.findViewById<View>(R.id.tv_check)?.setOnClickListener {
                            FloatingX.d().i()
                            QuickNotifyDetailActivity.start(context, notifyId, false)
                            // Clearing the saved info after either button means a dismissed or
                            // opened notice is not shown again from storage.
                            QuickNotifyApi.saveNotifyInfo("", "")
                        }
                        FloatingX.d().f()?.findViewById<View>(R.id.tv_not_handle)?.setOnClickListener {
                            FloatingX.d().i()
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
                                .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                                .setAutoCancel(false)
                    }
                }
            }
        }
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
        while (i >= 0) {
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
                val localUserList = MessageRepository.getInstance(b_2.a().c() as Context)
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
        builder.a(R.layout.qn_dialog_quick_notify_message)
        builder.a(Direction.LEFT_OR_TOP)
        (builder as BasisHelper.Builder<AppHelper.Builder, AppHelper>).a(IMInitialize.LOG_OPEN)
        builder.a(0f, 0f, 0f, 100f)
        builder.c(false)
        builder.a(10f)
        builder.b(false)
        builder.d(true)
        builder.e(true)
        builder.a(false)
        // A null class array leaves the builder configured but with no extra per-activity
        // registration.
        val cs = classess ?: return
        for (c in cs) {
            builder.a(true, c)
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
