/*
 * Binds a system notice row in the message list: a time header, the notice text and, for a message
 * the current user recalled, a re-edit label. bindDetail uses only the current and previous items
 * and hands off to bindTimeAndTitle. That method hides the time when it is close to the previous
 * message's time and sizes all three labels from a stored font setting. Tapping the re-edit label
 * posts the recalled content on the default EventBus for whichever subscriber handles it.
 */
package com.zj.mobile.message.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.utils.DateUtils;
import com.zj.mobile.message.utils.MessageChartTypeface;

import org.greenrobot.eventbus.EventBus;

public class SystemMessageDetailViewHolder extends AbsMessageDetailViewHolder {

    @BindView(R.id.item_message_chat_other_time)
    TextView mItemMessageChatOtherTime;

    @BindView(R.id.item_message_chat_other_title)
    TextView mItemMessageChatOtherTitle;

    @BindView(R.id.text_reinput)
    TextView text_reinput;
    private boolean reinputDisabled=false;

    public SystemMessageDetailViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }


    @Override
    public void bindDetail(MessageDetail item, MessageDetail lastItem, int pos, boolean isSelected, boolean isSelectedMode, String mId, DetailActionCallback actionCallback, boolean isGroupMsg,boolean isAdaptiveScreen, boolean canTransmit, boolean isChatDetail) {
        bindTimeAndTitle(item, lastItem);
    }


    private void bindTimeAndTitle(MessageDetail item, MessageDetail lastItem) {
        // Stays -1 when there is no previous item, and in that case the time is shown regardless.
        long timeDelta = -1;
        if (lastItem != null) {
            timeDelta = DateUtils.dateContrast(lastItem.getMessageSendTime()) -
                    DateUtils.dateContrast(item.getMessageSendTime());
        }
        //与上一条消息间隔不超过5时不重复显示时间
        if (lastItem != null && timeDelta <= 5) {
            // Hidden whenever the previous item's dateContrast minus this item's is 5 or less,
            // negative differences included.
            mItemMessageChatOtherTime.setText("");
            mItemMessageChatOtherTime.setVisibility(View.GONE);
        } else {
            mItemMessageChatOtherTime.setText(DateUtils.getMsgShowTime(item.getMessageSendTime()));
            mItemMessageChatOtherTime.setVisibility(View.VISIBLE);
        }
        // Read through the injection wrapper with 13 as the default, and applied to the time,
        // notice and re-edit labels alike.
        int textSize = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.PROMPT_12_14_16, 13);
        mItemMessageChatOtherTime.setTextSize(textSize);
        mItemMessageChatOtherTitle.setText(item.getMessageContent());
        mItemMessageChatOtherTitle.setTextSize(textSize);

        text_reinput.setTextSize(textSize);
        // Taken once per bind, so the five-minute window (5*60*1000 = 300000 ms) is judged only at
        // bind time, and a visible label stays until the item is bound again.
        long currentTimeMillis = System.currentTimeMillis();
        if(text_reinput!=null) {
            if (TextUtils.equals(item.getSender(), InjectionWrapper.getTempInjection().myIMPhone())
                    && TextUtils.equals(item.getMergeType(), "recalls")
                    && (currentTimeMillis - item.getMessageRevertTime() < 5*60*1000)
                    && !TextUtils.isEmpty(item.getExtra()) && TextUtils.isEmpty(item.getEmoji_extra())
                    &&!reinputDisabled
            ) {
                text_reinput.setVisibility(View.VISIBLE);
                // The listener captures the item of this bind, so a recycled row resends its
                // current message.
                text_reinput.setOnClickListener(v -> resendRecalledMessage(item, v));
            }else{
                text_reinput.setVisibility(View.GONE);
            }
        }
    }

    private static void resendRecalledMessage(MessageDetail item, View v) {
        // Posts code 999 with the recalled extra, the at-mention extra and the referenced message
        // id.
        EventBus.getDefault().post(new CodedArgs(999,item.getExtra(),item.getAt_extra(),item.getRefMessageId()));
    }


    public void setReinputDisabled(boolean reinputDisabled) {
        // Takes effect only on the next bind; a label already shown stays visible until then.
        this.reinputDisabled = reinputDisabled;
    }
}
