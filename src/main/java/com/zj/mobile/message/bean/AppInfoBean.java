/*
 * Wraps a response whose result is a list of ClientUserFloor.Common entries, returned as stored
 * and possibly null.
 */
package com.zj.mobile.message.bean;

import java.util.List;

public class AppInfoBean extends ResponseBean {

    private List<ClientUserFloor.Common> result;

    public List<ClientUserFloor.Common> getResult() {
        return result;
    }

    public void setResult(List<ClientUserFloor.Common> result) {
        this.result = result;
    }
}
