/*
 * Error-code exception fixed to code 1002, with or without a description.
 */
package com.cmcc.miguhelpersdk;

public class ServerException extends ErrorCodeException {

    public ServerException() {
        super(1002);
    }

    public ServerException(String description) {
        super(1002, description);
    }
}
