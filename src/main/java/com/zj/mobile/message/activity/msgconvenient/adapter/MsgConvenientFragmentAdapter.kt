/*
 * Supplies a ViewPager2 with two pages, each an ATMsgConvenientListFragment created from its page
 * position, so the pages get index arguments 0 and 1.
 */
package com.zj.mobile.message.activity.msgconvenient.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.zj.mobile.message.activity.msgconvenient.fragment.ATMsgConvenientListFragment

/**
 * @description 方便的切换列表显示标签
 */
class MsgConvenientFragmentAdapter(fm: FragmentManager, lfc: Lifecycle) : FragmentStateAdapter(fm, lfc) {
    override fun createFragment(i: Int): Fragment {
        return ATMsgConvenientListFragment.newInstance(i)
    }

    override fun getItemCount(): Int {
        // This fixed count means createFragment is asked only for positions 0 and 1.
        return 2
    }
}
