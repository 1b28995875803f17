/*
 * Status reply with int errcode and int status plus app code and message text, shaped like the
 * sample inside the class.
 */
package moa.simbest.ha.chinamobile.com.maip.model;

public class DraftResultCode {
    /***
     * {
     * "errcode": 1,
     * "appcode": "",
     * "message": "暂无信息",
     * "status": 1
     * }
     */

    public int errcode;
    public String appcode;
    public String message;
    public int status;
}
