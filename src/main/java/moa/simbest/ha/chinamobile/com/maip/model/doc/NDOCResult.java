/*
 * Wraps a response: the payload in data, plus action, code and describe strings.
 */
package moa.simbest.ha.chinamobile.com.maip.model.doc;

public class NDOCResult<T> {
    public T data;
    public String action;
    public String code;
    public String describe;
}
