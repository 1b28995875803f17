/*
 * Base for control frames, requiring FIN set and all reserved bits clear.
 */
package com.cmcc.miguhelpersdk;

public abstract class ControlFrame extends Processor {
    public ControlFrame(FrameType type) {
        super(type);
    }

    @Override
    public void validate() throws ErrorCodeException {
        // Checks run in order, and the first violation throws a ClientException naming the flag at
        // fault.
        if(!this.isFin()) {
            throw new ClientException("Control frame can't have fin==false set");
        } else if(this.isRsv1()) {
            throw new ClientException("Control frame can't have rsv1==true set");
        } else if(this.isRsv2()) {
            throw new ClientException("Control frame can't have rsv2==true set");
        } else if(this.isRsv3()) {
            throw new ClientException("Control frame can't have rsv3==true set");
        }
    }
}
