package com.zj.mobile.bingo.view

import android.view.View
import com.zj.mobile.bingo.base.BaseDialog
import com.zj.mobile.message.R

/**
 * 消息弹框
 */
class DialogRingMenu:BaseDialog(){
    override fun getLayoutResId(): Int = R.layout.dialog_ring_menu
    var onCopyFunc : (()->Unit)? =null
    var onForwardFunc : (()->Unit)?= null
    var onCancelRingFunc: (()->Unit)? =null
    var onPosSessionFunc :(()->Unit)?=null

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        // Copy and forward are hidden when their callback is null; cancelRing and posSession
        // always stay visible even without a callback.
        if (onCopyFunc == null) holder.getView(R.id.copy).visibility = View.GONE
        if (onForwardFunc == null) holder.getView(R.id.msgForward).visibility = View.GONE
        holder.getView(R.id.cancel).setOnClickListener {
            dialogDismiss()
        }
        holder.getView(R.id.cancelRing).setOnClickListener {
            // Each action runs its callback before dismissing, and dismisses even when the
            // callback is null.
            onCancelRingFunc?.invoke()
            dialogDismiss()
        }
        holder.getView(R.id.posSession).setOnClickListener {
            onPosSessionFunc?.invoke()
            dialogDismiss()
        }
        holder.getView(R.id.msgForward).setOnClickListener {
            onForwardFunc?.invoke()
            dialogDismiss()
        }
        holder.getView(R.id.copy).setOnClickListener {
            onCopyFunc?.invoke()
            dialogDismiss()
        }
    }
}
