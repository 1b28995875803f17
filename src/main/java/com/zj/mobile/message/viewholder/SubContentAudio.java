/*
 * Renders an audio message bubble inside a chat list row. bindView inflates the left or right
 * layout into the parent and binds its views. bindItem then fills those views from one
 * MessageDetail: the ring banner, the duration label and bubble width, the speech-to-text panel,
 * the play animation and, for outgoing rows with the read switch on, the read status. The setters
 * supply the listeners, scene, playing message id and size callback that bindItem and the click
 * handlers read. Clicks and long clicks are forwarded to those listeners together with the bound
 * item.
 */
package com.zj.mobile.message.viewholder;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.mmkv.MMKV;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.activity.MessageChatActivity;
import com.zj.mobile.message.activity.MsgReadListActivity;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.enums.MsgAdapterScene;
import com.zj.mobile.message.listener.MessageClickListener;
import com.zj.mobile.message.utils.MessageChartTypeface;

/**
 * @description: 语音播放气泡处理
 */

public class SubContentAudio implements ViewHolderCallback<MessageDetail> {

    /**
     * Compared with each item's message id in bindItem; a match shows the animated playing
     * drawable, while null or empty means nothing is playing.
     */
    private String playingMessageId;
    private MessageClickListener messageClickListener;
    private SubContentText.ItemActionListener textListener;
    /**
     * Set by bindView and used to choose the layout; the read status is only shown when it is
     * false, which makes it an outgoing row.
     */
    private boolean isLeft = true;

    public SubContentAudio() {
    }

    @BindView(R2.id.tv_burn_click)
    TextView tvBurnClick;
    @BindView(R2.id.item_message_chat_audio)
    ImageView mItemMessageChatAudio;
    @BindView(R2.id.item_message_chat_audio_time)
    TextView mItemMessageChatAudioTime;
    @BindView(R2.id.item_message_chat_audio_ll)
    LinearLayout mItemMessageChatAudioLl;
    @BindView(R2.id.iv_reaPoint)
    ImageView ivReaPoint;
    @BindView(R2.id.ll_audio2text)
    LinearLayout llAudio2text;
    @BindView(R2.id.ll_continue_play)
    LinearLayout llContinuePlay;
    @BindView(R2.id.ll_convert)
    LinearLayout llConvert;
    @BindView(R2.id.iv_loading)
    ImageView ivLoading;
    @BindView(R2.id.ll_convert_fail)
    LinearLayout llConvertFail;
    @BindView(R2.id.tv_convert_fail)
    TextView tv_convert_fail;
    @BindView(R2.id.tv_convert)
    TextView tv_convert;
    /**
     * Found with findViewById in bindView rather than injected, so it is null when the inflated
     * layout has no item_message_chat_read view.
     */
    TextView readStatusView;

    @BindView(R2.id.view_ring)
    View layoutRing;
    @BindView(R2.id.tv_ring_text)
    TextView tvRingText;

    /**
     * Receives the bubble width and the convert panel width after layout, but only for burn
     * messages whose text panel state is non-zero.
     */
    private LayoutSizeCallback sizeCallback;
    private MsgAdapterScene scene;

    /**
     * The result depends on isLeft, so bindView assigns isLeft before calling this; until then the
     * default true selects the left layout.
     */
    public int getLayoutId() {
        int layoutId = R.layout.moa_layout_item_message_chat_type_audio_right;
        if (isLeft) {
            layoutId = R.layout.moa_layout_item_message_chat_type_audio_left;
        }
        return layoutId;
    }

    @Override
    public void bindView(ViewGroup parent, boolean isLeft) {
        this.isLeft = isLeft;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Attaching to the parent makes the inflated views its children, which is where
        // findViewById and ButterKnife.bind look for them just below.
        inflater.inflate(getLayoutId(), parent, true);
        readStatusView = parent.findViewById(R.id.item_message_chat_read);
        ButterKnife.bind(this, parent);
    }

    public void setMessageClickListener(MessageClickListener messageClickListener) {
        this.messageClickListener = messageClickListener;
    }

    public void setTextListener(SubContentText.ItemActionListener textListener) {
        this.textListener = textListener;
    }

    public void setScene(MsgAdapterScene scene) {
        this.scene = scene;
    }

    public void setPlayingMessageId(String playingMessageId) {
        this.playingMessageId = playingMessageId;
    }

