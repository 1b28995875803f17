/*
 * Lets the user pick group members and makes them group managers through ChatApi.setGroupManager.
 * The confirm item is stored in setupMenu, and updateConfirmMenu depends on it, so setupMenu must
 * run first. Each change in the selection replaces checkedGroupMembers and updates the confirm
 * label and its enabled state. Confirming opens a dialog. Accepting it joins the selected members'
 * userInfo `a` values into one request, and the screen closes when that request succeeds.
 */
package cn.valvalio.xtsdk.im.group

import android.content.DialogInterface
import android.view.Menu
import android.view.MenuItem
import cn.valvalio.xtsdk.core.net.ChatApi
import cn.valvalio.xtsdk.core.net.ResultCallback
import cn.valvalio.xtsdk.core.utils.ToastUtils2
import cn.valvalio.xtsdk.core.view.DialogUtils
import cn.valvalio.xtsdk.im.R
import cn.valvalio.xtsdk.im.contact.model.GroupMemberItem
import cn.wildfirechat.model.GroupMember
import cn.wildfirechat.remote.ChatManager

class AddGroupManageActivity : BasePickGroupMemberActivity() {

    /**
     * Keeps the latest selection for the confirm handler and shows its size in the label, so three
     * checked members put (3) after the label. An empty selection disables confirm. The !! throws
     * if checkedItems is null.
     */
    override fun updateConfirmMenu(checkedItems: List<GroupMemberItem>?) {
        checkedGroupMembers = checkedItems!!
        if (checkedItems.isEmpty()) {
            confirmMenuItem.title = "确定"
            confirmMenuItem.isEnabled = false
        } else {
            confirmMenuItem.title = "确定(${checkedItems.size})"
            confirmMenuItem.isEnabled = true
        }
    }

    override fun getMenuResId(): Int { return R.menu.group_manage_add_manager }

    /**
     * Assigned in setupMenu. Because it is lateinit, reading it before setupMenu runs throws.
     */
    private lateinit var confirmMenuItem: MenuItem

    override fun setupMenu(menu: Menu) {
        confirmMenuItem = menu.findItem(R.id.confirm)
        confirmMenuItem.isEnabled = false
    }

    private val groupViewModel: GroupViewModel by lazy {
        initViewModel(GroupViewModel::class.java)
    }

    /**
     * Assigned only in updateConfirmMenu, which is also the only place that enables confirm. The
     * dialog handler can therefore only read it after a selection exists.
     */
    private lateinit var checkedGroupMembers: List<GroupMemberItem>

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.confirm) {
            DialogUtils.showConfirm(this, "确认添加当前成员为管理员？"){
                    dialog, which -> onAddManagerConfirmed(dialog, which)
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onAddManagerConfirmed(dialog: DialogInterface, which: Int) {
        // Builds one comma-separated string. Members whose `a` values are u1, u2 and u3 give
        // "u1,u2,u3", and the first value gets no leading comma.
        val builder = StringBuilder()
        for (i in checkedGroupMembers.indices) {
            val member = checkedGroupMembers[i]
            if (builder.isEmpty()){
                builder.append(member.userInfo.a)
            }else{
                builder.append(",").append(member.userInfo.a)
            }

        }

        addManagers(builder.toString())

        // The dialog closes as soon as the request starts, without waiting for its result.
        dialog.dismiss()
    }

    override fun initViews() {
        super.initViews()
        title = ""
        setCenterTitle("添加群管理员")

        // For an owner the owner id in groupInfo.d cannot be checked, so the owner is never made
        // a manager.
        val groupMember = groupViewModel.getGroupMember(
            groupInfo.a, ChatManager.Instance().getUserId()
        )
        if (groupMember.e == GroupMember.GroupMemberType.Owner) {
            pickUserViewModel.setUncheckableIds(listOf(groupInfo.d))
        }
    }

    private fun addManagers(memberIds: String) {
        // The third argument, 1, is passed to setGroupManager unchanged. On failure the screen
        // stays open with the selection kept and shows the returned message.
        ChatApi.setGroupManager(groupInfo.a, memberIds, 1, object : ResultCallback<String> {
            override fun onSuccess(result: String?) {

                ToastUtils2.show("添加成功")
                finish()
            }

            override fun onFailure(code: String?, msg: String?) {

                ToastUtils2.show(msg)
            }

        })
    }

}
