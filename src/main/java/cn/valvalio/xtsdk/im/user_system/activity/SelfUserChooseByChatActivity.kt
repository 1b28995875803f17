/*
 * Lets the user pick recent chat groups, either directly or as a route into one group's members,
 * and reports the picks to a SelectAdapter. launch parks the selection, exclusions, data types and
 * listener in companion fields, and the instance reads those fields instead of intent extras. With
 * Group among the data types a tap toggles the chat in the shared selection; otherwise it opens
 * SelfUserChooseByGroupUserActivity on the same list. The submit button and a
 * CHOOSE_SELFUSER_GROUP_SUBMIT event both turn checked entries into results and then finish.
 */
package cn.valvalio.xtsdk.im.user_system.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.valvalio.xtsdk.core.MessageEvent
import cn.valvalio.xtsdk.core.message.EventBus2
import cn.valvalio.xtsdk.core.message.MessageListener
import cn.valvalio.xtsdk.core.bean.ChatListBean
import cn.valvalio.xtsdk.core.bean.ChooseResultInfo
import cn.valvalio.xtsdk.core.bean.SelfUserInfo
import cn.valvalio.xtsdk.core.callback.SelectAdapter
import cn.valvalio.xtsdk.core.constant.TargetDataType
import cn.valvalio.xtsdk.core.net.ChatApi
import cn.valvalio.xtsdk.core.net.ResultCallback
import cn.valvalio.xtsdk.core.utils.ToastUtils2
import cn.valvalio.xtsdk.core.view.list.OnItemClickListener
import cn.valvalio.xtsdk.im.R
import cn.valvalio.xtsdk.im.base.WfcBaseActivity
import cn.valvalio.xtsdk.im.group.GroupViewModel
import cn.valvalio.xtsdk.im.user_system.adapter.GroupChooseAdapter

class SelfUserChooseByChatActivity : WfcBaseActivity(), MessageListener {
    private lateinit var groupViewModel: GroupViewModel
    private lateinit var mAdapter: GroupChooseAdapter
    /**
     * Captures the companion listener when this instance is built. onDestroy compares against it,
     * so only the instance whose launch set the shared state clears it, and a newer launch's state
     * is left alone.
     */
    private val ownListener = listener

    override fun getLayoutId(): Int = R.layout.activity_selfuser_choose_by_chat

    override fun initData() {
        super.initData()
        groupViewModel = initViewModel(GroupViewModel::class.java)
    }

    override fun initView() {
        super.initView()
        EventBus2.getInstance().addListener(this)
        setTitle("")
        mAdapter = GroupChooseAdapter(groupViewModel)
        // Requires launch to have set dataTypes. With Group present, rows get checkboxes and taps
        // toggle selection; otherwise taps open the member picker.
        if (dataTypes!!.contains(TargetDataType.Group)) {
            mAdapter.setCheckable(true)
            setTitleText("选择聊天群")
        } else {
            setTitleText("选择聊天群成员")
            mAdapter.setCheckable(false)
        }
        findViewById<RecyclerView>(R.id.rvChooseUser).adapter = mAdapter
        selectedUserList?.let { refreshSelectionState(it) }
        selectedUserList?.let { mAdapter.setSelectedUsers(it) }
        loadChatList()
        setListeners()
    }

    private fun setListeners() {
        mAdapter.setClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                if (dataTypes!!.contains(TargetDataType.Group)) {
                    val item = mAdapter.getItem(position) as ChatListBean
                    item.checked = !item.checked
                    if (item.checked) {
                        val selectSelfUserInfo = SelfUserInfo()
                        selectSelfUserInfo.imUid = item.imGroupId
                        selectSelfUserInfo.avatar = item.avatar
                        selectSelfUserInfo.name = item.groupName
                        selectSelfUserInfo.isChecked = true
                        // extraCount 2 tags the entry as a group, and both submit paths read it
                        // when filling ChooseResultInfo.id.
                        selectSelfUserInfo.extraCount = 2
                        selectedUserList?.add(selectSelfUserInfo)
                    } else {
                        // Unchecking leaves the entry in the list with isChecked false; the
                        // counter and both submit paths skip such entries.
                        selectedUserList!!.apply {
                            for (ads in this) {
                                if (ads.imUid == item.imGroupId) {
                                    ads.isChecked = false
                                }
                            }
                        }
                    }
                    selectedUserList?.let { refreshSelectionState(it) }
                } else {
                    var members = groupViewModel.getGroupMembers(
                        (mAdapter.getItem(position) as ChatListBean).imGroupId,
                        false
                    )
                    if (members.isEmpty()) {
                        ToastUtils2.show("此群没有成员")
                    } else {
                        // The picker opens only when the selection, exclusions and listener are
                        // all non-null. It gets the same selection list object, so its changes
                        // land in this screen's shared state.
                        selectedUserList?.let { selected ->
                            excludeUserList?.let { exclude ->
                                listener?.let { chooseListener ->
                                    var item = mAdapter.getItem(position) as ChatListBean
                                    SelfUserChooseByGroupUserActivity.launch(
                                        this@SelfUserChooseByChatActivity,
                                        selected, exclude,
                                        item.imGroupId, item.groupName,
                                        chooseListener
                                    )
                                }
                            }
                        }
                    }
                }
            }

