/*
 * Fills an image message bubble inside a caller-supplied parent. bindView must run first: it
 * inflates the layout into the parent, binds the annotated fields with ButterKnife and stores the
 * parent, context and side flag. bindItem then picks a burn placeholder or the real image, shows
 * or hides the upload overlay, and sets the ring banner. It also runs bindReplyAndRead, which
 * posts reply-count updates to MainHandler and reads the "readSwitch" and "memberSize" keys from
 * multi-process MMKV. The click listener and scene are plain fields set from outside and are read
 * only at click or bind time.
 */
package com.zj.mobile.message.viewholder;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.mmkv.MMKV;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.activity.MessageChatActivity;
import com.zj.mobile.message.activity.MsgReadListActivity;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.enums.MsgAdapterScene;
import com.zj.mobile.message.listener.MessageClickListener;
import com.zj.mobile.message.utils.MainHandler;
import com.zj.mobile.message.utils.helper.ViewHolderHelperOfImg;
import com.zj.mobile.message.widget.RoundProgressBarWidthNumber;

public class SubContentImg implements ViewHolderCallback<MessageDetail> {
    @BindView(R2.id.item_message_chat_img)
    ImageView mItemMessageChatImg;
    @BindView(R2.id.ll_burn_image_default)
    LinearLayout llBurnImageDefault;
    @BindView(R2.id.wrapper_item_message_chat_img)
    View mWrapper;
    @BindView(R2.id.item_message_chat_reply_num_icon)
    ImageView mItemMessageChatReplyNumIcon;
    @BindView(R2.id.item_message_chat_reply_num_text)
    TextView mItemMessageChatReplyNumText;
    @BindView(R2.id.item_message_chat_read)
    TextView mItemMessageChatRead;
    @BindView(R2.id.item_message_chat_root_view)
    LinearLayoutCompat mItemMessageChatRootView;
    @BindView(R2.id.view_ring)
    View layoutRing;
    @BindView(R2.id.tv_ring_text)
    TextView tvRingText;
    @BindView(R2.id.mask_view)
    View maskView;
    @BindView(R2.id.round_pb)
    RoundProgressBarWidthNumber roundProgressBar;
    private MessageClickListener<MessageDetail> listener;
    private ViewGroup parent;
    private Context context;
    /**
     * Stays true until bindView overwrites it. It selects the root gravity and whether the upload
     * overlay and read label can appear.
     */
    private boolean mine =true;
    /**
     * A null scene is not CHAT, so the ring banner stays hidden until
     * setScene(MsgAdapterScene.CHAT) is called.
     */
    private MsgAdapterScene scene;

    public void setScene(MsgAdapterScene scene) {
        this.scene = scene;
    }

    @Override
    public void bindView(ViewGroup parent, boolean mine) {
        this.parent = parent;
        this.mine = mine;
        context = parent.getContext();
        // With attachToRoot true, the inflated children go straight into parent, so the
        // ButterKnife.bind on parent below can find them. Calling bindView again on the same
        // parent would inflate a second copy.
        LayoutInflater.from(parent.getContext()).inflate(R.layout.moa_layout_item_message_chat_type_img, parent, true);
        ButterKnife.bind(this, parent);
    }

    @Override
    public void bindItem(MessageDetail messageDetail) {
        // The placeholder is used only when all three hold: the burn message is unread, it is a
        // burn message, and the chat type is 1. Any other combination shows the real image.
        if( !messageDetail.isBurnMessageRead() && messageDetail.isBurnMessage() && messageDetail.getMessageChatType() == 1){
            llBurnImageDefault.setVisibility(View.VISIBLE);
            mItemMessageChatImg.setVisibility(View.GONE);
            // Gives the wrapper a fixed square from the dp120 dimension, overwriting any size an
            // earlier bindItem left on these views. The other branch leaves sizing to
            // ViewHolderHelperOfImg.
            ViewGroup.LayoutParams params = mWrapper.getLayoutParams();
            params.width = context.getResources().getDimensionPixelSize(R.dimen.dp120);
            params.height = context.getResources().getDimensionPixelSize(R.dimen.dp120);
            mWrapper.setLayoutParams(params);
            mWrapper.requestLayout();
        }else{
            llBurnImageDefault.setVisibility(View.GONE);
            mItemMessageChatImg.setVisibility(View.VISIBLE);
            ViewHolderHelperOfImg.refresh(parent, mine, messageDetail, mItemMessageChatImg, mWrapper);
        }
        // Progress is set even when the bar ends up hidden, so it is already current if the bar
        // becomes visible.
        roundProgressBar.setProgress(messageDetail.getUploadProgress());
        // show progress background when uploading
        if ((!mine) && (messageDetail.getUploadStatus() != 1)
                && (messageDetail.getMessageStatus() != 1)
                && (messageDetail.getMessageStatus() != 3)) {
            // The overlay shows only when mine is false, upload status is not 1, and message
            // status is neither 1 nor 3. For example, upload status 0 with message status 2 shows
            // it, while message status 3 hides it.
            roundProgressBar.setVisibility(View.VISIBLE);
            maskView.setVisibility(View.VISIBLE);
        } else {
            roundProgressBar.setVisibility(View.GONE);
            maskView.setVisibility(View.GONE);
        }
        bindReplyAndRead(messageDetail);

        //Ring
        if (messageDetail.getIsRing() == 1) {
            // The text is filled whether or not the banner shows. Only the visibility depends on
            // getIsRing() being 1.
            tvRingText.setText(messageDetail.getRingName() + "Ring了这条消息，双方均可见");
            layoutRing.setVisibility(View.VISIBLE);
        } else {
            tvRingText.setText(messageDetail.getRingName() + "Ring了这条消息，双方均可见");
            layoutRing.setVisibility(View.GONE);
        }

        // This edits the text already set above, so it must follow those lines. For message type 2
        // the trailing "双方均可见" becomes "群成员均可见".
        if (messageDetail.getMessageType() == 2) {
            tvRingText.setText(tvRingText.getText().toString().replace("双方均可见", "群成员均可见"));
        }

        //非聊天场景隐藏Ring
        if (scene != MsgAdapterScene.CHAT) {
            // Runs after the ring logic, so it overrides any visibility chosen there.
            layoutRing.setVisibility(View.GONE);
        }
    }

