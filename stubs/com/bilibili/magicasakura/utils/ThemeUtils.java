// Stands in for MagicaSakura (com.bilibili.magicasakura.utils.ThemeUtils): skin colours resolved
// through the app's switchColor, and a UI refresh that re-tints the Tint* widgets.
package com.bilibili.magicasakura.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.bilibili.magicasakura.widgets.Tintable;

/**
 * Colours go through the switchColor set by setSwitchColor when there is one, else come straight
 * from resources. refreshUI finds the Activity behind the context, calls refreshGlobal, then walks
 * the decor view tree depth-first, tinting each Tintable and passing each view to
 * refreshSpecificView; a context without an Activity refreshes nothing.
 */
public class ThemeUtils {
    private static switchColor mSwitchColor;

    public interface switchColor {
        int replaceColorById(Context context, int colorId);

        int replaceColor(Context context, int color);
    }

    public interface ExtraRefreshable {
        void refreshGlobal(Activity activity);

        void refreshSpecificView(View view);
    }

    public static void setSwitchColor(switchColor switchColor) {
        mSwitchColor = switchColor;
    }

    public static int getColorById(Context context, int colorId) {
        if (mSwitchColor != null) return mSwitchColor.replaceColorById(context, colorId);
        return ContextCompat.getColor(context, colorId);
    }

    public static int getColor(Context context, int color) {
        return mSwitchColor != null ? mSwitchColor.replaceColor(context, color) : color;
    }

    public static int getThemeAttrColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) return 0;
        int color = value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT
                ? value.data : ContextCompat.getColor(context, value.resourceId);
        return getColor(context, color);
    }

    public static ColorStateList getThemeColorStateList(Context context, int colorId) {
        ColorStateList list = ContextCompat.getColorStateList(context, colorId);
        if (list == null || !list.isStateful()) return ColorStateList.valueOf(getColorById(context, colorId));
        return list;
    }

    /** Re-applies the skin: the activity-wide hook first, then every view of its window. */
    public static void refreshUI(Context context, ExtraRefreshable extraRefreshable) {
        Activity activity = getActivity(context);
        if (activity == null) return;
        if (extraRefreshable != null) extraRefreshable.refreshGlobal(activity);
        refreshView(activity.getWindow().getDecorView(), extraRefreshable);
    }

    private static void refreshView(View view, ExtraRefreshable extraRefreshable) {
        if (view == null) return;
        if (view instanceof Tintable) ((Tintable) view).tint();
        if (extraRefreshable != null) extraRefreshable.refreshSpecificView(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) refreshView(group.getChildAt(i), extraRefreshable);
        }
    }

    private static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
