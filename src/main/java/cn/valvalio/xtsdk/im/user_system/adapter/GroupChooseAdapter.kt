/*
 * Binds group rows for choosing groups. Each row shows the avatar, the name and a digest that
 * counts how many of the externally supplied `selectedUsers` are members of the group. Members
 * come from `GroupViewModel.getGroupMembers` on every bind. `setSelectedUsers` and `setCheckable`
 * only change fields, so the list has to be rebound for their effect to show. Row taps go to
 * `clickListener` with the holder's position and then toggle the row's checkbox.
 */
package cn.valvalio.xtsdk.im.user_system.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import cn.valvalio.xtsdk.core.base.baseadapter.BaseAdapter2
import cn.valvalio.xtsdk.core.base.baseadapter.viewholder.BaseViewHolder
import cn.valvalio.xtsdk.core.bean.ChatListBean
import cn.valvalio.xtsdk.core.bean.SelfUserInfo
import cn.valvalio.xtsdk.core.view.list.OnItemClickListener
import cn.valvalio.xtsdk.im.R
import cn.valvalio.xtsdk.im.group.GroupViewModel
import cn.wildfirechat.model.GroupMember

class GroupChooseAdapter(private val groupViewModel: GroupViewModel) : BaseAdapter2<ChatListBean, BaseViewHolder>(R.layout.item_group_choose) {

    /**
     * Receives row taps. While it is null, tapping a row does nothing, not even toggling the
     * checkbox.
     */
    private var clickListener: OnItemClickListener? = null
    /**
     * The list is held by reference and read during each bind.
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

    override fun convert(holder: BaseViewHolder, item: ChatListBean) {
        holder.setFilletHeader(
            R.id.ivChooseUser,
            item.name,
            item.avatar,
            R.mipmap.ic_group_cheat
        )

        // Looked up on every bind; a null member list shows the plain member-count digest.
        val groupMemberList: MutableList<GroupMember>? = groupViewModel.getGroupMembers(item.imGroupId, false)

        // Checkbox and arrow are shown or hidden together by `checkable`.
        val checkbox = holder.getView<CheckBox>(R.id.checkbox)
        val nextIcon = holder.getView<ImageView>(R.id.right_arrow_view)
        if (checkable) {
            checkbox.visibility = View.VISIBLE
            nextIcon.visibility = View.VISIBLE
        } else {
            checkbox.visibility = View.GONE
            nextIcon.visibility = View.GONE
        }

        // Clickability, drawable, checked state and background are reset on every bind, so
        // recycled views carry nothing over from the previous group.
        holder.itemView.isClickable = true
        checkbox.setButtonDrawable(R.drawable.checkbox_style)
        checkbox.isChecked = item.isChecked
        holder.itemView.isSelected = item.isChecked
        holder.itemView.setBackgroundResource(if (item.isChecked) R.color.item_choose_color else R.color.white)
        holder.setText(R.id.tvChooseUser, item.name)

        val tv = holder.getView<TextView>(R.id.select_digest_tv)

        // A null member list skips counting and falls to the `run` branch below.
        groupMemberList?.let {
            // count checked selected users that are members of this group
            var selectedCount = 0
            // Each pair of a selected user and a group member is checked, adding one per match
            // whose `memberId` equals the user's `imUid` while the user is checked. For example,
            // if 2 of 3 checked users are members and `memberCount` is 10, the digest becomes
            // "(2/10)".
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

            // The "selected/total" digest appears only outside selection mode. With a count of 0,
            // or in selection mode, the plain "(N人)" digest is shown in grey.
            if (selectedCount != 0 && !checkable) {
                tv.setTextColor(context.resources.getColor(R.color.theme_color))
                tv.text = "(" + selectedCount + "/" + item.memberCount + ")"
            } else {
                tv.setTextColor(context.resources.getColor(R.color.black7))
                tv.text = "(" + item.memberCount + "人)"
            }
        } ?: run {
            // Sets the name again, the same as before. The digest falls back to the plain member
            // count.
            holder.setText(R.id.tvChooseUser, item.name)
            tv.setTextColor(context.resources.getColor(R.color.black7))
            tv.text = "(" + item.memberCount + "人)"
        }

        // A new listener is set on each bind. `holder.position` is read at tap time, and the
        // checkbox is flipped locally after the callback without changing `item.isChecked`.
        holder.itemView.setOnClickListener { view ->
            clickListener?.let {
                it.onItemClick(holder.position)
                checkbox.isChecked = !checkbox.isChecked
            }
        }
    }
}
