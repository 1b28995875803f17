/*
 * Shows one level of an organization directory: a horizontal breadcrumb of the levels above it,
 * and a vertical list that mixes person rows (item type 1) and sub-organization rows (item type
 * 2). The list, the breadcrumb and the party switch are read lazily from the fragment arguments.
 * Tapping a person opens MemberInfoActivity. Tapping an organization row or a breadcrumb entry
 * asks the hosting OrgContactActivity to load that organization. Long-pressing a person, or using
 * its swipe menu, opens a share dialog. The fragment must be hosted by OrgContactActivity, which
 * is cast in onViewCreated.
 */
package com.zj.mobile.message.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.net.Uri
import android.widget.CheckBox
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zj.mobile.base.BaseFragment
import com.zj.mobile.bingo.util.AvaRectTransformer
import com.zj.mobile.bingo.view.swipe.Closeable
import com.zj.mobile.bingo.view.swipe.OnSwipeMenuItemClickListener
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.activity.MemberInfoActivity
import com.zj.mobile.message.activity.OrgContactActivity
import com.zj.mobile.message.bean.ContactPersonInfo
import com.zj.mobile.message.bean.OrgNavigation
import com.zj.mobile.message.utils.GlideUtils
import com.zj.mobile.message.utils.ShareUtil
/**
 *    组织架构联系人
 */
class OrgContactFragment() : BaseFragment() {

    // The level travels in the arguments, so the fragment manager can recreate the fragment
    // (after rotation or process death) through the no-argument constructor with the same data.
    constructor(contactList: List<ContactPersonInfo.DataBean>,
                navigationList: ArrayList<OrgNavigation>, isParty: Boolean) : this() {
        arguments = Bundle().apply {
            putParcelableArrayList("contactList", ArrayList(contactList))
            putSerializable("navigationList", navigationList)
            putBoolean("isParty", isParty)
        }
    }

    /**
     * Each property reads the bundle only on first access. requireArguments throws if the fragment
     * was created without arguments, and the !! throws if the list key is missing.
     */
    val contactList: List<ContactPersonInfo.DataBean> by lazy { requireArguments().getParcelableArrayList<ContactPersonInfo.DataBean>("contactList")!! }
    @Suppress("UNCHECKED_CAST")
    val navigationList: ArrayList<OrgNavigation> by lazy { requireArguments().getSerializable("navigationList") as ArrayList<OrgNavigation> }
    val isParty: Boolean by lazy { requireArguments().getBoolean("isParty") }

