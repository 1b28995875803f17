/*
 * Renders the rows of a proofreader status list: adapter position 0 is drawn as a fixed
 * column-title row with tinted backgrounds and no icon, ignoring that item's data, and every other
 * row shows the item's userName beside a state label, colour and left icon chosen from
 * item.position. Because rows are recycled, each branch resets the backgrounds, text colours and
 * compound drawables the other branch may have set. setStateIcon is the only place icons are sized
 * and attached.
 */
package com.evledex.asrsdk.ui.dialog

import android.widget.TextView
import androidx.core.content.ContextCompat
import ixbevio.PlaybackInfo
import ixbevio.ScreenUtils2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evledex.asrsdk.R

class AstResultNavigation : BaseQuickAdapter<PlaybackInfo, com.chad.library.adapter.base.BaseViewHolder>(R.layout.item_ast_popup_navigation, null) {
    override fun convert(helper: BaseViewHolder, item: PlaybackInfo) {
        // Hides view_circle on every row, whichever branch follows.
        helper.setGone(R.id.view_circle, false)
        if (helper.adapterPosition == 0) {
            helper.setBackgroundColor(R.id.fl_user, ContextCompat.getColor(mContext, R.color.color_F2F2F8))
            helper.setBackgroundColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.color_F8F8FA))
            helper.setText(R.id.tv_username, "校对人")
                .setText(R.id.tv_state, "状态")
                .setTextColor(R.id.tv_username, ContextCompat.getColor(mContext, R.color.color_gray_33))
                .setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.color_gray_33))
            helper.setBackgroundColor(R.id.item_view, ContextCompat.getColor(mContext, R.color.white))
            // Clears any state icon left on this recycled view by a data row.
            helper.getView<TextView>(R.id.tv_username).setCompoundDrawables(null, null, null, null)
        } else {
            val view = helper.getView<TextView>(R.id.tv_username)
            // Data rows use a selector background and transparent cells, undoing the header tints
            // a recycled view may still carry.
            helper.setBackgroundRes(R.id.item_view, R.drawable.selector_ast_record_navigation_item_bg)
            helper.setBackgroundColor(R.id.fl_user, ContextCompat.getColor(mContext, android.R.color.transparent))
            helper.setBackgroundColor(R.id.tv_state, ContextCompat.getColor(mContext, android.R.color.transparent))

            // The chain sets tv_state to gray_33 before the when argument is evaluated, so each
            // branch's setTextColor overrides that default; the when yields the label text and
            // attaches the icon as side effects, e.g. position 3 gives green text with the
            // committed icon.
            helper.setText(R.id.tv_username, item.userName).setTextColor(R.id.tv_username, ContextCompat.getColor(mContext, R.color.color_gray_33))
                .setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.color_gray_33))
                .setText(R.id.tv_state, when (item.position) {
                    //未读
                    1 -> {
                        helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.color_gray_68707F))
                        setStateIcon(view, R.drawable.ast_record_navigation_read_icon)
                        "未读"
                    }
                    //进行中
                    2 -> {
                        helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.color_gray_68707F))
                        setStateIcon(view, R.drawable.ast_record_navigation_ing_icon)
                        "进行中"
                    }
                    //已提交
                    3 -> {
                        helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.color_green_4EAE63))
                        setStateIcon(view, R.drawable.ast_record_navigation_commited_icon)
                        "已提交"
                    }
                    //已完成
                    4 -> {
                        helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.color_gray_68707F))
                        setStateIcon(view, R.drawable.ast_record_navigation_finished_icon)
                        "已完成"
                    }
                    //已重新提交
                    5 -> {
                        helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.color_green_4EAE63))
                        setStateIcon(view, R.drawable.ast_record_navigation_commited_icon)
                        "已重新提交"
                    }
                    //重新校对中
                    6 -> {
                        helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.color_gray_68707F))
                        setStateIcon(view, R.drawable.ast_record_navigation_ing_icon)
                        "重新校对中"
                    }
                    else -> {
                        // Any code outside 1 to 6 leaves an empty label, the default gray_33
                        // colour and no icon.
                        view.setCompoundDrawables(null, null, null, null)
                        ""
                    }
                })
        }
    }

    /**
     * Uses setCompoundDrawables, which draws with the bounds set here rather than the drawable's
     * intrinsic size, so the icon is a 16 dp square with a 6 dp gap before the name text.
     */
    private fun setStateIcon(view: TextView, drawableRes: Int) {
        val drawable = mContext.resources
            .getDrawable(drawableRes)
        drawable.setBounds(0, 0, ScreenUtils2.dpToPx(16f).toInt(), ScreenUtils2.dpToPx(16f).toInt())
        view.setCompoundDrawables(drawable, null, null, null)
        view.compoundDrawablePadding = ScreenUtils2.dpToPx(6f).toInt()
    }
}
