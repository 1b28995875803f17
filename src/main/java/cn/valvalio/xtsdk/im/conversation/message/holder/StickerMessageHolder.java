/*
 * Shows a sticker image loaded with Glide. Each side takes the sticker's size, capped at 150 dp. A
 * cell remembers the last value it loaded from field c, so binding the same value again does not
 * reload it.
 */
package cn.valvalio.xtsdk.im.conversation.message.holder;

import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.conversation.ConversationFragment;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import cn.valvalio.xtsdk.core.utils.DensityUtils;
import cn.valvalio.xtsdk.im.annotation.CellBinding;
import cn.valvalio.xtsdk.im.annotation.CellRegistration;
import cn.valvalio.xtsdk.im.conversation.message.model.MessageItem;
import cn.wildfirechat.message.StickerMessageContent;

@CellRegistration
@CellBinding(StickerMessageContent.class)
public class StickerMessageHolder extends BaseMessageCell {

    public StickerMessageHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        imageView = itemView.findViewById(R.id.imageView);
    }
    private ImageView imageView;
    private String lastUrl;

    @Override
    public void bindData(MessageItem messageItem) {
        StickerMessageContent sticker = (StickerMessageContent) messageItem.message.e;
        // Worked example: a width of 200 becomes 150 dp and 80 stays 80 dp, then dpToPx converts
        // the result. Height follows the same rule.
        imageView.getLayoutParams().width = DensityUtils.dpToPx(sticker.width > 150 ? 150 : sticker.width);
        imageView.getLayoutParams().height = DensityUtils.dpToPx(sticker.height > 150 ? 150 : sticker.height);

        // When c is non-empty it is loaded directly. Otherwise d is loaded with a spinning
        // placeholder.
        if (!TextUtils.isEmpty(sticker.c)) {
            // The size is already set above, so this early return skips only the repeated image
            // load.
            if (sticker.c.equals(lastUrl)) {
                return;
            }
            Glide.with(fragment).load(sticker.c).into(imageView);
            lastUrl = sticker.c;
        } else {
            CircularProgressDrawable progressDrawable = new CircularProgressDrawable(fragment.getContext());
            progressDrawable.setStyle(CircularProgressDrawable.DEFAULT);
            progressDrawable.start();
            RequestOptions options = new RequestOptions();
            options.placeholder(progressDrawable);
            Glide.with(fragment).load(sticker.d).apply(options).into(imageView);
            // Clearing lastUrl makes a later bind with a non-empty c load again, even if it
            // matches the older value.
            lastUrl = null;
        }
    }

    public void onClick(View view) {

    }
}
