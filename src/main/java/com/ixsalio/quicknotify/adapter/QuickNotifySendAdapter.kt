/*
 * Binds each sent notification to one row of a RecyclerView list. For every item it parses `time`
 * as a JSON `StringListBean2` of feedback members and `remark` as a JSON list of `AttachmentInfo`.
 * It resolves the receiver names in `item.attachments` to contacts through the notify service and
 * fills in the counts, time, like state and margins. A resend tap copies the item into a
 * `QuickNotifyDraftBean` and opens `QuickNotifyCreateActivity`. A like tap forwards the item to
 * `notifyService.updateNotifyLike`.
 */
package com.ixsalio.quicknotify.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SizeUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixsalio.quicknotify.R
import com.ixsalio.quicknotify.activity.QuickNotifyCreateActivity
import com.ixsalio.quicknotify.api.ApiManager
import com.ixsalio.quicknotify.base.BaseRecyclerAdapter
import com.ixsalio.quicknotify.bean.AttachmentInfo
import com.ixsalio.quicknotify.bean.NotifyExtraBean
import com.ixsalio.quicknotify.bean.QuickNotifyDetailBean2
import com.ixsalio.quicknotify.bean.QuickNotifyDraftBean
import com.ixsalio.quicknotify.bean.StringListBean2
import com.ixsalio.quicknotify.util.ClickUtils
import com.ixsalio.quicknotify.util.CountFormatter
import com.ixsalio.quicknotify.util.DisplayUtils

/**
 * Description: 已发通知列表adapter
 */
class QuickNotifySendAdapter(context: Context?, list: ArrayList<QuickNotifyDetailBean2>?) :
    BaseRecyclerAdapter<QuickNotifyDetailBean2>(context, list) {

    /**
     * Every view type uses the same row layout.
     */
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.qn_item_notify_send_item
    }

    override fun convert(holder: ViewHolder, position: Int, item: QuickNotifyDetailBean2) {
        // Malformed JSON gives null instead of an exception. A null `feedbackBean` hides the
        // feedback count and leaves the resend draft without feedback members.
        val feedbackBean = try {
            Gson().fromJson(item.time, StringListBean2::class.java)
        } catch (e: Exception) {
            null
        }
        // The `TypeToken` keeps the generic element type so Gson builds `AttachmentInfo` objects.
        // A parse failure gives null, which hides the attachment view.
        val attachments = try {
            Gson().fromJson<ArrayList<AttachmentInfo>>(
                    item.remark,
                    object : TypeToken<ArrayList<AttachmentInfo>>() {}.type
            )
        } catch (e: Exception) {
            null
        }

        //附件view
        holder.getView(R.id.view_attachment).visibility =
                if (attachments.isNullOrEmpty()) View.GONE else View.VISIBLE

        // The listener is set again on each bind, so a recycled row acts on its current item.
        holder.getView(R.id.tv_resend).setOnClickListener {
            onResendClick(item, feedbackBean, it)
        }

        // The receiver text is built from the contacts found here, so names with no contact are
        // not counted.
        val list = ArrayList<NotifyExtraBean>()
        item.attachments?.forEach { attachment ->
            if (!TextUtils.isEmpty(attachment.name)) {
                // A receiver name is skipped if the notify service is absent or returns null for it.
                ApiManager.getInstance().notifyService?.getContactBean(attachment.name)?.let { list.add(it) }
            }
        }
        // For example, two contacts with `secondText` "A" and "B" give the receive string
        // formatted with 2 and "A、B".
        holder.setText2(R.id.tv_send_to, buildReceiverText(list))

        holder.setText2(R.id.tv_title, item.subtitle)
        holder.setText2(R.id.tv_content, item.author)

        //阅读数量
        holder.setText2(R.id.tv_read, context.getString(R.string.qn_notify_read_num, item.replyCount))

        //反馈数量
        holder.setText2(R.id.tv_feedback, context.getString(R.string.qn_notify_feedback_num, item.shareCount))

        //时间
        holder.setText2(R.id.tv_time, DisplayUtils.formatTime(item.idText?.toLongOrNull()))

        //显隐
        holder.getView(R.id.tv_content).visibility =
                if (DisplayUtils.isBlank(item.author)) View.GONE else View.VISIBLE
        // The feedback count is shown only when the feedback JSON parsed and holds at least one
        // member.
        holder.getView(R.id.tv_feedback).visibility =
                if (feedbackBean == null || feedbackBean.items.isNullOrEmpty()) View.GONE else View.VISIBLE

        //点赞数量显示
        holder.setText2(R.id.tv_like_num, CountFormatter.formatCount(item.likeCount))

        //点赞按钮图标
        item.readCount?.let {
            // A value of 1 selects the blue icon; any other non-null value shows gray. When
            // readCount is null the gray icon is shown and the like click listener is cleared.
            holder.setImageResource2(R.id.iv_like,
                    if (it == 1) R.drawable.ic_qn_like_blue else R.drawable.ic_qn_like_gray)
            // Inside this listener `it` is the clicked View, not `readCount`.
            holder.getView(R.id.iv_like).setOnClickListener {
                onLikeClick(item, it)
            }
        } ?: run {
            holder.setImageResource2(R.id.iv_like, R.drawable.ic_qn_like_gray)
            // Clearing the listener stops a recycled row from keeping the like action of an
            // earlier item.
            holder.getView(R.id.iv_like).setOnClickListener(null)
        }

        // Only the last row gets a 12dp bottom margin. Other rows are set back to 0, so recycled
        // views do not keep the extra space.
        val margin = if (position == itemCount - 1) SizeUtils.dp2px(12f) else 0
        val params = holder.getView(R.id.rl_parent).layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = margin
        // The params are assigned again so the view lays itself out with the new margin.
        holder.getView(R.id.rl_parent).layoutParams = params
    }

    /**
     * Rapid repeat taps are dropped. The receivers are copied as raw names, with no contact
     * lookup.
     */
    private fun onResendClick(item: QuickNotifyDetailBean2, feedbackBean: StringListBean2?, view: View) {
        if (ClickUtils.isFastClick()) {
            return
        }
        val bean = QuickNotifyDraftBean().apply {
            sendAgain = true
            title = item.subtitle
            content = item.author
            // Feedback members are copied only when the parse succeeded and the item list is
            // non-null.
            feedbackBean?.items?.let { feedback?.addAll(it) }
            item.attachments?.forEach { attachment ->
                if (!TextUtils.isEmpty(attachment.name)) {
                    // Empty names are filtered out before being added, as in `convert`.
                    receiver?.add(attachment.name!!)
                }
            }
        }
        QuickNotifyCreateActivity.start(context, bean)
    }

    private fun onLikeClick(item: QuickNotifyDetailBean2, view: View) {
        if (ClickUtils.isFastClick()) {
            return
        }
        val notifyService = ApiManager.getInstance().notifyService
        // The flag is true only when `readCount` is exactly 0, so 1 or null send false. The row's
        // icon is not changed here.
        notifyService?.updateNotifyLike(item.title, item.readCount != null && item.readCount == 0)
    }

    private fun buildReceiverText(list: List<NotifyExtraBean>?): String {
        val builder = StringBuilder()
        if (list == null) return builder.toString()
        // An empty list gives a count of 0 and an empty name string.
        val size = list.size
        list.forEachIndexed { index, bean ->
            builder.append(bean.secondText ?: "")
            if (index < list.size - 1) {
                builder.append("、")
            }
        }
        return context.getString(R.string.qn_notify_receive_num, size, builder.toString())
    }
}
