/*
 * Shows the robots attached to one group and opens a robot's detail screen when it is tapped. For
 * owners it adds a footer entry that opens the full robot list. initViews must call
 * setupRecyclerView first, because that step reads the imGid and isOwner extras and creates the
 * adapter. The listeners, loadRobots and the footer all depend on that setup.
 * ChatApi.getGroupRobots fetches the list at start, on pull-to-refresh and in onRestart, so coming
 * back from the detail or add screens shows the current robots.
 */
package cn.valvalio.xtsdk.im.group

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.valvalio.xtsdk.core.base.baseadapter.BaseAdapter2
import cn.valvalio.xtsdk.core.bean.GroupRobotBean
import cn.valvalio.xtsdk.core.net.ChatApi
import cn.valvalio.xtsdk.core.net.ResultCallback
import cn.valvalio.xtsdk.core.utils.GridSpacingItemDecoration
import cn.valvalio.xtsdk.core.utils.ToastUtils2
import cn.valvalio.xtsdk.im.R
import cn.valvalio.xtsdk.im.base.WfcBaseActivity

class GroupRobotActivity : WfcBaseActivity() {

    private lateinit var groupRobotAdapter: GroupRobotAdapter
    private var addRobotFooter: View? = null
    /**
     * Filled in setupRecyclerView and passed to each request and each screen started from here.
     */
    private lateinit var imGid: String
    /**
     * Defaults to false when the extra is absent. A false value means no add footer, and the value
     * is forwarded to the detail screen.
     */
    private var isOwner: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.activity_group_robot
    }

    override fun initViews() {
        super.initViews()
        setupRecyclerView()
        setupListeners()
        loadRobots()
        // The footer is added only for owners and only from here, so it is added once each time
        // the activity is created.
        if (isOwner) addRobotFooterView()
    }

    /**
     * Reloads when the user returns from another screen, such as the detail or add-robot screens
     * this activity starts.
     */
    override fun onRestart() {
        super.onRestart()
        loadRobots()
    }

    private fun setupRecyclerView() {
        title = ""
        setCenterTitle("群机器人")
        imGid = intent.getStringExtra("imGid").toString()
        isOwner = intent.getBooleanExtra("isOwner", false)

        groupRobotAdapter = GroupRobotAdapter()
        findViewById<RecyclerView>(R.id.rvGroupRobot)
            .addItemDecoration(GridSpacingItemDecoration(1, 20, false))
        findViewById<RecyclerView>(R.id.rvGroupRobot).adapter = groupRobotAdapter
    }

    private fun setupListeners() {

        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .setOnRefreshListener { onRefresh() }

        groupRobotAdapter.setOnItemClickListener { adapter, view, position ->
            onRobotClick(adapter, view, position)
        }
    }

    private fun onRefresh() {
        loadRobots()

    }

    private fun onRobotClick(adapter: BaseAdapter2<*, *>, view: View, position: Int) {
        // The cast assumes every clickable item is a GroupRobotBean. The footer handles its own
        // clicks through the listener set in addRobotFooterView.
        val groupRobotBean = adapter.getItem(position) as GroupRobotBean
        val intent = Intent(this, GroupRobotDetailsActivity::class.java)
        intent.putExtra("appKey", groupRobotBean.getAppKey())
        intent.putExtra("imGid", imGid)
        intent.putExtra("isOwner", isOwner)
        intent.putExtra("robotId", groupRobotBean.getRobotId())
        startActivity(intent)
    }

    private fun loadRobots() {
        // On each load the label and any footer are made visible. The refresh spinner is turned
        // off at once, not when the request finishes.
        findViewById<TextView>(R.id.tvAddRobotLabel).visibility = View.VISIBLE
        if (addRobotFooter != null) {
            addRobotFooter!!.visibility = View.VISIBLE
        }
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        ChatApi.getGroupRobots(imGid, object :ResultCallback<List<GroupRobotBean>> {
            override fun onSuccess(result: List<GroupRobotBean>?) {

                // A null or empty result shows the empty text and passes null to setNewData. A
                // failure leaves the list and the empty text as they were and only shows the
                // message.
                if (!result.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.tvEmpty).visibility = View.GONE
                    groupRobotAdapter.setNewData(result)
                } else {
                    findViewById<TextView>(R.id.tvEmpty).visibility = View.VISIBLE
                    groupRobotAdapter.setNewData(null)
                }
            }

            override fun onFailure(code: String?, msg: String?) {
                ToastUtils2.show(msg)
            }

        })
    }


    private fun addRobotFooterView() {
        // The footer is inflated once and kept in addRobotFooter, so any later call reuses that
        // same view.
        if (addRobotFooter == null) {
            val parent = findViewById<RecyclerView>(R.id.rvGroupRobot).parent as ViewGroup
            // Inflated against the RecyclerView's parent with attachToRoot set to false. Its
            // layout params come from that parent, but the view is not added to it.
            addRobotFooter = layoutInflater.inflate(R.layout.adapter_item_grounp_robot, parent, false)

            val tvRobotName = addRobotFooter!!.findViewById<TextView>(R.id.tvRobotName)
            val tvRobotContent = addRobotFooter!!.findViewById<TextView>(R.id.tvRobotContent)
            val ivAvatar = addRobotFooter!!.findViewById<ImageView>(R.id.ivAvatar)
            // Reuses the robot row layout and fills its name, content and avatar with fixed
            // add-robot text and an icon.
            tvRobotName.text = "添加机器人"
            tvRobotContent.text = "让机器人成为你工作的精英伴侣"
            ivAvatar.setImageResource(R.drawable.icon_menu_add)

            addRobotFooter!!.setOnClickListener { view ->
                onAddRobotClick(view)
            }
        }
        groupRobotAdapter.addFooterView(addRobotFooter!!)
    }

    private fun onAddRobotClick(view: View) {
        // Only imGid is passed to the add screen. isOwner is not forwarded.
        val intent = Intent(this, GroupRobotAllActivity::class.java)
        intent.putExtra("imGid", imGid)
        startActivity(intent)
    }


}
