package com.sangcomz.fishbun.a.a.a

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class a_2 : com.sangcomz.fishbun.a.a.a_2 {
    /**
     * Scales the image to fill the view and crops whatever overflows.
     */
    override fun a(target: ImageView, loadUrl: Uri) {
        Glide.with(target.context)
                .load(loadUrl)
                .apply(
                        RequestOptions()
                                .centerCrop()
                )
                .into(target)
    }

    /**
     * Scales the image down to fit wholly inside the view, never cropping it.
     */
    override fun b(target: ImageView, loadUrl: Uri) {
        Glide.with(target.context)
                .load(loadUrl)
                .apply(
                        RequestOptions()
                                .centerInside()
                )
                .into(target)
    }
}
