package com.ixsalio.quicknotify.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.ixsalio.quicknotify.bean.NotifyRecordBean
import com.ixsalio.quicknotify.fragment.QuickNotifyDetailReceiverFragment

/**
 * Two pages of the receiver list: those who have read the notification, then those who have not.
 * Only the unread page offers the sender a reminder (isSendFoundme), with the notification body to
 * send again.
 */
class ReceiverPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private val readList = ArrayList<NotifyRecordBean>()
    private val unreadList = ArrayList<NotifyRecordBean>()
    private var isSendFoundme = false
    private var notifyBody: String? = null

    fun setReadList(list: ArrayList<NotifyRecordBean>) {
        readList.clear()
        readList.addAll(list)
    }

    fun setUnreadList(list: ArrayList<NotifyRecordBean>) {
        unreadList.clear()
        unreadList.addAll(list)
    }

    fun setIsSendFoundme(isSendFoundme: Boolean) {
        this.isSendFoundme = isSendFoundme
    }

    fun setNotifyBody(notifyBody: String?) {
        this.notifyBody = notifyBody
    }

    override fun getCount(): Int = 2

    /**
     * Pages are built when the pager first lays out, after the lists above have been set.
     */
    override fun getItem(position: Int): Fragment {
        val fragment = QuickNotifyDetailReceiverFragment()
        if (position == 0) {
            fragment.list.addAll(readList)
        } else {
            fragment.list.addAll(unreadList)
            fragment.isSendFoundMe = isSendFoundme
            fragment.notifyBody = notifyBody
        }
        return fragment
    }
}
