/*
 * Shows a location message as an address line, an optional detail line and a map preview, and
 * opens a location screen when the bubble is tapped. bindData splits the title on CRLF: the first
 * part becomes the address and a non-empty second part becomes the detail. Tapping puts the
 * latitude, longitude and full title in a Bundle and starts an activity by its class name, reading
 * the content of the model bound last.
 */
package cn.valvalio.xtsdk.im.conversation.message.holder;

import cn.valvalio.xtsdk.im.conversation.ConversationFragment;
import androidx.recyclerview.widget.RecyclerView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import cn.valvalio.xtsdk.core.utils.DensityUtils;
import cn.valvalio.xtsdk.core.utils.IntentUtils;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.annotation.CellBinding;
import cn.valvalio.xtsdk.im.annotation.CellRegistration;
import cn.valvalio.xtsdk.im.conversation.message.model.MessageItem;
import cn.wildfirechat.message.LocationMessageContent;

@CellRegistration
@CellBinding(value = LocationMessageContent.class)
public class LocationMessageHolder extends BaseMessageCell {

    public LocationMessageHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        addressView = itemView.findViewById(R.id.addressTextView);
        detailView = itemView.findViewById(R.id.detailTextView);
        mapView = itemView.findViewById(R.id.mapImageView);
        // The listener is set once per holder; onClick reads model when it is called, so it always
        // acts on the item bound most recently.
        contentView.setOnClickListener(this::onClick);
    }
    private TextView addressView;
    private TextView detailView;
    private ImageView mapView;

    @Override
    public void bindData(MessageItem model) {
        LocationMessageContent locationMessageContent = (LocationMessageContent) model.message.content;

        String address = locationMessageContent.getTitle();
        if (!TextUtils.isEmpty(address)) {
            // A title "A\r\nB" gives ["A", "B"] and shows both lines, while "A" gives ["A"] and
            // hides the detail; any part after the second is ignored.
            String[] split = address.split("\r\n");
            addressView.setText(split[0]);

            // When there is no detail line, detailView is hidden, so a recycled view does not keep
            // an earlier detail.
            if (split.length > 1 && !TextUtils.isEmpty(split[1])) {
                detailView.setVisibility(View.VISIBLE);
                detailView.setText(split[1]);
            } else {
                detailView.setVisibility(View.GONE);
            }
        } else {
            // An empty or null title clears the address and hides the detail.
            addressView.setText(null);
            detailView.setVisibility(View.GONE);
        }

        // A thumbnail is only used when it exists and has a positive width; a zero-width bitmap
        // goes to the fallback image.
        if (locationMessageContent.getThumbnail() != null && locationMessageContent.getThumbnail().getWidth() > 0) {
            mapView.getLayoutParams().width = DensityUtils.dp2px(200);
            // The height is the width times 85/260 with integer math: if dp2px(200) is 400 px, the
            // height is 400*85/260 = 130 px.
            mapView.getLayoutParams().height = DensityUtils.dp2px(200) * 85 / (100 * 2 + 60);
            mapView.setImageBitmap(locationMessageContent.getThumbnail());
        } else {
            // Without a usable thumbnail, the default location image is loaded at 200 by 200 dp
            // with a centre crop; the view's layout params are not changed here.
            Glide.with(fragment)
                    .load(Integer.valueOf(R.mipmap.default_location))
                    .apply(new RequestOptions()
                            .override(DensityUtils.dp2px(200), DensityUtils.dp2px(200))
                            .centerCrop()
                    ).into(mapView);
        }
    }

    private void onClick(View view) {
        LocationMessageContent locationMessageContent = (LocationMessageContent) model.message.content;
        Bundle bundle = new Bundle();
        // The full title, including any CRLF detail line, is passed under "title" together with
        // the coordinates under "Lat" and "Long".
        bundle.putDouble("Lat", locationMessageContent.getLocation().getLatitude());
        bundle.putDouble("Long", locationMessageContent.getLocation().getLongitude());
        bundle.putString("title", locationMessageContent.getTitle());
        IntentUtils.startActivityFromFragment(fragment, "cn.valvalio.xtsdk.core.org.location.LocationShowActivity", bundle);

    }
}
