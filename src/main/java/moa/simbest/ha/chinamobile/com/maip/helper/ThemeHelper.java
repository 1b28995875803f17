/*
 * Stores the chosen theme id in a private preferences file and reads it back. The id 1 means the
 * default theme and is returned when nothing has been saved.
 */
package moa.simbest.ha.chinamobile.com.maip.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class ThemeHelper {

    public static SharedPreferences getThemePrefs(Context context) {
        return context.getSharedPreferences("multiple_theme", Context.MODE_PRIVATE);
    }

    public static void setTheme(Context context, int resId) {
        // commit writes synchronously, so getTheme right after this call sees the new id.
        getThemePrefs(context).edit().putInt("theme_current", resId).commit();
    }

    public static int getTheme(Context context) {
        return getThemePrefs(context).getInt("theme_current", 1);
    }

    public static boolean isDefaultTheme(Context context) {
        return getTheme(context) == 1;
    }
}
