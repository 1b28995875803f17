/*
 * Request processor fixed to binary frames through the AbstractProcessor constructor.
 */
package com.cmcc.miguhelpersdk;

public class BinaryRequest extends AbstractProcessor {

    public BinaryRequest(){
        super(FrameType.BINARY);
    }

}
