/*
 * Shows a finished-call message as a status label and an icon. bindData maps the content's status
 * code to a fixed label or to a formatted call duration. It then picks one of four icons from the
 * message direction and the call type. Forwarding is turned on in addition to the base cell's
 * actions.
 */
package cn.valvalio.xtsdk.im.conversation.message.holder;

import cn.valvalio.xtsdk.im.conversation.ConversationFragment;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valvalio.xtsdk.core.session.InfoCache;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.annotation.CellBinding;
import cn.valvalio.xtsdk.im.annotation.CellRegistration;
import cn.valvalio.xtsdk.im.conversation.message.content.FinishCallMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.model.MessageItem;
import cn.wildfirechat.message.core.MessageDirection;

@CellRegistration
@CellBinding(FinishCallMessageContent.class)
public class FinishCallMessageHolder extends BaseMessageCell {

    public FinishCallMessageHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        iconView = itemView.findViewById(R.id.callIconImageView);
        statusText = itemView.findViewById(R.id.callStatusTextView);
    }
    private ImageView iconView;
    private TextView statusText;
    private FinishCallMessageContent content;
    private int callType;
    private MessageItem message;

    @Override
    public void bindData(MessageItem messageItem) {
        message = messageItem;
        content = ((FinishCallMessageContent) messageItem.message.e);
        // The value from getCallId() is used as the call length in seconds, and only the default
        // branch uses it.
        long duration = content.getCallId();
        int status = content.getStatus();
        String callId = content.getIdentifier();
        // This starting label stays for status 1, and for status 3 when the message was not sent,
        // because those paths leave it unchanged.
        String statusDesc = "未接听";
        switch (status) {
            case 1:
                break;
            case 2:
                // Status 2 has four results. They depend on the message direction and on whether
                // the identifier ends with the current user's id.
                if (messageItem.message.f == MessageDirection.Send) {
                    if (callId.endsWith("" + InfoCache.getInstance().getSelfUserInfo().getUserId())) {
                        statusDesc = "已取消";
                    } else {
                        statusDesc = "对方已拒绝";
                    }
                } else {
                    if (callId.endsWith("" + InfoCache.getInstance().getSelfUserInfo().getUserId())) {
                        statusDesc = "已拒绝";
                    } else {
                        statusDesc = "对方已取消";
                    }
                }
                break;
            case 3:
                if (messageItem.message.f == MessageDirection.Send) {
                    statusDesc = "对方正忙";
                }
                break;
            case 5:
                statusDesc = "PC端已处理";
                break;
            default:
                // Worked example: 3725 gives "1:02:05" after the prefix, and 125 gives "02:05".
                // Exactly 3600 is not greater than 3600, so it takes the short form and shows
                // "60:00".
                if (duration > 3600) {
                    statusDesc = String.format("通话结束 %d:%02d:%02d", duration / 3600, (duration % 3600) / 60, (duration % 60));
                } else {
                    statusDesc = String.format("通话结束 %02d:%02d", (duration / 60), ((duration % 60)));
                }
                break;
        }
        // A callType of 0 selects a video icon, and any other value selects a phone icon.
        callType = content.getCallType();
        statusText.setText(statusDesc);
        // The direction chooses between the send and receive variants of each icon.
        if (messageItem.message.f == MessageDirection.Send) {
            if (callType == 0) {
                iconView.setImageDrawable(fragment.requireActivity().getResources().getDrawable(R.mipmap.rtc_video_y));
            } else {
                iconView.setImageDrawable(fragment.requireActivity().getResources().getDrawable(R.mipmap.voip_phone_send));
            }
        } else {
            if (callType == 0) {
                iconView.setImageDrawable(fragment.requireActivity().getResources().getDrawable(R.mipmap.voip_video_receive));
            } else {
                iconView.setImageDrawable(fragment.requireActivity().getResources().getDrawable(R.mipmap.voip_phone_receive));
            }
        }
    }

    /**
     * Forward is always allowed here, and every other action uses the base cell's rule.
     */
    @Override
    public boolean isActionEnabled(MessageItem item, String action) {
        if ("forward".equals(action)) {
            return true;
        }
        return super.isActionEnabled(item, action);
    }
}
