/*
 * Wraps the meeting and IM SDKs behind one app-wide singleton. init applies the UI config, starts
 * the IM and meeting managers and installs a member-invite listener; login and logout open and
 * close the SDK session and IM connection; the remaining calls open the call, join, booking, list
 * and create-meeting pages. Most entry points first return early when the host reports isOutSDK()
 * and meetings are not switched on in IMInitialize. Page openers share one pattern: check the
 * runtime permissions they need, request them only if any are missing, show a toast on refusal,
 * then call a private opener. MeetingUser values reach the SDK only after toUserInfoBean converts
 * them, and init must assign mApp before logout or a successful login reads it.
 */
package com.zj.mobile.message.videomeeting

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import cn.valvalio.xtsdk.core.AppHolder
import cn.valvalio.xtsdk.core.XTUIConfig
import cn.valvalio.xtsdk.core.bean.NameDescription
import cn.valvalio.xtsdk.core.bean.UserInfoBean
import cn.valvalio.xtsdk.core.bean.XTMedia
import cn.valvalio.xtsdk.core.callback.PermissionCallback
import cn.valvalio.xtsdk.core.callback.SimpleCallback
import cn.valvalio.xtsdk.im.XTImManager
import cn.valvalio.xtsdk.meeting.MeetingManager
import cn.valvalio.xtsdk.meeting.MeetingManager2
import cn.valvalio.xtsdk.meeting.observer.MeetingListener
import cn.valvalio.xtsdk.meeting.receiver.meeting.XTMeetingInfo

import com.zj.mobile.init.IMInitialize
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.activity.SelectMediaForMeetingActivity
import com.zj.mobile.message.activity.SelectUserForMeetingActivity
import com.zj.mobile.message.utils.LogUtil
import com.zj.mobile.message.utils.ToolsUtils
import com.zj.mobile.util.PermissionUtil

object VideoMeetingManager {

    /**
     * App key passed as the first argument to AppHolder login; init replaces it only with a
     * non-blank value.
     */
    private var uat: String = "YOUR_APP_KEY"

    private var fallbackKey = "YOUR_FALLBACK_KEY"

    /**
     * Assigned only by init, and only after its gate passes; logout and the login success callback
     * read it, so calling them before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mApp: Application

    fun init(app: Application, uat: String) {
        // When the host runs outside the SDK and meetings are not opened, init does nothing, so no
        // SDK is started and mApp stays unassigned.
        if (InjectionWrapper.getTempInjection().isOutSDK() && !IMInitialize.getInstance().getOpenMeeting()) {
            return
        }

        mApp = app

        // A blank argument keeps the current key, so init(app, "  ") leaves uat unchanged.
        if (uat.isNotBlank()) {
            VideoMeetingManager.uat = uat
        }

        // UI config runs before the IM and meeting SDKs are initialised; AppHolder.initialize is then
        // called again at the end.
        initUiConfig(app)

        XTImManager.init(app)
        MeetingManager2.init(app)
        // 预约会议、会中邀请的选人：打开选人页，选中的人按会议页给的key交回
        MeetingManager2.getInstance().helper = object : MeetingListener {
            override fun handleMeetingEvent(activity: Activity, xtMeetingInfoBean: XTMeetingInfo) {
            }

            // userIds is not used; roomId goes into the same start() argument that
            // checkPermissionAndOpenSelectUser fills with a fixed event key.
            override fun inviteMembers(activity: Activity, userIds: List<String>, roomId: String) {
                SelectUserForMeetingActivity.start(activity, roomId, null)
            }
        }

        AppHolder.initialize(app)
    }

    /**
     * Builds a theme that uses one color for both primary and secondary with alpha 0.5, then
     * initialises AppHolder with logging off, that theme and a permission listener; a null
     * application makes the call a no-op.
     */
    fun initUiConfig(application: Application?) {
        if (InjectionWrapper.getTempInjection().isOutSDK() && !IMInitialize.getInstance().getOpenMeeting()) {
            return
        }

        application?.let { app ->
            val xtuiConfig =
                XTUIConfig.create().setPrimaryColor(R.color.new_color_ff32aaff)
                    .setSecondaryColor(R.color.new_color_ff32aaff).setAlpha(0.5f)
            AppHolder.initialize(app).setLogEnabled(false).setUiConfig(xtuiConfig).setListener(object : PermissionCallback {
                // Opens the picture picker whenever the SDK reports a permission result with a
                // non-null activity; the Boolean result is not checked, so the picker opens for
                // either outcome.
                override fun onPermission(p0: Activity?, p1: Boolean) {
                    p0?.let {
                        val intent = Intent(it,
                            SelectMediaForMeetingActivity::class.java)
                        intent.putExtra("KEY_TYPE", "TYPE_PICTURE")
                        it.startActivity(intent)
                    }
                }
            }).init()
        }
    }

