/*
 * Builds one ViewPager2 page per entry in the tag list it is given, and picks the fragment class
 * from each tag's id. The list is captured at construction and never replaced here, so the page
 * count stays fixed for this adapter's life.
 */
package com.zj.mobile.message.activity.msgconvenient.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.zj.mobile.message.activity.msgconvenient.fragment.ATMsgConvenientListFragment
import com.zj.mobile.message.activity.msgconvenient.fragment.FileMsgConvenientFragment
import com.zj.mobile.message.activity.msgconvenient.fragment.TreatMsgConvenientFragment
import com.zj.mobile.message.bean.MsgConvenientTagsBean

/**
 * @description 方便的切换列表显示标签
 */
class MsgConvenientTagsFragmentAdapter(fm: FragmentManager, lfc: Lifecycle, tags: List<MsgConvenientTagsBean>) : FragmentStateAdapter(fm, lfc) {

    private var mFragments: List<MsgConvenientTagsBean> = tags

    override fun getItemCount(): Int {
        return mFragments.size
    }

    /**
     * id = 0: @我的列表
     * id = 1: 处理中
     * 其他: 文件
     */
    override fun createFragment(i: Int): Fragment {
        // Example: tags with ids [0, 1, 7] give an ATMsgConvenientListFragment at position 0,
        // which is passed the position rather than the id, then a TreatMsgConvenientFragment for
        // id 1 and a FileMsgConvenientFragment for id 7.
        return when {
            mFragments[i].id == 0L -> {
                ATMsgConvenientListFragment.newInstance(i)
            }
            mFragments[i].id == 1L -> {
                TreatMsgConvenientFragment.create(mFragments[i].id)
            }
            else -> {
                FileMsgConvenientFragment.newInstance(mFragments[i].id)
            }
        }
    }
}
