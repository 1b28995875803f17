/*
 * Shows a drill-down contacts screen. A root panel holds shortcut rows and company entries, and a
 * second panel lists the people and sub-organizations of one organization under a breadcrumb bar
 * of the levels opened so far. Tapping an organization calls loadData or getCompanyByType, which
 * fetch that level, push it onto levelList or cut levelList back to an earlier depth, and swap the
 * two panels; doBack and goFirst walk that path back. The status field switches the list between
 * normal browsing and email or SMS multi-select, where taps toggle entries in selectedEmails or
 * selectedPhones and validateAction passes the selection to the injected handlers.
 */
package com.zj.mobile.message.fragment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import com.tencent.mmkv.MMKV
import com.zj.mobile.ApiCallback
import com.zj.mobile.base.BaseFragment
import com.zj.mobile.bingo.bean.ContactCompanyBean
import com.zj.mobile.bingo.util.AvaRectTransformer
import com.zj.mobile.bingo.util.IBackable
import com.zj.mobile.bingo.view.MessageBadgeView
import com.zj.mobile.bingo.view.ShareDialog
import com.zj.mobile.bingo.view.swipe.Closeable
import com.zj.mobile.bingo.view.swipe.OnSwipeMenuItemClickListener
import com.zj.mobile.bingo.view.swipe.SwipeMenuRecyclerView
import com.zj.mobile.init.IMInitialize
import com.zj.mobile.init.InitTopBarUtils
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.init.InjectionWrapper.getApiInjection
import com.zj.mobile.init.InjectionWrapper.getTempInjection
import com.zj.mobile.init.utils.IMConfigItemShowUtils
import com.zj.mobile.message.R
import com.zj.mobile.message.activity.CommonContactActivity
import com.zj.mobile.message.activity.ContactSearchActivity
import com.zj.mobile.message.activity.FriendListActivity
import com.zj.mobile.message.activity.MemberInfoActivity
import com.zj.mobile.message.activity.MyGroupListActivity
import com.zj.mobile.message.activity.OtherFriendRequestActivity
import com.zj.mobile.message.activity.PartyBranchContactActivity
import com.zj.mobile.message.activity.SubContactActivity
import com.zj.mobile.message.activity.commongroup.ContactCommonGroupActivity
import com.zj.mobile.message.bean.CompanyBean
import com.zj.mobile.message.bean.ContactPersonInfo
import com.zj.mobile.message.bean.ContactPersonListAll
import com.zj.mobile.message.bean.StringBean
import com.zj.mobile.message.bean.UserInfoBean
import com.zj.mobile.message.utils.GlideUtils
import com.zj.mobile.message.utils.ShareUtil
import com.zj.mobile.message.utils.ToolsUtils
import com.zj.mobile.util.LiveDataBus

/**
 * Implements IBackable through doBack, whose return value tells the host whether the back press
 * was used up by moving up a level or by leaving multi-select.
 */
class ContactFragment() : BaseFragment(), IBackable {

