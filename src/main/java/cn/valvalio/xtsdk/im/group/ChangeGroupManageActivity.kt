/*
 * Lists the group's members and hands the group's manager role to the member the user taps.
 * groupInfo comes from the "groupInfo" Parcelable extra in parseIntentExtras, and every later step
 * uses its `a`. Members arrive through a LiveData observed for the lifetime of this activity. Each
 * tap is checked against the cached uiName and the XTRB_ prefix, then confirmed in a dialog before
 * transferGroupOwner is called. The activity finishes once the transfer succeeds.
 */
package cn.valvalio.xtsdk.im.group

import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.valvalio.xtsdk.core.base.baseadapter.BaseAdapter2
import cn.valvalio.xtsdk.core.net.ChatApi
import cn.valvalio.xtsdk.core.net.ResultCallback
import cn.valvalio.xtsdk.core.session.InfoCache
import cn.valvalio.xtsdk.core.utils.ToastUtils2
import cn.valvalio.xtsdk.core.view.DialogUtils
import cn.valvalio.xtsdk.im.R
import cn.valvalio.xtsdk.im.base.WfcBaseActivity
import cn.wildfirechat.model.GroupInfo
import cn.wildfirechat.model.UserInfo

class ChangeGroupManageActivity : WfcBaseActivity()  {

    private lateinit var changeGroupManageAdapter: ChangeGroupManageAdapter
    private lateinit var groupInfo: GroupInfo

    override fun getLayoutId(): Int {
        return R.layout.activity_change_group_manage
    }

    override fun parseIntentExtras() {
        super.parseIntentExtras()
        // The !! throws while the activity is starting if the extra is missing.
        groupInfo = intent.getParcelableExtra("groupInfo")!!
    }
    override fun initViews() {
        super.initViews()
        title = ""
        setCenterTitle("转让管理员")

        changeGroupManageAdapter = ChangeGroupManageAdapter()
        findViewById<RecyclerView>(R.id.rvChangeGroupManage).adapter = changeGroupManageAdapter

        loadMembers()

        changeGroupManageAdapter.setOnItemClickListener{
                adapter, view, position -> onItemClick(adapter, view, position)
        }

    }

    private fun onItemClick(adapter: BaseAdapter2<*, *>, view: View, position: Int) {
        // Reads from the adapter's own data, so the position refers to the filtered list that is
        // on screen, not the raw member list.
        val userInfo = changeGroupManageAdapter.data[position] as UserInfo
        // Two checks can reject a tap before any dialog appears: a match with the cached uiName,
        // then the XTRB_ prefix. Only other members reach the confirmation.
        if (userInfo.a.equals(InfoCache.getInstance().uiName)){
            ToastUtils2.show("您已经是管理员了！")
        }else if (userInfo.a.startsWith("XTRB_")){
            ToastUtils2.show("机器人无法成为管理员！")
        } else{
            confirmTransferOwner(userInfo)
        }

    }

    private fun loadMembers() {
        val groupViewModel = initViewModel(GroupViewModel::class.java)
        // The observer stays registered while the activity is alive, so each new emission can
        // replace the adapter data.
        groupViewModel.getGroupMemberUserInfosLiveData(groupInfo.a, false)
            .observe(this) { members -> onMembersLoaded(members) }
    }

    private fun onMembersLoaded(members: List<UserInfo>) {
        // An empty emission leaves the current list on screen unchanged.
        if (members.isNotEmpty()) {
            // 过滤掉机器人成员（uid 以 XTRB_ 开头）
            val filteredMembers = members.filter { !it.a.startsWith("XTRB_") }
            changeGroupManageAdapter.setNewData(filteredMembers)
        }
    }

    private fun confirmTransferOwner(userInfo: UserInfo) {
        // The message names the group by its `b` value and the chosen member by displayName,
        // twice.
        DialogUtils.showConfirm(this, "确定将“${groupInfo.b}”的管理员转让给“${userInfo.displayName}”吗？转移后云文件空间权限将同步转移给“${userInfo.displayName}”。"){
                dialog, which -> onTransferConfirmed(userInfo, dialog, which)
        }
    }

    private fun onTransferConfirmed(userInfo: UserInfo, dialog: DialogInterface, which: Int) {
        transferOwner(userInfo.a)

        // Dismissed right away. The outcome arrives later through the callback, which finishes the
        // screen on success and only shows a toast on failure.
        dialog.dismiss()

    }

    private fun transferOwner(memberId: String) {
        ChatApi.transferGroupOwner(groupInfo.a, memberId, object : ResultCallback<String> {
            override fun onSuccess(result: String?) {
                ToastUtils2.show("转让成功！")
                finish()
            }

            override fun onFailure(code: String?, msg: String?) {
                ToastUtils2.show(msg)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
