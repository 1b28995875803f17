/*
 * Hosts a two-tab pager of MineGroupFragment pages for created and joined groups, and a search
 * button that opens SearchPortalActivity over the user's recent chats. setupViews builds the
 * fragments before initViewPager and then starts loadChatList. That call fills chatList
 * asynchronously, and the search handler reads chatList at click time. On destroy the activity
 * clears the TempStore temp-group flag.
 */
package cn.valvalio.xtsdk.im.group

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.valvalio.xtsdk.core.adapter.FragmentPageAdapter
import cn.valvalio.xtsdk.core.bean.ChatListBean
import cn.valvalio.xtsdk.core.cache.TempStore
import cn.valvalio.xtsdk.core.net.ChatApi
import cn.valvalio.xtsdk.core.net.ResultCallback
import cn.valvalio.xtsdk.core.net.json.JsonUtils
import cn.valvalio.xtsdk.core.utils.ToastUtils2
import cn.valvalio.xtsdk.im.R
import cn.valvalio.xtsdk.im.base.WfcBaseActivity
import cn.valvalio.xtsdk.im.search.SearchPortalActivity
import com.google.android.material.tabs.TabLayout

//我的群组显示界面
class MineGroupActivity : WfcBaseActivity() {

    lateinit var MenuSearch: ImageView
    lateinit var viewPager: ViewPager
    /**
     * Pages in tab order: index 0 pairs with the first title and index 1 with the second.
     */
    private val fragments = ArrayList<Fragment>()
    /**
     * Filled once by loadChatList and serialized for the search screen.
     */
    private val chatList = ArrayList<ChatListBean>()

    override fun getLayoutId(): Int {
        return R.layout.activity_mine_group
    }

    override fun setupViews() {
        super.setupViews()
        setTitle("")
        setToolbarTitle("群组")
        setupToolbar()
        viewPager = findViewById(R.id.viewPager)
        MenuSearch = findViewById(R.id.ivMenuSearch)

        // 创建Fragment
        val fragment1 = MineGroupFragment.newInstance(0)
        // A null from newInstance is skipped, which leaves fewer pages.
        if (fragment1 != null) {
            fragments.add(fragment1)
        }
        val fragment2 = MineGroupFragment.newInstance(1)
        if (fragment2 != null) {
            fragments.add(fragment2)
        }

        // 设置ViewPager
        initViewPager()

        // 加载会话列表
        loadChatList()

        // 初始化搜索按钮
        initSearchButton()
    }

    private fun initViewPager() {
        val titles = arrayOf("我创建的", "我加入的")
        val groupPagerAdapter = FragmentPageAdapter(supportFragmentManager, fragments, titles)
        viewPager.adapter = groupPagerAdapter
        // Setting the limit to the page count (2 here) keeps each tab's fragment alive while the
        // user switches tabs.
        viewPager.offscreenPageLimit = fragments.size
        MenuSearch.visibility = View.VISIBLE

        val tabLayout = findViewById<TabLayout>(R.id.tab_layout)
        tabLayout.setupWithViewPager(viewPager)
    }

    private fun initSearchButton() {
        MenuSearch.setOnClickListener(View.OnClickListener {
            // An empty list stops the search with a toast, whether the request is still pending,
            // has failed or returned nothing.
            if (chatList.isEmpty()){
                ToastUtils2.show("暂无更多数据")
                return@OnClickListener
            }
            // 打开搜索页面
            val intent = Intent(this@MineGroupActivity, SearchPortalActivity::class.java)
            // The chats are sent as one JSON string together with searchType 1.
            intent.putExtra("chatListBean", JsonUtils.toJson4(chatList))
            intent.putExtra("searchType", 1)
            startActivity(intent)
        })
    }

    private fun loadChatList() {
        ChatApi.getRecentChats(object : ResultCallback<List<ChatListBean>?> {
            override fun onSuccess(list: List<ChatListBean>?) {
                if (list != null) {
                    // Appends rather than replaces; a null list leaves chatList empty.
                    chatList.addAll(list)
                }
            }

            override fun onFailure(code: String?, message: String?) {
                ToastUtils2.show(message)
            }
        })
    }

    
    override fun onDestroy() {
        // The flag is cleared before the base class's teardown runs.
        TempStore.setTempGroup(false)
        super.onDestroy()
    }

}
