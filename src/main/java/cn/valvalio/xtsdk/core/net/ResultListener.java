/*
 * Single callback taking a string code with its message or payload.
 */
package cn.valvalio.xtsdk.core.net;

public interface ResultListener {
    void result(String errCode, String errMsg);
}
