/*
 * Checked exception subclass that holds only a message; its shape matches ReadRecoverableException
 * exactly.
 */
package com.zj.mobile.message.activity.msgpourin.socket.exception;

public class ReadUnrecoverableException extends Exception {

    public ReadUnrecoverableException(String message) {
        super(message);
    }
}
