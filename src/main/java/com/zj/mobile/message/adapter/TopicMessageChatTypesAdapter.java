/*
 * Binds a topic thread into a RecyclerView. It picks a view holder and layout for each item type
 * and wires click, long-click, sub-content and check listeners into each bubble. View holders read
 * and change the selected set through the DetailActionCallback methods. One row, the one matching
 * highlightMessage, plays a single flash.
 */
package com.zj.mobile.message.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
import com.zj.mobile.message.viewholder.TopIcMessageDetailViewHolder;

import java.util.HashSet;
import java.util.Set;

/**
 * Adapter for a topic thread: position 0 is the topic header and the rest are message bubbles. It
 * also tracks the multi-select state through DetailActionCallback.
 */
public class TopicMessageChatTypesAdapter extends BaseQuickAdapter implements AbsMessageDetailViewHolder.DetailActionCallback {
    private MessageClickListener<MessageDetail> itemClickListener;
    private SubContentText.ItemActionListener subContentClickListener;
    private MessageDetailLongClickListener<MessageDetail> itemLongClickListener;
    private ItemCheckListener<MessageDetail> messageActionListener;
    /**
     * View type returned for position 0. getLayoutResId tests it first, and createDetailViewHolder
     * tests it right after type 1.
     */
    private int topHeadPosition;
    /**
     * Passed to every bindDetail call, so rows only reflect a change to it when they are next
     * bound.
     */
    public boolean multiSelectMode;

    /**
     * Membership uses MessageDetail's equals and hashCode, so a selection survives rebinding only
     * while those stay stable for an item.
     */
    private Set<MessageDetail> selectedMessages = new HashSet<>();

    private MsgAdapterScene scene;

    private String currentUserId;
    /**
     * 是否群聊
     */
    private boolean isGroupChat;
    /**
     * 是否显示成员名称
     */
    private boolean showSenderName;

    private String chatId;

    /**
     * 是否靠左对齐
     */
    private boolean isLeftAligned;
    /**
     * 显示时间戳
     */
    private boolean showTimestamp;
    /**
     * 是否显示已读未读
     */
    private boolean showReadStatus;

    protected TopicMessageChatTypesAdapter() {
        // 0 is passed as the layout id because both view-holder factory methods are overridden to
        // inflate by view type.
        super(0);
    }

    private MessageChatTypesAdapter.OutClickListener chatItemListener;

    private MessageDetail highlightMessage;
    /**
     * This is set when the flash starts and never cleared in this class, so the flash plays at
     * most once per adapter.
     */
    private boolean highlightPlayed;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final Object item) {
        bindItem((AbsMessageDetailViewHolder) baseViewHolder, (MessageDetail) item);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createDetailViewHolder( parent, viewType);
    }

    @Override
    public AbsMessageDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDetailViewHolder( parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Any exception while reading the type, and any position at or past the data size, falls
        // back to type 0.
        try{
            //表头
            if (position == 0) return topHeadPosition;
            //正常的消息气泡
            if (position < getData().size()) return  ((MessageDetail) getData().get(position)).getItemType();
        }catch (Throwable e){
        }
        //避免 crash
        return 0;

    }

    protected AbsMessageDetailViewHolder createDetailViewHolder(ViewGroup parent, int viewType) {
        // Checks run in order: type 1, then the header type, then the system layout. Only a type
        // that passes none of them reaches MessageDetailViewHolder.
        int layoutId = getLayoutResId(viewType);
        //自定义气泡
        if (viewType == 1)
            return new CustomTipViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        //表头
        if (viewType == topHeadPosition)
            return new TopIcMessageDetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        //系统消息
        if (layoutId == R.layout.moa_layout_item_message_chat_other)
            return new SystemMessageDetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        //左右两边气泡
        return new MessageDetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    /**
     * After the header check, positive types get the right bubble unless isLeftAligned is set, and
     * 0 gets the system layout. All other types get the left bubble. For example, type 3 gives the
     * right bubble, or the left one when isLeftAligned is set, and type -2 always gives the left
     * one.
     */
    private int getLayoutResId(int viewType) {
        if (viewType == topHeadPosition)
            return R.layout.moa_layout_topic_head;
        //获取气泡id
        if (viewType > 0 && !isLeftAligned)
            return R.layout.moa_layout_item_message_chat_right_common;
        if (viewType == 0)
            return R.layout.moa_layout_item_message_chat_other;
        return R.layout.moa_layout_item_message_chat_left_common;
    }

    @Override
    public long getItemId(int position) {
        // The id is the hash of the local UUID, so a row keeps its id while other fields change; a
        // null UUID throws here.
        return ((MessageDetail) getData().get(position)).getLocalUUID().hashCode();
    }

    @Override
    public boolean isDetailSelectable(MessageDetail detail) {
        if (detail == null) return false;
        return selectedMessages.contains(detail);
    }

    @Override
    public void onDetailChanged(MessageDetail detail, boolean selected) {
        if (detail == null) return;
        Log.d("omg", selected ? "select" : "unselect");
        if (selected) selectedMessages.add(detail);
        else selectedMessages.remove(detail);
    }

    protected void bindItem(AbsMessageDetailViewHolder viewHolder, MessageDetail currentDetail) {
        // indexOf is a linear search by equals. When the item is missing it returns -1, which
        // leaves preMessage null and passes -1 on as the position.
        int position = getData().indexOf(currentDetail);
        MessageDetail preMessage = null;
        if (position > 0) {
            preMessage = (MessageDetail) getData().get(position - 1);
        }

        // Holders that are not MessageDetailViewHolder instances get no listeners and no flash;
        // they go straight to bindDetail.
        if (viewHolder instanceof MessageDetailViewHolder){
            MessageDetailViewHolder holder = (MessageDetailViewHolder) viewHolder;
            holder.setup(scene, currentUserId, itemClickListener, itemLongClickListener, subContentClickListener, messageActionListener);
            if (chatItemListener!=null)holder.setOutClickListener(chatItemListener);

            flashHighlight(viewHolder, currentDetail);
        }
        viewHolder.bindDetail(currentDetail, preMessage, position, showTimestamp, isGroupChat, chatId, this, isLeftAligned,showReadStatus,showSenderName, multiSelectMode);
    }

    private void flashHighlight(AbsMessageDetailViewHolder viewHolder,MessageDetail currentDetail) {
        // The row view's tag holds the flash animator and stays set after the flash ends.
        ValueAnimator holderAnimator = (ValueAnimator) viewHolder.itemView.getTag();
        if (highlightMessage != null && TextUtils.equals(highlightMessage.getLocalUUID(), currentDetail.getLocalUUID())) {
            if (holderAnimator == null&&!highlightPlayed) {
                highlightPlayed=true;
                ValueAnimator flashingAnimator = AnimatorUtils.createFlashingAnimator(viewHolder.itemView, viewHolder.itemView.getResources().getColor(R.color.color_d8d8d8), 5, 500, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        viewHolder.itemView.setBackgroundResource(R.color.transparent);
                    }
                });
                flashingAnimator.start();
                viewHolder.itemView.setTag(flashingAnimator);
            } else {
                viewHolder.itemView.setBackgroundResource(R.color.transparent);
            }
        } else {
            // A recycled row showing another message loses the highlight background, and any
            // running flash is canceled.
            viewHolder.itemView.setBackgroundResource(R.color.transparent);
            if (holderAnimator != null && holderAnimator.isRunning()) {
                holderAnimator.cancel();
            }
        }
    }

    @Override
    public int getItemCount() {
        // The header is data element 0, so the count is the data size with nothing added.
        return getData().size();
    }
}
