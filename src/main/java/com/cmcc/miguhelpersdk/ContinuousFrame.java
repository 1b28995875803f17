/*
 * Frame processor preset to the CONTINUOUS frame type, adding no behaviour.
 */
package com.cmcc.miguhelpersdk;

public class ContinuousFrame extends AbstractProcessor {
    public ContinuousFrame() {
        super(FrameType.CONTINUOUS);
    }

}
