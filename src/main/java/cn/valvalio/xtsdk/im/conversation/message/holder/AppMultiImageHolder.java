/*
 * Binds a chat cell for AppsMultiImageContent, whose image list drives both what is shown and what
 * a tap previews. bindData shows the first image's thumbnail and description. It then sets a
 * listener on the whole content view, which turns every image into an AppIconInfo and opens the
 * preview at position 0.
 */
package cn.valvalio.xtsdk.im.conversation.message.holder;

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
import cn.valvalio.xtsdk.im.conversation.message.content.AppsMultiImageContent;
import cn.valvalio.xtsdk.im.conversation.message.model.MessageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Several pictures shared by an app: the first one with its description; a tap previews them all.
 */
@CellRegistration
@CellBinding(AppsMultiImageContent.class)
public class AppMultiImageHolder extends BaseMessageCell {
    private ImageView imageView;
    private TextView titleView;

    public AppMultiImageHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        imageView = itemView.findViewById(R.id.imageView);
        titleView = itemView.findViewById(R.id.titleTextView);
    }

    @Override
    protected void bindData(MessageItem item) {
        AppsMultiImageContent content = (AppsMultiImageContent) item.message.e;
        List<AppsMultiImageContent.ImageBean> images = content.getImages();
        // A null or empty list clears the image and the text, since the cell may be recycled from
        // another message. It returns before any get(0) could be reached.
        if (images == null || images.isEmpty()) {
            imageView.setImageDrawable(null);
            titleView.setText("");
            return;
        }
        // The first picture stands for the set; a tap previews all of them from the first.
        AvatarLoader.loadImage(imageView, images.get(0).getThumbUrl());
        titleView.setText(images.get(0).getDesc());
        contentView.setOnClickListener(v -> previewImages(images));
    }

    private void previewImages(List<AppsMultiImageContent.ImageBean> images) {
        List<AppIconInfo> infos = new ArrayList<>();
        // The preview uses getPicUrl rather than the getThumbUrl shown in the cell. For three
        // images the list gets three entries in the same order, each with type 0 and the URL as
        // both name and url.
        for (AppsMultiImageContent.ImageBean image : images) {
            AppIconInfo info = new AppIconInfo();
            info.setType(0);
            info.setName(image.getPicUrl());
            info.setUrl(image.getPicUrl());
            infos.add(info);
        }
        // Index 0 makes the preview open on the first image, the one shown in the cell.
        IntentUtils.previewImages(fragment.getContext(), infos, 0);
    }
}
