/*
 * Draws an image message in a bubble sized from its thumbnail, and shows upload progress on
 * outgoing images. bindData sizes the view first and then loads one image source through Glide.
 * bindSendStatus runs the parent's status handling first, then sets the progress and shade of the
 * bubble from the message's direction and status. The class is registered for ImageMessageContent
 * and marked deprecated.
 */
package cn.valvalio.xtsdk.im.conversation.message.holder;

import cn.valvalio.xtsdk.im.conversation.ConversationFragment;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import cn.valvalio.xtsdk.core.utils.DensityUtils;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.annotation.CellBinding;
import cn.valvalio.xtsdk.im.annotation.CellRegistration;
import cn.valvalio.xtsdk.im.conversation.message.model.MessageItem;
import cn.valvalio.xtsdk.im.widget.BubbleImageView;
import cn.wildfirechat.message.ImageMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessageStatus;

@CellRegistration
@CellBinding(value = ImageMessageContent.class)
@Deprecated
public class ImageMessageHolder extends ImageBaseHolder {

    public ImageMessageHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        // The bubble view is looked up once here; the field has no initializer, so this assignment
        // stands.
        imageView = itemView.findViewById(R.id.imageView);
    }
    private BubbleImageView imageView;

    @Override
    public void bindData(MessageItem item) {
        ImageMessageContent content = (ImageMessageContent) item.message.content;

        Bitmap bitmap = content.getThumbnail();
        // Without a thumbnail, the size falls back to 200 by 200.
        int width = bitmap != null ? bitmap.getWidth() : 200;
        int height = bitmap != null ? bitmap.getHeight() : 200;
        int max = 200;
        // The thumbnail's pixel size is used as a dp size and each side is capped at 200 on its
        // own: a 320 by 180 thumbnail gives a 200 by 180 dp view, so the aspect ratio is not kept
        // when a side is capped.
        imageView.getLayoutParams().width = DensityUtils.dp2px(width > max ? max : width);
        imageView.getLayoutParams().height = DensityUtils.dp2px(height > max ? max : height);

        RequestOptions options = new RequestOptions();
        options.centerCrop();

        // content.c is loaded when it is not empty, and no placeholder or error image is set in
        // that case.
        if (!TextUtils.isEmpty(content.c)) {
            Glide.with(fragment).load(content.c).apply(options).into(imageView);
        } else {
            // When content.d is loaded instead, the thumbnail serves as the placeholder when there
            // is one; otherwise a failed load shows the error image.
            if (bitmap != null) {
                options.placeholder(new BitmapDrawable(fragment.getResources(), content.getThumbnail()));
            } else {
                options.error(R.mipmap.img_error);
            }
            Glide.with(fragment).load(content.d).apply(options).into(imageView);
        }
    }

    @Override
    protected void bindSendStatus(Message message) {
        super.bindSendStatus(message);
        if (message.content instanceof ImageMessageContent) {
            // Only outgoing images show progress; received images always hide the progress and the
            // shade.
            boolean sending = message.direction == MessageDirection.Send;
            if (sending) {
                MessageStatus status = message.status;
                if (status == MessageStatus.Sending) {
                    // The percentage comes from the bound item's progress, so it is only current
                    // when the row is bound again after the progress changes.
                    imageView.setPercent(model.progress);
                    imageView.setProgressVisible(true);
                    imageView.setShadowVisible(true);
                } else if (status == MessageStatus.Send_Failure) {
                    imageView.setProgressVisible(false);
                    imageView.setShadowVisible(false);
                } else if (status == MessageStatus.Sent) {
                    imageView.setProgressVisible(false);
                    imageView.setShadowVisible(false);
                }
            } else {
                imageView.setProgressVisible(false);
                imageView.setShadowVisible(false);
            }
        }
    }
}
