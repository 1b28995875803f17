/*
 * Unchecked exception carrying no message or fields of its own.
 */
package com.cmcc.miguhelpersdk;

public class SdkException extends RuntimeException {
}
