/*
 * Renders a video message inside a chat-list item. It shows a thumbnail with duration or a
 * placeholder for unread burn-after-reading messages, an upload progress ring or play icon, an
 * optional Ring banner, a reply count and, for outgoing messages, a read label. bindView inflates
 * and binds the layout and must come before bindItem, which sets up the media area and then calls
 * bindExtras for the reply and read parts. Taps on the reply count go through a 300 ms Timer held
 * in replyTimer to tell a single tap from a double tap, and results reach the callback on the main
 * thread through MainHandler.
 */
package com.zj.mobile.message.viewholder;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.mmkv.MMKV;
import com.zj.mobile.message.R;
import com.zj.mobile.message.activity.MessageChatActivity;
import com.zj.mobile.message.activity.MsgReadListActivity;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.enums.MsgAdapterScene;
import com.zj.mobile.message.listener.MessageClickListener;
import com.zj.mobile.message.utils.MainHandler;
import com.zj.mobile.message.utils.helper.ViewHolderHelperOfVideo;
import com.zj.mobile.message.widget.RoundProgressBarWidthNumber;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 视频消息内容
 */
public class SubContentVideo implements ViewHolderCallback<MessageDetail> {

    private boolean isLeft = true;

    /**
     * Context of the parent view, kept from bindView for the resource and color lookups in
     * bindItem.
     */
    private Context context;
    @BindView(R.id.item_message_chat_video_img)
    ImageView mItemMessageChatVideoImg;
    @BindView(R.id.item_message_chat_video_time)
    TextView mItemMessageChatVideoTime;
    @BindView(R.id.item_message_chat_video_fl)
    FrameLayout mItemMessageChatVideoFl;
    @BindView(R.id.ll_burn_video_default)
    LinearLayout llBurnVideoDefault;
    @BindView(R.id.item_message_chat_reply_num_icon)
    ImageView mItemMessageChatReplyNumIcon;
    @BindView(R.id.item_message_chat_reply_num_text)
    TextView mItemMessageChatReplyNumText;
    @BindView(R.id.item_message_chat_read)
    TextView mItemMessageChatRead;
    @BindView(R.id.item_message_chat_root_view)
    LinearLayoutCompat mItemMessageChatRootView;

    @BindView(R.id.view_ring)
    View layoutRing;
    @BindView(R.id.tv_ring_text)
    TextView tvRingText;
    @BindView(R.id.round_pb)
    RoundProgressBarWidthNumber roundProgressBar;

    @BindView(R.id.iv_play)
    ImageView ivPlay;

    @BindView(R.id.mask_view)
    View maskView;

    /**
     * Callback for clicks on the reply number, single click and double click are reported separately
     */
    private MessageClickListener<MessageDetail> callback;



    //自定义双击事件 回复数的Click事件
    private Timer replyTimer;

    /**
     * Stays null until setScene is called; any value other than CHAT, null included, hides the
     * Ring banner in bindItem.
     */
    private MsgAdapterScene scene;

    @Override
    public void bindView(ViewGroup parentView, boolean isLeft) {
        this.isLeft = isLeft;
        context = parentView.getContext();
        // Inflated into parentView with attachToRoot true, so ButterKnife binds against the
        // parent, and every bound id must exist or binding throws.
        LayoutInflater.from(parentView.getContext()).inflate(R.layout.moa_layout_item_message_chat_type_video, parentView, true);
        ButterKnife.bind(this, parentView);
    }

    public void setScene(MsgAdapterScene scene) {
       this.scene = scene;
    }

