/*
 * Wraps a response listing ClientUserFloor.Common entries; getResult returns a new empty list
 * rather than null when none arrived.
 */
package com.zj.mobile.message.bean;

import java.util.ArrayList;
import java.util.List;

public class AppletsVisitRecordsBean extends ResponseBean {

    private List<ClientUserFloor.Common> result;

    public List<ClientUserFloor.Common> getResult() {
        return result == null ? new ArrayList<>() : result;
    }

    public void setResult(List<ClientUserFloor.Common> result) {
        this.result = result;
    }
}
