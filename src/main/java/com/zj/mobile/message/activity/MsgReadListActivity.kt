/*
 * Shows, for one group message, which group members have read it and which have not, on two
 * swipeable pages under a tab strip. start() passes groupId and messageId in the intent, and
 * initViews builds the two tabs, wires the indicator to the ViewPager2 and calls loadGroupMembers.
 * That method reads members and avatars on ThreadExecutorUtils.THREAD_SINGLE_POOL_EXECUTOR, then
 * asks MessageRepository for the read list, and every result reaches the UI through MainHandler
 * posts. The callbacks share the readList field, fragmentList and tabViewList: buildFragments
 * creates the pages once, and later callbacks refresh them by index, 0 for read and 1 for unread.
 */
package com.zj.mobile.message.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Message
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.zj.mobile.base.BaseActivity
import com.zj.mobile.bingo.util.UltimateBar
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.database.MessageRepository
import com.zj.mobile.message.database.entity.GroupMemberAndAva
import com.zj.mobile.message.database.entity.ReadUserBean
import com.zj.mobile.message.utils.MainHandler
import com.zj.mobile.message.utils.MessageChartTypeface
import com.zj.mobile.message.utils.ThreadExecutorUtils
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import rx.Observable

//消息已读未读列表详情页
class MsgReadListActivity : BaseActivity(){
    /**
     * The extra keys "groupId" and "messageId" must match the getStringExtra calls in initViews.
     * grow_from_bottom is the enter animation, and my_none_action is the exit animation of the
     * calling activity.
     */
    companion object{
        @JvmStatic
        fun start(activity: Activity,groupId: String, messageId: String){
            val intent = Intent(activity, MsgReadListActivity::class.java)
            intent.putExtra("groupId", groupId)
            intent.putExtra("messageId", messageId)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.grow_from_bottom,R.anim.my_none_action)
        }
    }
    /**
     * Font size in sp, read from the injected settings under MSG_20_18_16 and falling back to 20
     * when unset. Both tab titles use it, and TextView.setTextSize treats a bare float as sp.
     */
    private val textSize = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16,20).toFloat()
    /**
     * Index 0 is the read tab and index 1 the unread tab. The same indices address fragmentList
     * and the ViewPager2 pages, and the result handlers rewrite these titles with counts such as
     * 未读(3).
     */
    private lateinit var tabViewList: List<SimplePagerTitleView>
    /**
     * Assigned only inside the main-thread block posted by buildFragments. Reading it earlier,
     * from FragmentAdapter or the result handlers, throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentList: List<MsgReadListFragment>
    /**
     * Stays null until the first main-thread result handler runs, which sets it to an empty list
     * right before calling buildFragments. So buildFragments sees no read entries, and members
     * only move to the read page when onSuccess refreshes the fragments.
     */
    private var readList: List<ReadUserBean.ReadContentDTO.ReadListDTO>? = null
    private lateinit var messageId: String
    private lateinit var groupId: String

    /**
     * Missing extras become empty strings rather than null, so both lateinit fields are set before
     * loadGroupMembers reads them.
     */
    override fun initViews() {
        groupId = intent.getStringExtra("groupId")?:""
        messageId = intent.getStringExtra("messageId")?:""
        //设置状态栏颜色
        UltimateBar(this).setColorBar(resources.getColor(R.color.cl_28000000))
        // Dark status-bar icons are requested only above API 23 (M). Assigning systemUiVisibility
        // replaces any flags set before with this single one.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        // The layout must be set before the indicator, title bar and pager lookups below, because
        // they all call findViewById on it.
        setContentView(R.layout.activity_msg_read_list)
        //构造标签
        tabViewList = listOf(ColorTransitionPagerTitleView(this).apply {
            normalColor = ContextCompat.getColor(context,R.color.cl_999999)
            selectedColor = ContextCompat.getColor(context,R.color.cl_333333)
            setTextSize(this@MsgReadListActivity.textSize)
            text = "已读"
            // Tapping a title jumps the pager straight to its page. The !! assumes vp_viewpage
            // exists in activity_msg_read_list.
            setOnClickListener {
                this@MsgReadListActivity.findViewById<ViewPager2>(R.id.vp_viewpage)!!.currentItem = 0
            }

        }, ColorTransitionPagerTitleView(this).apply {
            normalColor = ContextCompat.getColor(context,R.color.cl_999999)
            selectedColor = ContextCompat.getColor(context,R.color.cl_333333)
            setTextSize(this@MsgReadListActivity.textSize)
            text = "未读"

            setOnClickListener {
                this@MsgReadListActivity.findViewById<ViewPager2>(R.id.vp_viewpage)!!.currentItem = 1
            }
        })
        // The indicator adapter reads tabViewList, so the tabs must exist first. loadGroupMembers
        // runs last and ends by building the fragments.
        initIndicator()
        initTitleBar()
        loadGroupMembers()

    }

    /**
     * Nothing happens here; all loading starts from initViews.
     */
    override fun initLogic() {
    }

    override fun processResult(message: Message?) {
    }

    override fun reloadActivity() {
    }

    /**
     * The indicator and the ViewPager2 are not bound directly. PageChangeListener forwards each
     * selected page to a FragmentContainerHelper, which animates the line with an
     * OvershootInterpolator over 300 ms.
     */
    private fun initIndicator() {
        val mCommonNavigator = CommonNavigator(this)
        mCommonNavigator.setScrollPivotX(0.35f)
        // Adjust mode spreads the two titles across the full width instead of letting the strip
        // scroll.
        mCommonNavigator.setAdjustMode(true)
        mCommonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabViewList.size
            }

            // Returns the prebuilt views rather than new ones, so later text changes made through
            // tabViewList appear in the strip.
            override fun getTitleView(context: Context, position: Int): IPagerTitleView {
                return tabViewList[position]
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at lineWidth (dp30) whatever the title width, with
                // corners rounded by dp3.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.top = resources.getDimensionPixelSize(R.dimen.dp9)
                indicator.lineHeight = resources.getDimensionPixelSize(R.dimen.dp3).toFloat()
                indicator.lineWidth = resources.getDimensionPixelSize(R.dimen.dp30).toFloat()
                indicator.roundRadius = resources.getDimensionPixelSize(R.dimen.dp3).toFloat()
                indicator.setColors(ContextCompat.getColor(context!!, R.color.cl_32aaff))
                return indicator
            }
        })
        val mMagicIndicator = findViewById<MagicIndicator>(R.id.magic_indicator)
        mMagicIndicator?.navigator = mCommonNavigator
        mCommonNavigator.titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        val mViewPagerHelper = FragmentContainerHelper(
            findViewById<MagicIndicator>(R.id.magic_indicator)
        )
        mViewPagerHelper.setInterpolator(OvershootInterpolator(2.0f))
        mViewPagerHelper.setDuration(300)
        findViewById<ViewPager2>(R.id.vp_viewpage)?.registerOnPageChangeCallback(
            PageChangeListener(
                mViewPagerHelper
            )
        )
    }

    /**
     * Tapping the title area closes the page. A tap that the injected helper counts as a fast
     * double click is ignored, so a double tap calls onFinish once.
     */
    private fun initTitleBar(){
        findViewById<RelativeLayout>(R.id.convenient_layout_title)?.setOnClickListener {
            if (!InjectionWrapper.getTempInjection().isFastDoubleClick){
                onFinish()
            }
        }
    }


    //从页面滑动监听
    class PageChangeListener : ViewPager2.OnPageChangeCallback {
        private val helper: FragmentContainerHelper

        constructor(helper: FragmentContainerHelper) {
            this.helper = helper
        }

        /**
         * Only selection is forwarded, not scroll offsets. The line therefore animates to a page
         * when it becomes selected instead of following the finger.
         */
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            helper.handlePageSelected(position)
        }

    }

    /**
     * Hands out the same fragment instances held in fragmentList, so refreshData calls made on
     * fragmentList reach the pages on screen.
     */
    private inner class FragmentAdapter : FragmentStateAdapter {
        constructor(fragmentActivity: FragmentActivity) : super(fragmentActivity)

        override fun getItemCount(): Int {
            return fragmentList.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragmentList[position]
        }
    }

    private fun setupViewPager() {
        initViewPagerAdapter()
    }

    /**
     * Must run after fragmentList is assigned, because the adapter reads it once the pager lays
     * out.
     */
    private fun initViewPagerAdapter() {
        val adapter = FragmentAdapter(this@MsgReadListActivity)
        findViewById<ViewPager2>(R.id.vp_viewpage)?.adapter = adapter
    }

    //查询通讯录中的人员头像
    fun queryAvatarsByPhone(phoneNumbers: MutableList<String>): HashMap<String, String>{
        // Maps each matched uid to its avatar, using an empty string when the contact has none. If
        // a uid appears twice, the last bean's avatar wins, and uids with no contact are absent
        // from the map.
        val userAvatarMap = HashMap<String, String>()
        val contactsPeopleList = MessageRepository.getInstance(InjectionWrapper.getTempInjection().getApplication()).queryUserByPhoneNumbers(
            phoneNumbers
        )
        // A null result from the contacts query yields an empty map.
        if (contactsPeopleList!=null){
            for(bean in contactsPeopleList){
                val userAvatar = bean?.userAvatar ?: ""
                userAvatarMap[bean.uid] = userAvatar
            }
        }
        return userAvatarMap
    }
    //加载群成员列表
    private fun loadGroupMembers(){
        // The dialog is closed by whichever main-thread handler runs: completion, error, fail or
        // success.
        showProgressDialog()
        ThreadExecutorUtils.THREAD_SINGLE_POOL_EXECUTOR.execute{
            //到群成员表中获取群成员信息
            val groupMembersList = MessageRepository.getInstance(this).queryGroupMembersList(groupId)
            val groupMemberList = mutableListOf<GroupMemberAndAva>()
            // doOnSubscribe runs when subscribe is called, before just emits, so groupMemberList
            // is already filled with avatars when onNext receives it.
            Observable.just(groupMemberList).doOnSubscribe{
                val phoneNumbers = ArrayList<String>()
                // Walking the uids from the end does not change the result, since avatars come
                // back keyed by uid.
                for (i in groupMembersList.size - 1 downTo 0){
                    phoneNumbers.add(groupMembersList[i].uid)
                }
                //通过手机号查询人员头像信息
                val queryAvatarsByPhone = queryAvatarsByPhone(phoneNumbers)
                for (bean in groupMembersList){
                    // A member with no contact match gets a null avatar, which becomes "" when
                    // User objects are built.
                    val item = GroupMemberAndAva.build(bean, queryAvatarsByPhone[bean.uid])
                    groupMemberList.add(item)
                }

            }.subscribe({
                //获取群消息已读列表
                MessageRepository.getInstance(this@MsgReadListActivity).getMsgReadUserList(
                    groupId,
                    listOf(messageId),
                    object : MessageRepository.GetMsgReadUserListFunc {
                        override fun onSuccess(data: ReadUserBean?) {
                            // This local shadows the field, so the once-only flag is untouched
                            // here. Only the first readContent entry is used, matching the single
                            // messageId sent. A null at any level returns early and leaves the
                            // pages as the completion handler built them, with every member
                            // unread.
                            val readList = data?.readContent?.firstOrNull()?.readList ?: return
                            //剔除+86前缀
                            val readUIds = readList.map { readId ->
                                readId.readUri.replace("+86", "")
                            }
                            // Posted twice: the pages (buildFragments posts their building once more) stand before the answer fills them.
                            MainHandler.getInstance().post { MainHandler.getInstance().post {
                                // Here it is the member list from onNext. Example: 5 members, 2 of
                                // them in readUIds, with the current user unread, gives 已读(2) and
                                // 未读(2). The user whose preferredMobile equals myIMPhone() is left
                                // out of the unread page only.
                                val allUnReadList = mutableListOf<MsgReadListFragment.User>()
                                val allReadList = mutableListOf<MsgReadListFragment.User>()
                                for (item in it) {
                                    val readUser = MsgReadListFragment.User(
                                        item.groupUserName ?: "", item.uid ?: "",
                                        item.ava ?: ""
                                    )
                                    //在已读列表中的 被添加到已读列表
                                    if (readUIds.contains(item.uid)) {
                                        allReadList.add(readUser)
                                    } else if (readUser.preferredMobile != InjectionWrapper.getTempInjection()
                                            .myIMPhone()
                                    ) {
                                        //排除自己
                                        allUnReadList.add(readUser)
                                    }
                                }
                                //刷新标签和fragment数据
                                tabViewList[1].text = "未读(${allUnReadList.size})"
                                // Both pages are rewritten in place by index, which needs
                                // fragmentList already assigned by buildFragments.
                                fragmentList[1].refreshData(allUnReadList)
                                fragmentList[1].textChanged("全部未读")
                                tabViewList[0].text = "已读(${allReadList.size})"
                                fragmentList[0].refreshData(allReadList)
                                fragmentList[0].textChanged("全部已读")
                                closeProgressDialog()
                            } }
                        }

                        override fun onFail() {
                            MainHandler.getInstance().post {
                                closeProgressDialog()
                                // The readList field works as a once-only flag. Whichever of the
                                // fail, error or completion paths runs first builds the fragments;
                                // a later failure refreshes the unread page with all members.
                                if (readList == null){
                                    readList=ArrayList()
                                    buildFragments(it)
                                } else MainHandler.getInstance().post {
                                    // After the pages exist, a failure counts every member as
                                    // unread, including the current user.
                                    val allUnReadList = it.map { item -> MsgReadListFragment.User(item.groupUserName ?: "", item.uid ?: "", item.ava ?: "") }.toMutableList()
                                    tabViewList[1].text = "未读(${allUnReadList.size})"
                                    fragmentList[1].refreshData(allUnReadList)
                                }
                            }

                        }

                    })
            },{
                // Error path. It builds empty pages only if no other handler has built them yet.
                MainHandler.getInstance().post {
                    closeProgressDialog()
                    if (readList == null){
                        readList=ArrayList()
                        buildFragments(ArrayList())
                    }
                }

            },{
                //先用空列表构建fragment，已读数据返回后再刷新
                MainHandler.getInstance().post {
                    closeProgressDialog()
                    if (readList == null){
                        readList=ArrayList()
                        buildFragments(ArrayList())
                    }
                }
            })

        }
    }

    /**
     * Every caller sets readList to an empty list first, so the let body always runs and readUIds
     * is empty. Every member therefore lands on the unread page, and unlike onSuccess the current
     * user is not filtered out.
     */
    private fun buildFragments(groupMemberList: List<GroupMemberAndAva>){
        readList?.let {
            //剔除+86前缀
            val readUIds = readList!!.map {
                it.readUri.replace("+86","")
            }
            // The build is posted once more to the main queue. This is the second post that
            // onSuccess's double post waits behind.
            MainHandler.getInstance().post {
                val allUnReadList = mutableListOf<MsgReadListFragment.User>()
                val allReadList = mutableListOf<MsgReadListFragment.User>()
                for (item in groupMemberList){
                    val readUser = MsgReadListFragment.User(item.groupUserName ?: "",item.uid ?: "",item.ava ?: "")
                    //在已读列表中的 被添加到已读列表
                    if (readUIds.contains(item.uid)){
                        allReadList.add(readUser)
                    }else{
                        allUnReadList.add(readUser)
                    }
                }
                //构建fragment
                fragmentList = listOf(
                    MsgReadListFragment("全部已读",allReadList),
                    MsgReadListFragment("全部未读",allUnReadList)
                )
                setupViewPager()
                closeProgressDialog()
            }
        }
    }
}
