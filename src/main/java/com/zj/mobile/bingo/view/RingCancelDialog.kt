/*
 * Shows a dialog that previews one chat message, with its sender, send time and a body chosen by
 * message type, plus cancel and confirm buttons. Callers open it through show(fragmentManager,
 * messageDetail), which stores the message before showing. onSaveInstanceState saves the message
 * and onCreateView reads it back when the dialog is recreated. convertView binds every view and
 * makes one type-specific container visible, then fills in the sender name and send time. Cancel
 * calls dialogDismiss() and confirm calls dialogDismiss(true).
 */
package com.zj.mobile.bingo.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.GsonUtils
import com.privatia.imsdk.data.IMCombineForwardMessage
import com.google.gson.Gson
import com.zj.mobile.bingo.base.BaseDialog
import com.zj.mobile.message.R
import com.zj.mobile.message.bean.ResponseMessageDetailsBean
import com.zj.mobile.message.database.entity.MessageDetail
import com.zj.mobile.message.utils.DateUtils
import com.zj.mobile.message.utils.ToolsUtils
import com.zj.mobile.message.utils.helper.ViewHolderHelperOfFile
import com.zj.mobile.message.utils.helper.ViewHolderHelperOfImg

class RingCancelDialog: BaseDialog() {

    /**
     * Assigned by show() or restored in onCreateView and read without a check in convertView and
     * onSaveInstanceState, so reading it before either assignment throws the lateinit exception.
     */
    private lateinit var messageDetail: MessageDetail
    //底部按钮
    private lateinit var tvCancel : TextView
    private lateinit var tvConfirm : TextView
    //上部
    private lateinit var tvSendTime : TextView
    private lateinit var tvSendName : TextView
    //文本类型消息
    private lateinit var layoutText : View
    private lateinit var layout_text_content : TextView
    private lateinit var layout_text_title : TextView
    private lateinit var layout_text_line : TextView
    private lateinit var layout_text_line1 : TextView
    //图片类型
    private lateinit var layoutImage : ViewGroup
    private lateinit var layout_image_content : ImageView
    //语音类型
    private lateinit var layoutAudio : View
    private lateinit var layout_audio_ll : ViewGroup
    private lateinit var layout_audio_image : ImageView
    private lateinit var layout_audio_time : TextView
    //视频类型
    private lateinit var layoutVideo : ViewGroup
    private lateinit var layout_video_image : ImageView
    private lateinit var layout_video_dur : TextView
    //文件类型
    private lateinit var layoutFile : View
    private lateinit var layout_file_type : ImageView
    private lateinit var layout_file_name : TextView
    private lateinit var layout_file_size : TextView
    //合并转发
    private lateinit var layoutCombine : View
    private lateinit var layout_combine_title : TextView
    private lateinit var layout_combine_content : TextView

