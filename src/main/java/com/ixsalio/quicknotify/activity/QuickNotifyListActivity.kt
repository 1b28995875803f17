/*
 * Builds the sent-notifications screen and passes network replies on to its list fragment.
 * initView lays out and styles the title bar, wires the back and create actions, then puts a
 * QuickNotifySendListFragment in the container. The BaseNetActivity callbacks are turned into
 * ListResponseEvent and ErrorEvent posts on EventBusHelper for that fragment to handle.
 */
package com.ixsalio.quicknotify.activity

import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixsalio.quicknotify.R
import com.ixsalio.quicknotify.base.BaseNetActivity
import com.ixsalio.quicknotify.bean.PagingParamsBean
import com.ixsalio.quicknotify.event.ErrorEvent
import com.ixsalio.quicknotify.event.ListResponseEvent
import com.ixsalio.quicknotify.fragment.QuickNotifySendListFragment
import com.ixsalio.quicknotify.theme.TitleBarHelper
import com.ixsalio.quicknotify.util.ClickUtils
import com.ixsalio.quicknotify.util.EventBusHelper

/**
 * "My notifications": the list of sent quick notifications, with an action to write a new one.
 * List replies from the host arrive through the response callback and are handed to the list
 * fragment as events.
 */
class QuickNotifyListActivity : BaseNetActivity() {

    override fun initView() {
        setContentView(R.layout.qn_activity_quick_notify_list)
        TitleBarHelper.getInstance()
            .applyStatusBarPadding(this, findViewById<RelativeLayout>(R.id.rl_bar))
            .applyTitleColor(this, findViewById<TextView>(R.id.tv_title))
            .applyTitleTint(this, findViewById<TextView>(R.id.tv_action))
            .applyBackIcon(findViewById<ImageView>(R.id.iv_back))
        // The back icon calls onBackPressed, so it takes the same path as the system back key.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.app_notify_name)
        findViewById<TextView>(R.id.tv_action).apply {
            visibility = View.VISIBLE
            text = getString(R.string.qn_create_new)
            setOnClickListener {
                // Opens the create screen only when isFastClick returns false; a tap it rejects
                // does nothing.
                if (!ClickUtils.isFastClick()) QuickNotifyCreateActivity.start(this@QuickNotifyListActivity)
            }
        }
        showContentView()
        // commit only schedules the transaction, so the fragment is attached after initView
        // returns; replace swaps out any fragment already in the container.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, QuickNotifySendListFragment())
            .commit()
    }

    /**
     * Both arguments may be null and are posted unchanged.
     */
    override fun onPagingResult(pagingParams: PagingParamsBean?, data: String?) {
        EventBusHelper.post(ListResponseEvent(pagingParams, data))
    }

    /**
     * The base error handling runs first; the event then carries requestBody as its message.
     */
    override fun onError(requestTag: String?, response: String?, requestBody: String?) {
        super.onError(requestTag, response, requestBody)
        EventBusHelper.post(ErrorEvent(requestBody))
    }

    override fun onHandleMessage(msg: Message?) {
    }
}
