/*
 * Shows one of two group lists in a swipe-to-refresh RecyclerView: dataType 0 fetches
 * ChatApi.getManagedGroups and 1 fetches ChatApi.getJoinedGroups. The value arrives through the
 * argument bundle built by newInstance and is read in afterViews, which must find the views and
 * create the adapter before the first load. Loads start from afterViews, from every resume and
 * from pull-to-refresh. Both callbacks hand the list to MineFavGroupAdapter and toggle the tvEmpty
 * hint, and tapping a row opens ConversationActivity for that row's group.
 */
package cn.valvalio.xtsdk.im.group

import android.content.Intent
import android.os.Parcelable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.valvalio.xtsdk.core.bean.ChatListBean
import cn.valvalio.xtsdk.core.cache.TempStore
import cn.valvalio.xtsdk.core.net.ChatApi
import cn.valvalio.xtsdk.core.net.ResultCallback
import cn.valvalio.xtsdk.core.utils.ToastUtils2
import cn.valvalio.xtsdk.im.R
import cn.valvalio.xtsdk.im.conversation.ConversationActivity
import cn.valvalio.xtsdk.core.org.ProgressFragment
import cn.wildfirechat.model.Conversation

class MineGroupFragment : ProgressFragment() {

    private lateinit var swipeRefreshLayouts: SwipeRefreshLayout
    private lateinit var rvGroups: RecyclerView
    private var favGroupAdapter: MineFavGroupAdapter? = null

    /**
     * 0 selects managed groups and 1 selects joined groups; any other value makes every load
     * branch skip, so nothing is fetched.
     */
    private var dataType = 0

    companion object {
        /**
         * Stores dataType under the "dataType" key, which afterViews reads back with a default of
         * 0 when it is absent.
         */
        fun newInstance(dataType: Int): MineGroupFragment {
            val fragment = MineGroupFragment()
            val bundle = Bundle()
            bundle.putInt("dataType", dataType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun contentLayout(): Int {
        return R.layout.activity_mine_fav_group
    }

    override fun afterViews(view: View?) {
        super.afterViews(view)

        arguments?.let {
            dataType = it.getInt("dataType", 0)
        }
        // Prefer the fragment's attached view, fall back to the view passed in
        rvGroups = getView()?.findViewById<RecyclerView>(R.id.rvGroup) ?: view!!.findViewById(R.id.rvGroup)
        swipeRefreshLayouts = getView()?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout) ?: view!!.findViewById(R.id.swipeRefreshLayout)

        // initView must run before initListener, because the item-click listener is attached to
        // the adapter that initView creates.
        initView()
        initListener()
        //根据请求不同数据进行不同的界面显示
        if (dataType == 0) {
            loadManageData()
        }else if (dataType == 1){
            loadJoinData()
        }
    }

    private fun initView(){
        //列表显示
        favGroupAdapter = MineFavGroupAdapter()
        rvGroups.adapter = favGroupAdapter
    }

    private fun initListener(){
        //下拉刷新
        swipeRefreshLayouts.setOnRefreshListener {
            swipeRefreshLayouts.isRefreshing = true
            if (dataType == 0) {
                loadManageData()
            }else if (dataType == 1){
                loadJoinData()
            }
        }
        //点击进入群聊
        favGroupAdapter!!.setOnItemClickListener { _, _, position ->
            val intent = Intent(context, ConversationActivity::class.java)
            // The position indexes the adapter's current data, so a tap after a refresh resolves
            // against the new list; the conversation is keyed by that row's ChatListBean.groupId.
            val conversation = Conversation(Conversation.ConversationType.Group, (favGroupAdapter!!.data[position] as ChatListBean).groupId)
            TempStore.setTempGroup(true)
            intent.putExtra("conversation", conversation as Parcelable)
            startActivity(intent)
        }
    }


    override fun onResume() {
        super.onResume()

        // Refetches on every resume, in addition to the loads started from afterViews and from
        // pull-to-refresh.
        if (dataType == 0) {
            loadManageData()
        }else if (dataType == 1){
            loadJoinData()
        }
    }

    private fun loadManageData(){
        ChatApi.getManagedGroups(object :ResultCallback<List<ChatListBean>>{
            override fun onSuccess(data: List<ChatListBean>?) {
                // The response can arrive after the fragment's view is gone; returning here keeps
                // requireView() below from throwing.
                if (view == null) return
                showContent()
                swipeRefreshLayouts.isRefreshing = false
                // Only a non-null empty list shows tvEmpty and clears the adapter. A null list
                // takes the else branch, which hides tvEmpty and passes null to setNewData. For
                // example, [] shows the hint, while three groups hide it and fill three rows.
                if (data?.isEmpty() == true) {
                    requireView().findViewById<TextView>(R.id.tvEmpty).visibility = View.VISIBLE
                    favGroupAdapter!!.setNewData(null)
                }else {
                    requireView().findViewById<TextView>(R.id.tvEmpty).visibility = View.GONE
                    favGroupAdapter!!.setNewData(data)
                }
            }

            // Shows the server message and stops the spinner, leaving the adapter with whatever
            // list it already had.
            override fun onFailure(rsCode: String?, error: String?) {
                ToastUtils2.showToast(error)
                swipeRefreshLayouts.isRefreshing = false
                showContent()
            }
        })
    }

    private fun loadJoinData(){
        ChatApi.getJoinedGroups(object :ResultCallback<List<ChatListBean>>{
            override fun onSuccess(data: List<ChatListBean>?) {
                // Uses the same view check and empty-list handling as loadManageData, applied to
                // the joined-groups result.
                if (view == null) return
                showContent()
                swipeRefreshLayouts.isRefreshing = false
                if (data?.isEmpty() == true) {
                    requireView().findViewById<TextView>(R.id.tvEmpty).visibility = View.VISIBLE
                    favGroupAdapter!!.setNewData(null)
                }else {
                    requireView().findViewById<TextView>(R.id.tvEmpty).visibility = View.GONE
                    favGroupAdapter!!.setNewData(data)
                }
            }

            override fun onFailure(rsCode: String?, error: String?) {
                ToastUtils2.showToast(error)
                swipeRefreshLayouts.isRefreshing = false
                showContent()
            }
        })
    }
}
