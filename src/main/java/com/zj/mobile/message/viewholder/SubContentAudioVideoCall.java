/*
 * Renders a voice or video call record bubble in a chat row. bindView inflates the left or right
 * layout into the parent and binds the views. bindItem then sets the text size, the status text
 * and the icon from one MessageDetail. The status text depends on both the call status and isLeft,
 * so the same status is worded differently depending on the side of the row.
 */
package com.zj.mobile.message.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.utils.MessageChartTypeface;
import com.zj.mobile.message.utils.ToolsUtils;

public class SubContentAudioVideoCall implements ViewHolderCallback<MessageDetail> {
    /**
     * Set by bindView; it selects the layout and also picks the wording in getCallText.
     */
    private boolean isLeft = true;

    @BindView(R2.id.iv_item_message_chat_audio_video_icon)
    ImageView mIvIcon;

    @BindView(R2.id.tv_item_message_chat_audio_video_text)
    TextView mTvText;

    @BindView(R2.id.item_message_chat_audio_ll)
    LinearLayout mItemMessageChatAudioLl;

    private SubContentText.ItemActionListener textListener;

    public int getLayoutId() {
        if (isLeft) {
            return R.layout.layout_item_message_chat_type_audio_video_call_left;
        } else {
            return R.layout.layout_item_message_chat_type_audio_video_call_right;
        }
    }

    @Override
    public void bindView(ViewGroup parent, boolean isLeft) {
        this.isLeft = isLeft;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        inflater.inflate(getLayoutId(), parent, true);
        ButterKnife.bind(this, parent);

    }

    public void setTextListener(SubContentText.ItemActionListener textListener) {
        this.textListener = textListener;
    }

    @Override
    public void bindItem(MessageDetail itemBean) {
        // Uses the same size key and default of 14 as the other message bubbles.
        int textSize = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 14);
        mTvText.setTextSize(textSize);
        String callText = getCallText(itemBean);
        mTvText.setText(callText);
        // Call type 1 gets the audio icon; any other call type is treated as video, using the left
        // icon for incoming rows (chat type 1) and the plain one otherwise.
        if (itemBean.getCall_type() == 1) {
            mIvIcon.setBackgroundResource(R.drawable.icon_chat_audio_call);
        } else {
            if (itemBean.getMessageChatType() == 1) {
                mIvIcon.setBackgroundResource(R.drawable.icon_chat_video_call_left);
            } else {
                mIvIcon.setBackgroundResource(R.drawable.icon_chat_video_call);
            }
        }
    }

    /**
     * Statuses 0 to 3 each have a wording for the incoming side and one for the outgoing side;
     * status 4 shows the call length, while a null item or any other status falls through to
     * "通话结束".
     */
    private String getCallText(MessageDetail itemBean) {
        if (itemBean != null) {
            if (itemBean.getCall_status() == 0) {
                if (isLeft) {
                    return "未接听";
                } else {
                    return "对方无人应答";
                }
            } else if (itemBean.getCall_status() == 1) {
                if (isLeft) {
                    return "已拒绝";
                } else {
                    return "对方已拒绝";
                }
            } else if (itemBean.getCall_status() == 2) {
                if (isLeft) {
                    return "对方已取消";
                } else {
                    return "已取消";
                }
            } else if (itemBean.getCall_status() == 3) {
                if (isLeft) {
                    return "忙线未接听";
                } else {
                    return "对方忙线中";
                }
            } else if (itemBean.getCall_status() == 4) {
                // The duration is passed unchanged to ToolsUtils.secondToTime, which decides how
                // it is formatted.
                return "通话时长 " + ToolsUtils.secondToTime(itemBean.getDuration());
            }
        }
        return "通话结束";
    }

}
