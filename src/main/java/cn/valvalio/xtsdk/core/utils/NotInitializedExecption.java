/*
 * Unchecked exception carrying the fixed message "Not init!!!".
 */
package cn.valvalio.xtsdk.core.utils;

/**
 * 未初始化异常
 *
 */
public class NotInitializedExecption extends RuntimeException {
    public NotInitializedExecption() {
        super("Not init!!!");
    }
}
