/*
 * Shows a two-tab screen whose tabs and swipeable pager stay in step. When the view is created, it
 * reads the convenId argument, wires the tab clicks and the page-change callback, and then
 * attaches the page adapter. Both tab clicks and swipes end in setPageTabStyle, which restyles
 * both tabs for the selected position.
 */
package com.zj.mobile.message.activity.msgconvenient.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.zj.mobile.base.BaseFragment
import com.zj.mobile.message.R
import com.zj.mobile.message.activity.msgconvenient.adapter.MsgConvenientFragmentAdapter

class ATMsgConvenientFragment : BaseFragment() {

    companion object {

    }

    private var convenId: Long? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_msg_convenient_at, container, false)
    }

    override fun lazyLoad() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If there are no arguments, convenId stays null; if the key is missing, it becomes 0.
        arguments?.let { convenId = it.getLong("convenId", 0L) }
        initView()
        initViewPager()
    }

    private fun initView() {
        // A tab click moves the pager and restyles right away, so the highlight does not wait for
        // the page-change callback.
        requireView().findViewById<TextView>(R.id.tv_at_me)?.setOnClickListener {
            requireView().findViewById<ViewPager2>(R.id.vp_viewpage)?.setCurrentItem(0)
            setPageTabStyle(0)
        }
        requireView().findViewById<TextView>(R.id.tv_meat_other)?.setOnClickListener {
            requireView().findViewById<ViewPager2>(R.id.vp_viewpage)?.setCurrentItem(1)
            setPageTabStyle(1)
        }
        requireView().findViewById<ViewPager2>(R.id.vp_viewpage)
            ?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                // This callback runs for swipes as well as clicks. For example, swiping to page 1
                // fills tv_meat_other and outlines tv_at_me.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    requireView().findViewById<ViewPager2>(R.id.vp_viewpage)?.setCurrentItem(position)
                    setPageTabStyle(position)
                }

            })
    }

    /**
     * Position 0 marks tv_at_me as selected, with a filled background and white text. Any other
     * position marks tv_meat_other instead, so only two pages are styled apart.
     */
    private fun setPageTabStyle(position: Int) {
        requireView().findViewById<TextView>(R.id.tv_at_me)?.setBackgroundResource(
            if (position == 0) R.drawable.shape_32aaff_corner_6_0_6_0 else R.drawable.shape_fff_line_32aaff_corner_6_0_6_0
        )
        requireView().findViewById<TextView>(R.id.tv_meat_other)?.setBackgroundResource(
            if (position == 0) R.drawable.shape_fff_line_32aaff_corner_0_6_0_6 else R.drawable.shape_32aaff_corner_0_6_0_6
        )
        requireView().findViewById<TextView>(R.id.tv_at_me)?.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (position == 0)
                    R.color.white
                else
                    R.color.cl_32aaff
            )
        )
        requireView().findViewById<TextView>(R.id.tv_meat_other)?.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (position == 0)
                    R.color.cl_32aaff
                else
                    R.color.white
            )
        )
    }

    private fun initViewPager() {
        // The adapter is tied to the child fragment manager and this fragment's view lifecycle.
        val msgConvenientFragmentAdapter = MsgConvenientFragmentAdapter(
            childFragmentManager,
            viewLifecycleOwner.lifecycle
        )
        // The safe call means that if the layout lacks vp_viewpage, no adapter is attached and
        // nothing fails.
        requireView().findViewById<ViewPager2>(R.id.vp_viewpage)
            ?.setAdapter(msgConvenientFragmentAdapter)
    }
}