    @Override
    public void bindItem(MessageDetail item) {
        // The normal preview is used when the message is not burn-after-reading, has already been
        // read, or has a chat type other than 1; only an unread burn message of chat type 1 gets
        // the placeholder.
        if (item.isBurnMessageRead() || !item.isBurnMessage() || item.getMessageChatType() != 1) {
            ViewHolderHelperOfVideo.refresh(context, isLeft, item, mItemMessageChatVideoImg, mItemMessageChatVideoTime);
            llBurnVideoDefault.setVisibility(View.GONE);
            mItemMessageChatVideoImg.setVisibility(View.VISIBLE);
            mItemMessageChatVideoTime.setVisibility(View.VISIBLE);
            // The preview frame is sized from dimension resources to 105 by 140 dp, and
            // requestLayout makes a recycled item pick up the size change.
            ViewGroup.LayoutParams lp = mItemMessageChatVideoFl.getLayoutParams();
            lp.width = context.getResources().getDimensionPixelSize(R.dimen.dp105);
            lp.height = context.getResources().getDimensionPixelSize(R.dimen.dp140);
            mItemMessageChatVideoFl.setLayoutParams(lp);
            mItemMessageChatVideoFl.requestLayout();
             // Progress is set even when the ring ends up hidden below, so the value is current if
             // a later bind shows it.
             roundProgressBar.setProgress(item.getUploadProgress());

            // Incoming messages, and messages with upload status 1 or message status 1 or 3, show
            // the play icon; any other outgoing state shows the progress ring over the mask.
            if(isLeft || item.getUploadStatus() == 1 || item.getMessageStatus() ==1  ||item.getMessageStatus() ==3 ){
                ivPlay.setVisibility(View.VISIBLE);
                roundProgressBar.setVisibility(View.GONE);
                maskView.setVisibility(View.GONE);
            }else {
                ivPlay.setVisibility(View.GONE);
                roundProgressBar.setVisibility(View.VISIBLE);
                maskView.setVisibility(View.VISIBLE);
            }

        } else {
            llBurnVideoDefault.setVisibility(View.VISIBLE);
            mItemMessageChatVideoImg.setVisibility(View.GONE);
            roundProgressBar.setVisibility(View.GONE);
            mItemMessageChatVideoTime.setVisibility(View.GONE);
            ivPlay.setVisibility(View.GONE);
            // The placeholder frame is square at 120 by 120 dp, replacing the 105 by 140 size of a
            // preview bound earlier into the same views.
            ViewGroup.LayoutParams lp = mItemMessageChatVideoFl.getLayoutParams();
            lp.width = context.getResources().getDimensionPixelSize(R.dimen.dp120);
            lp.height = context.getResources().getDimensionPixelSize(R.dimen.dp120);
            mItemMessageChatVideoFl.setLayoutParams(lp);
            mItemMessageChatVideoFl.requestLayout();
        }

        bindExtras(item);

        //绑定ring内容 非聊天场景不展示ring
        if (item.getIsRing() == 1) {
            // The text is set in both branches, so a recycled item never keeps another message's
            // Ring name, even while the banner is hidden.
            tvRingText.setText(item.getRingName() + "Ring了这条消息，双方均可见");
            layoutRing.setVisibility(View.VISIBLE);
        } else {
            tvRingText.setText(item.getRingName() + "Ring了这条消息，双方均可见");
            layoutRing.setVisibility(View.GONE);
        }

        if(item.getMessageType() == 2){
            // For message type 2 the suffix is swapped, giving 群成员均可见 in place of 双方均可见.
            tvRingText.setText(tvRingText.getText().toString().replace("双方均可见", "群成员均可见"));
        }
        // Runs last so that it overrides the visibility chosen from isRing.
        if(scene != MsgAdapterScene.CHAT){
            layoutRing.setVisibility(View.GONE);
        }
    }

    public  void setCallback(MessageClickListener<MessageDetail> callback) {
        this.callback = callback;
    }
    /**
     * bind the reply number
     *
     * @param item {@link MessageDetail}
     */
    private void bindExtras(MessageDetail item) {
        mItemMessageChatRootView.setGravity(isLeft ? Gravity.LEFT : Gravity.RIGHT);
        // Returns early when the reply text's own context is not a MessageChatActivity; the reply
        // views then keep whatever visibility they had.
        updateReplyCount(item.getReplyNum());
        String readSwitch = MMKV.defaultMMKV(2, null).getString("readSwitch", "0");
        if(mItemMessageChatRead != null){
            // Hidden first so that incoming items, which skip the next block, never keep a label
            // from an earlier bind.
            mItemMessageChatRead.setVisibility(View.GONE);
        }
        if (!isLeft) {
            if (TextUtils.equals(readSwitch, "1")) {
                mItemMessageChatRead.setVisibility(View.VISIBLE);
                updateReadStatus(item);
            } else {
                mItemMessageChatRead.setVisibility(View.GONE);
            }

        }

        // Registered again on every bind, so the listener captures the item shown now, not one
        // from before recycling.
        mItemMessageChatReplyNumText.setOnClickListener(v -> {
            scheduleRootClick(item, v);
        });


    }

