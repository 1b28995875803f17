package cn.valvalio.xtsdk.core.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size helpers.
 */
public class ScreenUtils {

    /** Columns of the image grids. */
    private static final int GRID_COLUMNS = 3;

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    /**
     * Side of one square cell of a three-column image grid.
     */
    public static int getItemSize(Context context) {
        return getScreenWidth(context) / GRID_COLUMNS;
    }
}
