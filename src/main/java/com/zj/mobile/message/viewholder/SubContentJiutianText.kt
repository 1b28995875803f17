/*
 * Renders an answer message followed by tappable suggestions. bindItem finds the answer TextView,
 * installs the long-click listener and the text-selection helper, then parses the JSON extra into
 * answer text plus one line per suggestion, each carrying a SuggestionSpan. Tapping a suggestion
 * sends it as a new text message in the same conversation on a background thread. A long press
 * clears any selection and reports the view and current detail to listener. bindView must run
 * before bindItem, and bindItem before any long click, because textAnswer is a lateinit set there.
 */
package com.zj.mobile.message.viewholder

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.privatia.imsdk.data.IMQuestionMessage
import com.google.gson.Gson
import com.zj.mobile.bingo.view.feedback.TextSelectionHelper
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.bean.MessageSendBean
import com.zj.mobile.message.database.entity.MessageDetail
import com.zj.mobile.message.send.MessageSender
import com.zj.mobile.message.utils.MessageChartTypeface
import com.zj.mobile.message.utils.ThreadExecutorUtils
import org.json.JSONObject

@SuppressLint("SetTextI18n","MissingInflatedId")
class SubContentJiutianText: ViewHolderCallback<MessageDetail> {
    /**
     * Assigned only in bindItem; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var textAnswer : TextView
    private var rootView: View? = null
    /**
     * Read once when the object is built, with 14 passed as the fallback; later changes to the
     * setting are not picked up by this instance.
     */
    val textSize = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16,14)
    var listener : SubContentText.ItemActionListener? = null
    var detail: MessageDetail? = null
        private set
    var editable = false
    /**
     * Holds the latest text reported by the selection helper.
     */
    var lastInput: String? = ""
    var longClickListener: View.OnLongClickListener? = null
        private set

    @SuppressLint("UseKtx")
    override fun bindView(parent: ViewGroup?, horizontalTag: Boolean) {
        rootView =
            LayoutInflater.from(parent!!.context).inflate(R.layout.moa_afq_layout, parent, true)
    }

    override fun bindItem(detail: MessageDetail?) {
        this.detail = detail
        rootView ?: return
        textAnswer = rootView!!.findViewById(R.id.tv_answer)
        // Must run before bind, so the selection helper receives this listener instead of
        // null.
        bindLongClick()
        val sb = SpannableStringBuilder()
        TextSelectionHelper.bind(textAnswer, editable,false, longClickListener, object: TextSelectionHelper.ChatActionCallback{
            override fun onTextSelected(content: String?, formatContent: String?) {
                lastInput = content
                // Only a selection whose formatted text differs from its raw content counts as a
                // change for listener.
                if (!TextUtils.equals(formatContent, lastInput)) {
                    listener?.onContentChanged()
                }
            }

            override fun onForward(familyDetail: MessageDetail?) {}

            override fun onDismiss() {
                listener?.onContentChanged()
            }

            override fun onEdit(textView: EditText?, detail: MessageDetail?) {
                // The edit is forwarded only when listener, view and detail are all present.
                if (listener != null && textView != null && detail != null) {
                    listener?.onItemLongClick(textView, detail)
                }
            }

        }, null, null, false)
        detail?.let {
            // With an empty extra the built text is never set, so the TextView keeps its earlier
            // content.
            if (!TextUtils.isEmpty(it.extra)) {
                try {
                    // If parsing fails, the catch below clears the TextView so no earlier
                    // message's content stays visible.
                    val item = Gson().fromJson(it.extra, IMQuestionMessage::class.java)
                    sb.append(item.text)
                    textAnswer.setTextSize(textSize.toFloat())
                    item.suggest?.let { suggestList ->
                        if (suggestList.isNotEmpty()) {
                            // Each suggestion goes on its own line after the answer: text Hi with
                            // suggestions A and B yields Hi, A and B on three lines.
                            suggestList.forEach { suggestion ->
                                val colorSpan = ForegroundColorSpan(Color.parseColor("#32AAFF"))
                                val suggestSb = SpannableString(suggestion)
                                suggestSb.setSpan(
                                    colorSpan,
                                    0,
                                    suggestSb.length,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                // 创建可点击的Span
                                val clickableSpan =
                                    SuggestionSpan(it, suggestion)
                                // Both spans cover the whole suggestion; the clickable one holds
                                // the message detail, so a tap knows which conversation to send
                                // into.
                                suggestSb.setSpan(
                                    clickableSpan,
                                    0,
                                    suggestSb.length,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                sb.append("\n").append(suggestSb)
                            }

                        }
                    }

                    // 设置文本和可点击的Span
                    textAnswer.text = sb
                    // Without LinkMovementMethod the ClickableSpans receive no clicks; the
                    // transparent highlight hides the press colour on a tapped span.
                    textAnswer.movementMethod = LinkMovementMethod.getInstance()
                    textAnswer.highlightColor = Color.TRANSPARENT
                } catch (e: Exception) {
                    textAnswer.text = ""
                }
            }
        }
    }


    /**
     * Wraps handleLongClick in one listener object kept in longClickListener, so the same instance
     * goes to both the TextView and the selection helper.
     */
    fun bindLongClick() {
        longClickListener = object: View.OnLongClickListener {
            override fun onLongClick(p0: View?): Boolean = handleLongClick(this@SubContentJiutianText, p0)
        }
        textAnswer.setOnLongClickListener(longClickListener)
    }

    /**
     * Clears any text selection, reports to listener, and returns true so the long press is
     * consumed.
     */
    private fun handleLongClick(owner: SubContentJiutianText, view: View?): Boolean  {
        TextSelectionHelper.clearSelection()
        owner.notifyListener()

        return true
    }

    /**
     * Does nothing without a listener; otherwise passes textAnswer and the stored detail, which
     * may be null.
     */
    fun notifyListener() {
        val callback = listener ?: return
        val viewToReport = detail
        callback.onItemLongClick(textAnswer, viewToReport)
    }

    // 自定义Span用于处理点击事件
    class SuggestionSpan(private val detail: MessageDetail,private val suggestion: String) : ClickableSpan() {
        /**
         * Sending runs on the shared pool, keeping it off the UI thread that delivered the click.
         */
        override fun onClick(widget: View) {
            // 在后台线程中把所点击的建议内容作为消息发送
            ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute {
                sendSuggestion(detail, suggestion)
            }

        }
        /**
         * Builds a text message from the suggestion, with sender fields filled from myName,
         * myPhoto and myIMPhone, the target taken from the message's avatarImg, and sent into its
         * conversation_id.
         */
        private fun sendSuggestion(detail: MessageDetail,suggestion: String) {
            val sender = InjectionWrapper.getTempInjection().myName()
            val photo = InjectionWrapper.getTempInjection().myPhoto()
            val iMPhone = InjectionWrapper.getTempInjection().myIMPhone()
            val target = detail.avatarImg

             MessageSender.sendMessage(MessageSendBean(MessageSendBean.SenderAndReciver(
                sender,photo,iMPhone,"智信助手",target,"",sender,"13000000001",
                detail.conversation_id,
                JSONObject()), MessageSendBean.SenderContent.buildText(suggestion, "")))
        }
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false  // 去掉下划线
            ds.color = Color.parseColor("#32AAFF")  // 设置链接颜色
        }
    }


}
