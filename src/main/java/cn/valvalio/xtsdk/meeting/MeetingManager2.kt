/*
 * Exposes the SDK's meeting entry points and watches for meeting invites. Each public opener first
 * requires a non-empty token and, in most cases, no active call, then starts the matching activity
 * and reports through SimpleCallback. Invite notifications arriving through EventBus2 start a
 * retry loop on the handler: a check runs at once and then about once a second, each fetching
 * meeting details and opening the invite dialog for version 1 workflows. Opening the dialog
 * cancels pending checks and re-posts the notification, which this instance recognizes through
 * selfPostedInviteId and ignores; finish or cancel events clear the handler queue.
 */
package cn.valvalio.xtsdk.meeting

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import cn.valvalio.xtsdk.core.AppHolder
import cn.valvalio.xtsdk.core.MessageEvent
import cn.valvalio.xtsdk.core.bean.UserInfoBean
import cn.valvalio.xtsdk.core.bean.WorkflowInfo
import cn.valvalio.xtsdk.core.callback.SimpleCallback
import cn.valvalio.xtsdk.core.message.EventBus2
import cn.valvalio.xtsdk.core.message.MessageListener
import cn.valvalio.xtsdk.core.net.ChatApi
import cn.valvalio.xtsdk.core.net.ResultCallback
import cn.valvalio.xtsdk.core.session.ConfigCache
import cn.valvalio.xtsdk.core.session.InfoCache
import cn.valvalio.xtsdk.core.utils.IntentUtils
import cn.valvalio.xtsdk.core.utils.LogUtils
import cn.valvalio.xtsdk.core.utils.ScreenKeeper
import cn.valvalio.xtsdk.core.utils.ToastUtils2
import cn.valvalio.xtsdk.im.MeetingCallReceiver
import cn.valvalio.xtsdk.im.XTImManager
import cn.valvalio.xtsdk.meeting.meeting.BookMeetingActivity
import cn.valvalio.xtsdk.meeting.meeting.JoinMeetingActivity
import cn.valvalio.xtsdk.meeting.meeting.MeetingInviteDialogActivity
import cn.valvalio.xtsdk.meeting.meeting.MeetingMainActivity
import cn.valvalio.xtsdk.meeting.observer.MeetingListener
import cn.wildfirechat.remote.ChatManager

class MeetingManager2 : MessageListener {

    @JvmField
    var helper: MeetingListener? = null

    /**
     * Bound to the looper of the thread that builds the instance, so invite checks are handled on
     * that thread.
     */
    @JvmField
    var handler: Handler = object : Handler(Looper.myLooper()) {
        override fun handleMessage(msg: Message) {
            // Each delivered check queues the next one before trying to open the page. Checks
            // therefore repeat every second until retryCount reaches 60, the invite page opens,
            // or a finish or cancel event clears the queue.
            if (msg.what == this@MeetingManager2.inviteMessageWhat) {
                postInviteCheck(false, msg.obj as String)
                openMeetingInvitePage(msg.obj as String)
            }
        }
    }

    /**
     * The what code that marks invite-check messages, used both to send them and to remove them.
     */
    private var inviteMessageWhat = 16781364
    /**
     * Counts delayed checks for the current invite; it is reset to 0 whenever a new invite
     * notification starts a loop.
     */
    private var retryCount = 0

    /**
     * Id of the invite notification this instance posted itself after opening the invite page.
     */
    @Volatile
    private var selfPostedInviteId: String? = null

    init {
        // Registering here means registerMessage starts receiving EventBus2 events as soon as an
        // instance is constructed.
        EventBus2.getInstance().addListener(this)
    }

    companion object {
        private var instance: MeetingManager2? = null

        @JvmStatic
        fun getInstance(): MeetingManager2 {
            // Lazily creates the shared instance, so the constructor's EventBus2 registration
            // happens on this first call.
            if (instance == null) instance = MeetingManager2()
            return instance!!
        }

        /**
         * 使用API初始化Meeting
         */
        @JvmStatic
        fun init(application: Application) {
            // If getInstance or an earlier init already created the instance, none of the setup
            // below runs.
            if (instance != null) {
                return
            }
            instance = MeetingManager2()


            //开启Meeting
            var config = ConfigCache.getInstance().config
            // Reads, changes and writes back the cached config so that meetings stay enabled for
            // later reads.
            config.enableMeeting = true
            ConfigCache.getInstance().config = config

            // Lets AppHolder open an invite by code, routed through inviteMeeting with no
            // callback.
            AppHolder.getInstance().inviteOpener = { activity, s ->
                openInvite(activity, s)
            }
            AppHolder.getInstance().imHandler = object : AppHolder.ImHandler {
                override fun startCall(activity: FragmentActivity, user: UserInfoBean, audioOnly: Boolean, callback: SimpleCallback) =
                    MeetingManager.getInstance().startCall(activity, user, !audioOnly, callback)

                override fun openChat(activity: FragmentActivity, user: UserInfoBean, callback: SimpleCallback) =
                    XTImManager.getInstance().openSingleChat(activity, user.nickName, callback)
            }

            // Starts with the in-call flag cleared, since most openers here refuse to run while it
            // is set.
            ScreenKeeper.setInCall(false)

            // Any existing engine is destroyed before MeetingManager.init runs.
            im.zego.zegoexpress.ZegoExpressEngine.destroyEngine(null)

            MeetingManager.init(application)

            Log.d("XT_Log", "初始化Meeting成功")
        }

        private fun openInvite(activity: Activity, code: String) {
            getInstance().inviteMeeting(activity, code, null)
        }
    }

