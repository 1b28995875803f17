/*
 * Binds a contact picker of string-map rows with no select-all rows. A tap adds the map to
 * selectedContacts or removes it, rebinds the list and tells the listener; callers read the choice
 * through getSelectedContacts.
 */
package com.ixsalio.quicknotify.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.ixsalio.quicknotify.R
import com.ixsalio.quicknotify.base.BaseRecyclerAdapter
import com.ixsalio.quicknotify.util.AvatarLoader

class ContactsAdapter2(context: Context?, list: ArrayList<Map<String, String>>?) :
    BaseRecyclerAdapter<Map<String, String>>(context, list) {

    private var listener: OnContactCheckedListener? = null
    /**
     * Maps are matched by their contents, so two rows with equal maps share one selected state.
     */
    private val selectedContacts = ArrayList<Map<String, String>>()

    fun setListener(listener: OnContactCheckedListener?) {
        this.listener = listener
    }

    /**
     * Returns the live list, not a copy.
     */
    fun getSelectedContacts(): ArrayList<Map<String, String>> {
        return selectedContacts
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_select_contacts_layout
    }

    override fun convert(holder: ViewHolder?, position: Int, item: Map<String, String>?) {
        bindContact(holder, position, item)
    }

    fun bindContact(holder: ViewHolder?, position: Int, item: Map<String, String>?) {
        holder?.setText2(R.id.item_select_contacts_name, item?.get("name"))
        holder?.getView(R.id.item_select_contacts_check)
            ?.isSelected = selectedContacts.contains(item)

        AvatarLoader.loadAvatar(
            item?.get("photo"),
            item?.get("name"),
            holder?.getView(R.id.item_select_contacts_avatar) as ImageView
        )
        holder?.getView(R.id.item_select_contacts_root)?.setOnClickListener {
            if (selectedContacts.contains(item)) {
                selectedContacts.remove(item)
            } else {
                // item is force-unwrapped here, so a null row throws when it is tapped.
                selectedContacts.add(item!!)
            }
            // The whole list is rebound, so the check mark for every row that holds an equal map
            // is updated too.
            notifyDataSetChanged()
            listener?.onSelectionChanged()
        }
        // Hides the divider under the last row only.
        holder?.getView(R.id.line_bottom)?.visibility =
            if (position >= itemCount - 1) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    interface OnContactCheckedListener {
        fun onSelectionChanged()
    }
}
