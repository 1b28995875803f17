/*
 * Runs a full-screen, multi-step dialog that splits transcribed text sections among chosen
 * contacts, sets a deadline, sends the dispatch request and then tracks or withdraws it. One
 * integer, dispatchState, drives the whole flow. Each button handler, back press and external
 * callback changes it and then calls refreshUi, which hides every panel and shows only the ones
 * for the new step. The usual forward path is group list, contact search, member confirmation,
 * section split, deadline and upload progress, ending in done or error. From done the flow moves
 * to tracking, and from tracking to deadline change. The host feeds results back through
 * showTracking, showDispatchError, showDispatchDetail and showDeadline. Views are bound in
 * findView and must exist before initView or refreshUi run, because both dereference them with !!.
 */
package ixbevio

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evledex.asrsdk.R
import com.evledex.asrsdk.adapter.AstSplitSectionAdapter
import com.evledex.asrsdk.adapter.AstTaskDispatchHistoryAdapter
import com.evledex.asrsdk.bean.ContactUserEntity
import com.evledex.asrsdk.bean.ast.DispatchDayInfo
import com.evledex.asrsdk.bean.ast.DispatchDetailBean
import com.evledex.asrsdk.bean.ast.DispatchHourInfo
import com.evledex.asrsdk.bean.ast.DispatchRequest
import com.evledex.asrsdk.bean.ast.ParagraphBean
import com.evledex.asrsdk.bean.ast.ReceivePeople
import com.evledex.asrsdk.bean.ast.SectionBean
import com.evledex.asrsdk.bean.ast.SplitSectionBean
import com.evledex.asrsdk.ui.dispatch.widget.BanSpecialCharEditText
import com.evledex.asrsdk.ui.dispatch.widget.CombinationDetailView
import com.evledex.asrsdk.ui.dispatch.widget.CombinationView
import com.evledex.asrsdk.ui.dispatch.widget.CreateCallback
import com.evledex.asrsdk.ui.dispatch.widget.UpdateCallback
import com.evledex.asrsdk.widget.CircleProgressView
import com.evledex.asrsdk.widget.datepicker.wheelview.WheelView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.jessyan.progressmanager.ProgressListener
import me.jessyan.progressmanager.ProgressManager
import me.jessyan.progressmanager.body.ProgressInfo
import java.io.File
import java.util.ArrayList
import java.util.Calendar

/**
 * Holds the state machine, the split data and the views for the dispatch flow. The listeners are
 * nullable, but undoListener and updateListener are called with !!, so they must be supplied
 * whenever the tracking and deadline-change steps can be reached. dispatchListener decides whether
 * an upload is started at all.
 */