    companion object {
        /**
         * Values held in status: normal browsing, email multi-select and SMS multi-select. Every
         * when(status) in this class branches on these three.
         */
        @JvmField
        var STATUS_NORMAL = 0

        @JvmField
        var STATUS_EMAIL = 1

        @JvmField
        var STATUS_SMS = 2

        /**
         * Wires one swipe row so that taps reach the adapter's own listeners. Tapping the share
         * area closes the swipe menu and calls shareClick. Tapping the content calls the adapter's
         * item click listener, and a long press calls its long-click listener, each with the
         * holder's current adapterPosition. Only people rows (view type 1) are passed through
         * here.
         */
        fun <T, K : BaseViewHolder> proxyViewHolder(
            parent: View,
            result: BaseViewHolder,
            viewType: Int,
            shareClick: OnSwipeMenuItemClickListener,
            adapter: BaseQuickAdapter<T, K>
        ): BaseViewHolder {
            // A failed view lookup inside this block is printed, and the holder is returned with
            // whatever listeners were attached before the failure.
            try {
                result.getView<View>(R.id.ll_person_share).setOnClickListener {
                    val view = result.getView<SwipeMenuLayout>(R.id.swipe_layout_wrapper)
                    view.quickClose()
                    // The menu is already closed by quickClose above, so the Closeable handed over
                    // does nothing; direction and index are both passed as 1, and shareClick
                    // ignores them.
                    shareClick.onItemClick(
                        object : Closeable {
                            override fun smoothCloseLeftMenu() {
                            }

                            override fun smoothCloseMenu() {
                            }

                            override fun smoothCloseMenu(position: Int) {
                            }

                            override fun smoothCloseRightMenu() {

                            }
                        },
                        result.adapterPosition,
                        1,
                        1
                    )
                }
                result.getView<View>(R.id.swipe_content).setOnClickListener {
                    adapter.onItemClickListener?.onItemClick(
                        adapter,
                        result.itemView,
                        result.adapterPosition
                    )
                }
                // Returning true marks the long press as handled, so no normal click follows it.
                result.getView<View>(R.id.swipe_content)
                    .setOnLongClickListener {
                        adapter.onItemLongClickListener?.onItemLongClick(
                            adapter,
                            result.itemView,
                            result.adapterPosition
                        )
                        true
                    }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return result
        }

        /**
         * Turns off swiping on a row, so the share menu cannot be dragged open while a checkbox
         * mode is active; enableViewHolder turns it back on.
         */
        fun disableViewHolder(result: BaseViewHolder) {
            try {
                (result.itemView.findViewById<SwipeMenuLayout>(R.id.swipe_layout_wrapper))
                    .setSwipeEnable(false)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        fun enableViewHolder(result: BaseViewHolder) {
            try {
                (result.itemView.findViewById<SwipeMenuLayout>(R.id.swipe_layout_wrapper))
                    .setSwipeEnable(true)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        /**
         * Opens a bottom share sheet that fills the width. The dismiss listener receives the view
         * that closed the sheet: the SMS entry sends shareText by SMS, the wx entry sends it
         * through the injected wxShare, and any other dismissal sends nothing.
         */
        fun dialogShare(context: Context, fm: FragmentManager, shareText: String) {
            ShareDialog()
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .isBottom(true)
                .setCanceledOnTouchOutside(true)
                .onDialogDismissListener { _, view ->
                    if (view?.id == R.id.ll_send_sms) {
                        shareToSMS(shareText)
                    } else if (view?.id == R.id.ll_send_wx) {
                        shareToWx(shareText)
                    }
                }
                .show(fm)
        }

        fun shareToSMS(shareText: String) {
            val smsIntent = Intent(Intent.ACTION_VIEW)
            // The text is placed after "body=" in an sms: URI with no recipient, so the messaging
            // app opens with a prefilled body.
            smsIntent.data = Uri.parse("sms:?body=$shareText")
            ActivityUtils.startActivity(smsIntent)
        }

        fun shareToWx(shareText: String) {
            getTempInjection().wxShare(shareText)
        }

        /**
         * Shares plain text through ACTION_SEND. If an installed handler's package name contains
         * packageFilter, the intent is pinned to the first such package; if none matches, the
         * chooser lists every handler.
         */
        fun shareTo(shareText: String, packageFilter: String) {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, shareText)
            for (info in getTempInjection().getApplication().packageManager
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
                val packageName = info.activityInfo.packageName
                if (packageName.contains(packageFilter)) {
                    // Setting the package limits the chooser below to that app, and break keeps
                    // the first match.
                    intent.setPackage(info.activityInfo.packageName)
                    break
                }
            }
            ActivityUtils.startActivity(Intent.createChooser(intent, "分享到"))
        }
    }


    /**
     * Title set through the secondary constructor; when it is empty, onActivityCreated shows the
     * default title instead.
     */
    var titleTxt: String = ""


    constructor(title: String) : this() {
        titleTxt = title
    }

    /**
     * Selections for the two multi-select modes, toggled by row taps and by selectAll. messageAdd
     * clears a list when its mode starts; leaving the mode does not clear it.
     */
    var selectedEmails = arrayListOf<ContactPersonInfo.DataBean>()
    var selectedPhones = arrayListOf<ContactPersonInfo.DataBean>()

    /**
     * Logged-in user read from MMKV in initFragment; its contactAuthFlag decides which root rows
     * are shown, and its dept and company codes feed the shortcut rows.
     */
    private var userInfo: UserInfoBean.DataBean? = null

    var status = STATUS_NORMAL
    /**
     * Breadcrumb path, one entry per opened level, with recordFlag "0" for person lists and "1"
     * for company levels. loadData and getCompanyByType reassign it to a truncated copy, so every
     * change is followed by setNewData on levelAdapter.
     */
    var levelList = arrayListOf<ContactPersonInfo.DataBean>()
    private val levelAdapter by lazy {
        object : BaseQuickAdapter<ContactPersonInfo.DataBean, BaseViewHolder>(
            R.layout.moa_listitem_contact_level,
            levelList
        ) {
            /**
             * Every entry after the first is prefixed with " > ", so a path A, B shows as "A > B"
             * across the horizontal bar.
             */
            override fun convert(helper: BaseViewHolder, bean: ContactPersonInfo.DataBean?) {
                bean?.let {
                    helper.setText(
                        R.id.tv_name,
                        if (helper.adapterPosition > 0) " > " + bean.orgName else bean.orgName
                    )
                }
            }
        }
    }

    /**
     * Rows of the level being shown. loadData fills it in place, and getCompanyByType hands the
     * adapter a separate result list instead.
     */
    val contactList = arrayListOf<ContactPersonInfo.DataBean>()
    private val contactAdapter: BaseMultiItemQuickAdapter<ContactPersonInfo.DataBean, BaseViewHolder> by lazy {
        object : BaseMultiItemQuickAdapter<ContactPersonInfo.DataBean, BaseViewHolder>(contactList) {
            init {
                // View type 1 is a person row, 2 a company row and 3 the select-all header. Which
                // type a bean gets comes from the bean's item type.
                addItemType(1, R.layout.moa_listitem_contact_people)
                addItemType(2, R.layout.moa_listitem_contact_company)
                addItemType(3, R.layout.moa_listitem_header_all_select)
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                var result = super.onCreateViewHolder(parent, viewType)
                // Only person rows get the swipe share menu and the forwarded click handlers.
                if (viewType == 1) {
                    result = proxyViewHolder(parent, result, viewType, shareClick, this)
                }
                return result
            }

            override fun convert(helper: BaseViewHolder, bean: ContactPersonInfo.DataBean?) {
                // Rows can be rebound after the fragment has left its activity; binding then
                // stops, since the avatar loader and dial intent need the activity.
                activity ?: return
                bean ?: return
                when (helper.itemViewType) {
                    1 -> {
                        // The swipe menu is blocked while selecting, and the checkbox reflects
                        // membership in the list for the active mode.
                        when (status) {
                            STATUS_NORMAL -> {
                                enableViewHolder(helper)
                                helper.getView<CheckBox>(R.id.cb_check).visibility = View.GONE
                            }
                            STATUS_EMAIL -> {
                                disableViewHolder(helper)
                                helper.getView<CheckBox>(R.id.cb_check).visibility = View.VISIBLE
                                helper.getView<CheckBox>(R.id.cb_check).isChecked =
                                    selectedEmails.contains(bean)
                            }
                            STATUS_SMS -> {
                                disableViewHolder(helper)
                                helper.getView<CheckBox>(R.id.cb_check).visibility = View.VISIBLE
                                // In SMS mode a person who hides their phone is never shown as
                                // checked, matching the row tap, which refuses to select them.
                                if ("0" != bean.showPhoneFlag) {
                                    helper.getView<CheckBox>(R.id.cb_check).isChecked =
                                        selectedPhones.contains(bean)
                                } else {
                                    helper.getView<CheckBox>(R.id.cb_check).isChecked = false
                                }
                            }
                        }

                        // The drawable built from the name is used both while the photo loads and
                        // when it fails, so a row never shows an empty avatar.
                        val drawable = InjectionWrapper.getTempInjection()
                            .buildCircleNameDrawable(
                                activity,
                                bean.staffName,
                                helper.itemView.findViewById(R.id.iv_avatar)
                            )
                        GlideUtils.setImageViewByUrl(activity!!, bean.staffImage)
                            .placeholder(drawable)
                            .error(drawable)
                            .transform(AvaRectTransformer())
                            .into(helper.itemView.findViewById(R.id.iv_avatar))
                        helper.setText(R.id.tv_name, bean.staffName)
                        helper.setText(R.id.tv_dept, bean.positionName)
                        // The emblem is shown only when religion equals "10" or "5" and hidden for
                        // every other value.
                        helper.getView<ImageView>(R.id.iv_party_emblem).visibility =
                            if ("10" == bean.religion || "5" == bean.religion) View.VISIBLE else View.GONE

                        // showPhoneFlag "0" masks the number here, and the dial handler below
                        // refuses to call it.
                        if ("0" == bean.showPhoneFlag) {
                            helper.setText(R.id.tv_mobile, "***********")
                        } else {
                            helper.setText(R.id.tv_mobile, bean.preferredMobile)
                        }
                        // Taps on the number text go through the phone icon's handler, so both
                        // paths follow the same checks.
                        helper.getView<View>(R.id.tv_mobile).setOnClickListener {
                            helper.getView<ImageView>(R.id.iv_mobile).performClick()
                        }
                        helper.getView<ImageView>(R.id.iv_mobile)
                            .setOnClickListener {
                                // In a selection mode the phone icon acts as a row tap, toggling
                                // the selection instead of dialing.
                                if (status != STATUS_NORMAL) {
                                    helper.itemView.performClick()
                                    return@setOnClickListener
                                }
                                if ("0" == bean.showPhoneFlag) {
                                    InjectionWrapper.getTempInjection()
                                        .showToast("该人员设置了隐私权限，无法查看电话")
                                    return@setOnClickListener
                                }
                                // ACTION_DIAL only opens the dialer with the number filled in; the
                                // user still has to place the call.
                                val uri = Uri.parse("tel:${bean.preferredMobile}")
                                val intent = Intent(Intent.ACTION_DIAL, uri)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                            }
                    }
                    3 -> {
                        // The header stays bound in normal mode but collapses to zero height, so
                        // positions do not shift when a selection mode starts.
                        if (status == STATUS_NORMAL) {
                            helper.itemView.visibility = View.GONE
                            helper.itemView.layoutParams.height = 0
                            return
                        }
                        // Height and checkbox are restored on every bind, because a recycled
                        // header may carry the collapsed state; the checkbox is checked only when
                        // allSelected is true.
                        helper.itemView.layoutParams.height =
                            InjectionWrapper.getTempInjection().dp2px(65)
                        helper.itemView.findViewById<CheckBox>(R.id.cb_check).isChecked =
                            allSelected()
                        helper.itemView.visibility = View.VISIBLE
                    }
                    else -> {
                        // Company rows show a top divider only when loadData flagged the bean as
                        // the first organization below other rows.
                        helper.setText(R.id.tv_name, bean.orgName)
                        helper.itemView.findViewById<View>(R.id.v_head_divider).visibility =
                            if (bean.isHeadOrganization) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

    /**
     * Swipe share handler: looks up the bean at the tapped position and opens the share sheet with
     * its buildDesc text. Closeable, direction and index are not used.
     */
    var shareClick = object : OnSwipeMenuItemClickListener {
        override fun onItemClick(
            closeable: Closeable,
            position: Int,
            menuDirection: Int,
            menuIndex: Int
        ) {
            var bean = contactAdapter.getItem(position)
            bean?.let {
                ShareUtil.dialogShare(childFragmentManager, bean.buildDesc())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        var view = inflater.inflate(R.layout.moa_fragment_contact, container, false)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Title precedence: the contact title from IMInitialize, when non-empty, overrides the
        // constructor title, which overrides the default.
        if (!TextUtils.isEmpty(titleTxt)) {
            requireView().findViewById<TextView>(R.id.tv_title)?.let {
                it.text = titleTxt
            }
        } else {
            requireView().findViewById<TextView>(R.id.tv_title)?.let {
                it.text = "通讯录"
            }
        }
        if (!TextUtils.isEmpty(IMInitialize.getInstance().getContactTitle())) {
            requireView().findViewById<TextView>(R.id.tv_title)?.let {
                it.text = IMInitialize.getInstance().getContactTitle()
            }
        }

        // Runs after the title so that initTopTitle in initFragment sees the final text.
        initFragment()
    }

    private fun initFragment() {

        // In the out-SDK host with contactListToBar set, this screen's own top bar and background
        // image are hidden.
        if(getTempInjection().isOutSDK()){
            if(IMConfigItemShowUtils.contactListToBar){
                requireView().findViewById<LinearLayout>(R.id.ll_top).visibility =
                    View.GONE
                requireView().findViewById<ImageView>(R.id.iv_top_main).visibility =
                    View.GONE
            }
        }

        InitTopBarUtils.getInstance()
            .initHomeTopBar(
                activity, requireView().findViewById(R.id.ll_top),
                requireView().findViewById(R.id.v_status), IMConfigItemShowUtils.contactTopBar
            )
            .initHomeTopBarBackground(
                requireView().findViewById(R.id.iv_top_main)
            )
            .initTopTitle(requireView().findViewById(R.id.tv_title))

        // Reads the logged-in user from the multi-process "moa" MMKV store; any failure there
        // leaves userInfo null, and the shortcut rows that need it do nothing.
        userInfo = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, "moa")
            ?.decodeParcelable("now_login_info", UserInfoBean.DataBean::class.java)
        // contactAuthFlag "1" or "2" shows the company entries; any other value hides them. With
        // no stored user the layout's own visibility is kept.
        userInfo?.let {
            requireView().findViewById<LinearLayout>(R.id.ll_all_company).visibility =
                if ("1" == it.contactAuthFlag || "2" == it.contactAuthFlag) View.VISIBLE else View.GONE
        }

        // Flag "2" hides the personal shortcuts: my department, my group, friends and friend
        // requests.
        if (userInfo?.contactAuthFlag == "2") {
            requireView().findViewById<ConstraintLayout>(R.id.ll_my_dept).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.ll_my_group).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.ll_my_friend).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.ll_my_friend_request).visibility =
                View.GONE
        }

        // Bottom padding of 22dp is added only while the host's bottom sheet is visible, keeping
        // the list above it; setUserVisibleHint repeats this each time the page is shown.
        if(getTempInjection().isOutSDK()){
            val fragment = requireView().findViewById<LinearLayout>(R.id.fragment)
            if(fragment!=null){
                fragment.setPadding(
                    0, 0, 0,
                    if (getTempInjection().homeIsBottomSheetVisible()) requireContext().resources.getDimension(R.dimen.dp22).toInt() else 0
                )
            }
        }



        requireView().findViewById<ImageView>(R.id.iv_actions).setOnClickListener {
            messageAdd()
        }
        requireView().findViewById<TextView>(R.id.v_close_multi_select).setOnClickListener {
            exitMutiSelect()
        }
        requireView().findViewById<RecyclerView>(R.id.rv_level).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_level).adapter = levelAdapter
        // Only entries before the current level navigate; tapping the last entry does nothing.
        // backCount is position + 1, so with a path A, B, C, tapping A reloads A and cuts the path
        // to A.
        levelAdapter.setOnItemClickListener { adapter, view, position ->
            if (position < levelList.size - 1) {
                levelList[position].let {
                    // The entry's recordFlag decides the loader: "0" levels come from the person
                    // query, any other value from the company query.
                    if ("0" == levelList[position].recordFlag) {
                        loadData(
                            levelList[position].orgCode,
                            levelList[position].orgName,
                            position + 1,
                            it.companyType
                        )
                    } else {
                        // 非人员层级一律按单位类型加载
                        getCompanyByType(
                            levelList[position].orgCode,
                            levelList[position].orgName,
                            it.companyType,
                            position + 1
                        )
                    }
                }
            }
        }

        requireView().findViewById<SwipeMenuRecyclerView>(R.id.rv_contact).layoutManager =
            LinearLayoutManager(activity)
        // Row taps: the header toggles select-all; a person row opens details or toggles a
        // selection, depending on status; an organization row goes one level deeper.
        contactAdapter.setOnItemClickListener { adapter, view, position ->
            if (contactAdapter.getItemViewType(position) == 3) {
                selectAll()
                return@setOnItemClickListener
            }
            val bean = contactAdapter.getItem(position) ?: return@setOnItemClickListener
            // recordFlag "0" marks a person row.
            if ("0" == bean.recordFlag) {
                if (status == STATUS_NORMAL) {
                    val intent = Intent(activity, MemberInfoActivity::class.java)
                    intent.putExtra("avatar", bean.staffImage)
                    intent.putExtra("name", "")
                    intent.putExtra("phone", bean.preferredMobile)
                    intent.putExtra("userId", bean.id.toString())
                    startActivity(intent)
                } else if (status == STATUS_EMAIL) {
                    // Toggles the bean, then rebinds row 0 (the select-all header when present)
                    // and the tapped row, so both checkboxes match the new selection.
                    if (selectedEmails.contains(bean)) {
                        selectedEmails.remove(bean)
                    } else {
                        selectedEmails.add(bean)
                    }
                    contactAdapter.notifyItemChanged(0)
                    contactAdapter.notifyItemChanged(position)
                    validateAction()
                } else if (status == STATUS_SMS) {
                    // Hidden numbers cannot be picked for SMS, so the tap stops with a toast and
                    // changes nothing.
                    if ("0" == bean.showPhoneFlag) {
                        InjectionWrapper.getTempInjection().showToast("该人员设置了隐私权限，无法查看电话")
                        return@setOnItemClickListener
                    }
                    if (selectedPhones.contains(bean)) {
                        selectedPhones.remove(bean)
                    } else {
                        selectedPhones.add(bean)
                    }
                    contactAdapter.notifyItemChanged(0)
                    contactAdapter.notifyItemChanged(position)
                    validateAction()
                }
            } else {
                // Inside a level, sub-organizations load with the person query; at the root (empty
                // path) the company query opens the first level. Both append, because backCount
                // stays at its default of -1.
                if (levelList.size > 0) {
                    loadData(
                        bean.orgCode,
                        bean.orgName,
                        companyType = bean.companyType
                    )
                } else {
                    getCompanyByType(
                        bean.orgCode,
                        bean.orgName,
                        companyType = bean.companyType
                    )
                }
            }
        }

        // Long press shares a person row's description; long presses on other rows are consumed
        // with no action.
        contactAdapter.setOnItemLongClickListener { _, _, position ->
            var bean = contactAdapter.getItem(position)
            bean?.let {
                if ("0" == bean.recordFlag) {
                    ShareUtil.dialogShare(childFragmentManager, bean.buildDesc())
                }
            }
            true
        }

        requireView().findViewById<SwipeMenuRecyclerView>(R.id.rv_contact).adapter = contactAdapter

        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            doBack()
        }

        requireView().findViewById<TextView>(R.id.tv_title).setOnClickListener {
            requireView().findViewById<NestedScrollView>(R.id.sc_first).scrollTo(0, 0)
        }
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            goFirst()
        }

        // Search is scoped to the deepest opened level, or unscoped with empty strings at the
        // root.
        requireView().findViewById<LinearLayout>(R.id.ll_search).setOnClickListener {
            val intent = Intent(activity, ContactSearchActivity::class.java)
            if (levelList.size > 0) {
                intent.putExtra("orgCode", levelList[levelList.size - 1].orgCode)
                intent.putExtra("companyType", levelList[levelList.size - 1].companyType)
            } else {
                intent.putExtra("orgCode", "")
                intent.putExtra("companyType", "")
            }
            startActivity(intent)
        }

        // The department and company shortcuts open SubContactActivity from the stored user's
        // contact codes and do nothing when no user was read.
        requireView().findViewById<ConstraintLayout>(R.id.ll_my_dept).setOnClickListener {
            userInfo?.let {
                val intent = Intent(activity, SubContactActivity::class.java)
                intent.putExtra("orgCode", it.contactDeptCode)
                intent.putExtra("orgName", it.contactDeptName)
                intent.putExtra("companyType", "")
                intent.putExtra("from", "dep")
                startActivity(intent)
            }
        }
        requireView().findViewById<ConstraintLayout>(R.id.ll_my_company).setOnClickListener {
            userInfo?.let {
                val intent = Intent(activity, SubContactActivity::class.java)
                intent.putExtra("orgCode", it.contactCompanyCode)
                intent.putExtra("orgName", it.contactCompanyName)
                intent.putExtra("companyType", "")
                intent.putExtra("from", "dep")
                startActivity(intent)
            }
        }
        requireView().findViewById<ConstraintLayout>(R.id.ll_my_group).setOnClickListener {

            MyGroupListActivity.start(activity)

        }
        requireView().findViewById<ConstraintLayout>(R.id.ll_my_friend_request)
            .setOnClickListener {
                // Opening friend requests resets the badge to 0 everywhere setBadgeNumber reports
                // it.
                setBadgeNumber(0)
                OtherFriendRequestActivity.start(activity)

            }
        requireView().findViewById<ConstraintLayout>(R.id.ll_my_friend).setOnClickListener {

            FriendListActivity.start(activity)

        }

        //常用群组
        requireView().findViewById<ConstraintLayout>(R.id.ll_my_common_group).setOnClickListener {
            ContactCommonGroupActivity.start(activity)
        }


        requireView().findViewById<ConstraintLayout>(R.id.ll_common_contact).setOnClickListener {
            // isFastClick(1000L) drops repeat taps, so a double tap cannot start two activities.
            if (!InjectionWrapper.getTempInjection().isFastClick(1000L))
                startActivity(Intent(activity, CommonContactActivity::class.java))
        }
        // The party branch row is shown only when a party committee id is available.
        if (TextUtils.isEmpty(InjectionWrapper.getApiInjection().getPartyCommitteeId())) {
            requireView().findViewById<ConstraintLayout>(R.id.ll_party_branch_contact).visibility =
                View.GONE
        }
        requireView().findViewById<ConstraintLayout>(R.id.ll_party_branch_contact)
            .setOnClickListener {
                if (!InjectionWrapper.getTempInjection().isFastClick(1000L)) {
                    startActivity(Intent(activity, PartyBranchContactActivity::class.java))
                }
            }

        // External registered users lose the department, party branch and common contact rows,
        // even if earlier checks showed them.
        if (InjectionWrapper.getTempInjection().isExternalRegisterUser()) {
            requireView().findViewById<ConstraintLayout>(R.id.ll_my_dept).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.ll_party_branch_contact).visibility =
                View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.ll_common_contact).visibility =
                View.GONE
        }

        // The company list loads last, after every view it fills has been wired.
        loadContactCompany()
    }


    /**
     * Sends one badge count to four places: this screen's badge view, the optional IMInitialize
     * listener, the LiveDataBus channel and the injected host badge.
     */
    fun setBadgeNumber(num: Int) {
        requireView().findViewById<MessageBadgeView>(R.id.ll_my_friend_request_badge)
            .setBadgeNumber(num)
        if (IMInitialize.getInstance().mCallBackFriendRequestBadgeListener != null) {
            IMInitialize.getInstance().mCallBackFriendRequestBadgeListener.showMessageBadge(num)
        }
        LiveDataBus.with<Int>(IMInitialize.FRIEND_REQUEST_BADGE).postData(num)
        InjectionWrapper.getTempInjection().showFriendRequestBadge(
            context, num
        )
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the friend-request badge on each resume. A null bean or a result that does not
        // parse as an Int gives 0; a failed request leaves the badge as it was.
        getApiInjection().getImFriendBadge(object : ApiCallback<StringBean> {
            override fun success(bean: StringBean?) {
                try {
                    setBadgeNumber(bean!!.result.toInt())
                } catch (t: Throwable) {
                    setBadgeNumber(0)
                }
            }

            override fun failed(errorBean: String?) {

            }

        })

    }


    private fun loadContactCompany() {
        getApiInjection().getContactCompany(object : ApiCallback<ContactCompanyBean> {
            override fun success(bean: ContactCompanyBean?) {
                // Only code 200 with a non-null result is built; anything else goes through
                // failed(null), which shows the default failure toast.
                if (bean != null && bean.result != null && bean.code == 200) {
                    buildCompanies(bean.result)
                } else {
                    failed(null)
                }
            }

            override fun failed(errorBean: String?) {
                val message = errorBean ?: ""
                InjectionWrapper.getTempInjection()
                    .showToast(if (TextUtils.isEmpty(message)) "加载失败" else message)
            }

        })
    }

    /**
     * Fills the root company area with one entry per item. If the view is already gone when the
     * response arrives, nothing happens.
     */
    private fun buildCompanies(items: List<ContactCompanyBean.Item>?) {
        var parentLayout =
            view?.findViewById<ViewGroup>(R.id.ll_all_company)
                ?: return
        // Earlier entries are removed first, so a repeated load replaces the list instead of
        // adding to it.
        parentLayout.removeAllViews()
        items?.forEach {
            val inflate = LayoutInflater.from(parentLayout.context)
                .inflate(R.layout.moa_view_contact_company, parentLayout, false)
            inflate.findViewById<View>(R.id.rl_companylist).setOnClickListener { _ ->
                val intent =
                    Intent(activity, SubContactActivity::class.java)
                intent.putExtra("orgCode", "")
                // The name passed on drops everything from "通讯录" onward; a label without it is
                // passed unchanged.
                intent.putExtra("orgName", it.labelName.substringBefore("通讯录"))
                intent.putExtra("companyType", it.companyType)
                startActivity(intent)

            }
            inflate.findViewById<TextView>(R.id.tv_companylist).text = it.labelName
            GlideUtils.setImageViewByUrl(it.iconUrl, inflate.findViewById(R.id.tv_icon_companylist))
            parentLayout.addView(inflate)
        }
    }

    /**
     * Toggles all selectable people on the current level: persons only, and in SMS mode only those
     * whose number is shown. If all are already selected they are removed; otherwise they are
     * added.
     */
    fun selectAll() {
        var children = contactList.filter { "0" == it.recordFlag }
        if (status == STATUS_SMS) {
            children = children.filter { "0" != it.showPhoneFlag }
        }
        // Rows selected on other levels stay selected, since only this level's children are
        // removed.
        if (allSelected()) {
            when (status) {
                STATUS_EMAIL -> {
                    selectedEmails.removeAll(children)
                }
                STATUS_SMS -> {
                    selectedPhones.removeAll(children)
                }
            }

        } else {
            // Removing before adding keeps each bean once, even when some were already selected:
            // with A selected and children A, B, the list ends as A, B rather than A, A, B.
            when (status) {
                STATUS_EMAIL -> {
                    selectedEmails.removeAll(children)
                    selectedEmails.addAll(children)
                }
                STATUS_SMS -> {
                    selectedPhones.removeAll(children)
                    selectedPhones.addAll(children)
                }
            }

        }

        contactAdapter.notifyDataSetChanged()
        validateAction()
    }

    /**
     * True only when the current mode's list holds every selectable person on this level. Normal
     * mode always gives false.
     */
    fun allSelected(): Boolean {
        var children = contactList.filter { "0" == it.recordFlag }
        if (status == STATUS_SMS) {
            children = children.filter { "0" != it.showPhoneFlag }
        }
        // A level with no selectable people never counts as all selected, so its header checkbox
        // stays clear.
        if (children.isEmpty()) return false
        return when (status) {
            STATUS_EMAIL -> {
                selectedEmails.containsAll(children)
            }
            STATUS_SMS -> {
                selectedPhones.containsAll(children)
            }
            else -> false
        }
    }

    /**
     * Returns to the root panel: empties the path and the rows, shows the first panel, hides back
     * and close, and restores the default title.
     */
    private fun goFirst() {
        levelList.clear()
        levelAdapter.setNewData(levelList)
        levelAdapter.notifyDataSetChanged()
        contactList.clear()
        contactAdapter.notifyDataSetChanged()
        requireView().findViewById<NestedScrollView>(R.id.sc_first).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.ll_second).visibility = View.INVISIBLE

        requireView().findViewById<ImageView>(R.id.iv_back).visibility = View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.iv_close).visibility = View.INVISIBLE
        validateMutiCancel()
        requireView().findViewById<TextView>(R.id.tv_title)?.let {
            it.text = "通讯录"
        }
    }

