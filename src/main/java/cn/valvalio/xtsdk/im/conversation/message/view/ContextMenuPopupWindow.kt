/*
 * Builds a popup of context-menu actions for one message. show fills a grid with the given
 * wrappers and sizes the window by their count. On a tap it dismisses itself and reflectively
 * calls the chosen method on the message's view holder, first showing a confirm dialog when the
 * item asks for one.
 */
package cn.valvalio.xtsdk.im.conversation.message.view

import android.content.Context
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.valvalio.xtsdk.core.utils.ResourceUtils
import cn.valvalio.xtsdk.core.view.DialogUtils
import cn.valvalio.xtsdk.im.R
import cn.valvalio.xtsdk.im.conversation.adapter.MessagePopupWindowAdapter
import cn.valvalio.xtsdk.im.conversation.message.holder.BaseMessageViewHolder
import cn.valvalio.xtsdk.im.conversation.message.model.MessageItem
import java.lang.reflect.InvocationTargetException

class ContextMenuPopupWindow:PopupWindow() {

    private lateinit var messagePopupWindowAdapter: MessagePopupWindowAdapter

    /**
     * Each call inflates a fresh view and adapter, replacing the earlier ones, and configures the
     * window without displaying it. The list must not be empty, because GridLayoutManager rejects
     * a span count of 0.
     */
    fun show(context: Context,viewHolder: BaseMessageViewHolder,itemView: View,message: MessageItem,list:List<ContextMenuItemWrapper>) {
        val view = View.inflate(context, R.layout.message_popwindow, null)
        contentView = view
        messagePopupWindowAdapter = MessagePopupWindowAdapter()
        val rvMessageTag:RecyclerView = view.findViewById(R.id.rvMessageTag)
        rvMessageTag.adapter = messagePopupWindowAdapter
        // With more than five items the grid keeps five columns in a fixed 260 by 124 dp box; for
        // example, seven items wrap as a row of five and a row of two.
        if(list.size>5){  //两行排列
            height = context.applicationContext.resources.displayMetrics.let { ResourceUtils.dpToPx(124f) }
            width = ResourceUtils.dpToPx(260f)
            rvMessageTag.layoutManager = GridLayoutManager(context,5)
        }else{//单个排列
            height = context.applicationContext.resources.displayMetrics.let { ResourceUtils.dpToPx(70f) }
            // A single row sized to fit: three items give 3 * 50 + 14 = 164 dp wide.
            width = ResourceUtils.dpToPx(list.size * 50f + 14)
            rvMessageTag.layoutManager = GridLayoutManager(context,list.size)
        }
        rvMessageTag.isNestedScrollingEnabled=false
        rvMessageTag.setHasFixedSize(true)
        rvMessageTag.isFocusable = false
        messagePopupWindowAdapter.setList(list)
        // The popup closes before the action runs, on both paths.
        messagePopupWindowAdapter.setOnItemClickListener { adapter, view, i ->
            dismiss()
            val contextMenus = adapter.data[i] as ContextMenuItemWrapper
            if (contextMenus.contextMenuItem.confirm) {
                // getPreview supplies the dialog text for this tag; the lambda runs the method and
                // then dismisses the dialog.
                val previewText: String = viewHolder.getPreview(context, contextMenus.contextMenuItem.tag)
                DialogUtils.showConfirmDialog(context, previewText
                ) { dialogInterface, which ->
                    try {
                        // The reflected method must accept (View, MessageItem) and be callable on
                        // this viewHolder.
                        contextMenus.method.invoke(viewHolder, itemView, message)
                    } catch (e: IllegalAccessException) {
                        e.printStackTrace()
                    } catch (e: InvocationTargetException) {
                        e.printStackTrace()
                    }
                    dialogInterface.dismiss()
                }
            } else {
                contextMenus.method.invoke(viewHolder, itemView, message)
            }
        }
    }
}
