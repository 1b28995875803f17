/*
 * Fills a link-card message bubble. bindView inflates the card into the parent and finds the read
 * label and card container by id. It sizes the card width, then lets ButterKnife bind the four
 * annotated views. bindItem parses the message extra JSON into IMLinkMessage with Gson and fills
 * the title, icons (loaded with Glide), link name and injected text sizes. An empty extra resets
 * the card. The read label follows the same MMKV "readSwitch" and "memberSize" rules used for
 * other bubbles.
 */
package com.zj.mobile.message.viewholder;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.privatia.imsdk.data.IMLinkMessage;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.activity.MessageChatActivity;
import com.zj.mobile.message.activity.MsgReadListActivity;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.utils.GlideUtils;
import com.zj.mobile.message.utils.MessageChartTypeface;

public class SubContentLink implements ViewHolderCallback<MessageDetail> {
    @BindView(R2.id.item_message_chat_file_name)
    TextView mItemMessageChatFileName;
    @BindView(R2.id.item_message_chat_file_type)
    ImageView mItemMessageChatFileType;
    @BindView(R2.id.iv_bottom_icon)
    ImageView ivBottomIcon;
    @BindView(R2.id.tv_link)
    TextView tv_link;

    /**
     * These two are looked up by hand in bindView rather than bound by annotation. readView is
     * null-checked before every use.
     */
    TextView readView;
    LinearLayout fileLayout;


    private boolean mine =true;
    private Context context;

    @Override
    public void bindView(ViewGroup parent, boolean mine) {
        this.mine = mine;
        context = parent.getContext();
        LayoutInflater.from(parent.getContext()).inflate(R.layout.moa_layout_item_message_chat_type_link_card, parent, true);
        readView = parent.findViewById(R.id.item_message_chat_read);
        fileLayout = parent.findViewById(R.id.item_message_chat_file);
        fileLayout.setBackgroundResource(R.drawable.shape_fff_corner_8_8_8_8);
        //卡片宽度取屏幕宽度减去两侧64dp间距与310dp中的较小值
        int screenWidth = parent.getContext().getResources().getDisplayMetrics().widthPixels;
        // The width is the smaller of the screen width minus 64dp on each side and 310dp. At
        // density 3 on a 1080px screen: 1080 − 384 = 696 versus 930, so 696. On a 2000px screen:
        // 1616 versus 930, so 930.
        int width = Math.min(screenWidth - 2 * ConvertUtils.dp2px((float) 64), ConvertUtils.dp2px((float) 310));
        // The cast requires the card's parent to be a LinearLayout. The params object is edited in
        // place without setLayoutParams; because the card has just been inflated, the first layout
        // picks up the new width.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fileLayout.getLayoutParams();
        params.width = width;
        ButterKnife.bind(this, parent);
    }

