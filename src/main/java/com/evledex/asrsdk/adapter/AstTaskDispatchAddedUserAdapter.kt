/*
 * Binds a selected contact row with the user name and smapUid, a department line, and a delete
 * icon whose taps go to the adapter's child-click listener.
 */
package com.evledex.asrsdk.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evledex.asrsdk.R
import com.evledex.asrsdk.bean.ContactUserEntity

class AstTaskDispatchAddedUserAdapter : BaseQuickAdapter<ContactUserEntity, BaseViewHolder>(R.layout.item_ast_task_dispatch_added, null) {
    public override fun convert(helper: BaseViewHolder, item: ContactUserEntity) {
        val tvEmailNameError = helper.getView<TextView>(R.id.tv_email_name_error)
        val tvAstDispatchName = helper.getView<TextView>(R.id.tv_crop_name)
        val tvEmailName = helper.getView<TextView>(R.id.tv_email_name)
        val tvDelete = helper.getView<ImageView>(R.id.tv_delete)
        val ivState = helper.getView<ImageView>(R.id.iv_state)

        helper.addOnClickListener(R.id.tv_delete)

        // Every view's visibility is set on each bind, so a recycled holder shows the same layout
        // whatever it held before.
        tvAstDispatchName.visibility = View.VISIBLE
        tvEmailName.visibility = View.VISIBLE
        tvEmailNameError.visibility = View.GONE
        ivState.visibility = View.GONE
        tvDelete.visibility = View.VISIBLE
        // The text reads as name<smapUid>, so name x with uid 7 gives x<7>.
        tvEmailName.text = item.userName + "<" + item.smapUid + ">"
        // absolutePath is used when it is non-null and non-empty; otherwise deptName is shown as
        // it is.
        tvAstDispatchName.text = if (!TextUtils.isEmpty(item.absolutePath))
            item.absolutePath else
            item.deptName
        tvDelete.visibility = View.VISIBLE

    }
}
