/*
 * Shows a two-level list in which each SplitSectionBean header (item type 0) expands to reveal its
 * SectionBean rows (item type 1), using the library's expand and collapse support. The init block
 * maps each type to a layout. convert casts the item according to the holder's view type, so type
 * 0 items must be SplitSectionBean and type 1 items must be SectionBean.
 */
package com.evledex.asrsdk.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.evledex.asrsdk.R
import com.evledex.asrsdk.bean.ast.SectionBean
import com.evledex.asrsdk.bean.ast.SplitSectionBean

class AstExpandSectionAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {
    init {
        addItemType(0, R.layout.item_ast_section_expand_first)
        addItemType(1, R.layout.item_ast_dispatch_section)
    }

    public override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            0 -> {
                val bean = item as SplitSectionBean
                // The arrow is hidden when the header has no sections, since expanding it would
                // reveal nothing.
                if (bean.sectionList.isEmpty()) {
                    holder.setVisible(R.id.iv_down, false)
                } else {
                    holder.setVisible(R.id.iv_down, true)
                }
                holder.setText(R.id.tv_username, bean.username)
                    .setText(R.id.tv_word_count, bean.wordCount)
                holder.itemView.setOnClickListener {
                    // The position is read at click time rather than at bind, because expanding or
                    // collapsing rows above this header shifts its position.
                    val pos = holder.adapterPosition
                    if (bean.isExpanded) {
                        collapse(pos)
                    } else {
                        expand(pos)
                    }
                }
            }
            1 -> {
               val bean= item as SectionBean
                holder.setText(
                    R.id.tv_time, bean.startTime
                )
                    .setText(R.id.tv_section_content, bean.sectionContent)


            }
        }

    }
}
