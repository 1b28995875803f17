/*
 * Holds a response envelope: status and error codes, message, timestamp, and untyped payload
 * fields.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zxsj;

public class ZxsjSJDGendResultData {

    public int status;
    public Object data;
    public Object error;
    public int errcode;
    public String message;
    public String timestamp;
    public Object path;
}
