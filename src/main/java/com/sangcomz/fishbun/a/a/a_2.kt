package com.sangcomz.fishbun.a.a

import android.net.Uri
import android.widget.ImageView

/**
 * Two ways of loading an image Uri into an ImageView.
 */
interface a_2 {
    fun a(target: ImageView, loadUrl: Uri)

    fun b(target: ImageView, loadUrl: Uri)
}
