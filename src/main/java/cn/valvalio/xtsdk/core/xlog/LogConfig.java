/*
 * Immutable logger settings built through LogConfigBuilder; Logger drops every record whose
 * priority is below logLevel.
 */
package cn.valvalio.xtsdk.core.xlog;

/**
 * Logger settings: records below logLevel (android.util.Log priorities) are dropped.
 */
public class LogConfig {

    public final int logLevel;

    private LogConfig(LogConfigBuilder builder) {
        this.logLevel = builder.logLevel;
    }

    public static class LogConfigBuilder {
        /**
         * The default is VERBOSE (2), the lowest standard priority, so a builder left unset lets
         * every record through.
         */
        private int logLevel = android.util.Log.VERBOSE;

        public LogConfigBuilder setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public LogConfig build() {
            return new LogConfig(this);
        }
    }
}
