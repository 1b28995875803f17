/*
 * Shows an organization's contacts one level at a time, with each level held by a
 * SubContactFragment in a single container. initLogic reads the starting org from the intent and
 * loads either department contacts or company contacts through the API injection. Each successful
 * load appends an OrgNavigation entry to a path and passes it to showContactFragment, which stores
 * the fragment transaction id on that entry. navigateBack later uses those ids to pop the back
 * stack to a chosen level. The search button reads the org code of whichever level is showing.
 */
package com.zj.mobile.message.activity

import android.content.Intent
import android.graphics.Color
import android.os.Message
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zj.mobile.ApiCallback
import com.zj.mobile.base.BaseActivity
import com.zj.mobile.init.InitTopBarUtils
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.bean.CompanyBean
import com.zj.mobile.message.bean.ContactPersonInfo
import com.zj.mobile.message.bean.ContactPersonListAll
import com.zj.mobile.message.bean.OrgNavigation
import com.zj.mobile.message.fragment.SubContactFragment
import com.zj.mobile.message.utils.LogUtil

class SubContactActivity : BaseActivity() {
    
    /**
     * Set from intent extras in initLogic; orgCode stays the first level's code and is used for
     * search only while the back stack is empty.
     */
    private var orgCode: String? = null
    private var orgName: String? = null
    private  var fromSource: String? = null
    private var companyType: String? = null

    /**
     * Views found by findCachedView, keyed by resource id; entries are kept for the activity's
     * lifetime, so lookups should happen after setContentView.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()
    // 导航路径栈
    private var navigationList: ArrayList<OrgNavigation> = ArrayList()
    
    fun getOrgName(): String? {
        return orgName
    }
    fun getNavigationList(): ArrayList<OrgNavigation> {
        return navigationList
    }
    
    fun getFromSource(): String? {
        return fromSource
    }
    
    fun getCompanyType(): String? {
        return companyType
    }
    override fun initViews() {
        setContentView(R.layout.moa_activity_org_contact_layout)
        val ll_top = findCachedView(R.id.ll_top) as LinearLayout
        val v_status = findCachedView(R.id.v_status) as ImageView
        InitTopBarUtils.getInstance().initTopBar(this, ll_top, v_status)
            .initTopBackBnt(findCachedView(R.id.iv_back) as ImageView)
            .initTopTitle(findCachedView(R.id.tv_title) as TextView)
            .initTopBarBackground(findCachedView(R.id.ll_top) as LinearLayout)
            .initTopCloseBnt(findCachedView(R.id.iv_close) as ImageView)
        // When isOutSDK is set, the close button is hidden and only back navigation remains.
        if (InjectionWrapper.getTempInjection().isOutSDK) {
            (findCachedView(R.id.iv_close) as ImageView).visibility = View.GONE
        }
        // 设置状态栏颜色
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // Translucent status is added and then cleared, so the net effect is a transparent,
            // self-drawn status bar with the layout extending beneath it.
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.decorView.systemUiVisibility = android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = Color.TRANSPARENT
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        (findCachedView(R.id.iv_back) as ImageView).setOnClickListener { onBackPressed() }
        (findCachedView(R.id.iv_close) as ImageView).setOnClickListener{
            this.finish()
        }
        
        // 设置搜索按钮点击事件
        (findCachedView(R.id.ll_search) as LinearLayout).visibility = View.VISIBLE
        (findCachedView(R.id.ll_search) as LinearLayout).setOnClickListener {
            // Search is scoped to the level currently showing, not always to the starting org.
            val currentCode = resolveCurrentOrgCode()
            val intent = Intent(this, ContactSearchActivity::class.java)
            intent.putExtra("orgCode", currentCode)
            intent.putExtra("companyType", getCompanyType())
            startActivity(intent)
        }
    }

    override fun initLogic() {
        orgCode = intent.getStringExtra("orgCode")
        orgName = intent.getStringExtra("orgName")
        companyType = intent.getStringExtra("companyType")
        fromSource = intent.getStringExtra("from")

        // 根据来源加载不同的数据
        orgCode?.let { code ->
            if(getFromSource() == "dep"){
                loadOrgContacts(code, getOrgName()!!, getNavigationList(), true)
            }else{
                loadCompanyContacts(code, getOrgName()!!, getCompanyType())
            }
        }
    }
    
    /**
     * 加载组织联系人
     */
    fun loadOrgContacts(orgCode: String, orgName: String, oldNavigationList: ArrayList<OrgNavigation>, isFirstLoad: Boolean) {
        showProgressDialog()
        InjectionWrapper.getApiInjection().getContactPersonListAllByQuery(orgCode, object : ApiCallback<ContactPersonListAll> {
            override fun success(contactPersonList: ContactPersonListAll) {
                // The path is copied so the caller's list stays unchanged, and each fragment gets
                // its own path ending in this org, marked "1".
                val newNavigationList = ArrayList(oldNavigationList)
                newNavigationList.add(OrgNavigation(orgName, orgCode, "1"))
                showContactFragment(contactPersonList.result, newNavigationList, isFirstLoad)
                closeProgressDialog()
            }
            
            // On failure only the dialog is closed; no fragment or navigation entry is added.
            override fun failed(error: String?) {
                closeProgressDialog()
            }
        })
    }
    
