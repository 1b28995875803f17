/*
 * Binds group-list rows in the shared `item_group_choose` layout. Each row shows the avatar, name
 * and a digest counting how many checked `selectedUsers` are members of the group. Members come
 * from `GroupViewModel.getGroupMembers` on every bind. After the usual binding, the checkbox is
 * set again from `isGroupSelected`, which matches the group id against the `imUid` values in
 * `selectedUsers`. Row taps notify `clickListener` with the holder's position and then flip the
 * checkbox.
 */
package cn.valvalio.xtsdk.im.user_system.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import cn.valvalio.xtsdk.core.base.baseadapter.BaseAdapter2
import cn.valvalio.xtsdk.core.base.baseadapter.viewholder.BaseViewHolder
import cn.valvalio.xtsdk.core.bean.GroupListBean
import cn.valvalio.xtsdk.core.bean.SelfUserInfo
import cn.valvalio.xtsdk.core.view.list.OnItemClickListener
import cn.valvalio.xtsdk.im.R
import cn.valvalio.xtsdk.im.group.GroupViewModel
import cn.wildfirechat.model.GroupMember

class GroupListAdapter(private val groupViewModel: GroupViewModel) :
    BaseAdapter2<GroupListBean.GroupItem, BaseViewHolder>(R.layout.item_group_choose) {

    /**
     * While it is null, row taps neither notify anyone nor toggle the checkbox.
     */
    private var clickListener: OnItemClickListener? = null
    /**
     * Read on every bind, both for the member count and for `isGroupSelected`, so callers must
     * rebind after replacing it.
     */
    private var selectedUsers: List<SelfUserInfo> = ArrayList()
    private var checkable = false

    fun setClickListener(listener: OnItemClickListener) {
        this.clickListener = listener
    }

    fun setSelectedUsers(selectedUserList: List<SelfUserInfo>) {
        selectedUsers = selectedUserList
    }

    fun setCheckable(checkable: Boolean) {
        this.checkable = checkable
    }

    override fun convert(holder: BaseViewHolder, item: GroupListBean.GroupItem) {
        holder.setFilletHeader(
            R.id.ivChooseUser,
            item.groupName,
            item.groupAvatar,
            R.mipmap.ic_group_cheat
        )

        val groupMemberList: MutableList<GroupMember>? =
            groupViewModel.getGroupMembers(item.imGroupId, false)

        val checkbox = holder.getView<CheckBox>(R.id.checkbox)
        val nextIcon = holder.getView<ImageView>(R.id.right_arrow_view)
        if (checkable) {
            checkbox.visibility = View.VISIBLE
            nextIcon.visibility = View.VISIBLE
        } else {
            checkbox.visibility = View.GONE
            nextIcon.visibility = View.GONE
        }

        // Resets the per-row state for recycled views. Background and selected state follow
        // `item.isChecked`, while the final checkbox state is decided later.
        holder.itemView.isClickable = true
        checkbox.setButtonDrawable(R.drawable.checkbox_style)
        checkbox.isChecked = item.isChecked
        holder.itemView.isSelected = item.isChecked
        holder.itemView.setBackgroundResource(if (item.isChecked) R.color.item_choose_color else R.color.white)
        holder.setText(R.id.tvChooseUser, item.groupName)

        val tv = holder.getView<TextView>(R.id.select_digest_tv)

        // A null member list skips counting and shows the plain member count.
        groupMemberList?.let {
            // count checked selected users that are members of this group
            var selectedCount = 0
            // Adds one for each (selected user, member) pair whose ids match while the user is
            // checked. For example, with 4 checked users of whom 1 is a member and `memberCount`
            // 8, the digest becomes "(1/8)".
            if (selectedUsers.isNotEmpty()) {
                for (user in selectedUsers) {
                    if (it.isNotEmpty()) {
                        for (member in it) {
                            if (member.memberId.equals(user.imUid) && user.isChecked) {
                                selectedCount += 1
                            }
                        }
                    }
                }
            }

            // Unlike `GroupChooseAdapter`, the "selected/total" digest appears whenever the count
            // is positive, in both selection and plain mode.
            if (selectedCount > 0) {
                tv.setTextColor(context.resources.getColor(R.color.theme_color))
                tv.text = "(" + selectedCount + "/" + item.memberCount + ")"
            } else {
                tv.setTextColor(context.resources.getColor(R.color.black7))
                tv.text = "(" + item.memberCount + "人)"
            }
        } ?: run {
            // Sets the group name again, as above, and shows only the total in grey.
            holder.setText(R.id.tvChooseUser, item.groupName)
            tv.setTextColor(context.resources.getColor(R.color.black7))
            tv.text = "(" + item.memberCount + "人)"
        }

        // Overrides the checked state set above from `item.isChecked`. The background and
        // `isSelected` still follow `item.isChecked`, so the two can differ.
        checkbox.isChecked = isGroupSelected(item.imGroupId)

        // A new listener replaces the old one on each bind. The position is read when the tap
        // happens, and the local flip does not change the item or `selectedUsers`.
        holder.itemView.setOnClickListener { view ->
            clickListener?.let {
                it.onItemClick(holder.position)
                checkbox.isChecked = !checkbox.isChecked
            }
        }
    }

    // whether the id is among the selected entries
    private fun isGroupSelected(s: String): Boolean {
        // Linear scan that returns true on the first `imUid` equal to `s`, and false when
        // `selectedUsers` is empty.
        for (user in selectedUsers) {
            if (s == user.imUid) {
                return true
            }
        }
        return false
    }
}
