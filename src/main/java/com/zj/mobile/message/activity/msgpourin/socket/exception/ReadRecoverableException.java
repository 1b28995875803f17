/*
 * Checked exception subclass that holds only a message, adding no fields or behavior.
 */
package com.zj.mobile.message.activity.msgpourin.socket.exception;

public class ReadRecoverableException extends Exception {
    public ReadRecoverableException(String message) {
        super(message);
    }
}
