/*
 * Lets the user pick whole teams, or open a team to pick its members, and reports the picks to a
 * caller-supplied listener. The static start call stores the shared selection list, the excluded
 * users, the data types and the listener in the companion object before launching, and initViews
 * reads them with non-null assertions. One page of groups is fetched into the adapter. Taps either
 * toggle a team inside the shared selection list or open the member screen with that same list.
 * Event-bus messages can replace the selection or trigger submission, and submission converts
 * checked entries into ChooseResultInfo objects and finishes.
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
import cn.valvalio.xtsdk.core.bean.ChooseResultInfo
import cn.valvalio.xtsdk.core.bean.GroupListBean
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
import cn.valvalio.xtsdk.im.user_system.adapter.GroupListAdapter

//按团队选择团队或团队成员
class SelfUserChooseByGroupActivity : WfcBaseActivity(),MessageListener {


    /**
     * Becomes true only after the adapter, the initial count, and the view setup in initViews are
     * done.
     */
    private var initialized = false

    private lateinit var mAdapter: GroupListAdapter

    /**
     * Companion fields are static, so they outlive the activity and are overwritten by each start
     * call.
     */
    companion object SelfUserChooseByGroupCompanion {
        private var selectedUsers: MutableList<SelfUserInfo>? = null
        var excludeUsers: List<SelfUserInfo>? = null
        private var dataTypes: List<TargetDataType>? = null

        private var listener: SelectAdapter? = null
        @JvmStatic
        fun start(
            context: Context,
            selectedUserList: MutableList<SelfUserInfo>,
            excludeUserList: List<SelfUserInfo>,
            dataTypes: List<TargetDataType>,
            listener: SelectAdapter,
        ) {
            // All four values are stored before startActivity so that initViews finds them set.
            this.listener = listener
            this.selectedUsers = selectedUserList
            this.excludeUsers = excludeUserList
            this.dataTypes = dataTypes
            context.startActivity(Intent(context, SelfUserChooseByGroupActivity::class.java))
        }

    }

    override fun getLayoutId(): Int = R.layout.activity_selfuser_choose_by_group

    private val pageSize = 200
    private var page = 1
    /**
     * Rows from each successful load are appended here, so the list holds every page loaded so
     * far.
     */
    private val groups: MutableList<GroupListBean.GroupItem> = mutableListOf()

    private lateinit var groupViewModel: GroupViewModel

    override fun setupViewModel() {
        super.setupViewModel()
        // groupViewModel must be set before initViews, which passes it into the adapter and later
        // asks it for members.
        groupViewModel = initViewModel(GroupViewModel::class.java)
    }

    override fun initViews() {
        super.initViews()
        // Registration lets registerMessage receive events, and onDestroy removes it.
        EventBus2.getInstance().addListener(this)
        mAdapter = GroupListAdapter(groupViewModel)

        // When Group is one of the data types, rows become checkable and taps toggle them.
        // Otherwise taps open the member list.
        if(dataTypes!!.contains(TargetDataType.Group)){
            mAdapter.setCheckable(true)
            setToolbarTitle("选择团队")
        }else{
            setToolbarTitle("选择团队成员")
            mAdapter.setCheckable(false)
        }
        if (selectedUsers != null)
            // The adapter gets the same list object, so changes made here and in the member screen
            // both show in the rows.
            mAdapter.setSelectedUsers(selectedUsers!!)
        val rvChooseUser = findViewById<RecyclerView>(R.id.rvChooseUser)
        rvChooseUser.adapter = mAdapter

        if(selectedUsers != null)
            updateSelectionCount(selectedUsers!!)

        initialized = true

        loadGroups(1)
        setListeners()
    }

    private fun setListeners(){
        mAdapter.setClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                //如果是选择团队
                if(dataTypes!!.contains(TargetDataType.Group)){
                    // Checking appends a new entry built from the group with extraCount 2.
                    // Unchecking only clears isChecked on the matching entries. For example,
                    // checking, unchecking and checking team A leaves two A entries, one of them
                    // checked, and the count shows 1.
                    var bean : GroupListBean.GroupItem = mAdapter.getItem(position) as GroupListBean.GroupItem
                    bean.isChecked = !bean.isChecked
                    if(bean.isChecked){
                        var selfUser = SelfUserInfo()
                        selfUser.imUid = bean.imGroupId
                        selfUser.avatar = bean.groupAvatar
                        selfUser.name = bean.groupName
                        selfUser.isChecked = true
                        selfUser.extraCount = 2
                        selectedUsers?.add(selfUser)
                    }else{
                        for(user in selectedUsers!!){
                            if(user.imUid == bean.imGroupId){
                                user.isChecked = false
                            }
                        }
                    }
                    selectedUsers?.apply { updateSelectionCount(this) }

                }else{//选择团队成员
                    // The member screen opens only when the team has members and selectedUsers,
                    // excludeUsers and listener are all non-null.
                    val members = groupViewModel.getGroupMembers(mAdapter.getItem(position).imGroupId,false)
                    if(members.isEmpty()){
                        ToastUtils2.show("此团队没有成员")
                    }else{
                        //进入团队成员列表
                        selectedUsers?.apply {
                            excludeUsers?.apply {
                                listener?.apply {
                                    // Inside listener?.apply, the receiver `this` is the listener,
                                    // so it is passed as the last argument.
                                    SelfUserChooseByGroupUserActivity.launch(this@SelfUserChooseByGroupActivity,selectedUsers!!,excludeUsers!!,mAdapter.getItem(position).imGroupId, mAdapter.getItem(position).groupName,this)
                                }
                            }
                        }

                    }
                }
            }
            override fun onItemChildClick(view: View, position: Int) {
            }
        })

        findViewById<TextView>(R.id.submit_btn).setOnClickListener{
           submitSelection()
        }
    }


    private fun loadGroups(page : Int) {
        ChatApi.getGroupListPage(pageSize,page,object : ResultCallback<GroupListBean> {
            override fun onSuccess(data: GroupListBean) {
                if (data.rows != null) {
                    groups.addAll(data.rows!!)
                }
                // When rows is null, the existing groups are simply set again.
                mAdapter.setNewData(groups)
            }

            override fun onFailure(rsCode: String, error: String) {
                // On failure, the list keeps whatever was loaded before.
                showToast(error)
            }
        })
    }

    /**
     * The label counts only checked entries. For three entries with two checked, it reads 2.
     */
    private fun updateSelectionCount(users : List<SelfUserInfo>) {
        val totalCount = users.size
        var selectedCount = 0
        for(user in users){
            if(user.isChecked){
                selectedCount++
            }
        }
        findViewById<TextView>(R.id.submit_btn).text = " 确定 "

        findViewById<TextView>(R.id.selected_count_tv).text = "已选择："+selectedCount+" 位联系人"
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus2.getInstance().removeListener(this)
    }

    /**
     * After the default back handling, every stored entry is passed to onSelfSelected, checked or
     * not.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if(!(selectedUsers!!.isEmpty())) {
            selectedUsers!!.forEach {
                listener?.onSelfSelected(it)
            }
        }
    }

    private fun submitSelection(){
        // An empty list reports an empty result. A list with no checked entries also ends with an
        // empty result through the else branch.
        if(selectedUsers!!.isEmpty()){
            val emptyList = mutableListOf<ChooseResultInfo>()
            listener?.onChooseResult(emptyList)
            finish()
        }else{
            val selectedUserList = mutableListOf<ChooseResultInfo>()
            selectedUsers!!.forEach { user ->
                if(user.isChecked){
                    var chooseResultInfo = ChooseResultInfo()
                    // Fields are copied across from the user, and data keeps the original
                    // SelfUserInfo object.
                    chooseResultInfo.id = user.extraCount
                    chooseResultInfo.parentId = user.id
                    chooseResultInfo.name = user.imUid
                    chooseResultInfo.code = user.avatar
                    chooseResultInfo.title = user.name
                    chooseResultInfo.subtitle = user.mobile
                    chooseResultInfo.url = user.mail
                    chooseResultInfo.data = user

                    selectedUserList.add(chooseResultInfo)
                }
            }
            listener?.onChooseResult(selectedUserList)
            finish()
        }
    }

    override fun registerMessage(message: Any?, index: Int) {
        // The cast throws a ClassCastException for any message that is not a MessageEvent.
        val eventMessage = (message as MessageEvent)
        if(eventMessage.action=="CHOOSE_SELFUSER_GROUP"){
            // The list that is sent replaces the shared selection. If it is null, the adapter and
            // count are left as they were.
            selectedUsers = eventMessage.message as MutableList<SelfUserInfo>?
            selectedUsers?.apply {
                mAdapter.setSelectedUsers(this)
                mAdapter.notifyDataSetChanged()
                updateSelectionCount(this)
            }
        }else if(eventMessage.action=="CHOOSE_SELFUSER_GROUP_SUBMIT"){
            // The submit event runs the same path as the submit button.
            submitSelection()

        }

    }
}
