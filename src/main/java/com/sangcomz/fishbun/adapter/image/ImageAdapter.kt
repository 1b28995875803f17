/*
 * Pluggable loader that puts the image at a Uri into an ImageView.
 */
package com.sangcomz.fishbun.adapter.image

import android.net.Uri
import android.widget.ImageView

interface ImageAdapter {
    fun loadImage(target: ImageView, loadUrl: Uri)

    fun loadDetailImage(target: ImageView, loadUrl: Uri)
}
