/*
 * Implementers receive the result string once, through onComplete; no failure path is declared.
 */
package moa.simbest.ha.chinamobile.com.maip.interf;

/**
 * 完成回调，返回String
 *
 */
public interface CompleteCallback {

    void onComplete(String s);

}
