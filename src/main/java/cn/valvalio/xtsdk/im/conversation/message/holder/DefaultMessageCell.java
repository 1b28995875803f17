/*
 * Minimal base for system-style rows such as recall notices. It skips BaseMessageCell's avatar,
 * name and status binding, supplies no action labels or previews, and enables every action unless
 * a subclass overrides this.
 */
package cn.valvalio.xtsdk.im.conversation.message.holder;

import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.conversation.ConversationFragment;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.content.Context;

import cn.valvalio.xtsdk.im.conversation.message.model.MessageItem;

public abstract class DefaultMessageCell extends BaseMessageViewHolder {

    protected DefaultMessageCell(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public String getSummary(Context context, String action) {
        // null means no label for any action, unlike BaseMessageCell's "未设置" default.
        return null;
    }

    @Override
    public boolean isActionEnabled(MessageItem item, String action) {
        // Returns true for every action. Subclasses narrow this, for example RecallMessageCell
        // returns false.
        return true;
    }

    @Override
    public String getPreview(Context context, String action) {
        return null;
    }

}
