/*
 * Shows the user's common contacts in a list grouped by the first letter of the name, with a
 * letter index bar, a search box and swipe or long-press sharing. initViews sets up the window,
 * layout, top bar and EventBus registration; initLogic then wires the listeners, attaches the
 * adapter and calls loadContacts. loadContacts fetches the list, works out each row's initials,
 * sorts by them, marks the first row of each letter and hands the result to the adapter and index
 * bar. contactList keeps the full loaded list, while the adapter holds what is currently shown;
 * filterContacts builds the shown list from contactList, and scrollToInitial and the click
 * handlers read the adapter's data. An EventBus event with code 6002 reloads the list.
 */
package com.zj.mobile.message.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zj.mobile.ApiCallback
import com.zj.mobile.base.BaseActivity
import com.zj.mobile.bingo.util.AvaRectTransformer
import com.zj.mobile.bingo.view.swipe.Closeable
import com.zj.mobile.bingo.view.swipe.OnSwipeMenuItemClickListener
import com.zj.mobile.bingo.view.swipe.SwipeMenuRecyclerView
import com.zj.mobile.init.InitTopBarUtils
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.bean.ContactListBean
import com.zj.mobile.message.bean.ContactPersonInfo
import com.zj.mobile.message.fragment.ContactFragment
import com.zj.mobile.message.other.CodedArgs
import com.zj.mobile.message.utils.GlideUtils
import com.zj.mobile.message.utils.ShareUtil
import com.zj.mobile.message.widget.RightCharacterListView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommonContactActivity : BaseActivity() {
    /**
     * Set in initLogic; scrollToInitial relies on it, so index bar touches must come after
     * initLogic has run.
     */
    private lateinit var contactLinearLayoutManager: LinearLayoutManager
    /**
     * The full list from the last successful load; every search filters this list and not the list
     * on screen.
     */
    private var contactList: List<ContactPersonInfo.DataBean> = ArrayList()
    /**
     * Distinct initials in list order, rebuilt on each load and each search.
     */
    private val initialsList = ArrayList<String>()

    /**
     * Built on first access with whatever contactList holds at that moment; later data arrives
     * only through setNewData.
     */
    private val contactAdapter: BaseQuickAdapter<ContactPersonInfo.DataBean, BaseViewHolder> by lazy {
        object : BaseQuickAdapter<ContactPersonInfo.DataBean, BaseViewHolder>(R.layout.moa_listitem_contact_people, contactList) {
            override fun convert(helper: BaseViewHolder, item: ContactPersonInfo.DataBean) {
                bindItem(helper, item)
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                val holder: BaseViewHolder = super.onCreateViewHolder(parent, viewType)
                // Each new holder is passed to ContactFragment.proxyViewHolder together with this
                // activity's swipe menu listener and this adapter before it is returned.
                ContactFragment.proxyViewHolder(parent, holder, viewType, swipeMenuItemClickListener, this)
                return holder
            }

            private fun bindItem(helper: BaseViewHolder, item: ContactPersonInfo.DataBean) {
                helper.setText(R.id.tv_header, item.initials)
                // The header letter is shown only on the first row of each initials group, as
                // marked in handleContacts and filterContacts.
                helper.getView<TextView>(R.id.tv_header).visibility = if (item.isInitialsHead) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                // The name-based drawable serves as both placeholder and error image, so a row
                // without a loadable staffImage still shows an avatar.
                val drawable = InjectionWrapper.getTempInjection().buildCircleNameDrawable(
                    this@CommonContactActivity, item.staffName, helper.itemView.findViewById<ImageView>(R.id.iv_avatar))
                val options = GlideUtils.setImageViewByUrl(this@CommonContactActivity, item.staffImage)
                    .placeholder(drawable)
                    .error(drawable)
                    .transform(AvaRectTransformer())
                options.apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(helper.itemView.findViewById<ImageView>(R.id.iv_avatar))

                helper.setText(R.id.tv_name, item.staffName)
                helper.setText(R.id.tv_dept, item.positionName)
                // The emblem is shown only when religion is exactly "10"; any other value, null
                // included, hides it.
                helper.getView<ImageView>(R.id.iv_party_emblem).visibility = if ("10" == item.religion) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                helper.getView<ImageView>(R.id.iv_party_emblem).visibility = if ("10" != item.religion) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                // A showPhoneFlag of "0" masks the number here, and dialPhone checks the same flag
                // before dialing.
                if ("0" == item.showPhoneFlag) {
                    helper.setText(R.id.tv_mobile, "***********")
                } else {
                    helper.setText(R.id.tv_mobile, item.preferredMobile)
                }

                // Tapping the number text is forwarded to the dial icon, so both go through
                // dialPhone.
                helper.getView<View>(R.id.tv_mobile).setOnClickListener { view ->
                    onMobileTextClick(helper, view)
                }
                helper.getView<ImageView>(R.id.iv_mobile).setOnClickListener { view ->
                    dialPhone(item, this@CommonContactActivity, view)
                }
            }

            private fun onMobileTextClick(helper: BaseViewHolder, v: View) {
                helper.getView<ImageView>(R.id.iv_mobile).performClick()
            }

            private fun dialPhone(item: ContactPersonInfo.DataBean, activity: CommonContactActivity, view: View) {
                if ("0" == item.showPhoneFlag) {
                    InjectionWrapper.getTempInjection().showToast("该人员设置了隐私权限，无法拨打电话")
                } else {
                    // ACTION_DIAL opens the dialer with the number filled in rather than placing
                    // the call.
                    val uri = Uri.parse("tel:" + item.preferredMobile)
                    val mIntent = Intent(Intent.ACTION_DIAL, uri)
                    mIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(mIntent)
                }
            }
        }
    }

    val swipeMenuItemClickListener: OnSwipeMenuItemClickListener = object : OnSwipeMenuItemClickListener {
        override fun onItemClick(closeable: Closeable, adapterPosition: Int, menuPosition: Int, direction: Int) {
            // Any swipe menu item shares the row; menuPosition and direction are not read, and a
            // null item makes the click a no-op.
            val item = contactAdapter.getItem(adapterPosition) ?: return

            ShareUtil.dialogShare(supportFragmentManager, item.buildDesc())
        }
    }

    override fun initViews() {
        // On API 23 and up the layout extends under the status bar, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the transparent statusBarColor to take
        // effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = Color.TRANSPARENT
        }

        setContentView(R.layout.moa_activity_common_contact)

        findViewById<ImageView>(R.id.iv_empty).setImageResource(R.drawable.bg_empty_data)

        // Registration is paired with the unregister in onDestroy; without it onMessageEvent would
        // never be called.
        EventBus.getDefault().register(this)
        InitTopBarUtils.getInstance().initTopBar(this, findViewById(R.id.ll_top_c), findViewById(R.id.iv_top))
            .initTopBackBnt(findViewById(R.id.iv_title_back))
            .initTopTitle(findViewById(R.id.tvTitle))
            .initTopBarBackground(findViewById(R.id.ll_top_c))
            .initTopCloseBnt(findViewById(R.id.iv_title_close))
    }

    override fun initLogic() {
        val activity = this
        findViewById<ImageView>(R.id.iv_title_back).setOnClickListener { view -> onBackClick(activity, view) }

        findViewById<ImageView>(R.id.iv_title_close).setOnClickListener { view -> onCloseClick(activity, view) }

        // Filtering runs on every text change, so the list follows the box as the user types.
        findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                filterContacts(s.toString())
            }
        })
        findViewById<EditText>(R.id.et_search).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                when (actionId) {
                    // The search key also filters and consumes the action by returning true; other
                    // actions return false and keep their default handling.
                    EditorInfo.IME_ACTION_SEARCH -> {
                        filterContacts(findViewById<EditText>(R.id.et_search).text.toString())
                        return true
                    }
                }
                return false
            }
        })

        contactAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            onContactClick(activity, adapter, view, position)
        }

        contactAdapter.setOnItemLongClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            onContactLongClick(activity, adapter, view, position)
        }

        contactLinearLayoutManager = LinearLayoutManager(this)
        findViewById<SwipeMenuRecyclerView>(R.id.rv_contact).layoutManager = contactLinearLayoutManager
        findViewById<SwipeMenuRecyclerView>(R.id.rv_contact).adapter = contactAdapter

        findViewById<RightCharacterListView>(R.id.rcl_index_bar).setOnTouchingLetterChangedListener { s ->
            scrollToInitial(activity, s)
        }
        // Called last, so the adapter and layout manager are attached before data arrives.
        loadContacts()
    }

    private fun loadContacts() {
        // The empty view text is set for the no-contacts case here; filterContacts swaps in the
        // no-results text.
        findViewById<TextView>(R.id.tv_empty).text = "您暂没有添加常用联系人"
        showProgressDialog()
        InjectionWrapper.getApiInjection().getContactList(mapOf("staffName" to ""), object : ApiCallback<ContactListBean?> {
            override fun success(data: ContactListBean?) {
                handleContacts(data as ContactListBean)
            }

            // On failure only the progress dialog is closed; the list and empty view keep their
            // previous state.
            override fun failed(errorMsg: String?) {
                closeProgressDialog()
            }

            private fun handleContacts(contactListBean: ContactListBean) {
                if (contactListBean.result != null) {
                    // Each row's initials come from ToPinYingetFirstHanziSpell applied to
                    // staffName.
                    for (item in contactListBean.result) {
                        item.initials = InjectionWrapper.getTempInjection()
                            .ToPinYingetFirstHanziSpell(item.staffName)
                    }

                    // Sorting puts equal initials next to each other, which the head marking below
                    // and the index bar scroll both depend on.
                    contactListBean.result.sortWith(Comparator { o1, o2 -> o1.initials.compareTo(o2.initials) })

                    // Marks a row as head when its initials differ from the row before; initials
                    // A, A, B give true, false, true.
                    var usedInitials = ""
                    for (row in contactListBean.result) {
                        if (usedInitials != row.initials) {
                            row.isInitialsHead = true
                        }
                        usedInitials = row.initials
                    }
                }

                // A null result is treated as an empty list.
                contactList = contactListBean.result ?: ArrayList()
                initialsList.clear()
                // Collects each initial once, in sorted order, for the index bar.
                for (item in contactList) {
                    if (!initialsList.contains(item.initials)) {
                        initialsList.add(item.initials)
                    }
                }
                findViewById<RightCharacterListView>(R.id.rcl_index_bar).setLetterArray(initialsList)
                contactAdapter.setNewData(contactListBean.result)
                // The empty view is shown only when the adapter ends up with no rows.
                findViewById<LinearLayout>(R.id.ll_search_empty).visibility = if (contactAdapter.data.isEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                closeProgressDialog()
            }
        })
    }

    fun filterContacts(key: String) {
        findViewById<TextView>(R.id.tv_empty).text = "暂无搜索结果"
        // An empty key shows the full contactList; otherwise only rows whose staffName contains
        // the key as a case-sensitive substring are kept, for example key "an" keeps "Dan" but not
        // "Andy".
        var showList = contactList
        if (!TextUtils.isEmpty(key)) {
            val filtered = ArrayList<ContactPersonInfo.DataBean>()
            for (person in contactList) {
                if (person.staffName.contains(key)) {
                    filtered.add(person)
                }
            }
            showList = filtered
        }

        initialsList.clear()
        var usedInitials = ""
        for (item in showList) {
            // Heads are recomputed for the shown list, because filtering can drop a group's first
            // row: A1, A2, B1 filtered to A2, B1 makes A2 a head. The flags are written on the
            // same objects that contactList holds.
            item.isInitialsHead = usedInitials != item.initials
            usedInitials = item.initials
            if (!initialsList.contains(item.initials)) {
                initialsList.add(item.initials)
            }
        }
        contactAdapter.setNewData(showList)
        contactAdapter.notifyDataSetChanged()
        findViewById<LinearLayout>(R.id.ll_search_empty).visibility = if (contactAdapter.data.isEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CodedArgs) {
        // Any other event code is ignored.
        if (event.code == 6002) {
            loadContacts()
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    public override fun reloadActivity() {
    }

    public override fun processResult(msg: Message?) {
    }

    companion object {
        private fun onBackClick(activity: CommonContactActivity, view: View) {
            activity.finish()
        }

        private fun onCloseClick(activity: CommonContactActivity, view: View) {
            activity.finish()
        }

        private fun onContactClick(
            activity: CommonContactActivity,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            // Reads from the adapter's data so the position matches the filtered list on screen.
            val item = activity.contactAdapter.data[position]
            val intent = Intent(activity, MemberInfoActivity::class.java)
            intent.putExtra("avatar", item.staffImage)
            intent.putExtra("name", "")
            intent.putExtra("phone", item.preferredMobile)
            intent.putExtra("userId", item.id.toString())
            activity.startActivity(intent)
        }

        private fun onContactLongClick(
            activity: CommonContactActivity,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ): Boolean {
            val item = activity.contactAdapter.getItem(position)
            if (item != null) {
                ShareUtil.dialogShare(activity.supportFragmentManager, item.buildDesc())
            }
            // Returns true to consume the long press even when no item is found.
            return true
        }

        private fun scrollToInitial(activity: CommonContactActivity, initial: String) {
            if (!TextUtils.isEmpty(initial)) {
                try {
                    val items = activity.contactAdapter.data
                    // Scans the shown list for the first row with the touched initial and puts it
                    // at the top with offset 0; an empty initial or no match leaves the list where
                    // it is.
                    for (i in 0 until items.size) {
                        if (items[i].initials == initial) {
                            activity.contactLinearLayoutManager.scrollToPositionWithOffset(i, 0)
                            return
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
