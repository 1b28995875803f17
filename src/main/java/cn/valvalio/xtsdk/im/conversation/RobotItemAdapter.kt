package cn.valvalio.xtsdk.im.conversation

import android.widget.TextView
import cn.valvalio.xtsdk.core.base.baseadapter.BaseAdapter2
import cn.valvalio.xtsdk.core.base.baseadapter.viewholder.BaseViewHolder
import cn.valvalio.xtsdk.im.R
import cn.valvalio.xtsdk.im.conversation.message.content.ContentInfo

class RobotItemAdapter : BaseAdapter2<ContentInfo, BaseViewHolder>(R.layout.conversation_item_item_robot) {

    override fun convert(holder: BaseViewHolder, item: ContentInfo) {
        holder.setText(R.id.tvContext, item.label)
        val textView = holder.getView<TextView>(R.id.tvContext)
        // size is in sp; offset is a colour int, not a resource id.
        textView.textSize = item.size.toFloat()
        textView.setTextColor(item.offset)
    }
}
