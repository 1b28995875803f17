package cn.valvalio.xtsdk.core.utils;

import android.widget.ImageView;

/**
 * Portrait of a person in the choose lists: the picture, or the name when there is none.
 */
public class PortraitUtils {

    public static void setPortrait(ImageView view, String name, String portrait) {
        AvatarLoader.load(view, name, portrait);
    }
}
