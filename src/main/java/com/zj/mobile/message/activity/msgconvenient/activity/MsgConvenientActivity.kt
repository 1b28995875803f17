/*
 * Shows a tabbed screen of up to three message tabs. Its ViewPager2 pages and MagicIndicator
 * titles both read one shared tagList, built from a string array and three MMKV flags. initViews
 * reads the starting page, registers for EventBus and runs loadTags, which fills tagList and then
 * builds the pager and the indicator in that order. The "稍后处理" title carries a red-dot badge that
 * updateLateBadge refreshes from an MMKV count, on first draw and on each event with code 9004.
 * The back key and a title tap both leave through onFinish, and start() launches the screen with
 * the page to open.
 */
package com.zj.mobile.message.activity.msgconvenient.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import com.tencent.mmkv.MMKV
import com.zj.mobile.base.BaseActivity
import com.zj.mobile.bingo.util.UltimateBar
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.bean.MsgConvenientTagsBean
import com.zj.mobile.message.activity.msgconvenient.adapter.MsgConvenientTagsFragmentAdapter
import com.zj.mobile.message.other.CodedArgs
import com.zj.mobile.message.utils.MessageChartTypeface

import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MsgConvenientActivity : BaseActivity() {

    /**
     * Pager position to open, from the "pageSelected" extra. It indexes the filtered tab list, not
     * the full string array.
     */
    private var selectedPage = 0
    /**
     * Title view of the "稍后处理" tab, set when the navigator builds that title. It stays null if
     * that tab is disabled, which makes updateLateBadge do nothing.
     */
    private var lateBadgeTitle: BadgePagerTitleView? = null
    private val titleTextSize: Float =
        InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 20).toFloat()

    /**
     * selectedPage must be read before loadTags, because setupIndicator, reached from loadTags,
     * moves the pager to it. The EventBus registration here is undone in onDestroy.
     */
    override fun initViews() {
        UltimateBar(this).setColorBar(resources.getColor(R.color.cl_28000000))
        // The light status-bar flag exists only from API 23, hence the M check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        setContentView(R.layout.activity_msg_convenient)
        selectedPage = intent.getIntExtra("pageSelected", 0)
        EventBus.getDefault().register(this)
        loadTags()
        setupTitleClick()
        initExtras()
    }

    /**
     * Filled once by loadTags and shared by the pager adapter and the navigator adapter, so tab
     * positions line up in both.
     */
    private var tagList: ArrayList<MsgConvenientTagsBean> = ArrayList()

    private fun loadTags() {
        findViewById<TextView?>(R.id.tv_layout_title)?.textSize = titleTextSize
        //默认所有数据
        var tagsArray = resources.getStringArray(R.array.msg_convenient_tab)
        // All three lookups hit the same default multi-process MMKV store. Each flag enables its
        // tab only when it equals 1, and the default 0 leaves it off.
        val mmkv_at_tag = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)
        val openConvententAt = mmkv_at_tag!!.getInt("openConvententAt", 0)
        //稍后处理
        val mmkv_late_tag = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)
        val openConvententLate = mmkv_late_tag!!.getInt("openConvententLate", 0)
        val mmkv_file_tag = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)
        val openConvententFile = mmkv_file_tag!!.getInt("openConvententFile", 0)
        var index = 0L
        // Only array indices 0, 1 and 2 can become tabs, and each keeps its array index as id, so
        // ids can have gaps. Example: At=0, Late=1, File=1 gives tabs [name[1] id 1, name[2] id
        // 2], so pager position 0 shows array entry 1.
        tagsArray.toMutableList().forEach {
            if (index == 0L && openConvententAt == 1) {
                val bean = MsgConvenientTagsBean()
                bean.name = it
                bean.id = index
                tagList.add(bean)
            }
            if (index == 1L && openConvententLate == 1) {
                val bean = MsgConvenientTagsBean()
                bean.name = it
                bean.id = index
                tagList.add(bean)
            }
            if (index == 2L && openConvententFile == 1) {
                val bean = MsgConvenientTagsBean()
                bean.name = it
                bean.id = index
                tagList.add(bean)
            }
            index++
        }

        // The pager gets its adapter before the indicator is built, since setupIndicator ends by
        // moving the pager to selectedPage.
        setupPager()
        setupIndicator()
    }

    private fun setupPager() {
        val adapter = MsgConvenientTagsFragmentAdapter(
            supportFragmentManager,
            lifecycle,
            tagList
        )
        findViewById<ViewPager2?>(R.id.vp_viewpage)?.adapter = adapter
    }

    private fun setupIndicator() {
        findViewById<MagicIndicator?>(R.id.magic_indicator)?.setBackgroundColor(Color.TRANSPARENT)
        val commonNavigator = CommonNavigator(this)
        // While scrolling, the navigator keeps the selected title at 35% of its width.
        commonNavigator.scrollPivotX = 0.35f
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tagList?.let {
                    it.size
                } ?: 0
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val badgePagerTitleView = BadgePagerTitleView(context)
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.text = tagList[index].name
                colorTransitionPagerTitleView.normalColor =
                    ContextCompat.getColor(context, R.color.cl_999999)
                colorTransitionPagerTitleView.selectedColor =
                    ContextCompat.getColor(context, R.color.cl_333333)
                colorTransitionPagerTitleView.textSize = titleTextSize
                // Tapping a title moves the pager to that tab; the page callback then moves the
                // indicator.
                colorTransitionPagerTitleView.setOnClickListener { view ->
                    findViewById<ViewPager2>(R.id.vp_viewpage).setCurrentItem(index)
                }
                badgePagerTitleView.innerPagerTitleView = colorTransitionPagerTitleView
                // Matches by displayed text, so the badge follows whichever tab's string reads
                // exactly "稍后处理". updateLateBadge runs here so the badge shows on first draw.
                if (TextUtils.equals(tagList[index].name, "稍后处理")) {
                    lateBadgeTitle = badgePagerTitleView
                    updateLateBadge()
                }
                // Keeps the red dot when the tab is selected; only updateLateBadge removes it.
                badgePagerTitleView.isAutoCancelBadge = false
                return badgePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws a fixed 30dp-wide, 3dp-high rounded line rather than one
                // sized to the title.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.top = resources.getDimensionPixelSize(R.dimen.dp9)
                indicator.lineHeight = resources.getDimensionPixelSize(R.dimen.dp3).toFloat()
                indicator.lineWidth = resources.getDimensionPixelSize(R.dimen.dp30).toFloat()
                indicator.roundRadius = resources.getDimensionPixelSize(R.dimen.dp3).toFloat()
                indicator.setColors(ContextCompat.getColor(context, R.color.cl_32aaff))
                return indicator
            }
        }
        findViewById<MagicIndicator?>(R.id.magic_indicator)?.navigator =
            commonNavigator
        commonNavigator.titleContainer.showDividers =
            LinearLayout.SHOW_DIVIDER_MIDDLE
        // The helper only receives page selections, so the indicator jumps between tabs with a 300
        // ms overshoot animation rather than following swipe offsets.
        val helper = FragmentContainerHelper(
            findViewById<MagicIndicator>(R.id.magic_indicator)
        )
        helper.setInterpolator(OvershootInterpolator(2.0f))
        helper.setDuration(300)

        findViewById<ViewPager2?>(R.id.vp_viewpage)?.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    helper.handlePageSelected(position)
                }
            }
        )
        // The callback is registered before this call, so a move to another page also goes through
        // the helper. The indicator is also told directly, so its highlighted title matches
        // selectedPage without waiting on the callback.
        findViewById<ViewPager2?>(R.id.vp_viewpage)?.setCurrentItem(selectedPage)
        findViewById<MagicIndicator>(R.id.magic_indicator).onPageSelected(selectedPage)
    }

    //点击结束页面
    private fun setupTitleClick() {
        // isFastDoubleClick filters repeated taps so onFinish is not triggered again by a quick
        // second tap.
        findViewById<RelativeLayout?>(R.id.convenient_layout_title)?.setOnClickListener { v ->
            if (!InjectionWrapper.getTempInjection().isFastDoubleClick) {
                onFinish()
            }
        }
    }

    /**
     * Reads "lateNum" from the shared MMKV store: any positive count shows the red dot, while zero
     * or a missing key removes it.
     */
    private fun updateLateBadge() {
        lateBadgeTitle?.let {
            //从本地获取
            val mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)
            val badge = mmkv!!.getInt("lateNum", 0)
            if (badge > 0) {
                val badgeView: ImageView = LayoutInflater.from(this)
                    .inflate(R.layout.view_late_msg_red, null) as ImageView
                lateBadgeTitle?.setBadgeView(badgeView)
                // The X offset puts the dot 3dp left of the title text's right edge, converted
                // with dip2px. The Y offset of 3 is passed raw, in pixels below the text's top.
                lateBadgeTitle?.setXBadgeRule(
                    BadgeRule(
                        BadgeAnchor.CONTENT_RIGHT,
                        -UIUtil.dip2px(this, 3.0)
                    )
                )
                lateBadgeTitle?.setYBadgeRule(
                    BadgeRule(
                        BadgeAnchor.CONTENT_TOP,
                        3
                    )
                )
            } else {
                lateBadgeTitle?.setBadgeView(null)
            }
        }
    }

    /**
     * Runs on the main thread because it touches views. Only code 9004 refreshes the badge; other
     * codes and a null event are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bean: CodedArgs?) {
        bean?.let {
            when (it.code) {
                9004 -> {
                    updateLateBadge()
                }
                else -> {

                }
            }
        }
    }

    /**
     * Back goes through onFinish, the same path as the title tap, and returns true so the default
     * back handling does not run.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onFinish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object Launcher {
        /**
         * Callers pass the pager position to open. The transition is set right after startActivity
         * so the new screen grows from the bottom.
         */
        fun start(activity: Activity, pageSelected: Int) {
            val intent = Intent(activity, MsgConvenientActivity::class.java)
            intent.putExtra("pageSelected", pageSelected)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.grow_from_bottom, R.anim.my_none_action)
        }
    }

    override fun initLogic() {
    }

    override fun reloadActivity() {
    }

    override fun processResult(msg: Message?) {
    }

    private fun initExtras() {
    }

}
