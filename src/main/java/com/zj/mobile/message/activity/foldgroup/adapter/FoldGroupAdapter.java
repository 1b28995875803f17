package com.zj.mobile.message.activity.foldgroup.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.utils.DateUtils;
import com.zj.mobile.message.utils.MessageChartTypeface;
import com.zj.mobile.message.utils.ToolsUtils;

/**
 * Binds fold-group conversation rows from MessageList items and forwards clicks to optional
 * listeners.
 */
public class FoldGroupAdapter extends BaseQuickAdapter {
    private OnItemActionListener itemActionListener;
    private OnFoldGroupClickListener foldGroupListener;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Every item must be a MessageList or the cast throws.
        bindItem(baseViewHolder, (MessageList) o);
    }

    public void setItemActionListener(OnItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    public void setFoldGroupListener(OnFoldGroupClickListener foldGroupListener) {
        this.foldGroupListener = foldGroupListener;
    }

    public FoldGroupAdapter() {
        super(R.layout.moa_adapter_fold_group);
    }

    protected void bindItem(BaseViewHolder holder, MessageList item) {
        holder.setImageResource(R.id.iv_logo, ToolsUtils.getGroupAvatarTypeImage(item.getGroupId()));

        boolean isNotDisturb = item.getIsUnDisturb() == 1;

        holder.setVisible(R.id.iv_no_disturb, isNotDisturb);

        holder.getView(R.id.tv_msg_status);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        // Font size comes from stored user setting, defaulting to 16 here and 13 for the date.
        tvName.setTextSize(InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 16));
        tvName.setText(item.getChatName());
        TextView tvDate = (TextView) holder.getView(R.id.tv_date);
        tvDate.setTextSize(InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.PROMPT_12_14_16, 13));
        long lastMessageTime = item.getLastMessageTime();

        // Zero time means no message yet, so the date is hidden; a formatting failure leaves the
        // date view in its previous state.
        if (lastMessageTime == 0) {
            tvDate.setVisibility(View.GONE);
        } else {
            try {
                tvDate.setText(DateUtils.getListShowTime(lastMessageTime));
                tvDate.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Listeners are rebound on each bind so recycled views act on the current item.
        holder.getView(R.id.ll_delete_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemActionListener != null) {
                    itemActionListener.onMove(item);
                }
            }
        });

        holder.getView(R.id.rl_system_msg).setOnClickListener(v -> onFoldGroupClick(item, v));

        int unReadNum = item.getUnread_count();
        // Unread rows expose the mark-read action and count badge; read rows hide both.
        if (unReadNum > 0) {
            holder.setText(R.id.tv_msg_remind_check, "标记已读");
            holder.setGone(R.id.tv_msg_remind_check, true);
            holder.setGone(R.id.iv_num, true);
        } else {
            holder.setGone(R.id.tv_msg_remind_check, false);
            holder.setGone(R.id.iv_num, false);
        }
        holder.getView(R.id.tv_msg_remind_check).setOnClickListener(v -> onMarkRead(item, v));
        holder.getView(R.id.tv_msg_move_check).setOnClickListener(v -> onMove(item, v));

        bindStatus(holder, item);
        bindContent(holder, item);


    }

    private void onFoldGroupClick(MessageList data, View view) {
        if (foldGroupListener != null) {
            foldGroupListener.onItemClick(data);
        }
    }

    private void onMarkRead(MessageList data, View view) {
        if (itemActionListener != null) {
            itemActionListener.onMarkRead(data);
        }
    }

    private void onMove(MessageList data, View view) {
        if (itemActionListener != null) {
            itemActionListener.onMove(data);
        }
    }

    /**
     * 绑定消息内容显示
     */
    private void bindContent(BaseViewHolder holder, MessageList item) {
        TextView tvRemindContent = (TextView) holder.getView(R.id.tv_remind_content);
        int FONT_14 = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.PROMPT_12_14_16, 14);
        holder.getView(R.id.iv_num);
        TextView tvDate = (TextView) holder.getView(R.id.tv_date);
        tvRemindContent.setTextSize(FONT_14);


        // A draft wins unless the user was mentioned, in which case the last message is shown
        // instead.
        if (!TextUtils.isEmpty(item.getStash_message()) && item.getAt_me() <= 0) {
            tvRemindContent.setText(item.getStash_message());
        } else {
            if (item.getChatType() == 1 || item.getIsApplyGroupMessage() == 1) {
                tvRemindContent.setText(item.getLastMessageContent());
            } else if (TextUtils.equals(item.getLast_sender(), InjectionWrapper.getTempInjection().myIMPhone()) || item.getLast_message_chat_type() == 3 || item.getChatType() == 101) {
                tvRemindContent.setText(item.getLastMessageContent());
            } else if (!TextUtils.isEmpty(item.getLast_sender_name())) {
                tvRemindContent.setText(item.getLast_sender_name() + ":" + item.getLastMessageContent());
            } else {
                tvRemindContent.setText(item.getLastMessageContent());
            }
        }
        // Quick notice rows use a global unread count: zero hides the date and shows a placeholder
        // text.
        if (item.getIsQuickNoticeMessage() == 1) {
            int unreadNum = InjectionWrapper.getTempInjection().getQuickNotifyUnreadNum();
            tvDate.setVisibility(unreadNum == 0 ? View.GONE : View.VISIBLE);

            if (unreadNum == 0) {
                tvRemindContent.setText("暂无未处理快通知");
            } else {
                tvRemindContent.setText(item.getLastMessageContent());
            }
        } else {
            // Overrides the hidden date set in bindItem for zero time, which is then reapplied
            // only for the one fixed sender below.
            tvDate.setVisibility(View.VISIBLE);
        }
        if ("13000000001".equals(item.getSender()) && item.getLastMessageTime() == 0) {
            tvDate.setVisibility(View.GONE);
        }
        // New friend rows with no content but a sender name get a request text instead.
        if (item.getIsNewFriend() == 1 && TextUtils.isEmpty(item.getLastMessageContent()) && !TextUtils.isEmpty(item.getLast_sender_name())) {
            tvRemindContent.setText(item.getLast_sender_name() + "请求添加您为好友");
        }

        // Burn after reading messages always show a fixed notice, overriding every text chosen
        // earlier.
        if ((!TextUtils.isEmpty(item.getLast_message_content_type())) && item.getLast_message_content_type().equals("template/push/burnt")) {
            tvRemindContent.setText("这是一条阅后即焚消息");
        }
    }

    /**
     * 绑定消息状态显示
     */
    private void bindStatus(BaseViewHolder holder, MessageList item) {

        TextView ivNum = (TextView) holder.getView(R.id.tv_msg_status);

        // Group application rows never show a status marker.
        if (item.getIsApplyGroupMessage() == 1) {
            ivNum.setVisibility(View.GONE);
            return;
        }

        ivNum.setTextSize(InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.PROMPT_12_14_16, 14));
        // A draft shows red [草稿] regardless of message status.
        if (!TextUtils.isEmpty(item.getStash_message())) {
            ivNum.setTextColor(Color.parseColor("#ff0000"));
            ivNum.setText("[草稿]");
            ivNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            ivNum.setVisibility(View.VISIBLE);
        } else {
            // Status 1 hides the marker, 2 shows the sending icon, 3 the failed icon; others hide
            // it.
            if (item.getMessageStatus() == 1) {
                ivNum.setVisibility(View.GONE);
                ivNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else if (item.getMessageStatus() == 2) {
                //指定Drawable的左边
                ivNum.setText("");
                ivNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.msglist_sending, 0, 0, 0);
                ivNum.setVisibility(View.VISIBLE);
            } else if (item.getMessageStatus() == 3) {
                //指定Drawable的左边
                ivNum.setText("");
                ivNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.msglist_unsend, 0, 0, 0);
                ivNum.setVisibility(View.VISIBLE);
            } else {
                ivNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                ivNum.setVisibility(View.GONE);
            }

        }

        // A mention overrides draft or status text, but a status icon set above stays beside it.
        if (item.getAt_me() > 0) {
            ivNum.setTextColor(Color.parseColor("#ff0000"));
            ivNum.setVisibility(View.VISIBLE);
            ivNum.setText("[有人@我]");
        }


    }

    public interface OnItemActionListener {
        void onMarkRead(MessageList messageList);

        void onMove(MessageList messageList);
    }

    public interface OnFoldGroupClickListener {
        void onItemClick(MessageList data);
    }
}