    // 分享媒体列表
    fun shareMedia(mediaList: List<XTMedia>) {
        if (InjectionWrapper.getTempInjection().isOutSDK() && !IMInitialize.getInstance().getOpenMeeting()) {
            return
        }

        AppHolder.getInstance().dispatchSelectedImages(mediaList)
    }

    // 注销登录
    fun logout() {
        if (InjectionWrapper.getTempInjection().isOutSDK() && !IMInitialize.getInstance().getOpenMeeting()) {
            return
        }

        // Cleared before the IM disconnect and session reset; login sets it back to true.
        ToolsUtils.enableMeeting = false

        // 调用SDK im服务注销方法
        XTImManager.getInstance().disconnect()

        // 调用SDK注销方法
        AppHolder.getInstance().resetSession()

        // Re-applies the UI config and permission listener after resetSession, ready for the next
        // login; this needs mApp from init.
        initUiConfig(mApp)
    }

    fun login(MOAUserId: String) {
        if (InjectionWrapper.getTempInjection().isOutSDK() && !IMInitialize.getInstance().getOpenMeeting()) {
            return
        }

        // Set to true before the login request is sent, whether onSuccess or onError follows.
        ToolsUtils.enableMeeting = true

        // Logs in with the stored uat, the given user id and the host's display name; the result
        // arrives asynchronously in the callback below.
        AppHolder.getInstance().login(uat,
            MOAUserId, InjectionWrapper.getTempInjection().myName(),
            object : AppHolder.LoginCallback {
                override fun onSuccess(nameDescription: NameDescription?) {
                    LogUtil.logDebug("VMeeting",
                        "login success: id=${nameDescription?.name} ${nameDescription?.description}")

                    // Each successful login re-applies the UI config before connecting to IM.
                    initUiConfig(mApp)

                    // 连接im服务
                    val connect = XTImManager.getInstance()
                        .connect(nameDescription?.name ?: "", nameDescription?.description ?: "")
                    // A null name or description becomes an empty string, so connect still runs
                    // when the login result is empty; its return value is only logged.
                    LogUtil.logDebug("VMeeting", "connect state: $connect")
                }

                override fun onError(msg: String?) {
                    LogUtil.logDebug("VMeeting", "login error: id=$msg")
                }

            })
    }

    // 打开音频视频通话
    // user 对方的信息
    fun startVideoAudioCall(context: FragmentActivity, user: MeetingUser, isAudio: Boolean) {
        if (InjectionWrapper.getTempInjection().isOutSDK() && !IMInitialize.getInstance().getOpenMeeting()) {
            return
        }

        // Audio calls need only the microphone, while video calls also need the camera, so
        // isAudio=false asks for CAMERA and RECORD_AUDIO.
        val permissions = if (isAudio) {
            arrayOf(Manifest.permission.RECORD_AUDIO)
        } else {
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        }

        // The system prompt appears only when at least one permission is missing; when all are
        // granted, the call starts at once.
        if (PermissionUtil.lacksPermissions(context, *permissions)) {
            PermissionUtil.request(context, object : PermissionUtil.PermissionCallback {
                override fun onSuccessful() {
                    doVideoAudioCall(context, user, isAudio)
                }

                override fun onFailure() {
                    InjectionWrapper.getTempInjection().showToast("未获取到权限，无法完成操作，请获取到权限后重试")
                }
            }, permissions)
        } else {
            doVideoAudioCall(context, user, isAudio)
        }
    }