    override fun getLayoutResId(): Int {
        // This layout must contain every id looked up in convertView, including all six type
        // containers.
        return R.layout.dialog_ring_cancel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reads the object stored under the key used in onSaveInstanceState; a missing key, or a
        // value that is not a MessageDetail, leaves the field untouched.
        savedInstanceState?.getSerializable("messageDetail")?.let {
            if (it is MessageDetail) {
                messageDetail = it
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves under the key that onCreateView reads.
        outState.putSerializable("messageDetail", messageDetail)
    }

    /**
     * Binds all views first, then the type body, then sender and time; every value comes from
     * messageDetail, which must already be set.
     */
    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        // Turns off closing by an outside tap, so a stray touch does not dismiss the dialog.
        setCanceledOnTouchOutside(false)
        tvCancel = holder.getView(R.id.dialog_alert_cancel)
        tvConfirm = holder.getView(R.id.dialog_alert_ok)
        tvSendTime = holder.getView(R.id.send_time)
        tvSendName = holder.getView(R.id.send_name)
        tvCancel.setOnClickListener {
            dialogDismiss()
        }
        tvConfirm.setOnClickListener {
            // The two handlers differ only in the true passed to dialogDismiss here.
            dialogDismiss(true)
        }

        //=========== 文本类型 ===========
        layout_text_content = holder.getView(R.id.layout_text_content)
        layoutText = holder.getView(R.id.layout_text)
        layout_text_title = holder.getView(R.id.layout_text_title)
        layout_text_line = holder.getView(R.id.layout_text_line)
        layout_text_line1 = holder.getView(R.id.layout_text_line1)
        //=========== 图片类型 ===========
        layout_image_content = holder.getView(R.id.layout_image_content)
        layoutImage = holder.getView(R.id.layout_image)
        //=========== 语音类型 ===========
        layout_audio_image = holder.getView(R.id.layout_audio_image)
        layout_audio_ll = holder.getView(R.id.layout_audio_ll)
        layout_audio_time = holder.getView(R.id.layout_audio_time)
        layoutAudio = holder.getView(R.id.layout_audio)
        //=========== 视频类型 ===========
        layoutVideo = holder.getView(R.id.layout_video)
        layout_video_dur = holder.getView(R.id.layout_video_dur)
        layout_video_image = holder.getView(R.id.layout_video_image)
        //=========== 文件类型 ===========
        layoutFile = holder.getView(R.id.layout_file)
        layout_file_type = holder.getView(R.id.layout_file_type)
        layout_file_name = holder.getView(R.id.layout_file_name)
        layout_file_size = holder.getView(R.id.layout_file_size)
        //=========== 合并转发 ===========
        layoutCombine = holder.getView(R.id.layout_combine)
        layout_combine_title = holder.getView(R.id.layout_combine_title)
        layout_combine_content = holder.getView(R.id.layout_combine_content)
        // A null mergeType skips every body layout, and an unknown value matches the empty else
        // branch. In both cases sender and time are still filled in below. Each branch sets only
        // its own container to VISIBLE.
        messageDetail.mergeType?.let {value ->
            when (value) {
                "text" -> {
                    layoutText.visibility = View.VISIBLE
                    // When replyContent parses to a quoted message, the title reads parentName, a
                    // colon, then parentContent (for example "name:content") and its two divider
                    // lines are shown above the text. Otherwise all three are hidden and only
                    // messageContent appears.
                    GsonUtils.fromJson(messageDetail.replyContent,ResponseMessageDetailsBean.ReplyMessage::class.java)?.let {
                        layout_text_title.visibility = View.VISIBLE
                        layout_text_line.visibility = View.VISIBLE
                        layout_text_line1.visibility = View.VISIBLE
                        val stringBuffer = StringBuffer()
                        stringBuffer.append(it.parentName)
                        stringBuffer.append(":")
                        stringBuffer.append(it.parentContent)
                        layout_text_title.text = stringBuffer
                        layout_text_content.text = messageDetail.messageContent
                    } ?: kotlin.run {
                        layout_text_title.visibility = View.GONE
                        layout_text_line.visibility = View.GONE
                        layout_text_line1.visibility = View.GONE
                        layout_text_content.text = messageDetail.messageContent
                    }
                }
                "image" -> {
                    layoutImage.visibility = View.VISIBLE
                    ViewHolderHelperOfImg.refresh(layoutImage, true, messageDetail, layout_image_content, layout_image_content)
                }
                "audio" ->{
                    layoutAudio.visibility = View.VISIBLE
                    // duration is divided as an integer, so 2500 gives 2 and anything below 1000
                    // gives 0.
                    val duration = messageDetail.duration / 1000
                    // A zero or negative result is raised to 1, so a 400 ms clip is labelled 1''.
                    val result = if (duration > 0) duration else 1
                    "${result}''".also { layout_audio_time.text = it }
                }
                "video" -> {
                    layoutVideo.visibility = View.VISIBLE

                    // The same helper as the image branch loads the video preview into
                    // layout_video_image.
                    ViewHolderHelperOfImg.refresh(layoutVideo, true, messageDetail, layout_video_image, layout_video_image)
                    val duration = messageDetail.duration / 1000
                    val result = if (duration > 0) duration else 1
                    // The whole seconds, at least 1, are turned into display text by secondToTime.
                    layout_video_dur.text = ToolsUtils.secondToTime(result)
                }
                "file" -> {
                    layoutFile.visibility = View.VISIBLE
                    // The helper fills the name, type icon and size views from the same message
                    // detail.
                    ViewHolderHelperOfFile.refresh(messageDetail, layout_file_name, layout_file_type, layout_file_size)
                }
                "template/combine_forward" -> {
                    layoutCombine.visibility = View.VISIBLE
                    val gson = Gson()
                    // Parses extra into a combine-forward message, whose title and content fill
                    // the two text views.
                    val message: IMCombineForwardMessage = gson.fromJson(messageDetail.extra, IMCombineForwardMessage::class.java)
                    layout_combine_title.text = message.title
                    layout_combine_content.text = message.content
                }
                else -> {
                }
            }
        }
        // Runs for every mergeType, including null and unmatched values.
        val time =
            DateUtils.getMsgCartShowTime(messageDetail.messageSendTime)
        tvSendName.text = messageDetail.senderName
        // The label keeps a leading space before the Chinese "sent at" text and the formatted
        // time.
        tvSendTime.text = " 发送于 $time"
    }

    fun show(
            fragmentManager: FragmentManager,
            messageDetail: MessageDetail
    ) {
        // Assigned before show() so that convertView and onSaveInstanceState find the message.
        this.messageDetail = messageDetail
        show(fragmentManager)
    }
}
