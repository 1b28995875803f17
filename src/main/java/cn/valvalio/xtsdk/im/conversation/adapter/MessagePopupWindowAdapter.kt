/*
 * Adapter for the message context-menu grid that turns each wrapped ContextMenuItem tag into a
 * label and an icon. convert passes the same tag to getTitle and getIconResId, so a new menu tag
 * needs a branch in both.
 */
package cn.valvalio.xtsdk.im.conversation.adapter

import cn.valvalio.xtsdk.core.base.baseadapter.BaseAdapter2
import cn.valvalio.xtsdk.core.base.baseadapter.viewholder.BaseViewHolder
import cn.valvalio.xtsdk.im.R
import cn.valvalio.xtsdk.im.conversation.message.view.ContextMenuItemWrapper

class MessagePopupWindowAdapter: BaseAdapter2<ContextMenuItemWrapper, BaseViewHolder>(R.layout.item_message_popwindow){


    /**
     * The label and the icon are looked up separately, so a tag missing from one lookup still
     * shows that lookup's default.
     */
    override fun convert(holder: BaseViewHolder, item: ContextMenuItemWrapper) {
        holder.setText(R.id.tvMessageTag,getTitle(item.contextMenuItem.tag))
        holder.setImageResource(R.id.ivMessageTag,getIconResId(item.contextMenuItem.tag))
    }

    /**
     * Matching is exact on the tag string; null or any tag outside the eight listed falls to the
     * 未设置 label.
     */
    fun getTitle(tag:String?):String{
        return when(tag){
            "recall"->{
                "撤回"
            }
            "quote"->{
                "引用"
            }
            "forward"->{
                "转发"
            }
            "delete"->{
                "删除"
            }
            "multiCheck"->{
                "多选"
            }
            "clip"->{
                "复制"
            }
            "shareFile"->{
                "分享"
            }
            "chanelPrivateChat"->{
                "私聊"
            }
            else->{
                "未设置"
            }
        }
    }

    /**
     * Mirrors getTitle branch for branch. Unmatched or null tags get R.drawable.av_handfree, the
     * only result taken from drawable rather than mipmap.
     */
    fun getIconResId(tag:String?):Int{
        return when(tag){
            "recall"->{
                R.mipmap.recall
            }
            "quote"->{
                R.mipmap.quote
            }
            "forward"->{
                R.mipmap.forward
            }
            "delete"->{
                R.mipmap.delete
            }
            "multiCheck"->{
                R.mipmap.multicheck
            }
            "clip"->{
                R.mipmap.clip
            }
            "shareFile"->{
                R.mipmap.file_share
            }
            "chanelPrivateChat"->{
                R.mipmap.chanel_private_chat
            }
            else->{
                R.drawable.av_handfree
            }
        }
    }
}