    /**
     * Syncs the top buttons with the mode and depth. The close-multi-select button shows only at
     * the root while a selection mode is active. The actions button shows only in normal mode with
     * at least one level open.
     */
    fun validateMutiCancel() {
        if (requireView().findViewById<ImageView>(R.id.iv_back).visibility == View.VISIBLE) {
            requireView().findViewById<TextView>(R.id.v_close_multi_select).visibility = View.GONE
        } else {
            when (status) {
                STATUS_NORMAL -> {
                    requireView().findViewById<TextView>(R.id.v_close_multi_select).visibility =
                        View.GONE
                }
                STATUS_EMAIL -> {
                    requireView().findViewById<TextView>(R.id.v_close_multi_select).visibility =
                        View.VISIBLE
                }
                STATUS_SMS -> {
                    requireView().findViewById<TextView>(R.id.v_close_multi_select).visibility =
                        View.VISIBLE
                }
            }
        }
        when (status) {
            STATUS_NORMAL -> {
                if (levelList.size <= 0) {
                    requireView().findViewById<ImageView>(R.id.iv_actions).visibility = View.GONE
                } else {
                    requireView().findViewById<ImageView>(R.id.iv_actions).visibility = View.VISIBLE
                }
            }
            STATUS_EMAIL -> {
                requireView().findViewById<ImageView>(R.id.iv_actions).visibility = View.GONE
            }
            STATUS_SMS -> {
                requireView().findViewById<ImageView>(R.id.iv_actions).visibility = View.GONE
            }
        }
    }

