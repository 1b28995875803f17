/*
 * Renders a custom tip row: bindDetail passes the message to convertSystemMessage, which parses
 * the message's extra JSON into a tip object and shows its text at the user's stored prompt size.
 * Only the current message's extra and that stored size change the view; the other bind arguments
 * are not read here.
 */
package com.zj.mobile.message.viewholder;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.privatia.imsdk.data.group.IMCustomTipMessage;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R2;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.utils.MessageChartTypeface;

public class CustomTipViewHolder extends AbsMessageDetailViewHolder {

    @BindView(R2.id.tv_content)
    TextView tvContent;


    public CustomTipViewHolder(View view) {
        super(view);
        // Fills tvContent from the annotated layout id; it must run before any bind call touches
        // the view.
        ButterKnife.bind(this, view);
    }

    @Override
    public void bindDetail(MessageDetail messageDetail, MessageDetail prevMessageDetail, int position, boolean needAdjust,
                           boolean needShowUserName, String myTenantId, DetailActionCallback callback,
                           boolean invented, boolean mostRecentRead, boolean isConfirm, boolean isStarredConversation) {
        convertSystemMessage(messageDetail, prevMessageDetail);
    }

    private void convertSystemMessage(MessageDetail messageDetail, MessageDetail prevMessageDetail) {
        Log.i("CustomTipViewHolder","convertSystemMessageDetail: "+messageDetail.toString());
        // The prompt text size is read from stored preferences under the prompt key and falls back
        // to 13 when nothing is stored; setTextSize treats it as sp.
        int promptSize = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.PROMPT_12_14_16, 13);
        // If the extra does not parse to a tip, content is null and the view is cleared.
        IMCustomTipMessage content = GsonUtils.fromJson(messageDetail.getExtra(), IMCustomTipMessage.class);
        if (content != null) {
            // Content takes priority over text, so if content is null or empty the text field is
            // shown even when it is empty too.
            if (!TextUtils.isEmpty(content.getContent())) {
                tvContent.setText(content.getContent());
            } else {
                tvContent.setText(content.getText());
            }
            // The size is applied only to a parsed tip, so when parsing fails a recycled row keeps
            // whatever size it had before.
            tvContent.setTextSize(promptSize);
        } else {
            tvContent.setText("");
        }

    }

}
