/*
 * Binds mention-list rows, turning each MessageDetail into a row with the sender avatar, the
 * sender name, styled message text, a source-conversation label and a formatted send time.
 * BaseQuickAdapter calls convert for each visible row, and convert delegates to bindDetailView.
 * That method builds the content by running the raw message through highlightUrls, then getAtSpan,
 * whose result SmileParser converts last. The source label comes from the list passed to
 * setMessageList, so rows bound before that call show the default label until they are rebound.
 */
package com.zj.mobile.message.activity.msgconvenient.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.privatia.imsdk.data.group.AtExtra
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zj.mobile.bingo.util.AvaRectTransformer
import com.zj.mobile.bingo.view.feedback.TextSelectionHelper
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.activity.MemberInfoActivity
import com.zj.mobile.message.database.entity.MessageDetail
import com.zj.mobile.message.database.entity.MessageList
import com.zj.mobile.message.utils.DateUtils
import com.zj.mobile.message.utils.GlideUtils
import com.zj.mobile.message.utils.MessageChartTypeface
import com.zj.mobile.message.utils.ToolsUtils
import com.zj.mobile.message.view.NoUnderlineSpan
import com.zj.mobile.message.viewholder.SubContentText
import com.zj.mobile.message.widget.emoji.newEmojiimg.SmileParser
import java.util.regex.Pattern

class ATMsgConvenientListAdapter : BaseQuickAdapter<MessageDetail, BaseViewHolder>(R.layout.item_msg_convenient_at_view) {
    /**
     * Conversations used only to look up a row's source name by conversation id; null until
     * setMessageList is called.
     */
    private var mList: List<MessageList>? = null

    override fun convert(holder: BaseViewHolder, detail: MessageDetail?) {
        bindDetailView(holder, detail)
    }

    /**
     * Only stores the reference; nothing here rebinds rows that are already shown.
     */
    fun setMessageList(list: List<MessageList>) {
        mList = list
    }

    /**
     * 设置列表消息
     */
    protected fun bindDetailView(helper: BaseViewHolder, detail: MessageDetail?) {
        // Sender name and time both use nameTextSize; every size is set again on each bind from
        // values captured when the adapter was built.
        val name = helper.getView<TextView>(R.id.tv_sender_name)
        val msgTime = helper.getView<TextView>(R.id.tv_send_date)
        val msgContent = helper.getView<TextView>(R.id.tv_send_des)
        val msgSource = helper.getView<TextView>(R.id.tv_msg_source)
        name.textSize = nameTextSize
        msgTime.textSize = nameTextSize
        msgContent.textSize = contentTextSize
        msgSource.textSize = sourceTextSize

        val headImage = helper.getView<ShapeableImageView>(R.id.imv_sender_head)
        // A null detail throws here. After the next steps, head is either a full https URL or
        // stays empty, which selects the name-drawable branch.
        var head = detail!!.avatarImg
        // This drawable is the placeholder while the URL loads, or the whole avatar when there is
        // no URL.
        val nameCircleDrawable = InjectionWrapper.getTempInjection().buildCircleNameDrawable(mContext, detail.senderName, headImage)
        if (ToolsUtils.notIsEmpty(head)) {
            if (!head.startsWith("https://")) {
                head = InjectionWrapper.getTempInjection().Head_Domain() + head
            }
            if (!TextUtils.isEmpty(head) && head.lastIndexOf("https://") > 0) {
                head = head.substring(head.lastIndexOf("https://"))
            }

            //优化头像加载 避免重复获取头像
            if (headImage.tag == null || headImage.tag != detail.senderName + "" + head) {
                headImage.tag = detail.senderName + "" + head
                GlideUtils.setImageViewByUrl(headImage.context, head).placeholder(nameCircleDrawable).transform(AvaRectTransformer()).into(headImage)
            }
        } else {
            // Same key check for the drawable-only avatar, so a view that switches between URL and
            // no-URL rows still reloads.
            if (headImage.tag == null || headImage.tag != detail.senderName + "" + head) {
                headImage.tag = detail.senderName + "" + head
                Glide.with(mContext).load(nameCircleDrawable).into(headImage)
            }
        }

        helper.setText(R.id.tv_sender_name, detail.senderName)
        // URL spans are added first, then mention spans, then emoji replacement, all on one
        // builder.
        msgContent.setText(getAtSpan(msgContent, highlightUrls(detail.messageContent), ""), TextView.BufferType.EDITABLE)

        // The last matching conversation wins. Names over 11 characters keep their first 11 and
        // gain "...", so a 14-character name shows 11 characters plus "...". With no list or no
        // match, the default label stays.
        var msgSourceName = "未知来源"
        if (mList != null) {
            mList!!.forEach {
                if (TextUtils.equals(it.conversationId, detail.conversation_id)) {
                    if (it.chatName.length > 11) {
                        msgSourceName = it.chatName.substring(0, 11) + "..."
                    } else {
                        msgSourceName = it.chatName
                    }
                }
            }
            helper.setText(R.id.tv_msg_source, msgSourceName)
        } else {
            helper.setText(R.id.tv_msg_source, msgSourceName)
        }
        helper.setText(R.id.tv_send_date, DateUtils.getMsgCartShowTime(detail.messageSendTime))
    }

