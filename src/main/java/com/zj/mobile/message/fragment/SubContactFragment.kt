/*
 * Shows one level of the organization directory: a vertical list of people and sub-organizations
 * from contactList, and a horizontal breadcrumb from navigationList. Both lists arrive in the
 * arguments and are read lazily, so the fragment must be created through the two-list constructor.
 * The host must be a SubContactActivity: tapping a sub-organization calls its loadOrgContacts and
 * tapping a breadcrumb calls its navigateBack. Person rows open MemberInfoActivity on tap and the
 * share dialog on long press or through the swipe menu (shareClick).
 */
package com.zj.mobile.message.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zj.mobile.base.BaseFragment
import com.zj.mobile.bingo.view.swipe.Closeable
import com.zj.mobile.bingo.view.swipe.OnSwipeMenuItemClickListener
import com.zj.mobile.message.R
import com.zj.mobile.message.activity.MemberInfoActivity
import com.zj.mobile.message.activity.SubContactActivity
import com.zj.mobile.message.bean.ContactPersonInfo
import com.zj.mobile.message.bean.OrgNavigation
import com.zj.mobile.message.utils.LogUtil
import com.zj.mobile.message.utils.ShareUtil
import androidx.recyclerview.widget.RecyclerView
class SubContactFragment() : BaseFragment() {

    // The level travels in the arguments, so the fragment manager can recreate the fragment
    // (after a configuration change or process death) through the no-argument constructor with
    // the same data.
    constructor(contactList: List<ContactPersonInfo.DataBean>, navigationList: ArrayList<OrgNavigation>) : this() {
        arguments = Bundle().apply {
            putParcelableArrayList("contactList", ArrayList(contactList))
            putSerializable("navigationList", navigationList)
        }
    }

    /**
     * The !! throws if the fragment was built without the "contactList" argument.
     */
    val contactList: List<ContactPersonInfo.DataBean> by lazy { requireArguments().getParcelableArrayList<ContactPersonInfo.DataBean>("contactList")!! }
    @Suppress("UNCHECKED_CAST")
    val navigationList: ArrayList<OrgNavigation> by lazy { requireArguments().getSerializable("navigationList") as ArrayList<OrgNavigation> }
    // Built on first access, so the adapter wraps contactList; the same list is shown for the
    // fragment's whole life.
    private val contactAdapter: BaseMultiItemQuickAdapter<ContactPersonInfo.DataBean, BaseViewHolder> by lazy { ContactAdapter(this, contactList) }
    private val navigationAdapter: BaseQuickAdapter<OrgNavigation, BaseViewHolder> by lazy { NavigationAdapter(R.layout.moa_listitem_contact_level, navigationList) }
    /**
     * Assigned in onViewCreated. The adapter listeners only fire on user taps after that, even
     * though initViews registers them before the assignment.
     */
    lateinit var subContactActivity: SubContactActivity

    /**
     * No loading step here, because both lists are already present in the arguments.
     */
    override fun lazyLoad() {
    }

    /**
     * Read by ContactAdapter when it creates person holders. The position indexes contactAdapter,
     * and a position with no item is ignored.
     */
    var shareClick: OnSwipeMenuItemClickListener = object : OnSwipeMenuItemClickListener {
        override fun onItemClick(closeable: Closeable, position: Int, menuPosition: Int, direction: Int) {
            val data = contactAdapter.getItem(position) ?: return
            val desc = data.buildDesc()
            ShareUtil.dialogShare(childFragmentManager, desc)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.moa_fragment_org_contact_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        subContactActivity = (requireActivity() as SubContactActivity)
        // first() throws NoSuchElementException on an empty navigation list; the title is the
        // first level's orgName.
        subContactActivity.setTitleText(navigationList.first().orgName)
    }

    private fun initViews() {
        requireView().findViewById<RecyclerView>(R.id.org_party_contact).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.org_party_contact).adapter = contactAdapter

        // Entries with recordFlag "0" are people and open their details; any other entry is an
        // organization level and is drilled into.
        contactAdapter.setOnItemClickListener { _, _, position ->
            val data = contactAdapter.getItem(position)
            if (data?.recordFlag == "0") {
                startActivity(Intent(activity, MemberInfoActivity::class.java).apply {
                    putExtra("avatar", data.staffImage)
                    // The name extra is always sent empty; only avatar, phone and userId carry
                    // entry data.
                    putExtra("name", "")
                    putExtra("phone", data.preferredMobile)
                    putExtra("userId", data.id.toString())
                })
                return@setOnItemClickListener
            }
            // A null entry or a null orgCode ends the click without navigating; the current
            // breadcrumb list and false are handed to the activity.
            subContactActivity.loadOrgContacts(data?.orgCode
                    ?: return@setOnItemClickListener, data.orgName, navigationList, false)
        }
        // Only person entries (recordFlag "0") open the share dialog, but the listener returns
        // true in every case, so long presses on organizations are consumed as well.
        contactAdapter.setOnItemLongClickListener { _, _, position ->
            contactAdapter.getItem(position)?.apply {
                if (this.recordFlag == "0") {
                    val desc = this.buildDesc()
                    ShareUtil.dialogShare(childFragmentManager, desc)
                }
            }
            true
        }

        requireView().findViewById<RecyclerView>(R.id.org_contact_level).layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.org_contact_level).adapter = navigationAdapter
        // With two or more crumbs the bar scrolls to the last one so the end of the path is
        // visible; a single crumb needs no scroll.
        if (navigationList.size > 1) {
            requireView().findViewById<RecyclerView>(R.id.org_contact_level).scrollToPosition(navigationList.size - 1)
        }
        navigationAdapter.setOnItemClickListener { adapter, view, position ->
            val item = navigationAdapter.getItem(position) ?: return@setOnItemClickListener
            // Crumbs without an orgCode do nothing; otherwise the activity goes back to the level
            // with that crumb's id.
            if (item.orgCode != null) {
                LogUtil.logDebug("subContact", "click at ${item.id}")
                subContactActivity.navigateBack(item.id)
            }
        }
    }

    /**
     * Returns the first crumb's orgCode, or "" when the navigation list is empty, so callers never
     * hit the exception that first() would raise.
     */
    fun getCurrentOrgCode(): String {
        LogUtil.logDebug("subContact", "click at ${navigationList.firstOrNull()?.orgCode}")
        return if (navigationList.isEmpty()) {
            ""
        } else {
            navigationList.first().orgCode
        }
    }

}
