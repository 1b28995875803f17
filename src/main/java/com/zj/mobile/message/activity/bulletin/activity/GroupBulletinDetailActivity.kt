/*
 * Shows one group announcement in detail and lets the viewer edit it, pin or unpin it, or delete
 * it, while keeping other screens in step through EventBus. Launcher.start packs the bulletin id,
 * conversation id, group id and group-lord flag into the intent. initViews reads them back, styles
 * the header and text sizes, wires clicks through initClick and then calls loadDetail. loadDetail
 * stores the server response in detail, which the more-menu and toggleTop read later. Delete and
 * pin changes post CodedArgs events and onMessageEvent closes the screen on some of them, while
 * every view lookup goes through findCachedView's per-id memo.
 */
package com.zj.mobile.message.activity.bulletin.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.zj.mobile.ApiCallback
import com.zj.mobile.base.BaseActivity
import com.zj.mobile.bingo.util.AvaRectTransformer
import com.zj.mobile.bingo.util.UltimateBar
import com.zj.mobile.bingo.view.feedback.TextSelectionHelper
import com.zj.mobile.init.InitTopBarUtils
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.bean.GroupBulletinDetailBean
import com.zj.mobile.message.bean.StringBean
import com.zj.mobile.message.database.entity.MessageDetail
import com.zj.mobile.message.dialog.DoubleConfirmDialog
import com.zj.mobile.message.dialog.GroupBulletinEditDialog
import com.zj.mobile.message.other.CodedArgs
import com.zj.mobile.message.utils.GlideUtils
import com.zj.mobile.message.utils.MessageChartTypeface
import com.zj.mobile.message.utils.ToolsUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GroupBulletinDetailActivity : BaseActivity() {
    /**
     * The four extra keys written here must match the keys read back in initViews; a mismatch
     * silently yields the defaults there (0, null, false).
     */
    companion object Launcher {
        fun start(activity: Activity, bulletinId: Long, conversationId: String, groupId: String, isGroupLord:Boolean) {
            val intent = Intent(activity, GroupBulletinDetailActivity::class.java)
            intent.putExtra("bulletinId", bulletinId)
            intent.putExtra("conversationId", conversationId)
            intent.putExtra("groupId", groupId)
            intent.putExtra("isGroupLord", isGroupLord)
            activity.startActivity(intent)
        }
    }

    /**
     * Stays 0 if the intent carries no bulletinId extra, and that 0 is then sent as "0" to every
     * API call below.
     */
    private var bulletinId: Long = 0
    private var groupId: String? = null
    private var conversationId: String? = null
    private var groupLord = false
    /**
     * Holds the last non-null detail response. It stays null until loadDetail succeeds, so the
     * more button does nothing before the first load.
     */
    private var detail: GroupBulletinDetailBean? = null //保存的数据
    /**
     * The content containers whose taps clear any active text selection on the announcement text.
     */
    private val views: MutableList<View> by lazy {
        mutableListOf<View>()
    }

    /**
     * Read once when the activity is constructed, falling back to 20 when the MSG_20_18_16
     * preference is absent. It is shared by the sender name and content text views.
     */
    private val textSize =
        InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 20).toFloat()

    override fun initLogic() {}

    override fun initViews() {
        UltimateBar(this).setColorBar(resources.getColor(R.color.new_white))
        // The light status bar flag is applied from M onwards, where the platform supports it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        // The layout must be set before any findCachedView call; lookups made earlier would return
        // null, and findCachedView does not cache a null result.
        setContentView(R.layout.activity_group_bulletin_detail)

        InitTopBarUtils.getInstance().initTopBar(
            this,
            findCachedView(R.id.ll_top) as LinearLayout?, findCachedView(R.id.iv_top) as ImageView?
        ).initTopBarBackground(
            findCachedView(R.id.ll_top) as LinearLayout?
        )
            .initTopBackBnt(findCachedView(R.id.new_head_back) as ImageView?)
            .initTopTitle(findCachedView(R.id.new_head_title) as TextView?)

        val new_head_title :TextView? = findCachedView(R.id.new_head_title) as TextView?
        new_head_title?.setText("群公告")

        val new_head_left_tv :TextView? = findCachedView(R.id.new_head_left_tv) as TextView?
        new_head_left_tv?.visibility = View.GONE

        val group_bulletin_view :LinearLayout? = findCachedView(R.id.group_bulletin_view) as LinearLayout?
        group_bulletin_view?.visibility = View.GONE

        val imv_empty_head :ImageView? = findCachedView(R.id.imv_empty_head) as ImageView?
        imv_empty_head?.setImageResource(R.drawable.ic_group_bulletin_delete_emnpty)

        // Registration lets onMessageEvent receive CodedArgs, including the ones this activity
        // posts itself; onDestroy undoes it.
        EventBus.getDefault().register(this)
        bulletinId = intent.getLongExtra("bulletinId", 0)
        conversationId = intent.getStringExtra("conversationId")
        groupId = intent.getStringExtra("groupId")
        groupLord = intent.getBooleanExtra("isGroupLord", false)
        // These casts are non-null, so all four ids must exist in the layout or initViews throws
        // here.
        views.addAll(
            listOf(
                (findCachedView(R.id.ll_bulletin_view) as LinearLayout),
                (findCachedView(R.id.rl_bulletin_head) as RelativeLayout),
                (findCachedView(R.id.linarlayout) as LinearLayout),
                (findCachedView(R.id.tv_bulletin_des) as TextView)
            )
        )
        (findCachedView(R.id.tv_centor_name) as TextView?)?.setTextSize(textSize)
        (findCachedView(R.id.tv_cente_date) as TextView?)?.setTextSize(
            InjectionWrapper.getTempInjection().getSpInt(
                MessageChartTypeface.MSG_DETAIL_13_14_15,
                15
            ).toFloat()
        )
        (findCachedView(R.id.tv_top_bulletin) as TextView?)?.setTextSize(
            InjectionWrapper.getTempInjection().getSpInt(
                MessageChartTypeface.PROMPT_TIME_12_13_14,
                12
            ).toFloat()
        )
        (findCachedView(R.id.tv_bulletin_des) as TextView?)?.setTextSize(textSize)

        (findCachedView(R.id.tv_empty_title) as TextView?)?.setTextSize(
            InjectionWrapper.getTempInjection().getSpInt(
                MessageChartTypeface.MSG_20_18_16,
                18
            ).toFloat()
        )
        (findCachedView(R.id.tv_empty_subtitle) as TextView?)?.setTextSize(
            InjectionWrapper.getTempInjection().getSpInt(
                MessageChartTypeface.MSG_20_18_16,
                16
            ).toFloat()
        )
        // Click wiring comes before loadDetail, so the buttons are live while the request is
        // running; the more button still waits for detail.
        initClick()
        loadDetail()
    }

    private fun initClick() {
        (findCachedView(R.id.new_head_back_ll) as View?)?.setOnClickListener {
            // Each click handler here is gated by the injected fast-double-click check, so a rapid
            // second tap is ignored.
            if (!InjectionWrapper.getTempInjection().isFastDoubleClick) finish()
        }
        (findCachedView(R.id.imv_edit_bulletin) as View?)?.setOnClickListener {
            // Opens the edit screen straight from the pencil icon; conversationId and groupId are
            // asserted non-null, so both extras must have been supplied.
            if (!InjectionWrapper.getTempInjection().isFastDoubleClick) CreatGroupBulletinActivity.startEdit(
                this,
                bulletinId,
                conversationId!!,
                groupId!!
            )
        }
        (findCachedView(R.id.imv_edit_more) as View?)?.setOnClickListener {
            // The more-menu opens only after a successful load, because its options depend on the
            // loaded creator and pin state.
            if (!InjectionWrapper.getTempInjection().isFastDoubleClick && detail != null) {
                val uid = InjectionWrapper.getTempInjection().newUId()
                // Case-sensitive comparison of the announcement creator with the current user's id
                // decides whether creator-only options are offered.
                val isMine = detail?.result?.createBy.equals(uid, ignoreCase = false)
                // Creators also count as lords here. A creator who is not group lord gets
                // isMine=true, isLord=true; a lord who did not create it gets isMine=false,
                // isLord=true.
                val isLord = groupLord || detail?.result?.createBy.equals(uid, ignoreCase = false)
                // announcementTop is asserted non-null, so a loaded detail without a pin flag
                // throws when the menu opens.
                GroupBulletinEditDialog.newInstance(
                    detail?.result?.announcementTop!!,
                    isMine, isLord
                )
                    .setClickListener(object : GroupBulletinEditDialog.ClickListener {
                        override fun onEditClick(dialog: GroupBulletinEditDialog) {
                            dialog.dismiss()
                            CreatGroupBulletinActivity.startEdit(
                                this@GroupBulletinDetailActivity,
                                bulletinId,
                                conversationId!!,
                                groupId!!
                            )
                        }

                        override fun onUnpinClick(dialog: GroupBulletinEditDialog) {
                            dialog.dismiss()
                            toggleTop()
                        }

                        override fun onDeleteClick(dialog: GroupBulletinEditDialog) {
                            dialog.dismiss()
                            // Deletion needs a second confirmation; deleteBulletin runs only from
                            // the confirm dialog's onSure.
                            DoubleConfirmDialog.createDialog().setClickListener(object : DoubleConfirmDialog.OnSureListener {
                                override fun onSure(dialog: DoubleConfirmDialog) {
                                    // The double-click guard is applied again inside the confirm
                                    // dialog, so a quick second tap on it cannot send two delete
                                    // requests.
                                    if (!InjectionWrapper.getTempInjection().isFastDoubleClick) {
                                        dialog.dismiss()
                                        deleteBulletin()
                                    }
                                }
                            }).showDialog(supportFragmentManager)

                        }
                    })
                    .showDialog(supportFragmentManager)
            }
        }

        //公告内容支持文字选择
        TextSelectionHelper.bind(findCachedView(R.id.tv_bulletin_des) as TextView?, true, false,
            null, object : TextSelectionHelper.ChatActionCallback {
                override fun onForward(detail: MessageDetail?) {

                }

                override fun onEdit(text: EditText?, detail: MessageDetail?) {

                }

                override fun onDismiss() {

                }

                override fun onTextSelected(selectText: String, allText: String) {

                }
            }, null, null, false)
        // Tapping any of the four content views clears the selection made on the announcement
        // text.
        views.forEach {
            it.setOnClickListener {
                TextSelectionHelper.clearSelection()
            }
        }

    }

    /**
     * 删除公告
     * */
    private fun deleteBulletin() {
        // The progress dialog opened here is closed in both the success and the failure callback.
        showProgressDialog()
        // Sends the bulletin id as a string together with the current user's name as provided by
        // the temp injection.
        InjectionWrapper.getApiInjection().deleteGroupAnnouncement(
            bulletinId.toString(), InjectionWrapper.getTempInjection().myName(),
            object : ApiCallback<StringBean> {
                override fun success(o: StringBean?) {
                    closeProgressDialog()
                    ToastUtils.showLong("删除成功")
                    // Posts 9003 and then 9002 with no argument; onMessageEvent in this activity
                    // treats an argument-less 9002 as a signal to finish.
                    EventBus.getDefault().post(CodedArgs(9003))
                    EventBus.getDefault().post(CodedArgs(9002))
                }

                override fun failed(errorMsg: String?) {
                    closeProgressDialog()
                    // A null or empty failure message produces no toast, only the dialog
                    // dismissal.
                    if (!errorMsg.isNullOrEmpty()) ToastUtils.showLong(errorMsg)
                }
            })
    }

    /**
     * 切换公告置顶
     * */
    private fun toggleTop() {
        showProgressDialog()
        // dealType inverts the loaded pin state: announcementTop "1" sends 0, while "0", null or
        // any other value sends 1.
        InjectionWrapper.getApiInjection().updateGroupAnnouncementByMap(
            mapOf(
                "announcementId" to bulletinId.toString(),
                "dealType" to (if (TextUtils.equals(detail?.result?.announcementTop, "1")) 0 else 1)
            ),
            object : ApiCallback<StringBean> {
                override fun success(o: StringBean?) {
                    closeProgressDialog()
                    if (o != null) {
                        // The toast reads detail from before the reload, so it describes the
                        // change just made: a loaded "1" shows the unpin text.
                        ToastUtils.showLong(if (TextUtils.equals(detail?.result?.announcementTop, "1")) "取消置顶成功" else "设置置顶成功")
                        EventBus.getDefault().post(CodedArgs(9003))
                        // Unlike deleteBulletin, this 9002 carries a false argument, so
                        // onMessageEvent here does not finish on it.
                        EventBus.getDefault().post(CodedArgs(9002, false))
                        // Reloading refreshes detail and the pin badge, so a second toggle
                        // computes dealType from the new state.
                        loadDetail()
                    }

                }

                override fun failed(errorMsg: String?) {
                    // A failed toggle only closes the dialog; no message is shown and detail is
                    // unchanged.
                    closeProgressDialog()
                }
            })

    }

    /**
     * 获取详情
     * */
    private fun loadDetail() {
        showProgressDialog()
        // The request is keyed by conversationId and the bulletin id as a string.
        InjectionWrapper.getApiInjection().getGroupBulletinDetail(conversationId, bulletinId.toString(), object : ApiCallback<GroupBulletinDetailBean> {
            override fun success(o: GroupBulletinDetailBean?) {
                closeProgressDialog()
                // A null body leaves detail and the views as they were; only the progress dialog
                // is closed.
                if (o != null) {
                    detail = o
                    // Only announcementStatus "1" shows the content. Any other value, null
                    // included, switches to the removed-announcement empty state.
                    if (TextUtils.equals(o?.result?.announcementStatus, "1")) {
                        (findCachedView(R.id.group_bulletin_view) as LinearLayout?)?.visibility = View.VISIBLE
                        val url = o?.result?.avatar
                        // This name-based drawable serves as the Glide placeholder when there is
                        // an avatar url, and as the image itself when there is none.
                        val drawable = InjectionWrapper.getTempInjection().buildCircleNameDrawable(
                            this@GroupBulletinDetailActivity as Context,
                            o?.result?.senderName,
                            findCachedView(R.id.imv_creator_head) as ShapeableImageView?
                        )
                        var head = url

                        if (ToolsUtils.notIsEmpty(head)) {
                            // 当不是https://开头时才需要加前缀
                            if (!head!!.startsWith("https://")) {
                                head =
                                    InjectionWrapper.getTempInjection().Head_Domain() + head
                            }

                            // 排除脏数据，去掉https://之前的多余内容
                            if (!TextUtils.isEmpty(head) && head.indexOf("https://") > 0) {
                                head = head.substring(head.indexOf("https://"))
                            }
                            val img = findCachedView(R.id.imv_creator_head) as ShapeableImageView
                            // The tag holds sender name plus url, so a reload with the same avatar
                            // skips a new Glide request.
                            if (img.tag == null
                                || img.tag != o?.result?.senderName +head
                            ) {
                                img.tag = o?.result?.senderName +head
                                GlideUtils.setImageViewByUrl(img.getContext(), head)
                                    .placeholder(drawable)
                                    .transform(AvaRectTransformer())
                                    .into(img)
                            }

                        } else {
                            // Reached when the avatar url is empty or null. String concatenation
                            // turns a null head into "null", so sender "A" with no url gets the
                            // tag "Anull".
                            val img = findCachedView(R.id.imv_creator_head) as ShapeableImageView
                            if (img.tag == null
                                || img.tag != o?.result?.senderName +head
                            ) {
                                img.tag = o?.result?.senderName +head
                                // With no url, Glide loads the generated name drawable directly
                                // into the avatar view.
                                Glide.with(this@GroupBulletinDetailActivity)
                                    .load(drawable)
                                    .into(img)
                            }

                        }


                        (findCachedView(R.id.tv_centor_name) as TextView?)?.setText(o?.result?.senderName)
                        (findCachedView(R.id.tv_cente_date) as TextView?)?.setText(if (o?.result?.updateTime.isNullOrEmpty()) o?.result?.createTime else "更新于 " + o?.result?.updateTime)

                        (findCachedView(R.id.tv_top_bulletin) as TextView?)?.visibility =
                            if (TextUtils.equals(o?.result?.announcementTop, "1")) View.VISIBLE else View.GONE
                        (findCachedView(R.id.tv_bulletin_des) as TextView?)?.setText(o?.result?.announcementContent)

                        // Posted only after a visible announcement is rendered, carrying the
                        // bulletin id.
                        EventBus.getDefault().post(CodedArgs(9005, bulletinId))
                    } else {
                        (findCachedView(R.id.group_bulletin_view) as LinearLayout?)?.visibility = View.GONE
                        (findCachedView(R.id.ll_empty_view) as LinearLayout?)?.visibility = View.VISIBLE
                        (findCachedView(R.id.tv_empty_bt) as TextView?)?.visibility = View.GONE
                        (findCachedView(R.id.tv_empty_title) as TextView?)?.setText("")
                        (findCachedView(R.id.tv_empty_subtitle) as TextView?)?.setText("该群公告已被${o?.result?.updateUserName}于${o?.result?.updateTime}删除")
                        // The removed state posts 9003 with an empty string argument, the same
                        // event the failure callback posts.
                        EventBus.getDefault().post(CodedArgs(9003, ""))
                    }


                }
            }

            // A failed request reuses the removed-announcement empty state and shows the server
            // message, or a default text when that message is empty.
            override fun failed(errorMsg: String?) {
                closeProgressDialog()
                (findCachedView(R.id.group_bulletin_view) as LinearLayout?)?.visibility = View.GONE
                (findCachedView(R.id.ll_empty_view) as LinearLayout?)?.visibility = View.VISIBLE
                (findCachedView(R.id.tv_empty_bt) as TextView?)?.visibility = View.GONE
                (findCachedView(R.id.tv_empty_title) as TextView?)?.setText("")
                (findCachedView(R.id.tv_empty_subtitle) as TextView?)?.setText(if (errorMsg.isNullOrEmpty()) "群公告不存在" else errorMsg)
                EventBus.getDefault().post(CodedArgs(9003, ""))
            }
        })
    }


    /**
     * Runs on the main thread, so finish() is called from the UI thread even when the event is
     * posted elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CodedArgs?) {
        if (event != null) {
            when (event.code) {
                9002 -> {
                    // An argument-less 9002, as posted by deleteBulletin, closes the screen.
                    // toggleTop's 9002 carries false and leaves it open.
                    if (event.getArgs() == null || event.getArgs()!!.isEmpty()) {
                        finish()

                    }
                }

                // 9001 closes the screen whatever its arguments.
                9001 -> {
                    finish()
                }
            }
        }
    }

    override fun reloadActivity() {

    }

    override fun processResult(message: Message?) {}

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initViews so the finished activity no longer receives
        // events.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Maps view ids to views already found; filled only by findCachedView.
     */
    private val viewCache: MutableMap<Int, View?> by lazy { mutableMapOf<Int, View?>() }

    /**
     * Returns the cached view when present. Otherwise it calls findViewById and caches only
     * non-null hits, so a missing id is looked up again on every call.
     */
    fun findCachedView(viewId: Int): View? {
        var cachedView = viewCache[viewId]
        if (cachedView == null) {
            cachedView = findViewById(viewId)
            if (cachedView == null) return null else viewCache[viewId] = cachedView
        }
        return cachedView
    }
}
