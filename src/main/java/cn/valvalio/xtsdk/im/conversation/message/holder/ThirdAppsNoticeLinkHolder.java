/*
 * Binds a chat cell for ThirdAppsNoticeLinkContent. The title and description go into two text
 * views, and the picture goes into an image view that is hidden when there is none. A tap on the
 * content view opens getPublisherUrl in the web view from IntentUtils.openAuthWebView, titled with
 * the notice's title.
 */
package cn.valvalio.xtsdk.im.conversation.message.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.utils.AvatarLoader;
import cn.valvalio.xtsdk.core.utils.IntentUtils;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.annotation.CellBinding;
import cn.valvalio.xtsdk.im.annotation.CellRegistration;
import cn.valvalio.xtsdk.im.conversation.ConversationFragment;
import cn.valvalio.xtsdk.im.conversation.message.content.ThirdAppsNoticeLinkContent;
import cn.valvalio.xtsdk.im.conversation.message.model.MessageItem;

/**
 * Link notice of a third-party app: title, description and picture; a tap opens the link.
 */
@CellRegistration
@CellBinding(ThirdAppsNoticeLinkContent.class)
public class ThirdAppsNoticeLinkHolder extends BaseMessageCell {
    private TextView titleView;
    private TextView descView;
    private ImageView imageView;

    public ThirdAppsNoticeLinkHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        titleView = itemView.findViewById(R.id.titleTextView);
        descView = itemView.findViewById(R.id.descTextView);
        imageView = itemView.findViewById(R.id.imageView);
    }

    @Override
    protected void bindData(MessageItem item) {
        ThirdAppsNoticeLinkContent content = (ThirdAppsNoticeLinkContent) item.message.e;
        titleView.setText(content.getTitle());
        descView.setText(content.getDescription());
        // Visibility is set in both branches because cells are recycled. Without the VISIBLE
        // branch, a cell that once bound a notice without a picture would keep its image hidden.
        if (TextUtils.isEmpty(content.getPicture())) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            AvatarLoader.loadImage(imageView, content.getPicture());
        }
        contentView.setOnClickListener(v -> {
            // With an empty or null getPublisherUrl the tap is ignored. The listener is replaced
            // on every bind, so it always reads the current message's content.
            if (!TextUtils.isEmpty(content.getPublisherUrl())) {
                IntentUtils.openAuthWebView(fragment.getContext(), true, content.getTitle(), content.getPublisherUrl());
            }
        });
    }
}
