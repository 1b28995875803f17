/*
 * Binds an email search result with the address and user name on one line and the department path
 * below it.
 */
package com.evledex.asrsdk.adapter

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evledex.asrsdk.R
import com.evledex.asrsdk.bean.ContactUserEntity

class EmailSearchAdapter :
    BaseQuickAdapter<ContactUserEntity, BaseViewHolder>(R.layout.item_email_search, null) {

    public override fun convert(helper: BaseViewHolder, item: ContactUserEntity) {
        val tvEmailName = helper.getView<TextView>(R.id.tv_email_name)
        val tvDeptPath = helper.getView<TextView>(R.id.tv_dept_path)
        tvEmailName.text = item.email + "<" + item.userName + ">"
        // absolutePath is used when it is non-empty, otherwise deptName. For example, an empty
        // path with department Sales shows Sales.
        tvDeptPath.text =
            if (!TextUtils.isEmpty(item.absolutePath)) item.absolutePath else item.deptName

    }

}
