package cn.valvalio.xtsdk.core.view.photoview;

import android.content.Context;
import android.util.AttributeSet;

import uk.co.senab.photoview.IPhotoView;

/**
 * Zoomable image view of the image previews.
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPhotoTapListener(PhotoTapListener listener) {
        setOnPhotoTapListener(listener == null ? null
                : (uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener) (view, x, y) -> listener.onPhotoTap(this, x, y));
    }

    /**
     * The zoom controls (scale limits and levels) of this view.
     */
    public IPhotoView getAttacher() {
        return this;
    }
}
