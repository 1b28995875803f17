/*
 * Shows an image message inside a bubble whose size is derived from the image dimensions, then
 * loads the thumbnail and the full image through the superclass's loadImage. For outgoing images
 * it also overlays upload progress driven by the send status. bindSendStatus runs from
 * BaseMessageCell.bind before bindData, so the overlay is set before the image is loaded.
 */
package cn.valvalio.xtsdk.im.conversation.message.holder;

import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.conversation.ConversationFragment;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.graphics.Bitmap;

import cn.valvalio.xtsdk.core.utils.FileSizeFormatter;
import cn.valvalio.xtsdk.im.annotation.CellBinding;
import cn.valvalio.xtsdk.im.annotation.CellRegistration;
import cn.valvalio.xtsdk.im.conversation.message.content.SelfImageMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.model.MessageItem;
import cn.valvalio.xtsdk.im.widget.BubbleImageView;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessageStatus;

@CellRegistration
@CellBinding(messageContent = SelfImageMessageContent.class)
public class ImageMessageCell extends ImageBaseHolder {

    public ImageMessageCell(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        imageView = itemView.findViewById(R.id.imageView);
    }

    /**
     * Package-private and assigned in the constructor, so it already exists when bindSendStatus
     * runs ahead of bindData.
     */
    BubbleImageView imageView;
    private String imagePath;

    @Override
    public void bindData(MessageItem item) {
        SelfImageMessageContent imgContent = (SelfImageMessageContent) item.message.e;

        Bitmap thumbnail = imgContent.getThumbnail();
        int[] widthAndHeight;
        // Uses the stated size when the width is known, and otherwise the thumbnail's size. The
        // default size below applies when neither is available.
        if (imgContent.getWidth2() > 0) {
            // Declared dimensions take priority over the thumbnail. Both go through the same
            // scaling helper to get the displayed bubble size.
            widthAndHeight = cn.wildfirechat.utils.WeChatImageUtils.getImageSizeByOrgSizeToWeChat((int) imgContent.getWidth2(), (int) imgContent.getHeight());
        } else if (thumbnail != null) {
            widthAndHeight = cn.wildfirechat.utils.WeChatImageUtils.getImageSizeByOrgSizeToWeChat(thumbnail.getWidth(), thumbnail.getHeight());
        } else {
            widthAndHeight = new int[]{0, 0};
        }

        // A zero size from either source falls back to 200, e.g. no declared width and no
        // thumbnail give a 200 x 200 bubble.
        int viewWidth = widthAndHeight[0] > 0 ? widthAndHeight[0] : 200;
        int viewHeight = widthAndHeight[1] > 0 ? widthAndHeight[1] : 200;
        imageView.getLayoutParams().width = viewWidth;
        imageView.getLayoutParams().height = viewHeight;

        // Uses c when FileSizeFormatter.isUrl accepts it, and otherwise d.
        if (FileSizeFormatter.isUrl(imgContent.c)) {
            imagePath = imgContent.c;
        } else {
            imagePath = imgContent.d;
        }
        loadImage(thumbnail, imagePath, imageView);
    }

    @Override
    protected void bindSendStatus(Message msg) {
        super.bindSendStatus(msg);
        // Content that is not a SelfImageMessageContent keeps only the base status handling.
        if (!(msg.e instanceof SelfImageMessageContent)) {
            return;
        }
        boolean isMyself = msg.f == MessageDirection.Send;
        if (isMyself) {
            MessageStatus status = msg.g;
            // Sending shows the progress stored on the bound model, which bind assigns before this
            // runs. Readed and any other status leave the overlay as it was.
            if (status == MessageStatus.Sending) {
                imageView.setPercent(model.progress);
                imageView.setProgressVisible(true);
                imageView.setLoading(true);
            } else if (status == MessageStatus.Send_Failure) {
                imageView.setProgressVisible(false);
                imageView.setLoading(false);
            } else if (status == MessageStatus.Sent) {
                imageView.setProgressVisible(false);
                imageView.setLoading(false);
            }
        } else {
            // Received images never show the upload overlay.
            imageView.setProgressVisible(false);
            imageView.setLoading(false);
        }
    }

}
