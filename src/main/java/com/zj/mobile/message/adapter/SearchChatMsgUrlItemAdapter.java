/*
 * Renders link-type chat messages from a chat search as list rows. Each MessageDetail's extra
 * field is parsed from JSON into an IMLinkMessage, whose title, link and icon fill the row, and
 * the sender and send time come from the message itself. setMessages stores the keyword before
 * giving the list to the base adapter, and each row bound afterwards passes its title through the
 * keyword step last.
 */
package com.zj.mobile.message.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privatia.imsdk.data.IMLinkMessage;
import com.google.gson.Gson;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.utils.DateUtils;
import com.zj.mobile.message.utils.MessageChartTypeface;
import com.zj.mobile.message.utils.ToolsUtils;

import java.util.List;

public class SearchChatMsgUrlItemAdapter extends BaseQuickAdapter<MessageDetail, BaseViewHolder> {

    /**
     * Search keyword for the current result list; null or empty leaves titles as set.
     */
    private String keyword;

    public SearchChatMsgUrlItemAdapter() {
        super(R.layout.moa_adapter_search_chat_msg_url_item);
    }

    /**
     * The keyword is assigned before setNewData so the rows redrawn by that call already see the
     * new keyword.
     */
    public void setMessages(List<MessageDetail> messageDetails, String keyword) {
        this.keyword = keyword;
        super.setNewData(messageDetails);
    }


    protected void bindMessage(BaseViewHolder helper, MessageDetail messageDetail) {
        TextView tvUrl = helper.getView(R.id.tv_url);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvDate = helper.getView(R.id.tv_date);
        ImageView imageView = helper.getView(R.id.civ_avatar);

        if (!TextUtils.isEmpty(messageDetail.getExtra())) {

            Gson gson = new Gson();
            // Extra must hold JSON matching IMLinkMessage; a parse exception from Gson propagates
            // out of this method.
            IMLinkMessage linkMessage = gson.fromJson(messageDetail.getExtra(), IMLinkMessage.class);

            tvTitle.setText(linkMessage.title);
            // Applies the stored font size to the title.
            tvTitle.setTextSize(InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.PROMPT_12_14_16, 12));
            tvUrl.setText(linkMessage.link);


            Glide.with(imageView).load(linkMessage.icon)
                    .placeholder(R.mipmap.icon_url_bg)
                    .into(imageView);
        } else {
            // Texts and the icon are reset explicitly because holders are recycled, and a row
            // without extra would otherwise keep the previous link.
            tvTitle.setText("");
            tvUrl.setText("");
            Glide.with(imageView).load(Integer.valueOf(R.mipmap.icon_url_bg)).into(imageView);
        }

        // Uses the raw sender value when ToolsUtils.notIsEmpty rejects the sender name.
        helper.setText(R.id.tv_name, ToolsUtils.notIsEmpty(messageDetail.getSenderName()) ? messageDetail.getSenderName() : messageDetail.getSender());

        long sendTime = messageDetail.getMessageSendTime();
        try {
            // A send time of 0 hides the date; an exception while formatting is printed and leaves
            // tvDate as it was.
            if (sendTime != 0) {
                tvDate.setText(DateUtils.getShowFileTime(messageDetail.getMessageSendTime(), DateUtils.longToString(messageDetail.getMessageSendTime(), "yyyy-MM-dd HH:mm:ss")));
                tvDate.setVisibility(View.VISIBLE);
            } else {
                tvDate.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs last so it works on the title already set above, which is the empty string for rows
        // without extra.
        if (!TextUtils.isEmpty(keyword)) {
            tvTitle.setText(SearchChatMsgAdapter.highlightKeyword(tvTitle.getText().toString(), keyword));
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, MessageDetail item) {
        bindMessage(helper, item);
    }


}
