/*
 * Draws a list of bitmaps into one new width×height bitmap as a grid of equal square cells,
 * centred vertically, with each row centred horizontally.
 */
package cn.valvalio.xtsdk.im.ui.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import java.util.List;

/**
 * Combines member avatars into one group avatar: up to nine pictures in a grid of 1, 2 or 3
 * columns on a light background.
 */
public class ImageCombiner {

    public static Bitmap combineBitmaps(Context context, int width, int height, List<Bitmap> bitmaps) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.parseColor("#E5E5E5"));
        // Only the first nine bitmaps are used; a null or empty list returns just the grey
        // background.
        int count = Math.min(bitmaps == null ? 0 : bitmaps.size(), 9);
        if (count == 0) {
            return result;
        }
        // One picture gets one column, two to four get two columns, and five to nine get three;
        // rows is count over columns, rounded up. For five pictures on 120×120 that gives 3
        // columns, 2 rows, gap 3, cell min((120-12)/3, (120-9)/2) = 36, and top (120-72-3)/2 = 22.
        int columns = count == 1 ? 1 : count <= 4 ? 2 : 3;
        int rows = (count + columns - 1) / columns;
        int gap = Math.max(1, width / 40);
        int cell = Math.min((width - gap * (columns + 1)) / columns, (height - gap * (rows + 1)) / rows);
        int top = (height - rows * cell - (rows - 1) * gap) / 2;
        for (int i = 0; i < count; i++) {
            // Leftover pictures go into the first row. With five pictures, 5 - 3 = 2 sit in row 0
            // at x 22 and 61, and the other three fill row 1 at x 3, 42 and 81, with y 61.
            int row = i < count - (rows - 1) * columns ? 0 : 1 + (i - (count - (rows - 1) * columns)) / columns;
            // the first row is centred when it is not full
            int inRow = row == 0 ? count - (rows - 1) * columns : columns;
            int column = row == 0 ? i : (i - (count - (rows - 1) * columns)) % columns;
            int left = (width - inRow * cell - (inRow - 1) * gap) / 2;
            int x = left + column * (cell + gap);
            int y = top + row * (cell + gap);
            Bitmap bitmap = bitmaps.get(i);
            // A null bitmap leaves its cell showing the background; each picture is scaled whole
            // into its square cell.
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, new Rect(x, y, x + cell, y + cell), null);
            }
        }
        return result;
    }
}
