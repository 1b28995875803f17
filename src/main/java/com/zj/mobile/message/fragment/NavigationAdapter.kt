/*
 * Renders the breadcrumb of organization levels: the first crumb shows its bare orgName, each
 * later one is prefixed with " > ", so ["A","B"] reads "A > B".
 */
package com.zj.mobile.message.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zj.mobile.message.R
import com.zj.mobile.message.bean.OrgNavigation

class NavigationAdapter(layoutResId: Int, list: ArrayList<OrgNavigation>) : BaseQuickAdapter<OrgNavigation, BaseViewHolder>(layoutResId, list) {
    override fun convert(helper: BaseViewHolder, item: OrgNavigation?) {
        item ?: return
        // A position of 0 or below, including RecyclerView's NO_POSITION of -1, gets no separator.
        val adapterPosition = helper.adapterPosition
        helper.setText(R.id.tv_name, if (adapterPosition > 0) " > ${item.orgName}" else item.orgName)
    }
}
