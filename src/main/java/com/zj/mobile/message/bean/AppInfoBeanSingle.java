/*
 * Wraps a response whose result is a single ClientUserFloor.Common entry, returned unchanged and
 * possibly null.
 */
package com.zj.mobile.message.bean;

public class AppInfoBeanSingle extends ResponseBean {

    private ClientUserFloor.Common result;

    public ClientUserFloor.Common getResult() {
        return result;
    }

    public void setResult(ClientUserFloor.Common result) {
        this.result = result;
    }
}