    private void scheduleRootClick(MessageDetail item, View v) {
        // With no callback set, reply taps do nothing and no timer is started.
        if(callback!=null){
            try {
                // A null field means no tap is pending, so this tap opens a 300 ms window; a
                // non-null field means this is the second tap inside that window.
                if (this.replyTimer == null) {
                    final Timer timer = new Timer();
                    this.replyTimer = timer;
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Cancelling from inside run ends the Timer's background thread after
                            // this one-shot task.
                            timer.cancel();
                            // 300ms内无第二次点击，按单击处理
                            MainHandler.getInstance().post(() -> {
                                // The field is checked and cleared on the main thread, so a second
                                // tap that already ended this window wins, and the next tap starts
                                // a new window.
                                if (SubContentVideo.this.replyTimer != timer) {
                                    return;
                                }
                                SubContentVideo.this.replyTimer = null;
                                dispatchRootClick(v, item);
                            });
                        }

                        // Calls made inside this TimerTask resolve to this method rather than the
                        // outer one of the same name, so the delayed path reports 话题根消息 while the
                        // second-tap path reports 话题根消息双击.
                        private void dispatchRootClick(View v, MessageDetail item) {
                            SubContentVideo.this.callback.onItemAction(v, item, "话题根消息");
                        }
                    }, 300);
                } else {
                    // Cancelling stops the pending single-tap task, and clearing the field lets
                    // the next tap start a fresh window. Example: taps at 0 and 200 ms give one
                    // double-tap report; taps at 0 and 400 ms give a single-tap report at about
                    // 300 ms and open a new window at 400.
                    this.replyTimer.cancel();
                    this.replyTimer = null;
                    // 计时未结束时再次点击，按双击处理
                    MainHandler.getInstance().post(() -> {
                        dispatchRootClick(v, item);
                    });
                }
            } catch (Exception e) {
                // Failures while creating or scheduling the Timer are only printed, so that tap
                // produces no callback.
                e.printStackTrace();
            }
        }
    }

    private void dispatchRootClick(View v, MessageDetail item) {
        // Reached from the second-tap branch; callback is non-null here because scheduleRootClick
        // checks it before posting.
        SubContentVideo.this.callback.onItemAction(v, item, "话题根消息双击");
    }



    private void postReplyIconState(boolean showReplyIcon) {
        // Posted rather than applied directly, and queued after the count text from
        // updateReplyCount, so the main thread updates the text and then the visibility, in that
        // order.
        MainHandler.getInstance().post(() -> setReplyIconVisible(showReplyIcon));
    }

    private void setReplyIconVisible(boolean showReplyIcon) {
        // Icon and text share one visibility: both are shown for a count above zero and both are
        // hidden at zero.
        mItemMessageChatReplyNumIcon.setVisibility(showReplyIcon ? View.VISIBLE : View.GONE);
        mItemMessageChatReplyNumText.setVisibility(showReplyIcon ? View.VISIBLE : View.GONE);
    }

    private void updateReplyCount(int count) {
        if (!(mItemMessageChatReplyNumText.getContext() instanceof MessageChatActivity)) {
            return;
        }
        MainHandler.getInstance().post(() -> setReplyCountText(count));
        postReplyIconState(count > 0);
    }
    private void setReplyCountText(int count) {
        // Example: a count of 3 becomes 3条回复.
        mItemMessageChatReplyNumText.setText(new StringBuffer().append(count).append("条回复"));
    }


    private void updateReadStatus(MessageDetail item) {

        // Type 2 shows how many have read the message; every other type shows a two-state read or
        // unread label.
        if (item.getMessageType() == 2) {
            // Null when no MessageChatActivity is in the context chain; the label then gets no
            // click handler.
            MessageChatActivity messageChatActivity = SubContentVideo.findChatActivity(context);
            //在SP缓存的群的成员数，如果群不存在，则为0
            int memberSize = MMKV.defaultMMKV(2, null).getInt("memberSize", 0);
            // Example: memberSize 8 and readTotal 8 gives 全部已读 in grey, while readTotal 5 gives
            // 5人已读 in blue; a missing group, cached as size 0, always takes the count form.
            if (memberSize > 0 && memberSize <= item.getReadTotal()) {
                mItemMessageChatRead.setText("全部已读");
                mItemMessageChatRead.setTextColor(ContextCompat.getColor(context, R.color.cl_90939a));
            } else {
                mItemMessageChatRead.setText(item.getReadTotal() + "人已读");
                mItemMessageChatRead.setTextColor(ContextCompat.getColor(context, R.color.cl_32aaff));

            }
            mItemMessageChatRead.setOnClickListener(messageChatActivity == null ? null : v -> {
                openReadList(messageChatActivity, item, v);
            });

        } else {
            // Cleared so that a recycled label does not keep a read-list click handler from an
            // earlier type 2 message.
            mItemMessageChatRead.setOnClickListener(null);
            if (item.getReadTotal() == 0) {
                mItemMessageChatRead.setText("未读");
                mItemMessageChatRead.setTextColor(ContextCompat.getColor(context, R.color.cl_32aaff));
            } else {
                mItemMessageChatRead.setText("已读");
                mItemMessageChatRead.setTextColor(ContextCompat.getColor(context, R.color.cl_90939a));
            }
        }
    }

    private static void openReadList(MessageChatActivity messageChatActivity, MessageDetail item, View v) {
        MsgReadListActivity.start(messageChatActivity, messageChatActivity.getConversationId(), item.getMessageID());
    }

    //沿ContextWrapper链查找宿主MessageChatActivity，找不到时返回null
    public static MessageChatActivity findChatActivity(Context context) {
        // Follows getBaseContext through ContextWrapper layers; a null or non-wrapper context with
        // no MessageChatActivity on the chain returns null.
        while (!(context instanceof MessageChatActivity)) {
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                return null;
            }
        }
        return (MessageChatActivity) context;
    }
}
