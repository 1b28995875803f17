package cn.valvalio.xtsdk.im.conversation.message.holder;

import android.content.Context;

import cn.valvalio.xtsdk.im.conversation.message.model.MessageItem;

public abstract class DefaultMessageCell extends BaseMessageViewHolder {

    /**
     * The null summary and preview, with every action enabled, are defaults; subclasses override
     * them to narrow the menu.
     */
    @Override
    public String getSummary(Context context, String action) {
        return null;
    }

    @Override
    public boolean isActionEnabled(MessageItem item, String action) {
        return true;
    }

    @Override
    public String getPreview(Context context, String action) {
        return null;
    }

}
