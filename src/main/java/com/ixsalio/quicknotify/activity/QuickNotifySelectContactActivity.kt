/*
 * Lets the user review contacts passed in through the Intent, tick or untick them, and hand the
 * kept ones back to the caller. initView copies the incoming maps into selectedContacts and builds
 * one enabled FlagTextBean per map in the same order, so the adapter's items and selectedContacts
 * line up index for index. submitSelection relies on that alignment when it drops unticked
 * contacts and returns the rest with RESULT_OK. Adding contacts goes through the notify service,
 * and a List posted on the EventBus closes the screen.
 */
package com.ixsalio.quicknotify.activity

import android.app.Activity
import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixsalio.quicknotify.R
import com.ixsalio.quicknotify.adapter.ContactAdapter
import com.ixsalio.quicknotify.api.ApiManager
import com.ixsalio.quicknotify.theme.TitleBarHelper
import com.ixsalio.quicknotify.base.BaseWithKeyEventActivity
import com.ixsalio.quicknotify.bean.FlagTextBean
import com.ixsalio.quicknotify.util.ClickUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QuickNotifySelectContactActivity : BaseWithKeyEventActivity() {
    /**
     * Same order as the adapter's items and returned on submit, so it must change only alongside
     * them.
     */
    private val selectedContacts = arrayListOf<Map<String, String>>()
    lateinit var adapter: ContactAdapter

    override fun initView() {
        // needed for the onGetContactBack subscriber
        eventBusEnabled = true

        setContentView(R.layout.qn_activity_select_contact)
        TitleBarHelper.getInstance().applyStatusBarPadding(this, findViewById(R.id.rl_bar))
            .applyTitleColor(this, findViewById(R.id.tv_title))
            .applyTitleTint(this, findViewById(R.id.tv_action))
            .applyBackIcon(findViewById(R.id.iv_back))
            .applyCloseIcon(findViewById(R.id.iv_close))

        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackPressed() }

        findViewById<TextView>(R.id.tv_title).text = getString(R.string.qn_select_contact)
        findViewById<TextView>(R.id.tv_action)?.let {
            it.setVisibility(View.VISIBLE)
            it.text = getString(R.string.qn_done)
            it.setOnClickListener { submitSelection() }
        }

        // The icon's activated state is the toggle: each tap flips it and pushes the new value to
        // every item.
        findViewById<RelativeLayout>(R.id.view_select_all).setOnClickListener {
            findViewById<ImageView>(R.id.iv_select_all).isActivated =
                !(findViewById<ImageView>(R.id.iv_select_all).isActivated)
            adapter.setAllSelected(findViewById<ImageView>(R.id.iv_select_all).isActivated)
        }
        findViewById<TextView>(R.id.tv_add).setOnClickListener { pickContacts() }

        adapter = ContactAdapter(this, null)
        adapter.setListener(object : ContactAdapter.SelectionListener {
            override fun onSelectionChanged() {
                // Keeps select-all activated only while the adapter reports every item selected.
                findViewById<ImageView>(R.id.iv_select_all).isActivated = adapter.isAllSelected()
            }
        })
        findViewById<RecyclerView>(R.id.recycler).apply {
            layoutManager = LinearLayoutManager(this@QuickNotifySelectContactActivity, RecyclerView.VERTICAL, false)
            // Qualified because inside apply a bare adapter would mean the RecyclerView's own
            // property.
            adapter = this@QuickNotifySelectContactActivity.adapter
        }

        intent?.let {
            if (it.hasExtra(getListExtraKey()) && it.getSerializableExtra(getListExtraKey()) != null) {
                @Suppress("UNCHECKED_CAST")
                selectedContacts.clear()
                selectedContacts.addAll(it.getSerializableExtra(getListExtraKey()) as ArrayList<Map<String, String>>)
                val list = ArrayList<FlagTextBean>()

                selectedContacts.forEach { item ->
                    FlagTextBean().apply {
                        enabled = true
                        label = item["name"]
                        hint = item["photo"]
                    }.also { bean ->
                        list.add(bean)
                    }
                }

                // Every bean starts enabled, so a non-empty list starts with select-all on; an
                // empty or missing list leaves it off.
                if (!list.isEmpty()) findViewById<ImageView>(R.id.iv_select_all).isActivated = true

                adapter.setItems(list)
            }
        }
    }

    override fun onHandleMessage(message: Message?) {
        // DO NOTHING
    }

    private fun submitSelection() {
        if (ClickUtils.isFastClick()) {
            return
        }
        // With items null nothing is returned and the screen stays open. Example: items [A on, B
        // off, C on] remove index 1 and return [A, C].
        adapter.items?.run {
            // walk backwards so removals keep the remaining indices valid
            withIndex().reversed().forEach { (index, bean) ->
                if (!bean.enabled) selectedContacts.removeAt(index)
            }
            Intent().apply {
                putExtra(getListExtraKey(), selectedContacts)
            }.also {
                setResult(Activity.RESULT_OK, it)
            }
            finish()
        }
    }

    companion object {
        private const val listExtraKey = "KEY_LIST"

        fun getListExtraKey(): String {
            return listExtraKey
        }
    }

    private fun pickContacts() {
        if (ClickUtils.isFastClick()) {
            return
        }
        // A null notifyService makes the tap do nothing.
        ApiManager.getInstance().notifyService?.run {
            selectContact(this@QuickNotifySelectContactActivity, selectedContacts)
        }
    }

    /**
     * Runs on the main thread for a posted List and finishes without setResult, so no contact list
     * is returned on this path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetContactBack(list: List<Map<String, String>>) {
        finish()
    }
}
