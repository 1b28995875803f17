/*
 * Response envelope whose payload is one string in data; status and errcode read 0 when unset.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zxsj;

public class ZxsjDrawNumber {

    public int status;
    public Object error;
    public Object message;
    public String timestamp;
    public String data;
    public int errcode;
    public Object path;
}
