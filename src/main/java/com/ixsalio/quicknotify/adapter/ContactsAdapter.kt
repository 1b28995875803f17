/*
 * Binds a contact picker whose rows are string maps; a row with a "selectAll" key is a select-all
 * control rather than a contact. Contacts whose "mobile" is in selectedMobiles form the "group"
 * section; all other contacts are covered by a non-"group" select-all row. This class never adds
 * to selectedMobiles, so callers fill it through getSelectedMobiles. Tapping a contact toggles it
 * in checkedItems and rebinds every row, so the select-all rows show the new state. Tapping a
 * select-all row only reports its type to the listener and leaves checkedItems unchanged.
 */
package com.ixsalio.quicknotify.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.ixsalio.quicknotify.R
import com.ixsalio.quicknotify.base.BaseRecyclerAdapter
import com.ixsalio.quicknotify.util.AvatarLoader

class ContactsAdapter(context: Context?, list: ArrayList<Map<String, String>>?) :
    BaseRecyclerAdapter<Map<String, String>>(context, list) {

    private var listener: OnSelectListener? = null
    /**
     * Holds the checked contact maps; contains and remove compare maps by their contents, not by
     * identity.
     */
    private val checkedItems = ArrayList<Map<String, String>>()
    private val selectedMobiles = ArrayList<String>()

    fun setListener(listener: OnSelectListener?) {
        this.listener = listener
    }

    /**
     * Returns the live list, so changes a caller makes show up on the next rebind.
     */
    fun getCheckedItems(): ArrayList<Map<String, String>> {
        return checkedItems
    }

    fun getSelectedMobiles(): ArrayList<String> {
        return selectedMobiles
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_select_contacts_layout
    }

    override fun convert(holder: ViewHolder?, position: Int, item: Map<String, String>?) {
        bindContact(holder, position, item);
    }

    /**
     * item must not be null, because the force-unwrap below throws on null.
     */
    fun bindContact(holder: ViewHolder?, position: Int, item: Map<String, String>?) {
        holder?.setText2(R.id.item_select_contacts_name, item?.get("name"))
        // The select-all row is checked when every contact it covers is checked
        if (item!!.containsKey("selectAll")) {
            // An empty section gives 0 <= 0, and the row shows as checked.
            val isSelectAll = if (item["selectAll"].equals("group")) {
                // Example: three contacts whose mobiles are in selectedMobiles, two of them
                // checked, gives total 3 and num 2; 3 <= 2 is false, so the row is not selected.
                var num = 0
                var total = 0
                for (it in items) {
                    if (!it.containsKey("selectAll") && selectedMobiles.contains(it["mobile"])) {
                        total++
                        if (checkedItems.contains(it)) {
                            num++
                        }
                    }
                }
                total <= num
            } else {
                // Counts checked rows whose mobile is not in selectedMobiles.
                var num = 0
                var total = 0
                for (it in items) {
                    if (!it.containsKey("selectAll") && !selectedMobiles.contains(it["mobile"])) {
                        total++
                        if (checkedItems.contains(it)) {
                            num++
                        }
                    }
                }
                total <= num
            }
            holder?.getView(R.id.item_select_contacts_check)?.isSelected = isSelectAll
            // The label switches between the two strings depending on whether everything in the
            // section is checked.
            holder?.setText2(
                R.id.item_select_contacts_name,
                if (isSelectAll) "取消全选" else "全选"
            )
        } else {
            holder?.getView(R.id.item_select_contacts_check)
                ?.isSelected = checkedItems.contains(item)
        }
        // The avatar view is hidden on select-all rows, but the loader below still runs on it.
        holder?.getView(R.id.item_select_contacts_avatar)?.visibility =
            if (item.containsKey("selectAll")) View.GONE else View.VISIBLE
        AvatarLoader.loadAvatar(
            item.get("photo"),
            item.get("name"),
            holder?.getView(R.id.item_select_contacts_avatar) as ImageView
        )
        holder?.getView(R.id.item_select_contacts_root)?.setOnClickListener {
            if (item.containsKey("selectAll")) {
                // The "selectAll" value is passed on unchanged, either "group" or any other
                // string.
                listener?.onSelectAllChanged(item["selectAll"]!!)
            } else {
                if (checkedItems.contains(item)) {
                    checkedItems.remove(item)
                } else {
                    checkedItems.add(item)
                }
                // The whole list is rebound instead of just this row, because both select-all rows
                // depend on checkedItems.
                notifyDataSetChanged()
                listener?.onSelectionChanged()
            }
        }
        // Hides the divider under the last row only.
        holder?.getView(R.id.line_bottom)?.visibility =
            if (position >= itemCount - 1) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    interface OnSelectListener {
        fun onSelectionChanged()
        fun onSelectAllChanged(type: String)
    }
}
