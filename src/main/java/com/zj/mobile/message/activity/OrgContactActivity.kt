/*
 * Browses an organisation tree one level at a time, showing each level's navigation path and child
 * entries in an OrgContactFragment. initLogic reads orgCode and from from the Intent. A from of
 * "partyOrg" selects the party-organisation lookup; any other value selects the personnel lookup.
 * Both lookups store navigationList and childList, then swap in a new fragment. loadOrgData is
 * public, so deeper levels can be loaded with isFirst false. Those loads join the back stack, and
 * back returns to the previous level.
 */
package com.zj.mobile.message.activity

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zj.mobile.ApiCallback
import com.zj.mobile.base.BaseActivity
import com.zj.mobile.bingo.util.UltimateBar
import com.zj.mobile.init.InitTopBarUtils
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.bean.ContactPersonInfo
import com.zj.mobile.message.bean.OrgNavigation
import com.zj.mobile.message.bean.PersonOrgNavigator
import com.zj.mobile.message.fragment.OrgContactFragment
import com.zj.mobile.message.utils.LogUtil

class OrgContactActivity : BaseActivity() {
    // 上一个界面传递过来的组织机构代码
    var orgCode: String? = null
    /**
     * Replaced, and possibly set to null, by each response, so it always holds the level that
     * loaded last.
     */
    var navigationList: ArrayList<OrgNavigation>? = ArrayList<OrgNavigation>()
    var childList: ArrayList<ContactPersonInfo.DataBean>? = null
    /**
     * Assigned in initLogic before any load, since loadOrgData reads it to choose the lookup.
     */
    public lateinit var from: String

    override fun initViews() {
        setContentView(R.layout.moa_activity_org_contact_layout)
        UltimateBar(this)
            .setColorBar(resources.getColor(R.color.statuesColor))
        InitTopBarUtils.getInstance().initTopBar(
            this, findViewById<View>(R.id.ll_top) as LinearLayout,
            findViewById<View>(R.id.v_status) as ImageView
        )
            .initTopBackBnt(findViewById<View>(R.id.iv_back) as ImageView)
            .initTopTitle(findViewById<View>(R.id.tv_title) as TextView)
            .initTopBarBackground(findViewById<View>(R.id.ll_top) as LinearLayout)
            .initTopCloseBnt(findViewById<View>(R.id.iv_close) as ImageView)
        // On API 23 and above, after the top bar setup, the window draws under a transparent
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            //设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = Color.TRANSPARENT
        }
        findViewById<View>(R.id.iv_back).setOnClickListener { view: View -> onBackClick(view) }
        findViewById<View>(R.id.iv_close).setOnClickListener { view: View -> onCloseClick(view) }
        findViewById<View>(R.id.ll_search).visibility = View.VISIBLE
        findViewById<View>(R.id.ll_search).setOnClickListener(View.OnClickListener { v: View -> onSearchClick(v) })
    }

    private fun onBackClick(v: View?) {
        // onBackPressed pops one organisation level from the fragment back stack before it closes
        // the screen. The close button below finishes at any depth.
        onBackPressed()
    }

    private fun onCloseClick(v: View?) {
        finish()
    }

    private fun onSearchClick(v: View?) {
        val intent = Intent(this, ContactSearchActivity::class.java)
        // Passes the orgCode field, which only initLogic sets from the Intent, along with an empty
        // companyType.
        intent.putExtra("orgCode", orgCode)
        intent.putExtra("companyType", "")
        startActivity(intent)
    }

    override fun initLogic() {
        orgCode = getIntent().getStringExtra("orgCode")
        from = getIntent().getStringExtra("from") as String
        // Without an orgCode in the Intent nothing is loaded and the container stays empty.
        val orgCode = this.orgCode ?: return
        loadOrgData(orgCode, true)
    }

    public fun loadOrgData(orgCode: String, isFirst: Boolean) {
        // TextUtils.equals accepts nulls. Any value other than "partyOrg", including "", goes to
        // the personnel lookup.
        if (TextUtils.equals(from, "partyOrg")) {
            loadPartyNavigation(orgCode, isFirst)
        } else {
            loadPersonNavigation(orgCode, isFirst)
        }
    }

    // 加载 内部联系人
    private fun loadPersonNavigation(orgCode: String?, isFirst: Boolean) {
        showProgressDialog()
        InjectionWrapper.getApiInjection().getPersonOrgNavigator(
            orgCode, object : ApiCallback<PersonOrgNavigator?> {
                override fun success(obj: PersonOrgNavigator?) {
                    val orgData = obj as PersonOrgNavigator?
                    this@OrgContactActivity.navigationList = orgData?.result?.navigationList
                    this@OrgContactActivity.childList = orgData?.result?.childList
                    // A fragment is shown only when both lists are present. Otherwise the dialog
                    // closes and the current level stays on screen.
                    childList?.let { list -> navigationList?.let { showOrgFragment(list, it, isFirst, false) } }
                    closeProgressDialog()
                    LogUtil.logDebug("getNavigationAndChildInfo", "success")
                }

                override fun failed(str: String?) {
                    // Failures only close the dialog, so the user sees no error and the previous
                    // level remains.
                    closeProgressDialog()
                }
            }
        )
    }

    // 加载 党组织成员
    private fun loadPartyNavigation(orgCode: String?, isFirst: Boolean) {
        showProgressDialog()
        InjectionWrapper.getApiInjection().getPersonOrgNavigatorByKey(
            orgCode,
            object : ApiCallback<PersonOrgNavigator?> {
                override fun success(obj: PersonOrgNavigator?) {
                    val result = obj as PersonOrgNavigator?
                    this@OrgContactActivity.navigationList = result?.result?.navigationList
                    this@OrgContactActivity.childList = result?.result?.childList
                    // Same flow as the personnel lookup, except isParty is true for the fragment.
                    childList?.let { list -> navigationList?.let { showOrgFragment(list, it, isFirst, true) } }
                    closeProgressDialog()
                    LogUtil.logDebug("getNavigationAndChildInfo", "success")
                }

                override fun failed(str: String?) {
                    closeProgressDialog()
                }
            })
    }

    fun showOrgFragment(
        childList: List<ContactPersonInfo.DataBean>,
        navigationList: ArrayList<OrgNavigation>,
        isFirst: Boolean, isParty: Boolean
    ) {
        // Replaces whatever level is in the container. Example: the root load (isFirst true) skips
        // the back stack, and a drill-down (false) is added, so back from a child returns to the
        // root and back from the root leaves the activity.
        val ft = supportFragmentManager.beginTransaction()
        ft.replace(
            R.id.contact_fragment_container,
            OrgContactFragment(childList, navigationList, isParty)
        )
        if (!isFirst) {
            ft.addToBackStack("")
        }
        ft.commit()
    }

    fun setTitleText(text: String) {
        // Public so the current title can be changed from outside the activity.
        findViewById<TextView>(R.id.tv_title).text = text
    }

    override fun reloadActivity() {}
    override fun processResult(message: Message) {}
}
