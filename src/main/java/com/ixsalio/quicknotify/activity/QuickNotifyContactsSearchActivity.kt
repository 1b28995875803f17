/*
 * Lets a user search a contact list by name and adjust which contacts are selected, then reports a
 * changed selection through the event bus. A caller's start() fills three shared companion lists
 * and bumps a launch counter before the screen opens. initView filters one of those lists into
 * selectedContacts as the search text changes, while the adapter's own selection starts from the
 * full list. Selection changes refresh the count bar and confirm button, and an incoming
 * ContactListEvent replaces the lists. Confirming finishes the screen so onPause can compare the
 * selection with the original list, and onDestroy empties the shared lists only for the newest
 * launch.
 */
package com.ixsalio.quicknotify.activity

import android.app.Activity
import android.content.Intent
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixsalio.quicknotify.R
import com.ixsalio.quicknotify.event.ContactListEvent
import com.ixsalio.quicknotify.adapter.ContactsAdapter2
import com.ixsalio.quicknotify.api.ApiManager
import com.ixsalio.quicknotify.theme.TitleBarHelper
import com.ixsalio.quicknotify.base.BaseWithKeyEventActivity
import com.ixsalio.quicknotify.util.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QuickNotifyContactsSearchActivity : BaseWithKeyEventActivity() {
    /**
     * Rows currently shown by the adapter, rebuilt on every search edit; it is not the checked
     * selection, which the adapter keeps separately.
     */
    val selectedContacts : ArrayList<Map<String, String>> = ArrayList()

    /**
     * Set only by the confirm button, so onPause posts a change only after an explicit confirm and
     * not after back or other pauses.
     */
    private var confirmed : Boolean = false

    /**
     * Captured when the instance is built, which happens after start() has incremented the
     * counter, so it identifies the launch this screen belongs to.
     */
    private val launchId : Int = launchGeneration

    private var adapter : ContactsAdapter2? = null

    companion object{
        private const val REQUEST_CODE = 22
        /**
         * Incremented on each start(); onDestroy compares it with launchId so an older screen
         * finishing late does not wipe lists filled for a newer launch.
         */
        private var launchGeneration = 0
        /**
         * Searchable source list; the text filter scans only this list.
         */
        private val initialContacts : ArrayList<Map<String, String>> = arrayListOf()
        /**
         * Full list used to seed the adapter's selection.
         */
        private val contactList : ArrayList<Map<String, String>> = ArrayList()
        /**
         * Snapshot that onPause compares the final selection against.
         */
        private val originalContacts : ArrayList<Map<String, String>> = ArrayList()

        fun start(activity: Activity, list: ArrayList<Map<String, String>>?, listAll: ArrayList<Map<String, String>>?) {
            val intent = Intent(activity, QuickNotifyContactsSearchActivity::class.java)
            // Lists are appended, not replaced, so they rely on onDestroy having cleared them
            // after the previous launch.
            launchGeneration++
            list?.let {
                initialContacts.addAll(it)
            }
            listAll?.let {
                contactList.addAll(it)
                originalContacts.addAll(it)
            }
            // The caller receives the result under getRequestCode(), so both must use the same
            // value.
            activity.startActivityForResult(intent, getRequestCode())
        }
        fun getRequestCode() : Int{
            return REQUEST_CODE
        }
        fun getList() : ArrayList<Map<String, String>>{
            return initialContacts
        }
        fun getAllList() : ArrayList<Map<String, String>>{
            return contactList
        }
        fun getOriginalList() : ArrayList<Map<String, String>>{
            return originalContacts
        }
    }
    override fun initView() {
        // Lets the base class route bus events to onGetListSuccess; it is set before the rest of
        // the setup.
        eventBusEnabled = true

        setContentView(R.layout.qn_activity_notify_contacts_search)

        val mRlBar = findViewById<RelativeLayout>(R.id.rl_bar)
        val mLlBack = findViewById<ImageView>(R.id.iv_back)
        val mTvTitle = findViewById<TextView>(R.id.tv_title)
        val mLlClose = findViewById<ImageView>(R.id.iv_close)
        val mTvSure = findViewById<TextView>(R.id.tv_action)
        TitleBarHelper.getInstance().applyStatusBarPadding(this, mRlBar).applyTitleColor(this, mTvTitle).applyTitleTint(this, mTvSure).applyBackIcon(mLlBack).applyCloseIcon(mLlClose)
        mTvTitle.text = getString(R.string.qn_quick_notify_searcg)

        val editText : EditText = findViewById(R.id.et_search)
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The list is rebuilt from scratch on each edit; an empty query leaves it empty,
                // so no rows show until text is typed.
                selectedContacts.clear()
                val searchString = s.toString()
                if (searchString.isNotEmpty()) {
                    for (map in QuickNotifyContactsSearchActivity.getList()) {
                        // A missing "name" key becomes the text "null", so a search for "nu" would
                        // match that entry.
                        val name = map["name"].toString()
                        // Plain substring match, case-sensitive: "An" matches "Anna" but not
                        // "anna".
                        if (name.contains(searchString)) {
                            selectedContacts.add(map)
                        }
                    }
                }
                adapter?.notifyDataSetChanged()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // init adapter
        val mRecyclerContacts : RecyclerView = findViewById(R.id.recycler_group_contacts)
        mRecyclerContacts.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The adapter receives the selectedContacts list itself, so the filter's clear-and-add
        // followed by notifyDataSetChanged is enough to update the rows.
        adapter = ContactsAdapter2(this, selectedContacts)
        adapter?.setListener(object : ContactsAdapter2.OnContactCheckedListener {
            override fun onSelectionChanged() {
                refreshSelectCount(this@QuickNotifyContactsSearchActivity)
            }
        })
        mRecyclerContacts.adapter = adapter
        // Every contact in the full list starts checked, and the count below reflects that before
        // any search.
        adapter?.getSelectedContacts()?.addAll(contactList)
        refreshSelectCount(this)

        bindClickListeners()
    }

    private fun bindClickListeners() {
        findViewById<ImageView>(R.id.iv_back)?.setOnClickListener { v -> onBackClicked(this@QuickNotifyContactsSearchActivity, v) }
        findViewById<LinearLayout>(R.id.ll_select_num).setOnClickListener { v -> onSelectNumClicked(this@QuickNotifyContactsSearchActivity, v) }
        findViewById<TextView>(R.id.tv_sure).setOnClickListener { v -> onSureClicked(this@QuickNotifyContactsSearchActivity, v) }
    }

    private fun onBackClicked(activity: QuickNotifyContactsSearchActivity, view: View) {
        activity.onBackPressed()
    }

    private fun onSelectNumClicked(activity: QuickNotifyContactsSearchActivity, view: View) {
        val selectedList = activity.adapter?.getSelectedContacts()
        if (selectedList!!.isNotEmpty()) {
            ApiManager.getInstance().getNotifyService()?.editContact(activity, activity.adapter?.getSelectedContacts())
        }
    }

    private fun onSureClicked(activity: QuickNotifyContactsSearchActivity, view: View) {
        activity.confirmed = true
        activity.finish()
    }

    private fun refreshSelectCount(activity: QuickNotifyContactsSearchActivity) {
        val checkedNum = activity.adapter?.getSelectedContacts()?.size
        // Both the count bar and the confirm button are always shown and
        // only their enabled state changes.
        activity.findViewById<LinearLayout>(R.id.ll_select_num)?.setVisibility(View.VISIBLE)
        activity.findViewById<TextView>(R.id.tv_sure)?.setVisibility(View.VISIBLE)
        // With 0 checked, the count text, arrow and confirm button are all disabled; with 1 or
        // more they are enabled.
        activity.findViewById<TextView>(R.id.tv_select_num)?.setEnabled(checkedNum!! > 0)
        activity.findViewById<TextView>(R.id.message_select_contacts_arrow)?.setEnabled(checkedNum!! > 0)
        activity.findViewById<TextView>(R.id.tv_sure)?.setEnabled(checkedNum!! > 0)
        // The label embeds the count, e.g. 3 checked gives "已选(3人)".
        activity.findViewById<TextView>(R.id.tv_select_num)?.setText("已选(" + checkedNum + "人)")
    }

    /**
     * Delivered on the main thread, so the view updates below run directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetListSuccess(bean: ContactListEvent) {
        val list = bean.list
        if (list != null) {
            // list1 and list0 are the shared companion lists themselves, so clearing them also
            // changes what later launches and onPause see.
            val list1: ArrayList<Map<String, String>> = contactList
            list1.clear()
            list1.addAll(list as Collection<Map<String, String>>)
            val list0: ArrayList<Map<String, String>> = originalContacts
            list0.clear()
            list0.addAll(list as Collection<Map<String, String>>)
            // The adapter's selection is reset to the new full list, which drops any checks made
            // before this event.
            adapter?.getSelectedContacts()?.clear()
            adapter?.getSelectedContacts()?.addAll(list1)
            adapter?.notifyDataSetChanged()
            refreshSelectCount(this@QuickNotifyContactsSearchActivity)
        }
    }

    override fun onPause() {
        super.onPause()
        if (confirmed) {
            val selectedList = adapter?.getSelectedContacts()
            // If the contact list has changed, post an event
            if (selectedList != null && (selectedList.size != originalContacts.size || !selectedList.containsAll(originalContacts))) {
                // Example: original [A, B] and selected [A, C] have the same size, but containsAll
                // fails, so the event is posted; [B, A] against [A, B] posts nothing.
                EventBusHelper.post(ContactListEvent(adapter?.getSelectedContacts()))
            }
        }
    }

    /**
     * When the screen is finishing and no later start() has run, static lists are cleared before
     * super so the next start() begins empty.
     */
    override fun onDestroy() {
        if (isFinishing && launchId == launchGeneration) {
            initialContacts.clear()
            contactList.clear()
            originalContacts.clear()
        }
        super.onDestroy()
    }

    override fun onHandleMessage(msg: Message?) {}
}
