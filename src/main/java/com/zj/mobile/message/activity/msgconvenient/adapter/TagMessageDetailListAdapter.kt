/*
 * Binds tagged-message detail rows in a BaseQuickAdapter list, where convert casts each item to
 * TagDetailBean.ResultBean.RowsBean and hands it to bindMessageDetail. That method applies the
 * font sizes and parses the row's collectionContent JSON. It then loads the sender avatar, hides
 * every content container and re-shows the one picked by sourceType. It ends by setting source
 * name and date and registering two child click listeners. Text rows pass through highlightUrls,
 * which underlines and colours URLs, and then getAtSpan, which adds AtMentionSpan click ranges and
 * converts emoji. Avatar loads are keyed in the image view's tag, so a rebind with the same key
 * skips Glide.
 */
package com.zj.mobile.message.activity.msgconvenient.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.privatia.imsdk.data.group.AtExtra
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import com.zj.mobile.bingo.util.AvaRectTransformer
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.bean.TagDetailBean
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
import java.util.regex.Pattern

class TagMessageDetailListAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_msg_tag_detail) {
    /**
     * Each size is read once per adapter through getSpInt with a typeface key and a number, then
     * turned into a Float for TextView.textSize; content and name share the same key but pass
     * different numbers.
     */
    private val contentTextSize =
        InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 20).toFloat()
    private val nameTextSize =
        InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 18).toFloat()
    private val sourceTextSize =
        InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.GROUP_NAME_13_15_17, 17)
            .toFloat()
    private val promptTextSize =
        InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.PROMPT_12_14_16, 16)
            .toFloat()

    public override fun convert(helper: BaseViewHolder, item: Any?) {
        // The nullable cast lets a null item through to bindMessageDetail, but any non-null item
        // of another type throws ClassCastException here.
        var listItem = item as TagDetailBean.ResultBean.RowsBean?
        bindMessageDetail(helper, listItem)
    }

    /**
     * 获取组件并绑定数据
     */
    protected fun bindMessageDetail(
        helper: BaseViewHolder,
        position: TagDetailBean.ResultBean.RowsBean?
    ) {
        val mTvSenderName =
            helper.getView<TextView>(R.id.tv_sender_name)            //发送人
        val tvSendDate =
            helper.getView<TextView>(R.id.tv_send_date)              //发送日期
        val tv_send_des =
            helper.getView<TextView>(R.id.tv_send_des)              //文字内容
        val mTvFileName =
            helper.getView<TextView>(R.id.tv_file_name)              //文件名
        val mTvFileSize =
            helper.getView<TextView>(R.id.tv_file_size)              //文件大小
        val mTvVideoTime =
            helper.getView<TextView>(R.id.item_message_chat_video_time)  //视频时间
        val mTvAudioTime =
            helper.getView<TextView>(R.id.item_message_chat_audio_time)  //音频时间
        val mTvSource =
            helper.getView<TextView>(R.id.tv_msg_source)                  //消息来源
        val mRemindTop =
            helper.getView<TextView>(R.id.tv_msg_remind_top)  //置顶
        // Sizes are reapplied on every bind because holders are recycled and some branches below
        // change them, such as the audio time and the file size.
        mTvSenderName.textSize = nameTextSize
        tvSendDate.textSize = nameTextSize
        tv_send_des.textSize = contentTextSize
        mTvFileName.textSize = contentTextSize
        mTvFileSize.textSize = promptTextSize
        mTvVideoTime.textSize = promptTextSize
        mTvAudioTime.textSize = contentTextSize
        mTvSource.textSize = sourceTextSize
        mRemindTop.textSize = nameTextSize

        // A null row gets only these text sizes; nothing else on the holder is touched.
        if (position != null) {
            val collectionContent =
                Gson().fromJson(
                    position.collectionContent,
                    TagDetailBean.CollectionContentBean::class.java
                )

            val topicHeadIv = helper.getView<ShapeableImageView>(R.id.imv_sender_head)
            // The avatar is preferred, and portraitImage is used only when the avatar is null or
            // empty.
            var avaPath = if (!position.avatar.isNullOrEmpty()) {
                position.avatar
            } else {
                position.portraitImage
            }

            // The name-based drawable is built before the branch because it serves both as the
            // Glide placeholder and as the image shown when there is no avatar path.
            val drawableHead =
                InjectionWrapper.getTempInjection().buildCircleNameDrawable(
                    mContext,
                    collectionContent.senderName,
                    topicHeadIv
                )
            if (ToolsUtils.notIsEmpty(avaPath)) { //不为空
                if (!avaPath.startsWith("https://")) {
                    avaPath =
                        InjectionWrapper.getTempInjection().Head_Domain() + avaPath;
                }
                if (!TextUtils.isEmpty(avaPath) && avaPath.lastIndexOf("https://") > 0) {
                    avaPath = avaPath.substring(avaPath.lastIndexOf("https://"));
                }
                // The tag holds sourceName plus the final path, and Kotlin's != compares it with
                // equals, so rebinding the same row does not restart the Glide request.
                if (topicHeadIv.getTag() == null || topicHeadIv.getTag() != (position.sourceName + avaPath)) {
                    topicHeadIv.setTag(position.sourceName + avaPath);
                    GlideUtils.setImageViewByUrl(topicHeadIv.context, avaPath)
                        .placeholder(drawableHead)
                        .transform(AvaRectTransformer()).into(topicHeadIv)
                }
            } else {//为空
                // With no avatar path the placeholder drawable built from the sender name is
                // loaded, keyed by source, path and sender name so repeated binds don't reload it.
                if (topicHeadIv.getTag() == null || topicHeadIv.getTag() != (position.sourceName + avaPath + collectionContent.senderName)
                ) {
                    topicHeadIv.setTag(position.sourceName + avaPath + collectionContent.senderName);
                    Glide.with(mContext).load(drawableHead).into(topicHeadIv);
                }
            }

            //发送人
            helper.setText(R.id.tv_sender_name, collectionContent.senderName)
            //重置
            helper.setGone(R.id.topic_layout_root_content_img_fl, false)
            // Together with the image frame hidden just before, every content container is set to
            // GONE here so that only the branch chosen below re-shows one; a recycled holder would
            // otherwise keep the previous row's views.
            helper.setGone(R.id.item_message_chat_video_fl, false)
            helper.setGone(R.id.tv_send_des, false)
            helper.setGone(R.id.ll_file_info, false)
            helper.setGone(R.id.item_message_chat_audio_ll, false)
            //设置消息内容
            if (collectionContent.content is String) {
                // This is only a log of the raw JSON; which message is written depends on whether
                // content was parsed as a String.
                LogUtils.a("sssss1111 " + position.collectionContent)
            } else {
                LogUtils.a("sssss22222 " + position.collectionContent)
            }

            // A null content sets source and date, then returns early, leaving click listeners
            // unbound for this row.
            if (collectionContent.content == null) {
                helper.setText(R.id.tv_msg_source, position.sourceName)
                helper.setText(R.id.tv_send_date, DateUtils.getMsgCartShowTime(position.sourceTime))
                return
            }
            // A JSON object in an untyped field comes out of Gson as a LinkedTreeMap, so it is
            // re-serialized with fastjson into a string each branch can parse again as
            // MessageDetail; a JSON array or number here fails the cast.
            val contentStr = if (collectionContent.content is String) {
                collectionContent.content as String
            } else {
                JSONObject.toJSONString(collectionContent.content as LinkedTreeMap<String, Any>)
            }
            // Text content is decorated in two passes, URL spans first and then mention and emoji
            // spans on the same builder; the EDITABLE buffer type keeps the spans modifiable in
            // the view.
            if (TextUtils.equals(position.sourceType, "text")) {
                helper.setGone(R.id.tv_send_des, true)
                tv_send_des.setText(
                    getAtSpan(
                        tv_send_des,
                        highlightUrls(contentStr),
                        ""
                    ),
                    TextView.BufferType.EDITABLE
                )
            } else {
                // A sourceType matching none of these branches leaves all content containers
                // hidden, but the row still gets its source, date and click listeners below.
                when (position.sourceType) {
                    "file" -> {
                        // 文件
                        val contentBean = Gson().fromJson(contentStr, MessageDetail::class.java)

                        helper.setGone(R.id.ll_file_info, true)
                        helper.setText(R.id.tv_file_name, contentBean.filename)
                        if (ToolsUtils.notIsEmpty(contentBean.size)) {
                            helper.setText(
                                R.id.tv_file_size,
                                InjectionWrapper.getTempInjection()
                                    .fileUtilsFormatFileSize(contentBean.size)
                            )
                            // The size label gets its own text size here, which overrides the
                            // promptTextSize set at the start of the bind; the next bind resets
                            // it.
                            val promptSize =
                                InjectionWrapper.getTempInjection().getSpInt(
                                    MessageChartTypeface.PROMPT_TIME_12_13_14,
                                    13
                                )
                            helper.getView<TextView>(R.id.tv_file_size).textSize =
                                promptSize.toFloat()
                        }
                        val mImvFileCover = helper.getView<ImageView>(R.id.imv_file_cover)
                        if (ToolsUtils.notIsEmpty(contentBean.filename)) {
                            // The type is the text after the last dot, for example "report.pdf"
                            // gives "pdf"; with no dot, lastIndexOf returns -1, so the whole
                            // filename is used.
                            val fileType = contentBean.filename.substring(contentBean.filename.lastIndexOf(".") + 1);
                            mImvFileCover.setImageResource(ToolsUtils.fileTypeToImg(fileType));    //绘制
                        }
                    }
                    "img", "image" -> {
                        // 照片
                        helper.setGone(R.id.topic_layout_root_content_img_fl, true)
                        val imgjc = Gson().fromJson(contentStr, MessageDetail::class.java)
                        val mChatContentImg =
                            helper.getView<ImageView>(R.id.topic_layout_root_content_img)
                        val mChatContentImgFl =
                            helper.getView<FrameLayout>(R.id.topic_layout_root_content_img_fl)
                        ViewHolderHelperOfImg.refresh(mChatContentImgFl, false, imgjc, mChatContentImg)

                    }
                    "audio" -> {
                        // 音频
                        val audiojc2 = Gson().fromJson(contentStr, MessageDetail::class.java)
                        helper.setGone(R.id.item_message_chat_audio_ll, true)
                        // This overrides the contentTextSize given to the audio time at the start
                        // of the bind, so audio rows show it at the prompt size.
                        mTvAudioTime.textSize = promptTextSize
                        // The duration is divided by 1000 with integer division and never shown
                        // below 1, so 2500 gives 2'' while 800 gives 0 and is shown as 1''.
                        val seconds = audiojc2.duration / 1000
                        var second_arr = 1L
                        if (seconds > 0) {
                            second_arr = seconds
                        }
                        mTvAudioTime.setText(String.format("%s\'\'", second_arr))
                    }
                    "video" -> {
                        //视频
                        val jc2 = Gson().fromJson(contentStr, MessageDetail::class.java)
                        helper.setGone(R.id.item_message_chat_video_fl, true)
                        val item_message_chat_video_img =
                            helper.getView<ImageView>(R.id.item_message_chat_video_img)
                        ViewHolderHelperOfVideo.refresh(
                            mContext,
                            false,
                            jc2,
                            item_message_chat_video_img,
                            mTvVideoTime
                        )
                    }
                }
            }
            // Source and date are set after the type branch, in the same way as in the early
            // return for null content.
            helper.setText(R.id.tv_msg_source, position.sourceName)
            helper.setText(R.id.tv_send_date, DateUtils.getMsgCartShowTime(position.sourceTime))
            // These child ids are reported through the adapter's item-child click listener; rows
            // that returned early for null content skip this registration.
            helper.addOnClickListener(R.id.ll_msg_tread)
            helper.addOnClickListener(R.id.ll_late_msg_view)

        }

    }

    /**
     * Returns a builder over the same text, with every occurrence of each matched URL underlined
     * and coloured blue; the text itself is left unchanged.
     */
    private fun highlightUrls(text: String): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder(text)
        val urls = HashSet<String>()
        // 基本URL匹配模式，适用于大多数常见格式
        val URL_PATTERN =
            Pattern.compile("(https?|ftp|file)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]")
        val checkChineseStart = Pattern.compile("^[\\u4E00-\\u9FA5]")  // URL 以中文开头的正则表达式
        // 使用正则表达式找到所有的URL
        val matcher = URL_PATTERN.matcher(text)
        while (matcher.find()) {
            // 排除以中文开头的URL
            val url = matcher.group()

            if (!checkChineseStart.matcher(url).find()) {
                // The set removes duplicate matches, so each distinct URL is searched once below
                // and all of its occurrences are styled in that single pass.
                urls.add(url)
            }
        }

        for (url in urls) {
            var startIndex = 0
            // The search resumes at the end of each hit, so repeated copies of a URL are each
            // spanned without matching the same spot twice; a shorter URL inside a longer one gets
            // its own overlapping spans.
            while (text.indexOf(url, startIndex) != -1) {
                val start = text.indexOf(url, startIndex)
                var end = start + url.length

                // 应用样式
                spannableStringBuilder.setSpan(
                    UnderlineSpan(),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(Color.parseColor("#0095FF")),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                startIndex = end
            }
        }
        return spannableStringBuilder
    }

    /**
     * Runs only on the builder from highlightUrls; it adds mention spans when a chat activity is
     * found, then always returns the result of the emoji conversion.
     */
    private fun getAtSpan(
        tv: TextView,
        ssb: SpannableStringBuilder,
        atJson: String
    ): SpannableStringBuilder {
        val gson = Gson()

        //有些查看详情的位置，这个可能就为空
        if (SubContentText.findChatActivity(tv.context) != null) {
            var list: List<AtExtra> = arrayListOf()
            // An empty atJson, or one that fails to parse, leaves the list empty, so no mention
            // spans are added.
            if (!TextUtils.isEmpty(atJson)) {
                try {
                    list = gson.fromJson<List<AtExtra>>(
                        atJson,
                        object : TypeToken<List<AtExtra>>() {

                        }.type
                    )

                } catch (_: Throwable) {

                }
            }
            //同一个区间，只用一个At的扩展
            var lastEnd = -1     //上一个At的末尾的下一个是在list中的是第几个
            for (i in list.indices) {
                try {

                    val extra = list[i]
                    // An entry is spanned only if it has a phone or a name; entries with neither
                    // are skipped.
                    if (!TextUtils.isEmpty(extra.getPhone()) || !TextUtils.isEmpty(
                            extra.getName()
                        )
                    ) {
                        if (lastEnd == i) {

                        } else {
                            lastEnd = i

                            // setSpan throws when an entry's start or end falls outside the text
                            // or end is before start, and this catch skips just that mention.
                            try {
                                ssb.setSpan(
                                    AtMentionSpan(extra),
                                    extra.getStart(),
                                    extra.getEnd(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                //去掉@后面的下划线
                                ssb.setSpan(
                                    NoUnderlineSpan(),
                                    extra.getStart(),
                                    extra.getEnd(),
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                            } catch (_: Throwable) {

                            }
                        }
                    }
                } catch (_: Throwable) {

                }
            }
        }

        val parser = SmileParser.get()
        // paint.textSize is in pixels and already reflects the contentTextSize applied earlier in
        // the bind, so the emoji images are sized to match the message text.
        return parser.convertTextToSmile(mContext, ssb, tv.paint.textSize)
    }
}
