package com.zj.mobile.message.bean;

import java.util.List;

/**
 * Reply holding the lines of the watermark text.
 */
public class WaterMarkInfoBean extends ResponseBean {
    private List<String> result;

    public List<String> getResult() {
        return result;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }

}
