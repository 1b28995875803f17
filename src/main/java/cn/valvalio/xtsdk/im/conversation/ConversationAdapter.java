/*
 * Maps each MessageItem to a view type derived from RecordEvent's holder registry. It builds the
 * holder reflectively through a (ConversationFragment, Adapter, View) constructor and leaves
 * binding and release to BaseMessageViewHolder. getItemViewType and onCreateViewHolder must agree
 * on one encoding: the registry index times two plus a direction bit. The message list is replaced
 * wholesale by setMessages and read by position. The fragment refills readTimes, and cells can
 * reach it through getReadTimes.
 */
package cn.valvalio.xtsdk.im.conversation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.im.conversation.message.holder.BaseMessageViewHolder;
import cn.valvalio.xtsdk.im.conversation.message.holder.EmptyMessageHolder;
import cn.valvalio.xtsdk.im.conversation.message.holder.RecordEvent;
import cn.valvalio.xtsdk.im.conversation.message.model.MessageItem;
import cn.wildfirechat.message.core.MessageDirection;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The messages of a conversation, oldest first. Each row is made by the cell RecordEvent has
 * registered for the message's content class, in its sent or received layout; content without a
 * cell gets an empty row.
 */
public class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * -1 cannot collide with an encoded type, which is index*2 or index*2+1 for a non-negative
     * index.
     */
    private static final int TYPE_UNKNOWN = -1;

    private final ConversationFragment fragment;
    private List<MessageItem> messages = new ArrayList<>();
    // Read receipts: user id to the time that user last read the conversation.
    private final Map<String, Long> readTimes = new HashMap<>();
    private final Map<String, Long> memberReadTimes = new HashMap<>();

    public ConversationAdapter(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    public void setMessages(List<MessageItem> messages) {
        // Null becomes an empty list so getItemCount and getItem have a list to read. A non-null
        // list is kept as given, not copied, so later changes to it by the caller show up here.
        this.messages = messages == null ? new ArrayList<>() : messages;
        notifyDataSetChanged();
    }

    public MessageItem getItem(int position) {
        return messages.get(position);
    }

    public Map<String, Long> getReadTimes() {
        return readTimes;
    }

    public Map<String, Long> getMemberReadTimes() {
        return memberReadTimes;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Two view types per registered cell: even for sent, odd for received.
     */
    @Override
    public int getItemViewType(int position) {
        MessageItem item = messages.get(position);
        // A message whose e is null has no content class to look up, so it gets the empty row.
        if (item.message.e == null) {
            return TYPE_UNKNOWN;
        }
        RecordEvent registry = RecordEvent.getInstance();
        // Looks up the holder class registered for the content's class, then that class's position
        // in the registry; a negative position is treated as unregistered.
        int index = registry.indexOf(registry.getHolderClass(item.message.e.getClass()));
        if (index < 0) {
            return TYPE_UNKNOWN;
        }
        // Example: a holder at registry index 3 gives type 6 when f is not Receive and 7 when it
        // is. onCreateViewHolder recovers 3 from 7 / 2 and the layout from 7 % 2.
        return index * 2 + (item.message.f == MessageDirection.Receive ? 1 : 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_UNKNOWN) {
            // The row is a plain empty View; onBindViewHolder skips it because it is not a
            // BaseMessageViewHolder.
            return new EmptyMessageHolder(new View(parent.getContext()));
        }
        RecordEvent registry = RecordEvent.getInstance();
        Class<? extends BaseMessageViewHolder> holderClass = registry.getHolderClass(viewType / 2);
        // Even types inflate the send layout, odd ones the receive layout.
        int layout = viewType % 2 == 0 ? registry.getSendLayout(holderClass) : registry.getReceiveLayout(holderClass);
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        try {
            // Each registered holder class needs a public constructor taking exactly these three
            // parameter types, since getConstructor only finds public constructors.
            return holderClass.getConstructor(ConversationFragment.class, RecyclerView.Adapter.class, View.class)
                    .newInstance(fragment, this, itemView);
        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("cannot create " + holderClass.getName(), e);
        } catch (InvocationTargetException e) {
            // The constructor's own exception is unwrapped as the cause, so the failure inside the
            // holder is what shows in the stack trace.
            throw new IllegalStateException("cannot create " + holderClass.getName(), e.getCause());
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // release is called on each recycled message holder; empty rows are not
        // BaseMessageViewHolder and are skipped.
        if (holder instanceof BaseMessageViewHolder) {
            ((BaseMessageViewHolder) holder).release();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseMessageViewHolder) {
            ((BaseMessageViewHolder) holder).bind(messages.get(position), position);
        }
    }
}
