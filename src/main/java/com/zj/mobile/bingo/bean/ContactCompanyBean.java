/*
 * Gson model made of the ResponseBean envelope plus result, a list of Item entries. Each entry
 * holds a label name, a company type and an icon url, all as strings.
 */
package com.zj.mobile.bingo.bean;

import com.zj.mobile.message.bean.ResponseBean;
import java.util.List;

/**
 * Response listing the company address books the user can open.
 */
public class ContactCompanyBean extends ResponseBean {
    /**
     * Null when the reply has no result key; an empty JSON array gives an empty list instead.
     */
    private List<Item> result;

    public List<Item> getResult() {
        return result;
    }

    public void setResult(List<Item> result) {
        this.result = result;
    }

    /**
     * One company address book entry.
     */
    public static class Item {
        private String labelName;
        private String companyType;
        private String iconUrl;

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public String getCompanyType() {
            return companyType;
        }

        public void setCompanyType(String companyType) {
            this.companyType = companyType;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

    }

}
