/*
 * Binds a chat cell for ThirdAppsNoticeMediaContent. The title and description are set as text,
 * and getPicture is loaded into the image view. A tap on that image, not on the whole bubble,
 * hands the same picture string to previewPicture, which wraps it in a one-entry AppIconInfo list
 * for the image preview.
 */
package cn.valvalio.xtsdk.im.conversation.message.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.bean.AppIconInfo;
import cn.valvalio.xtsdk.core.utils.AvatarLoader;
import cn.valvalio.xtsdk.core.utils.IntentUtils;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.annotation.CellBinding;
import cn.valvalio.xtsdk.im.annotation.CellRegistration;
import cn.valvalio.xtsdk.im.conversation.ConversationFragment;
import cn.valvalio.xtsdk.im.conversation.message.content.ThirdAppsNoticeMediaContent;
import cn.valvalio.xtsdk.im.conversation.message.model.MessageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture notice of a third-party app: title, description and picture; a tap previews the picture.
 */
@CellRegistration
@CellBinding(ThirdAppsNoticeMediaContent.class)
public class ThirdAppsNoticeMediaHolder extends BaseMessageCell {
    private TextView titleView;
    private TextView descView;
    private ImageView imageView;

    public ThirdAppsNoticeMediaHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        titleView = itemView.findViewById(R.id.titleTextView);
        descView = itemView.findViewById(R.id.descTextView);
        imageView = itemView.findViewById(R.id.imageView);
    }

    @Override
    protected void bindData(MessageItem item) {
        ThirdAppsNoticeMediaContent content = (ThirdAppsNoticeMediaContent) item.message.e;
        titleView.setText(content.getTitle());
        descView.setText(content.getDescription());
        // Unlike the link notice, the image view is never hidden here. An empty picture is still
        // passed to the loader, and a tap on it is dropped by previewPicture.
        AvatarLoader.loadImage(imageView, content.getPicture());
        imageView.setOnClickListener(v -> previewPicture(content.getPicture()));
    }

    private void previewPicture(String url) {
        // A null or empty URL returns early, so no preview screen is started.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        AppIconInfo image = new AppIconInfo();
        // The entry has type 0 with the URL as both name and url, the same shape the app image
        // cells build. The preview opens at index 0, the only entry.
        image.setType(0);
        image.setName(url);
        image.setUrl(url);
        List<AppIconInfo> images = new ArrayList<>();
        images.add(image);
        IntentUtils.previewImages(fragment.getContext(), images, 0);
    }
}
