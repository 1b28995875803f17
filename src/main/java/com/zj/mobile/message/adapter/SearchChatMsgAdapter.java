/*
 * Renders chat-message search results, one MessageDetail per row, with the sender avatar, name,
 * send time and the message text with the keyword coloured. setSearchData stores the keyword and
 * replaces the list, and every later bind reads that keyword, so the two are always set together.
 * bindMessage picks a type label and the text to show from mergeType and content_type.
 * highlightKeyword turns that text into escaped HTML with the match wrapped in highlightStart and
 * highlightEnd, then parses it with Html.fromHtml.
 */
package com.zj.mobile.message.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zj.mobile.bingo.util.AvaRectTransformer;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.utils.DateUtils;
import com.zj.mobile.message.utils.GlideUtils;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.message.widget.emoji.newEmojiimg.SmileParser;

import java.util.List;

public class SearchChatMsgAdapter extends BaseQuickAdapter<MessageDetail, BaseViewHolder> {


    /**
     * Tags placed around a match before Html.fromHtml parses the text; highlightStart sets the
     * colour.
     */
    public static String highlightEnd = "</font>";
    public static String highlightStart = "<font color=#0db8f6>";

    private String keyword;

    public SearchChatMsgAdapter() {
        super(R.layout.moa_adapter_search_chat_msg);
    }

    public void setSearchData(List<MessageDetail> list, String keyword) {
        this.keyword = keyword;
        super.setNewData(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageDetail item) {
        bindMessage(helper, item);
    }

    protected void bindMessage(BaseViewHolder helper, MessageDetail item) {
        //头像
        ImageView icon = helper.getView(R.id.civ_avatar);
        TextView tv_type = helper.getView(R.id.tv_type);

        // The circle built from the sender name is the error image, so it shows when the avatar
        // url fails to load.
        Drawable defaultIcon = InjectionWrapper.getTempInjection()
                .buildCircleNameDrawable(mContext,
                        item.getSenderName(),
                        icon);
        GlideUtils.setImageViewByUrl(mContext, item.getAvatarImg())
                .error(defaultIcon)
                .transform(new AvaRectTransformer())
                .into(icon);

        //名字
        String name = "";
        // Falls back to the sender id when the display name is empty.
        if (ToolsUtils.notIsEmpty(item.getSenderName())) {
            name = item.getSenderName();
        } else {
            name = item.getSender();
        }
        helper.setText(R.id.tv_name, name);

        TextView tv_date = helper.getView(R.id.tv_date);
        long messageSendTime = item.getMessageSendTime();

        // A zero send time hides the date. If formatting throws, the view keeps the text and
        // visibility it had before.
        if (messageSendTime != 0) {
            try {
                String time = DateUtils.longToString(messageSendTime, "yyyy-MM-dd HH:mm:ss");
                tv_date.setText(DateUtils.getShowTime(time));
                tv_date.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            tv_date.setVisibility(View.GONE);
        }


        TextView tv_msg = helper.getView(R.id.tv_msg);
        tv_msg.setText(item.getMessageContent());
        // The type label is cleared on every bind so a recycled row does not keep an older label.
        tv_type.setText("");
        // Without a keyword, the raw content stays and no label is shown. With a keyword, each
        // matching type check below overwrites the text set before it, so the last match wins.
        // Example: a mergeType "file" message with content_type "template/lzjm/picture" ends as
        // "[加密图片]" with its file name highlighted.
        if (!TextUtils.isEmpty(keyword)) {
            // Line breaks are removed before highlighting, and smiley spans are then added on top
            // of the highlight.
            String message = item.getMessageContent().replaceAll("\\n", "");
            SpannableStringBuilder span = new SpannableStringBuilder(highlightKeyword(message, keyword));
            tv_msg.setText(SmileParser.Companion.get().addSmileySpans(mContext, span, tv_msg.getTextSize()));
            if (item.getMergeType().equals("file")) {
                tv_type.setText("[文件]");
                tv_msg.setText(highlightKeyword(item.getFilename(), keyword));
            }
            if (item.getContent_type().equals("template/link")) {
                tv_type.setText("[链接]");
                // The "[链接]" marker is stripped so only the link text is highlighted.
                tv_msg.setText(highlightKeyword(item.getMessageContent().replaceAll("\\[链接]", ""), keyword));
            }

            if (item.getContent_type().equals("template/lzjm/document")) {
                tv_type.setText("[加密文件]");
                tv_msg.setText(highlightKeyword(item.getFilename(), keyword));
            }

            if (item.getContent_type().equals("template/lzjm/picture")) {
                tv_type.setText("[加密图片]");
                tv_msg.setText(highlightKeyword(item.getFilename(), keyword));
            }

            if (item.getContent_type().equals("template/lzjm/vmedia")) {
                tv_type.setText("[加密视频]");
                tv_msg.setText(highlightKeyword(item.getFilename(), keyword));
            }
        }

    }

    /**
     * Only the first case-insensitive match is located, but String.replace then wraps every
     * occurrence of that exact-case substring. Example: "Abc abc" with keyword "abc" matches "Abc"
     * at 0, so only "Abc" is wrapped. Input is escaped before HTML parsing, so "<" or "&" in it
     * are shown as plain text.
     */
    public static Spanned highlightKeyword(String htmlText, String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return Html.fromHtml(TextUtils.htmlEncode(htmlText));
        }

        // Matching uses lower-cased copies, and the index is reused on the original, so substring
        // keeps the text as written. Example: "Hello World" with "world" gives i = 6 and substring
        // "World".
        if (htmlText.toLowerCase().contains(keyword.toLowerCase())) {
            int i = htmlText.toLowerCase().indexOf(keyword.toLowerCase());

            String substring = htmlText.substring(i, keyword.length() + i);
            String replaced = substring;
            replaced = highlightStart + TextUtils.htmlEncode(replaced) + highlightEnd;
            StringBuilder sb = new StringBuilder();
            int from = 0;
            // Each exact-case occurrence is replaced. The text between occurrences is escaped
            // separately, so only the inserted tags remain markup.
            for (int at = htmlText.indexOf(substring); at >= 0; at = htmlText.indexOf(substring, from)) {
                sb.append(TextUtils.htmlEncode(htmlText.substring(from, at))).append(replaced);
                from = at + substring.length();
            }
            // The rest after the last match is escaped and appended.
            htmlText = sb.append(TextUtils.htmlEncode(htmlText.substring(from))).toString();

        } else {
            // With no match, the whole text is escaped so it displays literally.
            htmlText = TextUtils.htmlEncode(htmlText);
        }
        return Html.fromHtml(htmlText);
    }


}
