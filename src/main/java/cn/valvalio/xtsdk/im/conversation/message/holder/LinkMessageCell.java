/*
 * Shows a shared link as a card with title, description, an optional rounded cover image, and the
 * source app's name and icon. Sender, name and status handling come from BaseMessageCell. The app
 * name and icon views may be absent from the layout, so they are set only when found.
 */
package cn.valvalio.xtsdk.im.conversation.message.holder;

import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.conversation.ConversationFragment;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valvalio.xtsdk.core.utils.AvatarLoader;
import cn.valvalio.xtsdk.im.annotation.CellBinding;
import cn.valvalio.xtsdk.im.annotation.CellRegistration;
import cn.valvalio.xtsdk.im.conversation.message.content.SelfLinkMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.model.MessageItem;

@CellRegistration
@CellBinding(messageContent = SelfLinkMessageContent.class)
public class LinkMessageCell extends BaseMessageCell {

    public LinkMessageCell(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        coverImage = itemView.findViewById(R.id.coverImageView);
        titleView = itemView.findViewById(R.id.titleTextView);
        descView = itemView.findViewById(R.id.descTextView);
        extraView = itemView.findViewById(R.id.appNameTextView);
        iconImage = itemView.findViewById(R.id.appIconImageView);
    }

    /**
     * Package-private views found in the constructor. extraView and iconImage may be null.
     */
    ImageView coverImage;
    TextView titleView;
    TextView descView;
    TextView extraView;
    ImageView iconImage;
    /**
     * Holds the last bound content for this holder and is replaced on each bind.
     */
    private SelfLinkMessageContent linkContent;

    @Override
    public void bindData(MessageItem item) {
        linkContent = (SelfLinkMessageContent) item.message.e;
        titleView.setText(linkContent.getTitle());
        descView.setText(linkContent.getDescription());
        // A missing image URL hides the cover, so a recycled row does not keep an earlier link's
        // picture. Otherwise it loads with a corner radius of 5.
        if (TextUtils.isEmpty(linkContent.getImageUrl())) {
            coverImage.setVisibility(View.GONE);
        } else {
            coverImage.setVisibility(View.VISIBLE);
            AvatarLoader.loadRounded(coverImage, linkContent.getImageUrl(), 5);
        }
        if (this.extraView != null) {
            extraView.setText(linkContent.getAppName());
        }
        if (this.iconImage != null) {
            // The icon is loaded from the content's getAppLink value.
            AvatarLoader.load(iconImage, linkContent.getAppLink());
        }
    }

}
