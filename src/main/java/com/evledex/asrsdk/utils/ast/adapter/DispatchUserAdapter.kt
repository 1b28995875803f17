/*
 * Binds contacts to rows that show name and uid, a checkbox for whether the contact is added, and
 * a path or department line.
 */
package com.evledex.asrsdk.utils.ast.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evledex.asrsdk.R
import com.evledex.asrsdk.bean.ContactUserEntity

/**
 * 通讯录的适配器
 */
class DispatchUserAdapter : BaseQuickAdapter<ContactUserEntity, BaseViewHolder>(
        R.layout.item_dispatch_contact_user, null
) {
    override fun convert(holder: BaseViewHolder, item: ContactUserEntity?) {
        val info = item as ContactUserEntity
        // For example, userName "user1" with smapUid "7" is shown as "user1<7>".
        holder.setText(R.id.tv_username, "${info.userName}<${info.smapUid}>")
        holder.setChecked(R.id.cb, info.isAdded)

        // A non-null absolutePath takes priority and the line is always shown. Otherwise the line
        // is visible only when deptName is non-null.
        if (info.absolutePath != null) {
            holder.setGone(R.id.tv_dept_name, true)
            holder.setText(R.id.tv_dept_name, info.absolutePath)
        } else {
            holder.setGone(R.id.tv_dept_name, info.deptName != null)
            holder.setText(R.id.tv_dept_name, info.deptName)
        }

    }
}
