/*
 * Holds a response built on ResponseBean whose result lists address strings to delete and to add,
 * together with a lastUpdateTime string, plus encryptType and gzipFlag values. The outer object
 * owns one InnerLinkBean through result. toString prints both levels by concatenating the nested
 * object's own toString.
 */
package com.zj.mobile.bingo.bean;

import com.zj.mobile.message.bean.ResponseBean;

import java.util.List;

public class InnerBean extends ResponseBean {
    @Override
    public String toString() {
        // String concatenation turns a null result into the text "null" rather than throwing, so a
        // partly filled response can still be printed.
        return "InnerBean{" +
                "encryptType='" + encryptType + '\'' +
                ", gzipFlag=" + gzipFlag +
                ", result=" + result +
                '}';
    }

    private String encryptType;
    private int gzipFlag;
    private InnerLinkBean result;

    public String getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(String encryptType) {
        this.encryptType = encryptType;
    }

    public int getGzipFlag() {
        return gzipFlag;
    }

    public void setGzipFlag(int gzipFlag) {
        this.gzipFlag = gzipFlag;
    }

    public InnerLinkBean getResult() {
        return result;
    }

    public void setResult(InnerLinkBean result) {
        this.result = result;
    }

    /**
     * This is a non-static inner class, so every InnerLinkBean instance is bound to an enclosing
     * InnerBean instance and cannot be created without one.
     */
    public class InnerLinkBean{

        @Override
        public String toString() {
            return "InnerLinkBean{" +
                    "delAddrList=" + delAddrList +
                    ", addAddrList=" + addAddrList +
                    ", lastUpdateTime='" + lastUpdateTime + '\'' +
                    '}';
        }

        /**
         * The getters return these lists exactly as stored, so a caller that changes a returned
         * list changes this object's state.
         */
        private List<String> delAddrList;
        private List<String> addAddrList;
        private String lastUpdateTime;

        public List<String> getDelAddrList() {
            return delAddrList;
        }

        public void setDelAddrList(List<String> delAddrList) {
            this.delAddrList = delAddrList;
        }

        public List<String> getAddAddrList() {
            return addAddrList;
        }

        public void setAddAddrList(List<String> addAddrList) {
            this.addAddrList = addAddrList;
        }

        public String getLastUpdateTime() {
            return lastUpdateTime;
        }

        public void setLastUpdateTime(String lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }
    }
}
