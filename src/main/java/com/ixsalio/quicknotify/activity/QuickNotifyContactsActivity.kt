/*
 * Shows a contact picker in two sections, group members and other recipients, and returns the
 * checked contacts to the activity that called start(). start() fills three static lists before
 * launch. refreshContactList() sorts allContacts into sections, adds "select all" header rows,
 * fills the section titles and checks every row except those in selectedContacts. Results from the
 * search screen (ContactListEvent), the notify service and other screens are stored first and
 * merged in onResume(). The merge re-runs refreshContactList(), which rebuilds the layout and the
 * checked set.
 */
package com.ixsalio.quicknotify.activity

import android.app.Activity
import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixsalio.quicknotify.R
import com.ixsalio.quicknotify.event.ContactListEvent
import com.ixsalio.quicknotify.adapter.ContactsAdapter
import com.ixsalio.quicknotify.api.ApiManager
import com.ixsalio.quicknotify.theme.TitleBarHelper
import com.ixsalio.quicknotify.base.BaseWithKeyEventActivity
import com.ixsalio.quicknotify.other.QuickSerializableMap
import com.ixsalio.quicknotify.widget.ContactSectionDecoration
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QuickNotifyContactsActivity : BaseWithKeyEventActivity() {
    private var adapter: ContactsAdapter? = null
    /**
     * Rows that stay unchecked when refreshContactList() runs. It holds group members (and extra
     * contacts) that the user unchecked or that a merge kept but did not return.
     */
    private var selectedContacts = arrayListOf<Map<String, String>>()
    /**
     * One title per row of allContacts, at the same index. refreshContactList() rebuilds both
     * lists together so the decoration can look titles up by adapter position.
     */
    val sectionTitles = ArrayList<String>()
    private var sectionDecoration: ContactSectionDecoration? = null

    // Marks the "select all" header rows mixed into the contact list
    private val selectAllKey = "selectAll"

    /**
     * Contacts returned by the search event or the notify service. They wait here until onResume()
     * merges them, then the list is cleared.
     */
    private var receivedContacts = arrayListOf<Map<String, String>>()
    /**
     * start() only appends to the static lists, so clearing them here lets the next launch begin
     * empty.
     */
    override fun onDestroy() {
        allContacts.clear()
        extraContacts.clear()
        selectedMobiles.clear()
        super.onDestroy()
    }

    companion object {
        private const val CONTACT_REQUEST_CODE = 21
        private const val MAP_REQUEST_CODE = 100089
        val requestCode: Int
            get() = CONTACT_REQUEST_CODE
        /**
         * Static and handed to the adapter as its data, so reordering it in refreshContactList()
         * changes what the list shows. After a refresh it also holds the header rows marked with
         * selectAllKey.
         */
        val allContacts = arrayListOf<Map<String, String>>()
        val extraContacts = arrayListOf<Map<String, String>>()
        /**
         * Mobiles of group members. A row whose "mobile" is in this list goes to the group
         * section, and merges keep such rows even when a result leaves them out.
         */
        val selectedMobiles = ArrayList<String>()

        /**
         * Appends the given lists to the static ones and skips any that are null. The caller gets
         * its result under CONTACT_REQUEST_CODE.
         */
        fun start(
            activity: Activity,
            list: ArrayList<Map<String, String>>?,
            list1: ArrayList<String>?,
            list2: ArrayList<Map<String, String>>?
        ) {
            val intent = Intent(activity, QuickNotifyContactsActivity::class.java)
            if (list != null)
                allContacts.addAll(list)
            if (list1 != null)
                selectedMobiles.addAll(list1)
            if (list2 != null)
                extraContacts.addAll(list2)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Set by onGetListSuccess(), and reset by the select-other click and at the end of onResume().
     * It decides which merge rule onResume() applies to receivedContacts.
     */
    private var hasNewList = false
    private var manualSelection = false
    override fun initView() {
        initViewComplete = true
        // needed for the onGetListSuccess subscriber (the search screen's result)
        eventBusEnabled = true
        setContentView(R.layout.qn_activity_notify_contacts)
        TitleBarHelper.getInstance()
            .applyStatusBarPadding(this, findViewById<RelativeLayout?>(R.id.rl_bar))
            .applyTitleColor(this, findViewById<TextView?>(R.id.tv_title))
            .applyTitleTint(this, findViewById<TextView?>(R.id.tv_action))
            .applyBackIcon(findViewById<ImageView?>(R.id.iv_back))
            .applyCloseIcon(findViewById<ImageView?>(R.id.iv_close))

        findViewById<ImageView?>(R.id.iv_back)?.setOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.qn_select_contact)
        // The section id and the title are both the row's entry in sectionTitles. Consecutive rows
        // with the same title therefore share one section id.
        sectionDecoration =
            ContactSectionDecoration(
                this@QuickNotifyContactsActivity,
                sectionTitles,
                object : ContactSectionDecoration.SectionTitleProvider {
                    override fun getSectionId(position: Int): String {
                        return sectionTitles[position] ?: "-1"
                    }

                    override fun getSectionTitle(position: Int): String {
                        return sectionTitles[position] ?: ""
                    }
                })
        findViewById<RecyclerView>(R.id.recycler_group_contacts).addItemDecoration(sectionDecoration!!)
        // The adapter is given the static allContacts list itself, not a copy.
        adapter = ContactsAdapter(
            this@QuickNotifyContactsActivity, allContacts
        )

        // Passes the group mobiles to the adapter along with the initial data.
        adapter?.getSelectedMobiles()?.addAll(selectedMobiles)
        adapter?.setListener(object : ContactsAdapter.OnSelectListener {
            // Rebuilds selectedContacts as the group members that are now unchecked. For example,
            // with group mobiles [m1, m2] and only m1 checked, it holds m2's row. Rows outside the
            // group are never added here.
            override fun onSelectionChanged() {
                selectedContacts.clear()
                selectedMobiles.forEach { mobile ->
                    var flag = true
                    adapter?.getCheckedItems()?.forEach { map ->
                        if (mobile == map["mobile"]) {
                            flag = false
                        }
                    }
                    if (flag) {
                        allContacts.forEach { map ->
                            if (mobile == map["mobile"]) {
                                selectedContacts.add(map)
                            }
                        }
                    }
                }
                updateSelectionCount()
            }

            // The type is the selectAllKey value of the header row that was tapped: "group" for
            // group members, any other value for the other recipients.
            override fun onSelectAllChanged(type: String) {
                if (type == "group") {
                    selectedContacts.clear()
                    // Counts the non-header group rows (total) and how many of them are checked
                    // (num). With 3 members and 2 checked, 2 < 3, so the third is checked. A
                    // second tap sees 3 >= 3 and unchecks all three. An empty group gives 0 >= 0,
                    // so the removal runs and finds nothing to remove.
                    var num = 0
                    var total = 0
                    allContacts.forEach { map ->
                        if (!map.containsKey(selectAllKey) && selectedMobiles.contains(map["mobile"])) {
                            total++
                            if (adapter!!.getCheckedItems()!!.contains(map)) {
                                num++
                            }
                        }
                    }
                    // Every group row is already counted, so the toggle clears the
                    // group. Otherwise the missing group rows are added back.
                    if (num >= total) {
                        adapter!!.getCheckedItems()!!.iterator().let { iterator ->
                            while (iterator.hasNext()) {
                                val map = iterator.next()
                                if (selectedMobiles.contains(map["mobile"])) {
                                    iterator.remove()
                                }
                            }
                        }
                    } else {
                        allContacts.forEach { map ->
                            if (selectedMobiles.contains(map["mobile"])) {
                                if (!adapter!!.getCheckedItems()!!.contains(map) && !map.containsKey(selectAllKey)) {

                                    adapter?.getCheckedItems()?.add(map)
                                }
                            }
                        }
                    }
                } else {
                    // Works like the group branch, but on rows whose mobile is not a group mobile.
                    var num = 0
                    var total = 0
                    allContacts.forEach { map ->
                        if (!map.containsKey(selectAllKey) && !selectedMobiles.contains(map["mobile"])) {
                            total++
                            if (adapter!!.getCheckedItems()!!.contains(map)) {
                                num++
                            }
                        }
                    }
                    if (num >= total) {
                        adapter!!.getCheckedItems()!!.iterator().let { iterator ->
                            while (iterator.hasNext()) {
                                val map = iterator.next()
                                if (!selectedMobiles.contains(map["mobile"])) {
                                    iterator.remove()
                                }
                            }
                        }
                    } else {
                        allContacts.forEach { map ->
                            if (!selectedMobiles.contains(map["mobile"])) {
                                if (!adapter!!.getCheckedItems()!!.contains(map) && !map.containsKey(selectAllKey)) {

                                    adapter?.getCheckedItems()?.add(map)
                                }
                            }
                        }
                    }
                }
                // Many rows' check state may have changed, so the whole list is redrawn.
                adapter?.notifyDataSetChanged()
                updateSelectionCount()
            }

        })
        findViewById<RecyclerView>(R.id.recycler_group_contacts).adapter = adapter
        findViewById<RecyclerView>(R.id.recycler_group_contacts).layoutManager = GridLayoutManager(
            this@QuickNotifyContactsActivity,
            1
        )
        bindClickListeners()
        refreshContactList()
    }

    private fun bindClickListeners() {
        // Sends the non-header rows whose mobile matches a checked item to the notify service.
        // Clearing hasNewList here makes onResume() use the merge-by-mobile rule unless a new
        // event arrives.
        findViewById<TextView>(R.id.tv_select_other).setOnClickListener {
            hasNewList = false
            manualSelection = true
            val list = ArrayList<Map<String, String>>()
            allContacts.forEach { map ->
                if (!map.containsKey(selectAllKey)) {
                    adapter?.getCheckedItems()?.forEach { map1 ->
                        if (map1["mobile"].equals(map["mobile"])) {
                            list.add(map)
                        }
                    }
                }
            }
            ApiManager.getInstance().notifyService?.selectContact(this, list)
        }
        // Opens the service's edit screen with the current checked items, and does nothing when no
        // rows or no checked items exist.
        findViewById<LinearLayout>(R.id.ll_select_num).setOnClickListener {
            if (allContacts.size >= 1) {
                val newList = ArrayList<Map<String, String>>()
                allContacts.forEach { map ->
                    if (!map.containsKey(selectAllKey)) {
                        newList.add(map)
                    }
                }
                if (selectedContacts.isNotEmpty()) {
                    val iterator = newList.iterator()
                    while (iterator.hasNext()) {
                        val map = iterator.next()
                        if (selectedContacts.contains(map)) {
                            iterator.remove()
                        }
                    }
                }
                // The adapter is created in initView() before bindClickListeners() runs, so the
                // non-null assertion holds by the time a click happens.
                val list = adapter?.getCheckedItems()!!
                if (list.isNotEmpty()) {
                    ApiManager.getInstance().notifyService?.editContact(this, list)
                }
            }
        }
        // Returns the checked rows in allContacts order with the header rows left out, then
        // finishes. With nothing checked the tap does nothing.
        findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            if (adapter?.getCheckedItems()!!.size > 0) {
                val intent = Intent()
                val newList = ArrayList<Map<String, String>>()
                allContacts.forEach { map ->
                    if (adapter?.getCheckedItems()!!.contains(map)) {
                        if (!map.containsKey(selectAllKey)) {
                            newList.add(map)
                        }
                    }
                }
                // The caller reads the list under the key that QuickNotifySelectContactActivity
                // provides.
                intent.putExtra(QuickNotifySelectContactActivity.getListExtraKey(), newList)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
        // The search screen gets every contact without header rows plus the current checked set.
        // Its answer arrives as ContactListEvent.
        findViewById<LinearLayout>(R.id.ll_search).setOnClickListener {
            val list = ArrayList<Map<String, String>>()
            allContacts.forEach { map ->
                if (!map.containsKey(selectAllKey)) {
                    list.add(map)
                }
            }
            QuickNotifyContactsSearchActivity.start(this@QuickNotifyContactsActivity, list, adapter?.getCheckedItems())
        }
    }

    /**
     * Expects allContacts to hold no header rows. The callers in onResume() and onActivityResult()
     * strip or replace them first. Example: rows A (group mobile), B and C become [group header,
     * A, other header, B, C] with titles [group, group, other, other, other]. A, B and C are all
     * checked, so the count is 3.
     */
    private fun refreshContactList() {
        if (allContacts.isNotEmpty()) {
            val list = arrayListOf<Map<String, String>>()
            val elseList = arrayListOf<Map<String, String>>()
            val selectAll = HashMap<String, String>()
            selectAll["name"] = "全选"
            selectAll[selectAllKey] = "group"
            list.add(selectAll)
            sectionTitles.clear()
            // With no group mobiles, allContacts keeps its order and gets no header rows, and
            // every row gets the other-recipients title.
            if (selectedMobiles.isEmpty()) {
                sectionTitles.addAll(arrayListOf<String>().apply {
                    allContacts.forEach { _ ->
                        add("其他接收人")
                    }
                })
            } else {
                for (i in 0 until allContacts.size) {
                    if (selectedMobiles.contains(allContacts[i]["mobile"])) {
                        list.add(allContacts[i])
                    } else {
                        elseList.add(allContacts[i])
                    }
                }
                // Extra contacts with a group mobile join the group section once. They are
                // recorded in selectedContacts, so they start unchecked.
                extraContacts.forEach { map ->
                    if (selectedMobiles.contains(map["mobile"]) && !list.contains(map)) {
                        list.add(map)
                        if (!selectedContacts.contains(map)) {
                            selectedContacts.add(map)
                        }
                    }
                }
                // The other-section header is added only when that section has rows.
                if (elseList.isNotEmpty()) {
                    val selectAllOther = HashMap<String, String>()
                    selectAllOther["name"] = "全选"
                    selectAllOther[selectAllKey] = "other"
                    elseList.add(0, selectAllOther)
                }
                // The titles are added per row of list and elseList, which together become
                // allContacts, so the lengths match.
                sectionTitles.addAll(arrayListOf<String>().apply {
                    list.forEach { _ ->
                        add("群组成员")
                    }
                })
                sectionTitles.addAll(arrayListOf<String>().apply {
                    elseList.forEach { _ ->
                        add("其他接收人")
                    }
                })
            }
            // The header row in list is used only here. Without group mobiles, list is dropped.
            if (selectedMobiles.isNotEmpty()) {
                allContacts.clear()
                allContacts.addAll(list)
                allContacts.addAll(elseList)
            }
            // By default everything is checked except the rows in selectedContacts and the header
            // rows.
            adapter?.getCheckedItems()?.clear()
            allContacts.forEach { map ->
                if (!selectedContacts.contains(map)) {
                    if (!map.containsKey(selectAllKey)) {
                        adapter?.getCheckedItems()?.add(map)
                    }
                }
            }
            adapter?.notifyDataSetChanged()
            updateSelectionCount()
        } else {
            // With no contacts, the count bar and confirm button are hidden, and
            // updateSelectionCount() never runs to show them.
            findViewById<LinearLayout?>(R.id.ll_select_num)?.visibility = View.GONE
            findViewById<TextView?>(R.id.tv_sure)?.visibility = View.GONE
        }
    }

    /**
     * Shows the count bar and confirm button, and enables them only when at least one row is
     * checked. The non-null assertion relies on the adapter from initView().
     */
    private fun updateSelectionCount() {
        val size = adapter?.getCheckedItems()?.size
        findViewById<LinearLayout?>(R.id.ll_select_num)?.visibility = View.VISIBLE
        findViewById<TextView?>(R.id.tv_sure)?.visibility = View.VISIBLE
        findViewById<TextView?>(R.id.tv_select_num)?.isEnabled = size!! > 0
        findViewById<TextView?>(R.id.message_select_contacts_arrow)?.isEnabled = size!! > 0
        findViewById<TextView?>(R.id.tv_sure)?.isEnabled = size!! > 0
        findViewById<TextView?>(R.id.tv_select_num)?.text = "已选($size${"人"})"

    }

    /**
     * Stores the event's list for onResume() instead of changing the list right away. A null list
     * is ignored. An empty list still sets hasNewList and triggers the group-only case in
     * onResume().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetListSuccess(bean: ContactListEvent) {
        if (bean.list != null) {
            hasNewList = true
            receivedContacts.clear()
            receivedContacts.addAll(bean.list!!)
        }
    }

    override fun onHandleMessage(msg: Message?) {

    }

    /**
     * When returning from another screen, this runs before onResume(), so receivedContacts filled
     * here is merged in the onResume() that follows.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A list returned under CONTACT_REQUEST_CODE replaces allContacts completely.
        if (resultCode == RESULT_OK && requestCode == CONTACT_REQUEST_CODE) {
            data?.getSerializableExtra(QuickNotifySelectContactActivity.getListExtraKey())?.let {
                allContacts.clear()
                allContacts.addAll(it as ArrayList<Map<String, String>>)
                refreshContactList()
            }
        } else if (requestCode == MAP_REQUEST_CODE && resultCode == requestCode) {
            val serializableMap = data?.getSerializableExtra("map") as? QuickSerializableMap
            val map = serializableMap?.map
            val mapList = map?.get("data") as ArrayList<Map<String, String>>?
            if (mapList != null) {
                // Removes rows missing from the returned "data" list unless they are group
                // members. Those stay and are recorded as unchecked. Header rows have no mobile,
                // so they are removed too.
                allContacts.iterator().let { iterator ->
                    while (iterator.hasNext()) {
                        val map1 = iterator.next()
                        if (!mapList.contains(map1)) {
                            if (!selectedMobiles.contains(map1["mobile"])) {
                                iterator.remove()
                            } else {
                                selectedContacts.add(map1)
                            }
                        }
                    }
                }
                refreshContactList()
            } else {
                if (resultCode == RESULT_OK) {
                    if (requestCode == ApiManager.getInstance().notifyService?.chooseRequestCode) {
                        val contactList = ArrayList<Map<String, String>>(
                            ApiManager.getInstance().notifyService.chooseContactList
                        )
                        ApiManager.getInstance().notifyService.chooseContactList.clear()
                        receivedContacts.clear()
                        receivedContacts.addAll(contactList)
                    }
                }
            }
        } else {
            // The service's list is copied before it is cleared, so receivedContacts keeps the
            // entries.
            if (resultCode == RESULT_OK) {
                if (requestCode == ApiManager.getInstance().notifyService?.chooseRequestCode) {
                    val contactList = ArrayList<Map<String, String>>(
                        ApiManager.getInstance().notifyService.chooseContactList
                    )
                    ApiManager.getInstance().notifyService.chooseContactList.clear()
                    receivedContacts.clear()
                    receivedContacts.addAll(contactList)
                }
            }
        }
    }

    /**
     * Applies pending results, then rebuilds the list with refreshContactList(). Every branch
     * first removes the header rows, because the refresh adds them again.
     */
    override fun onResume() {
        super.onResume()
        if (receivedContacts.isNotEmpty()) {
            selectedContacts.clear()
            // Event result: keeps only rows present in the received list, plus group members,
            // which stay unchecked. New contacts from the event are not added.
            if (hasNewList) {
                allContacts.iterator().let { iterator ->
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        if (next.containsKey(selectAllKey)) {
                            iterator.remove()
                        } else if (!receivedContacts.contains(next)) {
                            if (!selectedMobiles.contains(next["mobile"])) {
                                iterator.remove()
                            } else {
                                selectedContacts.add(next)
                            }
                        }
                    }
                }
            } else {
                // Service result: rows are matched by mobile only. An unmatched group member stays
                // unchecked, and any other unmatched row is removed.
                allContacts.iterator().let { iterator ->
                    while (iterator.hasNext()) {
                        val map = iterator.next()
                        if (map.containsKey(selectAllKey)) {
                            iterator.remove()
                        } else {
                            var flag = true
                            receivedContacts.forEach { map1 ->
                                if (map1["mobile"].equals(map["mobile"])) {
                                    flag = false
                                }
                            }
                            if (flag) {
                                if (selectedMobiles.contains(map["mobile"])) {
                                    selectedContacts.add(map)
                                } else {
                                    iterator.remove()
                                }
                            }
                        }
                    }
                }
                // Received contacts with no row of the same mobile and name are appended, except
                // those with a group mobile.
                receivedContacts.forEach { map ->
                    var flag = true
                    allContacts.forEach { map1 ->
                        if (map1["mobile"].equals(map["mobile"]) && map1["name"].equals(map["name"])) {
                            flag = false
                        }
                    }
                    if (flag) {
                        if (!selectedMobiles.contains(map["mobile"])) {
                            allContacts.add(map)
                        }
                    }
                }
            }
            receivedContacts.clear()
            refreshContactList()
        } else if (hasNewList) {
            allContacts.iterator().let { iterator ->
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    if (next.containsKey(selectAllKey)) {
                        iterator.remove()
                    } else {
                        selectedContacts.add(next)
                        if (!selectedMobiles.contains(next["mobile"])) {
                            iterator.remove()
                        }
                    }
                }
            }
            refreshContactList()
        }
        // Cleared so a later resume without a new event does not repeat the event rules.
        hasNewList = false
    }

}