    private fun doVideoAudioCall(activity: FragmentActivity, user: MeetingUser, isAudio: Boolean) {
        // Repeats the gate, so a call reached later through the permission callback is still
        // blocked if the gate holds at that moment.
        if (InjectionWrapper.getTempInjection().isOutSDK() && !IMInitialize.getInstance().getOpenMeeting()) {
            return
        }

        // user is non-null here, so toUserInfoBean returns a bean; success and failure are only
        // logged.
        MeetingManager.getInstance().startCall(activity, toUserInfoBean(user),
            isAudio, object : SimpleCallback() {
                override fun onComplete() {
                    LogUtil.logDebug("VMeeting", "open videoAudioCall success")
                }

                override fun onResult(p0: String?, p1: String?) {
                    LogUtil.logDebug("VMeeting", "videoAudioCall fail: code=$p0 msg = $p1")
                }
            })
    }

    // 双人通话参数model
    private fun toUserInfoBean(user: MeetingUser?): UserInfoBean? {
        // Null input gives null; otherwise fields are copied crosswise: userId into nickName,
        // userName into headImage, nickName into remark and account into phone.
        if (user == null) {
            return null
        }
        val userInfoBean = UserInfoBean()
        userInfoBean.nickName = user.userId
        userInfoBean.headImage = user.userName
        userInfoBean.remark = user.nickName
        userInfoBean.phone = user.account
        return userInfoBean
    }

    // 选人结果交回会议页（预约会议、会中邀请）
    fun postSelectedUsers(mList: List<MeetingUser>, eventKey: String) {
        // The !! cannot fail, because mList holds non-null MeetingUser values and toUserInfoBean
        // returns null only for null input; this method has no isOutSDK/getOpenMeeting check.
        MeetingManager2.getInstance().postUsersEvent(mList.map { toUserInfoBean(it)!! }, eventKey)
    }

    // 检查权限并加入会议
    fun checkPermissionAndAddMeeting(activity: Activity) {
        if (InjectionWrapper.getTempInjection().isOutSDK() && !IMInitialize.getInstance().getOpenMeeting()) {
            return
        }

        // Joining, the meeting list and meeting creation each ask for storage, camera and
        // microphone together.
        val permissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        )