            override fun onItemChildClick(view: View?, position: Int) {

            }

        })
        findViewById<TextView>(R.id.submit_btn).setOnClickListener {
            if (selectedUserList!!.isNotEmpty()) {
                // Each checked entry maps onto ChooseResultInfo with shifted fields: parentId from
                // id, name from imUid, code from avatar, title from name, extra from userNo,
                // subtitle from mobile, url from mail, id from extraCount, and data holding the
                // original entry.
                var tmpList = ArrayList<ChooseResultInfo>()
                for (sui in selectedUserList!!) {
                    if (sui.isChecked) {
                        val tmpUser = ChooseResultInfo()
                        tmpUser.id = sui.extraCount
                        tmpUser.parentId = sui.id
                        tmpUser.name = sui.imUid
                        tmpUser.code = sui.avatar
                        tmpUser.title = sui.name
                        tmpUser.extra = sui.userNo
                        tmpUser.subtitle = sui.mobile
                        tmpUser.url = sui.mail
                        tmpUser.data = sui
                        tmpList.add(tmpUser)
                    }
                }
                listener?.onChooseResult(tmpList)
                finish()
            } else {
                // The listener is called before finish in both branches, here with an empty list.
                // A non-empty selection whose entries are all unchecked also yields an empty list
                // above.
                listener?.onChooseResult(ArrayList())
                finish()
            }
        }
    }

    private fun loadChatList() {
        ChatApi.getRecentChats(object : ResultCallback<List<ChatListBean>> {
            override fun onSuccess(result: List<ChatListBean>?) {
                // An empty result returns early and leaves the adapter's previous contents in
                // place.
                if (result?.isEmpty() == true) return
                // Mark the chats that are already selected
                for (chat in result!!) {
                    // If the shared selection is null, this return leaves onSuccess altogether, so
                    // the adapter is not filled.
                    for (cb in selectedUserList ?: return) {
                        // A chat is pre-checked when some selected entry with isChecked true has
                        // an imUid equal to the chat's imGroupId.
                        if (chat.imGroupId == cb.imUid && cb.isChecked) {
                            chat.checked = true
                        }
                    }
                }
                mAdapter.setNewData(result)
            }

            override fun onFailure(errorCode: String?, errorMsg: String?) {
                ToastUtils2.show(errorMsg)
            }
        })
    }

    /**
     * Counts checked entries only; for example, three entries of which one was unchecked show
     * 已选择：2 位联系人.
     */
    private fun refreshSelectionState(selectedUsers: List<SelfUserInfo>) {
        var cnt = 0
        for (sui in selectedUsers) {
            if (sui.isChecked) {
                ++cnt
            }
        }
        findViewById<TextView>(R.id.submit_btn).text = " 确定 "
        findViewById<TextView>(R.id.selected_count_tv).text = "已选择：$cnt 位联系人"
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Every entry, checked or not, is reported through onSelfSelected after the superclass has
        // handled the back press.
        if (selectedUserList!!.isNotEmpty()) {
            for (item in selectedUserList!!) {
                listener?.onSelfSelected(item)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus2.getInstance().removeListener(this)
        // A finishing instance clears the companion fields only if no later launch has replaced
        // the listener; destroys that are not finishing, such as configuration changes, keep them.
        if (isFinishing && listener === ownListener) {
            listener = null
            selectedUserList = null
            excludeUserList = null
            dataTypes = null
        }
    }

    override fun registerMessage(messageContent: Any?, subCode: Int) {
        messageContent as MessageEvent
        if (messageContent.action == "CHOOSE_SELFUSER_GROUP") {
            // The event's list replaces the shared reference itself, so later toggles and submits
            // act on the sender's list. A null message clears the selection and skips the refresh.
            selectedUserList = messageContent.message as MutableList<SelfUserInfo>?
            if (selectedUserList != null) {
                mAdapter.setSelectedUsers(selectedUserList!!)
                mAdapter.notifyDataSetChanged()
                refreshSelectionState(selectedUserList!!)
            }
        } else if (messageContent.action == "CHOOSE_SELFUSER_GROUP_SUBMIT") {
            if (selectedUserList!!.isNotEmpty()) {
                var tmpList = ArrayList<ChooseResultInfo>()
                for (sui in selectedUserList!!) {
                    if (sui.isChecked) {
                        val tmpUser = ChooseResultInfo()
                        // Unlike the button path, id is normalised here: a group entry with
                        // extraCount 2 gives id 2, and any other value, such as 0, gives 1.
                        tmpUser.id = if (sui.extraCount == 2) 2 else 1
                        tmpUser.parentId = sui.id
                        tmpUser.name = sui.imUid
                        tmpUser.code = sui.avatar
                        tmpUser.title = sui.name
                        tmpUser.extra = sui.userNo
                        tmpUser.subtitle = sui.mobile
                        tmpUser.url = sui.mail
                        tmpUser.data = sui
                        tmpList.add(tmpUser)
                    }
                }
                listener?.onChooseResult(tmpList)
                finish()
            } else {
                listener?.onChooseResult(ArrayList())
                finish()
            }
        }
    }

    companion object {
        /**
         * These fields are shared between launch and the running instance, so only one picker's
         * state is held at a time and a second launch overwrites the first.
         */
        private var selectedUserList: MutableList<SelfUserInfo>? = null
        private var excludeUserList: List<SelfUserInfo>? = null
        private var listener: SelectAdapter? = null
        private var dataTypes: List<TargetDataType>? = null

        @JvmStatic
        fun launch(
            context: Context,
            selectedUserList: MutableList<SelfUserInfo>,
            excludeUserList: List<SelfUserInfo>,
            dataTypes: List<TargetDataType>,
            listener: SelectAdapter
        ) {
            // Stored before startActivity because initView and the click handlers read these
            // fields rather than the intent.
            this.listener = listener
            this.selectedUserList = selectedUserList
            this.excludeUserList = excludeUserList
            this.dataTypes = dataTypes
            val intent = Intent(context, SelfUserChooseByChatActivity::class.java)
            context.startActivity(intent)
        }
    }
}
