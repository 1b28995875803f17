/*
 * Holds an int result that stays 0 until set.
 */
package com.zj.mobile.message.bean;

public class SaveProcessingMsgBean extends ResponseBean {

    private int result;
    private String rows;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
