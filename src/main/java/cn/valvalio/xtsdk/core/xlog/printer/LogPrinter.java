package cn.valvalio.xtsdk.core.xlog.printer;

/**
 * Destination of log records; level is an android.util.Log priority.
 */
public interface LogPrinter {
    void println(int level, String tag, String msg);
}
