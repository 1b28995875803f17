package com.zj.mobile.bingo.bean;

import com.zj.mobile.message.bean.ResponseBean;

/**
 * Response telling whether a message is already in the user's collection.
 */
public class CollectionExistsBean extends ResponseBean {
    private boolean result;

    /**
     * True when the message is already collected.
     */
    public boolean collectionExists() {
        return result;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

}