    private var nowOrgCode = ""
    private var nowCompanyType = ""

    /**
     * Opens a company level. backCount -1 appends the level with recordFlag "1"; any other value
     * cuts the path to its first backCount entries. The rows come straight from the response and
     * do not go into contactList.
     */
    private fun getCompanyByType(
        orgCode: String,
        orgName: String,
        companyType: String,
        backCount: Int = -1
    ) {

        showProgressDialog()

        // An empty orgCode falls back to companyType, as happens when entering from the root
        // company list.
        val code =
            if (TextUtils.isEmpty(orgCode)) companyType else orgCode

        getApiInjection().getCompany(code, object : ApiCallback<CompanyBean> {
            override fun success(bean: CompanyBean?) {
                // A null response keeps the current screen; the progress dialog still closes
                // below.
                bean?.let {
                    if (backCount == -1) {
                        levelList.add(
                            ContactPersonInfo.DataBean(
                                orgName,
                                orgCode,
                                "1",
                                companyType
                            )
                        )
                    } else {
                        // subList is copied into a new list, so levelList no longer shares storage
                        // with the old path.
                        levelList = ArrayList(levelList.subList(0, backCount))
                    }
                    levelAdapter.setNewData(levelList)
                    levelAdapter.notifyDataSetChanged()
                    // Scrolling is needed only when more than one crumb exists, to keep the newest
                    // one in view.
                    if (levelList.size > 1) {
                        requireView().findViewById<RecyclerView>(R.id.rv_level)
                            .scrollToPosition(levelList.size - 1)
                    }

                    // Titles drop the "通讯录" suffix, so "X通讯录" shows as "X".
                    if (orgName.endsWith("通讯录")) {
                        val newOrgName = orgName.substringBefore("通讯录")

                        requireView().findViewById<TextView>(R.id.tv_title)?.let {
                            it.text = newOrgName
                        }
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_title)?.let {
                            it.text = orgName
                        }
                    }

                    requireView().findViewById<NestedScrollView>(R.id.sc_first).visibility =
                        View.INVISIBLE
                    requireView().findViewById<LinearLayout>(R.id.ll_second).visibility =
                        View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.iv_back).visibility =
                        View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.iv_close).visibility =
                        View.VISIBLE
                    contactAdapter.setNewData(bean.result)
                    // Both calls mark paging as finished, since each level arrives in one
                    // response.
                    contactAdapter.loadMoreEnd()
                    contactAdapter.loadMoreEnd(true)
                    validateMutiCancel()
                }
                closeProgressDialog()
                levelAdapter.notifyDataSetChanged()
            }

