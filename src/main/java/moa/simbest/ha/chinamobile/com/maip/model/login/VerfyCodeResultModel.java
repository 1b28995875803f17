/*
 * Mirrors a verification-code response in two parts: HEAD with service id, SID, code and
 * timestamp, and BODY with an error description and the RSP result string.
 */
package moa.simbest.ha.chinamobile.com.maip.model.login;

/**
 * 登录验证码
 */

public class VerfyCodeResultModel {


    /**
     * HEAD : {"SERVICEID":"W003-1","SID":null,"CODE":null,"TIMESTAMP":"1518054485598"}
     * BODY : {"ERRDESC":null,"RSP":"00000000-0000-0000-0000-000000000000"}
     */

    public HEADBean HEAD;
    public BODYBean BODY;

    public static class HEADBean {
        /**
         * SERVICEID : W003-1
         * SID : null
         * CODE : null
         * TIMESTAMP : 1518054485598
         */

        public String SERVICEID;
        public Object SID;
        public Object CODE;
        /**
         * The timestamp is held as text, not as a number.
         */
        public String TIMESTAMP;

    }

    public static class BODYBean {
        /**
         * ERRDESC : null
         * RSP : 00000000-0000-0000-0000-000000000000
         */

        public Object ERRDESC;
        /**
         * Result value of the request, read as a plain string.
         */
        public String RSP;

    }
}
