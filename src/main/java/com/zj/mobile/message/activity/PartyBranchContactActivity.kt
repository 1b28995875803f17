/*
 * Shows a drill-down directory of party committee contacts, with a top list of committee entries,
 * a bottom list of organisations that only appears at the root, and a horizontal breadcrumb of
 * levels. Startup fires two requests: one fills the top list and pushes the root ContactPageState,
 * the other fills the bottom list. Tapping an organisation or position adds a breadcrumb
 * LevelItem, updates the title, then requests its children; the result pushes a new
 * ContactPageState onto contactState and replaces the top list. Back, the breadcrumb and the back
 * key all pop that stack, so breadcrumb index i is meant to line up with stack entry i.
 */
package com.zj.mobile.message.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zj.mobile.ApiCallback
import com.zj.mobile.base.BaseActivity
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.adapter.PartyBranchAdapter
import com.zj.mobile.message.bean.PartyCommitteeInfo
import com.zj.mobile.message.bean.PartyCommitteeInfo.PartyCommittee
import com.zj.mobile.message.other.ContactStateLiveData
import com.zj.mobile.message.utils.LogUtil
import com.zj.mobile.message.utils.ShareUtil
import com.zj.mobile.message.widget.DividerDecoration
import java.util.TreeMap

class PartyBranchContactActivity : BaseActivity() {

    /**
     * Starting data for both adapters; each adapter gets its own list through setNewData once its
     * request returns.
     */
    private var committees = arrayListOf<PartyCommittee>()
    /**
     * Navigation stack of page snapshots, used through push, pop, popTo, peek, size and isEmpty;
     * the root entry is the one pushed by loadResult.
     */
    private val contactState = ContactStateLiveData<ContactPageState>()
    private var partyCommitteeId = ""
    private var topAdapter: PartyBranchAdapter? = null
    private var bottomAdapter: PartyBranchAdapter? = null
    /**
     * Level of the page on top of the stack: 1 after a committee or position load, 2 after an
     * organisation load; the top-list click handler uses 2 to decide whether an item drills down
     * by org code.
     */
    var orgLevel = 0

    /**
     * Breadcrumb entries, one per level; the last entry is the page currently shown and supplies
     * the org code for search.
     */
    val levelList = ArrayList<LevelItem>()
    /**
     * Created lazily because it captures levelList and is only needed once initLevelList binds it
     * to the breadcrumb RecyclerView.
     */
    private val levelAdapter by lazy {
        object : BaseQuickAdapter<LevelItem, BaseViewHolder>(R.layout.moa_listitem_contact_level, levelList){
            override fun convert(helper: BaseViewHolder, item: LevelItem) {
                helper.apply {
                    // Every level after the first is shown with a breadcrumb separator
                    setText(R.id.tv_name, if (adapterPosition > 0) " > ${item.name}" else item.name)
                }
            }
        }
    }

    private var partyCommitteeName = ""

