/*
 * Loads images into ImageViews with Glide for the image-picker's adapter interface. Thumbnails are
 * centre-cropped to fill the view, and detail images are centre-inside so the whole picture fits.
 */
package com.sangcomz.fishbun.adapter.image.impl

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class GlideAdapter : com.sangcomz.fishbun.adapter.image.ImageAdapter {
    override fun loadImage(target: ImageView, loadUrl: Uri) {
        Glide.with(target.context)
                .load(loadUrl)
                .apply(
                        RequestOptions()
                                .centerCrop()
                )
                .into(target)
    }

    /**
     * centerInside only shrinks the image to fit and never enlarges a smaller one.
     */
    override fun loadDetailImage(target: ImageView, loadUrl: Uri) {
        Glide.with(target.context)
                .load(loadUrl)
                .apply(
                        RequestOptions()
                                .centerInside()
                )
                .into(target)
    }
}
