/*
 * Binds a selectable contact list of FlagTextBean rows, with the bean's enabled flag acting as the
 * checked state. Tapping a row flips its flag, rebinds that row and notifies the
 * SelectionListener. setAllSelected and isAllSelected work on the same flags for a select-all
 * control.
 */
package com.ixsalio.quicknotify.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.ixsalio.quicknotify.R
import com.ixsalio.quicknotify.base.BaseRecyclerAdapter
import com.ixsalio.quicknotify.bean.FlagTextBean
import com.ixsalio.quicknotify.util.AvatarLoader

class ContactAdapter(context: Context?, list: ArrayList<FlagTextBean>?) :
    BaseRecyclerAdapter<FlagTextBean>(context, list) {

    private var listener: SelectionListener? = null

    fun setListener(listener: SelectionListener?) {
        this.listener = listener
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.qn_item_contact_select_list
    }

    /**
     * Sets every bean's flag and then rebinds the whole list; a null list is skipped.
     */
    fun setAllSelected(selected: Boolean) {
        items?.forEachIndexed { index, bean ->
            bean.enabled = selected
            items[index] = bean
        }
        notifyDataSetChanged()
    }

    fun isAllSelected(): Boolean {
        // An empty or null list counts as not all selected, so a select-all control stays off when
        // there are no contacts.
        if (items.isNullOrEmpty()) {
            return false
        }
        items.forEach { bean ->
            if (!bean.enabled) return false
        }
        return true
    }

    /**
     * hint is passed to the avatar loader as its first argument and label as its second.
     */
    override fun convert(holder: ViewHolder, position: Int, item: FlagTextBean) {
        holder.getView(R.id.iv_select).isActivated = item.enabled
        holder.setText2(R.id.tv_name, item.label)
        AvatarLoader.loadAvatar(item.hint, item.label, holder.getView(R.id.iv_avatar) as ImageView)
        holder.getView(R.id.rl_parent).run {
            // position is captured when the row is bound and reused by this listener when the row
            // is tapped.
            setOnClickListener {
                item.enabled = !item.enabled
                items[position] = item
                notifyItemChanged(position)
                listener?.onSelectionChanged()
            }
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Only the last row gets a 12dp bottom margin; every other row is set back to 0
                // because views are recycled.
                bottomMargin = if (position == itemCount - 1) SizeUtils.dp2px(12f) else 0
            }
        }
    }

    interface SelectionListener {
        fun onSelectionChanged()
    }
}
