/*
 * Shows user avatars in ImageViews, either by loading an image with Glide or by drawing a round
 * badge holding up to two letters of the user's name. loadAvatar measures the view, builds the
 * letter badge at that size, and then either sets it directly when there is no url or hands it to
 * loadImage as both placeholder and error image. loadImage prefixes relative paths with baseUrl,
 * and buildGlideModel attaches two headers whose names and values come from the notify service.
 * baseUrl is shared state that must be set before relative urls can resolve.
 */
package com.ixsalio.quicknotify.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.text.TextUtils
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.ixsalio.quicknotify.api.ApiManager

class AvatarLoader {
    companion object {
        /**
         * Starts empty, so until it is assigned a relative path such as "a/b.png" is passed to
         * Glide unchanged.
         */
        var baseUrl = ""

        /**
         * 从缓存获取name与imageView获取或生成一个默认的头像
         */
        fun loadAvatar(url: String?, initName: String?, view: ImageView) {
            val name = initName ?: ""
            // Measuring with zero specs asks for an unconstrained size; a view with no intrinsic
            // width reports 0 and falls back to 24dp.
            view.measure(0, 0)
            val size = if (view.measuredWidth > 0) view.measuredWidth else SizeUtils.dp2px(24f)
            val context = view.context.applicationContext
            // The letter badge is built even when a url exists, because loadImage uses it for both
            // the placeholder and the error image.
            val defaultAvatar = createLetterAvatar(context, name, size, true)
            if (TextUtils.isEmpty(url)) {
                view.setImageDrawable(defaultAvatar)
            } else {
                loadImage(url, view, defaultAvatar)
            }
        }

        fun createDefaultAvatar(initName: String?, view: ImageView): Drawable {
            val name = initName ?: ""
            view.measure(0, 0)
            val size = if (view.measuredWidth > 0) view.measuredWidth else SizeUtils.dp2px(24f)
            val context = view.context.applicationContext
            return createLetterAvatar(context, name, size, true)
        }

        /**
         * 加载网络图像 需要添加header 到glide，否则401
         */
        fun loadImage(imageUrl: String?, view: ImageView, default: Drawable) {
            var url = imageUrl ?: ""
            if (TextUtils.isEmpty(url)) url = ""
            if (!url.isBlank() && !url.startsWith("http")) {
                url = baseUrl + url
            }
            // An empty url makes buildGlideModel return null, so Glide receives a null model
            // instead of a request.
            Glide.with(view.context.applicationContext).load(buildGlideModel(url))
                .error(default)
                .placeholder(default)
                .circleCrop()
                .into(view)
        }

        /**
         * 创建字母图标头像
         */
        fun createLetterAvatar(context: Context, initName: String?, size: Int, hasWhiteBorder: Boolean): Drawable {
            var originName = initName ?: ""
            // Keeps only the last two characters, so "abcd" becomes "cd", while names of two
            // characters or fewer are drawn whole.
            if (originName.length > 2) {
                originName = originName.substring(originName.length - 2)
            }

            //画圆背景
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444)
            val canvas = Canvas(bitmap)
//        二级背景圆
            val paint = TextPaint()
            paint.isAntiAlias = true
            if (hasWhiteBorder) {
//            白色圆
                paint.color = Color.parseColor("#ffffff")
                // The white full circle is drawn first; the second circle's diameter is 1dp
                // smaller, which leaves a white ring about half a dp wide around it.
                canvas.drawCircle((size / 2).toFloat(), (size / 2).toFloat(), (size / 2).toFloat(), paint)
                paint.color = Color.parseColor("#32aaff")
                canvas.drawCircle((size / 2).toFloat(), (size / 2).toFloat(), ((size - SizeUtils.dp2px(1f)) / 2).toFloat(), paint)
            } else {
                paint.color = Color.parseColor("#32aaff")
                canvas.drawCircle((size / 2).toFloat(), (size / 2).toFloat(), (size / 2).toFloat(), paint)
            }
            //画文字
            val bgPaint = TextPaint()
            bgPaint.isAntiAlias = true
            bgPaint.color = Color.parseColor("#ffffff")
            // The text size scales with the badge: a 44px badge gets 13px text and an 88px badge
            // gets 26px, with integer division rounding down.
            bgPaint.textSize = (size * 13 / 44).toFloat() // 字号随图标尺寸变化
            var textWidth = bgPaint.measureText(originName)
            // Shrinks the text one pixel at a time until it fits the badge width; an empty name
            // measures 0 and skips the loop.
            while (textWidth > size) {
                bgPaint.textSize = bgPaint.textSize - 1
                textWidth = bgPaint.measureText(originName)
            }
            val textSize = bgPaint.textSize
            // x centres the text horizontally, and the baseline sits a third of the text size
            // below the middle, for example 44 + 26/3 ≈ 52.7 for an 88px badge.
            canvas.drawText(originName, (size - textWidth) / 2, size / 2 + textSize / 3, bgPaint)

            return BitmapDrawable(context.resources, bitmap)
        }

        /**
         * authorization headers for glide load image
         */
        fun buildGlideModel(imageName: String?): GlideUrl? {
            // Stays null for a null or empty name, so no headers are built.
            var glideUrl: GlideUrl? = null
            if (!TextUtils.isEmpty(imageName)) {
                // When getNotifyService returns null, both the header names and values fall back
                // to empty strings.
                val headerBuilder = LazyHeaders.Builder()
                    .addHeader(
                       ApiManager.getInstance().getNotifyService()?.MOA_TOKEN() ?: "",
                       ApiManager.getInstance().getNotifyService()?.myToken() ?: ""
                    )
                    .addHeader(
                       ApiManager.getInstance().getNotifyService()?.MOA_CLIENT() ?: "",
                       ApiManager.getInstance().getNotifyService()?.MOA_CLIENT_ANDROID() ?: ""
                    )
                glideUrl = GlideUrl(
                    imageName, headerBuilder.build()
                )
            }
            return glideUrl
        }
    }

}