    public void setListener(MessageClickListener<MessageDetail> listener) {
        this.listener = listener;
    }


    private void bindReplyAndRead(MessageDetail messageDetail) {
        // Mine bubbles align LEFT and others RIGHT.
        mItemMessageChatRootView.setGravity(mine ? Gravity.LEFT : Gravity.RIGHT);
        updateReplyNum(messageDetail.getReplyNum());
        // Read on every bind. Only the exact value "1" turns read labels on, and a missing key
        // falls back to "0".
        String readSwitch = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)
                .getString("readSwitch", "0");
        if (mItemMessageChatRead != null) {
            // Hiding the label first means mine bubbles and a disabled switch both end with it
            // hidden.
            mItemMessageChatRead.setVisibility(View.GONE);
        }
        if (!mine) {
            if (TextUtils.equals(readSwitch, "1")) {
                mItemMessageChatRead.setVisibility(View.VISIBLE);
                bindReadStatus(messageDetail);
            } else {
                mItemMessageChatRead.setVisibility(View.GONE);
            }
        }
        // The listener field is read at click time, so calling setListener after binding still
        // takes effect. A null listener makes the click do nothing.
        mItemMessageChatReplyNumText.setOnClickListener(v -> onTopicRootClick(messageDetail, v));
    }

    private void onTopicRootClick(MessageDetail messageDetail, View v) {
        if (null != listener) {
            listener.onItemAction(v, messageDetail, "话题根消息");
        }
    }

    /**
     * 展示回复图标样式
     */
    private void postShowReplyIcon(boolean needShow) {
        // Posting delays the visibility change until after the current bind finishes, behind the
        // reply-text post that updateReplyNum queued first.
        MainHandler.getInstance().post(() -> showReplyIcon(needShow));
    }

    /**
     * 展示回复图标样式
     */
    private void showReplyIcon(boolean needShow) {
        mItemMessageChatReplyNumIcon.setVisibility(needShow ? View.VISIBLE : View.GONE);
        mItemMessageChatReplyNumText.setVisibility(needShow ? View.VISIBLE : View.GONE);
    }

    private void updateReplyNum(int replyNum) {
        // Checks the text view's own context without unwrapping it. In any other host the reply
        // views are left as the layout defines them.
        if (!(mItemMessageChatReplyNumText.getContext() instanceof MessageChatActivity)) {
            return;
        }
        // Both posts go to the same MainHandler, text first and visibility second. For example,
        // replyNum 0 sets "0条回复" but then hides both reply views.
        MainHandler.getInstance().post(() -> setReplyNumText(replyNum));
        postShowReplyIcon(replyNum > 0);
    }

    private void setReplyNumText(int replyNum) {
        mItemMessageChatReplyNumText.setText(new StringBuffer().append(replyNum).append("条回复"));
    }

    private void bindReadStatus(MessageDetail messageDetail) {
        if (messageDetail.getMessageType() == 2) {
            // activity is null when no MessageChatActivity is in the wrapper chain, and the click
            // handler is then cleared.
            MessageChatActivity activity = findChatActivity(context);
            int memberSize = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)
                    .getInt("memberSize", 0);
            // A memberSize of 0 or a missing key never yields "全部已读". With memberSize 5, readTotal
            // 5 gives grey "全部已读"; readTotal 3 gives blue "3人已读".
            if (memberSize > 0 && memberSize <= messageDetail.getReadTotal()) {
                mItemMessageChatRead.setText("全部已读");
                mItemMessageChatRead.setTextColor(ContextCompat.getColor(context, R.color.cl_90939a));
            } else {
                mItemMessageChatRead.setText(messageDetail.getReadTotal() + "人已读");
                mItemMessageChatRead.setTextColor(ContextCompat.getColor(context, R.color.cl_32aaff));
            }
            // Each bind replaces the previous handler. A click opens the read list for this
            // conversation and message id.
            mItemMessageChatRead.setOnClickListener(activity == null ? null : (view) -> MsgReadListActivity.start(activity,
                    activity.getConversationId(), messageDetail.getMessageID()));
        } else {
            // For other message types the label has only two states: readTotal 0 shows blue "未读",
            // and any other count shows grey "已读".
            if (messageDetail.getReadTotal() == 0) {
                mItemMessageChatRead.setText("未读");
                mItemMessageChatRead.setTextColor(ContextCompat.getColor(context, R.color.cl_32aaff));
            } else {
                mItemMessageChatRead.setText("已读");
                mItemMessageChatRead.setTextColor(ContextCompat.getColor(context, R.color.cl_90939a));
            }
        }
    }

    /**
     * Unwraps getBaseContext() until it reaches a MessageChatActivity. It returns null on the
     * first context that is not a ContextWrapper, including a null context, since instanceof is
     * false for null.
     */
    public static MessageChatActivity findChatActivity(Context context) {
        while (!(context instanceof MessageChatActivity)) {
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return ((MessageChatActivity) context);
    }
}
