/*
 * Reports a connection quota as used and total counts, plus a nested details object holding a
 * single string value.
 */
package com.evledex.asrsdk.bean.ast;

import com.google.gson.annotations.SerializedName;

public class IflyrecConnections {
    private int used;
    private int total;

    public DetailsBean getDetails() {
        return details;
    }

    public int getTotal() {
        return total;
    }

    public int getUsed() {
        return used;
    }

    /**
     * True only while used is strictly below total. For example, 2 of 3 gives true and 3 of 3
     * gives false, and both at 0 also gives false.
     */
    public boolean isCanConnect() {
        return used < total;
    }

    public void setDetails(DetailsBean details) {
        this.details = details;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUsed(int used) {
        this.used = used;
    }

    private DetailsBean details;

    public static class DetailsBean {
        /**
         * detailValue is read only from the JSON member whose key is exactly this fixed string.
         */
        @SerializedName("34388075-ef93-30f2-93fa-86d2a005f2f8")
        private String detailValue;

        public String getDetailValue() {
            return detailValue;
        }

        public void setDetailValue(String detailValue) {
            this.detailValue = detailValue;
        }
    }
}
