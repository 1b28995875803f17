/*
 * Two geometry helpers: an sp-to-pixel conversion using the display's scaled density, and a
 * ray-casting test for whether a point lies inside a closed vertex list.
 */
package cn.valvalio.xtsdk.core.utils;

import android.content.Context;
import android.graphics.PointF;

import java.util.List;

public class GeometryUtils {

    public static int spToPx(Context context, float sp) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 14sp at scale 2.75 gives 38.5 + 0.5 = 39.
        return (int)(sp * scale + 0.5f);
    }

    /**
     * 射线法判断点是否在多边形内：统计向右水平射线与各边的交点数，奇数为在内部。
     */
    public static boolean isPointInPolygon(PointF point, List<PointF> polygon) {
        int intersectCount = 0;
        for (int i = 0; i < polygon.size(); i++) {
            PointF p1 = polygon.get(i);
            // The modulo wraps the last vertex back to the first, closing the polygon. An empty
            // list runs no edges and returns false.
            PointF p2 = polygon.get((i + 1) % polygon.size());
            if (p1.y == p2.y) {
                continue;
            }
            if (point.y < Math.min(p1.y, p2.y)) {
                continue;
            }
            // Horizontal edges are skipped. The half-open range min <= y < max keeps a vertex
            // shared by two edges from being counted twice.
            if (point.y >= Math.max(p1.y, p2.y)) {
                continue;
            }
            // x is where the edge crosses the horizontal line through the point; only crossings
            // strictly to its right are counted.
            double x = (double) (point.y - p1.y) * (double) (p2.x - p1.x) / (double) (p2.y - p1.y) + (double) p1.x;
            if (x > point.x) {
                intersectCount++;
            }
        }
        return intersectCount % 2 == 1;
    }
}
