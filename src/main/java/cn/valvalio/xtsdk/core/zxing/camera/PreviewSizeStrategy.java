package cn.valvalio.xtsdk.core.zxing.camera;

import android.graphics.Rect;
import android.util.Log;

import cn.valvalio.xtsdk.core.zxing.CameraSize;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Picks a preview CameraSize that best fits the ideal preview CameraSize.
 * <p>Also calculates the scanning region, based on the preview CameraSize.
 */
public abstract class PreviewSizeStrategy {
    private static final String TAG = "j";

    /**
     * Pick the CameraSize from the list that has the highest score.
     * @param sizes raw preview sizes.
     * @param desired the ideal preview CameraSize.
     * @return the CameraSize
     */
    public CameraSize getBestSize(List<CameraSize> sizes, CameraSize desired) {
        List<CameraSize> in = sortBySize(sizes, desired);

        Log.i(TAG, "Viewfinder size: " + desired);
        Log.i(TAG, "Preview in order of preference: " + in);

        return in.get(0);
    }

    public List<CameraSize> sortBySize(List<CameraSize> list, final CameraSize desired) {
        if (desired == null) {
            return list;
        }
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                CameraSize size1 = (CameraSize)o1;
                CameraSize size2 = (CameraSize)o2;
                return compareScores(size1, size2);
            }

            public int compareScores(CameraSize size1, CameraSize size2) {
                float score1 = score(size1, desired);
                float score2 = score(size2, desired);
                return Float.compare(score2, score1);
            }
        });
        return list;
    }

    protected float score(CameraSize previewSize, CameraSize desired) {
        return 0.5F;
    }

    /**
     * Get the portion of the scanned image to parse.
     */
    public abstract Rect getFramingRect(CameraSize previewSize, CameraSize framingSize);
}
