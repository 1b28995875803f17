/*
 * Decides whether a guide flag should be shown. It combines values read through PrefsHelper with
 * an in-memory map keyed by flag plus user id.
 */
package ixbevio;

import java.util.HashMap;
import java.util.Map;

public final class GuideState {
    private static boolean isTake;
    private static Map<String, Boolean> shownFlags = null;

    public static boolean shouldShow(String flag) {
        if (!(Boolean) PrefsHelper.get("user_is_take", false)) {
            return false;
        }

        // A flag never marked as shown defaults to true and is shown.
        if ((Boolean) PrefsHelper.get(flag, true)) {
            return true;
        }

        if (isTake) {
            String tag = flag + AsrUtils.getUserId();
            return shownFlags == null || shownFlags.get(tag) == null || !shownFlags.get(tag);
        }
        return false;
    }

    /**
     * Records the flag in memory for the current user and stores false in preferences. Later
     * shouldShow calls then pass the preference check without returning true there.
     */
    public static void markShown(String flag) {
        if (shownFlags == null) {
            shownFlags = new HashMap<>();
        }
        shownFlags.put(flag + AsrUtils.getUserId(), true);

        PrefsHelper.put(flag, false);
    }
}
