/*
 * Binds a contact search result with the name and smapUid, the department path, and a marker for
 * contacts already added.
 */
package com.evledex.asrsdk.adapter

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evledex.asrsdk.R
import com.evledex.asrsdk.bean.ContactUserEntity

class AstTaskDispatchSearchAdapter : BaseQuickAdapter<ContactUserEntity, BaseViewHolder>(R.layout.item_ast_dispatch_search) {

    public override fun convert(helper: BaseViewHolder, item: ContactUserEntity) {
        val tvAstDispatchName = helper.getView<TextView>(R.id.tv_ast_dispatch_name)
        val tvAstDeptPath = helper.getView<TextView>(R.id.tv_dept_path)
        tvAstDispatchName.text =item.userName + "<" + item.smapUid + ">"
        // Falls back to deptName, and to an empty string when deptName is also null.
        tvAstDeptPath.text =  if (!TextUtils.isEmpty(item.absolutePath)) item.absolutePath else item.deptName ?:""
        // The already-added marker is shown when isAdded is true and hidden otherwise.
        helper.setGone(R.id.iv_already_added, item.isAdded)

    }

}
