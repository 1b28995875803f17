package cn.valvalio.xtsdk.im.conversation.message.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.utils.IntentUtils;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.annotation.CellBinding;
import cn.valvalio.xtsdk.im.annotation.CellRegistration;
import cn.valvalio.xtsdk.im.conversation.ConversationFragment;
import cn.valvalio.xtsdk.im.conversation.message.content.AppNoticeMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.model.MessageItem;

/**
 * App notice: its title and text; a tap opens the notice's link when it has one.
 */
@CellRegistration
@CellBinding(AppNoticeMessageContent.class)
public class AppNoticeHolder extends BaseMessageCell {
    private TextView titleView;
    private TextView contentTextView;

    public AppNoticeHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        titleView = itemView.findViewById(R.id.titleTextView);
        contentTextView = itemView.findViewById(R.id.contentTextView);
    }

    @Override
    protected void bindData(MessageItem item) {
        AppNoticeMessageContent content = (AppNoticeMessageContent) item.message.e;
        titleView.setText(content.c());
        contentTextView.setText(content.d());
        // A notice with a link opens it in the web view; one without does nothing on tap.
        contentView.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(content.e())) {
                IntentUtils.openAuthWebView(fragment.getContext(), true, content.c(), content.e());
            }
        });
    }
}
