/*
 * Lets the user pick one of two bulletin types, then either publishes a new group bulletin or
 * updates an existing one; which of the two runs depends on whether the launching intent carried a
 * bulletin id above zero. initViews reads the intent extras, looks up views, binds clicks and
 * marks the default choice. Tapping send checks a disband flag that EventBus events set, then the
 * group's local database row, and only then calls the server. On success the per-group MMKV key is
 * removed, a CodedArgs event with the result is posted and the screen closes.
 */
package com.zj.mobile.message.activity.bulletin.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.mmkv.MMKV
import com.zj.mobile.ApiCallback
import com.zj.mobile.base.BaseActivity
import com.zj.mobile.bingo.util.UltimateBar
import com.zj.mobile.init.InitTopBarUtils
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.bean.BulletinPublishBean
import com.zj.mobile.message.bean.StringBean
import com.zj.mobile.message.database.MessageRepository
import com.zj.mobile.message.database.entity.GroupDetail
import com.zj.mobile.message.other.CodedArgs
import com.zj.mobile.message.utils.MessageChartTypeface
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BulletinPublishSettingActivity : BaseActivity() {
    private var repository: MessageRepository? = null

    // Views already looked up by id
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Read once when the activity is constructed, from the stored setting keyed by MSG_20_18_16,
     * with 20 as the fallback; TextView.textSize takes this value in sp.
     */
    private val textSize = InjectionWrapper.getTempInjection()
        .getSpInt(MessageChartTypeface.MSG_20_18_16, 20).toFloat()
    private var bulletin: String? = null
    /**
     * Stays 0 when the intent has no id, which routes send to publishBulletin; any value above 0
     * routes it to updateBulletin.
     */
    private var bulletinId: Long = 0
    private var nickName = ""
    private var conversationId = ""
    private var groupId = ""

    /**
     * Index into chooseIcons and chooseLayouts, so the second option starts selected; it is also
     * sent as the announcement type and picks event code 9001 when it is 1 and 9002 otherwise.
     */
    private var selectedIndex = 1

    /**
     * Set only in onMessageEvent and never cleared, so once this group is reported, every later
     * send just shows a toast.
     */
    private var groupDisbanded = false

    /**
     * Both lists are filled in matching order in initViews, so tapping the layout at position i
     * shows the icon at position i.
     */
    private val chooseIcons = mutableListOf<View>()
    private val chooseLayouts = mutableListOf<View>()

    override fun initViews() {
        // Paired with the unregister in onDestroy; events posted before this point are not
        // delivered to this screen.
        EventBus.getDefault().register(this)
        UltimateBar(this)
            .setColorBar(resources.getColor(R.color.new_white))

        // The light status bar flag applies from API 23 on; on older versions the status bar
        // icons keep their default colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        setContentView(R.layout.activity_publish_bulletin_setting)
        InitTopBarUtils.getInstance()
            .initTopBar(
                this@BulletinPublishSettingActivity,
                findCachedView(R.id.ll_top) as LinearLayout?,
                findCachedView(R.id.iv_top) as ImageView?
            )
            .initTopBarBackground(findCachedView(R.id.ll_top) as LinearLayout?)
            .initTopBackBnt(findCachedView(R.id.new_head_back) as ImageView?)
            .initTopTitle(findCachedView(R.id.new_head_title) as TextView?)
        findCachedView(R.id.new_head_title)?.let {
            (it as TextView).text = "发布设置"
        }
        findCachedView(R.id.new_head_left_tv)?.let { it.visibility = View.GONE }

        bulletin = intent.getStringExtra("bulletin")
        // The !! on these three extras throws if any is missing; launch always supplies all five,
        // while bulletin may stay null and is passed on as is.
        nickName = intent.getStringExtra("nickName")!!
        conversationId = intent.getStringExtra("conversationId")!!
        groupId = intent.getStringExtra("groupId")!!
        bulletinId = intent.getLongExtra("bulletinId", 0L)

        // These casts are non-null, so the layout must contain these ids or initViews throws.
        chooseIcons.addAll(
            listOf(
                findCachedView(R.id.iv_choose_1) as ImageView,
                findCachedView(R.id.iv_choose_2) as ImageView
            )
        )
        chooseLayouts.addAll(
            listOf(
                findCachedView(R.id.layout_choose_1) as LinearLayout,
                findCachedView(R.id.layout_choose_2) as LinearLayout
            )
        )

        repository = MessageRepository.getInstance(this)
        // Runs after setContentView and after both lists are filled, because every step here reads
        // views or the lists.
        applyTextSizes()
        bindClickListeners()

        updateChooseVisibility()
    }

    override fun initLogic() {
    }

    override fun processResult(message: Message) {
    }

    override fun reloadActivity() {
    }

    private fun applyTextSizes() {
        findCachedView(R.id.tv_bulletin_subtitle)?.let {
            (it as TextView).textSize = textSize
        }
        findCachedView(R.id.tv_group_send)?.let {
            (it as TextView).textSize = textSize
        }
        findCachedView(R.id.tv_group_send_topid)?.let {
            (it as TextView).textSize = textSize
        }
        findCachedView(R.id.tv_send)?.let {
            (it as TextView).textSize =
                InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.GROUP_NAME_13_15_17, 17)
                    .toFloat()
        }
    }

    private fun updateChooseVisibility() {
        // Example: with selectedIndex 1, icon 0 becomes GONE and icon 1 VISIBLE.
        chooseIcons.forEachIndexed { index, view ->
            view.visibility = if (index == selectedIndex) View.VISIBLE else View.GONE
        }
    }

    private fun bindClickListeners() {
        findCachedView(R.id.new_head_back_ll)?.setOnClickListener {
            // Taps that isFastDoubleClick reports as too quick are ignored, so the screen is not
            // finished twice.
            if (!InjectionWrapper.getTempInjection().isFastDoubleClick()) {
                finish()
            }
        }
        chooseLayouts.forEachIndexed { index, view ->
            view.setOnClickListener {
                selectedIndex = index
                updateChooseVisibility()
            }
        }
        (findCachedView(R.id.tv_send) as TextView).setOnClickListener {
            // Every tap starts a new database query and observer, so the server call happens only
            // after the row for groupId has been read.
            checkGroupStatus()
        }
    }

    private fun checkGroupStatus() {
        if (groupDisbanded) {
            InjectionWrapper.getTempInjection().showToast("该群已解散")
            return
        }
        // The observer is removed after it first fires, so later changes to this group's row do
        // not run the publish or update again; a missing or nameless group does nothing and shows
        // no message.
        val groupLiveData = repository!!.groupDetailDao.queryGroupDetailByGroupIdObserver(groupId)
        groupLiveData
            .observe(this) { groupDetail: GroupDetail? ->
                groupLiveData.removeObservers(this)
                // A deleted value of 1 stops the send with a toast; any other value goes on to the
                // server call.
                if (groupDetail != null && !TextUtils.isEmpty(groupDetail.groupName)) {
                    if (groupDetail.deleted == 1) {
                        InjectionWrapper.getTempInjection().showToast("已被移除该群")
                        return@observe
                    }
                    if (bulletinId > 0L) {
                        updateBulletin()
                    } else {
                        publishBulletin()
                    }
                }
            }
    }

    private fun publishBulletin() {
        showProgressDialog()
        // The user's photo is sent only when showPhoto is true, otherwise an empty string is sent.
        InjectionWrapper.getApiInjection().createGroupAnnouncement(
            conversationId, selectedIndex, bulletin, nickName,
            if (InjectionWrapper.getTempInjection().showPhoto()) InjectionWrapper.getTempInjection()
                .myPhoto() else "",
            object : ApiCallback<StringBean> {
                override fun success(result: StringBean?) {
                    if (result != null) {
                        closeProgressDialog()
                        InjectionWrapper.getTempInjection().showToast("发布成功")
                        // Holds the id string returned by the server; it shadows the Long field,
                        // which keeps 0 here.
                        val bulletinId = result.result
                        // Removes the value stored under this group's key in the multi-process
                        // MMKV store once the server has accepted the bulletin.
                        MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)!!.remove(
                            "${groupId}_old_bulletin_value"
                        )
                        val bp = BulletinPublishBean()
                        bp.id = bulletinId
                        bp.bulletin = bulletin
                        // The posted code follows the chosen option, 9001 for index 1 and 9002 for
                        // index 0, and the event carries the new id and the text.
                        EventBus.getDefault().post(
                            CodedArgs(
                                if (selectedIndex == 1) 9001 else 9002,
                                bp
                            )
                        )
                        finish()
                    }
                }

                override fun failed(errorMessage: String?) {
                    closeProgressDialog()
                    InjectionWrapper.getTempInjection()
                        .showToast(if (errorMessage.isNullOrEmpty()) "发布失败" else errorMessage)
                }
            }
        )
    }

    private fun updateBulletin() {
        showProgressDialog()
        // The id goes as a string, while dealType and announcementType go as numbers.
        InjectionWrapper.getApiInjection().updateGroupAnnouncementByMap(
            mapOf(
                "announcementId" to bulletinId.toString(),
                "dealType" to 2,
                "announcementContent" to bulletin,
                "announcementType" to selectedIndex,
                "updateUserName" to nickName
            ),
            object : ApiCallback<StringBean> {
                override fun success(result: StringBean?) {
                    if (result != null) {
                        closeProgressDialog()
                        InjectionWrapper.getTempInjection().showToast("发布成功")
                        MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)!!.remove(
                            "${groupId}_old_bulletin_value"
                        )
                        val bp = BulletinPublishBean()
                        // An update reuses the id the screen was launched with instead of reading
                        // one from the result.
                        bp.id = bulletinId.toString()
                        bp.bulletin = bulletin
                        EventBus.getDefault().post(
                            CodedArgs(
                                if (selectedIndex == 1) 9001 else 9002,
                                bp
                            )
                        )
                        finish()
                    }
                }

                override fun failed(errorMessage: String?) {
                    closeProgressDialog()
                    // On a failed update a 9002 event with no arguments is posted before the
                    // toast.
                    EventBus.getDefault().post(CodedArgs(9002))
                    InjectionWrapper.getTempInjection()
                        .showToast(if (errorMessage.isNullOrEmpty()) "发布失败" else errorMessage)
                }
            }
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CodedArgs?) {
        if (event == null) return
        // Only a 3012 event with at least one argument is handled, and its first argument is cast
        // to String, which throws for any other type.
        if (event.code == 3012 && event.getArgs() != null && event.getArgs().isNotEmpty()) {
            val result = event.getArgs()[0] as String
            if (TextUtils.equals(result, groupId)) {
                groupDisbanded = true
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Looks a view up by id, trying viewCache first and calling findViewById only on a miss; a
     * null result is not cached, so a missing id is searched again on each call.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id) ?: return null
            viewCache[id] = view
        }
        return view
    }

    companion object {
        /**
         * Writes the five extras that initViews reads, under the same keys, and starts this screen
         * from the given activity; a bulletinId of 0 opens it in publish mode.
         */
        fun launch(
            activity: Activity,
            bulletinId: Long,
            bulletin: String,
            name: String,
            id: String,
            groupId: String
        ) {
            val intent = Intent(activity, BulletinPublishSettingActivity::class.java).apply {
                putExtra("bulletin", bulletin)
                putExtra("nickName", name)
                putExtra("conversationId", id)
                putExtra("groupId", groupId)
                putExtra("bulletinId", bulletinId)
            }
            activity.startActivity(intent)
        }
    }
}
