/*
 * Shows who received a notification, split into a read tab and an unread tab over a ViewPager.
 * Callers launch it through start, which packs the contact maps, the notification body as JSON
 * text and a flag into the Intent. initView unpacks them, sorts each contact into a read or unread
 * NotifyRecordBean list, and hands both lists, the body and the flag to ReceiverPagerAdapter. Tab
 * labels carry the counts, so the custom tab views are built only after sorting, and
 * TabIndicatorListener then moves the indicator image to whichever tab is selected.
 */
package com.ixsalio.quicknotify.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.ixsalio.quicknotify.R
import com.ixsalio.quicknotify.adapter.ReceiverPagerAdapter
import com.ixsalio.quicknotify.theme.TitleBarHelper
import com.ixsalio.quicknotify.base.BaseWithKeyEventActivity
import com.ixsalio.quicknotify.bean.NotifyRecordBean
import com.ixsalio.quicknotify.other.HelperHolder
import com.ixsalio.quicknotify.util.TimeParser
import org.json.JSONObject

class QuickNotifyReceiverListActivity : BaseWithKeyEventActivity() {
    /**
     * Tab counts; both stay 0 until initView has sorted the Intent list.
     */
    private var readNum = 0
    private var unreadNum = 0

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        HelperHolder.getInstance().setupActivity(this)
        setContentView(R.layout.qn_activity_notify_receiver_list)
        TitleBarHelper.getInstance().applyStatusBarPadding(this, findViewById(R.id.rl_bar))
            .applyTitleColor(this, findViewById(R.id.tv_title))
            .applyTitleTint(this, findViewById(R.id.tv_action))
            .applyBackIcon(findViewById(R.id.iv_back))
            .applyCloseIcon(findViewById(R.id.iv_close))

        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackPressed() }
        findViewById<ImageView>(R.id.iv_close).setVisibility(View.VISIBLE)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { finish() }

        findViewById<TextView>(R.id.tv_title).text = getString(R.string.qn_receiver_list)

        // These first two tabs are labelled while both counts are still 0; the real counts reach
        // the tabs only through the custom views set further down.
        findViewById<TabLayout>(R.id.tab).newTab().setText(getString(R.string.qn_receiver_read_num, readNum))
            .let { findViewById<TabLayout>(R.id.tab).addTab(it) }

        findViewById<TabLayout>(R.id.tab).newTab().setText(getString(R.string.qn_receiver_unread_num, unreadNum))
            .let { findViewById<TabLayout>(R.id.tab).addTab(it) }

        val adapter = ReceiverPagerAdapter(supportFragmentManager)
        findViewById<ViewPager>(R.id.vp).adapter = adapter
        findViewById<TabLayout>(R.id.tab).setupWithViewPager(findViewById<ViewPager>(R.id.vp))

        // All three extras are optional: a missing list leaves both lists empty, a missing body
        // stays null and a missing flag reads as false.
        var list: ArrayList<Map<String, String>>? = null
        var notifyBody: String? = null
        var isSendFoundme = false
        intent?.let {
            if (it.getSerializableExtra(getListExtraKey()) != null) {
                @Suppress("UNCHECKED_CAST")
                list = it.getSerializableExtra(getListExtraKey()) as ArrayList<Map<String, String>>
            }
            if (it.getStringExtra(getNotifyBodyExtraKey()) != null) {
                notifyBody = it.getStringExtra(getNotifyBodyExtraKey())
            }
            isSendFoundme = it.getBooleanExtra(getIsSendFoundmeExtraKey(), false)
        }
        val readList = arrayListOf<NotifyRecordBean>()
        val unreadList = arrayListOf<NotifyRecordBean>()
        list?.run {
            forEach {
                NotifyRecordBean().apply {
                    name = it["photo"]
                    type = it["name"]
                    value = it["mobile"]

                    // 计算时间
                    timestamp = TimeParser.parseLongOrZero(it["KEY_CONTACT_READTIME"])
                }.also { record ->
                    val read = it["KEY_CONTACT_READ"]
                    // A contact counts as read when KEY_CONTACT_READ holds any non-empty text, and
                    // a missing key or "" makes it unread. For example, two maps with
                    // KEY_CONTACT_READ "1" and one without it give readNum 2 and unreadNum 1.
                    if (!TextUtils.isEmpty(read)) {
                        readList.add(record)
                    } else {
                        unreadList.add(record)
                    }
                }
            }
        }
        readNum = readList.size
        unreadNum = unreadList.size

        adapter.setReadList(readList)
        adapter.setUnreadList(unreadList)
        adapter.setIsSendFoundme(isSendFoundme)
        // The body is the JSONObject text written by start, or null when the extra was absent.
        adapter.setNotifyBody(notifyBody)

        // getTabAt returns null for a missing index, so each block is then skipped. Tab 0 shows
        // its indicator from the start because the listener is added only at the end of initView
        // and is not called for the tab that is already selected.
        findViewById<TabLayout>(R.id.tab).getTabAt(0)?.let {
            LayoutInflater.from(this)
                .inflate(R.layout.qn_layout_list_tab, null, false)
                .let { view ->
                    view.findViewById<TextView>(R.id.tv_tab_title)
                        ?.setText(getString(R.string.qn_receiver_read_num, readNum))
                    view.findViewById<ImageView>(R.id.iv_tab_index)?.setVisibility(View.VISIBLE)
                    it.customView = view
                }
        }
        findViewById<TabLayout>(R.id.tab).getTabAt(1)?.let {
            LayoutInflater.from(this)
                .inflate(R.layout.qn_layout_list_tab, null, false)
                .let { view ->
                    view.findViewById<TextView>(R.id.tv_tab_title)
                        ?.setText(getString(R.string.qn_receiver_unread_num, unreadNum))
                    // This tab's indicator is left as inflated; the listener shows it once the tab
                    // is selected.
                    it.customView = view
                }
        }

        findViewById<TabLayout>(R.id.tab).addOnTabSelectedListener(TabIndicatorListener())
    }

    override fun onHandleMessage(message: Message?) {
        // DO NOTHING
    }

    companion object {
        private const val listExtraKey = "KEY_LIST"
        private const val notifyBodyExtraKey = "KEY_NOTIFY_BODY"
        private const val isSendFoundmeExtraKey = "KEY_IS_SEND_FOUNDME"

        fun getListExtraKey(): String {
            return listExtraKey
        }

        fun getNotifyBodyExtraKey(): String {
            return notifyBodyExtraKey
        }

        fun getIsSendFoundmeExtraKey(): String {
            return isSendFoundmeExtraKey
        }

        fun start(
            activity: Activity,
            list: ArrayList<Map<String, String>>,
            notifyBody: JSONObject,
            isSendFoundme: Boolean,
        ) {
            Intent(activity, QuickNotifyReceiverListActivity::class.java)
                .apply {
                    // The list travels as a Serializable ArrayList, matching the unchecked cast in
                    // initView, so the maps inside must be serializable too.
                    putExtra(listExtraKey, list)
                    // Sent as text because initView reads it back with getStringExtra.
                    putExtra(notifyBodyExtraKey, notifyBody.toString())
                    putExtra(isSendFoundmeExtraKey, isSendFoundme)
                }
                .also {
                    activity.startActivity(it)
                }
        }
    }

    /**
     * Shows the indicator on select and reselect and hides it on unselect. A tab without a custom
     * view makes the null-safe chain do nothing.
     */
    class TabIndicatorListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.customView?.findViewById<ImageView>(R.id.iv_tab_index)?.setVisibility(View.VISIBLE)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.customView?.findViewById<ImageView>(R.id.iv_tab_index)?.setVisibility(View.GONE)
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            tab?.customView?.findViewById<ImageView>(R.id.iv_tab_index)?.setVisibility(View.VISIBLE)
        }
    }
}
