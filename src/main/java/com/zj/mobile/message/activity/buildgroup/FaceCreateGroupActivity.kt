/*
 * Runs a face-to-face group creation screen in which nearby users type the same four-digit code. A
 * valid code is sent to the server with the device location and the user's profile JSON. On
 * success, the screen switches from the input page to a second page that lists the users who
 * joined with that code, and the list is re-polled on a timer. The commit button checks the
 * group's status and either creates an IM group or invites the current user into the existing one.
 * EventBus events then open the chat or close the screen, and onDestroy stops polling, asks the
 * server to remove the group and clears the shared ids.
 */
package com.zj.mobile.message.activity.buildgroup

import android.app.Activity
import android.content.Intent
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.recyclical.datasource.toDataSource
import com.afollestad.recyclical.setup
import com.afollestad.recyclical.withItem
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.privatia.imsdk.IMInterface
import com.zj.mobile.ApiCallback
import com.zj.mobile.base.BaseActivity
import com.zj.mobile.bingo.util.AvaRectTransformer
import com.zj.mobile.bingo.util.initContentToolBar
import com.zj.mobile.bingo.util.location.ICallback
import com.zj.mobile.bingo.util.location.LocationBean
import com.zj.mobile.bingo.util.location.LocationUtil
import com.zj.mobile.bingo.view.VerifyCodeViewPlus
import com.zj.mobile.init.InitTopBarUtils
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.activity.MessageChatActivity
import com.zj.mobile.message.bean.DealCreateGroupChatBean
import com.zj.mobile.message.bean.GetDealGroupList
import com.zj.mobile.message.bean.GetDealGroupStatusBean
import com.zj.mobile.message.bean.StringBean
import com.zj.mobile.message.database.MessageRepository
import com.zj.mobile.message.database.entity.GroupDetail
import com.zj.mobile.message.other.CodedArgs
import com.zj.mobile.message.utils.DateUtils
import com.zj.mobile.message.utils.GlideUtils
import com.zj.mobile.message.utils.MainHandler
import com.zj.mobile.message.utils.ThreadExecutorUtils
import com.zj.mobile.message.utils.ToolsUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import java.util.Date
import java.util.TreeMap
import java.util.concurrent.TimeUnit

