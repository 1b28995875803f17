/*
 * Puts a person's picture or a fallback into an ImageView through Glide. Most overloads and
 * aliases lead into load(view, name, url, placeholderRes), loadImage or loadRounded, with a
 * placeholder of 0 meaning none. An empty URL shows the placeholder resource or, without one, goes
 * to showName, which sets the name on an XTextImageView or draws a text avatar with
 * ImageUtils.createTextAvatar.
 */
package cn.valvalio.xtsdk.core.utils;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import cn.valvalio.xtsdk.core.view.XTextImageView;

/**
 * Loads avatars and pictures with Glide. Without a picture URL an avatar shows the person's name
 * (XTextImageView) or a text avatar bitmap (other image views).
 */
public class AvatarLoader {

    public static void load(ImageView view, String name, String url) {
        load(view, name, url, 0);
    }

    public static void load(ImageView view, String name, String url, int placeholderRes) {
        if (TextUtils.isEmpty(url)) {
            if (placeholderRes != 0) {
                // Clearing the view's Glide request first stops a pending earlier load from later
                // replacing the placeholder.
                Glide.with(view).clear(view);
                view.setImageResource(placeholderRes);
            } else {
                showName(view, name);
            }
            return;
        }
        // The name is handed to an XTextImageView before the network load starts.
        if (view instanceof XTextImageView) {
            ((XTextImageView) view).setText(name);
        }
        if (placeholderRes != 0) {
            Glide.with(view).load(url).placeholder(placeholderRes).error(placeholderRes).circleCrop().into(view);
        } else {
            // Without a placeholder the error drawable is a text avatar bitmap, built on every
            // call before the load even begins.
            Glide.with(view).load(url).error(new BitmapDrawable(view.getResources(), ImageUtils.createTextAvatar(name))).circleCrop().into(view);
        }
    }

    /**
     * Shows a local drawable, e.g. the "all members" icon.
     */
    public static void load(ImageView view, String name, int res) {
        if (view instanceof XTextImageView) {
            ((XTextImageView) view).setText(name);
        }
        Glide.with(view).clear(view);
        view.setImageResource(res);
    }

    public static void load(ImageView view, String url) {
        loadImage(view, url);
    }

    public static void loadAvatar(ImageView view, String name, String url) {
        load(view, name, url, 0);
    }

    public static void loadWithPlaceholder(ImageView view, String name, String url) {
        load(view, name, url, 0);
    }

    public static void loadWithPlaceholder(ImageView view, String name, String url, int placeholderRes) {
        load(view, name, url, placeholderRes);
    }

    public static void loadImage(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }

    public static void loadRounded(ImageView view, String url, int radius) {
        int px = DensityUtils.dp2px(radius);
        // The dp radius becomes pixels and is kept at least 1, e.g. a radius of 0 gives a 1 px
        // corner.
        Glide.with(view).load(url).transform(new RoundedCorners(Math.max(px, 1))).into(view);
    }

    public static void loadRoundedImage(ImageView view, String url, int radius) {
        loadRounded(view, url, radius);
    }

    private static void showName(ImageView view, String name) {
        // Cancels any running load so it cannot overwrite the name or text avatar set below.
        Glide.with(view).clear(view);
        if (view instanceof XTextImageView) {
            // Removes an earlier bitmap from the XTextImageView before its text is set.
            view.setImageDrawable(null);
            ((XTextImageView) view).setText(name);
        } else {
            view.setImageBitmap(ImageUtils.createTextAvatar(name));
        }
    }
}