    @Override
    public void bindItem(MessageDetail itemBean) {
        // The text is set in both branches so a recycled row never keeps an earlier item's ring
        // name; only the visibility differs.
        if (itemBean.getIsRing() == 1) {
            tvRingText.setText(itemBean.getRingName() + "Ring了这条消息，双方均可见");
            layoutRing.setVisibility(View.VISIBLE);
        } else {
            tvRingText.setText(itemBean.getRingName() + "Ring了这条消息，双方均可见");
            layoutRing.setVisibility(View.GONE);
        }
        // Message type 2 swaps the "visible to both parties" suffix for "visible to group
        // members", working on the text set just above.
        if (itemBean.getMessageType() == 2) {
            tvRingText.setText(tvRingText.getText().toString().replace("双方均可见", "群成员均可见"));
        }
        // Outside the CHAT scene the banner is hidden whatever the ring flag; a null scene also
        // hides it, since null is not CHAT.
        if (scene != MsgAdapterScene.CHAT) {
            layoutRing.setVisibility(View.GONE);
        }

        // The spinner turns 360 degrees around its own centre once per second, without end; it is
        // only seen when the loading state makes ivLoading visible.
        RotateAnimation ra = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(1000);
        ra.setRepeatCount(Animation.INFINITE);
        ra.setFillAfter(true);
        ivLoading.setAnimation(ra);

        // Milliseconds are integer-divided into seconds, e.g. 2500 gives 2; anything under 1000
        // gives 0 and is raised to 1, so the label never reads 0.
        long secondTime = itemBean.getDuration() / 1000;
        if (secondTime <= 0) secondTime = 1;
        // The text size in sp is read from the injected store under MSG_20_18_16, with 14 as the
        // default, and is applied to every text in the bubble.
        int textSize = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 14);

        mItemMessageChatAudioTime.setTextSize(textSize);
        tv_convert.setTextSize(textSize);
        tv_convert_fail.setTextSize(textSize);

        // Produces a label such as 2'' for two seconds.
        mItemMessageChatAudioTime.setText(String.format("%s''", secondTime));
        // 根据时长动态设置语音长度
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mItemMessageChatAudioLl.getLayoutParams();

        // An unread burn-after-reading incoming message (chat type 1) shows the tap prompt instead
        // of the icon and duration, and the bubble wraps its content.
        if (!itemBean.isBurnMessageRead() && itemBean.isBurnMessage() && itemBean.getMessageChatType() == 1) {
            tvBurnClick.setTextSize(textSize);
            tvBurnClick.setVisibility(View.VISIBLE);

            mItemMessageChatAudio.setVisibility(View.GONE);
            mItemMessageChatAudioTime.setVisibility(View.GONE);

            linearParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            mItemMessageChatAudioLl.setLayoutParams(linearParams);
        } else {
            tvBurnClick.setVisibility(View.GONE);

            mItemMessageChatAudio.setVisibility(View.VISIBLE);
            mItemMessageChatAudioTime.setVisibility(View.VISIBLE);

            // The width in dp grows 2 per second and is capped at 150; with text size 14, 10 s
            // gives 65+14-10+20 = 89, while 41 s gives 151 and is cut to 150.
            int width = (int) (65 + textSize - 10 + secondTime * 2);
            int maxWidth = width > 150 ? 150 : width;
            linearParams.width = InjectionWrapper.getTempInjection().dp2px(maxWidth);
            mItemMessageChatAudioLl.setLayoutParams(linearParams);
        }

        // The unheard dot is only managed for incoming rows, shown when audioStatus is 1; on other
        // rows its visibility is left as the layout or an earlier bind set it.
        if (itemBean.getMessageChatType() == 1) {
            ivReaPoint.setVisibility(itemBean.getAudioStatus() == 1 ? View.VISIBLE : View.GONE);
        }

        llAudio2text.setVisibility(itemBean.isShowRightConvert() ? View.VISIBLE : View.GONE);
        // The listeners are set again on each bind so their lambdas capture the current item and
        // not one from a recycled row.
        llAudio2text.setOnClickListener(view -> {
            onAudioToTextClick(itemBean, view);
        });

        // The continue-play control appears only when a saved play position above zero exists.
        llContinuePlay.setVisibility(itemBean.getPlayPosition() > 0 ? View.VISIBLE : View.GONE);
        llContinuePlay.setOnClickListener(view -> {
            onContinuePlayClick(itemBean, view);
        });

