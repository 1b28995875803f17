package cn.valvalio.xtsdk.im.conversation.message.holder;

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

    ImageView coverImage;
    TextView titleView;
    TextView descView;
    TextView extraView;
    ImageView iconImage;
    private SelfLinkMessageContent linkContent;

    @Override
    public void bindData(MessageItem item) {
        linkContent = (SelfLinkMessageContent) item.message.e;
        titleView.setText(linkContent.getTitle());
        descView.setText(linkContent.getDescription());
        // The cover is hidden when there is no URL, so a recycled holder does not show an old
        // image.
        if (TextUtils.isEmpty(linkContent.getCoverUrl())) {
            coverImage.setVisibility(View.GONE);
        } else {
            coverImage.setVisibility(View.VISIBLE);
            AvatarLoader.loadRounded(coverImage, linkContent.getCoverUrl(), 5);
        }
        // extraView and iconImage may be absent from some layouts, hence the null checks.
        if (this.extraView != null) {
            extraView.setText(linkContent.getExtra());
        }
        if (this.iconImage != null) {
            AvatarLoader.load(iconImage, linkContent.getIconUrl());
        }
    }

}