            override fun failed(errorBean: String?) {
                closeProgressDialog()
            }
        })
    }

    /**
     * Opens a person-list level for orgCode. Path handling matches getCompanyByType, except new
     * entries get recordFlag "0". On success it rebuilds contactList, adds a select-all header
     * when people are present, flags the first organization row and shows the second panel. On
     * failure only the progress dialog closes.
     */
    private fun loadData(
        orgCode: String,
        orgName: String,
        backCount: Int = -1,
        companyType: String?
    ) {
        showProgressDialog()
        nowOrgCode = orgCode
        // A null or empty companyType is stored as "", so nowCompanyType is never null.
        nowCompanyType = if (TextUtils.isEmpty(companyType)) "" else companyType!!
        getApiInjection().getContactPersonListAllByQuery(orgCode, object : ApiCallback<ContactPersonListAll> {
            override fun success(contactPersonList: ContactPersonListAll) {
                if (backCount == -1) {
                    levelList.add(
                        ContactPersonInfo.DataBean(
                            orgName,
                            orgCode,
                            "0",
                            companyType
                        )
                    )
                } else {
                    // With a path A, B, C and backCount 2, the path becomes A, B.
                    levelList = ArrayList(levelList.subList(0, backCount))
                }
                levelAdapter.setNewData(levelList)
                levelAdapter.notifyDataSetChanged()
                if (levelList.size > 1) {
                    requireView().findViewById<RecyclerView>(R.id.rv_level)
                        .scrollToPosition(levelList.size - 1)
                }

                // The list is cleared in place, because contactList is the list the adapter holds.
                contactList.clear()
                if (contactPersonList.result != null && contactPersonList.result.size > 0) {
                    if (contactList.isEmpty()) {
                        // 列表含人员时，顶部加一条全选行
                        var isUserNeedOption = false
                        contactPersonList.result.forEach {
                            if (it.recordFlag.equals("0")) {
                                isUserNeedOption = true
                            }
                        }
                        if (isUserNeedOption) {
                            contactList.add(
                                ContactPersonInfo.DataBean(
                                    "",
                                    "",
                                    "",
                                    companyType
                                ).apply { recordFlag = "990" }
                            )
                        }
                    }
                    contactList.addAll(contactPersonList.result)
                }
                // The first organization row gets a divider only if rows come before it: in
                // header, person, org, org, the org at index 2 is flagged, while a level that
                // starts with an organization gets none.
                contactList.firstOrNull { "1" == it.recordFlag }?.let {
                    if (contactList.indexOf(it) != 0)
                        it.isHeadOrganization = true
                }

                // Scrolling to the top keeps a new level from opening at the old scroll offset.
                contactAdapter.setNewData(contactList)
                requireView().findViewById<SwipeMenuRecyclerView>(R.id.rv_contact)
                    .scrollToPosition(0)

                if (orgName.endsWith("通讯录")) {
                    val newOrgName = orgName.substringBefore("通讯录")

                    requireView().findViewById<TextView>(R.id.tv_title)?.let {
                        it.text = newOrgName
                    }
                } else {
                    requireView().findViewById<TextView>(R.id.tv_title)?.let {
                        it.text = orgName
                    }
                }
                requireView().findViewById<NestedScrollView>(R.id.sc_first).visibility =
                    View.INVISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_second).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.iv_back).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.iv_close).visibility =
                    View.VISIBLE

                closeProgressDialog()
                validateMutiCancel()
                levelAdapter.notifyDataSetChanged()
            }

            override fun failed(errorBean: String?) {
                closeProgressDialog()
            }
        })
    }

    /**
     * Left empty, so no data loads lazily when the page is first shown.
     */
    override fun lazyLoad() {

    }

    /**
     * Runs each time the page becomes visible: reapplies the screen-capture flag, refreshes the
     * friend badge and resets the bottom padding for the host sheet.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if(isVisibleToUser){
            // contactFlagSecure of -1 leaves the flag alone; 1 turns it on and any other value
            // turns it off.
            if (getTempInjection().isOutSDK() && IMInitialize.contactFlagSecure != -1) {
                IMConfigItemShowUtils.setFlagSecure(
                    IMInitialize.contactFlagSecure == 1
                )
            }

            getApiInjection().getImFriendBadge(object : ApiCallback<StringBean> {
                override fun success(bean: StringBean?) {
                    try {
                        setBadgeNumber(bean!!.result.toInt())
                    } catch (t: Throwable) {
                        setBadgeNumber(0)
                    }
                }

                override fun failed(errorBean: String?) {

                }

            })
            // The view can still be missing when the hint arrives, so the padding is changed only
            // if the container exists.
            val fragment = view?.findViewById<LinearLayout>(R.id.fragment)
            fragment?.let {
                fragment.setPadding(
                    0, 0, 0,
                    if (getTempInjection().homeIsBottomSheetVisible()) context!!.resources.getDimension(R.dimen.dp22).toInt() else 0
                )
            }
        }
    }

    /**
     * Shows a menu anchored at the top end of the screen, offset by 10dp and 45dp. Choosing email
     * or SMS clears that mode's selection, switches status, rebinds every row with checkboxes and
     * hands the empty selection to the host.
     */
    fun messageAdd() {

        val rightTopView = View.inflate(context, R.layout.moa_contact_pup, null)
        val dialog = Dialog(context!!, R.style.dialog)
        val dialog_email =
            rightTopView.findViewById<LinearLayout>(R.id.contact_multiply_email)
        val dialog_sms = rightTopView.findViewById<LinearLayout>(R.id.contact_multiply_sms)
        dialog.setContentView(rightTopView)
        dialog_email.setOnClickListener {
            selectedEmails.clear()
            status = STATUS_EMAIL
            contactAdapter.notifyDataSetChanged()
            validateAction()
            dialog.dismiss()
        }

        dialog_sms.setOnClickListener {
            selectedPhones.clear()
            status = STATUS_SMS
            contactAdapter.notifyDataSetChanged()
            validateAction()
            dialog.dismiss()
        }

        //设置在屏幕右上方弹出
        val dialogWindow = dialog.window!!
        dialogWindow.apply {
            val layoutParams = attributes
            layoutParams.x = ToolsUtils.dip2px(context, 10f)
            layoutParams.y = ToolsUtils.dip2px(context, 45f)
            layoutParams.gravity = Gravity.TOP or Gravity.END
            attributes = layoutParams
        }
        dialog.show()
    }

    /**
     * Passes the current mode's selection, with its action label, to the host's email or SMS
     * handler on every change, then refreshes the top buttons. Normal mode only refreshes the
     * buttons.
     */
    fun validateAction() {
        when (status) {
            STATUS_EMAIL -> {
                getTempInjection().email(
                    context,
                    selectedEmails,
                    "发邮件"
                )
            }
            STATUS_SMS -> {
                getTempInjection().sms(
                    context,
                    selectedPhones,
                    "发短信"
                )
            }
        }
        validateMutiCancel()
    }

    /**
     * Removes an entry from the active mode's selection and rebinds the rows so its checkbox
     * clears.
     */
    fun removeSelectContact(item: ContactPersonInfo.DataBean) {
        if (status == STATUS_EMAIL) {
            selectedEmails.remove(item)
        } else if (status == STATUS_SMS) {
            selectedPhones.remove(item)
        }
        contactAdapter.notifyDataSetChanged()
        validateAction()
    }

    /**
     * In email mode, builds the address line by joining each selected bean's email with commas, so
     * beans with emails a and b give "a,b". It then returns to normal mode.
     */
    fun sendContactAction(){
        if (status == STATUS_EMAIL) {
            val stringBuilder = StringBuilder()
            selectedEmails.forEach { bean ->
                if (stringBuilder.isNotEmpty()) stringBuilder.append(",")
                // A null email is written out as the text "null", because the string template is
                // applied to it directly.
                stringBuilder.append("${bean.email}")
            }
            getTempInjection().jumpWriteMail(activity, stringBuilder.toString())
        }
        status = STATUS_NORMAL
        contactAdapter.notifyDataSetChanged()
        validateMutiCancel()
    }

    /**
     * Returns true when a selection mode was active and has now ended, which lets doBack use up
     * the back press; in normal mode it changes nothing and returns false.
     */
    fun exitMutiSelect(): Boolean {
        if (status != STATUS_NORMAL) {
            status = STATUS_NORMAL
            contactAdapter.notifyDataSetChanged()
            getTempInjection().hideMultiSelectAction(context)
            validateMutiCancel()
            return true
        }
        return false
    }

    /**
     * Back navigation: at the root it resets and only ends multi-select. At depth 1 it returns to
     * the root. Deeper, it reloads the second-to-last level with backCount size - 1, dropping the
     * current one.
     */
    override fun doBack(): Boolean {
        // With an empty path, the press is used up only when a selection mode was active.
        if (levelList.size <= 0) {
            goFirst()
            return exitMutiSelect()
        }
        if (levelList.size < 2) {
            goFirst()
            return true
        }
        if (levelList.size > 0) {
            // With a path A, B, C, the entry B is reloaded and the path is cut to A, B. B's
            // recordFlag picks the loader that opened it.
            val lastLevelBean = levelList[levelList.size - 2]
            if ("0" == lastLevelBean.recordFlag) {
                loadData(
                    lastLevelBean.orgCode,
                    lastLevelBean.orgName,
                    levelList.size - 1,
                    lastLevelBean.companyType
                )
            } else {
                getCompanyByType(
                    lastLevelBean.orgCode,
                    lastLevelBean.orgName,
                    lastLevelBean.companyType,
                    levelList.size - 1
                )
            }
            return true
        }
        return false
    }


}
