/*
 * Turns one record into a single text line: millisecond timestamp, level letter, tag and message.
 */
package cn.valvalio.xtsdk.core.xlog.format;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * One file line per record: "yyyy-MM-dd HH:mm:ss.SSS D/tag: message".
 */
public class LogFormatter {

    private static final String LEVELS = "??VDIWEA";

    public String format(long timeMillis, int level, String tag, String msg) {
        // Indexed by Log priority: VERBOSE (2) gives 'V', ERROR (6) gives 'E'; 0, 1 and
        // out-of-range values give '?'.
        char levelChar = level >= 0 && level < LEVELS.length() ? LEVELS.charAt(level) : '?';
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(timeMillis)
                + ' ' + levelChar + '/' + tag + ": " + msg;
    }
}
