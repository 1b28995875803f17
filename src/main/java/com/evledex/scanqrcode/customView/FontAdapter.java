/*
 * Holds the font settings that MyTextView reads, plus a guarded entry that initialises
 * ViewAdapter's shared screen metrics only while they are still unset.
 */
package com.evledex.scanqrcode.customView;

import android.content.Context;
import android.graphics.Typeface;

public class FontAdapter extends ViewAdapter {
    static Typeface fontTypeface;
    static String fontAssetPath = "";


    public static void initAdapter(Context context,int tagKey) {

        if (enabled) {
            if (metrics == null) {
                init(context,tagKey);
            }
        }
    }
}
