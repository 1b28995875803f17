/*
 * Upload settings whose constructor sets maxChunk to 10, minChunk to 1 and retryCount to 6. The
 * chunk bounds are doubles. The setters apply no range checks, so each value is whatever was last
 * set.
 */
package com.evledex.asrsdk.bean;

/**
 * @Description: UploadConfig
 */
public final class UploadConfig {
    /**
     * Defaults are set here because the field declarations at the end of the class have no
     * initializers.
     */
    public UploadConfig() {
        super();
        maxChunk = 10;
        minChunk = 1;
        retryCount = 6;
    }

    public final double getMaxChunk() {
        return this.maxChunk;
    }

    public final double getMinChunk() {
        return this.minChunk;
    }

    public final int getRetryCount() {
        return this.retryCount;
    }

    public final void setMaxChunk(double maxChunk) {
        this.maxChunk = maxChunk;
    }

    public final void setMinChunk(double minChunk) {
        this.minChunk = minChunk;
    }

    public final void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    private double maxChunk;
    private double minChunk;
    private int retryCount;
}
