package moa.simbest.ha.chinamobile.com.maip.model.logging;

/**
 * Logging for lazy people.
 */
class AppLogger {

    protected AppLogger() {
        // Utility class; not meant to be instantiated.
        throw new UnsupportedOperationException();
    }

    /**
     * Only priority 4 maps to INFO; any other value, including errors and debug, is logged as
     * WARNING.
     */
    static void log(int priority, String tag, String message) {


        // The logger is looked up by tag on every call, so the tag names the logger.
        java.util.logging.Logger logger=java.util.logging.Logger.getLogger(tag);
        // 4 is the INFO priority; everything else is logged as a warning
        if (priority != 4) {
            logger.log(java.util.logging.Level.WARNING,message);
        } else {
            logger.log(java.util.logging.Level.INFO,message);
        }


    }
}
