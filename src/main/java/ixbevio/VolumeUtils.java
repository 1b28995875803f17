package ixbevio;

import java.util.List;

/**
 * Loudness of a slice of wave level bytes.
 */
public final class VolumeUtils {

    /**
     * The mean of the absolute levels in the slice; an empty slice is silent.
     */
    public static float calculateVolume(List<Byte> levels) {
        if (levels.isEmpty()) {
            return 0f;
        }
        float sum = 0;
        for (Byte level : levels) {
            sum += Math.abs(level);
        }
        return sum / levels.size();
    }
}
