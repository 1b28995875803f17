/*
 * Wraps one IMBurnMessage in a body field; getBody returns null until setBody is called.
 */
package com.zj.mobile.message.bean;

import com.privatia.imsdk.data.IMBurnMessage;

public class SendIMBurnMessageBean {

    private IMBurnMessage body;

    public IMBurnMessage getBody() {
        return body;
    }

    public void setBody(IMBurnMessage body) {
        this.body = body;
    }
}