    /**
     * 加载公司联系人
     */
    private fun loadCompanyContacts(orgCode: String, orgName: String, companyType: String?) {
        showProgressDialog()
        // An empty orgCode falls back to companyType as the query key.
        InjectionWrapper.getApiInjection().getCompany(orgCode.ifEmpty { companyType }, object : ApiCallback<CompanyBean> {
            override fun success(tmp: CompanyBean?) {
                if (tmp != null) {
                    // Unlike loadOrgContacts, this appends to the activity's own navigation list
                    // with marker "0"; a null result adds nothing and shows no fragment.
                    navigationList.add(OrgNavigation(orgName, orgCode, "0"))
                    showContactFragment(tmp.result, navigationList, true)
                }
                closeProgressDialog()
            }
            
            override fun failed(error: String?) {
                closeProgressDialog()
            }
        })
    }
    
    /**
     * 显示SubContact Fragment
     */
    fun showContactFragment(childList: List<ContactPersonInfo.DataBean>, navigationList: ArrayList<OrgNavigation>, isFirstLoad: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = SubContactFragment(childList, navigationList)
        
        // 使用replace和addToBackStack来管理Fragment栈
        transaction.replace(R.id.contact_fragment_container, fragment)
        
        // 如果不是首次加载，添加到回退栈
        if (!isFirstLoad) {
            // Only later levels go on the back stack, so Back from the first level leaves the
            // activity instead of revealing an empty container.
            transaction.addToBackStack("")
        }
        
        // commitAllowingStateLoss returns the back-stack entry id when addToBackStack was called
        // and a negative number otherwise, so first-load entries get a negative id. Callers append
        // before calling, so last() is this fragment's entry.
        val index = transaction.commitAllowingStateLoss()
        navigationList.last().id = index
    }
    
    /**
     * 更新标题
     */
    fun setTitleText(text: String) {
        (findCachedView(R.id.tv_title) as TextView).text = text
    }

    /**
     * Fragment导航的通用方法
     */
    fun navigateBack(index: Int) {
        // Example: with back-stack ids 3, 5 and 7, index 5 pops only entry 7 because flag 0 is not
        // inclusive, leaving the level committed as 5 on top.
        val popCount = index

        if(popCount >= 0){
            supportFragmentManager.popBackStack(popCount, 0)
            return
        }
        // 清理Fragment栈
        if (supportFragmentManager.getBackStackEntryCount() > 0) {
            //清出至栈底
            val firstIndex = supportFragmentManager.getBackStackEntryAt(0).id
            LogUtil.logDebug("subContact", "click at last $firstIndex , backStackEntryCount is ${supportFragmentManager.getBackStackEntryCount()}")
            // A negative index marks the first-load level; popping inclusively from the bottom
            // entry empties the back stack and shows the root fragment again.
            supportFragmentManager.popBackStack(firstIndex, 1);
        } else {
            LogUtil.logDebug("subContact", "backStackEntryCount is ${supportFragmentManager.getBackStackEntryCount()}")
        }
    }

    private fun resolveCurrentOrgCode(): String? {
        val fragmentManager = supportFragmentManager

        // 仅当Fragment栈中存在回退项时，才表明当前位于非首层。
        return if (fragmentManager.backStackEntryCount>0) {
            // Otherwise the visible fragment, cast to SubContactFragment, reports the code of the
            // level it shows.
            val currentFragment = findVisibleFragment() as SubContactFragment
            currentFragment.getCurrentOrgCode()
        } else {
            orgCode
        }
    }

    private fun findVisibleFragment(): Fragment? {
        // 遍历 FragmentManager，返回第一个已添加且可见的 fragment。
        for (fragment in supportFragmentManager.fragments) {
            if (fragment.isAdded && fragment.isVisible) {
                return fragment
            }
        }
        return null
    }

    fun findCachedView(id: Int): View? {
        // The return inside the lambda exits findCachedView, so a missing view yields null and is
        // not cached, and the next call looks it up again.
        return viewCache.getOrPut(id) { findViewById<View>(id) ?: return null }
    }

    override fun processResult(msg: Message?) {
    }

    override fun reloadActivity() {
    }
}
