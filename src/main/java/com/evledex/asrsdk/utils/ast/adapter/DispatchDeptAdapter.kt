/*
 * Binds each ContactDeptEntity to a row by showing its deptName. Passing null as the initial data
 * starts the adapter with an empty list.
 */
package com.evledex.asrsdk.utils.ast.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evledex.asrsdk.R
import com.evledex.asrsdk.bean.ContactDeptEntity

class DispatchDeptAdapter : BaseQuickAdapter<ContactDeptEntity, BaseViewHolder>(
        R.layout.item_dispatch_contact_dept, null
) {
    override fun convert(holder: BaseViewHolder, item: ContactDeptEntity?) {
        // The cast throws if the item is null.
        val info = item as ContactDeptEntity
        holder.setText(R.id.tv_dept_name, info.deptName)
    }
}
