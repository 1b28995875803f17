/*
 * Shows the members of one group as a checkable list and hands the chosen people back through
 * EventBus2. Before starting the activity, launch puts the selected list, the excluded list and
 * the listener in companion statics, and the group id and name in intent extras. initData reads
 * the extras. initViews indexes the incoming selections into selectedUserMap, then
 * loadGroupMembers fills the rows from UserCache. Row clicks and the select-all row flip isChecked
 * and write the row into the map, and refreshSelectionState then rebuilds the shared selectedUsers
 * list from the map.
 */
package cn.valvalio.xtsdk.im.user_system.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.valvalio.xtsdk.core.MessageEvent
import cn.valvalio.xtsdk.core.message.EventBus2
import cn.valvalio.xtsdk.core.message.MessageListener
import cn.valvalio.xtsdk.core.bean.SelfUserInfo
import cn.valvalio.xtsdk.core.cache.UserCache
import cn.valvalio.xtsdk.core.callback.SelectAdapter
import cn.valvalio.xtsdk.im.R
import cn.valvalio.xtsdk.im.base.WfcBaseActivity
import cn.valvalio.xtsdk.im.group.GroupViewModel
import cn.valvalio.xtsdk.im.user_system.adapter.SelfUserChooseAdapter2

class SelfUserChooseByGroupUserActivity : WfcBaseActivity(), MessageListener {
    private val userList = mutableListOf<SelfUserInfo>()
    private lateinit var userChooseAdapter: SelfUserChooseAdapter2

    private lateinit var groupViewModel: GroupViewModel

    private var groupImId: String? = null
    private var groupName: String? = null

    /**
     * Keyed by imUid, so clicking the same person again overwrites one entry; unchecked people
     * stay in the map with isChecked false.
     */
    private val selectedUserMap = HashMap<String, SelfUserInfo>()

    companion object {
        // These statics outlive the activity instance and must be set by launch before
        // startActivity, because the lists and the listener are not put in the Intent.
        private var chooseListener: SelectAdapter? = null

        private var selectedUsers:MutableList<SelfUserInfo>? = mutableListOf()
        private var excludedUsers:List<SelfUserInfo>? = null

        fun launch(
            context: Context,
            selectedUserList: MutableList<SelfUserInfo>,
            excludeUserList: List<SelfUserInfo>,
            groupImId: String,
            groupName: String,
            listener: SelectAdapter
        ) {
            chooseListener = listener
            // The caller's list is stored by reference; refreshSelectionState clears and refills
            // this same list, so the caller sees every change.
            selectedUsers = selectedUserList
            excludedUsers = excludeUserList

            Intent(context, SelfUserChooseByGroupUserActivity::class.java).also {
                it.putExtra("groupImId",groupImId)
                it.putExtra("groupName",groupName)
                context.startActivity(it)
            }
        }
    }

    override fun getLayoutId() = R.layout.activity_selfuser_choose_by_group_user

    private fun indexUsers(list: MutableList<SelfUserInfo>) {
        // A later entry with the same imUid replaces an earlier one.
        list.forEach { selectedUserMap[it.imUid] = it }
    }

    override fun initData() {
        super.initData()
        groupViewModel = initViewModel(GroupViewModel::class.java)

        // 获取 intent 传进来的数据，赋值给属性
        groupImId = intent.getStringExtra("groupImId")
        groupName = intent.getStringExtra("groupName")
    }

    override fun initViews() {
        super.initViews()
        setTitle("")
        setToolbarTitle(groupName)

        findViewById<CheckBox>(R.id.cbAllCheckbox).isChecked = false

        EventBus2.getInstance().addListener(this)

        userChooseAdapter = SelfUserChooseAdapter2()

        // Must run before loadGroupMembers, whose callback restores checks only when
        // selectedUserMap is non-empty.
        selectedUsers?.let { indexUsers(it) }

        val rvUserList = findViewById<RecyclerView>(R.id.rvChooseUserPerson)
        rvUserList.adapter = userChooseAdapter

        loadGroupMembers()
        setListeners()
    }

    private fun setListeners() {
        userChooseAdapter.setOnItemClickListener { adapter, view, position ->
            if (chooseListener != null) {
                val item = userList[position]
                item.isChecked = !item.isChecked
                // 每次点击后同步 Map
                selectedUserMap[item.imUid] = item
                // 刷新
                selectedUsers?.let { refreshSelectionState(it) }
                userChooseAdapter.notifyDataSetChanged()

                //  循环并统计选中的总数（包括默认）
                var defaultCount = 0
                // A disabled (excluded) user is counted once, whether or not it is also checked.
                // Only when each visible row counts exactly once does the total equal the
                // list size.
                for (user in userList) {
                    // Example: 5 rows, 2 excluded and 3 enabled, all 3 enabled checked gives 2 + 3
                    // = 5, which equals the size, so select-all turns on; unchecking one enabled
                    // row gives 4 and turns it off.
                    if (user.isEnabled == false) {
                        defaultCount++
                    } else if (user.isChecked) {
                        defaultCount++
                    }
                }

                //  只要【可见的所有人数】包含默认选中人数后，依然相等，就全选
                findViewById<CheckBox>(R.id.cbAllCheckbox)!!.isChecked =
                    defaultCount == userList.size
            }
        }

        findViewById<LinearLayout>(R.id.contactLinearLayout).setOnClickListener {
            val cbAll = findViewById<CheckBox>(R.id.cbAllCheckbox)
            // When select-all is on, every row is unchecked, excluded rows included; otherwise
            // only enabled, unchecked rows are checked, so excluded rows keep their current state.
            if (cbAll != null && cbAll.isChecked) {
                cbAll.isChecked = !cbAll.isChecked
                userList.forEach {
                    it.isChecked = false
                    // 同步取消 Map 中的状态
                    selectedUserMap[it.imUid] = it
                }
            } else {
                cbAll?.isChecked = !cbAll!!.isChecked
                userList.forEach {
                    if (it.isEnabled && !it.isChecked) {
                        it.isChecked = !it.isChecked
                        // 同步 Map 中的状态
                        selectedUserMap[it.imUid] = it
                    }
                }
            }
            userChooseAdapter.notifyDataSetChanged()

            // 刷新
            selectedUsers?.let { refreshSelectionState(it) }
        }

        //提交选择
        findViewById<TextView>(R.id.btnSubmit).setOnClickListener {
            // Posts the whole shared list, unchecked map entries included, so a receiver must
            // filter by isChecked.
            val event = MessageEvent("CHOOSE_SELFUSER_GROUP_SUBMIT", selectedUsers)
            EventBus2.getInstance().sendMessage(event)
            finish()
        }
    }


