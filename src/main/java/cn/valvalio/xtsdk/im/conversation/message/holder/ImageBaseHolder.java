/*
 * Base for image message cells: bindData shows the sending progress while a message is outgoing or
 * still sending, and loadImage lets subclasses draw a local image file through Glide with a quick
 * preview shown first.
 */
package cn.valvalio.xtsdk.im.conversation.message.holder;

import cn.valvalio.xtsdk.im.conversation.ConversationFragment;
import androidx.recyclerview.widget.RecyclerView;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.conversation.message.model.MessageItem;
import cn.wildfirechat.message.core.MessageStatus;

public abstract class ImageBaseHolder extends BaseMessageCell {
    /**
     * Subclasses may change these options; loadImage applies them only to the full image request,
     * not to the preview.
     */
    protected RequestOptions requestOptions = new RequestOptions();

    protected ImageBaseHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    protected void bindData(MessageItem item) {
        // The progress is shown when either the item flag isSend or the Sending status holds, and
        // hidden otherwise, so a recycled row does not keep an earlier state.
        if (item.isSend || item.message.status == MessageStatus.Sending) {
            sendingProgress.setVisibility(View.VISIBLE);
        } else {
            sendingProgress.setVisibility(View.GONE);
        }
    }

    protected void loadImage(Bitmap thumbnail, String localPath, ImageView imageView) {
        RequestBuilder<Drawable> requestBuilder;
        // The preview is the in-memory thumbnail when there is one, or else the chat placeholder
        // drawable.
        if (thumbnail != null) {
            requestBuilder = Glide.with(fragment).load(thumbnail);
        } else {
            requestBuilder = Glide.with(fragment).load(Integer.valueOf(R.drawable.image_chat_placeholder));
        }

        // The full request loads from localPath, and Glide shows the preview request until that
        // load finishes.
        Glide.with(fragment)
                .load(localPath)
                .thumbnail(requestBuilder)
                .apply(requestOptions)
                .into(imageView);
    }

}
