/*
 * Error-code exception carrying code 1002 and a caller-supplied description.
 */
package com.cmcc.miguhelpersdk;

public class ClientException extends ErrorCodeException {

    public ClientException(String description) {
        super(1002, description);
    }

}