    @Override
    public void bindItem(MessageDetail messageDetail) {
        // A null or empty extra goes to the reset branch instead of Gson.
        if (!TextUtils.isEmpty(messageDetail.getExtra())) {
            IMLinkMessage linkMessage = new Gson().fromJson(messageDetail.getExtra(), IMLinkMessage.class);
            mItemMessageChatFileName.setText(linkMessage.title);
            // The size comes from the injected preference key, with 16 as the default. setTextSize
            // interprets the number as sp.
            int fileNameTextSize = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16,16);
            mItemMessageChatFileName.setTextSize(fileNameTextSize);
            // The local error drawable is wrapped as a request so it can serve as a Glide error
            // fallback below.
            RequestBuilder<Drawable> errorOP = Glide.with(mItemMessageChatFileType).load(Integer.valueOf(R.drawable.moa_im_link_message_icon_error));
            // The icon URL is always tried first. Without mainIconOssUrl, failure falls back to
            // the local error drawable. With it, failure falls back to the mainIconOssUrl request,
            // which shows that drawable as its placeholder.
            if (TextUtils.isEmpty(linkMessage.mainIconOssUrl)) {
                Glide.with(mItemMessageChatFileType).load(linkMessage.icon).error(errorOP).into(mItemMessageChatFileType);
            } else {
                RequestBuilder<Drawable> op = GlideUtils.setImageViewByUrl(context, linkMessage.mainIconOssUrl).placeholder(R.drawable.moa_im_link_message_icon_error);
                Glide.with(mItemMessageChatFileType).load(linkMessage.icon).error(op).into(mItemMessageChatFileType);
            }
            // The bottom icon URL goes through dealUrlWithToken before loading. icon_link_bottom
            // shows while loading.
            Glide.with(ivBottomIcon).load(GlideUtils.dealUrlWithToken(linkMessage.bottomIconOssUrl)).placeholder(R.drawable.icon_link_bottom).into(ivBottomIcon);
            int linkTextSize = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.PROMPT_12_14_16,12);
            // An empty or null linkName shows "外部链接".
            String linkName = TextUtils.isEmpty(linkMessage.linkName) ? "外部链接" : linkMessage.linkName;
            tv_link.setText(linkName);
            tv_link.setTextSize(linkTextSize);
        } else {
            // Clears title, icons and link text so nothing from an earlier bindItem stays visible.
            mItemMessageChatFileName.setText("");
            Glide.with(mItemMessageChatFileType).load(Integer.valueOf(R.drawable.moa_im_link_message_icon_error))
                    .into(mItemMessageChatFileType);
            Glide.with(context).load(Integer.valueOf(R.drawable.icon_link_bottom))
                    .into(ivBottomIcon);
            tv_link.setText("");
        }
        // Only the exact value "1" enables the read label, and a missing key means "0". The label
        // is hidden first, so mine bubbles always end hidden.
        String readSwitch = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)
                .getString("readSwitch", "0");
        if (readView != null) {
            readView.setVisibility(View.GONE);
        }
        if (!mine && readView != null) {
            if (TextUtils.equals(readSwitch, "1")) {
                readView.setVisibility(View.VISIBLE);
                // Passes the label's own context, which findChatActivity unwraps to reach the chat
                // activity.
                bindReadStatus(readView.getContext(), messageDetail);
            } else {
                readView.setVisibility(View.GONE);
            }
        }
    }

    private void bindReadStatus(Context context, MessageDetail messageDetail) {
        if (messageDetail.getMessageType() == 2) {
            MessageChatActivity activity = findChatActivity(context);
            int memberSize = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)
                    .getInt("memberSize", 0);
            // memberSize 0 never yields "全部已读". With memberSize 4, readTotal 4 gives grey "全部已读";
            // readTotal 1 gives blue "1人已读".
            if (memberSize > 0 && memberSize <= messageDetail.getReadTotal()) {
                readView.setText("全部已读");
                readView.setTextColor(ContextCompat.getColor(context, R.color.cl_90939a));
            } else {
                readView.setText(messageDetail.getReadTotal() + "人已读");
                readView.setTextColor(ContextCompat.getColor(context, R.color.cl_32aaff));
            }
            // The handler is replaced on each bind. When no chat activity is found, it is cleared
            // to null.
            readView.setOnClickListener(activity == null ? null : (view) -> MsgReadListActivity.start(activity,
                    activity.getConversationId(), messageDetail.getMessageID()));
        } else {
            // Other message types show only two states: readTotal 0 gives blue "未读", and any other
            // count gives grey "已读".
            if (messageDetail.getReadTotal() == 0) {
                readView.setText("未读");
                readView.setTextColor(ContextCompat.getColor(context, R.color.cl_32aaff));
            } else {
                readView.setText("已读");
                readView.setTextColor(ContextCompat.getColor(context, R.color.cl_90939a));
            }
        }
    }

    /**
     * Follows base contexts through ContextWrapper layers. It returns null at the first context
     * that is neither a MessageChatActivity nor a ContextWrapper, including null.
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
