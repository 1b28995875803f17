/*
 * Binds a chat cell for AppsImageContent. The value of the content's b() is loaded into the image
 * view, and a tap on the image hands that same value to previewImage as a one-image preview. The
 * image view is looked up once in the constructor. bindData replaces the click listener on every
 * bind, so a recycled cell previews the current message.
 */
package cn.valvalio.xtsdk.im.conversation.message.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.bean.AppIconInfo;
import cn.valvalio.xtsdk.core.utils.AvatarLoader;
import cn.valvalio.xtsdk.core.utils.IntentUtils;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.annotation.CellBinding;
import cn.valvalio.xtsdk.im.annotation.CellRegistration;
import cn.valvalio.xtsdk.im.conversation.ConversationFragment;
import cn.valvalio.xtsdk.im.conversation.message.content.AppsImageContent;
import cn.valvalio.xtsdk.im.conversation.message.model.MessageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture shared by an app: the thumbnail in the bubble; a tap previews it.
 */
@CellRegistration
@CellBinding(AppsImageContent.class)
public class AppImageHolder extends BaseMessageCell {
    private ImageView imageView;

    public AppImageHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        imageView = itemView.findViewById(R.id.imageView);
    }

    @Override
    protected void bindData(MessageItem item) {
        AppsImageContent content = (AppsImageContent) item.message.e;
        AvatarLoader.loadImage(imageView, content.b());
        imageView.setOnClickListener(v -> previewImage(content.b()));
    }

    private void previewImage(String url) {
        // An empty or null value opens no preview, so a tap on such a cell does nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        AppIconInfo image = new AppIconInfo();
        // The preview takes a list of AppIconInfo. Here it holds one entry with type 0 and the
        // passed string as both name and url, and the preview opens at index 0.
        image.setType(0);
        image.setName(url);
        image.setUrl(url);
        List<AppIconInfo> images = new ArrayList<>();
        images.add(image);
        IntentUtils.previewImages(fragment.getContext(), images, 0);
    }
}
