/*
 * Binds TreatMsgConvenientBean rows into item_msg_convenient_treat views through BaseQuickAdapter.
 * Each bind reapplies text sizes, loads the sender avatar, hides every content block and then
 * shows only the block that matches the row's contentType. Content that is not text is parsed from
 * JSON into MessageDetail. Text content goes through linkifyUrls, which colours and underlines
 * URLs, and then through getAtSpan, which may add clickable mention spans and always runs smiley
 * conversion. Taps on ll_msg_tread and ll_late_msg_view are registered as child clicks, for
 * whoever owns the adapter to handle.
 */
package com.zj.mobile.message.activity.msgconvenient.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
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
import com.zj.mobile.message.bean.TreatMsgConvenientBean
import com.zj.mobile.message.database.entity.MessageDetail
import com.zj.mobile.message.utils.DateUtils
import com.zj.mobile.message.utils.GlideUtils
import com.zj.mobile.message.utils.MessageChartTypeface
import com.zj.mobile.message.utils.ToolsUtils
import com.zj.mobile.message.utils.helper.ViewHolderHelperOfImg
import com.zj.mobile.message.utils.helper.ViewHolderHelperOfVideo
import com.zj.mobile.message.view.NoUnderlineSpan
import com.zj.mobile.message.viewholder.SubContentText
import com.zj.mobile.message.widget.emoji.newEmojiimg.SmileParser

import java.util.ArrayList
import java.util.HashSet
import java.util.regex.Pattern

/**
 * BaseQuickAdapter inflates the layout id passed here once for each row view it creates.
 */
class TreatMsgConvenientListAdapter : BaseQuickAdapter<TreatMsgConvenientBean.Result.Rows, BaseViewHolder>(R.layout.item_msg_convenient_treat) {

