/*
 * Shows a group's managers as a list of user entries followed by add and remove tiles, and sends
 * taps on them to other screens. initView creates the view models and adapter, then
 * loadGroupMembers subscribes to the group's member list. Each emission is filtered and passed to
 * refreshManagers, which rebuilds displayUsers and hands it to the adapter. The click handler
 * reads the same displayUsers to tell the add screen which users are already managers. onRestart
 * subscribes again so changes made on the add or remove screens appear on return.
 */
package cn.valvalio.xtsdk.im.group.manage

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import cn.valvalio.xtsdk.core.base.baseadapter.BaseAdapter2
import cn.valvalio.xtsdk.core.utils.ComThreadUtils
import cn.valvalio.xtsdk.core.utils.IntentUtils
import cn.valvalio.xtsdk.im.R
import cn.valvalio.xtsdk.im.base.WfcBaseActivity
import cn.valvalio.xtsdk.im.group.AddGroupManageActivity
import cn.valvalio.xtsdk.im.group.GroupViewModel
import cn.valvalio.xtsdk.im.group.RemoveGroupManageActivity
import cn.valvalio.xtsdk.im.user.UserInfoRepository
import cn.wildfirechat.model.GroupInfo
import cn.wildfirechat.model.GroupMember
import cn.wildfirechat.model.UserInfo

class GroupManageNewActivity : WfcBaseActivity() {

    private lateinit var groupInfo: GroupInfo
    private lateinit var groupViewModel: GroupViewModel
    private lateinit var userViewModel: UserInfoRepository
    private lateinit var groupManageAdapter: GroupManageAdapter
    /**
     * Replaced, not edited, on every refresh; the click handler reads whichever list was built
     * last.
     */
    private var displayUsers: MutableList<UserInfo> = ArrayList()
    /**
     * Kept so the next load can detach its observers before subscribing to a fresh LiveData.
     */
    private var groupMembersLiveData: LiveData<*>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_group_manage_new
    }

    override fun readIntentExtras() {
        super.readIntentExtras()
        // The activity must be started with a GroupInfo parcelable under this key; the !! throws
        // if it is missing.
        groupInfo = intent.getParcelableExtra("groupInfo")!!
    }

    override fun initView() {
        super.initView()
        setTitle("")
        setToolbarTitle("群管理员")

        groupViewModel = initViewModel(GroupViewModel::class.java)
        userViewModel = initViewModel(UserInfoRepository::class.java)
        // Created before loadGroupMembers and onItemClick because both use this lateinit field.
        groupManageAdapter = GroupManageAdapter()
        loadGroupMembers()
        onItemClick()
    }

    override fun onRestart() {
        super.onRestart()
        /**
         * 回到当前页面后延迟0.5秒，再主动刷新当前页面视图。
         */
        ComThreadUtils.runDelayed({
            // LiveData.observe must run on the main thread, so the reload is posted through
            // runOnUiThread.
            this@GroupManageNewActivity.runOnUiThread {
                loadGroupMembers()
            }
        }, 500)
    }

    private fun loadGroupMembers() {
        // Without this, each reload from onRestart would leave another observer on the old
        // LiveData, and refreshManagers would run once per observer.
        groupMembersLiveData?.removeObservers(this)
        val liveData = groupViewModel.groupMembersLiveData(groupInfo.target, true)
        groupMembersLiveData = liveData
        // Members whose id starts with the XTRB_ prefix are dropped before managers are picked
        // out.
        liveData.observe(this, Observer { groupMembers: List<GroupMember> ->
            val l = groupMembers.filterNot { it.memberId.startsWith("XTRB_") }
            refreshManagers(l)
        })
    }

    private fun refreshManagers(list: List<GroupMember>?) {
        // An empty member list returns early, so the adapter keeps whatever items it already had.
        if (list == null || list.isEmpty()) return
        val l = list
            .filter { it.type == GroupMember.GroupMemberType.Manager }
            .map { it.memberId }
            .toMutableList()
        if (l.isNotEmpty()) {
            displayUsers = UserInfoRepository.getUserInfos(l, groupInfo.target)
        } else {
            displayUsers = ArrayList()
        }
        // q：0 为普通成员，1 为添加按钮，2 为移除按钮
        if (displayUsers.size < 1) {
            // With no managers only the q = 1 tile is appended; one manager among three members
            // gives [manager, q = 1, q = 2].
            displayUsers.add(UserInfo().apply { q = 1 })
        } else {
            displayUsers.add(UserInfo().apply { q = 1 })
            displayUsers.add(UserInfo().apply { q = 2 })
        }
        findViewById<RecyclerView>(R.id.rvGroupManage).adapter = groupManageAdapter
        groupManageAdapter.setList(displayUsers)
    }

    private fun onItemClick() {
        groupManageAdapter.setOnItemClickListener { adapter: BaseAdapter2<*, *>, _: View, position: Int ->
            val userInfo = adapter.data[position] as UserInfo
            when (userInfo.q) {
                0 -> {
                    val bundle = Bundle()
                    bundle.putString("uid", userInfo.uid)
                    IntentUtils.startActivity(this, "cn.valvalio.xtsdk.core.ui.UserInfoActivity", bundle)
                }

                1 -> {
                    val intent = Intent(this, AddGroupManageActivity::class.java)
                    intent.putExtra("groupInfo", groupInfo)
                    val unCheckableMemberIds: MutableList<String> = ArrayList()
                    // Only entries with q of 0 contribute ids, so the two appended tiles never
                    // reach the add screen.
                    displayUsers.filter { it.q == 0 }.forEach { unCheckableMemberIds.add(it.uid) }
                    intent.putStringArrayListExtra("unCheckableMemberIds", unCheckableMemberIds as ArrayList<String>)
                    startActivity(intent)
                }

                2 -> {
                    val intent = Intent(this, RemoveGroupManageActivity::class.java)
                    intent.putExtra("groupInfo", groupInfo)
                    intent.putExtra("isRemoveManage", true)
                    startActivity(intent)
                }
            }
        }
    }
}