    /**
     * On API 23 and above, lets the layout draw under a transparent status bar before inflating
     * the content view.
     */
    override fun initViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val decorView = window.decorView
            val option = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            decorView.systemUiVisibility = option
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // The translucent flag added above is cleared again here, so what remains is the
            // fullscreen-layout flags, system bar background drawing and a transparent status bar
            // color.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            window.statusBarColor = Color.TRANSPARENT
        }

        setContentView(R.layout.moa_activity_party_branch_contact)
    }

    /**
     * Order matters: the adapters must exist before loadData's callbacks call setNewData on them,
     * and loadData sets partyCommitteeName before initLevelList reads it for the root breadcrumb.
     */
    override fun initLogic() {
        partyCommitteeId = InjectionWrapper.getApiInjection().partyCommitteeId

        initTopList()
        initBottomList()
        loadData()

        initLevelList()

        findViewById<ImageView>(R.id.iv_title_back).setOnClickListener {
            goBack()
        }

        findViewById<ImageView>(R.id.iv_title_close).setOnClickListener {
            finish()
        }


        val llSearch = findViewById<LinearLayout>(R.id.ll_search)
        llSearch.setOnClickListener {
            // Clicks that isFastClick(1000) flags are ignored, so a double tap does not open
            // search twice.
            if (InjectionWrapper.getTempInjection().isFastClick(1000)) return@setOnClickListener

            // Search is scoped to the deepest breadcrumb level, the page currently shown.
            val name = levelList.last().name
            val orgCode = levelList.last().orgCode
            LogUtil.logDebug("partySearch", "title=$name,orgCode=$orgCode")
            val i = Intent(this, PartyBranchSearchActivity::class.java)
            i.putExtra("orgCode", orgCode)
            startActivity(i)
        }
    }

    // Steps back one level; returns true when there is no level left and the activity finishes
    private fun goBack() : Boolean{
        contactState.pop()
        // Something remains after the pop, so restore the page now on top: drop its breadcrumb
        // entry, then reapply its title, level and top-list data.
        if (!contactState.isEmpty()) {
            levelList.removeLast()
            levelAdapter.notifyDataSetChanged()
            findViewById<TextView>(R.id.tv_contact_title).text = contactState.peek().title
            orgLevel = contactState.peek().level

            topAdapter?.setNewData(contactState.peek().committees)
            // A size of 1 means the root page is back, and only the root shows the organisation
            // list, which the drill-down loaders hide.
            if (contactState.size() == 1) {
                findViewById<RecyclerView>(R.id.rv_party_contact_bottom).visibility = View.VISIBLE
            }

            return false
        }

        finish()
        return true
    }

    /**
     * Seeds the breadcrumb with the committee name as the root level, then binds it horizontally;
     * a tap on any entry jumps straight back to that level.
     */
    private fun initLevelList() {
        val item = LevelItem()
        item.name = partyCommitteeName
        levelList.add(item)

        val rv = findViewById<RecyclerView>(R.id.rv_org_level)
        rv?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rv?.adapter = levelAdapter

        levelAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position)
            // Trims the stack down to the tapped level, then trims the breadcrumb to match.
            // Example: with 4 levels, tapping position 1 removes subList(2, 4), leaving 2 entries.
            contactState.popTo(position)
            if (position + 1 <= levelList.size) {
                if (levelList.size > 0) {
                    val subList = levelList.subList(position + 1, levelList.size)
                    // The sublist is copied first because it is a view over levelList, and
                    // removing from the backing list while reading the live view would throw
                    // ConcurrentModificationException.
                    levelList.removeAll(subList.toList())
                }
            }
            levelAdapter.notifyDataSetChanged()

            findViewById<TextView>(R.id.tv_contact_title).text = contactState.peek().title
            orgLevel = contactState.peek().level

            topAdapter?.setNewData(contactState.peek().committees)
            if (contactState.size() == 1) {
                findViewById<RecyclerView>(R.id.rv_party_contact_bottom).visibility = View.VISIBLE
            }
            LogUtil.logDebug("party", "Click item $item orgCode:$position")
        }
    }

    /**
     * Handles taps in the top list in this priority: the phone field dials, an organisation item
     * on a level-2 page drills by org code, a member record opens its details, and any other item
     * drills down by position.
     */
    private fun initTopList() {

        topAdapter = PartyBranchAdapter(this, committees)

        findViewById<RecyclerView>(R.id.rv_party_contact_top)?.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_party_contact_top)?.adapter = topAdapter
        findViewById<RecyclerView>(R.id.rv_party_contact_top)?.addItemDecoration(DividerDecoration(this, LinearLayoutManager.VERTICAL))

        topAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val partyCommittee = adapter.getItem(position) as PartyCommittee
            LogUtil.logDebug("party", "Click item ${partyCommittee.positionName} orgCode:${partyCommittee.orgCode}")

            if (view.id == R.id.tv_mobile) {
                // ACTION_DIAL only opens the dialer with the number filled in; the call is not
                // placed without the user.
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + partyCommittee.mobile))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)

                return@setOnItemChildClickListener
            }

            // Only on a level-2 page (one loaded by org code) are items with itemType 1 treated as
            // sub-organisations.
            if (orgLevel == 2 && partyCommittee.itemType == 1) {
                findViewById<TextView>(R.id.tv_contact_title).text = partyCommittee.orgName

                val item = LevelItem()
                partyCommittee.orgName?.let {
                    item.name = it
                    item.orgCode = partyCommittee.orgCode.toString()
                    levelList.add(item)
                    levelAdapter.notifyDataSetChanged()

                    if (levelList.size > 1) {
                        findViewById<RecyclerView>(R.id.rv_org_level).scrollToPosition(levelList.size - 1)
                    }
                }
                // The title is set before the request because loadByOrgCodeResult stores the
                // current title text in the pushed state.
                partyCommittee.orgCode?.let { loadByOrgCode(partyCommitteeId, it) }

                return@setOnItemChildClickListener
            }

            // recordFlag "0" marks an individual member record; other values are treated as
            // positions that can be drilled into.
            if (partyCommittee.recordFlag == "0") {
                val intent = Intent(this, MemberInfoActivity::class.java)
                intent.putExtra("avatar", partyCommittee.staffImage)
                intent.putExtra("name", "")
                intent.putExtra("phone", partyCommittee.mobile)
                // The top list passes the id under "partyUserId", while the bottom list passes it
                // under "userId".
                intent.putExtra("partyUserId", partyCommittee.id.toString())
                startActivity(intent)
            } else {
                findViewById<TextView>(R.id.tv_contact_title).text = partyCommittee.positionName
                val item = LevelItem()
                partyCommittee.positionName?.let {
                    item.name = it
                    item.orgCode = partyCommittee.partyOrgCode.toString()
                    levelList.add(item)
                    levelAdapter.notifyDataSetChanged()

                    if (levelList.size > 1) {
                        findViewById<RecyclerView>(R.id.rv_org_level).scrollToPosition(levelList.size - 1)
                    }
                }
                // The request is keyed by position, but the breadcrumb entry stores partyOrgCode,
                // which is what search later uses for this level.
                partyCommittee.position?.let { loadByPosition(partyCommitteeId, it) }
            }
        }
        // A long press on a member record shares its buildDesc text when that text is non-null;
        // the listener returns true, so the long press is always consumed.
        topAdapter?.setOnItemLongClickListener { _, _, position ->
            topAdapter?.getItem(position)?.let {
                if (it.recordFlag == "0") {
                    val desc = it.buildDesc()
                    if (desc != null) {
                        ShareUtil.dialogShare(supportFragmentManager, desc)
                    }
                }
            }

            true
        }
    }

    /**
     * The bottom list holds the root page's organisations; a tap dials, opens a member record, or
     * drills into an organisation by org code, which hides this list until the root is restored.
     */
    private fun initBottomList() {

        bottomAdapter = PartyBranchAdapter(this, committees)

        findViewById<RecyclerView>(R.id.rv_party_contact_bottom)?.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_party_contact_bottom)?.adapter = bottomAdapter
        findViewById<RecyclerView>(R.id.rv_party_contact_bottom)?.addItemDecoration(DividerDecoration(this, LinearLayoutManager.VERTICAL))

        bottomAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val partyCommittee = adapter.getItem(position) as PartyCommittee

            if (view.id == R.id.tv_mobile) {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + partyCommittee.mobile))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)

                return@setOnItemChildClickListener
            }

            LogUtil.logDebug("party", "Click item ${partyCommittee.recordFlag}")

            if (partyCommittee.recordFlag == "0") {
                val intent = Intent(this, MemberInfoActivity::class.java)
                intent.putExtra("avatar", partyCommittee.staffImage)
                intent.putExtra("name", "")
                intent.putExtra("phone", partyCommittee.mobile)
                intent.putExtra("userId", partyCommittee.id.toString())
                startActivity(intent)
            } else {
                findViewById<TextView>(R.id.tv_contact_title).text = partyCommittee.orgName
                val item = LevelItem()
                partyCommittee.orgName?.let {
                    item.name = it
                    item.orgCode = partyCommittee.orgCode.toString()
                    levelList.add(item)
                    levelAdapter.notifyDataSetChanged()

                    if (levelList.size > 1) {
                        findViewById<RecyclerView>(R.id.rv_org_level).scrollToPosition(levelList.size - 1)
                    }
                }
                partyCommittee.orgCode?.let { loadByOrgCode(partyCommitteeId, it) }
            }
        }
        bottomAdapter?.setOnItemLongClickListener { _, _, position ->
            bottomAdapter?.getItem(position)?.let {
                if (it.recordFlag == "0") {
                    val desc = it.buildDesc()
                    if (desc != null) {
                        ShareUtil.dialogShare(supportFragmentManager, desc)
                    }
                }
            }

            true
        }
    }

    /**
     * partyCommitteeName is read here rather than in initLevelList, so initLogic must call this
     * first. Both requests start at once, and each shows and closes the progress dialog on its
     * own.
     */
    private fun loadData() {
        partyCommitteeName = InjectionWrapper.getApiInjection().partyCommitteeName

        loadCommittees(partyCommitteeId)
        loadOrgList(partyCommitteeId)
    }

    /**
     * Loads the root committee entries; the success callback builds the base stack entry.
     */
    private fun loadCommittees(partyCommitteeId: String) {
        showProgressDialog()
        InjectionWrapper.getApiInjection().getPartyCommitteeInfo(partyCommitteeId, object : ApiCallback<PartyCommitteeInfo?> {

            override fun success(result: PartyCommitteeInfo?) {
                loadResult(result)
            }

            override fun failed(error: String?) {
                closeProgressDialog()
            }
        })
    }

    /**
     * The state is pushed even when isSuccess is not true; it then keeps its defaults of an empty
     * title, level 0 and an empty list.
     */
    private fun loadResult(result: PartyCommitteeInfo?) {
        closeProgressDialog()
        val state = ContactPageState()
        if (result?.isSuccess == true) {
            val rlist = result.result as ArrayList<PartyCommittee>
            rlist.forEach {
                LogUtil.logDebug("party", "item = ${it.positionName} ,position = ${it.position} ,partyOrgCode=${it.partyOrgCode}")
            }

            // The title is read from the view as currently shown, so the root state keeps whatever
            // title the layout displays at this point.
            state.title = findViewById<TextView>(R.id.tv_contact_title).text.toString()
            state.level = 1
            state.committees = rlist
            topAdapter?.setNewData(rlist)
        }
        contactState.push(state)
    }

    /**
     * Loads the root organisation list for the bottom list; the committee id is sent as both
     * partyCommitteeId and orgCode.
     */
    private fun loadOrgList(partyCommitteeId: String) {
        showProgressDialog()
        val args = TreeMap<String, Any>()
        args["partyCommitteeId"] = partyCommitteeId
        args["orgCode"] = partyCommitteeId
        InjectionWrapper.getApiInjection().getPartyCommitteeInfoByFilter(args, object : ApiCallback<PartyCommitteeInfo?> {

            override fun success(result: PartyCommitteeInfo?) {
                loadOrgResult(result)
            }

            override fun failed(error: String?) {
                closeProgressDialog()
            }
        })
    }

    /**
     * Fills only the bottom list and pushes no state, because the bottom list exists only on the
     * root page.
     */
    private fun loadOrgResult(result: PartyCommitteeInfo?) {
        closeProgressDialog()
        if (result?.isSuccess == true) {
            val rlist = result.result as ArrayList<PartyCommittee>
            rlist.forEach {
                LogUtil.logDebug("party", "222222222222 item = ${it.orgName} ,partyOrgCode=${it.partyOrgCode}")
            }
            bottomAdapter?.setNewData(rlist)
        }
    }

    private fun loadByPosition(partyCommitteeId: String, position: String) {
        showProgressDialog()
        val args = TreeMap<String, Any>()
        args["partyCommitteeId"] = partyCommitteeId
        args["position"] = position
        InjectionWrapper.getApiInjection().getPartyCommitteeInfoByQuery(args, object : ApiCallback<PartyCommitteeInfo?> {

            override fun success(result: PartyCommitteeInfo?) {
                loadByPositionResult(result)
            }

            override fun failed(error: String?) {
                closeProgressDialog()
            }
        })
    }

    /**
     * Handles a drill-down by position: it records a level-1 page whose title was set by the click
     * handler, replaces the top list, and resets scrolling.
     */
    private fun loadByPositionResult(result: PartyCommitteeInfo?) {
        if (result?.isSuccess == true) {
            closeProgressDialog()

            val rlist = result.result as ArrayList<PartyCommittee>
            rlist.forEach {
                LogUtil.logDebug("party", "item = ${it.positionName} ,position = ${it.position} ,partyOrgCode=${it.partyOrgCode}")
            }

            val state = ContactPageState()
            state.title = findViewById<TextView>(R.id.tv_contact_title).text.toString()
            state.level = 1
            // orgLevel is set to 1, so items on this page do not use the org-code branch of the
            // top-list click handler.
            orgLevel = state.level
            state.committees = rlist
            contactState.push(state)
            topAdapter?.setNewData(rlist)

            // Scrolls the outer scroll view and the top list to the top, and hides the root-only
            // organisation list.
            findViewById<NestedScrollView>(R.id.sc_first).scrollTo(0, 0)
            findViewById<RecyclerView>(R.id.rv_party_contact_top).scrollToPosition(0)
            findViewById<RecyclerView>(R.id.rv_party_contact_bottom).visibility = View.GONE

            if (levelList.size > 1) {
                findViewById<RecyclerView>(R.id.rv_org_level).scrollToPosition(levelList.size - 1)
            }

            // id counts the position of each entry in the new list for the debug log.
            var id = 0
            rlist.forEach {
                if (it.recordFlag == "0") {
                    LogUtil.logDebug("party", "list id = $id , orgName = ${it.orgName} ,staffName = ${it.staffName} ,mobile=${it.mobile}")
                } else {
                    LogUtil.logDebug("party", "list id = $id ,orgName = ${it.orgName} ,position = ${it.id} ,partyOrgCode=${it.orgCode}")
                }
                id++
            }
        }
    }

    /**
     * Requests an organisation's contents by orgCode under the current committee; the success
     * callback pushes a level-2 page.
     */
    private fun loadByOrgCode(partyCommitteeId: String, orgCode: String) {
        showProgressDialog()
        val args = TreeMap<String, Any>()
        args["partyCommitteeId"] = partyCommitteeId
        args["orgCode"] = orgCode
        InjectionWrapper.getApiInjection().getPartyCommitteeInfoByMap(args, object : ApiCallback<PartyCommitteeInfo?> {

            override fun success(result: PartyCommitteeInfo?) {
                loadByOrgCodeResult(result)
            }

            override fun failed(error: String?) {
                closeProgressDialog()
            }
        })
    }

    /**
     * Mirrors loadByPositionResult, but marks the page as level 2. Example: root [S0], tap an
     * organisation in the bottom list, and the stack becomes [S0, S2] with the bottom list hidden;
     * back pops to size 1, and the bottom list is shown again.
     */
    private fun loadByOrgCodeResult(result: PartyCommitteeInfo?) {
        if (result?.isSuccess == true) {
            closeProgressDialog()
            val rlist = result.result as ArrayList<PartyCommittee>
            rlist.forEach {
                LogUtil.logDebug("party", "item = ${it.positionName} ,position = ${it.position} ,partyOrgCode=${it.partyOrgCode}")
            }

            val state = ContactPageState()
            state.title = findViewById<TextView>(R.id.tv_contact_title).text.toString()
            state.level = 2
            orgLevel = state.level
            state.committees = rlist
            topAdapter?.setNewData(rlist)
            findViewById<RecyclerView>(R.id.rv_party_contact_top).scrollToPosition(0)
            contactState.push(state)

            findViewById<NestedScrollView>(R.id.sc_first).scrollTo(0, 0)
            findViewById<RecyclerView>(R.id.rv_party_contact_bottom).visibility = View.GONE

            if (levelList.size > 1) {
                findViewById<RecyclerView>(R.id.rv_org_level).scrollToPosition(levelList.size - 1)
            }

            var id = 0
            rlist.forEach {
                if (it.recordFlag == "0") {
                    LogUtil.logDebug("party", "list id = $id , orgName = ${it.orgName} ,staffName = ${it.staffName} ,mobile=${it.mobile}")
                } else {
                    LogUtil.logDebug("party", "list id = $id ,orgName = ${it.orgName} ,position = ${it.id} ,partyOrgCode=${it.orgCode}")
                }
                id++
            }
        }
    }

    override fun reloadActivity() {}

    override fun processResult(message: Message?) {}

    /**
     * The back key goes through the same stack navigation as the title back button; other keys use
     * the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            return goBack()
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Snapshot of one page: its title text, its level, and the entries shown in the top list,
     * restored on back or breadcrumb taps.
     */
    class ContactPageState {
        var title = ""
        var level = 0
        var committees = arrayListOf<PartyCommittee>()
    }

    /**
     * One breadcrumb entry: the label shown in the level bar and the org code used to scope
     * search.
     */
    class LevelItem {
        var name = ""
        var orgCode = ""
    }
}
