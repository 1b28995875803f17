package cn.valvalio.xtsdk.meeting.meeting.adapter;

import android.content.Context;

import cn.valvalio.xtsdk.core.base.baseadapter.BaseRecyclerAdapter;
import cn.valvalio.xtsdk.core.base.baseadapter.viewholder.BaseViewHolder;
import cn.valvalio.xtsdk.meeting.R;
import cn.valvalio.xtsdk.meeting.meeting.entity.MeetingMessage;

/**
 * Chat lines of the meeting room: "me"/"private" marks and the text.
 */
public class MeetingMessageListAdapter extends BaseRecyclerAdapter<MeetingMessage, BaseViewHolder> {

    public MeetingMessageListAdapter(Context context) {
        super(R.layout.adapter_item_meeting_msg);
    }

    @Override
    protected void convert(BaseViewHolder holder, MeetingMessage item) {
        String sender = item.direction == 1 ? "我" : "成员";
        String target = item.command.getTargetType() == 1 ? "（私聊 " + item.command.getTargetName() + "）" : "";
        holder.setText(R.id.tv_name, sender + target)
                .setText(R.id.tv_msg, item.command.getContent());
    }
}