    private fun loadGroupMembers() {
        // If the group has no members, the callback never runs, the list stays empty and
        // select-all keeps the false set in initViews.
        val groupMembers = groupViewModel.getGroupMembers(groupImId, false)
        if (groupMembers.isNotEmpty()){
            val ids = mutableListOf<String>()
            groupMembers.forEach { ids.add(it.memberId) }
            // The callback builds fresh SelfUserInfo objects, so the rows never share instances
            // with the cache results.
            UserCache.getUsersByIds(null,ids){
                var defaultCount = 0 // 选中的人数（含默认选中）
                if (it.isNotEmpty()){
                    for (item in it) {
                        val user = SelfUserInfo().apply {
                            imUid = item.imUid
                            extraCount = item.extraCount
                            avatar = item.avatar
                            name = item.name
                            orgId = item.orgId
                            departs = item.departs
                            isChecked = false  // 初始状态，没有被选中
                            isEnabled = true   // 初始状态，可点击
                            // Depends on launch having set excludedUsers.
                            if (excludedUsers!!.isNotEmpty()){
                                //列入默认选中人员列表中的，设置为不可点击状态
                                if (excludedUsers!!.any { it.imUid == imUid  }) {
                                    isEnabled = false  // 默认选中的不可点击
                                    defaultCount++  // 默认选中的人数+1
                                }
                            }
                        }

                        userList.add(user)  // 将用户信息加入 userList

                        // Restores a check only when the matching entry in selectedUsers is itself
                        // checked. Excluded users were already counted above, so they are not
                        // counted twice. Example: 4 members, 1 excluded and 3 previously checked
                        // gives 1 + 3 = 4, so select-all starts on.
                        if (this@SelfUserChooseByGroupUserActivity.selectedUserMap.isNotEmpty()){
                            for (selected in selectedUsers!!) {
                                if (user.imUid == selected.imUid && selected.isChecked == true) {
                                    user.isChecked = true
                                    if (user.isEnabled) defaultCount++
                                }
                            }
                        }
                    }
                }

                // 只要选中总数量等于用户数量，就全选
                findViewById<CheckBox>(R.id.cbAllCheckbox)!!.isChecked =
                    defaultCount == userList.size

                // The adapter gets the activity's own list, so later in-place edits to userList
                // show after notifyDataSetChanged.
                userChooseAdapter.setList(this@SelfUserChooseByGroupUserActivity.userList)

                // 刷新
                selectedUsers?.let { refreshSelectionState(it) }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus2.getInstance().removeListener(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Back press sends a different action than submit, so listeners can tell a cancel from a
        // confirm.
        val event = MessageEvent("CHOOSE_SELFUSER_GROUP", selectedUsers)
        EventBus2.getInstance().sendMessage(event)
    }

    private fun refreshSelectionState(selectedUsers: MutableList<SelfUserInfo>) {
        // 基于 selectedUserMap，将 List 重新同步
        selectedUsers.clear()
        // The rebuilt order follows HashMap iteration, not the order of clicks.
        selectedUserMap.values.forEach { selectedUsers.add(it) }

        // 计算选中人数
        var selectedCount = 0

        selectedUsers.forEach {
            if (it.isChecked) {
                selectedCount++
            }
        }

        val x = selectedUsers.size

        // 设置提交按钮和选中人数文字
        findViewById<TextView>(R.id.btnSubmit).text = " 确定 "
        // Counts only entries with isChecked true, so people who were unchecked but are still in
        // the map are left out.
        findViewById<TextView>(R.id.selected_count_tv).text = "已选择：${selectedCount} 位联系人"
    }

    override fun registerMessage(message: Any?, position: Int) {
        // Assumes every bus message is a MessageEvent; any other type makes this cast throw.
        message as MessageEvent
        //选择成员完毕事件
        if (message.action == "CHOOSE_SELFUSER_GROUP") {
            // Only replaces the static reference; selectedUserMap and the visible rows are not
            // rebuilt from it.
            selectedUsers = (message.message as MutableList<SelfUserInfo>)
        }
    }

}
