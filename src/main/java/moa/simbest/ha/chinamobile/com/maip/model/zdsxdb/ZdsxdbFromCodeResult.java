/*
 * Holds a response envelope: int status and errcode, a message and timestamp, and untyped data.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zdsxdb;

public class ZdsxdbFromCodeResult {

    public String timestamp;
    public Object path;
    public String message;
    public Object error;
    public Object data;
    public int status;
    public int errcode;
}
