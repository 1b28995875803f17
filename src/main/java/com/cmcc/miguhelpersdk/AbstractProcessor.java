/*
 * Passes the frame type to Processor and makes validate accept every input without throwing.
 */
package com.cmcc.miguhelpersdk;

public abstract class AbstractProcessor extends Processor {

    public AbstractProcessor( FrameType media) {
        super(media);
    }

    @Override
    public void validate() throws ErrorCodeException {

    }

}
