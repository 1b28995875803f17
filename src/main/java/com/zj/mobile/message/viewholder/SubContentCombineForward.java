/*
 * Renders a combined-forward chat bubble. bindView inflates the left or right layout, caps the
 * bubble width and binds the views; bindItem then parses the message's JSON extra and fills the
 * title, emoji content, ring banner and read status. setScene should run before bindItem, because
 * the ring banner only shows in the CHAT scene. The read label only appears on right-side bubbles,
 * and only when the MMKV "readSwitch" value is "1".
 */
package com.zj.mobile.message.viewholder;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.privatia.imsdk.data.IMCombineForwardMessage;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.activity.MessageChatActivity;
import com.zj.mobile.message.activity.MsgReadListActivity;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.enums.MsgAdapterScene;
import com.zj.mobile.message.utils.MessageChartTypeface;
import com.zj.mobile.message.widget.NoInterceptEditText;
import com.zj.mobile.message.widget.emoji.newEmojiimg.SmileParser;

public class SubContentCombineForward implements ViewHolderCallback<MessageDetail> {
    private Context context;
    @BindView(R2.id.item_message_chat_title)
    TextView mItemMessageChatTitle;
    @BindView(R2.id.item_message_chat_content)
    NoInterceptEditText mItemMessageChatContent;

    @BindView(R2.id.item_message_chat_prompt)
    TextView item_message_chat_prompt;

    @BindView(R2.id.view_ring)
    View layoutRing;

    @BindView(R2.id.tv_ring_text)
    TextView tvRingText;
    /**
     * getLayoutId reads this, so bindView must set it before inflating.
     */
    private boolean isLeft = true;
    /**
     * Looked up with plain findViewById rather than ButterKnife, so it is null if the layout has
     * no read label.
     */
    TextView readStatus;

    public int getLayoutId() {

        if (isLeft) {
            return R.layout.moa_layout_item_message_chat_type_combine_forward_left;
        } else {
            return R.layout.moa_layout_item_message_chat_type_combine_forward_right;
        }
    }

    @Override
    public void bindView(ViewGroup parent, boolean isLeft) {
        this.isLeft = isLeft;
        this.context = parent.getContext();
        // The layout is attached straight into parent, and the lookups below and ButterKnife.bind
        // all search parent, so they only work after this inflate.
        LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, true);
        readStatus = parent.findViewById(R.id.item_message_chat_read);
        LinearLayout ll_container = parent.findViewById(R.id.ll_container);

        // Screen width minus 64dp on each side, capped at 310dp. For example, a 1080px screen at
        // density 3 gives 1080 - 192*2 = 696 against a cap of 930, so the width is 696px.
        int maxWidth = Math.min(parent.getContext().getResources().getDisplayMetrics().widthPixels - ConvertUtils.dp2px(64f) * 2, ConvertUtils.dp2px(310f));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_container.getLayoutParams();
        layoutParams.width = maxWidth;

        ButterKnife.bind(this, parent);
    }

    /**
     * Null until setScene runs, and null does not equal CHAT, so the ring banner stays hidden.
     */
    private MsgAdapterScene scene;

    public void setScene(MsgAdapterScene scene) {
        this.scene = scene;
    }

    @Override
    public void bindItem(MessageDetail content) {
        IMCombineForwardMessage msg = new Gson().fromJson(content.getExtra(), IMCombineForwardMessage.class);
        mItemMessageChatTitle.setText(msg.title);
        // Sizes come from stored preferences with 13 as the fallback, and setTextSize(float)
        // treats them as sp. The title uses one key; the content and prompt share another.
        int at = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 13);

        this.mItemMessageChatTitle.setTextSize(at);
        int pro = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.PROMPT_12_14_16, 13);
        this.mItemMessageChatContent.setTextSize(pro);
        item_message_chat_prompt.setTextSize(pro);
        SpannableStringBuilder text = new SpannableStringBuilder(msg.content);
        // Emoji tokens are scaled to the content view's current paint size, so the text size must
        // be set before this call.
        SpannableStringBuilder spannable = SmileParser.Companion.get().convertTextToSmile(context, text, this.mItemMessageChatContent.getPaint().getTextSize());
        this.mItemMessageChatContent.setText(spannable);
        item_message_chat_prompt.setTextSize(pro);



        if (content.getIsRing() == 1) {
            tvRingText.setText(content.getRingName() + "Ring了这条消息，双方均可见");
            layoutRing.setVisibility(View.VISIBLE);
        } else {
            tvRingText.setText(content.getRingName() + "Ring了这条消息，双方均可见");
            layoutRing.setVisibility(View.GONE);
        }
        // Group messages (type 2) swap the "visible to both" suffix for "visible to group members"
        // in whatever text the ring branch just set.
        if (content.getMessageType() == 2) {
            tvRingText.setText(tvRingText.getText().toString().replace("双方均可见", "群成员均可见"));
        }
        // This runs last so it overrides the isRing choice: outside the chat scene the banner is
        // hidden.
        if (scene != MsgAdapterScene.CHAT) {
            layoutRing.setVisibility(View.GONE);
        }

        String readSwitch = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).getString("readSwitch", "0");
        // The label is hidden first so incoming bubbles and the switch-off case never show a label
        // left from an earlier bind.
        if (this.readStatus != null)
            this.readStatus.setVisibility(View.GONE);

        if (!isLeft) {
            if (TextUtils.equals(readSwitch, "1")) {
                readStatus.setVisibility(View.VISIBLE);
                showReadStatus(readStatus.getContext(), content);
            } else
                readStatus.setVisibility(View.GONE);
        }
    }

    /**
     * For group messages the label shows "all read" once readTotal reaches the stored memberSize,
     * and "<n> read" otherwise. With memberSize 5, a readTotal of 3 shows 3 and a readTotal of 5
     * shows all read; a memberSize of 0 always shows the count. For other types the label says
     * unread only when readTotal is 0.
     */
    private void showReadStatus(Context context, MessageDetail messageDetail) {
        if (messageDetail.getMessageType() == 2) {
            MessageChatActivity activity = findChatActivity(context);
            String total = "memberSize";
            int i = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).getInt(total, 0);
            if (i > 0 && i <= (messageDetail.getReadTotal())) {
                readStatus.setText("全部已读");
                readStatus.setTextColor(ContextCompat.getColor(context, R.color.cl_90939a));
            } else {
                readStatus.setText(messageDetail.getReadTotal() + "人已读");
                readStatus.setTextColor(ContextCompat.getColor(context, R.color.cl_32aaff));
            }
            // When no MessageChatActivity is found, any earlier click listener is cleared.
            this.readStatus.setOnClickListener(activity == null ? null : v -> onReadClick(activity, messageDetail, v));
        } else {
            // 单聊
            if (messageDetail.getReadTotal() == 0) {
                readStatus.setText("未读");
                readStatus.setTextColor(ContextCompat.getColor(context, R.color.cl_32aaff));
            } else {
                readStatus.setText("已读");
                readStatus.setTextColor(ContextCompat.getColor(context, R.color.cl_90939a));
            }
        }
    }

    private static void onReadClick(MessageChatActivity activity, MessageDetail messageDetail, View view) {
        MsgReadListActivity.start(activity, activity.getConversationId(), messageDetail.getMessageID());
    }

    /**
     * Follows ContextWrapper base contexts until it reaches a MessageChatActivity, and returns
     * null at the first context that is neither.
     */
    public static MessageChatActivity findChatActivity(Context context) {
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
