/*
 * Response listing per-session pin state. Its public fields are filled directly, and id and
 * updateTime are typed Object so any JSON shape fits.
 */
package com.zj.mobile.message.bean;

import java.util.List;

public class MsgTopBean extends ResponseBean{

    public String encryptType;
    public String gzipFlag;
    public List<ResultBean> result;

    public static class ResultBean {

        public Object id;
        public String sessionId;
        public String msgCode;
        public String msgTop;
        public String msgName;
        public String msgNumber;
        public int msgOrder;
        public Object updateTime;
    }
}