        if (PermissionUtil.lacksPermissions(activity, *permissions)) {
            PermissionUtil.request(activity, object : PermissionUtil.PermissionCallback {
                override fun onSuccessful() {
                    addMeeting(activity)
                }

                override fun onFailure() {
                    InjectionWrapper.getTempInjection().showToast("未获取到权限，无法完成操作，请获取到权限后重试")
                }
            }, permissions)
        } else {
            addMeeting(activity)
        }
    }

    // 直接打开会议页
    private fun addMeeting(activity: Activity) {
        if (InjectionWrapper.getTempInjection().isOutSDK() && !IMInitialize.getInstance().getOpenMeeting()) {
            return
        }

        // Opens the SDK's join page; the outcome is only logged.
        MeetingManager2.getInstance().openJoinMeetingPage(activity, object : SimpleCallback() {
            override fun onComplete() {
                LogUtil.logDebug("VMeeting", "addMeeting success")
            }

            override fun onResult(p0: String?, p1: String?) {
                LogUtil.logDebug("VMeeting", "addMeeting fail: code=$p0 msg = $p1")
            }
        })
    }

    // 打开预约页面
    fun openAppointmentPage(activity: Activity) {
        if (InjectionWrapper.getTempInjection().isOutSDK() && !IMInitialize.getInstance().getOpenMeeting()) {
            return
        }

        // Opens the SDK's booking page; success and failure codes are only logged.
        MeetingManager2.getInstance().openBookMeeting(activity, object : SimpleCallback() {
            override fun onComplete() {
                LogUtil.logDebug("VMeeting", "openMeetingAppointmentPage success")
            }

            override fun onResult(p0: String?, p1: String?) {
                LogUtil.logDebug("VMeeting", "openMeetingAppointmentPage fail: code=$p0 msg = $p1")
            }
        })
    }

    // 检查权限并查看会议列表
    fun checkPermissionAndOpenMeetingList(activity: Activity) {
        if (InjectionWrapper.getTempInjection().isOutSDK() && !IMInitialize.getInstance().getOpenMeeting()) {
            return
        }

        val permissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        )

        if (PermissionUtil.lacksPermissions(activity, *permissions)) {
            PermissionUtil.request(activity, object : PermissionUtil.PermissionCallback {
                override fun onSuccessful() {
                    openMeetingList(activity)
                }

                override fun onFailure() {
                    InjectionWrapper.getTempInjection().showToast("未获取到权限，无法完成操作，请获取到权限后重试")
                }
            }, permissions)
        } else {
            openMeetingList(activity)
        }
    }

    // 打开会议列表页
    private fun openMeetingList(activity: Activity) {
        if (InjectionWrapper.getTempInjection().isOutSDK() && !IMInitialize.getInstance().getOpenMeeting()) {
            return
        }

        // Opens the SDK's main meeting page; the outcome is only logged.
        MeetingManager2.getInstance().openMeetingMain(activity, object : SimpleCallback() {
            override fun onComplete() {
                LogUtil.logDebug("VMeeting", "openMeetingList success")
            }

            override fun onResult(p0: String?, p1: String?) {
                LogUtil.logDebug("VMeeting", "openMeetingList fail: code=$p0 msg = $p1")
            }
        })
    }

    /**
     * 选择用户后或者用户详情页面的创建会议的方法
     *
     * @param activity  当前activity
     * @param mList     需要拉到会议中的用户列表
     */
    fun checkPermissionAndInviteUsers(activity: Activity, mList: ArrayList<MeetingUser>?) {
        if (InjectionWrapper.getTempInjection().isOutSDK() && !IMInitialize.getInstance().getOpenMeeting()) {
            return
        }

        val permissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        )

        if (PermissionUtil.lacksPermissions(activity, *permissions)) {
            PermissionUtil.request(activity, object : PermissionUtil.PermissionCallback {
                override fun onSuccessful() {
                    openCreateMeetingPage(mList, activity)
                }

                override fun onFailure() {
                    InjectionWrapper.getTempInjection().showToast("未获取到权限，无法完成操作，请获取到权限后重试")
                }
            }, permissions)
        } else {
            openCreateMeetingPage(mList, activity)
        }
    }

    private fun openCreateMeetingPage(mList: java.util.ArrayList<MeetingUser>?, activity: Activity) {
        val userList = ArrayList<UserInfoBean>()
        if (InjectionWrapper.getTempInjection().isOutSDK() && !IMInitialize.getInstance().getOpenMeeting()) {
            return
        }

        // A null mList opens the page with no invitees, and null elements are skipped, so [a,
        // null, b] yields two beans in the same order.
        if (mList != null) {
            for (user in mList) {
                if (user != null) {
                    userList.add(toUserInfoBean(user)!!)
                }
            }
        }
        // The converted list goes to the SDK's create-meeting page; the result is only logged.
        MeetingManager2.getInstance()
            .openMeetingWithUsers(activity, userList, object : SimpleCallback() {
                override fun onComplete() {
                    LogUtil.logDebug("VMeeting", "openCreateMeetingPage success")
                }

                override fun onResult(p0: String?, p1: String?) {
                    LogUtil.logDebug("VMeeting", "openCreateMeetingPage fail: code=$p0 msg = $p1")
                }

            })
    }

    // 会议中选人界面
    fun checkPermissionAndOpenSelectUser(activity: Activity) {
        // Runs without the isOutSDK/getOpenMeeting gate; once permissions are held, it opens the
        // picker with the fixed key KEY_EVENT_SELECT_USER_OPEN_MEETING where the invite listener
        // passes a room id.
        val permissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        )

        if (PermissionUtil.lacksPermissions(activity, *permissions)) {
            PermissionUtil.request(activity, object : PermissionUtil.PermissionCallback {
                override fun onSuccessful() {
                    SelectUserForMeetingActivity.start(activity, "KEY_EVENT_SELECT_USER_OPEN_MEETING", null)
                }

                override fun onFailure() {
                    InjectionWrapper.getTempInjection().showToast("未获取到权限，无法完成操作，请获取到权限后重试")
                }
            }, permissions)
        } else {
            SelectUserForMeetingActivity.start(activity, "KEY_EVENT_SELECT_USER_OPEN_MEETING", null)
        }
    }
}
