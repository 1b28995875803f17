/*
 * Shows every group robot returned by ChatApi.getAllGroupRobots in a single-column list with
 * pull-to-refresh, and opens GroupRobotDetailsActivity for a tapped robot. setupViews runs
 * initTitle first so that the adapter exists before setupListeners attaches its click handler.
 * Then loadRobots fills the list. Each refresh runs loadRobots again and replaces the whole list
 * with the new result.
 */
package cn.valvalio.xtsdk.im.group

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.valvalio.xtsdk.core.bean.GroupRobotBean
import cn.valvalio.xtsdk.core.net.ChatApi
import cn.valvalio.xtsdk.core.net.ResultCallback
import cn.valvalio.xtsdk.core.utils.GridSpacingItemDecoration
import cn.valvalio.xtsdk.core.utils.ToastUtils2
import cn.valvalio.xtsdk.im.R
import cn.valvalio.xtsdk.im.base.WfcBaseActivity

/**
 * 群机器人列表
 */
class GroupRobotAllActivity : WfcBaseActivity() {

    private var groupRobotAdapter: GroupRobotAdapter? = null
    /**
     * Group id read from the launching intent and passed on to the details screen; toString()
     * keeps it non-null, so a missing extra becomes the text "null".
     */
    private var imGid: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_group_robot
    }

    override fun setupViews() {
        super.setupViews()
        initTitle()
        setupListeners()
        loadRobots()
    }

    private fun initTitle() {
        setTitle("")
        setToolbarTitle("群机器人")
        imGid = intent.getStringExtra("imGid").toString()


        groupRobotAdapter = GroupRobotAdapter()
        findViewById<RecyclerView>(R.id.rvGroupRobot).addItemDecoration(GridSpacingItemDecoration(1, 20, false))
        findViewById<RecyclerView>(R.id.rvGroupRobot).adapter = groupRobotAdapter
    }

    private fun setupListeners() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener { loadRobots() }

        // Opens the details screen as a non-owner with isAdd true and the robot's id, so for a
        // non-empty robotId it shows the home-page button and hides removal.
        groupRobotAdapter?.setOnItemClickListener { adapter, view, i ->
            val bean = adapter.getItem(i) as GroupRobotBean
            val intent = Intent(this@GroupRobotAllActivity, GroupRobotDetailsActivity::class.java)
            intent.putExtra("appKey", bean.appKey)
            intent.putExtra("imGid", imGid)
            intent.putExtra("isOwner", false)
            intent.putExtra("isAdd", true)
            intent.putExtra("robotId", bean.robotId)
            startActivity(intent)
        }
    }

    private var emptyView: View? = null

    private fun loadRobots() {
        // The add-robot label is hidden on every load, including the first one and each refresh.
        findViewById<TextView>(R.id.tvAddRobotLabel).visibility = View.GONE
        emptyView?.visibility = View.GONE

        // Stops the refresh spinner as soon as the request is sent, not when its result arrives.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        ChatApi.getAllGroupRobots(object : ResultCallback<List<GroupRobotBean>> {
            override fun onSuccess(data: List<GroupRobotBean>?) {
                // A null or empty result shows tvEmpty and clears the adapter; a failure only
                // shows a toast and leaves the previous list on screen.
                if (data != null && data.isNotEmpty()) {
                    findViewById<TextView>(R.id.tvEmpty).visibility = View.GONE
                    groupRobotAdapter?.setNewData(data)
                } else {
                    findViewById<TextView>(R.id.tvEmpty).visibility = View.VISIBLE
                    groupRobotAdapter?.setNewData(null)
                }
            }

            override fun onFailure(code: String?, msg: String?) {
                ToastUtils2.show(msg)
            }
        })
    }
}
