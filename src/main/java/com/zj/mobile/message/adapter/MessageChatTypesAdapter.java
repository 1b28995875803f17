/*
 * Renders a chat conversation in a RecyclerView: it picks a row layout and holder from each
 * message's item type, then gives each holder the chat settings, the callbacks and the previous
 * message so the holder can draw itself. The adapter is also the holders' DetailActionCallback.
 * Holders report check changes through onDetailChanged and ask isDetailSelectable, and these two
 * calls keep a synchronized set of selected messages, which getSelectedDetails prunes and sorts.
 * Call setup before the first bind, because layout choice reads singleChat and binding reads the
 * listeners, chat id and keyword. A highlighted message given to the first constructor flashes
 * once, the first time it is bound.
 */
package com.zj.mobile.message.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zj.mobile.message.R;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.enums.MsgAdapterScene;
import com.zj.mobile.message.listener.ItemCheckListener;
import com.zj.mobile.message.listener.MessageClickListener;
import com.zj.mobile.message.listener.MessageDetailLongClickListener;
import com.zj.mobile.message.utils.AnimatorUtils;
import com.zj.mobile.message.viewholder.AbsMessageDetailViewHolder;
import com.zj.mobile.message.viewholder.CustomTipViewHolder;
import com.zj.mobile.message.viewholder.MessageDetailViewHolder;
import com.zj.mobile.message.viewholder.SubContentText;
import com.zj.mobile.message.viewholder.SystemMessageDetailViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 描    述:聊天类页面 adapter
 */
