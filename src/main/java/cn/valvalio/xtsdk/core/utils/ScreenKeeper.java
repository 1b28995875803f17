package cn.valvalio.xtsdk.core.utils;

/**
 * Process-wide call state: whether a meeting (or a meeting invite) currently holds the screen,
 * and whether a one-to-one voice/video call is running. Used to allow only one call at a time.
 */
public class ScreenKeeper {

    private static volatile boolean inCall;
    private static volatile boolean voip;

    public static boolean isInCall() {
        return inCall;
    }

    public static void setInCall(boolean value) {
        inCall = value;
    }

    public static boolean isVoip() {
        return voip;
    }

    public static void setVoip(boolean value) {
        voip = value;
    }
}
