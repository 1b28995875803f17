package cn.valvalio.xtsdk.im.conversation.message.holder;

import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.conversation.ConversationFragment;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.valvalio.xtsdk.im.annotation.CellBinding;
import cn.valvalio.xtsdk.im.conversation.message.content.SelfStickerMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.model.MessageItem;

/**
 * Sticker cell drawn through ImageBaseHolder.
 */
@CellBinding(SelfStickerMessageContent.class)
public class SelfStickerMessageHolder extends ImageBaseHolder {

    public SelfStickerMessageHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        imageView = itemView.findViewById(R.id.imageView);
    }
    private ImageView imageView;
    private String lastStickerUrl;

    @Override
    protected void bindData(MessageItem messageItem) {

        SelfStickerMessageContent stickerContent = (SelfStickerMessageContent) messageItem.message.e;
        if (!TextUtils.isEmpty(stickerContent.c)) {
            // A repeat bind with the same c as last time keeps the current image instead of
            // reloading it. Without c, every bind reloads.
            if (stickerContent.c.equals(lastStickerUrl)) {
                return;
            }
            loadImage(null, stickerContent.d, imageView);
            lastStickerUrl = stickerContent.c;
        } else {
            loadImage(null, stickerContent.d, imageView);
        }
    }
}
