/*
 * Logcat printer that can be switched off when it is constructed.
 */
package cn.valvalio.xtsdk.core.xlog.printer;

import android.util.Log;

/**
 * Prints records to logcat; when disabled it prints nothing.
 */
public class ConsolePrinter implements LogPrinter {

    private final boolean enabled;

    public ConsolePrinter(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void println(int level, String tag, String msg) {
        if (enabled) {
            // The level is clamped to VERBOSE..ASSERT, e.g. 9 becomes ASSERT (7) and 0 becomes
            // VERBOSE (2), and a null message prints as the text "null".
            Log.println(Math.max(Log.VERBOSE, Math.min(level, Log.ASSERT)), tag, msg == null ? "null" : msg);
        }
    }
}
