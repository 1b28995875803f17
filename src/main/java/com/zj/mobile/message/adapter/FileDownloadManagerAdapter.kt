/*
 * Binds one row per file message with four parts: a type icon from the file extension, the name
 * with the search keyword highlighted, the formatted size and send time, and the name of the
 * conversation the file came from. convertItem reads the values given to setMessageList and
 * setKeyword on every bind, so they take effect for rows bound after they are set. A missing
 * keyword shows the plain name, and a missing list shows the unknown-source label. Text sizes come
 * from the user's font preferences, and taps on the menu icon go to the adapter's child click
 * listener.
 */
package com.zj.mobile.message.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.database.entity.MessageDetail
import com.zj.mobile.message.database.entity.MessageList
import com.zj.mobile.message.utils.DateUtils
import com.zj.mobile.message.utils.MessageChartTypeface
import com.zj.mobile.message.utils.ToolsUtils
import java.util.regex.Pattern

class FileDownloadManagerAdapter : BaseQuickAdapter<MessageDetail, BaseViewHolder>(R.layout.item_file_download_manager_view) {

    private var messageList: List<MessageList>? = null
    private var keyword: String? = null
    private val highlightColor: Int = Color.parseColor("#34AAFF")
    /**
     * Rough count of 16sp characters that fit on the name line: the screen width minus 98dp of
     * other content, divided by the 16sp size. For example, 1080 px at a density and font scale of
     * 3 gives (1080 − 294) / 48 = 16. It is computed once, from the top activity, on first use.
     */
    private val maxTextCount by lazy {
        val displayMetrics = ActivityUtils.getTopActivity().resources.displayMetrics
        ((displayMetrics.widthPixels - InjectionWrapper.getTempInjection().dp2px(98)).toFloat() / InjectionWrapper.getTempInjection().sp2px(16)).toInt()
    }

    override fun convert(helper: BaseViewHolder, item: MessageDetail?) {
        convertItem(helper, item)
    }

    fun setMessageList(messageList: List<MessageList>) {
        this.messageList = messageList
    }

    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    protected fun convertItem(helper: BaseViewHolder, item: MessageDetail?) {
        item?.let {
            val tvFileName: TextView = helper.getView(R.id.tv_file_name)
            val tvFileSizeAndDate: TextView = helper.getView(R.id.tv_file_size_and_date)

            val tvSource: TextView = helper.getView(R.id.tv_msg_source)

            // The second argument is the fallback size (20, 17 and 16 sp) used when no preference
            // is stored.
            val spName = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 20).toFloat()
            val spGroup = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.GROUP_NAME_13_15_17, 17).toFloat()
            val spPrompt = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.PROMPT_12_14_16, 16).toFloat()
            tvFileName.textSize = spName
            tvFileSizeAndDate.textSize = spPrompt
            tvSource.textSize = spGroup

            val imvFileCover = helper.getView<ImageView>(R.id.imv_file_cover)
            // Only rows with a file name get a type icon, and the icon is chosen from the local
            // path's extension, not from the name.
            if (ToolsUtils.notIsEmpty(item.filename)) {
                val path = item.localFilePath
                val fileSuffix = FileUtils.getFileExtension(path)
                imvFileCover.setImageResource(ToolsUtils.fileTypeToImg(fileSuffix))
            }
            // 检查关键字是否存在，如果存在，则高亮显示
            if (keyword.isNullOrEmpty()) {
                helper.setText(R.id.tv_file_name, item.filename)
            } else {
                // 高亮处理函数需要在此处调用，并设置到 TextView 上
                helper.setText(R.id.tv_file_name, highlightKeyword(item.filename, keyword!!))
            }
            // The size and date line, and its own text size, are set only when a size is present.
            if (ToolsUtils.notIsEmpty(item.size)) {
                helper.setText(R.id.tv_file_size_and_date,
                    InjectionWrapper.getTempInjection().fileUtilsFormatFileSize(item.size) + "  " + DateUtils.getMsgCartShowTime(item.messageSendTime))
                val spFileSizeAndDate = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.PROMPT_TIME_12_13_14, 13)
                helper.getView<TextView>(R.id.tv_file_size_and_date).textSize = spFileSizeAndDate.toFloat()
            }

            // This default label stays when no conversation matches; if several match, the last
            // one in the list wins. Names longer than 11 characters are cut to 11 plus an
            // ellipsis.
            var chatName = "未知来源"
            if (messageList != null) {
                messageList?.forEach {
                    if (TextUtils.equals(it.conversationId, item.conversation_id)) {
                        chatName = if (it.chatName.length > 11) {
                            it.chatName.substring(0, 11) + "..."
                        } else {
                            it.chatName
                        }
                    }
                }
            }

            tvSource.text = chatName

            helper.addOnClickListener(R.id.imv_file_menu)
        }
    }


    /**
     * Colors every match of the keyword, which is quoted so regex characters match as plain text,
     * and remembers where the last match ends. If that end lies beyond maxTextCount, the text is
     * trimmed to a window ending up to 5 characters after it, so the last match stays visible:
     * with length 30, a last match ending at 25 and maxTextCount 16, the result is subSequence(10,
     * 30). Any exception yields the unhighlighted text.
     */
    private fun highlightKeyword(text: String, keyword: String): SpannableString {
        try {
            val spannableString = SpannableString(text)
            val pattern = Pattern.compile(Pattern.quote(keyword))
            val matcher = pattern.matcher(text)
            var lastIndex = 0
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                lastIndex = end
                spannableString.setSpan(ForegroundColorSpan(highlightColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return if (lastIndex > maxTextCount) {
                val remainTextLength = text.length - lastIndex
                val startIndex = (lastIndex - maxTextCount + 1).coerceAtLeast(0)
                val endIndex = lastIndex + 5.coerceAtMost(remainTextLength)
                spannableString.subSequence(startIndex, endIndex) as SpannableString
            } else {
                spannableString
            }
        } catch (error: Throwable) {
            return SpannableString(text)
        }
    }
}
