/*
 * Holds a response envelope with status, errcode and message, plus a data list of token records,
 * each with access and refresh tokens, expiry, type and scope.
 */
package moa.simbest.ha.chinamobile.com.maip.model.andhallflutter;

import java.util.List;

public class FlutterAKResult {

    public int status;
    public int errcode;
    public String message;
    public String timestamp;
    public Object error;
    public Object path;
    public List<DataBean> data;

    public static class DataBean {

        public String access_token;
        public String refresh_token;
        public int expires_in;
        public String token_type;
        public String scope;
        public String appcode;
    }
}
