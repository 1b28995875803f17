/*
 * Backs a recycler list of plain strings, each row inflated from the meeting message item layout
 * through the shared base adapter.
 */
package cn.valvalio.xtsdk.meeting.meeting.adapter

import cn.valvalio.xtsdk.core.base.baseadapter.BaseRecyclerAdapter
import cn.valvalio.xtsdk.core.base.baseadapter.viewholder.BaseViewHolder
import cn.valvalio.xtsdk.meeting.R

class MeetingMsgAdapter : BaseRecyclerAdapter<String, BaseViewHolder>(R.layout.adapter_item_meeting_msg) {
    override fun convert(helper: BaseViewHolder, item: String) {

    }
}
