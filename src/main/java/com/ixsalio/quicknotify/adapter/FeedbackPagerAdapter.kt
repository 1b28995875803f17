package com.ixsalio.quicknotify.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.ixsalio.quicknotify.bean.CountedTextBean
import com.ixsalio.quicknotify.bean.NameValueBean2
import com.ixsalio.quicknotify.fragment.QuickNotifyDetailFeedbackFragment
import com.ixsalio.quicknotify.widget.AutoHeightViewPager

/**
 * One page per feedback option on the detail screen, listing the receivers who chose it. With the
 * last page enabled, the last option is the sender's "no feedback yet" tab and lists the receivers
 * whose feedback result is still -1.
 */
class FeedbackPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private var lastPageEnabled = false
    private var pager: AutoHeightViewPager? = null
    private val feedbackList = ArrayList<CountedTextBean>()
    private val receiverList = ArrayList<Map<String, String>>()
    private var receiverVersion = 0L

    fun setLastPageEnabled(enabled: Boolean) {
        lastPageEnabled = enabled
    }

    fun setPager(pager: AutoHeightViewPager?) {
        this.pager = pager
    }

    fun setFeedbackList(list: ArrayList<CountedTextBean>) {
        feedbackList.clear()
        feedbackList.addAll(list)
        notifyDataSetChanged()
    }

    fun setReceiverList(list: ArrayList<Map<String, String>>) {
        receiverList.clear()
        receiverList.addAll(list)
        receiverVersion++
        notifyDataSetChanged()
    }

    override fun getItemPosition(obj: Any): Int = PagerAdapter.POSITION_NONE

    override fun getItemId(position: Int): Long = (receiverVersion shl 32) + position

    override fun getCount(): Int = feedbackList.size

    override fun getPageTitle(position: Int): CharSequence? = feedbackList[position].text

    override fun getItem(position: Int): Fragment {
        // Receivers carry their chosen option index as a string under KEY_CONTACT_FEEDBACK.
        val wanted = if (lastPageEnabled && position == feedbackList.size - 1) "-1" else position.toString()
        val fragment = QuickNotifyDetailFeedbackFragment()
        receiverList.forEach { receiver ->
            if (receiver["KEY_CONTACT_FEEDBACK"] == wanted) {
                // NotifyAdapter shows name as the avatar and value as the text.
                fragment.list.add(NameValueBean2().apply {
                    name = receiver["photo"]
                    value = receiver["name"]
                })
            }
        }
        fragment.mViewPager = pager
        fragment.position = position
        return fragment
    }
}
