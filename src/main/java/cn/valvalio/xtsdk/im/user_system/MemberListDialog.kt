/*
 * Dialog showing two member lists, group and single, each in its own RecyclerView backed by a
 * separate DialogChooseAdapter. initViews builds both adapters and routes the commit and clean
 * buttons straight to the caller's ActionListener, so the dialog keeps no selection of its own.
 * setMembers replaces the contents of both lists and redraws them.
 */
package cn.valvalio.xtsdk.im.user_system

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.valvalio.xtsdk.core.bean.SelfUserInfo
import cn.valvalio.xtsdk.core.dialog.base.BaseDialog
import cn.valvalio.xtsdk.im.R
import cn.valvalio.xtsdk.im.user_system.adapter.DialogChooseAdapter

class MemberListDialog(private val activity: Activity, private val listener: ActionListener) :
    BaseDialog(activity) {
    /**
     * Both adapters stay null until initViews runs, so a setMembers call before that does nothing
     * because of the safe calls.
     */
    private var adapterGroup: DialogChooseAdapter? = null
    private var adapterSingle: DialogChooseAdapter? = null

    override fun createContentView(): Int {
        return R.layout.dialog_member_list
    }

    override fun initViews() {
        val tvCommit = findViewById<TextView>(R.id.tvCommit)
        tvCommit.setOnClickListener { v -> onCommitClick(v) }
        val tvClean = findViewById<TextView>(R.id.tvClean)
        tvClean.setOnClickListener { v -> onCleanClick(v) }
        adapterGroup = DialogChooseAdapter()
        adapterSingle = DialogChooseAdapter()
        val rvGroup = findViewById<RecyclerView>(R.id.rvGroup) as RecyclerView
        rvGroup.adapter = adapterGroup
        val rvSingle = findViewById<RecyclerView>(R.id.rvSingle) as RecyclerView
        rvSingle.adapter = adapterSingle
    }

    interface ActionListener {
        fun onCommit()
        fun onClean()
    }

    private fun onCommitClick(view: View) {
        listener.onCommit()
    }

    private fun onCleanClick(view: View) {
        listener.onClean()
    }

    fun setMembers(groupList: List<SelfUserInfo>, singleList: List<SelfUserInfo>) {
        adapterGroup?.setNewData(groupList)
        adapterSingle?.setNewData(singleList)
        adapterGroup?.notifyDataSetChanged()
        adapterSingle?.notifyDataSetChanged()
    }
}
