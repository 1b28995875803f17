package cn.valvalio.xtsdk.core.utils;

import android.view.View;

/**
 * Visibility helpers for Java and Kotlin callers that do not use the View extensions.
 */
public class ViewUtils {

    public static void gone(View view) {
        view.setVisibility(View.GONE);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }
}
