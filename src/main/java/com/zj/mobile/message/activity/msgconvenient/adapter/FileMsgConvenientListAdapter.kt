/*
 * Binds file-message rows: the sender avatar and name, a file-type icon chosen by extension, the
 * file name, a formatted size, the source-conversation label and the send time. convert passes
 * each row to bindFileDetailView, which reads a non-null MessageDetail and the conversation list
 * stored by setMessageList. The avatar view's tag holds a sender-plus-URL key, so the same avatar
 * is not requested twice for one view. Font sizes are read once, when the adapter is built.
 */
package com.zj.mobile.message.activity.msgconvenient.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.zj.mobile.bingo.util.AvaRectTransformer
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.database.entity.MessageDetail
import com.zj.mobile.message.database.entity.MessageList
import com.zj.mobile.message.utils.DateUtils
import com.zj.mobile.message.utils.GlideUtils
import com.zj.mobile.message.utils.MessageChartTypeface
import com.zj.mobile.message.utils.ToolsUtils

class FileMsgConvenientListAdapter : BaseQuickAdapter<MessageDetail, BaseViewHolder>(R.layout.item_msg_convenient_file_view) {
    /**
     * Looked up by conversation id for the source label; until it is set, every row shows the
     * default label.
     */
    private var mList: List<MessageList>? = null

    override fun convert(holder: BaseViewHolder, detail: MessageDetail?) {
        bindFileDetailView(holder, detail)
    }

    /**
     * Stores the reference only; rows already bound keep their label until they are rebound.
     */
    fun setMessageList(list: List<MessageList>) {
        mList = list
    }

    /**
     * 设置文件消息
     */
    protected fun bindFileDetailView(helper: BaseViewHolder, detail: MessageDetail?) {
        val name = helper.getView<TextView>(R.id.tv_sender_name)
        val msgTime = helper.getView<TextView>(R.id.tv_send_date)
        val msgContent = helper.getView<TextView>(R.id.tv_file_name)
        val msgSize = helper.getView<TextView>(R.id.tv_file_size)
        val msgSource = helper.getView<TextView>(R.id.tv_msg_source)
        name.textSize = nameTextSize
        msgTime.textSize = nameTextSize
        msgContent.textSize = contentTextSize
        msgSize.textSize = sizeTextSize
        msgSource.textSize = sourceTextSize

        val headImage = helper.getView<ShapeableImageView>(R.id.imv_sender_head)
        var head = detail!!.avatarImg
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
            if (headImage.tag == null || headImage.tag != detail.senderName + "" + head) {
                headImage.tag = detail.senderName + "" + head
                Glide.with(mContext).load(nameCircleDrawable).into(headImage)
            }
        }

        val fileImg = helper.getView<ImageView>(R.id.imv_file_cover)
        // With an empty filename the cover image is cleared.
        if (ToolsUtils.notIsEmpty(detail.filename)) {
            // The extension is everything after the last dot, so "report.v2.pdf" gives "pdf". With
            // no dot, lastIndexOf is -1 and the whole name, such as "README", goes to
            // fileTypeToImg.
            val fileType = detail.filename.substring(detail.filename.lastIndexOf(".") + 1)
            fileImg.setImageResource(ToolsUtils.fileTypeToImg(fileType))
        } else {
            fileImg.setImageDrawable(null)
        }
        helper.setText(R.id.tv_sender_name, detail.senderName)
        helper.setText(R.id.tv_file_name, detail.filename)
        // Size text size is overridden here with the prompt-time setting; without a size the
        // earlier sizeTextSize remains and the text is cleared.
        if (ToolsUtils.notIsEmpty(detail.size)) {
            // Size formatting is delegated to the injected file utility.
            helper.setText(R.id.tv_file_size, InjectionWrapper.getTempInjection().fileUtilsFormatFileSize(detail.size))
            val ftSize = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.PROMPT_TIME_12_13_14, 13)
            helper.getView<TextView>(R.id.tv_file_size).setTextSize(ftSize.toFloat())
        } else {
            helper.setText(R.id.tv_file_size, "")
        }
        // The last matching conversation wins, and chat names longer than 11 characters are cut to
        // 11 plus "...". Without a list or a match, the default label is kept.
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

    //字体大小
    private val contentTextSize: Float = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 20).toFloat()
    /**
     * Set when the adapter is built, before any bind. Name and time default to 18 under the
     * content key, and file size falls back to 16.
     */
    private val nameTextSize: Float = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 18).toFloat()
    private val sourceTextSize: Float = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.GROUP_NAME_13_15_17, 17).toFloat()
    private val sizeTextSize: Float = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.PROMPT_12_14_16, 16).toFloat()
}
