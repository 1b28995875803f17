/*
 * Lists the messages of one conversation that match a search keyword and shows the keyword
 * highlighted in each row. initViews sets the layout, and initLogic then reads the keyword and the
 * search bean from the intent, fills the header avatar and name, wires up the list and starts
 * loadHistory. loadHistory queries the database on a worker thread and hands the rows to
 * recordAdapter on the UI thread. Each row is drawn through highlightKeyword. searchKeyword and
 * globalSearchBean are shared by all these steps, so they must be set in initLogic before loading
 * or rendering happens.
 */
package com.zj.mobile.message.activity

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zj.mobile.base.BaseActivity
import com.zj.mobile.bingo.util.AvaRectTransformer
import com.zj.mobile.init.IMInitialize
import com.zj.mobile.init.InitTopBarUtils
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.bean.GlobalSearchBean
import com.zj.mobile.message.database.MessageRepository
import com.zj.mobile.message.database.dao.MessageDetailDao
import com.zj.mobile.message.database.entity.MessageDetail
import com.zj.mobile.message.utils.DateUtils
import com.zj.mobile.message.utils.FunctionUtils
import com.zj.mobile.message.utils.GlideUtils
import com.zj.mobile.message.utils.ToolsUtils
import com.zj.mobile.util.LiveDataBus
import de.hdodenhof.circleimageview.CircleImageView
import java.util.HashMap
import java.util.regex.Pattern

class MoreMessageRecordActivity : BaseActivity() {
    /**
     * Set only from the "globalSearchBean" intent extra. If that extra is missing, the first read
     * in initLogic throws because the property was never initialized.
     */
    private lateinit var globalSearchBean: GlobalSearchBean
    private val highlightColor = Color.parseColor("#34AAFF")
    /**
     * Stays empty when the intent has no "searchStr" extra.
     */
    private var searchKeyword = ""

    /**
     * Roughly how many 16sp characters fit in the screen width minus 98dp. For example, if
     * widthPixels is 1080, dp2px(98) is 294 and sp2px(16) is 48, then (1080-294)/48 = 16.375,
     * which truncates to 16.
     */
    private val maxTextCount by lazy {
        val density = resources.displayMetrics
        ((density.widthPixels - InjectionWrapper.getTempInjection().dp2px(98)).toFloat() / InjectionWrapper.getTempInjection().sp2px(16)).toInt()
    }

    private val recordAdapter: BaseQuickAdapter<MessageDetail, BaseViewHolder> by lazy {
        object : BaseQuickAdapter<MessageDetail, BaseViewHolder>(R.layout.moa_adapter_search_record) {
            /**
             * The sender name is passed to buildCircleNameDrawable for the placeholder shown
             * before or instead of the avatar image. Both the name and avatarImg may have been
             * filled in from contacts by loadHistory.
             */
            override fun convert(helper: BaseViewHolder, item: MessageDetail) {
                val avatarDrawable: Drawable = InjectionWrapper.getTempInjection().buildCircleNameDrawable(mContext,
                    item.senderName, helper.getView(R.id.iv_avatar))
                GlideUtils.setImageViewByUrl(mContext, item.avatarImg)
                    .placeholder(avatarDrawable)
                    .transform(AvaRectTransformer())
                    .into(helper.getView<ImageView>(R.id.iv_avatar))

                helper.setText(R.id.tv_name, item.senderName)
                helper.setText(R.id.msg_remind_date, DateUtils.getListShowTime(item.messageSendTime))

                // Media messages show a fixed bracketed label in place of their content. Only the
                // remaining types are highlighted and trimmed through highlightKeyword.
                when (item.mergeType) {
                    "image" -> helper.setText(R.id.tv_record, "[图片]")
                    "audio" -> helper.setText(R.id.tv_record, "[语音]")
                    "video" -> helper.setText(R.id.tv_record, "[视频]")
                    "file" -> helper.setText(R.id.tv_record, "[文件]")
                    else -> helper.setText(R.id.tv_record, highlightKeyword(item.messageContent, searchKeyword))
                }
            }
        }
    }

    override fun initViews() {
        FunctionUtils.setTransparentBar(this)
        setContentView(R.layout.moa_activity_more_message_record)
        // Closes this screen, as a back press would, whenever an event is posted on the
        // FOLD_GROUP_BACK channel while the activity is active.
        LiveDataBus.with<Int>(IMInitialize.FOLD_GROUP_BACK).observe(this) { onBackPressed() }
    }

    override fun processResult(message: Message) {
    }

