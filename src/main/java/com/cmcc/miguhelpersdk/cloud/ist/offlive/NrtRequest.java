/*
 * Pairs a session id with an NrtRequestParam for one offline request. The constructor sets both,
 * and the setters can replace them. The param is held by reference, so changes made to it after
 * construction show through this request.
 */
package com.cmcc.miguhelpersdk.cloud.ist.offlive;

public class NrtRequest{

    public String sid;
    public NrtRequestParam nrtRequestParam;

    public NrtRequest(String sid, NrtRequestParam requestParam) {
        this.sid = sid;
        this.nrtRequestParam = requestParam;
    }

    public NrtRequestParam getNrtRequestParam() {
        return this.nrtRequestParam;
    }

    public String getSid() {
        return sid;
    }

    public void setNrtRequestParam(NrtRequestParam nrtRequestParam) {
        this.nrtRequestParam = nrtRequestParam;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    @Override
    public String toString() {
        return "NrtRequestParam{" +
                "sid='" + sid + '\'' +
                ", nrtRequestParam=" + nrtRequestParam +
                '}';
    }
}
