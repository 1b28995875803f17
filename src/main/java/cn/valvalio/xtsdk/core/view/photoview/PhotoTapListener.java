package cn.valvalio.xtsdk.core.view.photoview;

import android.widget.ImageView;

/**
 * A tap on the photo; x and y are relative positions (0-1) within the displayed picture.
 */
public interface PhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
