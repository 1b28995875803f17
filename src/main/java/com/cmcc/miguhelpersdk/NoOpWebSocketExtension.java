/*
 * Transport that applies no frame processing: the body, header and flush steps do nothing,
 * hasHeader and hasField accept every value, and name and value are empty strings. Its one check
 * rejects frames that carry reserved bits.
 */
package com.cmcc.miguhelpersdk;

public class NoOpWebSocketExtension implements Transport {

    public NoOpWebSocketExtension() {
    }

    @Override
    public void setBody(Framedata frame) throws ErrorCodeException {
    }

    @Override
    public void setHeader(Framedata frame) {
    }

    @Override
    public void setPayload(Framedata frame) throws ErrorCodeException {
        // With no extension in effect, a frame with RSV1, RSV2 or RSV3 set fails with a
        // ClientException.
        if (frame.isRsv1() || frame.isRsv2() || frame.isRsv3()) {
            throw new ClientException("bad rsv RSV1: " + frame.isRsv1() + " RSV2: " + frame.isRsv2() + " RSV3: " + frame.isRsv3());
        }
    }

    @Override
    public void flush() {
    }

    @Override
    public boolean hasHeader(String header) {
        return true;
    }

    @Override
    public String getValue() {
        return "";
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public boolean hasField(String key) {
        return true;
    }

    @Override
    public Transport copy() {
        return new NoOpWebSocketExtension();
    }

    @Override
    public String toString() {
        return NoOpWebSocketExtension.class.getSimpleName();
    }

    @Override
    public boolean equals(Object o) {
        // Instances hold no state, so equality goes by class alone, matching hashCode.
        return this == o || o != null && NoOpWebSocketExtension.class == o.getClass();
    }

    @Override
    public int hashCode() {
        return NoOpWebSocketExtension.class.hashCode();
    }
}