class FaceCreateGroupActivity : BaseActivity() {
    /**
     * Backing list for the joined-users RecyclerView; it is replaced wholesale from the creation
     * response and from each poll.
     */
    private val dataSource = emptyList<Any>().toDataSource()
    /**
     * Server result of the last successful creation; its groupId and dealConversationId feed
     * status checks, polling and group removal.
     */
    private var dealCreateGroupChatBean: DealCreateGroupChatBean? = null
    /**
     * Cached location, so a later creation attempt skips a new location request once one has
     * succeeded.
     */
    private var location: LocationBean? = null
    /**
     * IM group id derived from the status response's conversationId; openGroupChat does nothing
     * but close the dialog while it is null.
     */
    private var groupId: String? = null
    /**
     * Handle of the polling timer, kept so it can be cancelled on restart and in onDestroy.
     */
    private var subscription: Subscription? = null

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, FaceCreateGroupActivity::class.java))
        }
    }

    override fun processResult(message: Message) {

    }

    override fun reloadActivity() {

    }

    /**
     * Registers for EventBus here; the matching unregister is the last step of onDestroy.
     */
    override fun initViews() {
        EventBus.getDefault().register(this)
        initContentToolBar(R.layout.activity_face_create_group, "面对面建群")
        InitTopBarUtils.getInstance().initTopBar(this, findViewById(R.id.ll_top), findViewById(R.id.iv_top)).initTopBarBackground(findViewById(R.id.ll_top)).initTopTitle(findViewById(R.id.new_head_title)).initTopBackBnt(findViewById(R.id.new_head_back))
        showInputPage()
        findViewById<VerifyCodeViewPlus>(R.id.v_group_code2).setTextBackGroundColor(R.drawable.shape_transparent)
        findViewById<VerifyCodeViewPlus>(R.id.v_group_code2).isEnabled = false
        val codeView = findViewById<VerifyCodeViewPlus>(R.id.v_group_code)
        codeView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Only a complete four-character code is checked, so partial input triggers
                // nothing.
                if (s != null) {
                    if (s.length == 4) {
                        // Rejects a digit repeated four times: "7777" matches the back-reference,
                        // while "7778" does not.
                        if (RegexUtils.isMatch("(\\d)\\1{3}", s.toString())) {
                            ToastUtils.showShort("数字过于简单，请重新约定")
                            findViewById<VerifyCodeViewPlus>(R.id.v_group_code).setText("")
                        } else if (RegexUtils.isMatch("(0123|1234|2345|3456|4567|5678|6789|9876|8765|7654|6543|5432|4321|3210)", s.toString())) {
                            ToastUtils.showShort("数字过于简单，请重新约定")
                            findViewById<VerifyCodeViewPlus>(R.id.v_group_code).setText("")
                        } else {
                            InjectionWrapper.getTempInjection().hideKeyBoard(this@FaceCreateGroupActivity, findViewById<VerifyCodeViewPlus>(R.id.v_group_code))
                            submitGroupCreation()
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        // The keyboard is opened after a short delay rather than at once, giving the code view
        // time to be laid out first.
        findViewById<VerifyCodeViewPlus>(R.id.v_group_code).postDelayed({ showKeyboard() }, 100)
        // Fetches the location in advance without creating a group, so submitGroupCreation usually
        // finds it already cached.
        requestLocation(false)
        findViewById<TextView>(R.id.commit).setOnClickListener {
            onCommitClicked(it)
        }

    }

    private fun showKeyboard() {
        InjectionWrapper.getTempInjection().showKeyBoard(this, findViewById<VerifyCodeViewPlus>(R.id.v_group_code))
    }

    private fun onCommitClicked(view: View) {
        confirmGroupStatus()
    }

    /**
     * When createGroup is true, a successful fix re-enters submitGroupCreation, which now takes
     * the branch with a non-null location.
     */
    private fun requestLocation(createGroup: Boolean) {
        LocationUtil.getLocation(object : ICallback<LocationBean> {
            override fun onResult(arg: LocationBean?) {
                location = arg
                if (createGroup) {
                    submitGroupCreation()
                }
            }

            // On failure the code is cleared so the user can type it again; the location stays
            // null, so the next attempt asks for it again.
            override fun onError(throwable: Throwable?) {
                throwable?.printStackTrace()
                closeProgressDialog()
                findViewById<VerifyCodeViewPlus>(R.id.v_group_code).setText("")
                ToastUtils.showShort("定位失败，请检查定位权限是否开启")
            }
        })
    }

    private fun showCreatePage() {
        findViewById<View>(R.id.page1).visibility = View.GONE
        findViewById<View>(R.id.page2).visibility = View.VISIBLE
    }

    private fun showInputPage() {
        findViewById<View>(R.id.page1).visibility = View.VISIBLE
        findViewById<View>(R.id.page2).visibility = View.GONE
    }

    /**
     * Binds each User to the item layout. The avatar URL passed is empty, and a drawable built
     * from the user's name is given as the error image.
     */
    override fun initLogic() {
        val recyclerview = findViewById<RecyclerView>(R.id.recycler)
        recyclerview.setup {
            withDataSource(dataSource)
            withItem<User, ViewHolder>(R.layout.item_create_group_user) {
                onBind(::ViewHolder) { _, item ->
                    nameView.text = item.name
                    val nameDrawable = InjectionWrapper.getTempInjection().buildCircleNameDrawable(this@FaceCreateGroupActivity, item.name, avatarView)
                    GlideUtils.setImageViewByUrl(avatarView.context, "").error(nameDrawable).transform(AvaRectTransformer()).into(avatarView)
                }
            }
        }
    }

    /**
     * Without a creation result, the status query is sent with groupId 0 and the text "null" as
     * the conversation id, because the nullable value is passed through toString.
     */
    private fun confirmGroupStatus() {
        showProgressDialog()
        val groupId = dealCreateGroupChatBean?.result?.groupId ?: 0L
        val dealConversationId = dealCreateGroupChatBean?.result?.dealConversationId.toString()
        InjectionWrapper.getApiInjection().getDealGroupStatus(dealConversationId, groupId, object : ApiCallback<GetDealGroupStatusBean> {
            override fun success(dealGroupStatusBean: GetDealGroupStatusBean?) {
                closeProgressDialog()
                // Stores the deal ids and the displayed code in the shared temp injection before
                // branching; onDestroy later resets the two ids to null.
                InjectionWrapper.getTempInjection().setDealConversationId(dealCreateGroupChatBean?.result?.dealConversationId)
                InjectionWrapper.getTempInjection().setGroupId(dealCreateGroupChatBean?.result?.groupId)
                InjectionWrapper.getTempInjection().setCreateGroupNumberString(findViewById<VerifyCodeViewPlus>(R.id.v_group_code2).text.toString())
                val conversationId = dealGroupStatusBean?.result?.conversationId
                // A missing conversationId means no IM group exists yet, so one is created with an
                // empty member list. Otherwise the current user is invited, or the chat is opened
                // if they are already a member.
                if (conversationId == null) {
                    createImGroupChat(emptyList())
                    return
                }
                this@FaceCreateGroupActivity.groupId = ToolsUtils.convertTGroupId(conversationId)
                this@FaceCreateGroupActivity.groupId?.let { inviteMember(it) }
            }

            override fun failed(message: String?) {
                closeProgressDialog()
            }
        })
    }

    /**
     * Shows the progress dialog before the location check. When the location is missing, the
     * dialog stays up across the location request and this method runs again from its callback.
     */
    private fun submitGroupCreation() {
        showProgressDialog()
        if (location == null) {
            requestLocation(true)
            return
        }
        val groupPwd = findViewById<VerifyCodeViewPlus>(R.id.v_group_code).text.toString()
        val groupLongitude = location?.longitude.toString()
        val groupLatitude = location?.latitude.toString()
        // A TreeMap keeps the keys sorted, so the JSON is always written in avatar, id, name
        // order. These keys match the fields of the User class that joined users are parsed into.
        val param = TreeMap<String, String>()
        param["id"] = InjectionWrapper.getTempInjection().newMyUserId()
        param["avatar"] = InjectionWrapper.getTempInjection().myPhoto()
        param["name"] = InjectionWrapper.getTempInjection().myName()
        val userInfo = GsonUtils.toJson(param)
        val createDate = DateUtils.dateToStringByYmdHms(Date())
        // The code itself is masked in the log, while coordinates, user info and the timestamp are
        // written out.
        LogUtils.a("LogUtils", "dealCreateGroupChat:groupPwd->****,groupLongitude->${groupLongitude},groupLatitude->${groupLatitude},userInfo->${userInfo},createDate->${createDate},")
        InjectionWrapper.getApiInjection().createGroupChat(groupPwd, groupLongitude, groupLatitude, userInfo, createDate, object : ApiCallback<DealCreateGroupChatBean> {
            override fun success(arg: DealCreateGroupChatBean?) {
                // Copies the accepted code into the read-only second code view shown on the create
                // page.
                findViewById<VerifyCodeViewPlus>(R.id.v_group_code2).setText(groupPwd)
                dealCreateGroupChatBean = arg
                closeProgressDialog()
                showCreatePage()
                loadGroupUsers()
                startPolling()
            }

            // On failure the code is cleared and the keyboard is reopened so a new code can be
            // entered.
            override fun failed(message: String?) {
                closeProgressDialog()
                findViewById<VerifyCodeViewPlus>(R.id.v_group_code).setText("")
                InjectionWrapper.getTempInjection().showKeyBoard(this@FaceCreateGroupActivity, findViewById<VerifyCodeViewPlus>(R.id.v_group_code))
            }
        })
    }

    /**
     * Builds the group name from the current user's name, then each entry's "name" joined with
     * "、". With an empty list, "Li、" becomes "Li" and the title becomes "Li创建的群聊". A missing
     * "mobile" or "name" key turns into the text "null" through toString.
     */
    private fun createImGroupChat(dataList: List<Map<String, String>>) {
        var groupName = "${InjectionWrapper.getTempInjection().myName() + "、"}"
        val numbers = arrayListOf<String>()
        val userId = InjectionWrapper.getTempInjection().myIMPhone()
        val userName = InjectionWrapper.getTempInjection().myName()
        var name = ""
        var num = ""
        for (index in 0 until dataList.size) {
            numbers.add(dataList[index]["mobile"].toString())
            num += dataList[index]["mobile"].toString() + ","
            name += dataList[index]["name"].toString() + ","
            groupName += dataList[index]["name"].toString() + "、"
        }
        // The group name is cut to 15 characters, otherwise only the trailing separator is dropped
        if (groupName.length > 15) {
            groupName = groupName.substring(0, 15)
        } else if (groupName.isNotEmpty()) {
            groupName = groupName.substring(0, groupName.length - 1)
        }
        // Drops the trailing comma from the joined mobiles and names; for an empty list both stay
        // empty.
        if (num.isNotEmpty()) {
            num = num.substring(0, num.length - 1)
        }
        if (name.isNotEmpty()) {
            name = name.substring(0, name.length - 1)
        }
        IMInterface.createGroupChat(
                numbers,
                "${groupName}创建的群聊",
                null,
                num,
                name,
                "sip:1250000000@groupchat.example",
                1,
                userId,
                userName,
                1005,
                false
        )
    }

    /**
     * Delivered on the main thread so the dialog and finish calls touch the UI safely. Codes 3014
     * and 3019 only close the dialog, 3031 and 80001 open the chat, 4002 closes the screen, and
     * any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CodedArgs) {
        when (event.code) {
            3014 -> {
                closeProgressDialog()
            }
            3019 -> {
                closeProgressDialog()
            }
            3031 -> {
                openGroupChat()
            }
            4002 -> {
                finish()
            }
            80001 -> {
                openGroupChat()
            }
        }
    }

    /**
     * The database lookup runs on the single-thread executor so it stays off the main thread.
     */
    private fun openGroupChat() {
        if (groupId != null) {
            ThreadExecutorUtils.THREAD_SINGLE_POOL_EXECUTOR.execute {
                queryGroupDetail()
            }
        } else {
            closeProgressDialog()
        }
    }

    /**
     * If no detail row exists yet for the group, nothing is posted and the progress dialog stays
     * open.
     */
    private fun queryGroupDetail() {
        val groupDetail = MessageRepository.getInstance(this).groupDetailDao.queryGroupDetailByGroupId(groupId)
        if (groupDetail != null) {
            MainHandler.getInstance().post {
                openChatWithDetail(groupDetail)
            }
        }
    }

    /**
     * Finishing here also triggers onDestroy, which stops polling and asks the server to remove
     * the face-to-face group while the chat opens.
     */
    private fun openChatWithDetail(groupDetail: GroupDetail) {
        closeProgressDialog()
        finish()
        MessageChatActivity.openGroupChat(this, groupDetail.conversationId, groupDetail.groupId, groupDetail.groupName, "", true)
    }

    private fun inviteMember(groupId: String) {
        ThreadExecutorUtils.THREAD_SINGLE_POOL_EXECUTOR.execute {
            inviteIfNotMember(groupId)
        }
    }

    /**
     * Runs on the executor thread. A member goes straight to opening the chat; otherwise an
     * invitation is sent for the current user, and the chat can later be opened by the events
     * handled in onMessageEvent.
     */
    private fun inviteIfNotMember(groupId: String) {
        val userId = InjectionWrapper.getTempInjection().myIMPhone()
        val userName = InjectionWrapper.getTempInjection().myName()
        val isMember = MessageRepository.getInstance(this).isMemberInGroup(userId, groupId)
        if (isMember) {
            openGroupChat()
        } else
            IMInterface.inviteGroupMember(null, groupId, userId, userName, false)
    }

    // Refreshes the list of users who joined with the same code every 10 seconds
    private fun startPolling() {
        // Cancels any earlier timer so at most one poll runs at a time. The first tick comes 10
        // seconds after start, and ticks the subscriber cannot keep up with are dropped.
        subscription?.unsubscribe()
        subscription = Observable.interval(10, 10, TimeUnit.SECONDS).onBackpressureDrop().subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe {
            val groupId = dealCreateGroupChatBean?.result?.groupId ?: 0L
            val dealConversationId = dealCreateGroupChatBean?.result?.dealConversationId.toString()
            InjectionWrapper.getApiInjection().getDealGroupList(groupId, dealConversationId, object : ApiCallback<GetDealGroupList> {
                override fun success(groupList: GetDealGroupList?) {
                    // A null result leaves the current list untouched instead of emptying it.
                    val users = groupList?.result ?: return
                    dataSource.clear()
                    dataSource.addAll(users.map { GsonUtils.fromJson(it.userInfo, User::class.java) })
                }

                override fun failed(message: String?) {
                    closeProgressDialog()
                }
            })
        }
    }

    /**
     * Returns quietly when no group was created; the server's answer to the removal request is
     * ignored either way.
     */
    private fun releaseGroup() {
        val result = dealCreateGroupChatBean?.result ?: return
        val groupId = result.groupId ?: return
        InjectionWrapper.getApiInjection().removeGroup(groupId, object : ApiCallback<StringBean> {
            override fun success(bean: StringBean?) {
            }

            override fun failed(message: String?) {

            }
        })
    }

    /**
     * Stops the timer before releasing the group, so no poll follows the removal request; the
     * shared ids are then cleared and the EventBus subscription is removed.
     */
    override fun onDestroy() {
        super.onDestroy()
        subscription?.unsubscribe()
        releaseGroup()
        InjectionWrapper.getTempInjection().setGroupId(null)
        InjectionWrapper.getTempInjection().setDealConversationId(null)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Seeds the list from the users returned by creation. Each userInfo JSON is parsed into a
     * User, so it relies on the id, avatar and name keys built in submitGroupCreation.
     */
    private fun loadGroupUsers() {
        val resultUsers = dealCreateGroupChatBean?.result?.moaGroupUsers ?: return
        dataSource.clear()
        dataSource.addAll(resultUsers.map { GsonUtils.fromJson(it.userInfo, User::class.java) })
    }

    /**
     * Holds the name and avatar views looked up once per item view and bound in initLogic.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.name)
        val avatarView: ImageView = itemView.findViewById(R.id.avatar)
    }

    /**
     * Shape of each joined user's userInfo JSON; only name is shown in the list.
     */
    data class User(
            val id: String,
            val name: String,
            val avatar: String
    )
}
