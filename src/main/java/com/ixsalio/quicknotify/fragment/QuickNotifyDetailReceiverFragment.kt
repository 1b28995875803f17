/*
 * Shows a fragment's list of notification receiver records in a RecyclerView, restoring it from a
 * Gson string after recreation and swapping in an empty tip when there are none. When
 * isSendFoundMe is set and records exist, a remind panel appears. Tapping it enters select mode
 * with every record preselected. The select-all, per-item and confirm handlers all change the
 * adapter's selected collection, then call setReceiver to refresh the count label, enabled state
 * and select-all check. Confirming posts an EventBus ResultHolder with the selected receivers and
 * notifyBody, then leaves select mode.
 */
package com.ixsalio.quicknotify.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixsalio.quicknotify.R
import com.ixsalio.quicknotify.adapter.ReceiverAdapter
import com.ixsalio.quicknotify.base.BaseFragment
import com.ixsalio.quicknotify.bean.NotifyRecordBean
import com.ixsalio.quicknotify.other.ResultHolder
import com.ixsalio.quicknotify.widget.EmptyTipView

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class QuickNotifyDetailReceiverFragment : BaseFragment() {
    /**
     * Records to display; this same list is serialized in onSaveInstanceState and replaced from
     * that string on recreation.
     */
    var list = ArrayList<NotifyRecordBean>()
    lateinit var mAdapter : ReceiverAdapter
    /**
     * mEmptyText and isSendFoundMe are read only in onViewCreated, so they must be set before the
     * view is created to take effect.
     */
    var mEmptyText: String = ""
    var isSendFoundMe = false
    //发送的通知内容
    var notifyBody: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.qn_fragment_notify_receiver_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Gson returns null when the key is missing, and the elvis falls back to an empty list, so
        // the fragment then shows its empty tip.
        if (savedInstanceState != null) {
            val s = savedInstanceState.getString("savedList")
            val savelists: List<NotifyRecordBean>? = Gson().fromJson(s, object : TypeToken<List<NotifyRecordBean?>?>() {}.type)
            list = (savelists ?: arrayListOf()) as ArrayList<NotifyRecordBean>
        }
        requireView().findViewById<EmptyTipView>(R.id.view_empty).setEmptyText(mEmptyText)

        // A new adapter is built on each view creation and fed the current list, so any selection
        // state from an earlier view is not kept.
        mAdapter = ReceiverAdapter(context, null)
        requireView().findViewById<RecyclerView>(R.id.recycler).layoutManager= LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter  = mAdapter

        mAdapter.setItems(list)
        mAdapter.notifyDataSetChanged()
        // With 0 items the recycler is hidden and the empty tip shown; otherwise the reverse.
        setEmptyState(mAdapter.itemCount == 0)

        if(isSendFoundMe && list.isNotEmpty()) {
            requireView().findViewById<FrameLayout>(R.id.frame_remind).visibility = View.VISIBLE
            setClick()
        }
    }

    private fun setEmptyState(isEmpty: Boolean) {
        when {
            isEmpty -> {
                requireView().findViewById<RecyclerView>(R.id.recycler).visibility = View.GONE
                requireView().findViewById<EmptyTipView>(R.id.view_empty).visibility = View.VISIBLE // Show empty view
            }
            !isEmpty -> {
                requireView().findViewById<RecyclerView>(R.id.recycler).visibility = View.VISIBLE
                requireView().findViewById<EmptyTipView>(R.id.view_empty).visibility = View.GONE // Hide empty view
            }
        }
    }

    // Save the state of the list
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("savedList", Gson().toJson(list))
        super.onSaveInstanceState(outState)
    }

    private fun setClick() {
        requireView().findViewById<TextView>(R.id.tv_remind).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tv_remind).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.frame_select).visibility = View.VISIBLE
            // Entering select mode preselects every record, so the confirm label starts at the
            // full count.
            mAdapter?.setSelectMode(true)
            mAdapter?.selected?.addAll(this@QuickNotifyDetailReceiverFragment.list)
            mAdapter.notifyDataSetChanged()
            setReceiver()
        }

        requireView().findViewById<LinearLayout>(R.id.select_all_layout).setOnClickListener {
            // Toggle rule: with 3 items and 1 selected, all 3 become selected; with all 3
            // selected, the selection is cleared.
            if (mAdapter.selected.size < mAdapter.itemCount) {
                mAdapter.selected.clear()
                mAdapter.selected.addAll(mAdapter.items)
            } else {
                mAdapter.selected.clear()
            }
            mAdapter.notifyDataSetChanged()
            setReceiver()
        }

        mAdapter?.setOnItemSelectListener(object : ReceiverAdapter.OnItemSelectListener {
            override fun onItemSelect(position: Int) {
                // Selection toggles by contains/remove on the bean, so it depends on
                // NotifyRecordBean equality.
                val bean: NotifyRecordBean = mAdapter.items[position]
                if (mAdapter.selected.contains(bean)) {
                    mAdapter.selected.remove(bean)
                } else {
                    mAdapter.selected.add(bean)
                }

                // Only the tapped row is rebound, then the footer labels are refreshed.
                mAdapter.notifyItemChanged(position)
                setReceiver()
            }

        })

        requireView().findViewById<TextView>(R.id.remind_receiver_tv).setOnClickListener {
            if (mAdapter.selected.isEmpty()) {
                ToastUtils.showLong("请先选择接收人")
                return@setOnClickListener
            }

            // Checked after the empty-selection toast, so an empty selection always gets the toast
            // first.
            if(notifyBody.isNullOrEmpty()) return@setOnClickListener

            val jsonObj = JSONObject()
            // The receivers go in as a JSON string value inside the object, not as a nested JSON
            // array.
            jsonObj.put("receiver", GsonUtils.toJson(mAdapter!!.selected))
            jsonObj.put("notifyBody", notifyBody)
            EventBus.getDefault().post(ResultHolder(19004, jsonObj))

            requireView().findViewById<TextView>(R.id.tv_remind).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.frame_select).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_remind).setBackgroundResource(R.drawable.qn_shape_bg_round_30_percent_theme_color)
            // Making the remind button unclickable after sending blocks a second reminder until
            // setClick runs again on a new view.
            requireView().findViewById<TextView>(R.id.tv_remind).isClickable = false
            mAdapter?.setSelectMode(false)
            mAdapter.selected.clear()
            mAdapter.notifyDataSetChanged()
            setReceiver()

            ToastUtils.showLong("再次提醒已发送")
        }
    }

    private fun setReceiver() {
        // Example: with 2 of 5 selected, the button is enabled, the label shows 2, and the
        // select-all check is off.
        requireView().findViewById<TextView>(R.id.remind_receiver_tv).isEnabled = !mAdapter.selected.isEmpty()
        requireView().findViewById<TextView>(R.id.remind_receiver_tv).text = "确认提醒(${mAdapter.selected.size})"
        requireView().findViewById<TextView>(R.id.all_select_contacts_check).isSelected = mAdapter.selected.size == mAdapter.itemCount
    }

    /**
     * No deferred loading; all data arrives through the fields before the view is created.
     */
    override fun lazyLoad() {

    }
}
