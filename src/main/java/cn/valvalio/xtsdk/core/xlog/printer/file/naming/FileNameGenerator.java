package cn.valvalio.xtsdk.core.xlog.printer.file.naming;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * One log file per day, named after the date, e.g. "2024-05-01.log".
 */
public class FileNameGenerator {

    public String generateFileName(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(timeMillis) + ".log";
    }
}