    private fun highlightUrls(text: String): SpannableStringBuilder {
        val spannable = SpannableStringBuilder(text)
        val urlPattern = Pattern.compile("(https?|ftp|file)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]")
        // 匹配 汉字
        val pattern = Pattern.compile("^[\u4e00-\u9fa5]")
        //创建set 存储link url
        val links = HashSet<String>()

        val matcher = urlPattern.matcher(text)

        while (matcher.find()) {
            val linkStr = matcher.group()

            //不匹配 首字符为中文的link
            if (!pattern.matcher(linkStr).find()) {
                links.add(linkStr)
            }
        }

        // Because this pass uses plain indexOf, a URL that also appears inside a longer one is
        // spanned there too.
        for (link: String in links) {
            var i = 0
            while (text.indexOf(link, i) != -1) {
                val start = text.indexOf(link, i)
                // Moving i past the match makes the loop end and keeps occurrences from
                // overlapping.
                i = start + link.length
                // Add a color span to make the link stand out visually
                spannable.setSpan(UnderlineSpan(), start, i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(ForegroundColorSpan(Color.parseColor("#0095FF")), start, i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return spannable
    }

    /**
     * Adds mention spans only when SubContentText.findChatActivity returns non-null for the view's
     * context. content is read as a JSON list of AtExtra, and empty or unparsable content leaves
     * the list empty, so only emoji conversion runs.
     */
    private fun getAtSpan(textView: TextView, builder: SpannableStringBuilder, content: String?): SpannableStringBuilder {
        val mGson = Gson()
        if (SubContentText.findChatActivity(textView.context) != null) {
            //可以点击用户名
            var atList: List<AtExtra> = ArrayList<AtExtra>()
            if (!TextUtils.isEmpty(content)) {
                try {
                    val type = object : TypeToken<List<AtExtra>>() {
                    }.type
                    val list = mGson.fromJson<List<AtExtra>>(content, type)
                    if (list != null) atList = list
                } catch (ignore: Throwable) {
                }

            }
            var last = -1
            val N = atList.size
            for (i in 0 until N) {
                val atExtra: AtExtra
                try {
                    atExtra = atList[i]
                    // Entries with neither a phone nor a name are skipped.
                    if (TextUtils.isEmpty(atExtra.phone) && TextUtils.isEmpty(atExtra.name))
                        continue
                    if (last == i) continue
                } catch (ignore: Throwable) {
                    continue
                }
                // start and end come from the JSON. If they fall outside the builder, setSpan
                // throws and that entry is silently dropped.
                try {
                    builder.setSpan(AtClickableSpan(atExtra), atExtra.start, atExtra.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.setSpan(NoUnderlineSpan(), atExtra.start, atExtra.end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                } catch (ignore: Throwable) {
                }
                last = i
            }
        }

        // Emoji conversion always runs and uses the paint's current text size, so it follows the
        // textSize assignments in bindDetailView.
        return SmileParser.get().convertTextToSmile(mContext, builder, textView.getPaint().getTextSize())
    }


    /**
     * at跳转
     */
    private class AtClickableSpan internal constructor(private val mExtra: AtExtra) : ClickableSpan() {
        /**
         * Taps inside isFastClick's window are ignored. An entry with a name but no phone is
         * clickable yet opens nothing.
         */
        override fun onClick(widget: View) {
            if (TextSelectionHelper.isFastClick()) return
            widget.clearFocus()
            if (!TextUtils.isEmpty(mExtra.phone)) {
                MemberInfoActivity.start(widget.context, "", mExtra.name, mExtra.phone)
            }
        }
    }

    //字体大小
    private val contentTextSize: Float = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 20).toFloat()
    /**
     * These initializers run when the adapter is built, before any convert call, so a later
     * font-setting change needs a new adapter. Name and time default to 18 under the same key as
     * content's 20.
     */
    private val nameTextSize: Float = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 18).toFloat()
    private val sourceTextSize: Float = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.GROUP_NAME_13_15_17, 17).toFloat()
}
