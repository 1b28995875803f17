/*
 * Holds the origin value returned by getAllowOrigin. It starts as "*", so any origin matches until
 * the setter replaces it.
 */
package com.cmcc.miguhelpersdk;

/**
 * 头部配置
 */
public class AllowOriginConfig extends HandshakeImpl implements AllowOriginAware {

    public String allowOrigin = "*";

    @Override
    public String getAllowOrigin() {
        return allowOrigin;
    }

    @Override
    public void setAllowOrigin(String allowOrigin) {
        // A null value is refused here, and the previous value stays in place.
        if (allowOrigin == null) {
            throw new IllegalArgumentException("http resource descriptor must not be null");//$NON-NLS-1$
        }

        this.allowOrigin = allowOrigin;
    }

}
