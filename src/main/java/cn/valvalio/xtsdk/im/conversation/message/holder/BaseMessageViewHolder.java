package cn.valvalio.xtsdk.im.conversation.message.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.conversation.ConversationFragment;
import cn.valvalio.xtsdk.im.conversation.ConversationAdapter;
import cn.valvalio.xtsdk.im.conversation.message.model.MessageItem;
import cn.valvalio.xtsdk.im.viewmodel.CallStatusHandler;
import cn.valvalio.xtsdk.im.media.TimeFormatter;
import cn.wildfirechat.message.Message;

/**
 * Base holder that shows a time label when a message follows the previous one by a large gap.
 */
public abstract class BaseMessageViewHolder extends RecyclerView.ViewHolder {

    protected ConversationFragment fragment;
    protected View contentView;
    private TextView timeLabelView;
    protected MessageItem model;
    protected RecyclerView.Adapter adapter;
    protected int position;

    protected CallStatusHandler helper;


    public void bind(MessageItem messageItem, int position) {
        showTimeLabel(messageItem.message, position);
    }

    protected void showTimeLabel(Message message, int position) {
        long timeInterval = message.serverTime;
        if (position > 0) {
            // This assumes the adapter is a ConversationAdapter and that position - 1 is a valid
            // item.
            Message lastMessage = ((ConversationAdapter) adapter).getItem(position - 1).message;
            long gap = message.serverTime - lastMessage.serverTime;
            // show the time label when more than five minutes passed since the previous message
            if (gap > 1000 * 60 * 5) {
                timeLabelView.setVisibility(View.VISIBLE);
                timeLabelView.setText(TimeFormatter.formatChatTime(timeInterval));
            } else {
                timeLabelView.setVisibility(View.GONE);
            }
        } else {
            timeLabelView.setVisibility(View.VISIBLE);
            timeLabelView.setText(TimeFormatter.formatChatTime(timeInterval));
        }
    }

    public abstract String getSummary(Context context, String str);

    public abstract String getPreview(Context context, String str);

    public void onShow() {
    }

    public void onHide() {
    }

    /**
     * Every cell is made with the chat fragment, the conversation adapter and its inflated row;
     * the row's bubble is contentLayout and its time label timeTextView.
     */
    protected BaseMessageViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(itemView);
        this.fragment = fragment;
        this.adapter = adapter;
        this.contentView = itemView.findViewById(R.id.contentLayout);
        this.timeLabelView = itemView.findViewById(R.id.timeTextView);
        this.helper = new ViewModelProvider(fragment).get(CallStatusHandler.class);
    }

    /**
     * Called when the row is recycled, so a cell can let go of what it holds.
     */
    public void release() {
    }


    public abstract boolean isActionEnabled(MessageItem model, String action);
}