    /**
     * 主动打开会议邀请窗口
     */
    fun inviteMeeting(activity: Activity, code: String, callback: SimpleCallback?) {
        //校验Token
        if (TextUtils.isEmpty(InfoCache.getInstance().token)) {
            // A missing token ends the call here; code 10000 reaches the callback only if one was
            // given.
            callback?.let {
                LogUtils.logDebug("code:10000 and need use api baseAccess")
                it.onResult("10000", "need use api baseAccess")
            }
            return
        }

        // A code made only of whitespace counts as empty and is rejected with 10001.
        var isInvalidParam = code.trim().isEmpty()
        if (isInvalidParam) {
            val errorMsg = "code:10001 , check params is right"
            Log.e("CheckError", errorMsg)
            callback?.onResult("10001", "check params is right")
            return
        }

        // Refusing during a call shows a toast but does not call the callback.
        if (ScreenKeeper.isInCall()) {
            ToastUtils2.show("请先结束当前通话")
            return
        }


        ChatApi.getMeetingDetail(code, object : ResultCallback<WorkflowInfo> {
            override fun onSuccess(data: WorkflowInfo?) {
                val workflow = data as WorkflowInfo
                callback?.onComplete()

                val bundle = Bundle()
                // The dialog receives the code as given, not the id from the fetched workflow.
                bundle.putString("meeting_invite_id", code)
                val intent = Intent(activity, MeetingInviteDialogActivity::class.java)
                intent.putExtras(bundle)
                activity.startActivity(intent)
            }

            // Failure codes and messages from the server are shown and forwarded unchanged.
            override fun onFailure(code: String, msg: String) {
                ToastUtils2.show(msg)
                LogUtils.logDebug("code:$code  error:$msg")
                callback?.onResult(code, msg)
            }
        })
    }

    /**
     * 打开会议主页
     */
    fun openMeetingMain(activity: Activity, callback: SimpleCallback?) {
        //校验Token
        if (TextUtils.isEmpty(InfoCache.getInstance().token)) {
            callback?.let {
                LogUtils.logDebug("code:10000 and need use api baseAccess")
                it.onResult("10000", "need use api baseAccess")
            }
            return
        }
        if (ScreenKeeper.isInCall()) {
            ToastUtils2.show("请先结束当前通话")
            return
        }
        // onComplete is reported before the activity starts.
        callback?.onComplete()
        activity.startActivity(Intent(activity, MeetingMainActivity::class.java))
    }