public class MessageChatTypesAdapter extends BaseQuickAdapter<MessageDetail, AbsMessageDetailViewHolder> implements
        AbsMessageDetailViewHolder.DetailActionCallback {
    private String chatId;
    private String keyword;
    private MsgAdapterScene scene;
    private MessageClickListener<MessageDetail> detailCallback;
    private MessageDetailLongClickListener<MessageDetail> longClickListener;
    private SubContentText.ItemActionListener subContentListener;
    private ItemCheckListener<MessageDetail> selectListener;
    private Context context;
    /**
     * Passed to every regular message holder through setUserId on each bind.
     */
    private String lastOpenedId;
    private OutClickListener outClickListener;

    /**
     * Read by layoutForType when a holder is created, so changing it affects only holders created
     * afterwards.
     */
    private boolean singleChat = false;

    //默认选中状态
    private boolean showSelection = false;
    //闪动
    private MessageDetail highlightDetail = null;
    /**
     * Makes the highlight flash one-shot for the whole adapter, not per holder.
     */
    private boolean flashed = false;

    //是否显示头像
    private boolean showHeader = true;
    //是否显示气泡
    private boolean showBubble = true;
    //是否显示选择状态
    public boolean showSelectionState = true;
    /**
     * Forwarded to system-message holders as their reinput-disabled state on each bind.
     */
    private boolean isOtherSideOnly = false;

    /**
     * Highlight constructor; showHeader and showBubble keep their default of true.
     */
    public MessageChatTypesAdapter(MsgAdapterScene scene, List<MessageDetail> list, MessageDetail detail) {
        super(list);
        this.scene = scene;
        highlightDetail = detail;
    }

    /**
     * No message is highlighted with this constructor, so flashHighlight only ever clears
     * backgrounds.
     */
    public MessageChatTypesAdapter(MsgAdapterScene scene, List<MessageDetail> list, boolean showHeader, boolean showBubble) {
        super(list);
        this.scene = scene;
        this.showHeader = showHeader;
        this.showBubble = showBubble;
    }

    public void setOutClickListener(OutClickListener outClickListener){
        this.outClickListener = outClickListener;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    /**
     * Writes showSelection, the default-selected flag passed to holders, not the public
     * showSelectionState field. Nothing is rebound, so the new value shows on the next bind.
     */
    public void setShowSelectionState(boolean showSelectionState) {
        this.showSelection = showSelectionState;
    }

    public interface OutClickListener {
        void outClick();
    }

    @Override
    protected AbsMessageDetailViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createDetailViewHolder(parent, viewType);
    }

    @NonNull
    @Override
    public AbsMessageDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createDetailViewHolder(parent, viewType);
    }

    /**
     * A position past the data, or any failure reading the item, yields 0, which layoutForType
     * maps to the system-message layout.
     */
    @Override
    public int getItemViewType(int position) {
        try {
            if (position < getData().size()) {
                return getData().get(position).getItemType();
            }
        } catch (Throwable e) {

        }
        return 0;
    }

    /**
     * The holder follows the layout: type 1 gets a CustomTipViewHolder, the system-message layout
     * gets a SystemMessageDetailViewHolder, and every other layout gets a MessageDetailViewHolder.
     */
    protected AbsMessageDetailViewHolder createDetailViewHolder(ViewGroup parent, int viewType) {
        int layout = layoutForType(viewType);
        // view type 1 is the custom tip item
        if (viewType == 1) {
            return new CustomTipViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        } else {
            if (layout == R.layout.moa_layout_item_message_chat_other) {
                return new SystemMessageDetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
            }
            return new MessageDetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        }
    }

    /**
     * Example: type 2 in a group chat gives the right-side layout. The same type with singleChat
     * true falls through to the left-side layout. Negative types always get the left-side layout.
     */
    private int layoutForType(int viewType) {
        if (viewType == 1) {
            return R.layout.moa_layout_item_message_custom_tip;
        } else if (viewType > 0 && !singleChat) {
            return R.layout.moa_layout_item_message_chat_right_common;
        } else if (viewType == 0) {
            return R.layout.moa_layout_item_message_chat_other;
        } else {
            return R.layout.moa_layout_item_message_chat_left_common;
        }

    }

    /**
     * The id is the hash of localUUID, so every item must have a non-null localUUID.
     */
    @Override
    public long getItemId(int position) {
        return getData().get(position).getLocalUUID().hashCode();
    }

    public void setup(boolean singleChat, Context context, String chatId, String keyword,
                      MessageClickListener<MessageDetail> detailCallback, MessageDetailLongClickListener<MessageDetail> longClickListener,
                      SubContentText.ItemActionListener subContentCallback, ItemCheckListener<MessageDetail> selectListener) {
        this.context = context;
        this.singleChat = singleChat;
        this.chatId = chatId;
        this.keyword = keyword;
        this.detailCallback = detailCallback;
        this.longClickListener = longClickListener;
        this.subContentListener = subContentCallback;
        this.selectListener = selectListener;

    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    //region 多选
    private boolean selectMode = false;
    /*
     * 被选中的消息
     */
    private Set<MessageDetail> selectedDetails = Collections.synchronizedSet(new HashSet<>());
    private HashSet<String> selectedUUIDs = new HashSet<>();

    /**
     * Leaving select mode empties the selection. The full rebind lets every visible holder receive
     * the new selectMode.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        if (!selectMode) {
            clearSelected();
        }
        notifyDataSetChanged();
    }

    /**
     * Only adds to the set; rows show the change on their next bind.
     */
    public void addSelected(MessageDetail messageDetail) {
        Log.e("omg", " first select " + messageDetail.getLocalUUID() + ":" + messageDetail.getMessageID() + ":" + messageDetail.getMessageContent());
        selectedDetails.add(messageDetail);

    }

    public void clearSelected() {
        selectedDetails.clear();
        notifyDataSetChanged();
    }

    /**
     * First removes selected entries that are no longer in the adapter data, such as messages
     * removed while selected. If that pruning throws, the unpruned set is used. A copy is then
     * sorted so the oldest send time comes first.
     */
    public ArrayList<MessageDetail> getSelectedDetails() {
        try {
            boolean r = getData().containsAll(selectedDetails);
            if (!r) {
                ArrayList<MessageDetail> remainDetails = new ArrayList<>(selectedDetails);
                remainDetails.removeAll(getData());
                selectedDetails.removeAll(remainDetails);
            }
        } catch (Throwable ex) {

        }

        ArrayList<MessageDetail> details = new ArrayList<>(selectedDetails);
        Collections.sort(details, new Comparator<MessageDetail>() {
            @Override
            public int compare(MessageDetail detail1, MessageDetail detail2) {
                // Send times are compared as longs, so large gaps keep the correct order.
                return Long.compare(detail1.getMessageSendTime(), detail2.getMessageSendTime());
            }
        });
        return details;
    }

    /**
     * Reports whether the detail is currently in the selected set, which holders use for their
     * check state; null gives false.
     */
    @Override
    public boolean isDetailSelectable(MessageDetail messageDetail) {
        if (messageDetail == null) {
            return false;
        }
        return selectedDetails.contains(messageDetail);
    }

    /**
     * Called by holders when a row's check changes. It only updates the set and does not rebind.
     * Null is ignored, and adding a detail that is already selected changes nothing.
     */
    @Override
    public void onDetailChanged(MessageDetail detail, boolean selected) {
        Log.d("omg", selected ? "select" : "unselect");
        if (detail == null) {
            return;
        }
        if (selected) {
            selectedDetails.add(detail);
        } else {
            selectedDetails.remove(detail);
        }


    }
    //endregion

    public void setLastOpenedId(String lastOpenedId) {
        this.lastOpenedId = lastOpenedId;
    }

    public String getLastOpenedId() {
        return this.lastOpenedId;
    }

    @Override
    protected void convert(AbsMessageDetailViewHolder helper, MessageDetail item) {
        bindDetail(helper, item);
    }

    /**
     * The previous message is found with indexOf, which is a linear search on each bind. When the
     * item is first, or is not found (-1), lastDetail stays null.
     */
    protected void bindDetail(@NotNull AbsMessageDetailViewHolder viewHolder, MessageDetail messageDetail) {
        final int index = getData().indexOf(messageDetail);
        MessageDetail lastDetail = null;
        if (index > 0) {
            lastDetail = getData().get(index - 1);
        }
        // Holders are recycled, so the listeners, scene and keyword are applied again on every
        // bind.
        if (viewHolder instanceof MessageDetailViewHolder) {
            ((MessageDetailViewHolder) viewHolder).setup(this.scene, this.keyword, this.detailCallback, this.longClickListener, this.subContentListener, selectListener);
            if (this.outClickListener != null) {
                ((MessageDetailViewHolder) viewHolder).setOutClickListener(this.outClickListener);
            }
            ((MessageDetailViewHolder) viewHolder).setUserId(lastOpenedId);

            flashHighlight(viewHolder, messageDetail);
        } else if (viewHolder instanceof SystemMessageDetailViewHolder) {
            SystemMessageDetailViewHolder systemMessageDetailViewHolder = (SystemMessageDetailViewHolder) viewHolder;
            systemMessageDetailViewHolder.setReinputDisabled(isOtherSideOnly);
        }
        viewHolder.bindDetail(messageDetail, lastDetail, index, selectMode, showSelection, this.chatId, this, singleChat, showHeader, showBubble, showSelectionState);
    }

    /**
     * The itemView tag holds the animator started for this holder, so a recycled holder can stop
     * it. A flash starts only when the item's localUUID matches the highlight, the holder has no
     * animator tag and flashed is still false. After that, rebinding the same message, for example
     * after scrolling back, only clears the background.
     */
    private void flashHighlight(@NotNull AbsMessageDetailViewHolder viewHolder, MessageDetail messageDetail) {
        final ValueAnimator existedAnimator = (ValueAnimator) viewHolder.itemView.getTag();
        if (highlightDetail != null && TextUtils.equals(highlightDetail.getLocalUUID(), messageDetail.getLocalUUID())) {
            if (existedAnimator == null && !flashed) {
                ValueAnimator animator = AnimatorUtils.createFlashingAnimator(viewHolder.itemView,
                        viewHolder.itemView.getResources().getColor(R.color.color_d8d8d8), 5, 500, new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                viewHolder.itemView.setBackgroundResource(R.color.transparent);
                            }
                        });
                animator.start();
                viewHolder.itemView.setTag(animator);
                flashed = true;
            } else {
                viewHolder.itemView.setBackgroundResource(R.color.transparent);
            }
        } else {
            // A row that is not highlighted gets a clear background, and any flash left running
            // from an earlier highlighted item on this recycled holder is cancelled.
            viewHolder.itemView.setBackgroundResource(R.color.transparent);
            if (existedAnimator != null) {
                if (existedAnimator.isRunning()) {
                    existedAnimator.cancel();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    /**
     * Matches by messageID rather than by equals or localUUID, and returns -1 when nothing
     * matches. equals is called on each stored item's messageID, so those ids must be non-null.
     */
    public int indexOfMessage(MessageDetail detail) {
        int size = getData().size();
        for (int i = 0; i < size; i++) {
            String id = getData().get(i).getMessageID();
            if (id.equals(detail.getMessageID())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Takes effect when system-message rows are next bound.
     */
    public void setOtherSideOnly(boolean otherSideOnly) {
        this.isOtherSideOnly = otherSideOnly;
    }
}
