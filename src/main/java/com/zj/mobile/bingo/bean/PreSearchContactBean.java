package com.zj.mobile.bingo.bean;

import com.zj.mobile.message.bean.ResponseBean;
import java.util.List;

/**
 * Response whose result lists suggested search words for the typed text.
 */
public class PreSearchContactBean extends ResponseBean {
    private List<String> result;

    public List<String> getResult() {
        return result;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }

}