        tv_convert.setOnFocusChangeListener((view, b) -> {
            onConvertFocusChanged(view, b);
        });

        // The conversion state is 0 for hidden, 1 for showing text, 2 for loading and 3 for
        // failed; any other value leaves the panel views as they were.
        switch (itemBean.isAudioTextShow()) {
            case 0:
                llConvert.setVisibility(View.GONE);
                ivLoading.setVisibility(View.GONE);
                llConvertFail.setVisibility(View.GONE);
                tv_convert.setVisibility(View.GONE);
                break;

            case 1:
                llConvert.setVisibility(View.VISIBLE);
                ivLoading.setVisibility(View.GONE);
                llConvertFail.setVisibility(View.GONE);
                tv_convert.setVisibility(View.VISIBLE);
                tv_convert.setText(itemBean.getAudioText());
                break;

            case 2:
                llConvert.setVisibility(View.VISIBLE);
                ivLoading.setVisibility(View.VISIBLE);
                llConvertFail.setVisibility(View.GONE);
                tv_convert.setVisibility(View.GONE);
                break;

            case 3:
                llConvert.setVisibility(View.VISIBLE);
                ivLoading.setVisibility(View.GONE);
                llConvertFail.setVisibility(View.VISIBLE);
                tv_convert.setVisibility(View.GONE);
                break;
            default:
                break;

        }
        if (itemBean.isBurnMessage()) {
            // The 30 ms delay lets llConvert be laid out first, so the widths passed to the size
            // callback are measured values and not 0.
            llConvert.postDelayed(() -> notifySizeChanged(itemBean), 30);
        }

        llConvert.setOnLongClickListener(view -> {
            return onConvertLongClick(itemBean, view);
        });

        tv_convert.setOnLongClickListener(view -> {
            return onConvertTextLongClick(itemBean, view);
        });

        // The matching row gets the list drawable for its direction (2 sent, 1 received) and
        // starts it; the cast needs that background to be an AnimationDrawable. Other rows get the
        // static frame.
        if (!TextUtils.isEmpty(playingMessageId)) {
            if (itemBean.getMessageID().equals(playingMessageId)) {
                if (itemBean.getMessageChatType() == 2) {
                    mItemMessageChatAudio.setBackgroundResource(R.drawable.chat_msg_audio_send_playing);
                } else if (itemBean.getMessageChatType() == 1) {
                    mItemMessageChatAudio.setBackgroundResource(R.drawable.chat_msg_audio_received_playing);
                }
                AnimationDrawable animationDrawable = (AnimationDrawable) mItemMessageChatAudio.getBackground();
                animationDrawable.start();
            } else {
                if (itemBean.getMessageChatType() == 2) {
                    mItemMessageChatAudio.setBackgroundResource(R.drawable.icon_chat_audio_playing_send_3);
                } else if (itemBean.getMessageChatType() == 1) {
                    mItemMessageChatAudio.setBackgroundResource(R.drawable.icon_chat_audio_playing_recived_3);
                }
            }
        } else {
            if (itemBean.getMessageChatType() == 2) {
                mItemMessageChatAudio.setBackgroundResource(R.drawable.icon_chat_audio_playing_send_3);
            } else if (itemBean.getMessageChatType() == 1) {
                mItemMessageChatAudio.setBackgroundResource(R.drawable.icon_chat_audio_playing_recived_3);
            }
        }

