/*
 * A contract for an object fed Framedata through three setters, two of which may throw
 * ErrorCodeException, that can also be queried, flushed and copied.
 */
package com.cmcc.miguhelpersdk;

public interface Transport {
    void setBody(Framedata frame) throws ErrorCodeException;

    boolean hasHeader(String value);

    boolean hasField(String value);

    void setPayload(Framedata frame) throws ErrorCodeException;

    void flush();

    Transport copy();

    String getValue();

    void setHeader(Framedata frame);

    String getName();

    @Override
    String toString();
}
