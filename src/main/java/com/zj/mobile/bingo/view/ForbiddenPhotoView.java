package com.zj.mobile.bingo.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import uk.co.senab.photoview.PhotoView;

/**
 * Zoomable image view for the preview pages. PhotoView's attacher takes every touch, so a plain
 * click listener would never fire; here a tap on the view is handed to the click listener.
 */
public class ForbiddenPhotoView extends PhotoView {

    public ForbiddenPhotoView(Context context) {
        super(context);
    }

    public ForbiddenPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForbiddenPhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
        setOnViewTapListener(l == null ? null : (view, x, y) -> l.onClick(view));
    }
}
