/*
 * Binds one row per dispatched task with the assignee's name, time and word count, a status label
 * and an SMS link. hasTask splits rows into assigned ones, which show all of these, and unassigned
 * ones, which show only a fixed notice. For assigned rows the status comes from isRead first, then
 * from submitFlag and isReject. flag decides whether the SMS link is active.
 */
package com.evledex.asrsdk.adapter

import android.graphics.Paint
import android.widget.TextView
import androidx.core.content.ContextCompat
import ixbevio.AsrUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evledex.asrsdk.R
import com.evledex.asrsdk.bean.ast.DispatchTaskBean

class AstTaskDispatchHistoryAdapter : BaseQuickAdapter<DispatchTaskBean, BaseViewHolder>(R.layout.item_ast_dispatch_history) {

    public override fun convert(helper: BaseViewHolder, item: DispatchTaskBean) {
        val tvAstDispatchName = helper.getView<TextView>(R.id.tv_ast_dispatch_name)
        val tvStatus=helper.getView<TextView>(R.id.tv_status)
        tvAstDispatchName.setText(item.userName.toString())
        // Both counters are hidden first, so a recycled holder starts from the unassigned state
        // before hasTask turns them back on.
        helper.setVisible(R.id.tv_times, false)
        helper.setVisible(R.id.tv_count, false)
        if (item.hasTask) {
            helper.setVisible(R.id.tv_times, true)
            helper.setVisible(R.id.tv_count, true)
            // A missing or non-positive totalTime shows a fixed zero-minutes text. Positive values
            // are truncated to Int and formatted through AsrUtils.formatSeconds.
            if (item.totalTime != null && item.totalTime.toInt() > 0) {
                helper.setText(R.id.tv_times, AsrUtils.formatSeconds(item.totalTime.toInt()))
            } else {
                helper.setText(R.id.tv_times, "0分钟")
            }
            // numberOfWords is shown with a unit suffix appended.
            helper.setText(R.id.tv_count, item.numberOfWords + "字")
            helper.setVisible(R.id.tv_SMS_send, true)
            helper.setVisible(R.id.iv_msg, true)
            // Unread (isRead 0) takes precedence, so an unread task never shows a submitted state.
            // Submitted tasks map isReject 0, 1 and 2 to three labels, and any other value to the
            // first label. All remaining tasks show as in progress.
            if (item.isRead == 0) {
                tvStatus.text="未读"
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext,R.color.color_gray_909ab2))
            } else if (item.submitFlag){
                when(item.isReject) {
                    0 -> tvStatus.text = "已提交"
                    1 -> tvStatus.text = "已完成"
                    2 -> tvStatus.text = "已驳回"
                    else -> tvStatus.text = "已提交"
                }
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext,R.color.color_ast_dispatch_finished))
            } else{
                tvStatus.text="进行中"
                helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext,R.color.color_red_f64102))
            }
            // The SMS click listener is registered only when flag is true. When flag is false,
            // the listener is cleared and the colour and icon change.
            if (item.flag) {
                helper.setTextColor(R.id.tv_SMS_send, ContextCompat.getColor(mContext, R.color.color_blue_4080fb))
                helper.addOnClickListener(R.id.tv_SMS_send)
                helper.setImageResource(R.id.iv_msg, R.drawable.ast_dispatch_msg_enable)
            } else {
                helper.setTextColor(R.id.tv_SMS_send, ContextCompat.getColor(mContext, R.color.color_gray_909ab2))
                // Clearing the listener is needed because a recycled holder may still carry the
                // listener registered for an enabled row.
                helper.getView<TextView>(R.id.tv_SMS_send).setOnClickListener(null)
                helper.setImageResource(R.id.iv_msg, R.drawable.ast_dispatch_msg_normal)
            }
            val tvSmsSend = helper.getView<TextView>(R.id.tv_SMS_send)
            // setFlags replaces every paint flag with the underline flag alone, so anti-aliasing
            // has to be set again on the next line.
            tvSmsSend.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG) //下划线
            tvSmsSend.paint.setAntiAlias(true)//抗锯齿
        }else{
            tvStatus.text="由于人数过多 未分配任务"
            helper.setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.color_gray_909ab2))
            helper.setVisible(R.id.tv_SMS_send, false)
            helper.setVisible(R.id.iv_msg, false)
        }
    }
}
