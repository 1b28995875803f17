/*
 * Holds a list of strings as its result.
 */
package com.zj.mobile.message.bean;

import java.util.ArrayList;
import java.util.List;

public class StringListBean extends ResponseBean{

    private List<String>  result;

    /**
     * A null field yields a fresh empty ArrayList that is not stored, so items added to it are
     * lost, and each call returns a new one.
     */
    public List<String>  getResult() {
        return result == null ? new ArrayList<>() : result;
    }

    public void setResult(List<String>  result) {
        this.result = result;
    }
}