        // The string "1" turns the read status on; any other value, including the "0" default when
        // the key is absent, keeps it hidden.
        String readSwitchValue = MMKV.defaultMMKV(2, null).getString("readSwitch", "0");
        // Hiding it first means incoming rows, which skip the block below, never show a read
        // status left over from recycling.
        if (readStatusView != null) {
            readStatusView.setVisibility(View.GONE);
        }
        if (!isLeft) {
            if (TextUtils.equals(readSwitchValue, "1")) {
                readStatusView.setVisibility(View.VISIBLE);
                bindReadStatus(readStatusView.getContext(), itemBean);
            } else {
                readStatusView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Both this handler and onContinuePlayClick pass the clicked view to the same onItemClick, so
     * the listener tells the two apart by the view.
     */
    private void onAudioToTextClick(MessageDetail itemBean, View view) {
        messageClickListener.onItemClick(view, itemBean);
    }

    private void onContinuePlayClick(MessageDetail itemBean, View view) {
        messageClickListener.onItemClick(view, itemBean);
    }

    /**
     * Only losing focus (b false) reports a content change; gaining focus is ignored, as is a
     * missing textListener.
     */
    private void onConvertFocusChanged(View view, boolean b) {
        if (!b && textListener != null) {
            textListener.onContentChanged();
        }
    }

    /**
     * Reports nothing while the panel state is 0 (hidden); otherwise it passes the bubble width
     * first and the panel width second.
     */
    private void notifySizeChanged(MessageDetail itemBean) {
        if (itemBean.isAudioTextShow() != 0) {
            Log.d("Alex SubContentAudio", "----> postDelayed: " + llConvert.getWidth());
            sizeCallback.callback(mItemMessageChatAudioLl.getWidth(), llConvert.getWidth());
        }
    }

    /**
     * A long press on the panel goes to onReplyClick; returning false leaves the event unconsumed.
     */
    private boolean onConvertLongClick(MessageDetail itemBean, View view) {
        textListener.onReplyClick(view, itemBean);
        return false;
    }

    /**
     * A long press on the converted text is reported with llConvert as the anchor view rather than
     * the text view itself.
     */
    private boolean onConvertTextLongClick(MessageDetail itemBean, View view) {
        textListener.onItemLongClick(llConvert, itemBean);
        return false;
    }


    /**
     * Group messages (type 2) show a read count or "all read"; every other type shows only unread
     * or read.
     */
    private void bindReadStatus(Context context, MessageDetail itemBean) {
        if (itemBean.getMessageType() == 2) {
            // May be null when the context chain has no MessageChatActivity. The read-list click
            // depends on it.
            MessageChatActivity hostActivity = getChatActivity(context);
            // Member count comes from multi-process MMKV with default 0, so with no stored count
            // "all read" never appears; e.g. 5 members and 5 reads shows grey "all read", while 3
            // reads shows "3人已读" in blue.
            int memberTotal = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).getInt("memberSize", 0);
            String readCountStr;
            if (memberTotal > 0 && memberTotal <= itemBean.getReadTotal()) {
                readCountStr = "全部已读";
                readStatusView.setText(readCountStr);
                readStatusView.setTextColor(ContextCompat.getColor(context, R.color.cl_90939a));
            } else {
                readCountStr = itemBean.getReadTotal() + "人已读";
                readStatusView.setText(readCountStr);
                readStatusView.setTextColor(ContextCompat.getColor(context, R.color.cl_32aaff));
            }
            // The host activity is resolved once at bind time and captured, so the click does not
            // walk the context chain again.
            readStatusView.setOnClickListener(view -> {
                onReadListClick(hostActivity, itemBean, view);
            });
        } else {
            // For one-to-one messages, a read total of 0 shows "未读" in blue; any other total shows
            // "已读" in grey.
            if (itemBean.getReadTotal() == 0) {
                String readCountStr = "未读";
                readStatusView.setText(readCountStr);
                readStatusView.setTextColor(ContextCompat.getColor(context, R.color.cl_32aaff));
            } else {
                String readCountStr = "已读";
                readStatusView.setText(readCountStr);
                readStatusView.setTextColor(ContextCompat.getColor(context, R.color.cl_90939a));
            }
        }
    }

    /**
     * Does nothing without a host activity; otherwise it opens the read list for this conversation
     * id and message id.
     */
    private static void onReadListClick(MessageChatActivity hostActivity, MessageDetail itemBean, View view) {
        if (hostActivity == null) {
            return;
        }
        MsgReadListActivity.start(hostActivity, hostActivity.getConversationId(), itemBean.getMessageID());
    }

    /**
     * The first argument is the audio bubble width and the second is the convert panel width, both
     * in pixels as returned by getWidth.
     */
    public interface LayoutSizeCallback {
        void callback(int width, int width1);
    }

    /**
     * Unwraps base contexts through ContextWrapper until a MessageChatActivity is found, and
     * returns null at the first context that is not a wrapper, including a null context.
     */
    public static MessageChatActivity getChatActivity(Context context) {
        while (!(context instanceof MessageChatActivity)) {
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (MessageChatActivity) context;
    }

    public void setSizeCallback(LayoutSizeCallback sizeCallback) {
        this.sizeCallback = sizeCallback;
    }
}