    /**
     * These sizes are read once, when the adapter is constructed, so a later change to the
     * underlying sp setting is not seen by an existing adapter; content and name share one key but
     * pass 20 and 18 as the second argument.
     */
    private val contentTextSize = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 20).toFloat()
    private val nameTextSize = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 18).toFloat()

    private val sourceTextSize = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.GROUP_NAME_13_15_17, 17).toFloat()
    private val promptTextSize = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.PROMPT_12_14_16, 16).toFloat()

    /**
     * BaseQuickAdapter hands over nullable values, and the !! makes a null holder or row throw
     * NullPointerException during binding.
     */
    override fun convert(helper: BaseViewHolder?, item: TreatMsgConvenientBean.Result.Rows?) {
        webBindItem(helper!!, item!!)
    }

    /**
     * 消息列表项样式
     *
     * @param helper
     * @param item
     */
    @SuppressLint("SetTextI18n")
    protected fun webBindItem(helper: BaseViewHolder, item: TreatMsgConvenientBean.Result.Rows) {
        val senderName = helper.getView<TextView>(R.id.tv_sender_name)
        val sendDate = helper.getView<TextView>(R.id.tv_send_date)
        val sendDes = helper.getView<TextView>(R.id.tv_send_des)

        val fileName = helper.getView<TextView>(R.id.tv_file_name)
        val fileSize = helper.getView<TextView>(R.id.tv_file_size)
        val videoTime = helper.getView<TextView>(R.id.item_message_chat_video_time)
        val audioTime = helper.getView<TextView>(R.id.item_message_chat_audio_time)
        val msgSource = helper.getView<TextView>(R.id.tv_msg_source)
        val remindTop = helper.getView<TextView>(R.id.tv_msg_remind_top)

        // Sizes are set again on every bind because views are recycled, and the file branch below
        // changes fileSize to a different size that would otherwise carry over to the next row.
        senderName.textSize = nameTextSize
        sendDate.textSize = nameTextSize
        sendDes.textSize = contentTextSize
        fileName.textSize = contentTextSize
        fileSize.textSize = promptTextSize
        videoTime.textSize = promptTextSize
        audioTime.textSize = contentTextSize
        msgSource.textSize = sourceTextSize
        remindTop.textSize = nameTextSize


        val headImage = helper.getView<ShapeableImageView>(R.id.imv_sender_head)

        var url = item.avatar
        val drawable = InjectionWrapper.getTempInjection().buildCircleNameDrawable(mContext, item.senderName, headImage)
        if (ToolsUtils.notIsEmpty(url)) {
            if (!url.startsWith("https://")) {
                url = InjectionWrapper.getTempInjection().Head_Domain() + url
            }
            if (!TextUtils.isEmpty(url) && url.lastIndexOf("https://") > 0) {
                url = url.substring(url.lastIndexOf("https://"))
            }
            // The tag stores sender name plus URL, and the load is skipped when a recycled view
            // already shows that pair, which avoids reloading the same avatar on rebind.
            if (headImage.tag == null || headImage.tag != item.senderName + url) {
                headImage.tag = item.senderName + url
                GlideUtils.setImageViewByUrl(headImage.context, url)
                        .placeholder(drawable)
                        .transform(AvaRectTransformer())
                        .into(headImage)
            }

        } else {
            // With no URL, the generated name drawable itself is loaded; the tag is still built
            // from name plus url, so a view reused from a row with a real avatar is reloaded.
            if (headImage.tag == null || headImage.tag != item.senderName + url) {
                headImage.tag = item.senderName + url
                Glide.with(mContext)
                .load(drawable).into(headImage)
            }
        }

        helper.setText(R.id.tv_sender_name, item.senderName)

        // Every content block is hidden first so that a recycled view never keeps the previous
        // row's block, and the branch below shows just one; an unrecognised contentType leaves all
        // of them hidden.
        helper.setGone(R.id.topic_layout_root_content_img_fl, false)
        helper.setGone(R.id.item_message_chat_video_fl, false)

        helper.setGone(R.id.tv_send_des, false)
        helper.setGone(R.id.ll_file_info, false)
        helper.setGone(R.id.item_message_chat_audio_ll, false)

        // getAtSpan receives an empty extra JSON here, so it adds no mention spans and only URL
        // styling and smiley conversion take effect.
        if (TextUtils.equals(item.contentType, "text")) {
            helper.setGone(R.id.tv_send_des, true)
            val content = item.msgContent
            val str = linkifyUrls(content)
            sendDes.setText(getAtSpan(sendDes, str, ""), TextView.BufferType.EDITABLE)
        } else when (item.contentType) {
            "file" -> {
                // For this and the other non-text types, msgContent is JSON deserialised into
                // MessageDetail, and malformed JSON makes Gson throw during binding.
                val info = Gson().fromJson(item.msgContent, MessageDetail::class.java)
                helper.setGone(R.id.ll_file_info, true)
                helper.setText(R.id.tv_file_name, info.filename)

                // When a size is present it is formatted and the label switches to the PROMPT_TIME
                // size; otherwise the label is cleared so that a recycled view doesn't show a
                // stale size.
                if (ToolsUtils.notIsEmpty(info.size)) {
                    helper.setText(R.id.tv_file_size, InjectionWrapper.getTempInjection().fileUtilsFormatFileSize(info.size))

                    val promptTime = InjectionWrapper.getTempInjection().getSpInt(
                            MessageChartTypeface.PROMPT_TIME_12_13_14,
                            13
                    )
                    fileSize.textSize = promptTime.toFloat()
                } else {
                    helper.setText(R.id.tv_file_size, "")
                }

                val fileCover = helper.getView<ImageView>(R.id.imv_file_cover)
                if (ToolsUtils.notIsEmpty(info.filename)) {


                    // The extension is the text after the last dot, so "report.final.pdf" gives
                    // "pdf"; a name with no dot yields the whole name, because lastIndexOf returns
                    // -1 and -1 + 1 is 0.
                    val fileTypeName = info.filename.substring(info.filename.lastIndexOf(".") + 1)
                    fileCover.setImageResource(ToolsUtils.fileTypeToImg(fileTypeName))
                }
            }
            "image" -> {
                helper.setGone(R.id.topic_layout_root_content_img_fl, true)
                val bean = Gson().fromJson(item.msgContent, MessageDetail::class.java)

                val contentImage = helper.getView<ImageView>(R.id.topic_layout_root_content_img)
                val cardView = helper.getView<FrameLayout>(R.id.topic_layout_root_content_img_fl)
                ViewHolderHelperOfImg.refresh(cardView, false, bean, contentImage)
            }
            "audio" -> {
                val bean = Gson().fromJson(item.msgContent, MessageDetail::class.java)
                val durationText = helper.getView<TextView>(R.id.item_message_chat_audio_time)
                helper.setGone(R.id.item_message_chat_audio_ll, true)
                durationText.textSize = promptTextSize
                // The duration is divided by 1000 and truncated, and any result of 0 or less shows
                // as 1'', so 2500 shows 2'' and 400 shows 1''.
                val duration = bean.duration / 1000
                val seconds = if (duration > 0) duration else 1L
                durationText.text = String.format("%s''", seconds)
            }
            "video" -> {
                val bean = Gson().fromJson(item.msgContent, MessageDetail::class.java)
                helper.setGone(R.id.item_message_chat_video_fl, true)
                val cover = helper.getView<ImageView>(R.id.item_message_chat_video_img)
                val time = helper.getView<TextView>(R.id.item_message_chat_video_time)
                ViewHolderHelperOfVideo.refresh(mContext, false, bean, cover, time)
            }
        }

        helper.setText(R.id.tv_msg_source, item.msgSource)

        helper.setText(R.id.tv_send_date, DateUtils.getMsgCartShowTime(item.msgSendTime))

        // These are registered as child clicks, which BaseQuickAdapter passes to its child-click
        // listener together with the view and the row position.
        helper.addOnClickListener(R.id.ll_msg_tread)
        helper.addOnClickListener(R.id.ll_late_msg_view)
    }

    /**
     * 将消息中的网址标记为下划线和蓝色
     */
    private fun linkifyUrls(textContent: String): SpannableStringBuilder {
        // Spans are set on a copy of the text, while matching and index searches run on the
        // original string, so the positions from both agree.
        val spannable = SpannableStringBuilder(textContent)
        //URL集合,避免重复设置前景色
        val urlSet = HashSet<String>()
        //此处可更改正则表达式匹配网址格式
        val urlRegex =
            "(https?|ftp|file)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]" //正则表达式

        // 不匹配 url 中文
        val compile = Pattern.compile("^[\u4E00-\u9FA5]")
        val urlPattern = Pattern.compile(urlRegex)
        val m = urlPattern.matcher(textContent)
        // Each distinct URL match is collected once into the set, so repeated URLs are styled
        // together in the loop below instead of once per match.
        while (m.find()) {
            val matchUrl = m.group()
            if (!compile.matcher(matchUrl).find()) urlSet.add(matchUrl)
        }
        //循环遍历设置前景色
        for (url in urlSet) {
            var indexOf = 0
            //设置所有能匹配正则表达式的子字符串
            while (textContent.indexOf(url, indexOf) != -1) {
                //从indexOf位置开始查找url的起始索引
                val start = textContent.indexOf(url, indexOf)
                val end = start + url.length
                val underlineSpan = UnderlineSpan()
                spannable.setSpan(underlineSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                //设置前景色
                val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#0095FF"))
                //参数分别为前景色,起始索引,结束索引(结束索引无字符)
                spannable.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Moving past the current match makes each search start later, so the loop ends
                // once no further occurrence exists.
                indexOf = end
            }
        }
        return spannable
    }
    /**
     * Mention spans are considered only when SubContentText.findChatActivity finds an activity
     * from the TextView's context; otherwise the text goes straight to smiley conversion.
     */
    private fun getAtSpan(tv: TextView, spannable: SpannableStringBuilder, extraJson: String): SpannableStringBuilder {
        val context: Context = tv.context
        val activity = SubContentText.findChatActivity(context)
        if (activity != null) {
            val gson = Gson()
            var extras: MutableList<AtExtra> = ArrayList()
            // An empty extra JSON, or one that fails to parse, leaves extras as an empty list
            // because the exception is swallowed.
            if (!TextUtils.isEmpty(extraJson)) {
                try {
                    gson.fromJson<List<AtExtra?>?>(
                            extraJson,
                            object : TypeToken<List<AtExtra?>?>() {}.type
                    )?.let {
                        extras = it as MutableList<AtExtra>
                    }

                } catch (ignored: Throwable) {
                }
            }
            var slot = -1
            for (i in extras.indices) {
                try {
                    val e = extras[i]
                    // An entry with neither phone nor name gets no span.
                    if (!TextUtils.isEmpty(e.phone) || !TextUtils.isEmpty(e.name)) {
                        if (slot != i) {
                            // setSpan throws for a start or end outside the text, and the
                            // exception is caught here, so only that entry is skipped and the
                            // remaining entries are still processed.
                            try {
                                // Give each @ segment a unique clickable span instance.
                                spannable.setSpan(
                                        AtMentionSpan(e),
                                        e.start,
                                        e.end,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                spannable.setSpan(
                                        NoUnderlineSpan(),
                                        e.start,
                                        e.end,
                                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                            } catch (ignored: Throwable) {
                            }
                            slot = i
                        }
                    }
                } catch (ignored: Throwable) {
                    continue
                }
            }
        }
        // The TextView's paint size at this point is the pixel value of contentTextSize set in
        // webBindItem, and it is passed as the third argument to convertTextToSmile.
        return SmileParser.get().convertTextToSmile(mContext, spannable, tv.paint.textSize)
    }

    /**
     * A click opens MemberInfoActivity with the mention's name and phone; repeated taps that
     * isFastClick flags are dropped, and a mention with no phone does nothing.
     */
    class AtMentionSpan(private val extra: AtExtra) : ClickableSpan() {
        override fun onClick(widget: View) {
            if (TextSelectionHelper.isFastClick()) {
                return
            }
            widget.clearFocus()
            if (!TextUtils.isEmpty(extra.phone)) {

                MemberInfoActivity.start(widget.context, "", extra.name, extra.phone)

            }
        }
    }

}
