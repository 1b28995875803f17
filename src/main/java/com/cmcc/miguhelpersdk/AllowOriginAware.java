package com.cmcc.miguhelpersdk;

/**
 * Carries the allowed origin of a handshake.
 */
public interface AllowOriginAware {
    String getAllowOrigin();

    void setAllowOrigin(String allowOrigin);
}
