/*
 * Lets the user pick current group managers and revoke their manager status through
 * ChatApi.setGroupManager. The delete menu item starts disabled in onMenuCreated and is relabelled
 * and enabled by onMembersChecked. Tapping it opens a confirm dialog, which joins the checked
 * users into one comma-separated string for removeManagers, and a successful call closes the
 * screen.
 */
package cn.valvalio.xtsdk.im.group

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

class RemoveGroupManageActivity : BasePickGroupMemberActivity() {
    private lateinit var groupViewModel: GroupViewModel
    private lateinit var checkedGroupMembers: List<GroupMemberItem>
    private lateinit var menuItem:MenuItem

    override fun onMembersChecked(checkedMembers: MutableList<GroupMemberItem>?) {
        // menuItem is assigned in onMenuCreated, so this callback needs the menu to exist first;
        // the stored list is what the confirm dialog reads later.
        checkedGroupMembers = checkedMembers!!
        if (checkedGroupMembers.isEmpty()){
            menuItem.title = "删除"
            menuItem.isEnabled = false
        }else{
            // For example, three checked members give the title 删除(3).
            menuItem.title = "删除(${checkedGroupMembers.size})"
            menuItem.isEnabled = true
        }
    }

    override fun initData() {
        super.initData()
        title = ""
        setToolbarTitle("删除群管理员")
        groupViewModel = initViewModel(GroupViewModel::class.java)

        // Looks up the current user's own membership. When its e is Owner, groupInfo.d becomes the
        // only uncheckable id.
        val member = groupViewModel.getGroupMember(groupInfo.a,ChatManager.Instance().getUserId())
        if (member.e == GroupMember.GroupMemberType.Owner){
            pickUserViewModel.setUncheckableIds(listOf(groupInfo.d))
        }
    }

    override fun menuRes(): Int {
        return R.menu.group_remove_member
    }

    override fun onMenuCreated(menu: Menu) {
        menuItem = menu.findItem(R.id.remove)
        menuItem.isEnabled = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The item is enabled only after onMembersChecked has set checkedGroupMembers, so the
        // lateinit list is initialised by the time this runs.
        if (item.itemId == R.id.remove){

            DialogUtils.showConfirmDialog(this,"确认当前成员解除管理员？") { _, _ ->
                val memberIds = StringBuilder()
                // Joins the userInfo.a values with commas and no trailing separator: members u1,
                // u2 and u3 give "u1,u2,u3".
                checkedGroupMembers.forEach {
                    if (memberIds.isEmpty()){
                        memberIds.append(it.userInfo.a)
                    }else{
                        memberIds.append(",").append(it.userInfo.a)
                    }
                }
                val ids = memberIds.toString()

                removeManagers(ids)
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun removeManagers(userIds:String){
        ChatApi.setGroupManager(groupInfo.a, userIds,0,object :ResultCallback<String>{
            override fun onSuccess(data: String?) {
                ToastUtils2.showToast("删除成功")
                finish()
            }

            // On failure the screen stays open with the selection unchanged, so the user can
            // retry.
            override fun onFailure(rsCode: String?, error: String?) {
                ToastUtils2.showToast(error)
            }
        })
    }
}
