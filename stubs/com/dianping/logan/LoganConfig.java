// Stands in for Logan's com.dianping.logan.LoganConfig (not served): where the log cache and log files go, and the 16-byte key and IV.
package com.dianping.logan;

public class LoganConfig {

    String cachePath;
    String path;
    byte[] encryptKey16;
    byte[] encryptIv16;

    /**
     * Unlike Logan's builder, this one has no settings for maximum file size, days kept or minimum
     * free storage.
     */
    public static final class Builder {
        private final LoganConfig config = new LoganConfig();

        public Builder setCachePath(String cachePath) {
            config.cachePath = cachePath;
            return this;
        }

        public Builder setPath(String path) {
            config.path = path;
            return this;
        }

        public Builder setEncryptKey16(byte[] key) {
            config.encryptKey16 = key;
            return this;
        }

        public Builder setEncryptIV16(byte[] iv) {
            config.encryptIv16 = iv;
            return this;
        }

        public LoganConfig build() {
            if (config.cachePath == null || config.path == null) {
                throw new IllegalArgumentException("Logan needs a cache path and a log path");
            }
            if (config.encryptKey16 == null || config.encryptKey16.length != 16
                    || config.encryptIv16 == null || config.encryptIv16.length != 16) {
                throw new IllegalArgumentException("Logan needs a 16-byte key and a 16-byte IV");
            }
            return config;
        }
    }
}
