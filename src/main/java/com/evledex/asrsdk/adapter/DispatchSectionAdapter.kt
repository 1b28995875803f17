/*
 * Binds each SectionBean into a row of start time and section text, over a list passed in at
 * construction. AstSplitSectionAdapter builds one of these for each user card's nested list.
 */
package com.evledex.asrsdk.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evledex.asrsdk.R
import com.evledex.asrsdk.bean.ast.SectionBean

class DispatchSectionAdapter(data: MutableList<SectionBean>) : BaseQuickAdapter<SectionBean, BaseViewHolder>(R.layout.item_ast_dispatch_section, data) {


    public override fun convert(helper: BaseViewHolder, item: SectionBean) {

        helper.setText(
            R.id.tv_time, item.startTime
        )
            .setText(R.id.tv_section_content, item.sectionContent)
    }
}
