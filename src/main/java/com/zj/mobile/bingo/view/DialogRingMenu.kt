/*
 * Shows a message action menu whose entries run optional callbacks and then dismiss the dialog.
 * Callers chain the setters before the view is bound.
 */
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

    /**
     * Each setter returns this dialog so configuration can be chained, e.g.
     * DialogRingMenu().setOnCopyFunc{…}.setOnForwardFunc{…}.
     */
    fun setOnCopyFunc(func: () -> Unit): DialogRingMenu = apply { onCopyFunc = func }
    fun setOnForwardFunc(func: () -> Unit): DialogRingMenu = apply { onForwardFunc = func }
    fun setOnCancelRingFunc(func: () -> Unit): DialogRingMenu = apply { onCancelRingFunc = func }
    fun setOnPosSessionFunc(func: () -> Unit): DialogRingMenu = apply { onPosSessionFunc = func }

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        // Visibility is decided once, at bind time: copy and forward are hidden when their
        // callbacks are null, while cancelRing and posSession always stay visible.
        if (onCopyFunc == null) holder.getView<View>(R.id.copy).visibility = View.GONE
        if (onForwardFunc == null) holder.getView<View>(R.id.msgForward).visibility = View.GONE
        holder.getView<View>(R.id.cancel).setOnClickListener {
            dialogDismiss()
        }
        holder.getView<View>(R.id.cancelRing).setOnClickListener {
            // The callback runs before dismissal; if it is null, the click only closes the dialog.
            onCancelRingFunc?.invoke()
            dialogDismiss()
        }
        holder.getView<View>(R.id.posSession).setOnClickListener {
            onPosSessionFunc?.invoke()
            dialogDismiss()
        }
        holder.getView<View>(R.id.msgForward).setOnClickListener {
            onForwardFunc?.invoke()
            dialogDismiss()
        }
        holder.getView<View>(R.id.copy).setOnClickListener {
            onCopyFunc?.invoke()
            dialogDismiss()
        }
    }
}
