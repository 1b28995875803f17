package cn.valvalio.xtsdk.im.conversation

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import cn.valvalio.xtsdk.core.cache.UserCache
import cn.valvalio.xtsdk.im.R
import cn.valvalio.xtsdk.im.base.WfcBaseActivity
import cn.valvalio.xtsdk.im.conversation.adapter.UserListAdapter
import cn.valvalio.xtsdk.im.conversation.message.model.ChatReadUserModel
import cn.valvalio.xtsdk.im.group.GroupViewModel
import java.io.Serializable

/**
 *
 * 消息已读未读
 */
class ReadStatusActivity : WfcBaseActivity() {
    private lateinit var chatReadUserModel: ChatReadUserModel
    private lateinit var groupViewModel: GroupViewModel
    private lateinit var adapter: UserListAdapter
    private var loadSeq = 0
    override fun loadData() {
        super.loadData()
        // This extra is written by start(); the activity fails here when it is opened without it.
        chatReadUserModel = intent.getSerializableExtra("chatReadUserModel") as ChatReadUserModel
        groupViewModel = initViewModel(GroupViewModel::class.java)
        val members = groupViewModel.getGroupMembers(chatReadUserModel.target, false)
        // Must run before initViews reads the read and unread lists.
        chatReadUserModel.convertData(members)

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_read_status
    }

    override fun initViews() {
        super.initViews()
        setTitleText("消息详情")
        // A null list leaves the count text as the layout default.
        chatReadUserModel.readUIDList?.let {
            findViewById<TextView>(R.id.tvRead).text = it.size.toString()
        }
        chatReadUserModel.unReadUIDList?.let {
            findViewById<TextView>(R.id.tvUnRead).text = it.size.toString()
        }
        adapter = UserListAdapter()
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = adapter
        // Nothing changes when readUIDList is null, so the tab colours keep their last state.
        findViewById<LinearLayout>(R.id.llRead).setOnClickListener {
            chatReadUserModel.readUIDList?.let {
                findViewById<TextView>(R.id.tvReadTitle).setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.black,
                        null
                    )
                )
                findViewById<TextView>(R.id.tvRead).setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.black,
                        null
                    )
                )
                findViewById<TextView>(R.id.tvUnReadTitle).setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.deep_gray,
                        null
                    )
                )
                findViewById<TextView>(R.id.tvUnRead).setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.deep_gray,
                        null
                    )
                )

                loadUserInfo(it)
            }

        }
        findViewById<LinearLayout>(R.id.llUnRead).setOnClickListener {
            findViewById<TextView>(R.id.tvReadTitle).setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.deep_gray,
                    null
                )
            )
            findViewById<TextView>(R.id.tvRead).setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.deep_gray,
                    null
                )
            )
            findViewById<TextView>(R.id.tvUnReadTitle).setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.black,
                    null
                )
            )
            findViewById<TextView>(R.id.tvUnRead).setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.black,
                    null
                )
            )
            // The colours switch even when the unread list is null; only the reload is skipped.
            chatReadUserModel.unReadUIDList?.let {
                loadUserInfo(it)
            }
        }
        loadReadList()
    }

    private fun loadReadList() {
        chatReadUserModel.readUIDList?.let {
            loadUserInfo(it)
        }

    }

    private fun loadUserInfo(uidList: MutableList<String>) {
        // If both tabs are tapped quickly, only the most recently requested lookup fills the adapter.
        val seq = ++loadSeq
        UserCache.getUsersByIds(null, uidList) { list ->
            if (seq != loadSeq) return@getUsersByIds
            adapter.setNewData(list)
            val layoutManager = findViewById<RecyclerView>(R.id.recyclerView).layoutManager
            // Jumps back to the top, because the list contents are replaced when the tab changes.
            layoutManager?.scrollToPosition(0)

        }
    }

    companion object {
        fun start(context: Context, chatReadUserModel: ChatReadUserModel) {
            val intent = Intent(context, ReadStatusActivity::class.java)
            // The cast picks the Serializable overload of putExtra; loadData reads the extra back
            // under the same key.
            intent.putExtra("chatReadUserModel", chatReadUserModel as Serializable)
            context.startActivity(intent)
        }
    }
}