class DispatchDialog(
    context: Context,
    private val taskId: String,
    list: List<SectionBean>?,
    private val audioPath: String,
    dispatchState: Int,
    private val taskFetcher: TaskFetcher,
    private val baseListener: BaseListener?,
    private val dispatchListener: DispatchListener?,
    private val undoListener: UndoListener?,
    private val smsListener: SmsRemindListener?,
    private val extraListener: ExtraListener?,
    private val updateListener: UpdateListener?
) : BaseDialog3(context), ContactCallbacks.ContactCallback,
    CombinationDetailContract.OperationListener, GroupSaver {
    /**
     * Current step, one of the STATE_ constants in the companion. Code that writes it from outside
     * must call refreshUi afterwards, or the visible panels will not match the step.
     */
    @JvmField
    var dispatchState: Int
    private val maxCount = 200
    private var lastState: Int

    /**
     * Sum over all sections of the content length minus the label prefix, e.g. contents of length
     * 105, 55 and 45 with a 5-character label give 100 + 50 + 40 = 190. It is divided by the
     * member count to get the target words per member when splitting.
     */
    @JvmField
    var totalWordCount: Int

    /**
     * Set to the upload endpoint when dispatch starts, then replaced by the URL that
     * ProgressManager returns, so progress callbacks are matched to this particular upload.
     */
    @JvmField
    var uploadUrl: String? = null
    private var lastIndex = -1
    private var confirmed = false
    private var autoSelect = true

    private var dispatchDialog: DeleteWarnDialog? = null
    /**
     * Withdraw-confirmation dialog, built on the first withdraw tap and reused after that;
     * dismissDialogs dismisses it and clears it.
     */
    private var undoDialog: BaseDialog2? = null

    /**
     * Reset to 0 each time a dispatch is started from the deadline step.
     */
    @JvmField
    var uploadState = 0
    /**
     * Copy of the constructor's section list, read in order by every split strategy; an empty or
     * null constructor list leaves it empty, and dispatch then refuses to start.
     */
    @JvmField
    val sections: MutableList<SectionBean> = ArrayList()
    /**
     * True when members came from a saved group through applyCombinationMembers. Back from member
     * confirmation then returns to the group list instead of contact search, and the edit-members
     * button is shown. onConfirm sets it back to false.
     */
    private var isEditing = false

    /**
     * Kotlin runs property initialisers and init blocks in source order, so prefixLength, declared
     * below, would still read 0 here; the label length is therefore taken straight from
     * ConvertConfig.
     */
    init {
        if (list != null && list.isNotEmpty()) {
            sections.addAll(list)
        }
        var totalWordCount = 0
        for (sectionBean in sections) {
            totalWordCount += sectionBean.sectionContent.length - ConvertConfig.spaceLabel.length
        }
        this.totalWordCount = totalWordCount
        this.dispatchState = dispatchState
        lastState = 0
    }

    /**
     * Length of the label each sectionContent begins with; subtracting it from a content length
     * gives the word count used throughout the split code.
     */
    @JvmField
    val prefixLength = ConvertConfig.spaceLabel.length

    /**
     * Holds the split result shown on the split step; dispatch reads its data, not sections, to
     * build the request.
     */
    @JvmField
    val splitAdapter = AstSplitSectionAdapter()
    private val dispatchHistoryAdapter = AstTaskDispatchHistoryAdapter()

    /**
     * Backing lists for the hour and day wheels; a wheel's current item is used as an index into
     * these lists when the deadline string is built.
     */
    private val hourItems = ArrayList<DispatchHourInfo>()
    private val dayItems = ArrayList<DispatchDayInfo>()

    @JvmField var titleBarRightLayout: View? = null
    @JvmField var bottomLayout: View? = null
    private var backText: TextView? = null
    @JvmField var funButtonLayout: View? = null
    @JvmField var titleBarRightExtrasLayout: View? = null
    @JvmField var backLayout: View? = null
    private var shakeSwitch: Switch? = null
    private var emailSwitch: Switch? = null
    private var emailLayout: View? = null
    private var checkboxLayout: View? = null
    private var doneTimeText: TextView? = null
    private var customMemberText: TextView? = null
    private var memberLayout: View? = null
    private var dayWheel: WheelView? = null
    private var hourWheel: WheelView? = null
    @JvmField var timePickerView: View? = null
    private var combinationDetailView: CombinationDetailView? = null
    private var mainCombinationView: CombinationView? = null
    private var contactSelectLayout: View? = null
    @JvmField var searchEdit: EditText? = null
    @JvmField var searchList: RecyclerView? = null
    @JvmField var addedLayout: View? = null
    @JvmField var addedList: RecyclerView? = null
    @JvmField var emptyAddedText: View? = null
    @JvmField var alreadyAddedLayout: View? = null
    @JvmField var searchLayout: View? = null
    @JvmField var searchContentView: View? = null
    @JvmField var addTextView: View? = null
    @JvmField var footerView: View? = null
    @JvmField var matchedCountText: TextView? = null
    private var titleLayout: View? = null
    private var previousStepText: TextView? = null
    private var nextStepText: TextView? = null
    private var closeImage: ImageView? = null
    private var dispatchHistoryLayout: View? = null
    private var dispatchHistoryList: RecyclerView? = null
    private var dividerLineTwo: View? = null
    private var splitSectionList: RecyclerView? = null
    private var loadingLayout: View? = null
    @JvmField var progressView: CircleProgressView? = null
    private var descText: TextView? = null
    private var statusSubtitleText: TextView? = null
    private var statusTitleText: TextView? = null
    @JvmField var cancelText: TextView? = null
    @JvmField var clearAddedText: TextView? = null
    private var userSectionLayout: View? = null

    /**
     * Cached contacts, passed to every ContactSelectDialog and seeded into the contact search
     * controller.
     */
    @JvmField val contactList: MutableList<ContactUserEntity> = ArrayList()
    /**
     * Both panels are created in initView. setContactList checks isInitialized because it may run
     * before then; dismissDialogs uses memberSelectPage directly.
     */
    private lateinit var memberSelectPage: ContactSearchController
    private lateinit var selectedMemberPage: AddedUserPanel

    @JvmField
    var pendingStep = 0

    /**
     * Goes back to the group list and empties the split adapter, so a later split starts fresh.
     */
    fun resetState() {
        dispatchState = STATE_IDLE
        splitAdapter.setNewData(null)
        refreshUi()
    }

    /**
     * Removes the deleted group, matched by groupId, from the main list. Adapter positions are
     * offset by the header count, e.g. with one header, removing index 0 notifies position 1.
     */
    override fun onDeleted(bean: ContactGroup) {
        val cb = mainCombinationView!!
        val foundGroup: ContactGroup? = cb.combinations.firstOrNull { it.groupId == bean.groupId }
        if (foundGroup != null) {
            val index = cb.combinations.indexOf(foundGroup)
            cb.combinations.removeAt(index)
            cb.adapter.notifyItemRemoved(cb.adapter.headerLayoutCount + index)
            // When the first row was removed and rows remain, the new first row is rebound and the
            // method returns without refreshing the footer background; in every other case the
            // footer background is updated.
            if (index == 0 && cb.combinations.isNotEmpty()) {
                cb.adapter.notifyItemChanged(cb.adapter.headerLayoutCount)
                return
            }
            cb.updateFooterBackground()
        }
    }

    /**
     * Builds the tracking list: edit entries are flagged hasTask and come first, then notEdit
     * entries are appended, into the edit list itself when one exists. The deadline text is taken
     * from the first entry. refreshUi runs before the final check, because it would otherwise undo
     * the hiding below.
     */
    fun showDispatchDetail(response: DispatchDetailBean) {
        if (response.edit != null) {
            for (detailBean in response.edit) {
                detailBean.hasTask = true
            }
        }
        val items = response.edit ?: ArrayList()
        if (response.notEdit != null && response.notEdit.isNotEmpty()) {
            items.addAll(response.notEdit)
        }
        if (items.isNotEmpty()) {
            val deadlines = items[0].deadlines
            if (!TextUtils.isEmpty(deadlines)) {
                doneTimeText!!.setText("截止时间" + AsrUtils.formatDetailTime(deadlines))
            }
        }
        dispatchHistoryAdapter.setNewData(items)
        refreshUi()
        // When every entry has isReject equal to 1, including when the list is empty, the withdraw
        // button and the custom-member button are hidden.
        var hasNotRejected = false
        for (item in items) {
            if (item.isReject != 1) {
                hasNotRejected = true
                break
            }
        }
        if (!hasNotRejected) {
            nextStepText!!.setVisibility(View.GONE)
            customMemberText!!.setVisibility(View.GONE)
        }
    }

    /**
     * Appends every remaining section to splitBean and sets its word-count label to their total.
     * For example, contents of length 85 and 25 with a 5-character prefix give 80 + 20 = 100. An
     * empty list gives 0 and leaves sectionList unchanged.
     */
    fun fillSectionContent(
        splitBean: SplitSectionBean,
        remaining: MutableList<SectionBean>
    ) {
        var ti = 0
        for (item in remaining) {
            splitBean.sectionList.add(item)
            ti += item.sectionContent.length - prefixLength
        }
        splitBean.wordCount = "字数 $ti"
    }

    /**
     * Replaces the cache. On null or empty input the cache is left empty and the search
     * controller's cached users are not touched.
     */
    fun setContactList(list: List<ContactUserEntity>?) {
        contactList.clear()
        if (list == null || list.isEmpty()) {
            return
        }
        contactList.addAll(list)
        if (this::memberSelectPage.isInitialized) {
            memberSelectPage.setCachedUsers(list)
        }
    }

    /**
     * Creates a group from the given members and name. It returns silently if the trimmed name or
     * the member list fails validation. Otherwise the request runs on an RxJava IO thread and its
     * result is delivered on the main thread to UpdateCallback, which receives both callbacks.
     */
    override fun saveGroup(
        members: List<ContactUserEntity>,
        groupName: String,
        createCallback: CombinationDetailContract.SuccessCallback?,
        updateCallback: CombinationDetailContract.FailureCallback?
    ) {
        val cb = combinationDetailView!!
        if (!CombinationDetailView.validateName(groupName.trim()) || !CombinationDetailView.validateMembers(
                members
            )
        ) {
            return
        }
        val combo = ContactGroup()
        combo.members.addAll(members)
        combo.groupName = groupName
        val observer = UpdateCallback(
            cb, updateCallback, combo, createCallback
        )
        AsrApiClient.getApi().addUserGroup(
            CombinationDetailView.buildRequestBody(combo, combo.members)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SimpleObserver<String>(observer))
    }

    /**
     * Pairs member i with section i, one section each, with start and stop index both i. sections
     * must be at least as long as members, or sections[ti] throws.
     */
    fun setSplitSections(
        output: MutableList<SplitSectionBean>,
        members: List<ContactUserEntity>,
        sections: List<SectionBean>
    ) {
        for (ti in members.indices) {
            val sectionBean = sections[ti]
            val contactBean = members[ti]
            val sectionList = ArrayList<SectionBean>()
            sectionList.add(sectionBean)
            val splitBean: SplitSectionBean = SplitSectionBean(
                contactBean.userName,
                "字数 " + (sectionBean.sectionContent.length - prefixLength),
                sectionList
            )
            splitBean.smapUid = contactBean.smapUid
            splitBean.staffCode = contactBean.id
            splitBean.startIndex = ti
            splitBean.stopIndex = ti
            // Department label falls back from absolutePath to deptName to corpName, taking the
            // first that is not empty.
            splitBean.deptName = (
                if (!TextUtils.isEmpty(contactBean.absolutePath)) contactBean.absolutePath
                else if (!TextUtils.isEmpty(contactBean.deptName)) contactBean.deptName
                else contactBean.corpName
            )
            output.add(splitBean)
        }
    }

    /**
     * Switches the next-step button between the normal confirm background and a grey one. It is
     * called with false when the picked member list is empty.
     */
    override fun showProgress(enabled: Boolean) {
        nextStepText!!.setBackgroundResource(
            if (enabled) R.drawable.ast_edit_confirm else R.drawable.ast_edit_btn_gray
        )
    }

    /**
     * Fully resets the contact search controller (selection, search mode, department cache, input,
     * all adapters) and reloads it, then opens contact search as a fresh, non-group selection.
     */
    override fun onConfirm() {
        val now = System.currentTimeMillis()
        val es = memberSelectPage
        es.selectedUsers.clear()
        es.setSearchMode(true)
        es.deptCache.clear()
        es.searchInput.setText("")
        es.updateSelectedCount()
        es.userAdapter.setNewData(null)
        es.deptAdapter.setNewData(null)
        es.searchAdapter.setNewData(null)
        es.deptTreeAdapter.setNewData(null)
        es.firstLoad = true
        es.reloadData()
        dispatchState = STATE_CONTACT_SELECT
        isEditing = false
        refreshUi()
        "耗时：" + (System.currentTimeMillis() - now)
    }

    /**
     * A saved group whose groupId is already listed replaces that row in place. Otherwise it is
     * inserted at the top of the list.
     */
    override fun onSaved(bean: ContactGroup) {
        val cb = mainCombinationView!!
        val foundGroup: ContactGroup? = cb.combinations.firstOrNull { it.groupId == bean.groupId }
        val groups = cb.combinations
        if (foundGroup != null) {
            val index = groups.indexOf(foundGroup)
            cb.combinations[index] = bean
            cb.adapter.notifyItemChanged(cb.adapter.headerLayoutCount + index)
            return
        }
        // 首项类型为 2 时，新组合插入到其后
        val insertIndex = if (cb.combinations.isNotEmpty() && cb.combinations[0].itemType == 2) 1 else 0
        groups.add(insertIndex, bean)
        cb.adapter.notifyItemInserted(cb.adapter.headerLayoutCount + insertIndex)
        // With more than one group, the row at headerLayoutCount + 1 is rebound as well. After an
        // insert at 0 that row is the former first row; after an insert at 1 it is the new row.
        if (cb.combinations.size > 1) {
            cb.adapter.notifyItemChanged(cb.adapter.headerLayoutCount + 1)
        }
        cb.updateFooterBackground()
    }

    override fun onCancel() {
        dispatchState = STATE_IDLE
        refreshUi()
    }

    /**
     * Runs from the dismiss listener. It closes any open warning or withdraw dialog, drops their
     * references so they are rebuilt next time, and releases the contact search controller.
     */
    fun dismissDialogs() {
        val warnDialog = dispatchDialog
        if (warnDialog != null) {
            if (warnDialog.isShowing) {
                dispatchDialog!!.dismiss()
            }
            dispatchDialog = null
        }
        val confirmDialog = undoDialog
        if (confirmDialog != null) {
            if (confirmDialog.isShowing) {
                undoDialog!!.dismiss()
            }
            undoDialog = null
        }
        memberSelectPage.release()
    }

    override fun getLayoutResID(): Int = R.layout.layout_ast_dispatch

    /**
     * Binds every view used later. Each id must exist in layout_ast_dispatch, since almost every
     * later access uses !!.
     */
    override fun findView(root: View) {
        this.titleBarRightLayout = root.findViewById(R.id.rlTitleBarRight)
        this.bottomLayout = root.findViewById(R.id.ll_bottom)
        this.backText = root.findViewById(R.id.tvBackText)
        this.funButtonLayout = root.findViewById(R.id.ll_fun_btn)
        this.titleBarRightExtrasLayout = root.findViewById(R.id.rlTitleBarRightExtras)
        this.backLayout = root.findViewById(R.id.llBack)
        this.shakeSwitch = root.findViewById(R.id.switch_shakeable)
        this.emailSwitch = root.findViewById(R.id.cb_email)
        this.emailLayout = root.findViewById(R.id.rl_cb_email)
        this.checkboxLayout = root.findViewById(R.id.rl_checkbox)
        this.doneTimeText = root.findViewById(R.id.tv_done_time)
        this.customMemberText = root.findViewById(R.id.tv_custom_member)
        this.memberLayout = root.findViewById(R.id.fl_member)
        this.dayWheel = root.findViewById(R.id.day_view)
        this.hourWheel = root.findViewById(R.id.hour_view)
        this.timePickerView = root.findViewById(R.id.time_picker_view)
        this.combinationDetailView = root.findViewById(R.id.combinationDetailView)
        this.mainCombinationView = root.findViewById(R.id.main_page)
        this.contactSelectLayout = root.findViewById(R.id.ll_contact_select)
        this.searchEdit = root.findViewById(R.id.et_search)
        this.searchList = root.findViewById(R.id.rv_search_list)
        this.addedLayout = root.findViewById(R.id.rl_added)
        this.addedList = root.findViewById(R.id.rv_added)
        this.emptyAddedText = root.findViewById(R.id.tv_empty_added)
        this.alreadyAddedLayout = root.findViewById(R.id.rl_already_added)
        this.searchLayout = root.findViewById(R.id.ll_search)
        this.searchContentView = root.findViewById(R.id.ll_search_content)
        this.addTextView = root.findViewById(R.id.tv_add_text)
        this.footerView = root.findViewById(R.id.fl_footer)
        this.matchedCountText = root.findViewById(R.id.tv_matched_count)
        this.titleLayout = root.findViewById(R.id.title_rl)
        this.previousStepText = root.findViewById(R.id.tv_previous_step)
        this.nextStepText = root.findViewById(R.id.tv_next_step)
        this.closeImage = root.findViewById(R.id.iv_close)
        this.dispatchHistoryLayout = root.findViewById(R.id.fl_ast_task_dispatch_history)
        this.dispatchHistoryList = root.findViewById(R.id.rv_ast_task_dispatch_history)
        this.dividerLineTwo = root.findViewById(R.id.view_divider_line_two)
        this.splitSectionList = root.findViewById(R.id.rv_ast_split_section)
        this.loadingLayout = root.findViewById(R.id.rl_loading)
        this.progressView = root.findViewById(R.id.circle_progress_view)
        this.descText = root.findViewById(R.id.tv_ast_dispatch_desc)
        this.statusSubtitleText = root.findViewById(R.id.tv_dispatch_status_title_second)
        this.statusTitleText = root.findViewById(R.id.tv_dispatch_status_title)
        this.cancelText = root.findViewById(R.id.tv_cancel)
        this.clearAddedText = root.findViewById(R.id.tv_clear_added)
        this.userSectionLayout = root.findViewById(R.id.layout_user_section)
    }

    /**
     * Wires the group views, buttons, wheels and adapters. Its refreshUi call must follow
     * findView, and the wheel setup must follow the hour and day list fill.
     */
    override fun initView() {
        mainCombinationView!!.setOnDispatchCenterViewVisibleListener(this)
        combinationDetailView!!.setOnDispatchCenterViewVisibleListener(this)
        combinationDetailView!!.setOnOperationCombinationListener(this)

        // Opening a group moves to create or edit depending on isNew. The detail view's member
        // list is refilled from the group, or from a new empty ContactGroup when none is given, so
        // name and members show the group's current values.
        mainCombinationView!!.setOnShowCombinationDetailViewListener(object :
            CombinationDetailContract.CombinationDetailListener {
            override fun onDetail(isNew: Boolean, combination: ContactGroup?) {
                dispatchState = if (isNew) STATE_CREATE_COMBINATION else STATE_EDIT_COMBINATION
                val detailView = combinationDetailView!!
                detailView.isCreating = isNew
                detailView.mCombination = combination ?: ContactGroup()
                detailView.visibility = View.VISIBLE
                detailView.combinationMembers.clear()
                detailView.combinationMembers.addAll(detailView.mCombination.members)
                detailView.updateEmptyState()
                detailView.findViewById<RecyclerView>(R.id.rvCombinationMember).adapter =
                    detailView.mMemberAdapter
                detailView.findViewById<BanSpecialCharEditText>(R.id.etCombinationName)
                    .setText(detailView.mCombination.groupName)
                refreshUi()
            }
        })

        mainCombinationView!!.setOnShowCombinationMemberListListener(object :
            CombinationDetailContract.MemberListListener {
            override fun onShowCombinationMemberList(combination: ContactGroup) {
                applyCombinationMembers(combination)
            }
        })

        // This button is visible only in member confirmation (when editing a group's members) and
        // in group editing. In both cases it opens the contact picker preloaded with the current
        // members; other states ignore the tap.
        customMemberText!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                when (dispatchState) {
                    STATE_MEMBER_CONFIRM -> {
                        val pickerDialog = ContactSelectDialog(
                            context,
                            contactList,
                            selectedMemberPage.getMembers(),
                            object : ContactSelectDialog.OnContactsSelectedListener {
                                override fun onContactsSelected(selected: List<ContactUserEntity>) {
                                    selectedMemberPage.setMembers(selected)
                                    // An empty pick greys the next-step button; tapping it still
                                    // reaches the empty-member toast in the member-confirm branch.
                                    showProgress(!selected.isEmpty())
                                    "已选人员：" + selected.toString()
                                    "已选人员：" + selected.size
                                }
                            })
                        pickerDialog.show()
                    }

                    STATE_CREATE_COMBINATION, STATE_EDIT_COMBINATION -> {
                        val combinationPickerDialog = ContactSelectDialog(
                            context,
                            contactList,
                            combinationDetailView!!.getCombinationMembers(),
                            object : ContactSelectDialog.OnContactsSelectedListener {
                                override fun onContactsSelected(selected: List<ContactUserEntity>) {
                                    combinationDetailView!!.setCombinationMemberList(selected)
                                    "已选人员：" + selected.toString()
                                    "已选人员：" + selected.size
                                }
                            })
                        combinationPickerDialog.show()
                    }
                }
            }
        })

        // The dialog cannot be cancelled by an outside tap; back presses go through the
        // onBackPressed override below.
        this.setCancelable(false)

        // Casts the dialog's context to Activity, so the dialog must be created with an Activity
        // context or this throws ClassCastException.
        memberSelectPage = ContactSearchController(contactSelectLayout!!, context as Activity, this)
        memberSelectPage.setCachedUsers(contactList)

        selectedMemberPage = AddedUserPanel(memberLayout!!, this)

        splitAdapter.bindToRecyclerView(splitSectionList)
        dispatchHistoryAdapter.bindToRecyclerView(dispatchHistoryList)
        // The SMS button on a tracking row passes that row's staffCode to smsListener; taps are
        // ignored when no listener is set.
        dispatchHistoryAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View,
                position: Int
            ) {
                if (view.getId() == R.id.tv_SMS_send && smsListener != null) {
                    smsListener.sendSMSRemind(
                        (dispatchHistoryAdapter.getData().get(position)).staffCode
                    )
                }
            }
        })

        // The left button's meaning depends on the step. It closes the dialog on the group list
        // and on the upload, done and error screens. It steps back in the linear flow, opens the
        // member picker while creating a group, and asks to delete while editing one.
        previousStepText!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                when (dispatchState) {
                    STATE_IDLE, STATE_DISPATCHING, STATE_DISPATCH_DONE, STATE_DISPATCH_ERROR -> dismiss()
                    STATE_SPLIT_SECTION -> {
                        dispatchState = STATE_MEMBER_CONFIRM
                        refreshUi()
                    }

                    STATE_TRACKING_DETAIL -> {
                        dispatchState = STATE_DEADLINE_PICK
                        refreshUi()
                    }

                    STATE_DEADLINE_EDIT -> {
                        dispatchState = STATE_SPLIT_SECTION
                        refreshUi()
                    }

                    STATE_CONTACT_SELECT -> {
                        dispatchState = STATE_IDLE
                        refreshUi()
                    }

                    STATE_MEMBER_CONFIRM -> {
                        // Members taken from a saved group came from the group list, so back
                        // returns there instead of to contact search.
                        dispatchState = if (isEditing) STATE_IDLE else STATE_CONTACT_SELECT
                        refreshUi()
                    }

                    STATE_CREATE_COMBINATION -> {
                        val pickerDialog = ContactSelectDialog(
                            context,
                            contactList,
                            combinationDetailView!!.getCombinationMembers(),
                            object : ContactSelectDialog.OnContactsSelectedListener {
                                override fun onContactsSelected(selected: List<ContactUserEntity>) {
                                    combinationDetailView!!.setCombinationMemberList(selected)
                                    "已选人员：" + selected.toString()
                                    "已选人员：" + selected.size
                                }
                            })
                        pickerDialog.show()
                    }

                    STATE_EDIT_COMBINATION -> combinationDetailView!!.confirmDelete()
                    STATE_DEADLINE_PICK -> {
                        dispatchState = STATE_TRACKING_DETAIL
                        refreshUi()
                    }
                }
            }
        })

        // The right button advances the step. Some branches only change state; others validate
        // input, start network work or open dialogs, and some leave the state for a later host
        // callback to change.
        nextStepText!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                when (dispatchState) {
                    STATE_SPLIT_SECTION -> {
                        dispatchState = STATE_DEADLINE_EDIT
                        refreshUi()
                    }

                    STATE_DISPATCH_DONE -> {
                        dispatchState = STATE_TRACKING_DETAIL
                        refreshUi()
                    }

                    // Asks before withdrawing. On confirm, undoListener.onUndo runs, and the host
                    // decides what state follows.
                    STATE_TRACKING_DETAIL -> {
                        if (undoDialog == null) {
                            undoDialog = BaseDialog2(context)
                                .setConfirmColor(R.color.color_blue_7FFF)
                                .setCancelColor(0)
                                .setCancelText("取消")
                                .setConfirmText("确定")
                                .setContent("", "您确定要撤回任务吗？撤回后可重新发起")
                            undoDialog!!.callback = object : BaseDialog2.ButtonCallback() {
                                override fun onConfirm(): Boolean {
                                    undoListener!!.onUndo()
                                    return super.onConfirm()
                                }
                            }
                            undoDialog!!.setCancelable(false)
                        }
                        undoDialog!!.show()
                    }

                    STATE_DISPATCH_ERROR -> {
                        dispatchState = STATE_IDLE
                        refreshUi()
                    }

                    // Dispatch is blocked unless sections exist, the split adapter is non-empty
                    // and audioPath points to an existing file. Each failure shows a toast and
                    // keeps the current step.
                    STATE_DEADLINE_EDIT -> {
                        if (sections == null || sections.size == 0) {
                            ToastUtils2.showToast("分派的内容不能为空")
                            return
                        }
                        if (splitAdapter.getData().size == 0) {
                            ToastUtils2.showToast("分派的内容不能为空")
                            return
                        }
                        if (!File(audioPath).isFile) {
                            ToastUtils2.showToast("音频文件不存在")
                            return
                        }
                        dispatchState = STATE_DISPATCHING
                        uploadState = 0
                        uploadUrl = ApiConfig.baseUrl + "cmmo-mdc/file/upload"
                        val persons = ArrayList<ReceivePeople>()
                        val rejectPersons = ArrayList<ReceivePeople>()
                        val dispatchRequest = DispatchRequest(
                            if (shakeSwitch!!.isChecked()) 1 else 0,
                            if (emailSwitch!!.isChecked()) 1 else 0,
                            taskId, "1", persons, rejectPersons
                        )
                        // The deadline string is the selected day's date string followed by the
                        // selected hour's time string.
                        val doneTime = dayItems.get(dayWheel!!.getCurrentItem()).getDateStr() +
                                hourItems.get(hourWheel!!.getCurrentItem()).getTimeStr()
                        "doneTime:" + doneTime
                        val splitSections = splitAdapter.getData()
                        for (splitBean in splitSections) {
                            // A member whose split has no sections is sent in the reject list with
                            // an empty paragraph list. Such members are the extras when members
                            // outnumber sections, or a last member left with nothing.
                            if (splitBean.sectionList.isEmpty()) {
                                rejectPersons.add(
                                    ReceivePeople(
                                        "" + splitBean.staffCode, splitBean.username,
                                        "" + splitBean.deptName, doneTime,
                                        ArrayList<ParagraphBean>()
                                    )
                                )
                            } else {
                                val paragraphs = ArrayList<ParagraphBean>()
                                persons.add(
                                    ReceivePeople(
                                        "" + splitBean.staffCode, splitBean.username,
                                        "" + splitBean.deptName, doneTime, paragraphs
                                    )
                                )
                                for (section in splitBean.sectionList) {
                                    // Paragraph duration is raised to at least 1000, e.g. a
                                    // section from 5000 to 5400 gives 400, which becomes 1000. The
                                    // paragraph number sent is the zero-based section index plus
                                    // one.
                                    val duration =
                                        section.sectionStopPlayPosition - section.sectionStartPlayPosition
                                    paragraphs.add(
                                        ParagraphBean(
                                            Math.max(
                                                duration,
                                                1000
                                            ).toLong(), "", "",
                                            section.index + 1,
                                            section.sectionStartPlayPosition.toLong(),
                                            section.sectionStopPlayPosition.toLong(),
                                            section.wordList
                                        )
                                    )
                                }
                            }
                        }
                        // The progress listener is registered, and the request sent, only when
                        // dispatchListener exists. Otherwise the dialog stays on the upload
                        // screen.
                        if (dispatchListener != null) {
                            uploadUrl = ProgressManager.getInstance()
                                .addDiffRequestListenerOnSameUrl(
                                    uploadUrl,
                                    object : ProgressListener {
                                        override fun onProgress(progressInfo: ProgressInfo) {
                                            "getPercent:" + progressInfo.getPercent()
                                            // Progress is applied only while still uploading, and
                                            // 100% is shown as 99%, so the finished look comes
                                            // only from showTracking switching to the done step.
                                            if (dispatchState == STATE_DISPATCHING) {
                                                if (progressInfo.getPercent() == 100) {
                                                    progressView!!.setProgress(99f)
                                                    statusTitleText!!.setText("99%")
                                                } else {
                                                    progressView!!.setProgress(progressInfo.getPercent().toFloat())
                                                    statusTitleText!!.setText(progressInfo.getPercent().toString() + "%")
                                                }
                                            }
                                        }

                                        override fun onError(
                                            id: Long,
                                            e: Exception
                                        ) {
                                            "ProgressManager:" + e.toString()
                                        }
                                    })
                            dispatchListener.onDispatch(dispatchRequest)
                        }
                        refreshUi()
                    }

                    // Contact search needs at least one selected user. The selection is copied
                    // into the member panel before moving on.
                    STATE_CONTACT_SELECT -> {
                        if (memberSelectPage.getSelectedUsers().isEmpty()) {
                            ToastUtils2.showToast("请选择人员")
                            return
                        }
                        selectedMemberPage.setMembers(memberSelectPage.getSelectedUsers())
                        dispatchState = STATE_MEMBER_CONFIRM
                        refreshUi()
                    }

                    // Builds one SplitSectionBean per member using one of three strategies chosen
                    // by the member and section counts, stores the result in splitAdapter and
                    // moves to the split step.
                    STATE_MEMBER_CONFIRM -> {
                        if (selectedMemberPage.getMembers().isEmpty()) {
                            ToastUtils2.showToast("未添加任务成员")
                            return
                        }
                        val members = selectedMemberPage.getMembers()
                        val result = ArrayList<SplitSectionBean>()
                        var cursor = 0

                        when {
                            // Equal counts: member i gets section i.
                            members.size == sections.size -> {
                                setSplitSections(result, members, sections)
                            }
                            // More members than sections: the first sections.size members get one
                            // section each; the rest get an empty split labelled as unassigned,
                            // which dispatch later sends as reject entries.
                            members.size > sections.size -> {
                                setSplitSections(
                                    result,
                                    members.subList(0, sections.size),
                                    sections
                                )
                                for (member in members.subList(sections.size, members.size)) {
                                    val unassigned =
                                        SplitSectionBean(member.userName, "未分配 无需完成任务", ArrayList())
                                    unassigned.smapUid = member.smapUid
                                    unassigned.staffCode = member.id
                                    unassigned.deptName = (
                                        if (!TextUtils.isEmpty(member.absolutePath)) member.absolutePath
                                        else if (!TextUtils.isEmpty(member.deptName)) member.deptName
                                        else member.corpName
                                    )
                                    result.add(unassigned)
                                }
                            }
                            else -> {
                                val avgWords = totalWordCount / members.size
                                "平均字数:$avgWords"
                                for (i in members.indices) {
                                    val member = members[i]
                                    val split =
                                        SplitSectionBean(member.userName, "", ArrayList())
                                    split.deptName = (
                                        if (!TextUtils.isEmpty(member.absolutePath)) member.absolutePath
                                        else if (!TextUtils.isEmpty(member.deptName)) member.deptName
                                        else member.corpName
                                    )
                                    split.smapUid = member.smapUid
                                    split.staffCode = member.id
                                    result.add(split)

                                    // The last member takes sections from cursor to the end via
                                    // fillSectionContent, e.g. cursor 3 of 4 sections gives only
                                    // section 3.
                                    if (i == members.size - 1) {
                                        split.startIndex = cursor
                                        split.stopIndex = sections.size - 1
                                        fillSectionContent(
                                            split,
                                            sections.subList(cursor, sections.size)
                                        )
                                        break
                                    }

                                    var section = sections[cursor]
                                    // A section smaller than the average starts a group of
                                    // consecutive sections. A section of at least the average
                                    // words is given alone to this member in the else branch.
                                    if (section.sectionContent.length - prefixLength < avgWords) {
                                        split.startIndex = cursor
                                        var wordCount = 0
                                        // 按平均字数分配段落，超出部分不足半段时不再分给当前成员
                                        while (wordCount < avgWords) {
                                            val sectionWords = section.sectionContent.length - prefixLength
                                            val nextCount = wordCount + sectionWords
                                            // Example with word counts 30, 40, 50, 80 and 2
                                            // members, so the average is 100. The first member
                                            // takes 30 and 40 (total 70). Then 50 would give 120,
                                            // and the gap of 30 is more than half of 50 (25), so
                                            // 50 is taken too, for 120. Had it been 70, the gap of
                                            // 30 would be at most 35, and the first member would
                                            // stop at 70.
                                            if (nextCount > avgWords) {
                                                if (avgWords - wordCount <= sectionWords / 2) {
                                                    break
                                                }
                                                split.sectionList.add(section)
                                                split.stopIndex = cursor++
                                            } else {
                                                split.sectionList.add(section)
                                                split.stopIndex = cursor++
                                                if (cursor < sections.size) {
                                                    section = sections[cursor]
                                                    wordCount = nextCount
                                                    continue
                                                }
                                            }
                                            wordCount = nextCount
                                            break
                                        }
                                        split.wordCount = "字数 $wordCount"
                                    } else {
                                        split.sectionList.add(section)
                                        split.wordCount = "字数 " + (section.sectionContent.length - prefixLength)
                                        split.stopIndex = cursor++
                                    }
                                }
                            }
                        }

                        splitAdapter.setNewData(result)
                        dispatchState = STATE_SPLIT_SECTION
                        refreshUi()
                    }

                    // Creates the group only after the detail view's input check passes, sending
                    // the trimmed name. The response goes to CreateCallback on the main thread.
                    STATE_CREATE_COMBINATION -> {
                        val detailView = combinationDetailView!!
                        if (detailView.validateInput()) {
                            val observer = CreateCallback(detailView)
                            AsrApiClient.getApi().addUserGroup(
                                CombinationDetailView.buildRequestBody(
                                    detailView.mCombination,
                                    detailView.combinationMembers,
                                    detailView.trimCombinationName
                                )
                            )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(SimpleObserver<String>(observer))
                        }
                    }

                    STATE_EDIT_COMBINATION -> combinationDetailView!!.saveCombination()

                    // Sends only the new deadline string. The move back to tracking happens when
                    // the host calls showDeadline.
                    STATE_DEADLINE_PICK -> {
                        val doneTime = dayItems[dayWheel!!.getCurrentItem()].getDateStr() +
                                hourItems[hourWheel!!.getCurrentItem()].getTimeStr()
                        updateListener!!.onUpdate(doneTime)
                    }
                }
            }
        })
        // The close icon is disabled while uploading; in every other step it dismisses the dialog.
        closeImage!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (dispatchState == STATE_DISPATCHING) {
                    ToastUtils2.showToast("任务正在分派中")
                    return
                }
                this@DispatchDialog.dismiss()
            }
        })

        this.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {
                dismissDialogs()
            }
        })

        refreshUi()
        dayWheel!!.setWheelBackground(R.drawable.bg_ast_dispatch_date_picker)
        dayWheel!!.setWheelForeground(R.drawable.bg_ast_dispatch_date_picker)
        hourWheel!!.setWheelForeground(R.drawable.bg_ast_dispatch_date_picker)
        hourWheel!!.setWheelBackground(R.drawable.bg_ast_dispatch_date_picker)

        dayWheel!!.setCenterSelectedBitmap(true)
        hourWheel!!.setCenterSelectedBitmap(true)
        dayWheel!!.initData()
        hourWheel!!.initData()
        dayWheel!!.setIsLeft(true)

        // currentHour is the next whole hour, e.g. 14:20 gives 15. Outside 9..18 (e.g. 18:30 gives
        // 19, 7:10 gives 8) the day list is built with offset 1 instead of 0 and hours start at 9;
        // otherwise hours start at currentHour.
        val currentHour = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) + 1
        if (currentHour < 9 || currentHour > 18) {
            AsrUtils.addDispatchDays(1, dayItems)
            loadHours(9)
        } else {
            AsrUtils.addDispatchDays(0, dayItems)
            loadHours(currentHour)
        }

        dayWheel!!.setVisibleItems(4)
        dayWheel!!.setViewAdapter(DayPickerAdapter(this.context, dayItems))
        // Selects the second day and applies its hour list directly, since the change listener is
        // attached only afterwards. loadHours resets the hour wheel to 0, so the last hour is
        // selected after that call.
        dayWheel!!.setCurrentItem(1)
        onDayWheelChanged(currentHour, dayWheel!!, 0, 1)
        hourWheel!!.setCurrentItem(hourItems.size - 1)
        // Each day change rebuilds the hour list from the current day, using currentHour as it was
        // when the dialog was set up.
        dayWheel!!.changingListeners.add(object : OnChangeListener {
            override fun onChanged(wheel: WheelView?, oldValue: Int, newValue: Int) {
                onDayWheelChanged(currentHour, wheel!!, oldValue, newValue)
            }
        })
    }

    /**
     * Fills hours from start to 18 inclusive. Hours up to 12 get the morning label and later ones
     * the afternoon label with 12 taken off, e.g. 15 shows as 3:00. The wheel adapter is replaced
     * and the selection reset to the first hour.
     */
    private fun loadHours(start: Int) {
        hourItems.clear()
        for (hour in start..18) {
            if (hour <= 12) {
                hourItems.add(DispatchHourInfo(hour, "上午    " + hour + ":00"))
            } else {
                hourItems.add(DispatchHourInfo(hour, "下午    " + (hour - 12) + ":00"))
            }
        }
        hourWheel!!.setVisibleItems(4)
        hourWheel!!.setViewAdapter(HourPickerAdapter(this.context, hourItems))
        hourWheel!!.setCurrentItem(0)
    }

    /**
     * Only the wheel's current item matters; oldValue and newValue are ignored. Today starts at
     * startHour, and any other day at 9.
     */
    private fun onDayWheelChanged(startHour: Int, wheel: WheelView, oldValue: Int, newValue: Int) {
        if (AsrUtils.isToday(dayItems[wheel.getCurrentItem()])) {
            loadHours(startHour)
            return
        }
        loadHours(9)
    }

    /**
     * First restores a default layout: hides every content panel and the custom-member button,
     * shows both buttons with the confirm style, and resets the progress circle. Then it shows the
     * panels for dispatchState. Any visibility a caller sets before this call is overwritten, so
     * such changes must come after it.
     */
    fun refreshUi() {
        this.combinationDetailView!!.setState(dispatchState)
        this.backLayout!!.visibility = View.GONE
        this.closeImage!!.visibility = View.VISIBLE
        this.titleBarRightExtrasLayout!!.visibility = View.GONE
        this.titleLayout!!.visibility = View.VISIBLE
        this.funButtonLayout!!.visibility = View.VISIBLE
        this.nextStepText!!.visibility = View.VISIBLE
        this.previousStepText!!.visibility = View.VISIBLE
        this.nextStepText!!.setBackgroundResource(R.drawable.ast_edit_confirm)
        this.nextStepText!!.setTextColor(ContextCompat.getColor(this.context, R.color.white))
        this.bottomLayout!!.visibility = View.VISIBLE
        this.customMemberText!!.visibility = View.GONE
        this.timePickerView!!.visibility = View.GONE
        this.mainCombinationView!!.visibility = View.GONE
        this.contactSelectLayout!!.visibility = View.GONE
        this.memberLayout!!.visibility = View.GONE
        this.userSectionLayout!!.visibility = View.GONE
        this.dispatchHistoryLayout!!.visibility = View.GONE
        this.loadingLayout!!.visibility = View.GONE
        this.progressView!!.reset()
        this.combinationDetailView!!.visibility = View.GONE
        when (dispatchState) {
            STATE_IDLE -> {
                this.mainCombinationView!!.visibility = View.VISIBLE
                this.combinationDetailView!!.visibility = View.GONE
                this.descText!!.setText("众包精校-选择成员")
                this.funButtonLayout!!.visibility = View.GONE
            }

            STATE_SPLIT_SECTION -> {
                this.userSectionLayout!!.visibility = View.VISIBLE
                this.dispatchHistoryLayout!!.visibility = View.GONE
                this.loadingLayout!!.visibility = View.GONE
                this.previousStepText!!.setText("返回")
                this.nextStepText!!.setText("下一步")
                this.nextStepText!!.visibility = View.VISIBLE
                this.descText!!.setText("众包精校-分配段落")
                this.previousStepText!!.visibility = View.VISIBLE
                this.nextStepText!!.visibility = View.VISIBLE
            }

            // The upload screen hides both buttons; only the close icon and back press remain, and
            // both refuse to leave.
            STATE_DISPATCHING -> {
                this.userSectionLayout!!.visibility = View.GONE
                this.dispatchHistoryLayout!!.visibility = View.GONE
                this.loadingLayout!!.visibility = View.VISIBLE
                this.nextStepText!!.visibility = View.GONE
                this.descText!!.setText("众包精校")
                this.previousStepText!!.visibility = View.GONE
                this.statusTitleText!!.setText("分派中...")
                this.statusTitleText!!.setTextSize(16f)
                this.statusTitleText!!.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.color_gray_909ab2
                    )
                )
                this.statusSubtitleText!!.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.color_gray_909ab2
                    )
                )
                this.statusTitleText!!.visibility = View.VISIBLE
                this.statusSubtitleText!!.setText("请勿关闭App，否则可能导致失败")
            }

            // progressView was reset above, so the success mark is drawn again on each refresh of
            // this step.
            STATE_DISPATCH_DONE -> {
                this.userSectionLayout!!.visibility = View.GONE
                this.dispatchHistoryLayout!!.visibility = View.GONE
                this.loadingLayout!!.visibility = View.VISIBLE
                this.descText!!.setText("众包精校")
                this.nextStepText!!.visibility = View.VISIBLE
                this.previousStepText!!.visibility = View.VISIBLE
                this.nextStepText!!.setText("任务跟踪")
                this.previousStepText!!.setText("关闭")
                this.progressView!!.showSuccess()
                this.statusTitleText!!.visibility = View.VISIBLE
                this.statusTitleText!!.setText("分派完成")
                this.statusTitleText!!.setTextSize(20f)
                this.statusTitleText!!.setTextColor(
                    ContextCompat.getColor(this.context, R.color.color_gray_33)
                )
                this.statusSubtitleText!!.setTextColor(
                    ContextCompat.getColor(this.context, R.color.color_gray_33)
                )
                this.statusSubtitleText!!.setText("请您耐心等待各成员反馈结果")
            }

            STATE_TRACKING_DETAIL -> {
                this.userSectionLayout!!.visibility = View.GONE
                this.dispatchHistoryLayout!!.visibility = View.VISIBLE
                this.loadingLayout!!.visibility = View.GONE
                this.descText!!.setText("众包精校")
                this.nextStepText!!.visibility = View.VISIBLE
                this.previousStepText!!.visibility = View.VISIBLE
                this.nextStepText!!.setText("撤回任务")
                this.previousStepText!!.setText("更改截止时间")
                this.nextStepText!!.setBackgroundResource(R.drawable.ast_edit_confirm_red)
                this.nextStepText!!.setTextColor(ContextCompat.getColor(this.context, R.color.white))
                this.backText!!.visibility = View.GONE
            }

            STATE_DISPATCH_ERROR -> {
                this.userSectionLayout!!.visibility = View.GONE
                this.dispatchHistoryLayout!!.visibility = View.GONE
                this.loadingLayout!!.visibility = View.VISIBLE
                this.descText!!.setText("众包精校")
                this.nextStepText!!.visibility = View.VISIBLE
                this.previousStepText!!.visibility = View.VISIBLE
                this.previousStepText!!.setText("关闭")
                this.nextStepText!!.setText("重新分派")
                this.nextStepText!!.setBackgroundResource(R.drawable.ast_edit_confirm)
                this.progressView!!.showFailure()
                this.statusTitleText!!.visibility = View.VISIBLE
                this.statusTitleText!!.setTextSize(20f)
                this.statusTitleText!!.setTextColor(
                    ContextCompat.getColor(this.context, R.color.color_gray_33)
                )
                this.statusSubtitleText!!.setTextColor(
                    ContextCompat.getColor(this.context, R.color.color_gray_33)
                )
                this.statusTitleText!!.setText("分派失败")
                this.statusSubtitleText!!.setText("请稍后重试~")
            }

            STATE_DEADLINE_EDIT -> {
                this.userSectionLayout!!.visibility = View.GONE
                this.dispatchHistoryLayout!!.visibility = View.GONE
                this.timePickerView!!.visibility = View.VISIBLE
                this.loadingLayout!!.visibility = View.GONE
                this.descText!!.setText("众包精校-设定截止时间")
                this.nextStepText!!.visibility = View.VISIBLE
                this.checkboxLayout!!.visibility = View.VISIBLE
                this.emailLayout!!.visibility = View.VISIBLE
                this.previousStepText!!.setText("返回")
                this.nextStepText!!.setText("开始分派")
                // Both switches are turned back on every time the deadline step is shown, so a
                // choice made earlier does not survive going back and forward.
                this.shakeSwitch!!.isChecked = true
                this.emailSwitch!!.isChecked = true
                this.previousStepText!!.visibility = View.VISIBLE
            }

            STATE_CONTACT_SELECT -> {
                contactSelectLayout!!.setVisibility(View.VISIBLE)
                descText!!.setText("众包精校-选择成员")
                nextStepText!!.setVisibility(View.VISIBLE)
                previousStepText!!.setText("返回")
                nextStepText!!.setText("下一步")
            }

            STATE_MEMBER_CONFIRM -> {
                memberLayout!!.setVisibility(View.VISIBLE)
                if (isEditing) {
                    customMemberText!!.setVisibility(View.VISIBLE)
                    customMemberText!!.setText("修改成员")
                }
                descText!!.setText("众包精校-确认成员")
                nextStepText!!.setVisibility(View.VISIBLE)
                previousStepText!!.setText("返回")
                nextStepText!!.setText("下一步")
            }

            // Create mode keeps the bottom bar and lets the detail view take over the back layout
            // and the right-hand title bar area.
            STATE_CREATE_COMBINATION -> {
                // 创建组合
                this.titleLayout!!.visibility = View.VISIBLE
                this.descText!!.setText("新建组合")
                this.previousStepText!!.setText("自定义成员")
                this.nextStepText!!.setText("创建")
                this.combinationDetailView!!.setVisibility(View.VISIBLE)
                this.combinationDetailView!!.setupLeftView(backLayout!!)
                this.backText!!.visibility = View.VISIBLE
                combinationDetailView!!.setupRightView(titleBarRightLayout!!)
                combinationDetailView!!.focusNameInput()
            }

            STATE_EDIT_COMBINATION -> {
                // 编辑组合
                titleLayout!!.visibility = View.VISIBLE
                descText!!.setText("编辑组合")
                previousStepText!!.setText("删除")
                nextStepText!!.setText("保存")
                customMemberText!!.visibility = View.VISIBLE
                customMemberText!!.setText("自定义成员")
                combinationDetailView!!.setVisibility(View.VISIBLE)
                // Edit mode hides the bottom bar, so saving and deleting rely on the detail view's
                // own controls and the title bar set up here.
                bottomLayout!!.visibility = View.GONE
                combinationDetailView!!.setupLeftView(backLayout!!)
                backText!!.visibility = View.VISIBLE
                combinationDetailView!!.setupRightView(titleBarRightLayout!!)
                combinationDetailView!!.focusNameInput()
            }

            // Deadline change reuses the time picker but hides the shake and email switches, since
            // only the time is sent.
            STATE_DEADLINE_PICK -> {
                this.userSectionLayout!!.visibility = View.GONE
                this.dispatchHistoryLayout!!.visibility = View.GONE
                this.timePickerView!!.visibility = View.VISIBLE
                this.loadingLayout!!.visibility = View.GONE
                this.descText!!.setText("众包精校-截止时间")
                this.nextStepText!!.visibility = View.VISIBLE
                this.checkboxLayout!!.visibility = View.GONE
                this.emailLayout!!.visibility = View.GONE
                this.previousStepText!!.setText("返回")
                this.nextStepText!!.setText("确认")
                this.previousStepText!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Moves to tracking and then writes the deadline text. The text must be set after refreshUi,
     * which does not touch it.
     */
    fun showDeadline(responseDoneTime: String) {
        dispatchState = STATE_TRACKING_DETAIL
        refreshUi()
        doneTimeText!!.setText("截止时间" + AsrUtils.formatDetailTime(responseDoneTime))
    }

    /**
     * Called when dispatch succeeds: marks success, asks the host for the task list and shows the
     * done screen.
     */
    fun showTracking() {
        progressView!!.showSuccess()
        dispatchState = STATE_DISPATCH_DONE
        taskFetcher.getDispatchTasks()
        refreshUi()
    }

    /**
     * Shows the message as a toast and switches to the error screen, where the right button resets
     * to the group list.
     */
    fun showDispatchError(error: String) {
        ToastUtils2.showToast(error)
        dispatchState = STATE_DISPATCH_ERROR
        refreshUi()
    }

    /**
     * Back mostly matches the left button. The differences: it dismisses from tracking instead of
     * opening the deadline change, and it returns to the group list from group create or edit.
     */
    override fun onBackPressed() {
        if (dispatchState == STATE_DISPATCHING) {
            ToastUtils2.showToast("任务正在分派中")
            return
        }
        if (dispatchState == STATE_IDLE || dispatchState == STATE_TRACKING_DETAIL
            || dispatchState == STATE_DISPATCH_DONE || dispatchState == STATE_DISPATCH_ERROR
        ) {
            this.dismiss()
        } else if (dispatchState == STATE_MEMBER_CONFIRM) {
            dispatchState = if (isEditing) STATE_IDLE else STATE_CONTACT_SELECT
            refreshUi()
        } else if (dispatchState == STATE_DEADLINE_EDIT) {
            dispatchState = STATE_SPLIT_SECTION
            refreshUi()
        } else if (dispatchState == STATE_SPLIT_SECTION) {
            dispatchState = STATE_MEMBER_CONFIRM
            refreshUi()
        } else if (dispatchState == STATE_CREATE_COMBINATION
            || dispatchState == STATE_EDIT_COMBINATION
            || dispatchState == STATE_CONTACT_SELECT
        ) {
            dispatchState = STATE_IDLE
            refreshUi()
        } else if (dispatchState == STATE_DEADLINE_PICK) {
            dispatchState = STATE_TRACKING_DETAIL
            refreshUi()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Sizes the window to the full real display width. The height is the real height minus the
     * status bar, and minus the navigation bar when one is visible, e.g. 2400 − 80 − 130 = 2190.
     * The context must be an Activity because of the cast.
     */
    override fun setWindow() {
        val window = this.window
        val lp = window!!.attributes
        val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = manager.defaultDisplay
        val metrics = DisplayMetrics()
        display.getRealMetrics(metrics)
        lp.width = metrics.widthPixels
        // 减去状态栏高度，导航栏可见时再减去导航栏高度
        val windowHeight = if (AudioMath.hasNavigationBarView(
                context,
                (context as Activity).window
            )
        ) {
            metrics.heightPixels - ScreenUtils2.getStatusBarHeight(
                context
            ) - AudioMath.getNavigationBarHeight(context)
        } else {
            metrics.heightPixels - ScreenUtils2.getStatusBarHeight(
                context
            )
        }
        lp.height = windowHeight
        val animationsRes = this.getAnimationsRes()
        window.setWindowAnimations(animationsRes)
        window.setAttributes(lp)
    }

    /**
     * Loads a saved group's members into a new list for the member panel and marks the selection
     * as coming from a group.
     */
    private fun applyCombinationMembers(combination: ContactGroup) {
        selectedMemberPage.setMembers(ArrayList<ContactUserEntity>(combination.members))
        dispatchState = STATE_MEMBER_CONFIRM
        isEditing = true
        refreshUi()
    }

    fun interface TaskFetcher {
        fun getDispatchTasks()
    }

    fun interface BaseListener {
        fun onMessage(message: String?)
    }

    /**
     * Receives the fully built request when the user starts a dispatch; the host is expected to
     * report back through showTracking or showDispatchError.
     */
    fun interface DispatchListener {
        fun onDispatch(dispatch: DispatchRequest)
    }

    /**
     * Called after the user confirms the withdraw prompt on the tracking step.
     */
    fun interface UndoListener {
        fun onUndo()
    }

    fun interface SmsRemindListener {
        fun sendSMSRemind(staffCode: String?)
    }

    fun interface ExtraListener {
        fun onRefresh()
    }

    /**
     * Receives the newly picked deadline string from the deadline-change step.
     */
    fun interface UpdateListener {
        fun onUpdate(doneTime: String?)
    }

    /**
     * Step codes for dispatchState; they must stay distinct because they are compared directly and
     * also passed to combinationDetailView.setState.
     */
    companion object {
        private const val STATE_IDLE = 0
        private const val STATE_SPLIT_SECTION = 1
        private const val STATE_DISPATCHING = 2
        private const val STATE_DISPATCH_DONE = 3
        private const val STATE_TRACKING_DETAIL = 4
        private const val STATE_DISPATCH_ERROR = 5
        private const val STATE_DEADLINE_EDIT = 6
        private const val STATE_CONTACT_SELECT = 7
        private const val STATE_MEMBER_CONFIRM = 8
        private const val STATE_CREATE_COMBINATION = 9
        private const val STATE_EDIT_COMBINATION = 10
        private const val STATE_DEADLINE_PICK = 11

        /**
         * Static helper that forwards a message to ToastUtils2 for callers outside the dialog.
         */
        @JvmStatic
        fun showToast(message: String?) {
            ToastUtils2.showToast(message)
        }
    }
}
