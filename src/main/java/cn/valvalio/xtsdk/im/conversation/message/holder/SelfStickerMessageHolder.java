package cn.valvalio.xtsdk.im.conversation.message.holder;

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
    private ImageView imageView;
    private String lastStickerUrl;

    @Override
    protected void bindContent(MessageItem messageItem) {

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
