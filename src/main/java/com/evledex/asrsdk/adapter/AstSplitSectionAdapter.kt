/*
 * Binds one card per user with the name, word count and duration, plus a nested list of that
 * user's sections that the arrow opens or shuts. The open state lives on the item in
 * isShowSections. A tap flips that flag and rebinds the row, and convert reads the flag back to
 * set the list's visibility and the arrow icon. Each bind builds a new DispatchSectionAdapter over
 * the item's sectionList.
 */
package com.evledex.asrsdk.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evledex.asrsdk.R
import com.evledex.asrsdk.bean.ast.SplitSectionBean

class AstSplitSectionAdapter : BaseQuickAdapter<SplitSectionBean, BaseViewHolder>(R.layout.item_ast_section_user_split, null) {

    public override fun convert(helper: BaseViewHolder, item: SplitSectionBean) {
        helper.setText(R.id.tv_username, item.username)
        val rvSectionContent = helper.getView<RecyclerView>(R.id.rv_section_content)
        val sectionAdapter = DispatchSectionAdapter(item.sectionList)
        val ivDown = helper.getView<ImageView>(R.id.iv_down)
        sectionAdapter.bindToRecyclerView(rvSectionContent)
        // A user with no sections shows the fixed notice text in place of the times and word
        // count, and the arrow is hidden.
        if (item.sectionList.isEmpty()) {
            // In this library setGone(id, false) hides the view and setGone(id, true) shows it.
            helper.setGone(R.id.tv_times, false)
            helper.setGone(R.id.tv_word_count, false)
            helper.setGone(R.id.tv_desc, true)
            helper.setText(R.id.tv_desc, "由于人数过多 未分配任务")
            ivDown.visibility = View.GONE
        } else {
            helper.setText(R.id.tv_word_count, item.wordCount)
            helper.setGone(R.id.tv_times, true)
            helper.setGone(R.id.tv_word_count, true)
            helper.setGone(R.id.tv_desc, false)
            helper.setText(R.id.tv_times, item.getTimes())
            ivDown.visibility = View.VISIBLE
        }
        if (item.isShowSections) {
            rvSectionContent.visibility = View.VISIBLE
            ivDown.setImageResource(R.drawable.ast_arrow_up)
        } else {
            rvSectionContent.visibility = View.GONE
            ivDown.setImageResource(R.drawable.ast_down)
        }
        ivDown.setOnClickListener {
            item.isShowSections = !item.isShowSections
            // Rebinding at the current adapterPosition applies the flipped flag through the branch
            // above, which swaps the list visibility and the arrow icon.
            notifyItemChanged(helper.adapterPosition)
        }
    }


}
