/*
 * Supplies the content-confirm layout to BaseDialog and binds nothing, so it displays exactly as
 * inflated.
 */
package com.zj.mobile.bingo.view

import com.zj.mobile.bingo.base.BaseDialog
import com.zj.mobile.message.R

class ContentConfirmDialog private constructor():BaseDialog(){
    override fun getLayoutResId(): Int = R.layout.dialog_moa_content_confirm

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
    }
}
