/*
 * Text frame processor: after the base checks, validate rejects a payload that is not valid UTF-8
 * with error code 1007.
 */
package com.cmcc.miguhelpersdk;

public class TextRequest extends AbstractProcessor {
    public TextRequest() {
        super(FrameType.TEXT);
    }

    @Override
    public void validate() throws ErrorCodeException {
        super.validate();
        if (!Utf8Utils.isValidUtf8(this.getPayloadData())) {
            throw new ErrorCodeException(1007, "Received text is no valid utf8 string!");
        }
    }
}
