/*
 * Two-step lifecycle contract: start() begins work and stop() ends it.
 */
package com.cmcc.miguhelpersdk;

public interface Lifecycle2 {
    /**
     * 开始
     */
    void start();


    /**
     * 结束
     */
    void stop();
}