    /**
     * Built on first use in initViews. Each row's layout is picked by the item type the bean
     * reports: 1 maps to the person layout and 2 to the organization layout. No other type has a
     * layout registered.
     */
    private val contactAdapter by lazy {
        object : BaseMultiItemQuickAdapter<ContactPersonInfo.DataBean, BaseViewHolder>(contactList) {
            init {
                addItemType(1, R.layout.moa_listitem_contact_people)
                addItemType(2, R.layout.moa_listitem_contact_company)
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                val baseViewHolder = super.onCreateViewHolder(parent, viewType)
                if (viewType == 1) {
                    // Only person rows are wrapped with the swipe menu, so shareClick can fire
                    // only for people.
                    ContactFragment.proxyViewHolder(parent, baseViewHolder, viewType, shareClick, this)
                }
                return baseViewHolder
            }

            override fun convert(helper: BaseViewHolder, dataBean: ContactPersonInfo.DataBean?) {
                // The activity is null while the fragment is detached, and binding needs it for
                // the drawable and for Glide, so the row is left unbound.
                if (activity == null || dataBean == null) return
                when (helper.itemViewType) {
                    1 -> {
                        helper.getView<CheckBox>(R.id.cb_check).visibility = View.GONE
                        // A drawable built from the staff name serves as both placeholder and
                        // error image, so a row with no usable URL still shows an avatar.
                        val completedDrawable = InjectionWrapper.getTempInjection().buildCircleNameDrawable(activity, dataBean.staffName, helper.itemView.findViewById<ImageView>(R.id.iv_avatar))
                        // subAvatar wins over staffImage, and an empty string counts as missing.
                        val avatar = if (!dataBean.subAvatar.isNullOrEmpty()) dataBean.subAvatar else dataBean.staffImage
                        GlideUtils.setImageViewByUrl(activity!!, avatar)
                                .placeholder(completedDrawable)
                                .error(completedDrawable)
                                .transform(AvaRectTransformer())
                                .into(helper.itemView.findViewById<ImageView>(R.id.iv_avatar))
                        helper.setText(R.id.tv_name, dataBean.staffName)
                        helper.setText(R.id.tv_dept, dataBean.positionName)
                        helper.getView<ImageView>(R.id.iv_party_emblem).visibility = if ("10" == dataBean.religion || "5" == dataBean.religion) View.VISIBLE else View.GONE
                        // A flag of "0" masks the number, and the dial handler below checks the
                        // same flag, so a masked number can never be dialed. Null or any other
                        // value shows the number, preferring preferredMobile and falling back to
                        // mobile.
                        if ("0" == dataBean.showPhoneFlag) {
                            helper.setText(R.id.tv_mobile, "***********")
                        } else {
                            helper.setText(R.id.tv_mobile, if (dataBean.preferredMobile.isNullOrEmpty()) dataBean.mobile else dataBean.preferredMobile)
                        }
                        // Tapping the number text delegates to the phone icon, so both share one
                        // handler.
                        helper.getView<View>(R.id.tv_mobile).setOnClickListener {
                            helper.getView<ImageView>(R.id.iv_mobile).performClick()
                        }
                        helper.getView<ImageView>(R.id.iv_mobile).setOnClickListener {
                            if ("0" == dataBean.showPhoneFlag) {
                                InjectionWrapper.getTempInjection().showToast("该人员设置了隐私权限，无法查看电话")
                                return@setOnClickListener
                            }
                            val uri = Uri.parse("tel:" + if (dataBean.preferredMobile.isNullOrEmpty()) dataBean.mobile else dataBean.preferredMobile)
                            // ACTION_DIAL only opens the dialer with the number filled in; it does
                            // not place the call.
                            val intent = Intent(Intent.ACTION_DIAL, uri)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                        }
                    }
                    2 -> {
                        helper.setText(R.id.tv_name, dataBean.orgName)
                        // The divider is shown only on the head organization's row.
                        helper.itemView.findViewById<View>(R.id.v_head_divider).visibility = if (dataBean.isHeadOrganization) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

    private val navigationAdapter: BaseQuickAdapter<OrgNavigation, BaseViewHolder> by lazy {
        object : BaseQuickAdapter<OrgNavigation, BaseViewHolder>(R.layout.moa_listitem_contact_level, navigationList) {

            override fun convert(helper: BaseViewHolder, org: OrgNavigation?) {
                if (org != null) {
                    // Every entry after the first gets a " > " prefix, so the row reads as a path.
                    // For example, items A and B at positions 0 and 1 show as "A" and " > B".
                    helper.setText(R.id.tv_name, if (helper.adapterPosition > 0) " > ${org.orgName}" else org.orgName)
                }
            }
        }
    }

    var shareClick: OnSwipeMenuItemClickListener = object : OnSwipeMenuItemClickListener {

            override fun onItemClick(closeable: Closeable, adapterPosition: Int, menuPosition: Int, direction: Int) {
                    // The position comes from the swipe menu. A null item returns before any
                    // dialog opens.
                    val data: ContactPersonInfo.DataBean = contactAdapter.getItem(adapterPosition) ?: return
                ShareUtil.dialogShare(childFragmentManager, data.buildDesc())
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.moa_fragment_org_contact_layout, container, false)
    }

    override fun lazyLoad() {
    }

    lateinit var orgContactActivity:OrgContactActivity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // The cast throws if the host is not OrgContactActivity. It is assigned after initViews,
        // but the listeners that read it run only on later user taps.
        orgContactActivity = requireActivity() as OrgContactActivity
        if(navigationList.isNotEmpty()){
            // The title comes from the first navigation entry. An empty list leaves the title
            // unchanged.
            orgContactActivity.setTitleText(navigationList[0].orgName)
        }

    }

    private fun initViews() {
        requireView().findViewById<RecyclerView>(R.id.org_party_contact).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.org_party_contact).adapter = contactAdapter
        contactAdapter.setOnItemClickListener { adapter, view, position ->
            val dataBean = contactAdapter.getItem(position)
            // Only rows whose recordFlag is "0" open member info. Every other row, including a
            // null item, drills down, and only when it has a non-null orgCode.
            if (dataBean != null && dataBean.recordFlag == "0") {
                val intent = Intent(activity, MemberInfoActivity::class.java)
                val avatar = if (!dataBean.subAvatar.isNullOrEmpty()) dataBean.subAvatar else dataBean.staffImage
                intent.putExtra("avatar", avatar)
                intent.putExtra("name", "")
                // isParty decides which number is sent (mobile versus preferredMobile) and which
                // key carries the id (partyUserId versus userId).
                if (isParty) {
                    intent.putExtra("phone", dataBean.mobile)
                    intent.putExtra("partyUserId", dataBean.id.toString())
                } else {
                    intent.putExtra("phone", dataBean.preferredMobile)
                    intent.putExtra("userId", dataBean.id.toString())
                }
                startActivity(intent)
            } else {
                val orgCode = dataBean?.orgCode
                if(orgCode != null){
                    loadNextOrg(orgCode)
                }
            }

        }
        contactAdapter.setOnItemLongClickListener { _, _, position ->
            val person = contactAdapter.getItem(position)
            if (person != null && person.recordFlag == "0") { //是否分享
                ShareUtil.dialogShare(childFragmentManager, person.buildDesc())
            }
            // Returning true consumes the long press, so the click listener does not also fire.
            true
        }
        requireView().findViewById<RecyclerView>(R.id.org_contact_level).layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.org_contact_level).adapter = navigationAdapter
        // Scrolls so the last entry, the current level, is visible when the path is longer than
        // one.
        if (navigationList.size > 1) {
            requireView().findViewById<RecyclerView>(R.id.org_contact_level).scrollToPosition(navigationList.size - 1)
        }
        navigationAdapter.setOnItemClickListener { _, _, position ->
            navigationAdapter.getItem(position)?.orgCode?.let {
                // Tapping an ancestor reloads that level through the host with the same call used
                // for drilling down. Entries without an orgCode are ignored.
                orgContactActivity.loadOrgData(it, false)
            }
        }

    }


    /**
     * Delegates to the host with the same arguments as a breadcrumb tap, so drilling down and
     * going back up share one loading path.
     */
    private fun loadNextOrg(id:String){
        orgContactActivity.loadOrgData(id, false)
    }


}
