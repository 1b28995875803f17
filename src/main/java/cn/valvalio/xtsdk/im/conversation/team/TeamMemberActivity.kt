/*
 * Screen that lists team members. initViews sets the title, attaches the lazily created
 * TeamMemberAdapter to the recycler view, sets up pull-to-refresh and fills the list. The first
 * load and every refresh both go through loadMembers, so they show the same data.
 */
package cn.valvalio.xtsdk.im.conversation.team

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.valvalio.xtsdk.im.R
import cn.valvalio.xtsdk.im.base.WfcBaseActivity
import cn.wildfirechat.model.UserInfo

class TeamMemberActivity : WfcBaseActivity() {

    /**
     * First accessed in initTitleAndList, so the attached list and all later loads share one
     * instance.
     */
    private val teamMemberListAdapter by lazy {
        TeamMemberAdapter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_team_member
    }

    override fun initViews() {
        super.initViews()
        initTitleAndList()
        initSwipeRefresh()
        loadTeamMembers()
    }

    /**
     * 初始化标题和列表UI
     */
    private fun initTitleAndList() {
        setTitle("")
        setTitleText("团队成员")
        findViewById<RecyclerView>(R.id.recyclerView).adapter = teamMemberListAdapter
    }

    /**
     * 初始化下拉刷新UI
     */
    private fun initSwipeRefresh() {
        // A pull to refresh reloads the members, then clears the refreshing indicator.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            loadMembers()
            // loadMembers builds its list in memory without waiting, so the indicator can be
            // cleared as soon as it returns.
            findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        }
    }

    /**
     * 加载数据
     */
    private fun loadTeamMembers() {
        loadMembers()
    }


    /**
     * 加载所有成员数据
     */
    private fun loadMembers() {
        // Each call passes a new list of eighteen default-constructed UserInfo objects.
        val members = listOf(
            UserInfo(),
            UserInfo(),
            UserInfo(),
            UserInfo(),
            UserInfo(),
            UserInfo(),
            UserInfo(),
            UserInfo(),
            UserInfo(),
            UserInfo(),
            UserInfo(),
            UserInfo(),
            UserInfo(),
            UserInfo(),
            UserInfo(),
            UserInfo(),
            UserInfo(),
            UserInfo()
        )
        teamMemberListAdapter.setList(members)
    }

    companion object {

    }

}