    override fun reloadActivity() {
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initLogic() {
        intent.getStringExtra("searchStr")?.let {
            searchKeyword = it
        }
        intent.getSerializableExtra("globalSearchBean")?.let {
            globalSearchBean = it as GlobalSearchBean
        }

        // An empty groupId marks a one-to-one contact, whose avatar is loaded from its URL.
        // Otherwise the result is a group, which gets a type image picked from its id.
        if (TextUtils.isEmpty(globalSearchBean.groupId)) {
            val defaultHeadDrawable = InjectionWrapper.getTempInjection().buildCircleNameDrawable(this,
                globalSearchBean.name, findViewById<CircleImageView>(R.id.iv_avatar))
            GlideUtils.setImageViewByUrl(this, globalSearchBean.avatar)
                .placeholder(defaultHeadDrawable)
                .transform(AvaRectTransformer())
                .into(findViewById<CircleImageView>(R.id.iv_avatar))
        } else {
            // A numeric groupId picks the image directly: "7" gives "7". A non-numeric one falls
            // back to ToolsUtils.getRandom(), so the image may differ on each visit.
            val randomTypeId = (try {
                globalSearchBean.groupId.toIntOrNull()
            } catch (e: Throwable) {
                null
            } ?: ToolsUtils.getRandom()).toString()

            Glide.with(this@MoreMessageRecordActivity)
                .load(ToolsUtils.getGroupAvatarTypeImage(randomTypeId))
                .placeholder(R.drawable.ic_default_avatar)
                .into(findViewById<CircleImageView>(R.id.iv_avatar))
        }

        findViewById<TextView>(R.id.tv_name).let {
            it.text = globalSearchBean.name
        }
        findViewById<TextView>(R.id.new_head_left_tv).visibility = View.GONE
        findViewById<TextView>(R.id.new_head_title).text = "相关聊天记录"
        findViewById<LinearLayout>(R.id.new_head_back_ll).setOnClickListener {
            finish()
        }
        InitTopBarUtils.getInstance().initTopBar(this, findViewById(R.id.ll_top), findViewById(R.id.iv_top)).initTopBackBnt(findViewById(R.id.new_head_back)).initTopTitle(findViewById(R.id.new_head_title)).initTopBarBackground(findViewById(R.id.ll_top))

        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        // Opens the conversation positioned at the tapped message, carrying the keyword along. A
        // position with no item is ignored.
        recordAdapter.setOnItemClickListener { adapter, view, position ->
            val messageDetail = recordAdapter.getItem(position) ?: return@setOnItemClickListener

            val logData = HashMap<String, String?>()
            logData["name"] = globalSearchBean.name
            logData["locationUUID"] = messageDetail.localUUID
            logData["searchStr"] = searchKeyword
            MessageChatActivity.openChatFromDetail(this, globalSearchBean.conversationId, searchKeyword, messageDetail)
        }
        findViewById<RecyclerView>(R.id.recycler_view).adapter = recordAdapter

        loadHistory()
    }

    fun click(view: View) {
        when (view.id) {
            R.id.ll_contact -> {
                val logData = HashMap<String, String?>()
                logData["name"] = globalSearchBean.name
                // Uses the same empty-groupId rule as the header. Contacts open a person chat
                // keyed by real_phone, and groups open the conversation by its id.
                if (TextUtils.isEmpty(globalSearchBean.groupId)) {
                    logData["photo"] = globalSearchBean.avatar
                    logData["phone"] = globalSearchBean.real_phone
                    MessageChatActivity.openPersonChat(this, globalSearchBean.real_phone, globalSearchBean.name, globalSearchBean.avatar)
                } else {
                    logData["groupId"] = globalSearchBean.groupId
                    logData["conversationId"] = globalSearchBean.conversationId
                    MessageChatActivity.openConversation(this, globalSearchBean.conversationId, globalSearchBean.groupId, globalSearchBean.name, globalSearchBean.avatar)
                }
            }
        }
    }

    /**
     * Runs the query and the contact lookups off the main thread, then posts the finished list
     * back so the adapter is changed only on the UI thread.
     */
    fun loadHistory() {
        Thread {
            var empList = messageDetailDao.getChatMessageHistory(globalSearchBean.conversationId, searchKeyword, InjectionWrapper.getTempInjection().myIMPhone())
            for (e in empList) {
                // Rows without an avatar take both the avatar and the name from the sender's
                // contact record. If the lookup throws, the row keeps its stored values.
                if (TextUtils.isEmpty(e.avatarImg)) {
                    try {
                        val contacts = MessageRepository.getInstance(this).contactsPeopleDao.queryContactsPeople(e.sender)
                        e.avatarImg = contacts.userAvatar
                        e.senderName = contacts.userName
                    } catch (e: Throwable) {
                    }
                }
            }

            runOnUiThread {
                recordAdapter.setNewData(empList)
                recordAdapter.notifyDataSetChanged()
            }
        }.start()
    }

    /**
     * Created on first use, which happens on the worker thread in loadHistory.
     */
    private val messageDetailDao: MessageDetailDao by lazy { MessageRepository.getInstance(this).messageDetailDao }

    /**
     * 高亮关键词
     */
    private fun highlightKeyword(message: String, keyword: String): SpannableString {
        return try {
            val spannableString = SpannableString(message)
            // The keyword is quoted before compiling, so it matches as literal text and
            // metacharacters have no special meaning.
            val pattern = Pattern.compile(Pattern.quote(keyword))
            val matcher = pattern.matcher(message)

            // Ends as the end offset of the last match, or 0 when nothing matched, so the trimming
            // below is based on the final highlight only.
            var endEnd = 0
            while (matcher.find()) {
                val start = matcher.start()
                endEnd = matcher.end()
                spannableString.setSpan(ForegroundColorSpan(highlightColor), start, endEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // Trims only when the last match ends beyond the visible width. For example, with a
            // 40-character message, the last match ending at 30 and maxTextCount 16, the result is
            // the characters from 15 to 40. Shorter cases return the whole highlighted text.
            if (endEnd > maxTextCount) {
                val remaining = message.length - endEnd
                // Keeps the window ending at the last match and shows up to maxTextCount-1
                // characters before it, so the final highlight stays visible. The end grows by the
                // remaining length, but by at least 5, and is capped at message.length.
                spannableString.subSequence(0.coerceAtLeast(endEnd - maxTextCount + 1), (endEnd + remaining.coerceAtLeast(5)).coerceAtMost(message.length)) as SpannableString
            } else {
                spannableString
            }
        } catch (e: Throwable) {
            // Any failure in matching, spanning or trimming falls back to the full message without
            // highlighting.
            SpannableString(message)
        }
    }
}