    /**
     * 在提供的用户列表基础上发起会议
     *
     * @param activity     Activity实例
     * @param users  用户列表
     * @param callback     回调
     */
    fun openMeetingWithUsers(
        activity: Activity, users: List<UserInfoBean>, callback: SimpleCallback?
    ) {
        //校验Token
        if (TextUtils.isEmpty(InfoCache.getInstance().token)) {
            callback?.let {
                LogUtils.logDebug("code:10000 and need use api baseAccess")
                it.onResult("10000", "need use api baseAccess")
            }
            return
        }

        if (ScreenKeeper.isInCall()) {
            ToastUtils2.show("请先结束当前通话")
            return
        }

        callback?.onComplete()

        val intent = Intent(activity, JoinMeetingActivity::class.java)
        val bundle = Bundle()
        // Copied into an ArrayList because putParcelableArrayList accepts only that type.
        bundle.putParcelableArrayList("selected_users_imUid", ArrayList(users))
        intent.putExtra("add_or_create_type", true)
        intent.putExtra("add_or_create", true)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    fun postUsersEvent(users: List<UserInfoBean>?, eventKey: String) {
        // Null or empty lists send nothing.
        if (!users.isNullOrEmpty()) {
            EventBus2.getInstance().sendMessage(MessageEvent(eventKey, users))
        }
    }


    override fun registerMessage(message: Any?, what: Int) {
        if (message is MessageEvent) {
            when (message.action) {
                "xt-meeting.invite.notify" -> {
                    val inviteId = message.message as String
                    // This is the echo of the notification sent from openMeetingInvitePage.
                    // Clearing the id means a later real notification with the same id is handled
                    // normally.
                    if (inviteId == selfPostedInviteId) {
                        selfPostedInviteId = null
                        return
                    }
                    // A new invite restarts the count, so the first check runs at once.
                    retryCount = 0
                    postInviteCheck(
                        true,
                        inviteId
                    )
                }
                "xt-sdk.finish", "xt-meeting.invite.cancel" -> {
                    // removeCallbacksAndMessages(null) clears every pending message and callback
                    // on this handler, not only invite checks.
                    handler.removeMessages(inviteMessageWhat)
                    handler.removeCallbacksAndMessages(null)
                }
            }
        }
    }

    private fun openMeetingInvitePage(msg: String) {
        // During a call this attempt does nothing, but the check already queued by handleMessage
        // keeps the loop running.
        if (ScreenKeeper.isInCall()) {
            return
        }
        LogUtils.logDebug("打开会议邀请页面逻辑:openMeetingInvitePage  " + ScreenKeeper.isInCall())
        ChatApi.getMeetingDetail(msg, object : ResultCallback<WorkflowInfo> {
            override fun onSuccess(data: WorkflowInfo?) {
                val workflow = data as WorkflowInfo
                LogUtils.logDebug("=======收到会议邀请消息：00000111112222")
                if (!ScreenKeeper.isInCall()) {
                    // Only version 1 workflows open the dialog; other versions leave the retry
                    // loop running.
                    if (workflow.version == 1) {
                        LogUtils.logDebug("=======收到会议邀请消息：000002222222")
                        val bundle = Bundle()
                        bundle.putString("meeting_invite_id", workflow.workId.toString())
                        val intent =
                            IntentUtils.newIntent(
                                ChatManager.Instance().getApplicationContext(),
                                "cn.valvalio.xtsdk.meeting.meeting.MeetingInviteDialogActivity",
                                bundle
                            )
                        MeetingCallReceiver.startActivityFromContext(
                            ChatManager.Instance().getApplicationContext(), intent,
                            "cn.valvalio.xtsdk.meeting.meeting.MeetingInviteDialogActivity"
                        )
                        // Cancels the check that handleMessage queued just before this attempt,
                        // which ends the loop.
                        handler.removeMessages(inviteMessageWhat)
                        // Set before sending so the echo is recognized whenever EventBus2 delivers
                        // it.
                        selfPostedInviteId = workflow.workId.toString()
                        // Re-posts the invite notification with the workflow's id. This
                        // instance ignores its own post, so no new check is queued.
                        EventBus2.getInstance().sendMessage(
                            MessageEvent(
                                "xt-meeting.invite.notify",
                                workflow.workId.toString()
                            )
                        )
                    }
                }
            }

            // Failures are ignored; the queued check tries again a second later.
            override fun onFailure(code: String, msg: String) {

            }
        })
    }

    // 每秒重新检查一次会议邀请，最多60次
    private fun postInviteCheck(first: Boolean, msg: String) {
        // Example: the first check is sent at once with retryCount 0. Each handled check then
        // calls this with first false, which raises the count to 1, 2 and so on up to 60, each
        // posted one second later. When a handled check finds retryCount at 60, nothing more is
        // queued, so one invite gets at most 61 attempts.
        if (retryCount >= 60) {
            handler.removeMessages(inviteMessageWhat)
            return
        }
        val message = Message()
        message.obj = msg
        message.what = inviteMessageWhat
        if (first) {
            retryCount = 0
            handler.sendMessage(message)
        } else {
            retryCount++
            handler.sendMessageDelayed(message, 1000)
        }
    }

    /**
     * 加入会议
     */
    fun openJoinMeetingPage(activity: Activity, callback: SimpleCallback?) {
        //校验Token
        if (TextUtils.isEmpty(InfoCache.getInstance().token)) {
            callback?.let {
                LogUtils.logDebug("code:10000 and need use api baseAccess")
                it.onResult("10000", "need use api baseAccess")
            }
            return
        }
        if (ScreenKeeper.isInCall()) {
            ToastUtils2.show("请先结束当前通话")
            return
        }
        callback?.onComplete()
        JoinMeetingActivity.start(activity, false)
    }

    /**
     * 预约会议
     */
    fun openBookMeeting(activity: Activity, callback: SimpleCallback?) {
        //校验Token
        if (TextUtils.isEmpty(InfoCache.getInstance().token)) {
            callback?.let {
                LogUtils.logDebug("code:10000 and need use api baseAccess")
                it.onResult("10000", "need use api baseAccess")
            }
            return
        }
        // Unlike the other openers, booking has no in-call check; only the token is required.
        callback?.onComplete()
        val intent = Intent(activity, BookMeetingActivity::class.java)
        activity.startActivity(intent)
    }
}
