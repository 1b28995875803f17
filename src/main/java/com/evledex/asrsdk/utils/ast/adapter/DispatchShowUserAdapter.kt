/*
 * Binds each selected ContactUserEntity to a row that shows its userName and has a close icon.
 */
package com.evledex.asrsdk.utils.ast.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evledex.asrsdk.R
import com.evledex.asrsdk.bean.ContactUserEntity

class DispatchShowUserAdapter : BaseQuickAdapter<ContactUserEntity, BaseViewHolder>(
        R.layout.item_ast_dispatch_show_user, null
) {
    override fun convert(holder: BaseViewHolder, item: ContactUserEntity?) {
        val info = item as ContactUserEntity
        holder.setText(R.id.tv_username, info.userName)
        // Registering the child click routes taps on the close icon to the adapter's item-child
        // click listener.
        holder.addOnClickListener(R.id.iv_close)
    }
}
