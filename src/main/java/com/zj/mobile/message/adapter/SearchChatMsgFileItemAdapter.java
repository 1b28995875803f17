/*
 * Binds one file message inside a search result group: sender name, send time, an icon chosen from
 * the file extension, the formatted size, and the file name with the keyword coloured. The keyword
 * comes from setSearchData, which replaces the list in the same call. highlightKeyword colours the
 * first exact-case occurrence with a ForegroundColorSpan, not with HTML.
 */
package com.zj.mobile.message.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.utils.DateUtils;
import com.zj.mobile.message.utils.ToolsUtils;

import java.util.List;

public class SearchChatMsgFileItemAdapter extends BaseQuickAdapter<MessageDetail, BaseViewHolder> {

    private String keyword;

    public SearchChatMsgFileItemAdapter() {
        super(R.layout.moa_adapter_search_chat_msg_file_item);
    }

    public void setSearchData(List<MessageDetail> list, String keyword) {
        this.keyword = keyword;
        super.setNewData(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageDetail item) {
        bindItem(helper, item);
    }


    protected void bindItem(BaseViewHolder helper, MessageDetail item) {
        //头像
        ImageView icon = helper.getView(R.id.civ_avatar);
        TextView count = helper.getView(R.id.tv_count);
        TextView tv_file_name = helper.getView(R.id.tv_file_name);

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

        // A zero time hides the date, and a formatting error leaves the view as it was.
        // getShowFileTime also receives the raw millisecond value.
        if (messageSendTime != 0) {
            try {
                String time = DateUtils.longToString(messageSendTime, "yyyy-MM-dd HH:mm:ss");

                tv_date.setText(DateUtils.getShowFileTime(messageSendTime, time));
                tv_date.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            tv_date.setVisibility(View.GONE);
        }

        // The extension is the text after the last dot, so "a.tar.gz" gives "gz". A name with no
        // dot gives the whole name, because lastIndexOf returns -1 and substring starts at 0.
        String fileType = item.getFilename().substring(item.getFilename().lastIndexOf(".") + 1);
        icon.setImageResource(ToolsUtils.fileTypeToImg(fileType));

        // An lzjm message replaces the extension icon with one fixed icon.
        if (item.isLzjmType()) {
            icon.setImageResource(R.mipmap.icon_lzjm_file);
        }
        tv_file_name.setText(item.getFilename());
        // Size text is cleared when absent, so a recycled row does not keep a previous size.
        if (ToolsUtils.notIsEmpty(item.getSize())) {
            String fileSize = InjectionWrapper.getTempInjection().fileUtilsFormatFileSize(item.getSize());
            count.setText(fileSize);
        } else {
            count.setText("");
        }
        // Without a keyword, the plain name set above is kept.
        if (!TextUtils.isEmpty(keyword)) {
            tv_file_name.setText(highlightKeyword(item.getFilename(), keyword));
        }
    }

    /**
     * Case-sensitive, first match only. When the keyword is absent from the name, the name is
     * returned without colouring.
     */
    private SpannableString highlightKeyword(String name, String keyword) {
        int stringEndIndex = keyword.length();
        int indexOf = name.indexOf(keyword);
        if (indexOf < 0) {
            return new SpannableString(name);
        }
        int first = Math.max(0, indexOf);  // 确保起始值坐标不为-1
        int color = Color.parseColor("#32AAFF");
        SpannableString sps = new SpannableString(name);
        ForegroundColorSpan fcs = new ForegroundColorSpan(color);
        // The span covers only the match. Example: "report.pdf" with "port" colours indices 2 to
        // 6.
        sps.setSpan(fcs, first, first + stringEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);        //设置不包含结束索引位置
        return sps;
    }
}
